package com.belritor.app1;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

class GoogleConnectionListener implements com.google.android.gms.common.api.r {
    final MainActivity activity;

    GoogleConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        Log.e("AUTH", "onConnectionFailed");
    }
}
