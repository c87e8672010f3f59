// Stand-in for the Facebook SDK's AppEventsLogger: there is no Facebook server here, so app
// events are logged.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    // activateApp
    public static void a(Context context) {
        Log.i("AppEvents", "activateApp " + context.getPackageName());
    }
}
