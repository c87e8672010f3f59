// Stand-in for the AWS Mobile Hub client that the Mobile Hub generates into an app: it holds the
// push manager.
package com.amazonaws.mobile;

import android.content.Context;

import com.amazonaws.mobile.push.PushManager;

public class AWSMobileClient {
    private static AWSMobileClient instance;
    private final Context context;
    private final PushManager pushManager;

    private AWSMobileClient(Context context) {
        this.context = context;
        pushManager = new PushManager(context);
    }

    // one client for each application
    public static synchronized void initializeMobileClientIfNecessary(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AWSMobileClient(context.getApplicationContext());
        }
    }

    public static AWSMobileClient defaultMobileClient() {
        return instance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
