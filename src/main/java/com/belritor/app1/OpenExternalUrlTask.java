/*
 * Hands the URL to whichever installed app handles ACTION_VIEW for it. Any failure, such as no
 * matching app, is caught and shown to the user as an alert through the owner's showAlert.
 */
package com.belritor.app1;

import android.content.Intent;
import android.net.Uri;

class OpenExternalUrlTask implements Runnable {
    final WebAppInterface owner;
    final String url;

    OpenExternalUrlTask(WebAppInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.owner.activity.startActivity(intent);
        } catch (Exception e) {
            this.owner.showAlert("Error Occured", "We are unable to complete your request.\nPlease make sure you have compatible app installed on your phone.", null);
        }
    }
}
