// Stand-in for Google Sign-In (Google Play services): the sign-in intent goes to the device's Google
// sign-in screen, and the result is read from the extras of the data that it sends back: a bundle
// "googleSignInAccount" (email, displayName, photoUrl, serverAuthCode) and an int "status".
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api GOOGLE_SIGN_IN_API = new Api();
    public static final Auth GoogleSignInApi = new Auth();

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = (GoogleSignInOptions) client.apis.get(GOOGLE_SIGN_IN_API);
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage("com.google.android.gms")
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("scopes", options.scopes.toArray(new String[0]));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        GoogleSignInAccount account = data.hasExtra("googleSignInAccount")
                ? new GoogleSignInAccount(data.getBundleExtra("googleSignInAccount")) : null;
        int status = data.getIntExtra("status", account == null ? GoogleSignInStatusCodes.SIGN_IN_FAILED : 0);
        return new GoogleSignInResult(account, new Status(status));
    }
}
