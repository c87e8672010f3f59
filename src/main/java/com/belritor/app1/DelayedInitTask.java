/*
 * Waits one second, then starts the activity's push and service setup on the thread that runs it.
 */
package com.belritor.app1;

class DelayedInitTask implements Runnable {
    final MainActivity activity;
    DelayedInitTask(MainActivity activity){
        this.activity = activity;
    }
    public void run() {
        try {
            // If this sleep is interrupted, the catch below skips the setup call entirely.
            Thread.sleep(1000);
            activity.initPushAndServices();

        } catch (InterruptedException e) {
            // ignoring
        }

    }
}
