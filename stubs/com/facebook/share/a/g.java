// Stand-in for the Facebook SDK's MessageDialog: it hands the content to Messenger.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class g {
    // show
    public static void a(Activity activity, ShareLinkContent content) {
        activity.startActivity(content.intentFor("com.facebook.orca"));
    }
}
