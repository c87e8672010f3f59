/*
 * Loads the script captured at construction into the owner's webView, which is read only when the
 * task runs.
 */
package com.belritor.app1;

class ReloadWebViewCurrentTask implements Runnable {
    final WebAppInterface owner;
    final String script;

    ReloadWebViewCurrentTask(WebAppInterface owner) {
        this.owner = owner;
        // the script of the call that posts this task: a later call may set pendingScript before it runs
        this.script = owner.pendingScript;
    }

    public void run() {
        owner.webView.loadUrl(script);
    }
}
