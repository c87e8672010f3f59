// Stand-in for Google Sign-In's options: the server client id and the scopes asked for.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
    /**
     * The scopes are empty here, while the real default already asks for the user id and basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, new ArrayList<String>());

    public final String serverClientId;
    public final List<String> scopes;

    GoogleSignInOptions(String serverClientId, List<String> scopes) {
        this.serverClientId = serverClientId;
        this.scopes = scopes;
    }

    public static class Builder {
        private String serverClientId;
        private final List<String> scopes;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            scopes = new ArrayList<>(options.scopes);
        }

        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            scopes.add("email");
            return this;
        }

        public Builder requestProfile() {
            scopes.add("profile");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, scopes);
        }
    }
}
