/*
 * Builds link content with a title, description and URL, and opens it in Facebook's MessageDialog
 * on the owner's activity rather than the regular share dialog.
 */
package com.belritor.app1;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

/**
 * Runnable to share contents on Facebook.
 */
class FacebookShareContentTask implements Runnable {
    final WebAppInterface owner;
    final String title;
    final String description;
    final String url;

    FacebookShareContentTask(WebAppInterface owner, String title, String description, String url) {
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public void run() {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        // Nothing here catches exceptions, so a url that Uri.parse or the builder rejects ends the
        // run with an exception.
        ShareLinkContent content = builder.setContentTitle(title).setContentDescription(description).setContentUrl(Uri.parse(url)).build();
        com.facebook.share.widget.MessageDialog.show(owner.activity, content);
    }
}
