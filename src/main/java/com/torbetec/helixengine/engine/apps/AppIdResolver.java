package com.torbetec.helixengine.engine.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torbetec.helixengine.EngineSettings;

import java.util.ArrayList;

/** Installed apps: their labels and the app list with each app's profile. */
public final class AppIdResolver {

    private AppIdResolver() {
    }

    // The app's label; the package name itself when it is not installed
    public static String getAppName(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    // Every installed app with its profile from AppInfo.store
    public static ArrayList<AppEntry> getAppList(Context context) {
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            apps.add(new AppEntry(info.packageName, EngineSettings.getAppProfile(info.packageName, context)));
        }
        return apps;
    }
}
