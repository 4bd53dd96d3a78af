/*
 * Robolectric tests of the app engine screen. Each test installs five fake packages and opens the
 * screen through the bottom navigation, then waits for the background load to set the list
 * adapter. It then drives the rows, the search, the floating buttons or the search bar menu, and
 * checks the profile saved in AppInfo.store and the text on the rows. A reload is detected by the
 * adapter object changing, and a row is found by its label among the laid-out children.
 */
package app.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.StandInDevice;
import com.torbetec.helixengine.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.boost.AppInfo;
import app.resources.ids.AppSettings;

// The app engine screen, opened from the launcher activity's bottom navigation (on a screen tall
// enough to lay out every row).
@org.robolectric.annotation.Config(qualifiers = "h900dp")
@RunWith(RobolectricTestRunner.class)
public class AppEngineFragmentTest {

    @Rule
    public StandInDevice device = new StandInDevice();

    private MainActivity activity;
    private RecyclerView list;

    /**
     * The apps are installed out of alphabetical order, so the Alpha, Beta, Gamma order comes from
     * the screen; Clock and System UI carry FLAG_SYSTEM, and System UI never shows, even with
     * system apps on.
     */
    @Before
    public void installApps() {
        install("com.example.beta", "Beta", false);
        install("com.example.alpha", "Alpha", false);
        install("com.example.gamma", "Gamma", false);
        install("com.example.clock", "Clock", true);
        install("com.android.systemui", "System UI", true);
    }

    /**
     * AppSettings.systemApp is static, so a test that turns it on would otherwise carry it into
     * the next test.
     */
    @After
    public void resetSettings() {
        AppSettings.systemApp = false;
    }

    /**
     * The header click opens the row before its radio can be tapped; Beta staying balanced shows
     * that an untouched app reads as balanced and that the radio changes one app only.
     */
    @Test
    public void rowRadioSavesTheAppsProfile() {
        open();
        View row = row("Alpha");
        row.findViewById(R.id.appHeader).performClick();
        row.findViewById(R.id.batteryRadio).performClick();

        assertEquals("battery", AppInfo.store.getProfile("com.example.alpha", activity));
        assertEquals("Battery", text(row, R.id.currentProfile));
        assertEquals("balanced", AppInfo.store.getProfile("com.example.beta", activity));
    }

    @Test
    public void listLeavesOutExcludedAndSystemAppsAndFiltersBySearch() {
        open();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), labels());

        AppSettings.systemApp = true;
        EditText search = (EditText) ((ViewGroup) activity.findViewById(R.id.searchBar)).getChildAt(0);
        // Matching ignores case: "MM" finds the "mm" in Gamma and none of the other labels, Clock
        // included.
        search.setText("MM");
        reloadAfter(() -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(Arrays.asList("Gamma"), labels());

        // Closing the search lists every app again, the system ones too now
        search.requestFocus();
        reloadAfter(search::clearFocus);
        assertEquals(Arrays.asList("Alpha", "Beta", "Clock", "Gamma"), labels());
    }

    @Test
    public void selectedAppsTakeTheProfileOfTheFabPressed() {
        open();
        View fab = activity.findViewById(R.id.profiles_fab);
        // A plain row click selects Alpha and the checkbox selects Gamma, and the floating button
        // shows while apps are selected.
        row("Alpha").performClick();
        ((android.widget.CheckBox) row("Gamma").findViewById(R.id.multiSelect)).setChecked(true);
        assertTrue(fab.isShown());

        // The first click opens the button menu; the reload follows the performance button, and
        // Beta, never selected, stays balanced.
        fab.performClick();
        reloadAfter(activity.findViewById(R.id.performance_fab)::performClick);

        assertEquals("performance", AppInfo.store.getProfile("com.example.alpha", activity));
        assertEquals("performance", AppInfo.store.getProfile("com.example.gamma", activity));
        assertEquals("balanced", AppInfo.store.getProfile("com.example.beta", activity));
        assertEquals("Performance", text(row("Gamma"), R.id.currentProfile));
    }

    @Test
    public void searchBarMenuSetsEveryApp() {
        open();
        // The battery menu item applies to every app in the list, then reloads the list and
        // reports in a snackbar.
        reloadAfter(() -> ((MaterialSearchBar) activity.findViewById(R.id.searchBar)).getMenu().getMenu()
                .performIdentifierAction(R.id.battery, 0));

        for (String pkg : new String[] {"com.example.alpha", "com.example.beta", "com.example.gamma"}) {
            assertEquals("battery", AppInfo.store.getProfile(pkg, activity));
        }
        assertEquals("Battery", text(row("Beta"), R.id.currentProfile));
        assertEquals("All apps set to Battery", text(activity.getWindow().getDecorView(),
                com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void setAllFinishesAfterTheScreenIsLeft() {
        open();
        // The fragment is held before navigating away so its method can still be called after it
        // has left the activity.
        AppEngineFragment screen = (AppEngineFragment) activity.getSupportFragmentManager().findFragmentByTag("appengine");
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // One second of looper time lets the fragment switch finish, so the call below runs
        // against a detached screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // What the menu's background job runs, now that the screen is gone
        screen.applyProfileToAll("battery");
        assertEquals("battery", AppInfo.store.getProfile("com.example.alpha", activity));
    }

    /**
     * Registers the package with Robolectric's package manager under a label, with the system flag
     * when asked, and gives it an icon.
     */
    private void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
    }

    private void open() {
        // setup() runs the activity through create, start and resume, so the bottom navigation
        // exists before it is tapped.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_appengine);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchBar).getVisibility());
        list = activity.findViewById(R.id.recycler_view);
        StandInDevice.waitUntil(() -> list.getAdapter() != null);
        // After the adapter appears, one more second of looper time lets the rows lay out, since
        // labels() reads only laid-out children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Waits for the background load that the action starts to hand a new list to the screen.
    private void reloadAfter(Runnable action) {
        // Each load sets a new adapter, so a changed adapter object marks the end of the reload
        // the action started; an action that starts no reload runs out waitUntil's 10 seconds.
        RecyclerView.Adapter<?> before = list.getAdapter();
        action.run();
        StandInDevice.waitUntil(() -> list.getAdapter() != before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Only the children laid out now are read, in screen order; the h900dp qualifier keeps
        // every row on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text(list.getChildAt(i), R.id.appName));
        }
        return labels;
    }

    private View row(String label) {
        // A label that is not on screen gives index -1, and getChildAt then returns null.
        return list.getChildAt(labels().indexOf(label));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
