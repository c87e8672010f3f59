/*
 * Receives push messages through GCM, rebroadcasts each one inside the app, and posts a system
 * notification built from the message bundle. The text comes from the message key or else default,
 * and the title from title or else a fixed fallback. The optional keys bigpicture, ongoing and
 * autocancel change the notification's style and behavior. Tapping the notification reopens
 * MainActivity with the bundle attached, and when a main activity is set the page is told to run
 * checkBalance().
 */
package com.belritor.app1;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class PushListenerService extends GcmListenerService {


    private static final String TAG = PushListenerService.class.getSimpleName();


    //called to create the notification and show it in notification bar
    private void showNotification(String message, String title, Bundle data) {
        try {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Uses the same sns-notification action string as the local broadcast below.
            notificationIntent.setAction("sns-notification");
            notificationIntent.putExtra("data", data);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers
            // the intent to it instead of starting another copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The current time in milliseconds, cast to int, is the request code, so each
            // notification gets its own PendingIntent; with one shared code, FLAG_UPDATE_CURRENT
            // would replace the data extras of earlier notifications.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Sound is the bundled raw resource addressed through an android.resource URI,
            // vibration uses the device default, and the light blinks 1000 ms on and 3000 ms off.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.push)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getBaseContext().getResources(),
                            R.mipmap.push))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mysound))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setLights(255, 1000, 3000)
                    .setContentIntent(pendingIntent);
            if (data.containsKey("bigpicture")) {
                try {
                    // The picture is fetched synchronously; GcmListenerService calls
                    // onMessageReceived on a background thread, so network access is allowed here.
                    HttpURLConnection connection = (HttpURLConnection) new URL(data.getString("bigpicture")).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap bmp = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                    NotificationCompat.BigPictureStyle bs = new NotificationCompat.BigPictureStyle();
                    bs.bigPicture(bmp);
                    mBuilder.setStyle(bs);
                } catch (Exception e) {
                    // the notification shows without its picture
                    e.printStackTrace();
                }
            }
            // Only the exact string "1" turns these on; a missing key or any other value leaves
            // the builder defaults.
            if (data.containsKey("ongoing") && data.getString("ongoing").equals("1")) {
                mBuilder.setOngoing(true);
            }
            if (data.containsKey("autocancel") && data.getString("autocancel").equals("1")) {
                mBuilder.setAutoCancel(true);
            }

            // nextInt(8999) + 1000 gives ids from 1000 to 9998, so notifications usually stack; a
            // repeated id replaces the earlier notification.
            int mNotificationId = new Random().nextInt(8999) + 1000;
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.notify(mNotificationId, mBuilder.build());
            // When no main activity is set, the balance check is skipped.
            if (MyApp.mainActivity != null) {
                MyApp.mainActivity.runOnUiThread(new CheckBalanceRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }//void showNotification


    // Broadcasts the received message locally within the app
    private void broadcastToApp(String from, Bundle data) {

        // The broadcast stays inside this app's process; a receiver registered for
        // sns-notification gets the sender and the raw bundle.
        Intent intent = new Intent("sns-notification");
        intent.putExtra("from", from);
        intent.putExtra("data", data);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * A bundle with message=Hi gives Hi, one with only default=Hi also gives Hi, and with neither
     * key Bundle.getString returns null.
     */
    public static String getMessageText(Bundle data) {
        if (data.containsKey("message")) {
            return data.getString("message");
        } else {
            return data.getString("default");
        }
    }

    public static String getTitleText(Bundle data) {
        if (data.containsKey("title")) {
            return data.getString("title");
        } else {
            return "App Alert";
        }
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = getMessageText(data);
        String title = getTitleText(data);
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        // The broadcast goes out before the notification is built, so the app still hears of the
        // message if building the notification fails.
        broadcastToApp(from, data);
        showNotification(message, title, data);
    }

}
