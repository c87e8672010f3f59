/*
 * Checks the first create of MainActivity from the launcher intent on Wi-Fi. The start URL must
 * carry the app, version and device fields, hiding the action bar must hide the toolbar view, and
 * the first Ads and Analytics log lines must report the loaded interstitial and the start screen.
 */
package com.belritor.app1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsFromTheManifest() {
        Host.connectWifi();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Host.launcher()).create().get();

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.offers.example/startapp/?app=1&version=1.25&os_version="));
        // Host.connectWifi stored ANDROID_ID and an active Wi-Fi network, which is why the URL
        // must carry that id and connection_type=wifi.
        assertTrue(url, url.contains("&uuid=" + Host.ANDROID_ID + "&connection_type=wifi&referrer="));
        activity.getSupportActionBar().hide();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("interstitial loaded"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("screen=App Started"));
    }
}
