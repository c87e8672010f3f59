/*
 * Runnable that calls showRatingDialog on the owner's activity when run.
 */
package com.belritor.app1;

class ShowRatingDialogTask implements Runnable {
    final WebAppInterface owner;

    ShowRatingDialogTask(WebAppInterface owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.showRatingDialog();
    }
}
