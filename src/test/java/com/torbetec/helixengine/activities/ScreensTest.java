/*
 * Robolectric tests of the screens that are started by explicit intent, each built through start()
 * and read through rows(), which lays out the RecyclerView by hand and flattens each row's visible
 * texts. The scheduler test checks that an edited tunable lands in the profile's preferences and
 * the row but not on the device. The setup test covers the storage permission request and the
 * hand-off to MainActivity. The about and donation tests check their rows, the Up action, and that
 * a tier click does nothing without a billing service.
 */
package com.torbetec.helixengine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.R;
import com.torbetec.helixengine.StandInDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The screens started by explicit intent: CPU scheduler, setup, about, donation. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public StandInDevice device = new StandInDevice();

    /**
     * Tunables directory of the schedutil governor for CPU policy 0; the scheduler test reads it
     * to show that saving an edit leaves the device file as it was.
     */
    private static final String SCHEDUTIL = "/sys/devices/system/cpu/cpufreq/policy0/schedutil/";

    /**
     * Sets the screen class as the intent's component, so callers pass only extras, then runs the
     * lifecycle up to resume.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    // Each row's visible texts, joined by "=" (a title with its text)
    private static List<String> rows(Activity activity) {
        // The list is measured and laid out by hand because getChildCount only counts laid-out
        // rows; a 1000 by 4000 area is tall enough for every row of these screens to become a
        // child.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[]{R.id.row_title, R.id.row_text, R.id.row_button}) {
                TextView view = list.getChildAt(i).findViewById(id);
                // Hidden views are skipped, so a button-only row yields just its button text, and
                // a title with text yields e.g. "hispeed_load=75".
                if (view.getVisibility() == View.VISIBLE) row.append(row.length() > 0 ? "=" : "").append(view.getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Indexes laid-out children, so it is only used after rows() has laid the list out; with no
     * scrolling, the child position equals the adapter position.
     */
    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void schedulerListsProfileValuesAndStoresAnEdit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences performance = context.getSharedPreferences("performance", Context.MODE_PRIVATE);
        // Only hispeed_load is stored for the profile, so its row shows 75 while the other three
        // rows take their values from the device files.
        performance.edit().putString("hispeed_load", "75").apply();

        CPUSchedulerActivity activity = start(CPUSchedulerActivity.class, new Intent().putExtra("profile", "performance"));
        // The adapter is attached after the values are read, so rows() would see an empty list
        // without this wait.
        StandInDevice.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() != null);
        // Stored values come from the profile, the others from the governor's tunables on the device
        assertEquals(List.of("down_rate_limit_us=20000", "hispeed_freq=1248000", "hispeed_load=75", "up_rate_limit_us=500"),
                rows(activity));

        // Position 3 is up_rate_limit_us in the alphabetical order asserted above.
        row(activity, 3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's edit field is found by walking its view tree with findEdit.
        findEdit(dialog.getWindow().getDecorView()).setText("1000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInDevice.waitUntil(() -> !dialog.isShowing());

        assertEquals("1000", performance.getString("up_rate_limit_us", null));
        // The device file still holds 500: the dialog only stores the value and refreshes the row.
        assertEquals("500", device.read(SCHEDUTIL + "up_rate_limit_us"));
        assertEquals("up_rate_limit_us=1000", rows(activity).get(3));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void setupAsksForStorageAndContinuesIntoMainScreen() {
        SetupActivity activity = start(SetupActivity.class, new Intent());
        // Storage permission is requested on start while it is not granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        List<String> rows = rows(activity);
        // The fifth row holds the continue button.
        assertEquals(activity.getString(R.string.setup_continue), rows.get(4));
        row(activity, 4).findViewById(R.id.row_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Continuing both starts MainActivity and finishes setup.
        assertTrue(activity.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, a fresh setup screen requests nothing.
        assertNull(shadowOf(start(SetupActivity.class, new Intent())).getLastRequestedPermission());
    }

    @Test
    public void aboutShowsItsRowsAndUpFinishes() {
        AboutActivity activity = start(AboutActivity.class, new Intent());
        assertEquals(List.of(activity.getString(R.string.about) + "=" + activity.getString(R.string.about_desc),
                activity.getString(R.string.about_author_title) + "=" + activity.getString(R.string.about_author),
                activity.getString(R.string.about_libs_title) + "=" + activity.getString(R.string.about_libs)), rows(activity));
        // The Up arrow in the action bar arrives as the menu item android.R.id.home.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void donationTierEndsUnpaid() {
        DonationActivity activity = start(DonationActivity.class, new Intent());
        // The billing library asked for Play's billing service, which this host does not have
        assertEquals("com.android.vending", shadowOf(activity.getApplication()).getNextStartedService().getPackage());
        List<String> rows = rows(activity);
        // Eight rows in all, with the first tier's button text at position 2.
        assertEquals(8, rows.size());
        assertEquals(activity.getString(R.string.tier_1), rows.get(2));

        // With no billing service connected, the tier click must neither start a purchase screen
        // nor show the success toast.
        row(activity, 2).findViewById(R.id.row_button).performClick();
        // Idling the main looper lets any callback the click posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // No purchase screen, no success message
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse("Donation successful!".equals(ShadowToast.getTextOfLatestToast()));

        // The last row's button opens the address held in the paypal_url string resource.
        row(activity, 7).findViewById(R.id.row_button).performClick();
        assertEquals(activity.getString(R.string.paypal_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
