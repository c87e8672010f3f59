/*
 * Runnable that calls showInterstitialAd on the owner's activity when run.
 */
package com.belritor.app1;

class ShowInterstitialAdTask implements Runnable {
    final WebAppInterface owner;

    ShowInterstitialAdTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.showInterstitialAd();
    }
}
