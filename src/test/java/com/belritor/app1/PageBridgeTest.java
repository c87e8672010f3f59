/*
 * Calls the WebAppInterface that MainActivity exposes to the page as "Android", one feature per
 * test. Each test checks the resulting started intents, WebView loads, dialogs, toasts, clipboard
 * and log lines. Each test gets a fresh activity and bridge from the Before method. The helpers at
 * the end read the next started activity, the latest dialog and the last script after idling the
 * main looper.
 */
package com.belritor.app1;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.Intent.ACTION_VIEW;
import static android.content.Intent.EXTRA_TEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {
    /**
     * The invite link passed as the link argument to shares, messages and alerts.
     */
    static final String L = "http://www.offers.example/i";
    MainActivity a;
    WebAppInterface b;

    @Before
    public void start() {
        a = Host.startMain(null);
        b = Host.bridge(a);
    }

    @Test
    public void opensAndStartsApps() throws Exception {
        // startActivity and loadExternalUrl both become plain VIEW intents for the given URL.
        b.startActivity("http://www.offers.example/a");
        view("http://www.offers.example/a", next());
        b.loadExternalUrl("https://shop.example/");
        view("https://shop.example/", next());
        // Without com.facebook.katana the page id opens as a web page; after install, the same
        // call uses the fb scheme instead.
        b.facebookPage("123");
        view("https://www.facebook.com/pages/123", next());
        Host.install("com.facebook.katana");
        b.facebookPage("123");
        view("fb://page/123", next());
        // From here on, starting an intent that no activity resolves throws, so the bridge must
        // turn that case into the "Error Occured" dialog checked below.
        shadowOf(getApplication()).checkActivities(true);
        ComponentName c = new ComponentName("com.game.x", "com.game.x.Main");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // A launchable activity registered for com.game.x lets startApp resolve a launch intent;
        // an unknown package starts nothing.
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
        b.startApp("com.game.x");
        assertEquals(c, next().getComponent());
        b.startApp("com.game.none");
        assertNull(next());
        b.startActivity("nothing://here");
        assertEquals("Error Occured", shadowOf(dialog()).getTitle().toString());
        b.loadExternalUrl("nothing://here");
        assertEquals("Error Occured", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void loadsInMainAndBackground() {
        b.loadInMain("http://www.offers.example/member");
        assertEquals("http://www.offers.example/member", shadowOf(a.webView).getLastLoadedUrl());
        b.loadInBG("http://track.example/click?o=5");
        assertEquals("http://track.example/click?o=5", shadowOf(a.backgroundWebView).getLastLoadedUrl());
        // A finished page in the background WebView is opened outside as a VIEW intent for its
        // final URL.
        shadowOf(a.backgroundWebView).getWebViewClient().onPageFinished(a.backgroundWebView, "https://store.example/end");
        view("https://store.example/end", next());
    }

    @Test
    public void opensInAppBrowser() {
        // loadInBrowser only starts BrowserActivity; the helper builds that activity from the
        // started intent.
        BrowserActivity br = browser("http://www.offers.example/offer/9", "Offer 9");
        assertEquals("Offer 9", br.getSupportActionBar().getTitle());
        WebView w = br.findViewById(R.id.webViewOffer);
        assertEquals("http://www.offers.example/offer/9", shadowOf(w).getLastLoadedUrl());
        WebAppInterface bb = (WebAppInterface) shadowOf(w).getJavascriptInterface("Android");
        // The browser's page gets its own bridge, which can show a banner and close the browser.
        bb.showBannerAd();
        assertTrue(has("Ads", "banner loaded"));
        bb.closeBrowser();
        assertTrue(br.isFinishing());
        // With a null title, the browser falls back to the app name.
        assertEquals(a.getString(R.string.app_name), browser(L, null).getSupportActionBar().getTitle());
    }

    @Test
    public void browserSendsMarketLinksToStore() {
        WebView w = browser(L, "Offers").findViewById(R.id.webViewOffer);
        WebViewClient c = shadowOf(w).getWebViewClient();
        // In the browser, market links go to a store app when one resolves and ordinary links load
        // in place with no intent; with no store, the Play web page loads over https.
        assertTrue(c.shouldOverrideUrlLoading(w, "market://details?id=com.game.x"));
        view("market://details?id=com.game.x", next());
        assertFalse(c.shouldOverrideUrlLoading(w, "http://www.offers.example/o"));
        assertNull(next());
        shadowOf(getApplication()).checkActivities(true);
        assertFalse(c.shouldOverrideUrlLoading(w, "market://details?id=com.game.y"));
        assertEquals("https://play.google.com/store/apps/details?id=com.game.y", shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void sharesInvitesAndMessages() {
        // The message intent targets the com.facebook.orca package, with the link as text and the
        // title as subject; the body argument is not asserted.
        b.facebookMessage("Bonus", "Get 50 coins", L);
        Intent m = next();
        assertEquals("com.facebook.orca", m.getPackage());
        assertEquals(L, m.getStringExtra(EXTRA_TEXT));
        assertEquals("Bonus", m.getStringExtra(Intent.EXTRA_SUBJECT));
        share("app-invites");
        // The app-invites target starts an invite activity for a result with request code 500.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(500, r.requestCode);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", r.intent.getAction());
    }

    @Test
    public void sharesToEachTarget() {
        // Both facebook targets start nothing until com.facebook.katana is installed; after that,
        // each sends the link as text to that package.
        share("facebook-app-invites");
        assertNull(next());
        Host.install("com.facebook.katana");
        for (String t : new String[] {"facebook-app-invites", "facebook"}) {
            share(t);
            Intent i = next();
            assertEquals("com.facebook.katana", i.getPackage());
            assertEquals(L, i.getStringExtra(EXTRA_TEXT));
        }
        share("whatsapp");
        // The whatsapp and sms targets get the title, the body and the link, each on its own line;
        // for whatsapp the text is URI-encoded into the URL.
        view("whatsapp://send?text=" + android.net.Uri.encode("Join\nEarn\nLink To Install App: " + L), next());
        share("sms");
        Intent i = next();
        assertEquals("sms:", i.getDataString());
        assertEquals("Join\nEarn\nLink To Install App: " + L, i.getStringExtra("sms_body"));
        // The apps target wraps a send intent in a chooser whose text leaves out the title: only
        // the body, a period and the link.
        share("apps");
        Intent s = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Earn.\nLink To Install App: " + L, s.getStringExtra(EXTRA_TEXT));
        // An unknown target simply opens the link.
        share("other");
        view(L, next());
        shadowOf(getApplication()).checkActivities(true);
        // With checking on and no SMS app resolving, the share shows an error dialog instead.
        share("sms");
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("have sms installed"));
    }

    @Test
    public void ratesTheApp() {
        // Four stars opens this package's store page and logs Above-3; two stars shows a thank-you
        // toast and logs Below-3.
        rate(4);
        view("market://details?id=com.belritor.app1", next());
        assertTrue(has("Analytics", "action=Above-3, value=4"));
        rate(2);
        assertEquals("Thanks for your rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(has("Analytics", "action=Below-3, value=2"));
    }

    @Test
    public void identifiesUserAndSendsBranchEvents() {
        // The user id is tagged onto later analytics hits and Branch events; showRating is called
        // only to produce a hit that carries it.
        b.setUserID("u42");
        b.showRating();
        assertTrue(has("Analytics", "cid=u42"));
        assertTrue(has("Branch", "identity u42"));
        b.addBranchEvent("purchase", "12.5");
        assertTrue(has("Branch", "event purchase {\"value\":\"12.5\"} identity=u42"));
        // A null value gives an empty JSON object rather than a value key.
        b.addBranchEvent("signup", null);
        assertTrue(has("Branch", "event signup {} identity=u42"));
    }

    @Test
    public void copiesToClipboard() {
        // The first argument becomes the clip label and the second the clip text.
        b.copyToClipBoard("code", "ABC123");
        ClipData c = a.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("code", c.getDescription().getLabel().toString());
        assertEquals("ABC123", c.getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsInstalledAppsAndParams() {
        // Waiting for the endpoint script first keeps it from replacing the callback scripts read
        // below.
        Host.waitFor(() -> shadowOf(a.webView).getLastLoadedUrl().startsWith("javascript:setEndPointARN"));
        Host.install("com.game.x");
        String json = "[{\"package\":\"com.game.x\",\"id\":\"7\"},{\"package\":\"com.game.none\",\"id\":\"8\"}]";
        // checkApps takes Base64 JSON of package and id pairs and calls back with the ids of the
        // installed ones, each followed by a comma: here only 7.
        b.checkApps(Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
        assertEquals("javascript:checkapps_callback('7,');", script());
        // getApps calls the named function with installed package names, each followed by a comma.
        b.getApps("gotApps");
        String s = script();
        assertTrue(s, s.startsWith("javascript:gotApps('") && s.contains("com.game.x,") && s.endsWith(",');"));
        a.getSharedPreferences("com.belritor.app1", 0).edit().putString("referrer", "utm_source=x&a=b").commit();
        b.getParam("referrer", "gotParam");
        b.getParam("missing", "gotParam");
        // runOneTask runs only the first posted callback, so the referrer result is read before
        // script() idles the rest and shows that a missing key gives an empty string.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The value is URI-encoded, so = and & become %3D and %26.
        assertEquals("javascript:gotParam('utm_source%3Dx%26a%3Db');", shadowOf(a.webView).getLastLoadedUrl());
        assertEquals("javascript:gotParam('');", script());
    }

    @Test
    public void showsPageDialogs() {
        // An alert with a link opens it on OK; with a null link, OK only closes the dialog.
        b.showAlert("Bonus", "You won", L);
        AlertDialog d = dialog();
        assertEquals("Bonus", shadowOf(d).getTitle().toString());
        assertEquals("You won", shadowOf(d).getMessage().toString());
        ok(d);
        view(L, next());
        b.showAlert("Note", "Saved", null);
        ok(dialog());
        assertNull(next());
        // The update dialog's Update button opens the given URL; an empty URL starts nothing.
        b.showUpdate("New version", "market://details?id=com.belritor.app1");
        d = dialog();
        assertEquals("Update", d.getButton(BUTTON_POSITIVE).getText().toString());
        ok(d);
        view("market://details?id=com.belritor.app1", next());
        b.showUpdate("New version", "");
        ok(dialog());
        assertNull(next());
    }

    private BrowserActivity browser(String url, String title) {
        b.loadInBrowser(url, title);
        return Robolectric.buildActivity(BrowserActivity.class, next()).setup().get();
    }

    private void share(String app) {
        b.share(app, "Join", "Earn", L, "R42", "http://www.offers.example/logo.png");
    }

    /**
     * Setting the bar inside the dialog before pressing OK is how the chosen number of stars
     * reaches the handler.
     */
    private void rate(int stars) {
        b.showRating();
        AlertDialog d = dialog();
        ((RatingBar) d.findViewById(R.id.rating_bar)).setRating(stars);
        ok(d);
    }

    private static void ok(AlertDialog d) {
        d.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that posted loadUrl calls have run before the last URL is read.
     */
    private String script() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private static Intent next() {
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private static void view(String url, Intent i) {
        assertEquals(ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Matches a substring on any line logged under the tag.
     */
    private static boolean has(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
