package com.torbetec.helixengine;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import app.codec.DeviceCapabilities;
import app.resources.ids.AppSettings;
import app.helper.CpuSettings;
import app.helper.ErrorLogger;
import app.helper.GpuSettings;
import app.engine.core.profiles.MoreFragment;

import net.danlew.android.joda.JodaTimeAndroid;
import net.danlew.android.joda.ResourceZoneInfoProvider;
import net.danlew.android.joda.TimeZoneChangedReceiver;

import org.joda.time.DateTimeZone;
import org.joda.time.JodaTimePermission;

import java.io.File;
import java.io.IOException;

/**
 * Helix Engine's custom application class.
 */
public final class HelixEngineApp extends Application {
   static {
      // Runs once when the class loads, before onCreate, so DeviceCapabilities already holds these
      // flags and this timeout when isSupported is called below.
      DeviceCapabilities.setFlags(8);
      DeviceCapabilities.timeout = 10;

      Log.d("HelixEngine", "Shell initialized!");
   }

   @Override public void onCreate() {
      super.onCreate();

      // The flag is set before the provider work, so a later pass in the same process skips both
      // the provider setup and a second receiver registration.
      if (!JodaTimeAndroid.sInitialized) {
         JodaTimeAndroid.sInitialized = true;
         try {
            ResourceZoneInfoProvider provider = new ResourceZoneInfoProvider(this);
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null) {
               // This is the same permission DateTimeZone.setProvider checks, kept because the
               // provider is installed directly below.
               securityManager.checkPermission(new JodaTimePermission("DateTimeZone.setProvider"));
            }

            // Validation comes first, so a provider that fails it is never stored in cProvider.
            DateTimeZone.validateProvider(provider);
            DateTimeZone.cProvider.set(provider);
         } catch (IOException e) {
            throw new RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e);
         }

         // Keeps Joda's default zone in step when the system time zone changes.
         this.getApplicationContext().registerReceiver(new TimeZoneChangedReceiver(), new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
      }

      // getExternalFilesDir(null) below returns null when shared storage is unavailable, and the
      // log File then holds only a relative name.
      Context context = getApplicationContext();

      // Log file in the app's external files directory
      ErrorLogger.logFile = new File(context.getExternalFilesDir(null), "helix_engine.log");

      // The class initialisation runs only on supported devices.
      if (DeviceCapabilities.isSupported()) {
         // Reading these instances forces their classes to initialise
         CpuSettings cpuProfileUtil = CpuSettings.CpuProfileUtil;
         GpuSettings gpuUtil = GpuSettings.GpuUtil;
      }

      // Theme, notification and system app preferences
      String darkTheme = getString(R.string.dark_theme);
      AppSettings.darkTheme = MoreFragment.Companion.getPreference(darkTheme, getApplicationContext());
      String notifications = getString(R.string.notifications);
      AppSettings.notifications = MoreFragment.Companion.getPreference(notifications, getApplicationContext());
      String systemApp = getString(R.string.system_app);
      AppSettings.systemApp = MoreFragment.Companion.getPreference(systemApp, getApplicationContext());

      // Charging mode
      String charging_mode = getString(R.string.charging_mode);
      AppSettings.chargingMode = MoreFragment.Companion.getPreference(charging_mode, getApplicationContext());

      // Auto mode
      String auto = getString(R.string.auto_mode);
      AppSettings.autoMode = MoreFragment.Companion.getPreference(auto, getApplicationContext());

      // Jank target and margin
      AppSettings.targetJank = getSharedPreferences(getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE)
              .getInt(getString(R.string.target_jank), 15);

      // The defaults of 15 for the target and 2 for the margin apply only when a key was never
      // written. Both values come from the same private preferences file.
      AppSettings.targetJankMargin = getSharedPreferences(getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE)
              .getInt(getString(R.string.target_jank_margin), 2);
  }
}
