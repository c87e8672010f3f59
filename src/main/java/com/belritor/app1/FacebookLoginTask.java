/*
 * Holds only the WebAppInterface owner and reads its activity field each time it runs.
 */
package com.belritor.app1;

/** Runnable to initiate a Facebook login flow. */
class FacebookLoginTask implements Runnable {
    final WebAppInterface owner;

    FacebookLoginTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.loginWithFacebook();
    }
}
