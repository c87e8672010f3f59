// Stand-in for the Facebook SDK's CallbackManager: it turns the result of the Facebook login
// screen into success (an access token), cancel or error for the registered login callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    public FacebookCallback<LoginResult> loginCallback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is handled here; the SDK's manager dispatches to callbacks
        // registered for any request code.
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String error = data == null ? null : data.getStringExtra("error");
        if (error != null) {
            loginCallback.onError(new FacebookException(error));
        } else if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
            loginCallback.onCancel();
        } else {
            loginCallback.onSuccess(new LoginResult(new AccessToken(data.getExtras())));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
