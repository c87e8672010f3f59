/*
 * Loads one navigation menu icon off the UI thread and sets it on the menu item at a given
 * position. The image is cached in app-private storage under a name taken from the URL's last path
 * segment, so later runs read the file instead of downloading. doInBackground downloads or reads
 * the cached file. onPostExecute, back on the UI thread, hands the Drawable to the builder's menu.
 */
package com.belritor.app1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.util.IOUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class MenuIconTask extends AsyncTask<String, Void, Drawable> {
    final NavigationMenuBuilder builder;
    Integer position = 0;

    public MenuIconTask(NavigationMenuBuilder builder, Integer pos) {
        this.builder = builder;
        this.position = pos;
    }

    protected Drawable downloadMenuIcon(String... urls) {
        String url = urls[0];
        // For a URL ending in /img/home.png the file is menu_home.png; two URLs ending in the same
        // name share one cached file.
        String filename = "menu_" + url.substring(url.lastIndexOf('/') + 1, url.length());

        File file = new File(MyApp.mainActivity.getFilesDir(), filename);
        if (!file.exists()) {
            try {
                Log.d("DownloadImageTask", "doInBackground" + " : " + this.position);
                try (InputStream input = new URL(url).openStream();
                     OutputStream outputStream = MyApp.mainActivity.openFileOutput(filename, Context.MODE_PRIVATE)) {
                    outputStream.write(IOUtils.toByteArray(input));
                }
            } catch (Exception e) {
                file.delete(); // no part of an icon stays, so the next start loads it again
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
        }

        // The path is read even after a failed download; when there is no readable file,
        // createFromPath yields null and the item's icon is set to null.
        return Drawable.createFromPath(MyApp.mainActivity.getFilesDir().getAbsolutePath() + "/" + filename);
    }

    protected void setMenuIcon(Drawable drawable) {
        Log.d("DownloadImageTask", "onPostExecute" + " : " + this.position);
        // position is the index the item got in NavigationMenuBuilder, where items are added in
        // array order.
        this.builder.menu.getItem(this.position).setIcon(drawable);
    }

    @Override
    protected Drawable doInBackground(String[] strings) {
        return downloadMenuIcon(strings);
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        setMenuIcon(drawable);
    }
}
