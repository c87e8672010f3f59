/*
 * Dialog button listener whose onClick is empty, so the button performs no work of its own.
 */
package com.belritor.app1;

import android.content.DialogInterface;

class DismissMainDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
