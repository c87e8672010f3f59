// Stand-in for the Facebook SDK's GraphRequest: there is no Graph API here, so the "me" request
// answers the requested fields that the login gave ("id" is the user id).
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Runs at once on the caller's thread and calls back before returning; the SDK's executeAsync
     * sends the request in the background.
     */
    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "").split(",")) {
                me.putOpt(field, "id".equals(field) ? accessToken.getUserId() : accessToken.login.get(field));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(me, new GraphResponse());
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
