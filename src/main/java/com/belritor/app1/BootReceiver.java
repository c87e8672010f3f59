/*
 * Reacts to every broadcast it receives, without checking the action, by starting MainActivity
 * with the BOOT extra set to true.
 */
package com.belritor.app1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Starts MainActivity with BOOT=true once the device has booted: it moves to the back and sets up push.
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver's context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to
        // start the activity from here.
        context.startActivity(new Intent(context, MainActivity.class)
                .putExtra("BOOT", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
