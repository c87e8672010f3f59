// Stand-in for Google Analytics' tracker: each hit is logged under the tag "Analytics", with the
// screen name and user id last set.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;
    private String userId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    // setScreenName
    public void a(String screenName) {
        this.screenName = screenName;
    }

    // the user id (&uid)
    public void b(String userId) {
        this.userId = userId;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new LinkedHashMap<>(hit);
        params.put("tid", trackingId);
        params.put("screen", screenName);
        params.put("uid", userId);
        Log.i("Analytics", params.toString());
    }
}
