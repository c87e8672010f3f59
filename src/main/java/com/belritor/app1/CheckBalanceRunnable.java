/*
 * Calls the page's checkBalance() script in the main WebView; it is posted to the UI thread after
 * a push notification is shown.
 */
package com.belritor.app1;

class CheckBalanceRunnable implements Runnable {
    final PushListenerService service;

    CheckBalanceRunnable(PushListenerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        MyApp.mainActivity.webView.loadUrl("javascript:checkBalance();");
    }
}
