/*
 * Handles the result of Branch session setup for the activity. When it succeeds, it logs the
 * referring data and sends a "DEEPLINK" event in the "Intent" category to the app's analytics
 * tracker. When it fails, it does nothing.
 */
package com.belritor.app1;

import android.util.Log;

import org.json.JSONObject;

class DeepLinkListener implements io.branch.referral.Branch.BranchReferralInitListener {
    final MainActivity activity;
    DeepLinkListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onInitFinished(JSONObject referringParams, io.branch.referral.BranchError error) {
        if (error == null) {
            if (referringParams.toString() != null) {
                Log.d("processIntent", referringParams.toString());
                MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Intent")
                        .setAction("DEEPLINK")
                        .build());
            }
            Log.i("BranchConfigTest", "deep link data: " + referringParams.toString());
        }
    }
}
