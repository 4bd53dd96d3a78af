package com.torbetec.helixengine.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.accessibility.AccessibilityEvent;

import com.torbetec.helixengine.StandInDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.boost.AppInfo;
import app.resources.ids.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class HelixEngineServiceTest {

    /**
     * Max-frequency files of the two clusters, written from each profile's policy0_max and
     * policy4_max values.
     */
    private static final String LITTLE = "/sys/devices/system/cpu/cpufreq/policy0/scaling_max_freq";
    private static final String BIG = "/sys/devices/system/cpu/cpufreq/policy4/scaling_max_freq";
    private static final String GAME = "com.example.game";

    @Rule
    public StandInDevice device = new StandInDevice();

    private Application app;
    private SharedPreferences prefs;
    private HelixEngineService service;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Distinct caps per profile let each assert tell which profile was applied; for example,
        // 300000 on LITTLE means suspend.
        profile("performance", "1516800", "2016000");
        profile("balanced", "768000", "1132800");
        profile("suspend", "300000", "652800");
        service = Robolectric.buildService(HelixEngineService.class).create().get();
        // Connecting runs the service's start steps, including the running toast checked in the
        // first test.
        service.onServiceConnected();
    }

    private void profile(String name, String little, String big) {
        AppSettings.getProfilePreferences(name, app).edit()
                .putString("policy0_max", little).putString("policy4_max", big).commit();
    }

    private void event(String packageName) {
        // Window-state events are how the service learns which app is in front.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
    }

    private void battery(int status) {
        // The broadcast is sticky, so the battery status stays available to anything that reads it
        // later.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void appProfileGoesToTheDeviceOnce() throws Exception {
        assertEquals("Helix Engine service is running", ShadowToast.getTextOfLatestToast());
        prefs.edit().putBoolean("notification", true).commit();
        AppInfo.store.setProfile(GAME, "performance", app);
        event(GAME);
        // The game's stored performance profile is applied, giving 1516800 and 2016000.
        assertEquals("1516800", device.read(LITTLE));
        assertEquals("2016000", device.read(BIG));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("Current App: " + GAME, shadowOf(nm).getNotification(1).extras.getString("android.title"));
        // Already active: the next event writes nothing
        device.write(LITTLE, "300000");
        event(GAME);
        assertEquals("300000", device.read(LITTLE));
    }

    @Test
    public void whitelistedAndIgnoredAppsLeaveTheDevice() throws Exception {
        AppInfo.store.setProfile("com.example.reader", "whitelist", app);
        event("com.example.reader");
        event("com.android.systemui");
        assertEquals("1804800", device.read(LITTLE));
        event("com.example.other");
        assertEquals("768000", device.read(LITTLE));
    }

    @Test
    public void chargingForcesPerformanceAndScreenOffSuspends() throws Exception {
        prefs.edit().putBoolean("chargingMode", true).commit();
        // Charging with charging mode on forces performance, even though the game has no stored
        // profile.
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        event(GAME);
        assertEquals("1516800", device.read(LITTLE));
        // Screen off while charging keeps the profile
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // Charging mode is now off, but with the screen off while still charging, the performance
        // caps stay.
        prefs.edit().putBoolean("chargingMode", false).commit();
        event(GAME);
        assertEquals("1516800", device.read(LITTLE));
        // Discharging with the screen off applies suspend to both clusters.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        event(GAME);
        assertEquals("300000", device.read(LITTLE));
        assertEquals("652800", device.read(BIG));
    }

    @Test
    public void unplugGivesTheAppItsProfileBack() throws Exception {
        // The game's own battery profile is applied first, so unplugging must bring back 576000
        // and 902400 rather than balanced.
        profile("battery", "576000", "902400");
        AppInfo.store.setProfile(GAME, "battery", app);
        event(GAME);
        prefs.edit().putBoolean("chargingMode", true).commit();
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        event(GAME);
        assertEquals("1516800", device.read(LITTLE));
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        event(GAME);
        assertEquals("576000", device.read(LITTLE));
        assertEquals("902400", device.read(BIG));
    }

    @Test
    public void tunablesFollowTheProfilesGovernor() throws Exception {
        // Battery runs powersave and performance runs schedutil with hispeed_load 95; after the
        // switch to the performance app, both clusters' schedutil files must hold 95.
        AppSettings.getProfilePreferences("battery", app).edit().putString("governor", "powersave").commit();
        AppSettings.getProfilePreferences("performance", app).edit()
                .putString("governor", "schedutil").putString("hispeed_load", "95").commit();
        AppInfo.store.setProfile(GAME, "battery", app);
        AppInfo.store.setProfile("com.example.fast", "performance", app);
        event(GAME);
        event("com.example.fast");
        assertEquals("95", device.read("/sys/devices/system/cpu/cpufreq/policy0/schedutil/hispeed_load"));
        assertEquals("95", device.read("/sys/devices/system/cpu/cpufreq/policy4/schedutil/hispeed_load"));
    }

    @Test
    public void olderEngineCopyRaisesShortListsToTheirTop() throws Exception {
        // Three frequencies a cluster and 30% jank: a raise of four steps stops at the top one
        device.write("/sys/devices/system/cpu/cpufreq/policy0/scaling_available_frequencies", "300000 576000 768000");
        device.write("/sys/devices/system/cpu/cpufreq/policy4/scaling_available_frequencies", "652800 902400 1132800");
        prefs.edit().putBoolean("auto", true).commit();
        profile("balanced", "300000", "652800");
        device.write("/data/gfxinfo/" + GAME, "100 30");
        // The engine package's service, driven without onServiceConnected.
        com.torbetec.helixengine.engine.HelixEngineService older =
                Robolectric.buildService(com.torbetec.helixengine.engine.HelixEngineService.class).create().get();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(GAME);
        older.onAccessibilityEvent(event);
        assertEquals("768000", device.read(LITTLE));
        older.onAccessibilityEvent(event);
        assertEquals("1132800", device.read(BIG));
    }

    @Test
    public void autoModeMovesOneCapPerEventTowardTargetJank() throws Exception {
        prefs.edit().putBoolean("auto", true).commit();
        profile("balanced", "576000", "2419200");
        // 30% janky frames against the default target 15: little cap up by 4 steps
        device.write("/data/gfxinfo/" + GAME, "100 30");
        // From 576000, four steps up the device's little frequency list gives 1516800, which is
        // written to the device and stored back into balanced.
        event(GAME);
        assertEquals("1516800", device.read(LITTLE));
        assertEquals("1516800", AppSettings.getProfilePreferences("balanced", app).getString("policy0_max", null));
        // 2%: big cap down one step
        device.write("/data/gfxinfo/" + GAME, "100 2");
        event(GAME);
        // From 2419200, one step down gives 2016000, and the little cap keeps 1516800 because only
        // one cap moves per event.
        assertEquals("2016000", device.read(BIG));
        assertEquals("1516800", device.read(LITTLE));
    }
}
