/*
 * After the activity's interstitial ad is closed, builds a default ad request and loads the next
 * interstitial into that same field.
 */
package com.belritor.app1;

import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends com.google.android.gms.ads.AdListener {

    final MainActivity activity;
    AdLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
    }
}
