/*
 * Carries a share request's values from the page's JavaScript thread to the UI thread, where it
 * calls the main activity's sendAppInvite. WebAppInterface.share creates it for app-invites,
 * passing the subtitle as text and the image URL as the logo link.
 */
package com.belritor.app1;

class ShareInviteRunnable implements Runnable {
    final WebAppInterface webAppInterface;
    final String title;
    final String text;
    final String link;
    final String referralCode;
    final String logoLink;

    ShareInviteRunnable(WebAppInterface webAppInterface, String title, String text, String link, String referralCode, String logoLink) {
        this.webAppInterface = webAppInterface;
        this.title = title;
        this.text = text;
        this.link = link;
        this.referralCode = referralCode;
        this.logoLink = logoLink;
    }

    @Override
    public void run() {
        this.webAppInterface.activity.sendAppInvite(this.title, this.text, this.link, this.referralCode, this.logoLink);
    }
}
