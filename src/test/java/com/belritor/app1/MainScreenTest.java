/*
 * Drives MainActivity through Robolectric and checks what the user sees and what the page can
 * trigger: the offline path, the boot start, the drawer and options menus, the back key,
 * page-client callbacks, link routing, JavaScript dialogs and progress, push endpoint delivery,
 * the balance title, the app bar and ads. Most tests start with Host.startMain and wait for
 * background work with Host.waitFor. Dialogs are taken as the latest AlertDialog and answered
 * through click.
 */
package com.belritor.app1;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazonaws.mobile.push.PushManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * This is the URL of the last loadUrl call, which also covers javascript: scripts injected
     * into the page.
     */
    private static String last(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /**
     * Reads the message before clicking, because the click dismisses the dialog; the idle then
     * runs work the handler posted, so its effects are visible to the caller.
     */
    private static String click(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String msg = shadowOf(d).getMessage().toString();
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    @Test
    public void noConnectionShowsDialogAndExitFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the activity never assigns webView, as the next assert requires.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, Host.launcher()).setup().get();
        assertNull(a.webView);
        // The positive button of the offline dialog exits, so the activity must be finishing
        // afterwards.
        assertTrue(click(BUTTON_POSITIVE).startsWith("No Internet Connection Detected."));
        assertTrue(a.isFinishing());
        // Back and the home option are exercised with webView null; the test fails if either
        // throws, and back must still bring up the exit prompt.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Are you sure you want to exit app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.onOptionsItemSelected(a.menu.findItem(R.id.action_home));
    }

    // The device's boot broadcast, and the start that the app's receiver asks of Android.
    private static Intent boot() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The manifest's receiver gets this broadcast, and idling the main looper delivers it
        // before the started activity is read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        // Only the NEW_TASK bit is compared, so any other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return start;
    }

    @Test
    public void bootStartMovesToBackSetsUpPushAndClosesWithPlayServices() {
        // A BOOT start moves the task to the back at once; the first MainActivity log line is then
        // awaited before the push state is checked.
        MainActivity a = Host.startMain(boot());
        assertTrue(shadowOf(a).isTaskMovedToBack());
        Host.waitFor(() -> !ShadowLog.getLogsForTag("MainActivity").isEmpty());
        assertTrue(a.pushManager.isRegistered());
        // A non-empty value stored under the default topic's ARN in PushManager's preferences
        // shows that the subscription was saved.
        assertNotEquals("", a.getSharedPreferences(PushManager.class.getName(), 0).getString(a.pushManager.getDefaultTopic().getTopicArn(), ""));
        assertFalse(a.isFinishing());
        // Without Play services the boot start stays open; once that package is installed, a
        // second boot start finishes itself, which waitFor polls for.
        Host.install("com.google.android.gms");
        MainActivity b = Host.startMain(boot());
        Host.waitFor(b::isFinishing);
        assertTrue(b.isFinishing());
    }

    @Test
    public void drawerEntriesFromPortalWithCachedIconsLoadUrlOrAskToExit() throws Exception {
        MainActivity a = Host.startMain(null);
        Menu m = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        // Waits for four items whose icons are 24 px wide, meaning the downloaded images have
        // replaced whatever icons the items had at first.
        Host.waitFor(() -> m.size() == 4 && IntStream.range(0, 4).allMatch(i -> m.getItem(i).getIcon().getIntrinsicWidth() == 24));
        String[] titles = {"Offers", "Invite Friends", "My Balance", "Exit App"}, icons = {"offers", "invite", "balance", "exit"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], m.getItem(i).getTitle().toString());
            assertEquals(24, m.getItem(i).getIcon().getIntrinsicWidth());
            // Each cached file, named menu_ plus the icon name, must match the server stub image
            // byte for byte.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/images/" + icons[i] + ".png")),
                    Files.readAllBytes(new File(a.getFilesDir(), "menu_" + icons[i] + ".png").toPath()));
        }
        a.drawerLayout.openDrawer(GravityCompat.START, false);
        // Item 1 loads the invite page in the main WebView, and the drawer then closes with a
        // slide.
        m.performIdentifierAction(m.getItem(1).getItemId(), 0);
        assertEquals("https://www.offers.example/member/invite", last(a.webView));
        // The close is animated: one second of looper time plus computeScroll finishes the slide,
        // and the idle after it settles the state before isDrawerOpen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.drawerLayout.computeScroll(); // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Item 3, the exit entry, asks for confirmation instead of loading a page.
        m.performIdentifierAction(m.getItem(3).getItemId(), 0);
        assertEquals("Are you sure you want to exit app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void optionsMenuLoadsPagesAndRefreshReloads() {
        MainActivity a = Host.startMain(null);
        int[] ids = {R.id.action_home, R.id.action_invite, R.id.action_balance};
        // The expected invite and balance URLs contain a doubled slash, and the test pins those
        // exact strings.
        String[] urls = {"https://www.offers.example/", "https://www.offers.example//member/invite", "https://www.offers.example//member"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(a.onOptionsItemSelected(a.menu.findItem(ids[i])));
            assertEquals(urls[i], last(a.webView));
        }
        a.onOptionsItemSelected(a.menu.findItem(R.id.action_refresh));
        // Refresh reloads the current page rather than loading a URL, so the shadow's reload count
        // must be exactly 1.
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    @Test
    public void backKeyGoesBackElseExitDialogWithCancelAndExit() {
        MainActivity a = Host.startMain(null);
        ShadowWebView w = shadowOf(a.webView);
        // Two history entries let the first back press go back in the WebView instead of
        // prompting.
        w.pushEntryToHistory("http://www.offers.example/a");
        w.pushEntryToHistory("http://www.offers.example/b");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.dispatchKeyEvent(back);
        assertEquals(1, w.getGoBackInvocations());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.dispatchKeyEvent(back);
        // Once history is used up, back shows the exit prompt: the negative button leaves the
        // activity running, and the positive one below finishes it.
        assertEquals("Are you sure you want to exit app?", click(BUTTON_NEGATIVE));
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(back);
        click(BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageCallbacksHolderSplashGaidCampaignAndEndpointAfterLogin() {
        // Play services is installed and the referrer preference is seeded before start, then the
        // test waits for both advertisingId and the endpoint script.
        Host.install("com.google.android.gms");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belritor.app1", 0).edit()
                .putString("referrer", "utm_source=mail&utm_campaign=spring").commit();
        MainActivity a = Host.startMain(null);
        WebView w = a.webView;
        // Waiting for the setEndPointARN script first keeps that background load from overwriting
        // the URLs checked below.
        Host.waitFor(() -> a.advertisingId != null && last(w).startsWith("javascript:setEndPointARN"));
        WebViewClient c = shadowOf(w).getWebViewClient();
        android.view.View holder = a.findViewById(R.id.loading_progress_holder), splash = a.findViewById(R.id.splashLayout);
        // onPageStarted shows the loading holder; onPageFinished hides it and injects set_gaid
        // with the advertising id.
        c.onPageStarted(w, "http://www.offers.example/", null);
        assertEquals(VISIBLE, holder.getVisibility());
        c.onPageFinished(w, "http://www.offers.example/");
        assertEquals(GONE, holder.getVisibility());
        assertEquals("javascript:set_gaid('" + a.advertisingId + "')", last(w));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("utm_source=mail, utm_campaign=spring")));
        // One second of looper time lets the splash hide after the first finished page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(GONE, splash.getVisibility());
        // A finished page whose URL holds auth?code makes the client send the endpoint ARN to the
        // page, while the splash stays hidden.
        c.onPageStarted(w, "http://www.offers.example/auth?code=42", null);
        c.onPageFinished(w, "http://www.offers.example/auth?code=42");
        assertEquals("javascript:setEndPointARN('" + a.pushManager.getEndpointArn() + "')", last(w));
        assertEquals(GONE, splash.getVisibility());
    }

    @Test
    public void pageClientKeepsAppHostsAndOpensOthersOutside() {
        MainActivity a = Host.startMain(null);
        WebViewClient c = shadowOf(a.webView).getWebViewClient();
        // Links on the app's own host, with or without www and with either scheme, return false so
        // the WebView loads them itself and no activity starts.
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "http://www.app.example/offer/view/1"));
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "https://app.example/"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Other hosts are handed to an outside VIEW activity, and the call returns true to cancel
        // the in-page load.
        assertTrue(c.shouldOverrideUrlLoading(a.webView, "http://www.offers.example/x"));
        assertEquals(Uri.parse("http://www.offers.example/x"), shadowOf(a).getNextStartedActivity().getData());
        // With checkActivities on, an intent that no activity resolves throws, so the next call
        // must still return true without throwing for an unknown scheme.
        shadowOf(a.getApplication()).checkActivities(true);
        assertTrue(c.shouldOverrideUrlLoading(a.webView, "nothing://here"));
    }

    @Test
    public void marketLinksOpenTheStoreElseThePlayPage() {
        MainActivity a = Host.startMain(null);
        WebView bg = a.backgroundWebView;
        WebViewClient c = shadowOf(bg).getWebViewClient();
        // While a store app can take market links, the background client opens them there and
        // consumes the load.
        assertTrue(c.shouldOverrideUrlLoading(bg, "market://details?id=com.x.y"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("market://details?id=com.x.y"), i.getData());
        shadowOf(a.getApplication()).checkActivities(true);
        // With checking on and nothing resolving market:, the client loads the Play web page for
        // the same id in the background WebView and returns false.
        assertFalse(c.shouldOverrideUrlLoading(bg, "market://details?id=com.x.y"));
        assertEquals("http://play.google.com/store/apps/details?id=com.x.y", last(bg));
    }

    @Test
    public void jsAlertAndConfirmResolveAndProgressFollowsThenResets() {
        MainActivity a = Host.startMain(null);
        WebChromeClient c = shadowOf(a.webView).getWebChromeClient();
        List<Boolean> r = new ArrayList<>();
        // r collects the results that reach this receiver; after an alert OK and a confirm OK it
        // must hold exactly two trues, while the declined confirm is checked through wasCancelled
        // instead.
        JsResult.ResultReceiver rr = j -> r.add(j.getResult());
        JsResult no = new JsResult(rr);
        assertTrue(c.onJsAlert(a.webView, "u", "Hi", new JsResult(rr)));
        assertEquals("Hi", click(BUTTON_POSITIVE));
        assertTrue(c.onJsConfirm(a.webView, "u", "Sure?", new JsResult(rr)));
        click(BUTTON_POSITIVE);
        c.onJsConfirm(a.webView, "u", "Sure?", no);
        click(BUTTON_NEGATIVE);
        assertEquals(asList(true, true), r);
        assertTrue(shadowOf(no).wasCancelled());
        JsResult back = new JsResult(rr);
        c.onJsConfirm(a.webView, "u", "Sure?", back);
        // Cancelling the dialog, as a back press would, must also cancel the pending JsResult.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(back).wasCancelled());
        c.onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        // At 100 percent the bar is reset to 0 instead of staying full.
        c.onProgressChanged(a.webView, 100);
        assertEquals(0, a.progressBar.getProgress());
    }

    @Test
    public void pushEndpointGoesToPageAndGetArnCallsBackWithSubscription() {
        MainActivity a = Host.startMain(null);
        // The expected ARN ends with the device id Host stored, so the push endpoint is tied to
        // ANDROID_ID.
        String set = "javascript:setEndPointARN('arn:aws:sns:us-east-1:000000000000:endpoint/GCM/com.belritor.app1/" + Host.ANDROID_ID + "')";
        Host.waitFor(() -> set.equals(last(a.webView)));
        assertEquals(set, last(a.webView));
        // getArn posts its work, so the looper is idled before the stored subscription and the
        // callback script are read.
        Host.bridge(a).getArn();
        shadowOf(Looper.getMainLooper()).idle();
        String sub = a.getSharedPreferences(PushManager.class.getName(), 0).getString(a.pushManager.getDefaultTopic().getTopicArn(), "");
        assertTrue(sub, sub.startsWith(a.pushManager.getDefaultTopic().getTopicArn() + ":"));
        // The subscription ARN reaches the page URI-encoded inside the quoted callback argument.
        assertEquals("javascript:arnCallback('" + Uri.encode(sub) + "');", last(a.webView));
    }

    @Test
    public void updateBalanceSetsBalanceItemTitle() {
        MainActivity a = Host.startMain(null);
        // Two amounts in a row show that each call replaces the title rather than appending to it.
        for (String amount : asList("$1.25", "$0.00")) {
            Host.bridge(a).updateBalance(amount);
            assertEquals(amount, a.menu.findItem(R.id.action_balance).getTitle().toString());
        }
    }

    @Test
    public void appBarTogglesOnceEachWayAndInterstitialShowsThenReloads() {
        MainActivity a = Host.startMain(null);
        WebAppInterface b = Host.bridge(a);
        ActionBar bar = a.getSupportActionBar();
        // Only calls that change the bar log: the first true finds it already shown and the second
        // false finds it already hidden, so these four calls leave two log lines.
        b.setAppBarVisibility(true);
        assertTrue(bar.isShowing());
        b.setAppBarVisibility(false);
        b.setAppBarVisibility(false);
        assertFalse(bar.isShowing());
        assertEquals(GONE, a.findViewById(R.id.toolbar).getVisibility());
        b.setAppBarVisibility(true);
        assertTrue(bar.isShowing());
        assertEquals(2, ShadowLog.getLogsForTag("setAppBarVisibility").size());
        b.showInterstitialAd();
        // The Ads log prefixes before the colon must read loaded, shown, loaded, so showing the
        // interstitial loads the next one right away.
        assertEquals(asList("interstitial loaded", "interstitial shown", "interstitial loaded"), ShadowLog.getLogsForTag("Ads")
                .stream().map(l -> l.msg.substring(0, l.msg.indexOf(':'))).collect(Collectors.toList()));
        // setActive stores its number in the private pressState field, which is read here by
        // reflection.
        b.setActive(3);
        assertEquals(3, (int) ReflectionHelpers.getField(a, "pressState"));
    }
}
