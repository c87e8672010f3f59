/*
 * Drives the main web view's page lifecycle. onPageStarted shows the progress holder and, for URLs
 * carrying "code=", sets a flag so the next finished page passes the push endpoint ARN to the page
 * script. onPageFinished hides the holder and restores the action bar. On the first page only, it
 * also slides the splash away, passes the advertising ID and sends campaign data. Every finished
 * page records an analytics screen view. shouldOverrideUrlLoading keeps only the app's own domain
 * inside the web view.
 */
package com.belritor.app1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadWebViewClient extends WebViewClient {
    final MainActivity activity;

    PageLoadWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The action bar stays hidden on offer-view and login pages and is shown again after any
        // other page finishes.
        if (!url.contains("/offer/view/") && !url.contains("/user/login") && !activity.getSupportActionBar().isShowing()) {
            Log.d("onPageFinished", "getSupportActionBar show");
            activity.getSupportActionBar().show();
        }
        if (activity.loadingVisible) {
            activity.loadingVisible = false;
            activity.findViewById(R.id.loading_progress_holder).setVisibility(View.GONE);
        }
        // initialPageLoaded makes this block run only once while the flag stays true. Later pages
        // skip the splash, the advertising ID and the campaign hit.
        if (!activity.initialPageLoaded) {
            activity.initialPageLoaded = true;
            Log.d(activity.TAG, "Page Loaded.");
            // View.animate needs API 12, so older versions hide the splash at once instead of
            // animating it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                View splashScreen = activity.findViewById(R.id.splashLayout);
                splashScreen.setVisibility(View.VISIBLE);
                // Slide the splash screen out of view
                splashScreen.animate().translationY(splashScreen.getHeight()).setListener(
                        new SplashFadeListener(this));
            } else {
                activity.findViewById(R.id.splashLayout).setVisibility(View.GONE);
            }
            // If AdvertisingIdTask has not finished by now, advertisingId is still null and this
            // block never passes it to the page.
            if (activity.advertisingId != null) {
               activity.webView.loadUrl("javascript:set_gaid('" + activity.advertisingId + "')");
            }
            // Send referrer params to Google Analytics
            if (activity.referrer != null && activity.referrer.contains("utm")) {
                MyApp.tracker.send(
                        new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()
                                .setCampaignParamsFromUrl(activity.referrer)
                                .build());
            }
        }
        // The flag is cleared before the script runs, so the ARN is sent once per flagged load.
        if (activity.sendEndpointArn) {
            activity.sendEndpointArn = false;
            activity.webView.loadUrl("javascript:setEndPointARN('" + activity.pushManager.getEndpointArn() + "')");
        }
        // The screen name is taken from the page title, so two pages with the same title are
        // counted as the same screen.
        MyApp.tracker.setScreenName(view.getTitle());
        MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // The flag is consumed by the next onPageFinished, whichever page that turns out to be.
        if (url.contains("code=")) {
            activity.sendEndpointArn = true;
        }
        activity.loadingVisible = true;
        activity.findViewById(R.id.loading_progress_holder).setVisibility(View.VISIBLE);
        // navigatedAfterLoad turns true on the first navigation after the initial page, and
        // nothing here sets it back.
        if (activity.initialPageLoaded && !activity.navigatedAfterLoad) {
            activity.navigatedAfterLoad = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Open external links in their native intents
        Uri uri = Uri.parse(url);
        // Only manage links to current domain in webview
        if (uri.getHost() == null || !uri.getHost().matches("(.*\\.)?app\\.example")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app opens this link: it stays unopened
            }
            return true;
        }
        return false;
    }
}
