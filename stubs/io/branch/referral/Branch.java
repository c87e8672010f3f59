// Stand-in for the Branch deep-link SDK: there is no Branch server here. A session reports the
// opening link's query parameters; the identity and the events are kept and logged, each event
// with the device's hardware parameters (DeviceInfo).
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private final Context context;
    private String identity;

    private Branch(Context context) {
        this.context = context;
    }

    public static Branch getAutoInstance(Context context) {
        return getInstance(context);
    }

    // one for each application
    public static synchronized Branch getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    public void initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            // This is true for any hierarchical link here, while the real SDK sets it only when a
            // Branch link opened the app.
            params.put("+clicked_branch_link", data != null && data.isHierarchical());
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            listener.onInitFinished(params, new BranchError(e.getMessage()));
            return;
        }
        listener.onInitFinished(params, null);
    }

    public void setIdentity(String userId) {
        identity = userId;
        Log.i("Branch", "identity " + userId);
    }

    public void userCompletedAction(String event, JSONObject metadata) {
        JSONObject device = new JSONObject();
        DeviceInfo.getInstance(false, new SystemObserver(context)).updateRequestWithDeviceParams(device);
        Log.i("Branch", "event " + event + " " + metadata + " identity=" + identity + " device=" + device);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
