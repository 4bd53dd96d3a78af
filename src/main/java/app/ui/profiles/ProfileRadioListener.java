package app.ui.profiles;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.torbetec.helixengine.R;

import app.resources.ids.AppResourceIds;
import app.boost.AppInfo;

import java.util.List;

/**
 * Handles a profile choice for one app row: saves the profile for the package, mirrors it on
 * app, updates the row label and writes app back into apps.
 */
public final class ProfileRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ProfileViewHolder viewHolder;
    public final AppInfo app;
    public final Context context;
    public final List apps;

    public ProfileRadioListener(ProfileViewHolder viewHolder, AppInfo app, Context context, List apps) {
        this.viewHolder = viewHolder;
        this.app = app;
        this.context = context;
        this.apps = apps;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton;
        TextView textView;
        // Each known radio id stores its own profile string. Any other id changes nothing, but
        // the list write-back and the layout call below still run.
        switch (checkedId) {
            case R.id.performanceRadio:
                // The package is saved under the same string that is then set on app.profile,
                // so stored and in-memory values match.
                AppInfo.store.setProfile(this.app.packageName, "performance", this.context);
                this.app.profile = "performance";
                radioButton = this.viewHolder.itemView.findViewById(AppResourceIds.performanceRadio);
                radioButton.setChecked(true);
                textView = this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                textView.setText(this.context.getString(R.string.profile_performance));
                break;
            case R.id.batteryRadio:
                AppInfo.store.setProfile(this.app.packageName, "battery", this.context);
                this.app.profile = "battery";
                radioButton = this.viewHolder.itemView.findViewById(AppResourceIds.batteryRadio);
                radioButton.setChecked(true);
                textView = this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                textView.setText(this.context.getString(R.string.profile_battery));
                break;
            case R.id.whitelistRadio:
                AppInfo.store.setProfile(this.app.packageName, "whitelist", this.context);
                this.app.profile = "whitelist";
                radioButton = this.viewHolder.itemView.findViewById(AppResourceIds.whitelistRadio);
                radioButton.setChecked(true);
                textView = this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                textView.setText(this.context.getString(R.string.profile_whitelist));
                break;
            case R.id.balancedRadio:
                AppInfo.store.setProfile(this.app.packageName, "balanced", this.context);
                this.app.profile = "balanced";
                radioButton = this.viewHolder.itemView.findViewById(AppResourceIds.balancedRadio);
                radioButton.setChecked(true);
                textView = this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                textView.setText(this.context.getString(R.string.profile_balanced));
                break;
            default:
                break;
        }
        // indexOf goes by equals, so app must already be in apps. If it is absent,
        // indexOf returns -1 and set throws IndexOutOfBoundsException.
        this.apps.set(this.apps.indexOf(this.app), this.app);

        ((ExpansionLayout) this.viewHolder.itemView.findViewById(AppResourceIds.expansionLayout)).collapse(true);
    }
}
