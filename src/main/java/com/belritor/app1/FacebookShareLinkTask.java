/*
 * Shares only a URL, with no title or description. It uses a new ShareDialog bound to the owner's
 * activity, while FacebookShareContentTask uses the message dialog.
 */
package com.belritor.app1;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

/** Runnable to share a link on Facebook. */
class FacebookShareLinkTask implements Runnable {
    final WebAppInterface owner;
    final String url;

    FacebookShareLinkTask(WebAppInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        ShareLinkContent content = builder.setContentUrl(Uri.parse(url)).build();
        new com.facebook.share.widget.ShareDialog(owner.activity).show(content);
    }
}
