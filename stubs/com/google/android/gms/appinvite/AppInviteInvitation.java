// Stand-in for Google App Invites (Google Play services): the builder makes the invite intent for
// Play services' invite screen from its fields; the ids of the sent invitations come back in the
// result data.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AppInviteInvitation {
    static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    public static String[] getInvitationIds(int resultCode, Intent data) {
        String[] ids = data == null ? null : data.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return resultCode == Activity.RESULT_OK && ids != null ? ids : new String[0];
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE")
                .setPackage("com.google.android.gms");

        public IntentBuilder(CharSequence title) {
            intent.putExtra("title", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            // There is no length check here, while the real setMessage rejects a message over 100
            // characters with IllegalArgumentException.
            intent.putExtra("message", message);
            return this;
        }

        public IntentBuilder setAdditionalReferralParameters(Map<String, String> params) {
            intent.putExtra("referralParameters", new HashMap<>(params));
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra("deepLink", deepLink);
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra("customImage", image);
            return this;
        }

        public IntentBuilder setCallToActionText(String callToAction) {
            // There is no length check here, while the real builder rejects text shorter than 2 or
            // longer than 20 characters.
            intent.putExtra("callToActionText", callToAction);
            return this;
        }

        public IntentBuilder setGoogleAnalyticsTrackingId(String trackingId) {
            intent.putExtra("googleAnalyticsTrackingId", trackingId);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
