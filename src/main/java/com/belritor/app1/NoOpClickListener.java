/*
 * A dialog button handler with an empty body, so pressing its button only closes the dialog.
 */
package com.belritor.app1;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    NoOpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // No-Op
    }
}
