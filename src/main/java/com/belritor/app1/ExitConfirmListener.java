/*
 * Positive-button handler for the exit dialog: it sets the main activity's closing flag first and
 * then finishes the activity.
 */
package com.belritor.app1;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.activity.closing = true;
        this.activity.finish();
    }
}
