/*
 * Sets balance as the title of the action_balance item, so the activity's menu must already hold
 * that item when this runs.
 */
package com.belritor.app1;

// Runnable to display balance in the activity.
class UpdateBalanceTitleTask implements Runnable {
    final WebAppInterface owner;
    final String balance;

    UpdateBalanceTitleTask(WebAppInterface owner, String balance) {
        this.owner = owner;
        this.balance = balance;
    }

    public void run() {
        owner.activity.menu.findItem(R.id.action_balance).setTitle(balance);
    }
}
