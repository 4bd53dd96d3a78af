package com.torbetec.helixengine;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.resources.ids.AppSettings;
import app.helper.CpuSettings;
import app.helper.ErrorLogger;
import app.helper.GpuSettings;
import app.profiles.MoreFragment;

import com.topjohnwu.superuser.Shell;

import net.danlew.android.joda.JodaTimeAndroid;

import java.io.File;

/**
 * Helix Engine's custom application class.
 */
public final class HelixEngineApp extends Application {
   static {
      // Runs once when the class loads, before onCreate, so the shell already holds these
      // flags and this timeout when rootAccess is called below.
      Shell.Config.setFlags(Shell.FLAG_REDIRECT_STDERR);
      Shell.Config.setTimeout(10);

      Log.d("HelixEngine", "Shell initialized!");
   }

   @Override public void onCreate() {
      super.onCreate();

      // Time zone data for joda-time, kept in step when the system time zone changes.
      JodaTimeAndroid.init(this);

      // getExternalFilesDir(null) below returns null when shared storage is unavailable, and the
      // log File then holds only a relative name.
      Context context = getApplicationContext();

      // Log file in the app's external files directory
      ErrorLogger.logFile = new File(context.getExternalFilesDir(null), "helix_engine.log");

      // The class initialisation runs only on supported devices.
      if (Shell.rootAccess()) {
         // Reading these instances forces their classes to initialise
         CpuSettings.CpuProfileUtil cpuProfileUtil = CpuSettings.CpuProfileUtil;
         GpuSettings.GpuUtil gpuUtil = GpuSettings.GpuUtil;
      }

      // Theme, notification and system app preferences
      AppSettings.darkTheme = MoreFragment.preferenceStore.getPreference(getString(R.string.dark_theme), getApplicationContext());
      AppSettings.notifications = MoreFragment.preferenceStore.getPreference(getString(R.string.notifications), getApplicationContext());
      AppSettings.systemApp = MoreFragment.preferenceStore.getPreference(getString(R.string.system_app), getApplicationContext());

      // Charging mode
      AppSettings.chargingMode = MoreFragment.preferenceStore.getPreference(getString(R.string.charging_mode), getApplicationContext());

      // Auto mode
      AppSettings.autoMode = MoreFragment.preferenceStore.getPreference(getString(R.string.auto_mode), getApplicationContext());

      // Jank target and margin
      AppSettings.targetJank = getSharedPreferences(getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE)
              .getInt(getString(R.string.target_jank), 15);

      // The defaults of 15 for the target and 2 for the margin apply only when a key was never
      // written. Both values come from the same private preferences file.
      AppSettings.targetJankMargin = getSharedPreferences(getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE)
              .getInt(getString(R.string.target_jank_margin), 2);
  }
}
