// Stand-in for the Facebook SDK's LoginManager: login starts the Facebook app's login screen for a
// result, which the registered CallbackManager reads.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.loginCallback = callback;
    }

    /**
     * Always targets the Facebook app; the SDK falls back to its own login activity without it.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.katana.ProxyAuth")
                .setPackage("com.facebook.katana")
                .putExtra("scope", TextUtils.join(",", permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
