/*
 * Drives a secondary WebView for BrowserActivity. Store links go to an outside app, and a loading
 * holder is shown when a page starts and hidden when it finishes. On finish the action bar title
 * is set and a screen view is sent to the analytics tracker. The browser's loadingVisible flag is
 * shared by the two page callbacks, so the holder is hidden only once per load.
 */
package com.belritor.app1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserViewClient extends WebViewClient {
	final BrowserActivity browser;
	
	BrowserViewClient(BrowserActivity browser) {
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// Returning false lets the WebView load the URL itself; true is returned only after an
		// outside activity took a store link.
		boolean propagate = false;
		if (scheme.equals("market") || url.contains("play.google.com")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				((Activity) view.getContext()).startActivity(intent);
				propagate = true;
			} catch (ActivityNotFoundException e) {
				uri = Uri.parse(url);
				view.loadUrl("https://play.google.com/store/apps/"
						+ uri.getHost() + "?" + uri.getQuery());
				propagate = false;
			}
		} 
		return propagate;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			if(browser.loadingVisible) {
				browser.loadingVisible = false;
				View progressHolder = browser.findViewById(R.id.loading_progress_holder);
				progressHolder.setVisibility(View.GONE);
			}
			// Only URLs with a scheme separator update the title and send a hit; about:blank, for
			// example, has none.
			if(url.contains("://")) {
				browser.getSupportActionBar().setTitle("Back - "+view.getTitle());
				MyApp.tracker.setScreenName(view.getTitle());
				MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
			}
		} catch(Exception ex) {
			Log.d("onPageFinished",ex.toString());
		}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			browser.loadingVisible = true;
			View progressHolder = browser.findViewById(R.id.loading_progress_holder);
			progressHolder.setVisibility(View.VISIBLE);
		} catch(Exception ex) {
			Log.d("onPageStarted",ex.toString());
		}
	}
}
