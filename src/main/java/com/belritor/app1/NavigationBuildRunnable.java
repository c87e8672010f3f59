/*
 * Carries the parsed navigation titles, URLs and icon names from NavigationLoadTask's background
 * thread to the UI thread. There a new NavigationMenuBuilder fills the drawer menu from these
 * parallel arrays.
 */
package com.belritor.app1;

class NavigationBuildRunnable implements Runnable {
    final NavigationLoadTask task;
    final String[] titles;
    final String[] urls;
    final String[] icons;

    NavigationBuildRunnable (NavigationLoadTask task, String[] titles, String[] urls, String[] icons) {
        this.task = task;
        this.titles = titles;
        this.urls = urls;
        this.icons = icons;
    }

    @Override
    public void run() {

        NavigationMenuBuilder menuBuilder = new NavigationMenuBuilder(titles,urls,icons);
        menuBuilder.buildMenu();
    }
}
