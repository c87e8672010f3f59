/*
 * Starts sign-in for the provider picked in a dialog. The Google branch launches the sign-in
 * intent with startActivityForResult, so its result returns to the activity under
 * signInRequestCode. The other branch starts a Facebook login that asks for the public_profile and
 * user_friends read permissions.
 */
package com.belritor.app1;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;

import java.util.Arrays;

class LoginProviderDialogListener implements DialogInterface.OnClickListener {
    final String provider;
    final MainActivity activity;

    LoginProviderDialogListener(MainActivity activity, String provider) {
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (provider != "Google") {
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends"));
        } else {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient);
            activity.startActivityForResult(signInIntent, activity.signInRequestCode);
        }
    }
}
