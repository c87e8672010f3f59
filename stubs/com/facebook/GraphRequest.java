// Stand-in for the Facebook SDK's GraphRequest: there is no Graph API here, so the "me" request
// answers the requested fields that the login gave ("id" is the user id).
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final ai callback;
    private Bundle parameters = new Bundle();

    GraphRequest(AccessToken accessToken, ai callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    // newMeRequest
    public static GraphRequest a(AccessToken accessToken, ai callback) {
        return new GraphRequest(accessToken, callback);
    }

    // setParameters
    public void a(Bundle parameters) {
        this.parameters = parameters;
    }

    // executeAsync
    public void j() {
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "").split(",")) {
                me.putOpt(field, "id".equals(field) ? accessToken.c() : accessToken.login.get(field));
            }
        } catch (JSONException e) {
            throw new p(e.getMessage());
        }
        callback.a(me, new ar());
    }
}
