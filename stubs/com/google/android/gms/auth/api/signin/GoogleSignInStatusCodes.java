// Stand-in for Google Sign-In's status codes.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 0:
                return "SUCCESS";
            case SIGN_IN_FAILED:
                return "SIGN_IN_FAILED";
            case SIGN_IN_CANCELLED:
                return "SIGN_IN_CANCELLED";
            // Other codes give "unknown status code", unlike the real class, which passes them on
            // to CommonStatusCodes for a name.
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
