/*
 * Opens BrowserActivity from the owner's activity, passing the URL and title as the "url" and
 * "title" extras, which BrowserActivity has to read under those same keys.
 */
package com.belritor.app1;

import android.content.Intent;

class OpenBrowserTask implements Runnable {
    final WebAppInterface owner;
    final String url;
    final String title;

    OpenBrowserTask(WebAppInterface owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    public void run() {
        Intent intent = new Intent(owner.activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        owner.activity.startActivity(intent);
    }
}
