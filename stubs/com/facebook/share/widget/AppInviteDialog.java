// Stand-in for the Facebook SDK's AppInviteDialog: it can show when the Facebook app is installed,
// and hands the invite to it.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    /**
     * Only an installed Facebook app counts; the SDK also allows its web fallback.
     */
    public static boolean canShow() {
        try {
            FacebookSdk.applicationContext.getPackageManager().getPackageInfo(ShareDialog.FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivity(content.intentFor(ShareDialog.FACEBOOK_APP));
    }
}
