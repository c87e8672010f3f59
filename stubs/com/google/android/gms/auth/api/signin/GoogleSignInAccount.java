// Stand-in for Google Sign-In's account, read from the bundle that the sign-in screen sent back.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final Bundle account;

    public GoogleSignInAccount(Bundle account) {
        this.account = account;
    }

    public String getEmail() {
        return account.getString("email");
    }

    public String getDisplayName() {
        return account.getString("displayName");
    }

    public Uri getPhotoUrl() {
        String photoUrl = account.getString("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getServerAuthCode() {
        return account.getString("serverAuthCode");
    }
}
