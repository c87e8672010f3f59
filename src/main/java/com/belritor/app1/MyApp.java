/*
 * Sets up process-wide services before any activity runs: a Branch auto instance, the analytics
 * tracker and the AWS mobile client with a PushStateLogger listener. Its static fields are shared
 * state across the app. They hold the tracker used for events, plus the MainActivity and
 * BrowserActivity instances, which each activity stores in its own onCreate.
 */
package com.belritor.app1;

import android.app.Application;
import android.util.Log;

import com.amazonaws.mobile.AWSMobileClient;
import com.amazonaws.mobile.push.PushManager;

public class MyApp extends Application {
    public static com.google.android.gms.analytics.Tracker tracker;
    public static MainActivity mainActivity;
    public static BrowserActivity browserActivity;

    static final String TAG = Application.class.getSimpleName();

    private void initServices() {
        // Initialize the AWS Mobile Client
        AWSMobileClient.initializeMobileClientIfNecessary(getApplicationContext());

        PushManager.setPushStateListener(new PushStateLogger(this));
    }

    /**
     * The method is synchronized and checks for null, so only the first call creates the tracker
     * and every later call returns that same instance.
     */
    synchronized public com.google.android.gms.analytics.Tracker getTracker() {
        if (tracker == null) {
            com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
        return tracker;
    }


    @Override
    public void onCreate() {
        Log.d(TAG, "Application.onCreate - Initializing application...");
        super.onCreate();

        // Initialize Branch
        io.branch.referral.Branch.getAutoInstance(getApplicationContext());

        // Initialize the Google Analytics SDK.
        getTracker();

        // Initialize the AWS SDK.
        initServices();

        Log.d(TAG, "Application.onCreate - Application initialized OK");
    }
}
