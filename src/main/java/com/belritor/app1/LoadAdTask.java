/*
 * Calls loadAd on the browser activity held statically in MyApp, not on the owner's activity.
 */
package com.belritor.app1;

class LoadAdTask implements Runnable {
    final WebAppInterface owner;

    LoadAdTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        MyApp.browserActivity.loadAd();
    }
}
