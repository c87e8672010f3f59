/*
 * Receives the Graph "me" result and adds a large profile picture URL built from the user's id. It
 * then starts ProfilePicTask with the login callback's activity and the updated object.
 */
package com.belritor.app1;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback loginCallback;

    FacebookGraphCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        // If the object has no id, or is null, the exception is only printed and ProfilePicTask
        // still runs with the object as it arrived.
        try {
            String id = jsonObject.getString("id");
            jsonObject.put("photo_url", "https://graph.facebook.com/" + id + "/picture?type" + "=large&width=512");
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ProfilePicTask(loginCallback.activity, jsonObject).execute();
    }
}
