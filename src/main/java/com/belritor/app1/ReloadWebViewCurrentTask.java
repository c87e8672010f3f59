package com.belritor.app1;

class ReloadWebViewCurrentTask implements Runnable {
    final WebAppInterface owner;

    ReloadWebViewCurrentTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.webView.loadUrl(this.owner.pendingScript);
    }
}
