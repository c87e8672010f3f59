// Stand-in for Google Analytics' tracker: each hit is logged under the tag "Analytics", with the
// screen name and client id last set.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;
    private String clientId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new LinkedHashMap<>(hit);
        params.put("tid", trackingId);
        params.put("screen", screenName);
        params.put("cid", clientId);
        Log.i("Analytics", params.toString());
    }
}
