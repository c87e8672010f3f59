// Stand-in for the Facebook SDK's FacebookSdk: it keeps the application context.
package com.facebook;

import android.content.Context;

public final class v {
    public static Context applicationContext;

    // sdkInitialize
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
