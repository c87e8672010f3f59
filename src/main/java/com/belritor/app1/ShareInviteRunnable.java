package com.belritor.app1;

class ShareInviteRunnable implements Runnable {
    final WebAppInterface webAppInterface;
    final String title;
    final String subject;
    final String body;
    final String link;
    final String extra;

    ShareInviteRunnable(WebAppInterface webAppInterface, String title, String subject, String body, String link, String extra) {
        this.webAppInterface = webAppInterface;
        this.title = title;
        this.subject = subject;
        this.body = body;
        this.link = link;
        this.extra = extra;
    }

    @Override
    public void run() {
        this.webAppInterface.activity.sendAppInvite(this.title, this.subject, this.body, this.link, this.extra);
    }
}
