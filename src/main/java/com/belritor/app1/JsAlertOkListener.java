/*
 * Handles OK on the alert dialog by confirming the JsResult, which lets the page's blocked alert()
 * call return.
 */
package com.belritor.app1;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {
    final AppWebChromeClient chromeClient;
    final JsResult result;
    JsAlertOkListener(AppWebChromeClient chromeClient, JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }
}
