/*
 * Shows a progress holder and a "Loading..." toast while a page loads, hides the holder when the
 * page finishes, and sends market links to the store app. The activity's loadingVisible flag,
 * which PageLoadWebViewClient also uses, records whether the holder is showing, so onPageFinished
 * hides it only once per load.
 */
package com.belritor.app1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class MainWebViewClient extends WebViewClient {
    final MainActivity activity;

    MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag check avoids redundant view lookups when the holder is already hidden.
        if (activity.loadingVisible) {
            activity.loadingVisible = false;
            activity.findViewById(R.id.loading_progress_holder).setVisibility(View.GONE);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingVisible = true;
        activity.findViewById(R.id.loading_progress_holder).setVisibility(View.VISIBLE);
        Toast.makeText(activity.getApplicationContext(), "Loading...", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Uri.parse(url).getScheme().equals("market")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Activity host = (Activity) view.getContext();
                host.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse(url);
                view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                return false;
            }
        }
        return false;
    }
}
