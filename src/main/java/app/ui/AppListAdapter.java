/*
 * Binds each AppInfo to a row and sends the user's choices back through listener classes.
 * PackageSelectionListener edits the shared selectedPackages list, ProfileRadioListener changes
 * one app's profile, and PowerModeClickListener sits on the screen's four buttons.
 * selectedPackages belongs to the adapter, so a selection survives row recycling and
 * onBindViewHolder restores it by package name. Each row's listeners are swapped for no-op ones
 * before its checked state is set, so restoring that state fires no change.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetec.helixengine.R;

import java.util.ArrayList;

import app.boost.AppInfo;
import app.resources.ids.AppResourceIds;
import app.ui.profiles.MultiSelectClickListener;
import app.ui.profiles.NoopCheckedListener;
import app.ui.profiles.NoopRadioGroupListener;
import app.ui.profiles.PackageSelectionListener;
import app.ui.profiles.ProfileRadioListener;
import app.ui.profiles.ProfileViewHolder;
import unnamed.PowerModeClickListener;

/**
 * The app engine list: one row per app with its current profile, a checkbox that selects it and
 * an expanding radio group that sets its profile. The screen's profile buttons set every selected
 * app's profile.
 */
public final class AppListAdapter extends RecyclerView.Adapter<ProfileViewHolder> {

    private final Context context;
    private final FragmentActivity fragmentActivity;
    private final ArrayList<AppInfo> apps;
    private final View rootView;
    /**
     * Holds package names rather than positions, so a selection stays tied to its app when rows
     * are recycled or reordered.
     */
    private final ArrayList<String> selectedPackages = new ArrayList<>();

    public AppListAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<AppInfo> apps, View rootView) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.apps = apps;
        this.rootView = rootView;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        ProfileViewHolder holder = new ProfileViewHolder(LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false));
        // Modes 0 to 3: battery, balanced, performance, whitelist
        int[] fabs = {AppResourceIds.battery_fab, AppResourceIds.balanced_fab, AppResourceIds.performance_fab, AppResourceIds.whitelist_fab};
        // The index into fabs is the mode passed on: battery_fab gives 0 and whitelist_fab gives
        // 3.
        for (int mode = 0; mode < fabs.length; mode++) {
            rootView.findViewById(fabs[mode]).setOnClickListener(
                    new PowerModeClickListener(mode, holder, rootView, selectedPackages, context, fragmentActivity));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // position indexes apps directly, so apps must not change without notifying the adapter.
        AppInfo app = apps.get(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(AppResourceIds.appName)).setText(app.appName);
        ((TextView) itemView.findViewById(AppResourceIds.packageName)).setText(app.packageName);
        ((ImageView) itemView.findViewById(AppResourceIds.appIcon)).setImageDrawable(app.icon);

        // The listeners are detached while the recycled row takes this app's state.
        CheckBox multiSelect = itemView.findViewById(AppResourceIds.multiSelect);
        // Without this no-op, setChecked below would fire the previous app's
        // PackageSelectionListener and add or remove the wrong package.
        multiSelect.setOnCheckedChangeListener(NoopCheckedListener.INSTANCE);
        // The box is checked only when this app's package is in the selection.
        multiSelect.setChecked(selectedPackages.contains(app.packageName));
        multiSelect.setOnCheckedChangeListener(new PackageSelectionListener(itemView, selectedPackages, rootView, context));
        // A tap anywhere on the row goes to MultiSelectClickListener.
        itemView.setOnClickListener(new MultiSelectClickListener(itemView));

        RadioGroup radioGroup = itemView.findViewById(AppResourceIds.profilesRadioGroup);
        // Same guard as the checkbox, so check() below cannot reach the ProfileRadioListener of
        // the row's previous app.
        radioGroup.setOnCheckedChangeListener(NoopRadioGroupListener.INSTANCE);
        TextView currentProfile = itemView.findViewById(AppResourceIds.currentProfile);
        // String.valueOf turns a null profile into "null". A missing profile and any unknown name
        // therefore fall to the balanced default instead of throwing in the switch.
        switch (String.valueOf(app.profile)) {
            case "battery":
                radioGroup.check(AppResourceIds.batteryRadio);
                currentProfile.setText(R.string.profile_battery);
                break;
            case "performance":
                radioGroup.check(AppResourceIds.performanceRadio);
                currentProfile.setText(R.string.profile_performance);
                break;
            case "whitelist":
                radioGroup.check(AppResourceIds.whitelistRadio);
                currentProfile.setText(R.string.profile_whitelist);
                break;
            default:
                radioGroup.check(AppResourceIds.balancedRadio);
                currentProfile.setText(R.string.profile_balanced);
                break;
        }
        // Attached last, so only the user's own taps reach it.
        radioGroup.setOnCheckedChangeListener(new ProfileRadioListener(holder, app, context, apps));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
