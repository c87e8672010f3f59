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
        if (this.owner.activity.h() == null) {
            Log.d("setAppBarVisibility", "" + null);
        } else if (visible == false && owner.activity.h().d()) {
            Log.d("setAppBarVisibility", "" + visible);
            owner.activity.h().c();
        } else if (visible == true && !owner.activity.h().d()) {
            Log.d("setAppBarVisibility", "" + visible);
            owner.activity.h().b();
        }
    }
}
