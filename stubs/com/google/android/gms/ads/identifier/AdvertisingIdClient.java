// Stand-in for Google Play services' advertising id: without Play services on the device there is
// none; with them, the id is derived from the device's ANDROID_ID.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        // There is no main-thread check here, while the real call throws IllegalStateException on
        // the main thread.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != 0) {
            throw new GooglePlayServicesNotAvailableException();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Info(UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString());
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
