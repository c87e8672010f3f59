/*
 * Listens for push notification state changes and writes whether push is enabled to the debug log
 * under the app's log tag.
 */
package com.belritor.app1;

import android.util.Log;

import com.amazonaws.mobile.push.PushManager;

class PushStateLogger implements PushManager.PushStateListener {

    final MyApp app;

    PushStateLogger(MyApp mApp) {
        this.app = mApp;
    }

    @Override
    public void onPushStateChange(final PushManager pushManager, final boolean enabled) {
        // Logs the current push notification state
        Log.d(MyApp.TAG, "Push Notifications Enabled = " + enabled);
    }
}
