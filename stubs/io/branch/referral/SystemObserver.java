// Stand-in for the Branch SDK's SystemObserver: reads the device for DeviceInfo.
package io.branch.referral;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

class SystemObserver {
    private final Context context;
    private boolean realHardwareId;

    SystemObserver(Context context) {
        this.context = context;
    }

    // the ANDROID_ID when a real one is wanted and there is one, else a random id
    String getUniqueID(boolean useRealHardwareId) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        realHardwareId = useRealHardwareId && androidId != null;
        return realHardwareId ? androidId : UUID.randomUUID().toString();
    }

    boolean hasRealHardwareId() {
        return realHardwareId;
    }

    String getPhoneBrand() {
        return Build.MANUFACTURER;
    }

    String getPhoneModel() {
        return Build.MODEL;
    }

    String getOS() {
        return "Android";
    }

    int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    DisplayMetrics getScreenDisplay() {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * This stub asks for Wi-Fi state without first checking ACCESS_NETWORK_STATE, unlike Branch's
     * SystemObserver, which returns false when that permission is missing.
     */
    boolean getWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }
}
