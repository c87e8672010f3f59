// Stand-in for the Facebook SDK's AppEventsLogger: there is no Facebook server here, so app
// events are logged.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Context context) {
        Log.i("AppEvents", "activateApp " + context.getPackageName());
    }
}
