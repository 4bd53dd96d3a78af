/*
 * Robolectric tests of the settings screen's preference actions. They cover saving and restoring
 * the per-app profile list and the profile values as files in a folder on external storage. They
 * also cover refusing a restore when the file is missing or names another SoC model, reporting
 * save failures, gating the profile reset on the isPremium extra, and the links between sync,
 * analytics and notifications. setUp stores known battery values that later asserts compare
 * against. click() calls a preference's listener and waits on the toast count, since an action may
 * finish after the call returns.
 */
package com.torbetec.helixengine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.torbetec.helixengine.StandInDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.boost.AppInfo;
import app.resources.ids.AppSettings;
import app.resources.ids.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Package given a stored profile in the app-list test; it is installed on the shadow package
     * manager before the list is saved.
     */
    private static final String GAME = "com.example.game";

    @Rule
    public StandInDevice device = new StandInDevice();

    private Application app;
    private SharedPreferences battery;
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Known battery values that the restore, reset and refused-restore asserts compare
        // against.
        battery = AppSettings.getProfilePreferences("battery", app);
        battery.edit().putString("policy0_max", "768000").putString("governor", "powersave")
                .putString("stune_boost", "-10").commit();
        // Folder the save actions write to and the restore actions read from; nothing creates it
        // here, so the first restore in a test finds no file.
        folder = new File(Environment.getExternalStorageDirectory(), "Helix-Engine");
    }

    /**
     * The isPremium extra is added only when true, so the free case carries no extra at all.
     */
    private PreferenceFragment open(boolean premium) {
        Intent intent = new Intent(app, SettingsActivity.class);
        if (premium) intent.putExtra("isPremium", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The settings fragment is placed in android.R.id.content, where it is looked up.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    // Profile restore shows a toast for each of the four profiles
    private void click(PreferenceFragment screen, String key, String toast) {
        // The target count is taken before the click: restoring profiles shows one toast for each
        // of four profiles and every other action shows one, so the text checked after the wait is
        // the action's final toast.
        int done = ShadowToast.shownToastCount() + (key.equals("restore_profile") ? 4 : 1);
        Preference pref = screen.findPreference(key);
        // Calls the listener directly; a preference without a click listener would throw here.
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        StandInDevice.waitUntil(() -> ShadowToast.shownToastCount() == done);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static boolean change(Preference pref, boolean value) {
        // Returns whether the listener accepts the value; false means the preference keeps its old
        // state.
        return pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value);
    }

    private String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void savedAppListAndProfileDataRestoreIntoChangedPreferences() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        // The game is installed with an icon so it exists on the package manager when the app list
        // is saved.
        shadowOf(app.getPackageManager()).setApplicationIcon(GAME, new ColorDrawable());
        AppInfo.store.setProfile(GAME, "performance", app);
        PreferenceFragment screen = open(false);
        click(screen, "save_applist", "App Engine data saved!");
        click(screen, "save_profile", "Profile data saved!");
        System.out.println(file("app_list_data.xml") + "\n" + file("engine_data.xml"));

        // Every saved value is changed after saving, so the asserts below can only pass if the
        // restores read the files back.
        AppInfo.store.setProfile(GAME, "battery", app);
        battery.edit().putString("policy0_max", "300000").putString("governor", "schedutil")
                .putString("stune_boost", "5").commit();
        click(screen, "restore_applist", "App Engine data restored!");
        click(screen, "restore_profile", "Profile data restored!");
        assertEquals("performance", AppInfo.store.getProfile(GAME, app));
        // The battery values are back to those from setUp, as they were saved.
        assertEquals("768000", battery.getString("policy0_max", null));
        assertEquals("powersave", battery.getString("governor", null));
        assertEquals("-10", battery.getString("stune_boost", null));
    }

    @Test
    public void profileRestoreRefusesMissingFileAndOtherSoc() throws Exception {
        PreferenceFragment screen = open(false);
        // The folder does not exist yet, so the missing-file error comes first.
        click(screen, "restore_profile", "ERROR: Could not find Profile data");
        folder.mkdirs();
        // Builds a file with all four profiles but a model name that does not match the device, so
        // the restore reaches the SoC check.
        StringBuilder xml = new StringBuilder("<device model=\"other-soc\">");
        for (String profile : new String[]{"battery", "balanced", "performance", "suspend"}) {
            xml.append("<").append(profile).append(" governor=\"schedutil\" little_max=\"300000\"/>");
        }
        Files.write(new File(folder, "engine_data.xml").toPath(),
                xml.append("</device>").toString().getBytes(StandardCharsets.UTF_8));
        click(screen, "restore_profile", "ERROR: PROFILE DATA SOC MODEL MISMATCH!");
        // A refused restore leaves the battery profile as setUp stored it.
        assertEquals("768000", battery.getString("policy0_max", null));
    }

    @Test
    public void savesReportAnErrorWhenTheFolderCannotBeMade() throws Exception {
        folder.getParentFile().mkdirs();
        // An empty file occupies the folder's path, so the folder cannot be created and both saves
        // must report their errors.
        Files.write(folder.toPath(), new byte[0]);
        PreferenceFragment screen = open(false);
        click(screen, "save_applist", "ERROR: Could not save App Engine data!");
        click(screen, "save_profile", "ERROR: Could not save Profile data!");
    }

    @Test
    public void premiumGatesResetAndSyncExcludesAnalytics() {
        // Without premium the reset is refused, and the profile keeps its values.
        click(open(false), "wipe_mlm", "Only available for Premium version!");
        assertEquals("768000", battery.getString("policy0_max", null));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("app_engine_sync", true).commit();
        PreferenceFragment screen = open(true);
        click(screen, "wipe_mlm", "Profile data has been reset!");
        // The premium reset clears stored profile values.
        assertNull(battery.getString("policy0_max", null));

        Preference analytics = screen.findPreference("analytics");
        // Analytics cannot be switched on while app engine sync is on; the listener returns false
        // and explains why in a toast.
        assertFalse(change(analytics, true));
        assertEquals("Please disable Sync App Engine before using this!", ShadowToast.getTextOfLatestToast());
        // Sync off: analytics is taken and its upload job scheduled
        prefs.edit().putBoolean("app_engine_sync", false).commit();
        assertTrue(change(analytics, true));
        // Stores the accepted value, as the preference framework does once the listener returns
        // true.
        prefs.edit().putBoolean("analytics", true).commit();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Exactly one pending job, and it must be the analytics write service.
        StandInDevice.waitUntil(() -> jobs.getAllPendingJobs().size() == 1);
        assertEquals("com.torbetec.helixengine.engine.analytics.WriteDBService",
                jobs.getAllPendingJobs().get(0).getService().getClassName());

        // Notifications off removes the status notification
        NotificationHelper.INSTANCE.start(app);
        // Switching this preference off must cancel the notification that start() posted.
        change(screen.findPreference("notification"), false);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
