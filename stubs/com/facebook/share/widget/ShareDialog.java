// Stand-in for the Facebook SDK's ShareDialog: it hands the content to the Facebook app.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    static final String FACEBOOK_APP = "com.facebook.katana";
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        activity.startActivity(content.intentFor(FACEBOOK_APP));
    }
}
