/*
 * Holds static helpers shared by the tests and the launcher. Every method acts on Robolectric's
 * single application, so installed packages, the network and stored settings set here last for the
 * rest of a test. startMain relies on connectWifi running first, and waitFor is how callers give
 * background threads time while main-thread tasks keep running.
 */
package com.belritor.app1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

// What Android does for the app in the tests: the device's id, a connected Wi-Fi network, the
// launcher's start, the main thread's queue and the page's calls on the "Android" interface.
final class Host {
    static final String ANDROID_ID = "5a1b2c3d4e5f6071";

    static void connectWifi() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the type name by reflection, because newInstance takes no name argument and the app
        // may read getTypeName.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    // The intent that the launcher starts the app with.
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    static MainActivity startMain(Intent intent) {
        connectWifi();
        // A null intent means a normal launcher start; setup runs the whole create-to-visible
        // lifecycle in one call.
        return Robolectric.buildActivity(MainActivity.class, intent == null ? launcher() : intent).setup().get();
    }

    // Installs an app, e.g. com.google.android.gms (Play services) or com.facebook.katana.
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // The object that the page calls as "Android".
    static WebAppInterface bridge(MainActivity activity) {
        return (WebAppInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    // Runs the main thread's queue until done, while background threads work (10 s at most).
    static void waitFor(BooleanSupplier done) {
        // Polls at most 200 times with a 50 ms sleep each, about 10 s in total, and stops early
        // once done is true; it never fails on timeout, so callers must assert the result
        // themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs tasks posted after the condition became true or during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
