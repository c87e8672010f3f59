// Stand-in for the Facebook SDK's AppInviteContent.Builder: an app invite is a link to the app
// with a preview image.
package com.facebook.share.model;

import android.net.Uri;

public class b {
    private String applinkUrl;
    private String previewImageUrl;

    // setApplinkUrl
    public b a(String applinkUrl) {
        this.applinkUrl = applinkUrl;
        return this;
    }

    // setPreviewImageUrl
    public b b(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
        return this;
    }

    // build
    public ShareLinkContent a() {
        return new ShareLinkContent(Uri.parse(applinkUrl), null, null,
                previewImageUrl == null ? null : Uri.parse(previewImageUrl));
    }
}
