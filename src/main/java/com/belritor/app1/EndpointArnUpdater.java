package com.belritor.app1;

class EndpointArnUpdater implements Runnable {
    final MainActivity activity;
    EndpointArnUpdater(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // setEndPointARN is only called on the page when the device is registered and the page is shown.
        if ( activity.webView != null && activity.pushManager.isRegistered() ) {
            activity.webView.loadUrl("javascript:setEndPointARN('" + activity.pushManager.getEndpointArn() + "')");
        }
    }
}
