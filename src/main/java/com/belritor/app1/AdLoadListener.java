package com.belritor.app1;

import com.google.android.gms.ads.d_2;

class AdLoadListener extends com.google.android.gms.ads.a_2 {

    final MainActivity activity;
    AdLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void c() {
        // A new request is built on each call and passed to interstitialAd.
        d_2 adRequest = new com.google.android.gms.ads.f().a();
        activity.interstitialAd.a(adRequest);
    }
}
