/*
 * Robolectric tests of the first page of the Profiles screen's pager, the battery profile. They
 * cover the CPU cluster, frequency and governor values read from the device tree, and the dialog
 * pickers that store limits under policyN_max and policyN_min in the "battery" preferences. They
 * also cover cluster switching, activity recreation, and the cases with no GPU or no frequency
 * lists. Pages are found through the pager's fragment tags and waited on, because their values
 * load in the background and post back.
 */
package app.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.StandInDevice;
import com.torbetec.helixengine.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilesScreenTest {

    @Rule
    public StandInDevice device = new StandInDevice();

    /**
     * The controller is kept so that a test can recreate the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    // Starts the app, taps Profiles in the bottom navigation and returns the pager's first page.
    private View openBatteryPage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profiles);
        // Waits until the profiles fragment is added and its first page has a view.
        StandInDevice.waitUntil(() -> page(0) != null && page(0).getView() != null);
        return page(0).getView();
    }

    private Fragment page(int position) {
        Fragment profiles = activity.getSupportFragmentManager().findFragmentByTag("profiles");
        // Pages carry the tag FragmentPagerAdapter gives them, built from the pager's id and the
        // position; this returns null before the profiles fragment is added.
        return profiles == null || !profiles.isAdded() ? null : profiles.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void pick(View card, int item) {
        // The card click opens a list dialog, and the item index picks a frequency from that list.
        card.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void maxFrequencyPickedInDialogIsStoredAndShown() {
        View page = openBatteryPage();
        StandInDevice.waitUntil(() -> !text(page, R.id.gpuCurrMax).isEmpty());
        assertEquals("Cluster 0", text(page, R.id.currentCluster));
        assertEquals("1804 MHz", text(page, R.id.currentMaxFreq));
        assertEquals("300 MHz", text(page, R.id.currentMinFreq));
        assertEquals("schedutil", text(page, R.id.currentGovernor));
        assertEquals("710 MHz", text(page, R.id.gpuCurrMax));

        // Item 2 of cluster 0's list is 768000, which is saved as given and shown as 768 MHz.
        pick(page.findViewById(R.id.maxCard), 2);

        assertEquals("768000", context().getSharedPreferences("battery", Context.MODE_PRIVATE)
                .getString("policy0_max", null));
        assertEquals("768 MHz", text(page, R.id.currentMaxFreq));
    }

    @Test
    public void clusterChoiceShowsAndEditsThatCluster() {
        // policy4_max is preset so that switching to cluster 1 shows the saved value.
        context().getSharedPreferences("battery", Context.MODE_PRIVATE).edit()
                .putString("policy4_max", "1708800").commit();
        View page = openBatteryPage();
        ViewGroup options = page.findViewById(R.id.clusterOptions);
        StandInDevice.waitUntil(() -> options.getChildCount() > 0 && !text(page, R.id.currentGovernor).isEmpty());
        ExpansionLayout panel = page.findViewById(R.id.expansionLayout);
        assertEquals(View.VISIBLE, page.findViewById(R.id.headerIndicator).getVisibility());

        page.findViewById(R.id.cluster).performClick();
        assertTrue(panel.isExpanded());
        ((ViewGroup) options.getChildAt(0)).getChildAt(1).performClick();

        assertFalse(panel.isExpanded());
        assertEquals("Cluster 1", text(page, R.id.currentCluster));
        // 1708800 is shown as 1708 MHz, so the division by 1000 drops the fraction rather than
        // rounding.
        assertEquals("1708 MHz", text(page, R.id.currentMaxFreq));
        assertEquals("652 MHz", text(page, R.id.currentMinFreq));
        // Item 1 of the minimum list is 902400, which is stored under policy4_min and shown as 902
        // MHz.
        pick(page.findViewById(R.id.minCard), 1);
        assertEquals("902400", context().getSharedPreferences("battery", Context.MODE_PRIVATE)
                .getString("policy4_min", null));
        assertEquals("902 MHz", text(page, R.id.currentMinFreq));
    }

    @Test
    public void pagesKeepTheirProfileWhenTheActivityIsRecreated() {
        context().getSharedPreferences("battery", Context.MODE_PRIVATE).edit()
                .putString("policy0_max", "768000").commit();
        openBatteryPage();
        // recreate() rebuilds the activity and its fragments, so page(0) must be found again; the
        // saved 768 MHz showing proves the new page still reads the battery profile.
        activity = controller.recreate().get();
        StandInDevice.waitUntil(() -> page(0) != null && page(0).getView() != null
                && "768 MHz".equals(text(page(0).getView(), R.id.currentMaxFreq)));
    }

    @Test
    public void gpuSectionHiddenWithoutGpu() throws Exception {
        // Removing kgsl takes the GPU away; the GPU title and frequency views hide while the CPU
        // values still show.
        device.delete("/sys/class/kgsl");
        View page = openBatteryPage();
        StandInDevice.waitUntil(() -> page.findViewById(R.id.gpuFreqsTitle).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.gpuFreq).getVisibility());
        assertEquals("1804 MHz", text(page, R.id.currentMaxFreq));
    }

    @Test
    public void onlyErrorToastWithoutCpuFrequencies() throws Exception {
        // One list missing (its read fails) and one blank
        device.delete("/sys/devices/system/cpu/cpufreq/policy0/scaling_available_frequencies");
        device.write("/sys/devices/system/cpu/cpufreq/policy4/scaling_available_frequencies", "");
        // With no usable frequency list, the screen shows the profileError toast and leaves the
        // maximum text empty.
        View page = openBatteryPage();
        StandInDevice.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context().getString(R.string.profileError), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(page, R.id.currentMaxFreq));
    }
}
