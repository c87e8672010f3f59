/*
 * Dialog button that sets the activity's closing flag before finishing it, so the flag is already
 * true while the activity shuts down.
 */
package com.belritor.app1;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int id) {
        activity.closing = true;
        activity.finish();
    }
}
