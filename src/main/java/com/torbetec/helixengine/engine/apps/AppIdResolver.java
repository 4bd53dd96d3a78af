/*
 * A thin bridge to InstalledAppsLoader: it gives app labels by package name, and it turns the
 * loader's full list into AppEntry pairs of package and profile.
 */
package com.torbetec.helixengine.engine.apps;

import android.content.Context;

import java.util.ArrayList;

import app.boost.AppInfo;
import app.helper.InstalledAppsLoader;

/** The app engine's app list (as the App Engine screen lists it) and app labels. */
public final class AppIdResolver {

    private AppIdResolver() {
    }

    public static String getAppName(String packageName, Context context) {
        return InstalledAppsLoader.Companion.getAppLabel(packageName, context);
    }

    // The listed apps with their profiles from AppInfo.store
    public static ArrayList<AppEntry> getAppList(Context context) {
        ArrayList<AppEntry> apps = new ArrayList<>();
        // The empty query is how this code gets the whole list; each AppInfo's profile is copied
        // as it stands at this moment, so later changes are not reflected in the returned entries.
        for (AppInfo app : new InstalledAppsLoader(context).searchApps("")) {
            apps.add(new AppEntry(app.packageName, app.profile));
        }
        return apps;
    }
}
