// Stand-in for Google Sign-In's account, read from the bundle that the sign-in screen sent back.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final Bundle account;

    public GoogleSignInAccount(Bundle account) {
        this.account = account;
    }

    // getEmail
    public String c() {
        return account.getString("email");
    }

    // getDisplayName
    public String d() {
        return account.getString("displayName");
    }

    // getPhotoUrl
    public Uri e() {
        String photoUrl = account.getString("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    // getServerAuthCode
    public String f() {
        return account.getString("serverAuthCode");
    }
}
