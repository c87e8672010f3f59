// Stand-in for the Facebook SDK's AccessToken: what the Facebook login screen sent back
// ("access_token", "user_id" and the profile fields that the user granted).
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    final Bundle login;

    public AccessToken(Bundle login) {
        this.login = login;
    }

    public String getToken() {
        return login.getString("access_token");
    }

    public String getUserId() {
        return login.getString("user_id");
    }
}
