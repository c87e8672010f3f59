// Stand-in for the Facebook SDK's FacebookSdk: it keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
