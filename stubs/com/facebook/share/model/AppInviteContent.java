// Stand-in for the Facebook SDK's AppInviteContent: an app invite is a link to the app with a
// preview image.
package com.facebook.share.model;

import android.net.Uri;

public class AppInviteContent extends ShareLinkContent {
    AppInviteContent(Uri applinkUrl, Uri previewImageUrl) {
        super(applinkUrl, null, null, previewImageUrl);
    }

    public static class Builder {
        private String applinkUrl;
        private String previewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(Uri.parse(applinkUrl),
                    previewImageUrl == null ? null : Uri.parse(previewImageUrl));
        }
    }
}
