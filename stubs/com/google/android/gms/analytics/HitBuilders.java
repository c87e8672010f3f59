// Stand-in for Google Analytics' hit builders: a hit is the map of what it was given.
// A screen view takes the utm_ parameters of a referrer or of a URL's query.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder() {
            // The keys here are plain names such as type and category, not the ampersand-prefixed
            // parameter keys that the real builders put in the map.
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public ScreenViewBuilder() {
            hit.put("type", "screenview");
        }

        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
                int equal = pair.indexOf('=');
                if (pair.startsWith("utm_") && equal > 0) {
                    hit.put(pair.substring(0, equal), Uri.decode(pair.substring(equal + 1)));
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
