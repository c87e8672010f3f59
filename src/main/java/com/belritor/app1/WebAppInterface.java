/*
 * Bridge object exposed to the page's JavaScript. Each @JavascriptInterface method runs on a
 * WebView background thread, so most of them post a runnable to the activity's UI thread instead
 * of touching views directly. Methods that answer the page build a javascript: URL into the shared
 * pendingScript field and post a task carrying this object to the WebView, so the reply reaches a
 * named callback function. Other methods start intents, dialogs, shares, ads and login flows, and
 * report share events to the analytics tracker.
 */
package com.belritor.app1;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.amazonaws.mobile.push.PushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebAppInterface {
    WebView webView;
    MainActivity activity;
    /**
     * Set just before each webView.post whose task receives this object; a second call before that
     * task runs overwrites the value.
     */
    String pendingScript;

    WebAppInterface(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Passes the page's value straight to setPressState; the auth and share methods here call it
     * with 2 before starting their flows.
     */
    @JavascriptInterface
    public void setActive(Integer onOrOff) {
        this.activity.setPressState(onOrOff);
    }

    @JavascriptInterface
    public void authorizeGoogle() {
        setActive(2);
        Log.e("AUTH", "authorizeGoogle");
        activity.runOnUiThread(new GoogleAuthRunnable(this));
    }

    @JavascriptInterface
    public void authorizeFacebook() {
        setActive(2);
        Log.e("AUTH", "authorizeFacebook");
        activity.runOnUiThread(new FacebookLoginTask(this));
    }

    @JavascriptInterface
    public void logout() {
        activity.runOnUiThread(new ShowLoggedOutProfileTask(this));
    }

    @JavascriptInterface
    public void startActivity(String url) {
        Log.d("startActivity", url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // When no installed app handles the URL, an alert is shown instead of letting
        // ActivityNotFoundException reach the bridge.
        try {
            activity.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            this.showAlert("Error Occured", "We are unable to complete your request.\nPlease make sure you have compatible app installed on your phone.", null);
        }
    }

    @JavascriptInterface
    public void startApp(String packageName) {
        Log.d("startActivity", packageName);
        Intent i = this.activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // null when the app is not installed
        if (i != null) activity.startActivity(i);
    }

    @JavascriptInterface
    public void loadExternalUrl(String url) {
        activity.runOnUiThread(new OpenExternalUrlTask(this, url));
    }

    @JavascriptInterface
    public void loadInMain(String url) {
        activity.runOnUiThread(new LoadMainUrlTask(this, url));
    }

    @JavascriptInterface
    public void getArn() {
        // Reads the subscription ARN that the push manager stored under the default topic's ARN in
        // its own preference file; with no subscription the empty default gives arnCallback('').
        String subscriptionArn = activity.getSharedPreferences(PushManager.class.getName(),Context.MODE_PRIVATE).getString(activity.pushManager.getDefaultTopic().getTopicArn(),"");
        // The value arrives percent-encoded, e.g. each colon of an ARN becomes %3A, so the
        // callback must decode it.
        pendingScript = "javascript:arnCallback('"+Uri.encode(subscriptionArn)+"');";
        // Posting to the WebView runs the reply on the UI thread, where WebView calls have to
        // happen.
        webView.post(new RefreshWebViewUrlTask(this));
    }

    @JavascriptInterface
    public void closeBrowser() {
        MyApp.browserActivity.finish();
    }

    @JavascriptInterface
    public void loadInBrowser(String url, String title) {
        activity.runOnUiThread(new OpenBrowserTask(this,url,title));
    }

    @JavascriptInterface
    public void facebookPage(String id) {
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is missing, which
            // sends the user to the web page in the catch; only the app path records the Like
            // event.
            this.activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+id)));

            MyApp.tracker.send(
                    new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                            .setCategory("Share")
                            .setAction("Facebook-Like")
                            .build()
            );


        } catch (Exception e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/" + id)));
        }
    }

    @JavascriptInterface
    public void facebookShare(String url) {
        setActive(2);
        Log.e("AUTH", "authorizeFacebook");
        activity.runOnUiThread(new FacebookShareLinkTask(this,url));
    }

    @JavascriptInterface
    public void facebookMessage(String title, String msg, String url) {
        setActive(2);
        Log.e("AUTH", "authorizeFacebook");
        activity.runOnUiThread(new FacebookShareContentTask(this,title,msg,url));
    }

    @JavascriptInterface
    public void share(String app, String title, String sub, String appLink, String referralCode, String imageUrl) {
        try {
            // The channel is chosen by exact name; any unknown name opens appLink as an external
            // URL.
            if (app.equals("app-invites")) {
                activity.runOnUiThread(new ShareInviteRunnable(this,title,sub,appLink,referralCode,imageUrl));
            } else if (app.equals("facebook-app-invites")) {
                activity.shareOnFacebook(appLink,referralCode,imageUrl);
            } else if (app.equals("whatsapp")) {
                // WhatsApp gets one encoded text parameter holding the title, subtitle and link
                // lines.
                loadExternalUrl("whatsapp://send?text=" + Uri.encode(title + "\n" + sub + "\nLink To Install App: " + appLink));
            } else if (app.equals("facebook")) {
                facebookShare(appLink);
            } else if (app.equals("sms")) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // An sms: URI with no number opens the messaging app with the body filled in and
                // the recipient left blank.
                sendIntent.setData(Uri.parse("sms:"));
                sendIntent.putExtra("sms_body", title + "\n" + sub + "\nLink To Install App: " + appLink);
                activity.startActivity(sendIntent);
            } else if (app.equals("apps")) {

                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);


                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sub + ".\nLink To Install App: " + appLink);
                // The chooser lets the user pick any app that accepts plain text, with the title
                // as subject.
                activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
            } else {
                this.loadExternalUrl(appLink);
            }
        } catch (Exception e) {

            // The alert names the channel, e.g. "make sure you have whatsapp installed".
            this.showAlert("Error Occured", "We are unable to process your request.\nPlease make sure you have " + app + " installed on your phone.", null);
        }

        // Sent on every call, whether or not the share worked, with the channel name as the
        // action.
        MyApp.tracker.send(

                new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Share")
                        .setAction(app)
                        .build()
        );
    }

    @JavascriptInterface
    public void showRating() {
        activity.runOnUiThread(new ShowRatingDialogTask(this));
    }

    @JavascriptInterface
    public void setUserID(String myId) {
        activity.runOnUiThread(new SetUserIdentityTask(this,myId));
    }

    @JavascriptInterface
    public void updateBalance(String amount) {
        activity.runOnUiThread(new UpdateBalanceTitleTask(this,amount));
    }

    @JavascriptInterface
    public void addBranchEvent(String eventName, String amount) {
        activity.runOnUiThread(new SendBranchEventTask(this,amount,eventName));
    }

    @JavascriptInterface
    public void copyToClipBoard(String label, String text) {

        try {
            // Before Honeycomb only the older text clipboard exists, and no toast is shown on that
            // path; any failure on either path is dropped silently.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(this.activity.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {

                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.activity.getSystemService(this.activity.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(label, text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this.activity.getApplicationContext(), "Copied To Clipboard.", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){}

    }

    @JavascriptInterface
    public void checkApps(String packageStrBase64) {
        try {

            // Input is Base64 of a JSON array such as [{"package":"p.one","id":"7"}]; if p.one is
            // installed, the page gets checkapps_callback('7,').
            byte[] data = Base64.decode(packageStrBase64, Base64.DEFAULT);
            String text = new String(data, "UTF-8");
            Log.d("checkApps", text);
            org.json.JSONArray json = new org.json.JSONArray(text);

            Map<String, String> packageArray = new HashMap<>();


            for (Integer i = 0; i < json.length(); i++) {
                // A repeated package name keeps the id of its last entry.
                packageArray.put(json.getJSONObject(i).getString("package"), json.getJSONObject(i).getString("id"));
            }

            List<ApplicationInfo> packages = this.activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            String inst = "";

            for (ApplicationInfo packageInfo : packages) {
                if (packageArray.containsKey(packageInfo.packageName)) {
                    // Ids are joined in installed-app order, each followed by a comma, and nothing
                    // is quoted.
                    inst += packageArray.get(packageInfo.packageName) + ",";
                }
            }

            pendingScript = "javascript:checkapps_callback('" + inst + "');";
            Log.d("checkApps", pendingScript);
            webView.post(new ReloadWebViewCurrentTask(this));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @JavascriptInterface
    public void getApps(String callback) {
        String inst = "";
        List<ApplicationInfo> packages = this.activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            inst += packageInfo.packageName + ",";
        }
        // callback is a function name from the page, placed into the script as it is; the reply
        // lists every installed package, e.g. cb('a.b,c.d,').
        pendingScript = "javascript:" + callback + "('" + inst + "');";

        webView.post(new ReloadWebViewUrlTask(this));
    }

    @JavascriptInterface
    public void getParam(String key, String callback) {
        // Uses the app's own preference file, the one ProfilePicTask writes; a missing key gives
        // an empty string, so the callback gets ''.
        String value = this.activity.getSharedPreferences("com.belritor.app1", Context.MODE_PRIVATE).getString(key, "");
        this.pendingScript = "javascript:" + callback + "('" + Uri.encode(value) + "');";
        webView.post(new ReloadWebViewLatestTask(this));
    }

    @JavascriptInterface
    public void loadInBG(String url) {
        activity.runOnUiThread(new LoadUrlTask(this,url));
    }

    @JavascriptInterface
    public void showUpdate(String text, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("App Update");
        builder.setMessage(text);
        // Only a positive button is set; the dialog can still be dismissed with back or an outside
        // tap.
        builder.setPositiveButton("Update", new OpenUrlDialogListener(this, url));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @JavascriptInterface
    public void setAppBarVisibility(boolean show) {
        setActive(2);
        Log.e("AUTH", "authorizeGoogle");
        activity.runOnUiThread(new ToggleAppBarTask(this,show));
    }

    @JavascriptInterface
    public void showInterstitialAd() {
        this.activity.runOnUiThread(new ShowInterstitialAdTask(this));
    }

    @JavascriptInterface
    public void showBannerAd() {
        // Posted to the browser activity, not the main one, so MyApp.browserActivity has to be set
        // when the page calls this.
        MyApp.browserActivity.runOnUiThread(new LoadAdTask(this));
    }

    @JavascriptInterface
    public void showAlert(String title, String text, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(text);
        // With a URL, OK opens it and Cancel does nothing; without one, a plain OK closes the
        // dialog, which is how startActivity and share report their errors.
        if (url != null) {
            builder.setPositiveButton("OK", new OpenUrlDialogListener(this, url)).setNegativeButton("Cancel", new NoOpWebAppDialogListener(this));
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        AlertDialog alert = builder.create();
        alert.show();
    }
}
