// Stand-in for the Facebook SDK's GraphRequest.GraphJSONObjectCallback.
package com.facebook;

import org.json.JSONObject;

public interface ai {
    // onCompleted
    void a(JSONObject object, ar response);
}
