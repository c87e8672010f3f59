/*
 * Runnable that calls showLoggedOutProfile on the owner's activity when run.
 */
package com.belritor.app1;

class ShowLoggedOutProfileTask implements Runnable {
    final WebAppInterface owner;

    ShowLoggedOutProfileTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.showLoggedOutProfile();
    }
}
