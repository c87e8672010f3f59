/*
 * Acts as both the Cancel button handler and the dialog's cancel listener. Whether the user
 * presses the button or the dialog is dismissed, it cancels the JsResult.
 */
package com.belritor.app1;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final AppWebChromeClient chromeClient;
    final JsResult result;
    JsConfirmCancelListener(AppWebChromeClient chromeClient, JsResult result){
        this.chromeClient =chromeClient;
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        result.cancel();
    }
    @Override
    public void onCancel(DialogInterface dialog)
    {
        result.cancel();
    }
}
