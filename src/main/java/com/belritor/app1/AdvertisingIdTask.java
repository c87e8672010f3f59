/*
 * Fetches the advertising ID off the main thread and gives it to the activity. doInBackground asks
 * Play services using the application context. onPostExecute runs on the UI thread and stores the
 * result in the activity's advertisingId field, which PageLoadWebViewClient passes to the page
 * after the first load.
 */
package com.belritor.app1;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

    final MainActivity activity;

    AdvertisingIdTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String doInBackground(Void... params) {
        // Stays null when Play services is missing, needs repair, or fails with an I/O error; each
        // of these is only printed.
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When adInfo is null the caught exception leaves id null, so the activity then stores
        // null.
        String id = null;
        try {
            id = adInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    protected void onPostExecute(String s) {
        activity.advertisingId = s;
    }
}
