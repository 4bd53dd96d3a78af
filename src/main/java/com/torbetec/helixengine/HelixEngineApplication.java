/*
 * Runs once when the app process starts. It asks the superuser library for its root shell, then
 * reads the dark-mode flag from the default shared preferences and applies the matching dark or
 * light app theme before any activity opens.
 */
package com.torbetec.helixengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.topjohnwu.superuser.ContainerApp;
import com.topjohnwu.superuser.Shell;

public class HelixEngineApplication extends ContainerApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // Library initialization
        Shell.getShell();

        final Context appContext = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);

        // Set up theme
        setTheme(EngineSettings.getBoolean(preferences, appContext.getString(R.string.pref_dark_mode))? R.style.AppTheme_Dark : R.style.AppTheme_Light);

    }
}
