/*
 * Shows or hides the activity's support action bar to match visible, but acts only when the
 * current state differs, so a repeated call with the same value does nothing. With no support
 * action bar it only logs "null".
 */
package com.belritor.app1;

import android.util.Log;

class ToggleAppBarTask implements Runnable {
    final WebAppInterface owner;
    final boolean visible;

    ToggleAppBarTask(WebAppInterface owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    public void run() {
        if (this.owner.activity.getSupportActionBar() == null) {
            Log.d("setAppBarVisibility", "" + null);
        } else if (visible == false && owner.activity.getSupportActionBar().isShowing()) {
            Log.d("setAppBarVisibility", "" + visible);
            owner.activity.getSupportActionBar().hide();
        } else if (visible == true && !owner.activity.getSupportActionBar().isShowing()) {
            Log.d("setAppBarVisibility", "" + visible);
            owner.activity.getSupportActionBar().show();
        }
    }
}
