/*
 * Reacts to a settings switch changing state. It writes the new value into a static AppSettings
 * field and saves it through MoreFragment.preferenceStore under a key read from string resources,
 * with key codes 0 to 4 selecting the setting. Some settings also act at once: dark theme shows a
 * notice snackbar, notifications cancel or start the notification, and auto mode shows or hides
 * its two tuning rows. Every branch casts the stored fragment to MoreFragment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.ids.AppResourceIds;
import app.resources.ids.AppSettings;
import app.resources.ids.NotificationHelper;
import app.profiles.MoreFragment;

import com.google.android.material.snackbar.Snackbar;
import com.torbetec.helixengine.R;

import androidx.core.app.NotificationManagerCompat;

import java.util.Objects;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int key;
    public final Object fragment;

    public SwitchCheckListener(int key, Object fragment) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean status) {
        // This also runs when SettingsClickListener calls toggle(), so a tap on the switch and a
        // click on its row take the same path here.
        switch (key) {
            case 0:
                // The static field is set first and that field, not status, is what gets saved, so
                // the two stay equal.
                AppSettings.darkTheme = status;
                MoreFragment.preferenceStore.setPreference(((MoreFragment) fragment).getString(R.string.dark_theme), AppSettings.darkTheme, ((MoreFragment) fragment).requireContext());
                Activity activity = ((MoreFragment) fragment).getActivity();
                Objects.requireNonNull(activity);
                // The snackbar only informs; this listener changes no theme itself.
                Snackbar.make((CoordinatorLayout) activity.findViewById(AppResourceIds.fragment_container), ((MoreFragment) fragment).getString(R.string.dark_theme_notice), Snackbar.LENGTH_SHORT).show();
                break;
            case 1:
                AppSettings.systemApp = status;
                MoreFragment.preferenceStore.setPreference(((MoreFragment) fragment).getString(R.string.system_app), AppSettings.systemApp, ((MoreFragment) fragment).requireContext());
                break;
            case 3:
                AppSettings.notifications = status;
                MoreFragment.preferenceStore.setPreference(((MoreFragment) fragment).getString(R.string.notifications), AppSettings.notifications, ((MoreFragment) fragment).requireContext());
                // Turning notifications off and on take different paths: off cancels through a
                // fresh NotificationManagerCompat, and on calls NotificationHelper's start.
                if (!AppSettings.notifications) {
                    // Cancelling uses NotificationHelper.NOTIFICATION_ID, so it removes only the
                    // notification posted under that id.
                    NotificationManagerCompat.from(((MoreFragment) fragment).requireContext()).cancel(NotificationHelper.NOTIFICATION_ID);
                } else {
                    NotificationHelper.INSTANCE.start(((MoreFragment) fragment).requireContext());
                }
                break;
            case 4:
                AppSettings.chargingMode = status;
                MoreFragment.preferenceStore.setPreference(((MoreFragment) fragment).getString(R.string.charging_mode), AppSettings.chargingMode, ((MoreFragment) fragment).requireContext());
                break;
            // Case order here does not follow key order; key 2 is auto mode.
            case 2:
                AppSettings.autoMode = status;
                MoreFragment.preferenceStore.setPreference(((MoreFragment) fragment).getString(R.string.auto_mode), AppSettings.autoMode, ((MoreFragment) fragment).requireContext());
                // When enabled, both rows become visible and their text is refreshed from
                // AppSettings.targetJank and targetJankMargin each time, so they show the stored
                // numbers. When disabled they are set to GONE, which also removes their space from
                // the layout.
                if (status) {
                    RelativeLayout targetJankPreference = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.targetJankPreference);
                    targetJankPreference.setVisibility(View.VISIBLE);
                    RelativeLayout marginPreference = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.marginPreference);
                    marginPreference.setVisibility(View.VISIBLE);
                    TextView targetJankValue = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.targetJankValue);
                    targetJankValue.setText(String.valueOf(AppSettings.targetJank));
                    TextView marginValue = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.marginValue);
                    marginValue.setText(String.valueOf(AppSettings.targetJankMargin));
                } else {
                    RelativeLayout targetJankPreference = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.targetJankPreference);
                    targetJankPreference.setVisibility(View.GONE);
                    RelativeLayout marginPreference = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.marginPreference);
                    marginPreference.setVisibility(View.GONE);
                }
                break;
            default:
                // Key codes outside 0 to 4 end in a NullPointerException.
                throw null;
        }
    }
}
