package com.belritor.app1;

class RefreshWebViewUrlTask implements Runnable {
    final WebAppInterface owner;

    RefreshWebViewUrlTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.webView.loadUrl(this.owner.pendingScript);
    }
}
