/*
 * Dialog button listener that takes no action of its own when clicked; any closing is left to the
 * dialog itself.
 */
package com.belritor.app1;

import android.content.DialogInterface;

class CancelMainDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
