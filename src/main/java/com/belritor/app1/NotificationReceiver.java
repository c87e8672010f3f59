/*
 * Receives a local broadcast carrying a push notification. It first asks the page to run
 * checkBalance, then shows the notification in a dialog with only an OK button. The title and text
 * come from PushListenerService helpers that read the "data" bundle extra. The dialog is built on
 * the activity, so the activity needs a live window when the broadcast arrives.
 */
package com.belritor.app1;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class NotificationReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NotificationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(activity.TAG, "Received notification from local broadcast. Display it in a dialog.");

        activity.webView.loadUrl("javascript:checkBalance();");
        Bundle data = intent.getBundleExtra("data");
        String message = PushListenerService.getMessageText(data);
        String title = PushListenerService.getTitleText(data);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
