/*
 * Shows one web page, taken from the launching intent's "url" extra, under a toolbar with an up
 * button and an optional title from the "title" extra. onCreate records this instance in
 * MyApp.browserActivity and enables JavaScript. It also exposes a WebAppInterface as "Android",
 * but builds it with MyApp.mainActivity rather than this activity, so page script here is wired to
 * the main screen.
 */
package com.belritor.app1;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BrowserActivity extends AppCompatActivity {
    Boolean loadingVisible = false;
    String currentUrl="";

    /**
     * Requests a banner for the adView in the current layout, so it only works after onCreate has
     * called setContentView.
     */
    public void loadAd(){
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.browserActivity = this;
        setContentView(R.layout.browser_activity);

        Toolbar myToolbar = findViewById(R.id.toolbar_offer_details);
        setSupportActionBar(myToolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        if(getIntent().getStringExtra("title")!=null){
            ab.setTitle(getIntent().getStringExtra("title"));
        }

        WebView webview = findViewById(R.id.webViewOffer);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String ua = webSettings.getUserAgentString();
        // The user agent becomes the default string plus "/", the app name and "/Browser".
        // MainActivity appends only the app name, so the two screens send distinguishable user
        // agents.
        webSettings.setUserAgentString(ua + "/" + getString(R.string.app_name)+"/Browser");

        webview.setWebViewClient(new BrowserViewClient(this));
        webview.addJavascriptInterface(new WebAppInterface(MyApp.mainActivity, webview), "Android");
        webview.setWebChromeClient(new WebChromeClient());

        // currentUrl keeps the address that was loaded, taken unchanged from the "url" extra.
        currentUrl = getIntent().getStringExtra("url");
        webview.loadUrl(currentUrl);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
