package com.belritor.app1;

class ReloadWebViewUrlTask implements Runnable {
    final WebAppInterface owner;

    ReloadWebViewUrlTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.webView.loadUrl(owner.pendingScript);
    }
}
