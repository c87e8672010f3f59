/*
 * Shows the page's JavaScript alert() and confirm() calls as native dialogs on the activity, and
 * mirrors page load progress on the activity's progress bar. Each dialog hands its JsResult to one
 * of the small listener classes, which settles it when the user responds.
 */
package com.belritor.app1;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AppWebChromeClient extends WebChromeClient {
    final MainActivity activity;
    AppWebChromeClient(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        // Not cancelable, so only OK can close it; that keeps the JsResult from being left
        // unresolved by the back key or a touch outside.
        new AlertDialog.Builder(activity)
                .setTitle(view.getTitle())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        // True tells the WebView this client shows the dialog itself, so the WebView does not draw
        // its own.
        return true;
    }



    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
    {
        // OK confirms; Cancel, the back key or a touch outside cancels the JsResult, so the page's
        // confirm() returns true or false.
        new AlertDialog.Builder(activity)
                .setTitle(view.getTitle())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel,new JsConfirmCancelListener(this, result))
                .setOnCancelListener(new JsConfirmCancelListener(this, result))
                .create()
                .show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

        // The WebView reports progress from 0 to 100, so it can be set on the bar directly.
        activity.progressBar.setProgress(progress);
        Log.d("Progress",progress+"");

        // At 100 the bar is set back to 0, so it empties when the page finishes instead of staying
        // full.
        if (progress == 100) {
            Log.d("Progress1",progress+"");
            activity.progressBar.setProgress(0);
            activity.progressBar.setMax(100);
            Log.d("Progress2",progress+"");
        }
    }

}
