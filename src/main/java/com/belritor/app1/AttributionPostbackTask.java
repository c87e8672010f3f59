/*
 * Sends one GET postback to the app's tracking server on a background thread, reporting an
 * attribution id. The id must be the first argument to execute. doInBackground casts it to String
 * and hands it to sendFbPixelPostback, which returns the task itself as the background result.
 */
package com.belritor.app1;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.ApacheHttpClient;
import com.amazonaws.http.HttpRequest;

import java.net.URI;

/**
 * Background Task to send an attribution to Facebook portal: 1. To attribute a sale to facebook ad.
 */
class AttributionPostbackTask extends AsyncTask {

    Context context;

    public AttributionPostbackTask(Context context) {
        this.context = context;
    }

    protected AttributionPostbackTask sendFbPixelPostback(String... params) {
        try {
            // Null or empty ids send nothing. Any exception, including a malformed URI or a
            // network error, is only logged, so the caller never learns whether the request went
            // through.
            if (params[0] != null && !params[0].equals("")) {
                Log.d("FB PIXEL", "attributionId: " + params[0]);
                URI uri = new URI("https://www.app.example/track/fb_postback/?attr_id=" + params[0]);
                ClientConfiguration config = new ClientConfiguration();
                ApacheHttpClient client = new ApacheHttpClient(config);
                Log.d("InstallReceiver", "FB PIXEL FINISH" + client.execute(new HttpRequest("GET", uri)).getStatusText());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("InstallReceiver", ex.toString());
        }
        return this;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A first argument that is not a String throws a ClassCastException here, outside the try
        // block in sendFbPixelPostback.
        return sendFbPixelPostback((String) params[0]);
    }
}
