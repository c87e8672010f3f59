/*
 * Applies one user id in three places, in this order: the activity's userId field, the analytics
 * tracker's client id, and the Branch identity.
 */
package com.belritor.app1;

class SetUserIdentityTask implements Runnable {
    final WebAppInterface owner;
    final String userId;

    SetUserIdentityTask(WebAppInterface owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    public void run() {
        owner.activity.userId = userId;
        MyApp.tracker.setClientId(userId);
        io.branch.referral.Branch.getInstance(owner.activity).setIdentity(userId);
    }
}
