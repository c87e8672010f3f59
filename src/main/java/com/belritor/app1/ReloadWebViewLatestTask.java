package com.belritor.app1;

/**
 * Runnable to load the pending script in the webview.
 */
class ReloadWebViewLatestTask implements Runnable {
    final WebAppInterface owner;

    ReloadWebViewLatestTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.webView.loadUrl(this.owner.pendingScript);
    }
}
