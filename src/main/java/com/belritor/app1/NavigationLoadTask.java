/*
 * Downloads the navigation description on a background thread and turns it into three parallel
 * arrays for the drawer menu. The response is a JSON object whose keys are item titles and whose
 * values are [url, icon] arrays, and the order names() returns becomes the menu order. The menu is
 * built on the UI thread by a posted NavigationBuildRunnable, so doInBackground returns only the
 * task itself.
 */
package com.belritor.app1;

import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.ApacheHttpClient;
import com.amazonaws.http.HttpRequest;

import java.io.InputStream;
import java.net.URI;

import org.json.JSONArray;
import org.json.JSONObject;

class NavigationLoadTask extends AsyncTask<Void, Void, NavigationLoadTask> {

    /**
     * Sent as the type query parameter of the request.
     */
    String type = null;
    final MainActivity activity;
    MainActivity mainActivity;

    public NavigationLoadTask(MainActivity activity,MainActivity mainActivity, String type) {
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.type = type;
    }


        protected NavigationLoadTask fetchNavigation(Void... params) {
            try {
                Log.d("LoadNavigation", "doInBackground");


                    ClientConfiguration clientConfiguration = new ClientConfiguration();
                    ApacheHttpClient httpClient = new ApacheHttpClient(clientConfiguration);
                    // type is appended without URL encoding; a value with a space makes the URI
                    // constructor throw, which ends in the catch below with no menu.
                    HttpRequest httpRequest = new HttpRequest("GET", new URI( "https://www.portal.example/app/navigation.php?type=" + this.type));
                    int i;
                    InputStream is = httpClient.execute(httpRequest).getContent();

                String responseStr= "";
                // Each byte read becomes one char of the response string.
                while((i=is.read())!=-1){
                    responseStr=responseStr + (char)i;
                }
                is.close();

                    Log.d("LoadNavigation", "Content="+responseStr);

                JSONObject jObject = new JSONObject(responseStr);
                JSONArray names = jObject.names();
                String[] navTitles = new String[names.length()];
                String[] navUrls = new String[names.length()];
                String[] navIcons = new String[names.length()];
                // For {"Home":["u","home"]}, index 0 gets title Home, url u and icon home; an
                // entry with fewer than two elements throws, and then no menu is built.
                for (i = 0; i < names.length(); i++) {
                    navTitles[i] = names.getString(i);                    //Title
                    navUrls[i] = jObject.getJSONArray(names.getString(i)).getString(0);   //Url
                    navIcons[i] = jObject.getJSONArray(names.getString(i)).getString(1);  //Icon
                }

                // build the navigation menu on the UI thread
                mainActivity.runOnUiThread(new NavigationBuildRunnable( this,navTitles,navUrls,navIcons));


                return this;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("LoadNavigation", e.toString());
                return this;
            }
        }

        @Override
        protected NavigationLoadTask doInBackground(Void... params) {
            return fetchNavigation(params);
        }
}
