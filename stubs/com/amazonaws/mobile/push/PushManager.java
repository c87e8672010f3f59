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
        void onPushStateChange(PushManager pushManager, boolean enabled);
    }

    private static PushStateListener stateListener;
    private final Context context;
    private final SharedPreferences preferences;
    private String endpointArn;

    public PushManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PushManager.class.getName(), Context.MODE_PRIVATE);
    }

    public static void setPushStateListener(PushStateListener listener) {
        stateListener = listener;
    }

    public void registerDevice() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        endpointArn = SNS_ARN + "endpoint/GCM/" + context.getPackageName() + "/" + androidId;
    }

    public boolean isRegistered() {
        return endpointArn != null;
    }

    public void setPushEnabled(boolean enabled) {
        if (stateListener != null) {
            stateListener.onPushStateChange(this, enabled);
        }
    }

    public String getEndpointArn() {
        return endpointArn;
    }

    public SnsTopic getDefaultTopic() {
        return new SnsTopic(SNS_ARN + context.getPackageName().replace('.', '_') + "_alldevices");
    }

    public void subscribeToTopic(SnsTopic topic) {
        // The subscription ARN is a name-based UUID of the endpoint ARN, so repeated calls store
        // the same value, where SNS would return its own subscription ARN.
        String subscriptionArn = topic.getTopicArn() + ":" + UUID.nameUUIDFromBytes(endpointArn.getBytes());
        preferences.edit().putString(topic.getTopicArn(), subscriptionArn).apply();
    }
}
