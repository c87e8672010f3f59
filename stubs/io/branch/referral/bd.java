// Stand-in for the Branch SDK's SystemObserver: reads the device for ae.
package io.branch.referral;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

class bd {
    private final Context context;
    private boolean realHardwareId;

    bd(Context context) {
        this.context = context;
    }

    // getUniqueID: the ANDROID_ID when a real one is wanted and there is one, else a random id
    String a(boolean useRealHardwareId) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        realHardwareId = useRealHardwareId && androidId != null;
        return realHardwareId ? androidId : UUID.randomUUID().toString();
    }

    // hasRealHardwareId
    boolean a() {
        return realHardwareId;
    }

    // getPhoneBrand
    String e() {
        return Build.MANUFACTURER;
    }

    // getPhoneModel
    String f() {
        return Build.MODEL;
    }

    // getOS
    String g() {
        return "Android";
    }

    // getOSVersion
    int h() {
        return Build.VERSION.SDK_INT;
    }

    // getScreenDisplay
    DisplayMetrics i() {
        return context.getResources().getDisplayMetrics();
    }

    // getWifiConnected
    boolean j() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }
}
