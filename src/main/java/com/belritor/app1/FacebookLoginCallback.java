/*
 * Handles the outcome of the Facebook login. On success it loads the server's session page in the
 * main web view with the access token and the referral id, and shows the action bar. It also
 * requests the user's id, name, email and picture through FacebookGraphCallback, and records a
 * Login event in analytics. Cancel and error both show the same login-failed dialog.
 */
package com.belritor.app1;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

class FacebookLoginCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
    final MainActivity activity;

    FacebookLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.facebook.login.LoginResult loginResult) {
        Log.d("FBAUTH", "onSuccess");
        Log.d("FBAUTH:", loginResult.getAccessToken().getToken() + " " + loginResult.getAccessToken().getUserId());
        activity.webView.loadUrl("https://www.app.example/auth_oa2/session/facebook?token=1" +
                "&referral_id=" + Uri.encode(activity.referralId) + "&code=" +
                loginResult.getAccessToken().getToken());

        // Show the action bar if it is hidden
        if (activity.getSupportActionBar() != null && !activity.getSupportActionBar().isShowing()) activity.getSupportActionBar().show();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookGraphCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        // The Graph request runs asynchronously, so the session page load and the profile fetch go
        // on independently and may finish in either order.
        request.executeAsync();
        MyApp.tracker.send(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Login").setAction("Facebook").build());
    }

    @Override
    public void onCancel() {
        Log.e("FBAUTH", "onCancel");
        // A cancelled login is reported to the user the same way as a failed one.
        activity.showLoginFailedDialog("Facebook");
    }

    @Override
    public void onError(com.facebook.FacebookException e) {
        Log.d("FBAUTH", "onError " + e.getMessage());
        activity.showLoginFailedDialog("Facebook");
    }
}
