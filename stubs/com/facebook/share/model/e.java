// Stand-in for the Facebook SDK's ShareLinkContent.Builder.
package com.facebook.share.model;

import android.net.Uri;

public class e {
    private Uri contentUrl;
    private String title;
    private String description;

    // setContentTitle
    public e b(String title) {
        this.title = title;
        return this;
    }

    // setContentDescription
    public e a(String description) {
        this.description = description;
        return this;
    }

    // setContentUrl
    public e a(Uri contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    // build
    public ShareLinkContent a() {
        return new ShareLinkContent(contentUrl, title, description, null);
    }
}
