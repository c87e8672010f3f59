/*
 * Dialog button listener that does nothing when clicked, for buttons that have no action of their
 * own.
 */
package com.belritor.app1;

import android.content.DialogInterface;

class NoOpWebAppDialogListener implements DialogInterface.OnClickListener {
    final WebAppInterface owner;

    NoOpWebAppDialogListener(WebAppInterface owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialog, final int id) {
    }
}
