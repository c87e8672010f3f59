// Stand-in for Google Play services' GoogleApiClient: it keeps the APIs it was built with and
// reports a connection failure when Play services are missing from the device.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
    public final Map<Api, Object> apis;

    GoogleApiClient(Map<Api, Object> apis) {
        this.apis = apis;
    }

    /**
     * This is empty here, while the real one stops the activity from managing the client.
     */
    public void stopAutoManage(FragmentActivity activity) {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final Map<Api, Object> apis = new HashMap<>();
        private OnConnectionFailedListener failureListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener failureListener) {
            this.failureListener = failureListener;
            return this;
        }

        public Builder addApi(Api api, Object options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            if (errorCode != 0 && failureListener != null) {
                // The failure is reported inside build(), while the real client reports it later,
                // after trying to connect.
                failureListener.onConnectionFailed(new ConnectionResult(errorCode));
            }
            return new GoogleApiClient(apis);
        }
    }
}
