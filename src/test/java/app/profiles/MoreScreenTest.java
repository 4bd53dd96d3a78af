/*
 * Robolectric tests of the More screen, which is opened fresh through the bottom navigation before
 * each test. They cover the preference rows and their dialogs, the notification switch, the
 * panels, the data wipe, the bug report, and the XML backup and restore of app profiles and of
 * profile settings. Dialogs are driven through the latest one Robolectric tracks, and document
 * pickers by catching the started intent and feeding back a file URI. Results are read from the
 * default preferences, the static AppSettings fields, the snackbar text and Robolectric's shadow
 * managers.
 */
package app.profiles;

import static com.torbetec.helixengine.StandInDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.StandInDevice;
import com.torbetec.helixengine.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.boost.AppInfo;
import app.resources.ids.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {

    /**
     * Each test gets a fresh copy of the device tree; the temporary folder holds the backup and
     * restore files and is removed after the test.
     */
    @Rule
    public StandInDevice device = new StandInDevice();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    /**
     * Idling the main looper after the tap runs the fragment switch, so every test finds the
     * screen's views.
     */
    @Before
    public void openMoreScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The preferences file name comes from a string resource, and the screen's switches and
     * dialogs write to this file.
     */
    private SharedPreferences defaults() {
        return activity.getSharedPreferences(activity.getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE);
    }

    private String snackbar() {
        // Pending posts run first so that a snackbar just shown is in the view tree; null means
        // none is showing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private void confirm(String value) {
        // Only the most recent dialog is used, so the row must be clicked right before each call;
        // that dialog's custom view is the number field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsToggleSwitchesAndTheJankDialogsStoreTheirNumbers() {
        // One click on the row flips its switch and writes the value to the static field and to
        // the preferences in the same step.
        activity.findViewById(R.id.systemAppPreference).performClick();
        assertTrue(((Switch) activity.findViewById(R.id.systemAppSwitch)).isChecked());
        assertTrue(AppSettings.systemApp);
        assertTrue(defaults().getBoolean("system_app_switch", false));

        View targetJankRow = activity.findViewById(R.id.targetJankPreference);
        // The target jank row shows only while auto mode is on.
        assertEquals(View.GONE, targetJankRow.getVisibility());
        ((Switch) activity.findViewById(R.id.autoModeSwitch)).setChecked(true);
        assertEquals(View.VISIBLE, targetJankRow.getVisibility());
        assertTrue(defaults().getBoolean("auto", false));

        targetJankRow.performClick();
        // "20" is parsed and lands in three places: the static field, the row's value text and the
        // target_jank preference.
        confirm("20");
        assertEquals(20, AppSettings.targetJank);
        assertEquals("20", ((TextView) activity.findViewById(R.id.targetJankValue)).getText().toString());
        assertEquals(20, defaults().getInt("target_jank", 0));
        // A cleared field, or a number past int's range, leaves the value as it was
        targetJankRow.performClick();
        confirm("");
        assertEquals(20, AppSettings.targetJank);
        activity.findViewById(R.id.marginPreference).performClick();
        confirm("4");
        assertEquals(4, AppSettings.targetJankMargin);
        assertEquals(4, defaults().getInt("target_jank_margin", 0));
        activity.findViewById(R.id.marginPreference).performClick();
        // 99999999999 is above int's maximum of 2147483647, so it fails to parse and the margin
        // stays at 4.
        confirm("99999999999");
        assertEquals(4, AppSettings.targetJankMargin);

        ((Switch) activity.findViewById(R.id.autoModeSwitch)).setChecked(false);
        assertEquals(View.GONE, targetJankRow.getVisibility());

        activity.findViewById(R.id.darkThemePreferences).performClick();
        assertTrue(defaults().getBoolean("dark_mode", false));
        assertEquals(activity.getString(R.string.dark_theme_notice), snackbar());
    }

    @Test
    public void notificationsSwitchPostsAndCancelsTheStatusNotification() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ((Switch) activity.findViewById(R.id.notificationsSwitch)).setChecked(true);
        // Notification id 1 is looked up in the shadow manager: it is posted when the switch turns
        // on and gone when it turns off.
        assertNotNull(shadowOf(manager).getNotification(1));
        ((Switch) activity.findViewById(R.id.notificationsSwitch)).setChecked(false);
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void panelsOpenOneAtATime() {
        // Opening the backup panel closes the about panel, so at most one panel stays expanded.
        activity.findViewById(R.id.aboutExpansionHeader).performClick();
        assertTrue(((ExpansionLayout) activity.findViewById(R.id.aboutExpansionLayout)).isExpanded());
        activity.findViewById(R.id.backupExpansionHeader).performClick();
        assertTrue(((ExpansionLayout) activity.findViewById(R.id.backupExpansionLayout)).isExpanded());
        assertFalse(((ExpansionLayout) activity.findViewById(R.id.aboutExpansionLayout)).isExpanded());
    }

    @Test
    public void wipeDataAsksThenClearsTheAppsData() {
        activity.findViewById(R.id.wipeDataButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }

    @Test
    public void bugReportWritesTheLogFileAndNeedsAMailApp() {
        // With activity checks on, Robolectric throws for an intent that nothing resolves, and the
        // screen reports this as no mail app; the log file is still written in the background, so
        // the test waits for it to exist.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.bugReportButton).performClick();
        assertEquals(activity.getString(R.string.no_email_app), snackbar());
        File log = new File(activity.getExternalFilesDir(null), "helix_engine_logcat.txt");
        waitUntil(log::exists);

        // With checks off, the mail intent is recorded instead, and it is a SENDTO with a mailto
        // URI.
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.bugReportButton).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    // Starts a picker from the given button and hands it the picked document.
    private void pick(int button, String action, File document) {
        activity.findViewById(button).performClick();
        // The picker intent is taken from the activity's list of started intents, and the result
        // arrives as if the user had picked the file.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
    }

    @Test
    public void appProfilesBackUpAndRestore() throws Exception {
        // The game is installed before its profile is saved, and the backup must list it with that
        // profile.
        shadowOf(activity.getPackageManager()).installPackage(packageInfo("org.example.game", "Game"));
        AppInfo.store.setProfile("org.example.game", "performance", activity);
        File backup = folder.newFile("apps.xml");
        pick(R.id.appEngineBackupButton, Intent.ACTION_CREATE_DOCUMENT, backup);
        // The backup runs in the background; the success snackbar marks its end before the file is
        // read.
        waitUntil(() -> activity.getString(R.string.backup_success).equals(snackbar()));
        String xml = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<app packageName=\"org.example.game\" profile=\"performance\""));

        // Changing the profile before the restore shows that the restore writes the backed up
        // value, not the current one.
        AppInfo.store.setProfile("org.example.game", "battery", activity);
        pick(R.id.appEngineRestoreButton, Intent.ACTION_OPEN_DOCUMENT, backup);
        waitUntil(() -> activity.getString(R.string.restore_success).equals(snackbar()));
        assertEquals("performance", AppInfo.store.getProfile("org.example.game", activity));
    }

    @Test
    public void profilesBackUpAndRestoreIntoEachProfilesPreferences() throws Exception {
        SharedPreferences battery = AppSettings.getProfilePreferences("battery", activity);
        // commit() writes synchronously, so the backup sees these three keys: a cluster limit, the
        // governor and a GPU limit.
        battery.edit().putString("policy4_max", "1401600").putString("governor", "powersave").putString("gpu_max", "427000000").commit();
        File backup = folder.newFile("profiles.xml");
        pick(R.id.profilesBackupButton, Intent.ACTION_CREATE_DOCUMENT, backup);
        waitUntil(() -> activity.getString(R.string.backup_success).equals(snackbar()));

        // Clearing the battery preferences shows that the restore writes the values back into that
        // profile's own file.
        battery.edit().clear().commit();
        pick(R.id.profilesRestoreButton, Intent.ACTION_OPEN_DOCUMENT, backup);
        waitUntil(() -> activity.getString(R.string.restore_success).equals(snackbar()));
        assertEquals("1401600", battery.getString("policy4_max", null));
        assertEquals("powersave", battery.getString("governor", null));
        assertEquals("427000000", battery.getString("gpu_max", null));
    }

    @Test
    public void restoresReportEmptyAndMalformedFiles() throws Exception {
        File empty = folder.newFile("empty.xml");
        // A root element with no entries inside.
        Files.write(empty.toPath(), "<appengine></appengine>".getBytes(StandardCharsets.UTF_8));
        // An app without its package name and a profile element without max and min
        File missing = folder.newFile("missing.xml");
        Files.write(missing.toPath(), ("<backup><app profile=\"battery\" />"
                + "<profile name=\"battery\"><policy0 /></profile></backup>").getBytes(StandardCharsets.UTF_8));
        // Each expected message differs from the one before it, so a stale snackbar can never
        // satisfy the next wait.
        pick(R.id.appEngineRestoreButton, Intent.ACTION_OPEN_DOCUMENT, empty);
        waitUntil(() -> activity.getString(R.string.read_failed_appengine).equals(snackbar()));
        pick(R.id.appEngineRestoreButton, Intent.ACTION_OPEN_DOCUMENT, missing);
        waitUntil(() -> activity.getString(R.string.read_failed_structure_error).equals(snackbar()));

        pick(R.id.profilesRestoreButton, Intent.ACTION_OPEN_DOCUMENT, empty);
        waitUntil(() -> activity.getString(R.string.read_failed_profile).equals(snackbar()));
        pick(R.id.profilesRestoreButton, Intent.ACTION_OPEN_DOCUMENT, missing);
        waitUntil(() -> activity.getString(R.string.read_failed_structure_error).equals(snackbar()));
        // Restoring the empty file again after a structure error gives the empty-file message once
        // more, so the earlier error does not carry over.
        pick(R.id.profilesRestoreButton, Intent.ACTION_OPEN_DOCUMENT, empty);
        waitUntil(() -> activity.getString(R.string.read_failed_profile).equals(snackbar()));

        File broken = folder.newFile("broken.xml");
        // The file is cut off in the middle of an attribute, so parsing fails and the restore
        // reports a structure error.
        Files.write(broken.toPath(), "<profiles><profile name=".getBytes(StandardCharsets.UTF_8));
        pick(R.id.profilesRestoreButton, Intent.ACTION_OPEN_DOCUMENT, broken);
        waitUntil(() -> activity.getString(R.string.read_failed_structure_error).equals(snackbar()));
    }

    /**
     * A plain user app with no flags set, for the package manager to list.
     */
    private static android.content.pm.PackageInfo packageInfo(String name, String label) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }
}
