/*
 * Handles two broadcasts. A package being added is reported to the main page's script as the
 * Base64 form of the package name. The Play Store install referrer is stored in shared
 * preferences, copied into MainActivity along with any referral_id query parameter, posted through
 * InstallPostbackTask and then passed on to Branch's InstallListener. Both branches run inside one
 * try block, so any exception is only logged.
 */
package com.belritor.app1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import io.branch.referral.InstallListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallReceiver extends BroadcastReceiver {
    private static final Integer facebookAppId = R.string.facebook_app_id;

    public static Boolean referrerReceived = false;

    // parse the url query parameters into a map
    public static Map parseQuery(String query) throws UnsupportedEncodingException {
        // Splits on "&" and URL-decodes both sides of the first "=", so values may themselves
        // contain "=". Pairs without "=" are dropped. A repeated key overwrites the earlier value
        // but keeps its first position. Example: "a=1&b&c=x%3Dy" gives {a=1, c=x=y}.
        Map params = new LinkedHashMap<>();
        String[] parsedParams = query.split("&");
        for (String parsedParam : parsedParams) {
            int equalIndex = parsedParam.indexOf("=");
            if (equalIndex < 0) continue; // a parameter without a value
            params.put(
                    URLDecoder.decode(parsedParam.substring(0, equalIndex), "UTF-8"),
                    URLDecoder.decode(parsedParam.substring(equalIndex + 1), "UTF-8")
            );
        }
        return params;
    }

    /**
     * For a package-added broadcast the data URI looks like "package:com.x.y", so the
     * scheme-specific part is the bare package name. With no data it returns null.
     */
    String getPackageFromIntent(Intent intent){
        Uri data = intent.getData();
        return (data != null) ? data.getSchemeSpecificPart() : null;

    }

    public void saveReferrer(String referrer, Context context) {
        // MainActivity.onCreate reads "referrer" back from this same preference file when its own
        // field is still empty.
        SharedPreferences prefs = context.getSharedPreferences("com.belritor.app1", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referrer", referrer);
        editor.apply();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        String action = intent.getAction();

        try {
            if ( Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                Log.d("InstallReceiver", "PACKAGE_ADDED="+getPackageFromIntent(intent));
                MyApp.mainActivity.webView.loadUrl("javascript:offer_added('"+ Base64.encodeToString(getPackageFromIntent(intent).getBytes(), Base64.DEFAULT) + "')");
            }

            if ( "com.android.vending.INSTALL_REFERRER".equals(action)) {
                Log.d("InstallReceiver", "Started");
                // The flag is set as soon as a referrer broadcast arrives, before the extra is
                // checked, so it is true even when the referrer is empty.
                referrerReceived = true;

                String referrer = intent.getExtras().getString("referrer");
                if(referrer!=null && !referrer.isEmpty()) {
                    saveReferrer(referrer, context);

                    if (MyApp.mainActivity != null) {
                        MyApp.mainActivity.referrer = referrer;

                        Map params = parseQuery(referrer);
                        if (params.containsKey("referral_id")) {
                            MyApp.mainActivity.referralId = (String) params.get("referral_id");
                        }
                    }

                    // Handle the referrer in the background
                    new InstallPostbackTask(this, context).execute(referrer);
                }

                // Branch receives every referrer broadcast, including those with an empty
                // referrer.
                new InstallListener().onReceive(context, intent);
            }
        } catch(Exception e){
            e.printStackTrace();
            Log.d("InstallReceiver", e.toString());
        }
    }

}
