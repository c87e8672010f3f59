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
        com.facebook.share.model.e builder = new com.facebook.share.model.e();
        ShareLinkContent content = builder.a(Uri.parse(url)).a();
        new com.facebook.share.a.k(owner.activity).a(content);
    }
}
