// Stand-in for Google Analytics' screen-view hit builder.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class j {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public j() {
        hit.put("type", "screenview");
    }

    // setCampaignParamsFromUrl: takes the utm_ parameters of a referrer or of a URL's query
    public j c(String url) {
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int equal = pair.indexOf('=');
            if (pair.startsWith("utm_") && equal > 0) {
                hit.put(pair.substring(0, equal), Uri.decode(pair.substring(equal + 1)));
            }
        }
        return this;
    }

    // build
    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
