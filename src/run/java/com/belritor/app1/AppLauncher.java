/*
 * Captures the first loaded URL right after create, then runs the rest of the lifecycle and blocks
 * in Host.waitFor until push setup, the drawer menu and the cached icon files are all present. It
 * then prints the toolbar title, that URL, each drawer entry with its icon state, the header name
 * and the push endpoint.
 */
package com.belritor.app1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The launcher of "./app.sh run": Robolectric plays Android's part (a device with Wi-Fi, MyApp and
// then MainActivity from the manifest's launcher intent); once the background work is done, it prints
// what the main screen holds.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() {
        Host.connectWifi();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, Host.launcher()).create();
        MainActivity activity = controller.get();
        // Read right after create, before start and resume, so this is the first page the activity
        // loaded; later loads do not change the value that gets printed.
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        controller.start().postCreate(null).resume().visible();
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        File files = activity.getFilesDir();
        // Waits until pushManager is assigned, the drawer has entries, and at least one menu_ file
        // per entry exists in the files directory; after about 10 s the wait gives up and the
        // printout shows whatever state is reached.
        Host.waitFor(() -> activity.pushManager != null && drawer.size() > 0
                && files.list((dir, name) -> name.startsWith("menu_")).length >= drawer.size());

        StringBuilder screen = new StringBuilder("\n== Main screen\n");
        CharSequence title = activity.getSupportActionBar().getTitle();
        screen.append("Toolbar title: ").append(title == null ? "(hidden)" : title).append('\n');
        screen.append("WebView URL: ").append(url).append('\n');
        screen.append("Drawer entries:\n");
        Drawable placeholder = activity.getResources().getDrawable(R.mipmap.ic_launcher, null);
        for (int i = 0; i < drawer.size(); i++) {
            MenuItem item = drawer.getItem(i);
            // An icon counts as loaded only when its constant state differs from the launcher
            // mipmap's, which serves as the placeholder it is compared against.
            boolean loaded = item.getIcon() != null
                    && item.getIcon().getConstantState() != placeholder.getConstantState();
            screen.append("  ").append(item.getTitle()).append(loaded ? " (icon loaded)" : " (no icon loaded)").append('\n');
        }
        TextView userName = activity.findViewById(R.id.user_name);
        screen.append("Drawer header: ").append(userName.getText()).append('\n');
        screen.append("Push endpoint: ").append(activity.pushManager.getEndpointArn()).append('\n');
        System.out.println(screen);
    }
}
