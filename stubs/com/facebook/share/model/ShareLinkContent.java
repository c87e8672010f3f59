// Stand-in for the Facebook SDK's ShareLinkContent: a link with its title, description and image.
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

public class ShareLinkContent {
    final Uri contentUrl;
    final String title;
    final String description;
    final Uri imageUrl;

    ShareLinkContent(Uri contentUrl, String title, String description, Uri imageUrl) {
        this.contentUrl = contentUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    // The intent that hands this content to the Facebook app or Messenger.
    public Intent intentFor(String appPackage) {
        return new Intent(Intent.ACTION_SEND)
                .setPackage(appPackage)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, contentUrl == null ? null : contentUrl.toString())
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TITLE, description)
                .putExtra(Intent.EXTRA_STREAM, imageUrl);
    }

    public static class Builder {
        private Uri contentUrl;
        private String title;
        private String description;

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /**
         * The SDK builder also offers setImageUrl; this one has none, so built content always
         * carries a null image.
         */
        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl, title, description, null);
        }
    }
}
