/*
 * Records the named Branch event for the owner's activity. A non-null value is attached under the
 * "value" key; a null value sends the event with an empty JSON object.
 */
package com.belritor.app1;

import org.json.JSONObject;

class SendBranchEventTask implements Runnable {
    final WebAppInterface owner;
    final String value;
    final String eventName;

    SendBranchEventTask(WebAppInterface owner, String value, String eventName) {
        this.owner = owner;
        this.value = value;
        this.eventName = eventName;
    }

    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put declares JSONException, hence the catch; a failure is only printed,
            // and the event is still sent.
            if (this.value != null) {
                jsonObject.put("value", this.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        io.branch.referral.Branch.getInstance(owner.activity).userCompletedAction(this.eventName, jsonObject);
    }
}
