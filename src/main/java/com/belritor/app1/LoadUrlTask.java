/*
 * Reads the owner's activity when it runs and loads the URL into its backgroundWebView, not the
 * main webView used by LoadMainUrlTask.
 */
package com.belritor.app1;

// Runnable to load the given Url in the webview.
class LoadUrlTask implements Runnable {
    final WebAppInterface owner;
    final String url;

    LoadUrlTask(WebAppInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        owner.activity.backgroundWebView.loadUrl(url);
    }
}
