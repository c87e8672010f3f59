package com.belritor.app1;

import org.json.JSONObject;

class FacebookGraphCallback implements com.facebook.ai {
    final FacebookLoginCallback loginCallback;

    FacebookGraphCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void a(JSONObject jsonObject, com.facebook.ar response) {
        try {
            String id = jsonObject.getString("id");
            jsonObject.put("photo_url", "https://graph.facebook.com/" + id + "/picture?type" + "=large&width=512");
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ProfilePicTask(loginCallback.activity, jsonObject).execute();
    }
}
