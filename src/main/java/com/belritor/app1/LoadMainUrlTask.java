/*
 * Loads the URL in the activity's main webView, whereas LoadUrlTask targets backgroundWebView.
 */
package com.belritor.app1;

class LoadMainUrlTask implements Runnable {
    final WebAppInterface owner;
    final String url;

    LoadMainUrlTask(WebAppInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        owner.activity.webView.loadUrl(url);
    }
}
