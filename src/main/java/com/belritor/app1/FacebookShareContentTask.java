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
    final String imageUrl;

    FacebookShareContentTask(WebAppInterface owner, String title, String description, String imageUrl) {
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public void run() {
        com.facebook.share.model.e builder = new com.facebook.share.model.e();
        ShareLinkContent content = builder.b(title).a(description).a(Uri.parse(imageUrl)).a();
        com.facebook.share.a.g.a(owner.activity, content);
    }
}
