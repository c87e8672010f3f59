/*
 * Handles taps on drawer items built by NavigationMenuBuilder, whose item ids are indexes into its
 * parallel titles and urls arrays.
 */
package com.belritor.app1;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final NavigationMenuBuilder menuBuilder;
    NavigationItemListener(NavigationMenuBuilder menuBuilder) {
        this.menuBuilder = menuBuilder;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // An item titled exactly "Exit App" opens the exit dialog instead of loading a page.
        if (this.menuBuilder.titles[id].equals("Exit App")) {
            MyApp.mainActivity.showExitDialog();
        } else {
            // Items with a null or empty URL load nothing but still close the drawer.
            if (this.menuBuilder.urls[id] != null && !this.menuBuilder.urls[id].isEmpty()) {
                MyApp.mainActivity.webView.loadUrl(this.menuBuilder.urls[id]);
            }
        }
        ((DrawerLayout) MyApp.mainActivity.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the item as handled, so the NavigationView shows it as selected.
        return true;
    }
}
