/*
 * Downloads the user's photo from the profile's photo_url into an app-private file named
 * profile_pic on a background thread. Then, on the UI thread, it saves the profile JSON to shared
 * preferences and asks the main activity to refresh its profile view. A failed download does not
 * stop the save and refresh.
 */
package com.belritor.app1;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.util.IOUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONObject;

class ProfilePicTask extends AsyncTask<Void, Void, Drawable> {

    final MainActivity activity;
    final String profilePicFileName;
    private JSONObject profile;

    ProfilePicTask(MainActivity activity, JSONObject profile) {
        this.activity = activity;
        this.profilePicFileName = "profile_pic";
        this.profile = profile;
    }

    protected Drawable downloadProfilePic(Void... params) {
        try {
            // getString throws JSONException when photo_url is missing; the catch below logs it,
            // and the method still tries to read the file.
            String photoUrl = this.profile.getString("photo_url");
            if (photoUrl == null) {
                return null;
            }
            try (InputStream input = new URL(photoUrl).openStream();
                 OutputStream outputStream = MyApp.mainActivity.openFileOutput("profile_pic", Context.MODE_PRIVATE)) {
                outputStream.write(IOUtils.toByteArray(input));
            }
        } catch (Exception e) {
            Log.e("Error", e.toString());
            e.printStackTrace();
        }

        // The file is read even when the download failed, so a file from an earlier run is
        // returned; with no file the result is null.
        return Drawable.createFromPath(activity.getFilesDir().getAbsolutePath() + "/profile_pic");
    }

    protected void onProfileLoaded(Drawable drawable) {
        try {
            // Stored under the key profile in the same preference file WebAppInterface.getParam
            // reads, so the page can fetch it with getParam("profile", cb).
            SharedPreferences.Editor editor = activity.getSharedPreferences("com.belritor.app1", Context.MODE_PRIVATE).edit();
            editor.putString("profile", this.profile.toString());
            editor.apply();

            // apply() writes to disk in the background, but reads in this process see the new
            // value at once.
            this.activity.updateProfileView(this.profile);
        } catch (Exception e) {
            Log.e("Error", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        return downloadProfilePic(params);
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        onProfileLoaded(drawable);
    }
}
