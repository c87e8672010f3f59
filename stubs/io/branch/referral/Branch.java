// Stand-in for the Branch deep-link SDK: there is no Branch server here. A session reports the
// opening link's query parameters; the identity and the events are kept and logged, each event
// with the device's hardware parameters (ae).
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

    // getAutoInstance
    public static Branch c(Context context) {
        return a(context);
    }

    // getInstance: one for each application
    public static synchronized Branch a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    // initSession
    public void a(q listener, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", data != null && data.isHierarchical());
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            listener.a(params, new w(e.getMessage()));
            return;
        }
        listener.a(params, null);
    }

    // setIdentity
    public void a(String userId) {
        identity = userId;
        Log.i("Branch", "identity " + userId);
    }

    // userCompletedAction
    public void a(String event, JSONObject metadata) {
        JSONObject device = new JSONObject();
        ae.a(false, new bd(context)).a(device);
        Log.i("Branch", "event " + event + " " + metadata + " identity=" + identity + " device=" + device);
    }
}
