// Stand-in for the Facebook SDK's AppInviteDialog: it can show when the Facebook app is installed,
// and hands the invite to it.
package com.facebook.share.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.v;

public class a_2 {
    // canShow
    public static boolean e() {
        try {
            v.applicationContext.getPackageManager().getPackageInfo(k.FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // show
    public static void a(Activity activity, ShareLinkContent content) {
        activity.startActivity(content.intentFor(k.FACEBOOK_APP));
    }
}
