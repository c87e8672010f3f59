/*
 * Passes the captured script to the owner's webView.loadUrl when run, and behaves the same as
 * ReloadWebViewUrlTask and RefreshWebViewUrlTask.
 */
package com.belritor.app1;

/**
 * Runnable to load the pending script in the webview.
 */
class ReloadWebViewLatestTask implements Runnable {
    final WebAppInterface owner;
    final String script;

    ReloadWebViewLatestTask(WebAppInterface owner) {
        this.owner = owner;
        // the script of the call that posts this task: a later call may set pendingScript before it runs
        this.script = owner.pendingScript;
    }

    public void run() {
        owner.webView.loadUrl(script);
    }
}
