/*
 * Static facade over the preferences, profile files, per-app store and device probes that the
 * engine code uses. Reads fall back to defaults: false for switches, 5 for ints, and for a few
 * path and model keys whatever the device reports. applySettings copies the stored switches into
 * AppSettings on the main thread and turns the two daily sync jobs on or off. onAutoTuneChanged
 * clears the active profile before doing the same. Target jank lives in the default preferences,
 * not in a profile's file.
 */
package com.torbetec.helixengine;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.torbetec.helixengine.engine.ProfileManager;
import com.torbetec.helixengine.engine.tuning.DdrController;
import com.torbetec.helixengine.engine.tuning.ExtraParams;

import java.util.concurrent.TimeUnit;

import app.boost.AppInfo;
import app.helper.GpuSettings;
import app.resources.ids.AppSettings;

/**
 * The older engine code's view of the settings. It reads and writes the same stores as the
 * Kotlin-era screens: the default preferences for the switches, one preferences file per profile,
 * and AppInfo.store for the per-app profiles.
 */
public final class EngineSettings {

    // Job ids of the cloud sync jobs (engine.analytics)
    private static final int WRITE_DB_JOB = 1;
    /**
     * Separate ids let each job be scheduled or cancelled on its own; scheduling an id again
     * replaces the job already under it.
     */
    private static final int READ_DB_JOB = 2;

    /**
     * Has only static members, so the constructor is private and the class is never instantiated.
     */
    private EngineSettings() {
    }

    public static boolean getBoolean(SharedPreferences prefs, String key) {
        // A key that was never set reads as off.
        return prefs.getBoolean(key, false);
    }

    // A path or model never stored is what the device reports; null when it has none
    public static String getString(SharedPreferences prefs, String key) {
        String value = prefs.getString(key, null);
        // A stored value always wins over what the device would report.
        if (value != null) return value;
        switch (key) {
            case "gpu_path":
                String gpuPath = GpuSettings.getGpuPath();
                // GpuSettings returns "" when there is no GPU folder; this maps it to null to
                // match the other missing cases.
                return gpuPath.isEmpty() ? null : gpuPath;
            case "ddr_path":
                return DdrController.getDdrPath();
            case "device":
                // The board name that Android reports for the hardware.
                return Build.BOARD;
            default:
                return null;
        }
    }

    // The only int the engine reads is "learning_speed": 5 (its default) picks the step by jank
    public static int getInt(SharedPreferences prefs, String key) {
        // Every missing int key reads as 5, not only learning_speed.
        return prefs.getInt(key, 5);
    }

    public static SharedPreferences getProfilePreferences(String profile, Context context) {
        return AppSettings.getProfilePreferences(profile, context);
    }

    public static String getAppProfile(String packageName, Context context) {
        return AppInfo.store.getProfile(packageName, context);
    }

    public static void setAppProfile(String packageName, String profile, Context context) {
        AppInfo.store.setProfile(packageName, profile, context);
    }

    // One target jank for every profile: the one the More screen sets (default 15)
    public static int getTargetJankPercentage(SharedPreferences profilePrefs, Context context) {
        // Stored in the default preferences under the key whose name is the target_jank string
        // resource; reads 15 when unset.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.target_jank), 15);
    }

    public static void setTargetJankPercentage(SharedPreferences profilePrefs, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.target_jank), value).apply();
        // Also updates the in-memory copy, so screens reading AppSettings see the change without
        // reloading.
        AppSettings.targetJank = value;
    }

    // True when the CPU governor has tunables of its own
    public static boolean hasExtraParams(Context context) {
        return !ExtraParams.getParamList(false, context).isEmpty();
    }

    // The system's app info screen for this app
    public static void showAppInfo(Activity activity) {
        // The settings screen needs a package: URI; fromParts builds it from the package name with
        // no fragment.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Takes the stored switches into the running app and starts or cancels the cloud sync jobs:
     * analytics uploads this device's app profiles, app engine sync reads the shared ones. Runs
     * after the preference listener that calls it has stored the new value.
     */
    public static void applySettings(final Context context) {
        // Posting defers the work to a later turn of the main loop, which is what puts it after
        // the calling listener returns. It also keeps the AppSettings writes on the main thread
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(() -> {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            AppSettings.darkTheme = getBoolean(prefs, context.getString(R.string.dark_theme));
            AppSettings.notifications = getBoolean(prefs, context.getString(R.string.notifications));
            AppSettings.systemApp = getBoolean(prefs, context.getString(R.string.system_app));
            AppSettings.chargingMode = getBoolean(prefs, context.getString(R.string.charging_mode));
            AppSettings.autoMode = getBoolean(prefs, context.getString(R.string.auto_mode));
            // Runs on every call, so a switch that is already on schedules its job again,
            // replacing the job under that id.
            schedule(context, WRITE_DB_JOB, "WriteDBService", getBoolean(prefs, "analytics"));
            schedule(context, READ_DB_JOB, "ReadDBService", getBoolean(prefs, "app_engine_sync"));
        });
    }

    // Auto tuning switched: the next event applies the app's profile afresh
    public static void onAutoTuneChanged(Context context) {
        ProfileManager.setActiveProfile(null, context);
        applySettings(context);
    }

    // The sync job services belong to engine.analytics and are named, not linked
    private static void schedule(Context context, int id, String service, boolean on) {
        // The cast is needed because getSystemService with a service name returns Object.
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (!on) {
            // Cancelling an id that has no job does nothing, so turning off a switch that was
            // never on is harmless.
            scheduler.cancel(id);
        } else {
            // The service is named by a class-name string, so renaming or moving it breaks
            // scheduling with no compile error. JobScheduler throws if that service is not
            // declared with the job-service permission. The job repeats once per day and runs only
            // with a network connection.
            scheduler.schedule(new JobInfo.Builder(id, new ComponentName(context.getPackageName(),
                    "com.torbetec.helixengine.engine.analytics." + service))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(TimeUnit.DAYS.toMillis(1))
                    .build());
        }
    }
}
