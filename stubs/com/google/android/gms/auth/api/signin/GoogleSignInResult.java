// Stand-in for Google Sign-In's result: a success only with status 0 and an account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    // getSignInAccount
    public GoogleSignInAccount a() {
        return account;
    }

    // getStatus
    public Status b() {
        return status;
    }

    // isSuccess
    public boolean c() {
        return status.f() == 0 && account != null;
    }
}
