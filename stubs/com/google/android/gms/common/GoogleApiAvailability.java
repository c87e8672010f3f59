// Stand-in for Google Play services' availability check: it looks for the Play services package on
// the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    // 0 SUCCESS, 1 SERVICE_MISSING
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // Only the package's presence counts here, while the real check also returns 2 when
            // Play services are outdated and 3 when they are disabled.
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    // missing services can be installed from the store
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1;
    }

    public String getErrorString(int errorCode) {
        return errorCode == 0 ? "SUCCESS" : "SERVICE_MISSING";
    }
}
