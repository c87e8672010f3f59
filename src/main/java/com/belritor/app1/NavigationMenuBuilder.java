/*
 * Fills the main activity's drawer menu from parallel title, URL and icon arrays, using each array
 * index as the item id so NavigationItemListener can look the entry up again. It installs that
 * listener and turns off icon tinting so downloaded icons keep their colors. It then starts one
 * MenuIconTask for each item that names an icon.
 */
package com.belritor.app1;

import android.support.design.widget.NavigationView;
import android.util.Log;
import android.view.Menu;

public class NavigationMenuBuilder {

    Menu menu = null;
    String[] titles;
    String[] urls;
    String[] icons;

    NavigationMenuBuilder(String[] titles, String[] urls, String[] icons) {
        this.titles = titles;
        this.urls = urls;
        this.icons = icons;
    }

    public void buildMenu() {
        NavigationView navigationView = MyApp.mainActivity.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        navigationView.setItemIconTintList(null);
        this.menu = navigationView.getMenu();

        for (Integer i = 0; i < titles.length; i++) {

            if (!titles[i].isEmpty()) {
                // Titled items start with the launcher icon as a placeholder until their
                // MenuIconTask replaces it; an empty title adds a blank item with no icon but
                // keeps its index.
                this.menu.add(0, i, 0, titles[i]).setIcon(R.mipmap.ic_launcher);
            } else {
                this.menu.add(0, i, 0, "");
            }
            if (!icons[i].isEmpty() && icons[i] != null) {
                // An icon value with a scheme separator is used as a full URL; a bare name such as
                // home becomes home.png under the app's images path.
                if (icons[i].contains("://")) {
                    new MenuIconTask(this, i).execute(icons[i]);
                } else {
                    Log.d("loadMenu", "https://www.portal.example/app/images/" + icons[i] + ".png");
                    new MenuIconTask(this, i).execute("https://www.portal.example/app/images/" + icons[i] + ".png");
                }
            }
        }
    }
}
