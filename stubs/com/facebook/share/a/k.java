// Stand-in for the Facebook SDK's ShareDialog: it hands the content to the Facebook app.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class k {
    static final String FACEBOOK_APP = "com.facebook.katana";
    private final Activity activity;

    public k(Activity activity) {
        this.activity = activity;
    }

    // show
    public void a(ShareLinkContent content) {
        activity.startActivity(content.intentFor(FACEBOOK_APP));
    }
}
