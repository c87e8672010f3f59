package com.belritor.app1;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

class FacebookLoginCallback implements com.facebook.n<com.facebook.login.w> {
    final MainActivity activity;

    FacebookLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.login.w loginResult) {
        Log.d("FBAUTH", "onSuccess");
        Log.d("FBAUTH:", loginResult.a().b() + " " + loginResult.a().c());
        activity.webView.loadUrl("https://www.app.example/auth_oa2/session/facebook?token=1" +
                "&referral_id=" + Uri.encode(activity.referralId) + "&code=" +
                loginResult.a().b());

        // Show the action bar if it is hidden
        if (activity.getSupportActionBar() != null && !activity.getSupportActionBar().isShowing()) activity.getSupportActionBar().show();
        GraphRequest request = GraphRequest.a(loginResult.a(), new FacebookGraphCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture");
        request.a(parameters);
        request.j();
        MyApp.tracker.send(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder().a("Login").b("Facebook").build());
    }

    @Override
    public void a() {
        Log.e("FBAUTH", "onCancel");
        activity.showLoginFailedDialog("Facebook");
    }

    @Override
    public void a(com.facebook.p e) {
        Log.d("FBAUTH", "onError " + e.getMessage());
        activity.showLoginFailedDialog("Facebook");
    }
}
