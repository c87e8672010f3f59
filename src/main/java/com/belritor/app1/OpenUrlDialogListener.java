/*
 * Dialog button that opens its URL in an external app through ACTION_VIEW. A null or empty URL
 * makes the click do nothing, and unlike OpenExternalUrlTask, this listener has no catch around
 * startActivity.
 */
package com.belritor.app1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final WebAppInterface owner;
    final String url;

    OpenUrlDialogListener(WebAppInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void onClick(final DialogInterface dialog, final int id) {
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.owner.activity.startActivity(intent);
        }
    }
}
