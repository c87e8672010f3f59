// Stand-in for the Facebook SDK's MessageDialog: it hands the content to Messenger.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class MessageDialog {
    public static void show(Activity activity, ShareLinkContent content) {
        activity.startActivity(content.intentFor("com.facebook.orca"));
    }
}
