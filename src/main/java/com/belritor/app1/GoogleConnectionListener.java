/*
 * Connection-failure listener for the Google API client. It only logs the failure, with no
 * resolution step and no change to the activity.
 */
package com.belritor.app1;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

class GoogleConnectionListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    final MainActivity activity;

    GoogleConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("AUTH", "onConnectionFailed");
    }
}
