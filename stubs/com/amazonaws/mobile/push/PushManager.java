// Stand-in for the AWS Mobile Hub's push manager: there is no SNS here. Registering gives the device
// an endpoint ARN made from its ANDROID_ID; a subscription ARN is kept in the SharedPreferences named
// after this class, under the topic's ARN.
package com.amazonaws.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class PushManager {
    static final String SNS_ARN = "arn:aws:sns:us-east-1:000000000000:";

    public interface PushStateListener {
        // onPushStateChange
        void a(PushManager pushManager, boolean enabled);
    }

    private static PushStateListener stateListener;
    private final Context context;
    private final SharedPreferences preferences;
    private String endpointArn;

    public PushManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PushManager.class.getName(), Context.MODE_PRIVATE);
    }

    // setPushStateListener
    public static void a(PushStateListener listener) {
        stateListener = listener;
    }

    // registerDevice
    public void a() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        endpointArn = SNS_ARN + "endpoint/GCM/" + context.getPackageName() + "/" + androidId;
    }

    // isRegistered
    public boolean b() {
        return endpointArn != null;
    }

    // setPushEnabled
    public void a(boolean enabled) {
        if (stateListener != null) {
            stateListener.a(this, enabled);
        }
    }

    // getEndpointArn
    public String c() {
        return endpointArn;
    }

    // getDefaultTopic
    public SnsTopic d() {
        return new SnsTopic(SNS_ARN + context.getPackageName().replace('.', '_') + "_alldevices");
    }

    // subscribeToTopic
    public void a(SnsTopic topic) {
        String subscriptionArn = topic.a() + ":" + UUID.nameUUIDFromBytes(endpointArn.getBytes());
        preferences.edit().putString(topic.a(), subscriptionArn).apply();
    }
}
