/*
 * Reports an app install to the tracking server on a background thread. The raw install referrer
 * must be the first execute argument. sendInstallPostback reads the Android ID, and below Android
 * 6 also the telephony device ID, then sends them with the referrer in one GET request. Every
 * failure, from a missing argument to a network error, is caught and logged, and the task returns
 * itself.
 */
package com.belritor.app1;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.ApacheHttpClient;
import com.amazonaws.http.HttpRequest;

import java.net.URI;

class InstallPostbackTask extends AsyncTask {

    private Context context;
    final InstallReceiver receiver;

    InstallPostbackTask(InstallReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    protected InstallPostbackTask sendInstallPostback(String... params) {
        try {
            // get install_referrer, android id, device id and pass it to our server for further
            // processing
            Log.d("", params[0]);
            Log.d("InstallReceiver", "Referrer2: " + params[0]);
            String androidId =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Stays empty on Android 6 and later, so the query then carries an empty device_id
            // value.
            String deviceId = "";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Implemented only for devices running below Android 6
                TelephonyManager manager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = manager.getDeviceId();
            }
            // Each "%25" is first turned back into "%", then the whole referrer is encoded as one
            // query value. Example: "a=b&c" becomes "a%3Db%26c", so its ampersand cannot split the
            // outer query.
            String referrer = Uri.encode(params[0].replaceAll("%25", "%"));
            URI uri = new URI(
                    "https://www.app.example/track/install_postback/?device_id="
                            + deviceId + "&uuid=" + androidId + "&referrer=" + referrer);
            ClientConfiguration config = new ClientConfiguration();
            ApacheHttpClient client = new ApacheHttpClient(config);
            Log.d("InstallReceiver", "Referrer3: " + client.execute(new HttpRequest("GET", uri)).getStatusText());
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("InstallReceiver", ex.toString());
        }
        return this;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A first argument that is not a String throws a ClassCastException here, outside the try
        // block.
        return sendInstallPostback((String) params[0]);
    }
}
