/*
 * Starts the main activity's Google sign-in; WebAppInterface.authorizeGoogle posts it to the UI
 * thread after setting press state 2.
 */
package com.belritor.app1;

class GoogleAuthRunnable implements Runnable {
    final WebAppInterface webAppInterface;

    GoogleAuthRunnable(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    @Override
    public void run() {
        webAppInterface.activity.loginWithGoogle();
    }
}
