/*
 * Robolectric tests of the launcher screen. Each test starts MainActivity through the same launch
 * intent the system builds from the manifest, while the StandInDevice rule supplies the device
 * files the screen reads. The tests check the version label and the root-status icon, and that the
 * service card opens accessibility settings only while a root binary is present. They also check
 * that an oversized error log starts over, and that the forum card opens a browser view intent.
 */
package com.torbetec.helixengine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torbetec.helixengine.R;
import com.torbetec.helixengine.StandInDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.helper.ErrorLogger;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Gives each test its own device state; the root check in the service-card test depends on the
     * files it provides, such as the su binary deleted there.
     */
    @Rule
    public StandInDevice device = new StandInDevice();

    // Started as the launcher does: the manifest's MAIN/LAUNCHER activity.
    static MainActivity launch() {
        // Asking the package manager for the launch intent makes the tests fail if the manifest
        // stops declaring a launcher activity for this package.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torbetec.helixengine");
        // setup() runs create, start, resume and the first layout, so views can be found and
        // clicked right away.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void startsIntoHomeScreenWithRootShown() {
        MainActivity activity = launch();
        assertEquals("5.0.1b", ((TextView) activity.findViewById(R.id.versionNumber)).getText().toString());
        ImageView rootStatus = activity.findViewById(R.id.rootStatus);
        assertEquals(R.drawable.outline_check_circle_24, shadowOf(rootStatus.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serviceCardOpensAccessibilitySettingsOnlyWithRoot() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.serviceCard).performClick();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Removing the su binary makes the next click see no root: no activity starts and a
        // snackbar explains why.
        device.delete("/system/xbin/su");
        activity.findViewById(R.id.serviceCard).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The snackbar is shown through the main looper, so queued work must run before its text
        // view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.no_root_detected), snackbarText.getText().toString());
    }

    @Test
    public void fullErrorLogStartsOverWithItsHeader() throws Exception {
        // The log file is the one the app's start names
        Files.write(ErrorLogger.logFile.toPath(), new byte[512 * 1024 + 100]);
        // The file already holds 512 KiB plus 100 zero bytes; after this single append it must
        // begin with the header and end with the entry, so none of those bytes may survive.
        ErrorLogger.instance.appendLog("entry", true);
        String log = new String(Files.readAllBytes(ErrorLogger.logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.startsWith("\n# Helix Engine Error Log\n# Started on: ") && log.endsWith("\nentry"));
    }

    @Test
    public void forumCardOpensTheThreadInABrowser() {
        MainActivity activity = launch();
        activity.findViewById(R.id.xdaCard).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A plain view intent on the thread's address lets any browser handle it.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://forum.example/app-thread", started.getDataString());
    }
}
