/*
 * Robolectric tests that run MainActivity, PushListenerService, InstallReceiver and
 * ChatHeadService inside the simulated framework. They check what each leaves behind: the
 * WebView's last loaded URL, posted notifications, alert dialogs, log lines, shared preferences
 * and the navigation header. Helpers start the activity through Host, build push intents, run the
 * push service and fetch its single notification, and answer the login-failure dialog. Login tests
 * trigger Google or Facebook sign-in through Host.bridge, take the started activity-for-result and
 * feed a made-up result back into the activity. Results that come from background work are awaited
 * with Host.waitFor before asserting.
 */
package com.belritor.app1;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ReceiversAndLoginTest {
    /**
     * Message of the login-failure dialog; retries() requires the latest dialog to show exactly
     * this text.
     */
    static final String FAILED = "Sorry! Login failed. Would you like to try again?";

    // Started from the launcher, once the delayed init has sent setEndPointARN to the page.
    private static MainActivity start() {
        MainActivity a = Host.startMain(null);
        // Waiting here keeps that init load from arriving later and replacing the URL a test is
        // about to check, since url() only sees the most recent load.
        Host.waitFor(() -> url(a).startsWith("javascript:setEndPointARN("));
        return a;
    }

    private static String url(MainActivity a) {
        // Only the most recent load is kept, so each check on url() sees just the last loadUrl
        // call, whether a JavaScript call or a page.
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private static List<String> logs(String tag) {
        // Messages for one tag, in the order they were logged during this test.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static View header(MainActivity a) {
        // Header view 0 of the drawer's NavigationView, which holds the user name and profile
        // picture.
        return ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String userName(MainActivity a) {
        return ((TextView) header(a).findViewById(R.id.user_name)).getText().toString();
    }

    private static int picRes(MainActivity a) {
        // Resource id the header picture was created from; tests only compare it with
        // R.drawable.icon_64x64 to tell the default icon from a loaded photo.
        return shadowOf(((ImageView) header(a).findViewById(R.id.profile_pic)).getDrawable()).getCreatedFromResId();
    }

    private static Intent push(String... kv) {
        // A GCM receive intent with a fixed sender; kv alternates keys and values, so
        // push("title", "Bonus") adds title=Bonus, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "123");
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    private static Notification notify(MainActivity a, Intent i) {
        // Creates the service with the push intent and delivers it through startCommand with flags
        // 0 and start id 1.
        Robolectric.buildService(PushListenerService.class, i).create().startCommand(0, 1);
        // Runs work posted to the main thread, such as the dialog and the page call, before
        // anything is checked.
        shadowOf(getMainLooper()).idle();
        List<Notification> all = shadowOf((NotificationManager)
                a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification must exist, so a push that posts none or several fails here
        // rather than later.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static void tap(MainActivity a, Notification n) {
        // Delivers the PendingIntent's saved intent to the running activity through onNewIntent,
        // simulating a tap on the notification without launching a fresh activity.
        getInstrumentation().callActivityOnNewIntent(a, shadowOf(n.contentIntent).getSavedIntent());
    }

    private static void retries(MainActivity a, int requestCode) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The newest dialog must be the login-failure prompt; its positive button restarts
        // sign-in.
        assertEquals(FAILED, shadowOf(d).getMessage());
        d.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The retry must start sign-in again for a result with the same request code: 1 for
        // Google, 64206 for Facebook.
        assertEquals(requestCode, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pushShowsDialogNotificationAndTapLoadsUrl() {
        MainActivity a = start();
        // The url extra is percent-encoded, and ongoing and autocancel set to "1" ask for both
        // notification flags.
        Notification n = notify(a, push("message", "You earned 5", "title", "Bonus",
                "url", "http%3A%2F%2Fwww.offers.example%2Foffer%2Fview%2F7",
                "bigpicture", "https://www.portal.example/app/images/offers.png", "ongoing", "1", "autocancel", "1"));
        // The push itself leaves checkBalance as the last page call; the offer URL loads only on
        // tap.
        assertEquals("javascript:checkBalance();", url(a));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bonus", shadowOf(d).getTitle());
        assertEquals("You earned 5", shadowOf(d).getMessage());
        assertEquals("Bonus", shadowOf(n).getContentTitle());
        assertTrue(shadowOf(n).getBigPicture() != null);
        // Masking with both flags ignores any other bits the notification carries.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL,
                n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
        tap(a, n);
        assertEquals("http://www.offers.example/offer/view/7", url(a));
    }

    @Test
    public void plainPushHasDefaultsAndTapLoadsNothing() {
        MainActivity a = start();
        // No title or message extra: the text comes from the default extra and the dialog title
        // falls back to App Alert.
        Notification n = notify(a, push("default", "Hello", "bigpicture", "https://www.portal.example/app/images/none.png"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App Alert", shadowOf(d).getTitle());
        assertEquals("Hello", shadowOf(n).getContentText());
        // The none.png picture must yield no big picture, unlike offers.png in the test above.
        assertNull(shadowOf(n).getBigPicture());
        // Neither flag is set when ongoing and autocancel are absent.
        assertEquals(0, n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
        tap(a, n);
        // With no url extra the tap loads nothing new, so checkBalance is still the last URL.
        assertEquals("javascript:checkBalance();", url(a));
    }

    @Test
    public void deepLinkReportsBranchParams() {
        Host.startMain(new Intent("DEEPLINK", Uri.parse("app1://open?referral_id=42&offer=7")));
        // The referral_id from the deep link's query must reach the first BranchConfigTest log as
        // a JSON string pair, and an Analytics log must name the DEEPLINK action.
        assertTrue(logs("BranchConfigTest").get(0).contains("\"referral_id\":\"42\""));
        assertTrue(logs("Analytics").stream().anyMatch(m -> m.contains("action=DEEPLINK")));
    }

    @Test
    public void installReferrerSavedTakenAndPostedBack() {
        MainActivity a = Host.startMain(null);
        Context c = RuntimeEnvironment.getApplication();
        String ref = "utm_source=google&referral_id=77";
        // An empty referrer is not stored, so the preference stays null and only Started is logged
        // for it.
        new InstallReceiver().onReceive(c, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        assertNull(c.getSharedPreferences("com.belritor.app1", 0).getString("referrer", null));
        // A non-empty referrer is stored verbatim, and its referral_id, 77, lands on the running
        // activity.
        new InstallReceiver().onReceive(c, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ref));
        assertEquals(ref, c.getSharedPreferences("com.belritor.app1", 0).getString("referrer", null));
        assertEquals("77", a.referralId);
        // Referrer3 comes from work that finishes later, so wait for it before comparing the whole
        // log.
        Host.waitFor(() -> logs("InstallReceiver").contains("Referrer3: OK"));
        // Two Started lines, one per onReceive, then Referrer2 and Referrer3 only for the
        // non-empty referrer.
        assertEquals(List.of("Started", "Started", "Referrer2: " + ref, "Referrer3: OK"), logs("InstallReceiver"));
    }

    @Test
    public void parseQuery() throws Exception {
        // Values are URL-decoded (a%20b becomes a b) and only the first = splits, so x=y=z gives
        // key x and value y=z; the expected toString keeps the keys in input order.
        Map<?, ?> p = InstallReceiver.parseQuery("utm_source=a%20b&referral_id=7&x=y=z");
        assertEquals("{utm_source=a b, referral_id=7, x=y=z}", p.toString());
    }

    @Test
    public void packageAddedTellsThePage() {
        MainActivity a = Host.startMain(null);
        // The package name comes from the package: URI of ACTION_PACKAGE_ADDED.
        new InstallReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // The page gets offer_added with the encoded package name; the expected argument includes
        // its trailing newline, which must match exactly.
        assertEquals("javascript:offer_added('Y29tLmV4YW1wbGUuZ2FtZQ==\n')", url(a));
    }

    /**
     * Content provider that answers every query with one row whose aid column holds aid-123,
     * whatever the arguments; writes change nothing and return null or 0. attributionIdPostedBack
     * registers it at the Facebook attribution authority so the app finds an attribution id.
     */
    public static class Aid extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"aid"});
            c.addRow(new Object[]{"aid-123"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void attributionIdPostedBack() {
        // Registered before startMain so the attribution lookup made during start finds it.
        Robolectric.setupContentProvider(Aid.class, "com.facebook.katana.provider.AttributionIdProvider");
        Host.startMain(null);
        // FB PIXEL FINISHOK marks the end of that work; after it, the FB PIXEL tag must hold
        // exactly one line, with the id from Aid.
        Host.waitFor(() -> logs("InstallReceiver").contains("FB PIXEL FINISHOK"));
        assertEquals(List.of("attributionId: aid-123"), logs("FB PIXEL"));
        assertEquals(List.of("FB PIXEL FINISHOK"), logs("InstallReceiver"));
    }

    @Test
    public void googleLoginLoadsAuthUrlAndShowsProfile() {
        MainActivity a = start();
        // A referral id with a space checks encoding: it must appear as R%2042 in the auth URL.
        a.referralId = "R 42";
        Host.bridge(a).authorizeGoogle();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Google sign-in uses request code 1.
        assertEquals(1, r.requestCode);
        Bundle acct = new Bundle();
        acct.putString("email", "ann@mail.example");
        acct.putString("displayName", "Ann");
        acct.putString("photoUrl", "https://www.portal.example/app/images/invite.png");
        acct.putString("serverAuthCode", "4/abc");
        shadowOf(a).receiveResult(r.intent, RESULT_OK, new Intent().putExtra("googleSignInAccount", acct));
        // The URL carries the referral id percent-encoded and serverAuthCode, 4/abc, unchanged as
        // the code parameter.
        assertEquals("https://www.offers.example/auth_oa2/session/google?&referral_id=R%2042&code=4/abc", url(a));
        // The header updates after background work, so wait for it before comparing the full text.
        Host.waitFor(() -> userName(a).startsWith("Ann"));
        assertEquals("Ann\nann@mail.example", userName(a));
        // The profile is saved in the com.belritor.app1 preferences, which
        // logoutShowsLoggedOutHeader shows are read at start.
        assertTrue(a.getSharedPreferences("com.belritor.app1", 0).getString("profile", "").contains("ann@mail.example"));
        // A photoUrl must replace the default icon.
        assertTrue(picRes(a) != R.drawable.icon_64x64);
    }

    @Test
    public void googleCancelAndFailureOfferRetry() {
        MainActivity a = start();
        // First a cancelled sign-in with no data, then RESULT_OK carrying status 12500; both must
        // end in the failure dialog.
        for (Intent data : new Intent[]{null, new Intent().putExtra("status", 12500)}) {
            Host.bridge(a).authorizeGoogle();
            IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(r.intent, data == null ? RESULT_CANCELED : RESULT_OK, data);
            retries(a, 1);
        }
    }

    @Test
    public void facebookLoginLoadsAuthUrlAndShowsProfile() {
        MainActivity a = start();
        a.referralId = "R 42";
        Host.bridge(a).authorizeFacebook();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // 64206 is LoginManager.REQUEST_CODE, which CallbackManager checks before handling the
        // result.
        assertEquals(64206, r.requestCode);
        // These extras become the AccessToken; name and email are later answered by the me request
        // from the same extras.
        shadowOf(a).receiveResult(r.intent, RESULT_OK, new Intent().putExtra("access_token", "EAAtok")
                .putExtra("user_id", "1001").putExtra("name", "Bob").putExtra("email", "bob@mail.example"));
        // The Facebook URL has its own host and a token=1 parameter, with the access token as
        // code.
        assertEquals("https://www.app.example/auth_oa2/session/facebook?token=1&referral_id=R%2042&code=EAAtok", url(a));
        Host.waitFor(() -> userName(a).startsWith("Bob"));
        assertEquals("Bob\nbob@mail.example", userName(a));
        // The id field comes from user_id, 1001.
        assertTrue(a.getSharedPreferences("com.belritor.app1", 0).getString("profile", "").contains("\"id\":\"1001\""));
    }

    @Test
    public void facebookCancelAndErrorOfferRetry() {
        MainActivity a = start();
        // Null data ends in onCancel and an error extra in onError; both must offer a retry with
        // request code 64206.
        for (Intent data : new Intent[]{null, new Intent().putExtra("error", "denied")}) {
            Host.bridge(a).authorizeFacebook();
            IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(r.intent, RESULT_CANCELED, data);
            retries(a, 64206);
        }
    }

    @Test
    public void logoutShowsLoggedOutHeader() {
        // A profile is written before start so the header is filled from preferences at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belritor.app1", 0).edit()
                .putString("profile", "{\"name\":\"Ann\"}").commit();
        MainActivity a = Host.startMain(null);
        assertEquals("Ann", userName(a));
        Host.bridge(a).logout();
        // After logout the header shows the prompt with an empty second line, and the icon returns
        // to the default.
        assertEquals("Please, login.\n", userName(a));
        assertEquals(R.drawable.icon_64x64, picRes(a));
    }

    @Test
    public void chatHeadFloatsMovesAndOpensMain() {
        ChatHeadService s = Robolectric.buildService(ChatHeadService.class).create().get();
        WindowManager wm = (WindowManager) s.getSystemService(Context.WINDOW_SERVICE);
        // Creating the service must add its chat head view as the only window view.
        assertEquals(Collections.singletonList(s.chatHeadView), ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        // Down at (10,110), then a move to (40,160): a drag of 30 right and 50 down, which must
        // put the head at x 30, y 150.
        s.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 110, 0));
        s.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 40, 160, 0));
        assertEquals(30, s.layoutParams.x);
        assertEquals(150, s.layoutParams.y);
        s.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 40, 160, 0));
        // Releasing after a drag opens nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A second touch that moves 1 pixel each way within 5 ms counts as a tap and must start
        // MainActivity.
        s.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 40, 160, 0));
        s.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(0, 25, MotionEvent.ACTION_UP, 41, 161, 0));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
    }
}
