/*
 * Handles OK on the confirm dialog by confirming the JsResult, so the page's confirm() returns
 * true.
 */
package com.belritor.app1;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener  implements DialogInterface.OnClickListener {
    final AppWebChromeClient chromeClient;
    final JsResult result;
    JsConfirmOkListener(AppWebChromeClient chromeClient, JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }
}
