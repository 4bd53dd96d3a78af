package app.ui.profiles;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.torbetec.helixengine.R;

import app.resources.ids.AppResourceIds;
import app.boost.AppInfo;

import java.util.List;

/**
 * Handles a profile choice for one app row: saves the category for the package, mirrors it on
 * profile, updates the row label and writes profile back into profileList.
 */
public final class ProfileRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ProfileViewHolder viewHolder;
    public final AppInfo profile;
    public final Context context;
    public final List profileList;

    public ProfileRadioListener(ProfileViewHolder viewHolder, AppInfo profile, Context context, List profileList) {
        this.viewHolder = viewHolder;
        this.profile = profile;
        this.context = context;
        this.profileList = profileList;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton radioButton;
        TextView textView;
        Context ctx;
        int profileLabel;
        // Each known radio id stores its own category string. Any other id changes nothing, but
        // the list write-back and the layout call below still run.
        switch (i) {
            case R.id.performanceRadio:
                // The package is saved under the same string that is then set on profile.category,
                // so stored and in-memory values match.
                AppInfo.store.setProfile(this.profile.packageName, "performance", this.context);
                this.profile.category = "performance";
                radioButton = (MaterialRadioButton) this.viewHolder.itemView.findViewById(AppResourceIds.performanceRadio);
                radioButton.setChecked(true);
                textView = (TextView) this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                ctx = this.context;
                profileLabel = R.string.profile_performance;
                textView.setText(ctx.getString(profileLabel));
                break;
            case R.id.batteryRadio:
                AppInfo.store.setProfile(this.profile.packageName, "battery", this.context);
                this.profile.category = "battery";
                radioButton = (MaterialRadioButton) this.viewHolder.itemView.findViewById(AppResourceIds.batteryRadio);
                radioButton.setChecked(true);
                textView = (TextView) this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                ctx = this.context;
                profileLabel = R.string.profile_battery;
                textView.setText(ctx.getString(profileLabel));
                break;
            case R.id.whitelistRadio:
                AppInfo.store.setProfile(this.profile.packageName, "whitelist", this.context);
                this.profile.category = "whitelist";
                radioButton = (MaterialRadioButton) this.viewHolder.itemView.findViewById(AppResourceIds.whitelistRadio);
                radioButton.setChecked(true);
                textView = (TextView) this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                ctx = this.context;
                profileLabel = R.string.profile_whitelist;
                textView.setText(ctx.getString(profileLabel));
                break;
            case R.id.balancedRadio:
                AppInfo.store.setProfile(this.profile.packageName, "balanced", this.context);
                this.profile.category = "balanced";
                radioButton = (MaterialRadioButton) this.viewHolder.itemView.findViewById(AppResourceIds.balancedRadio);
                radioButton.setChecked(true);
                textView = (TextView) this.viewHolder.itemView.findViewById(AppResourceIds.currentProfile);
                ctx = this.context;
                profileLabel = R.string.profile_balanced;
                textView.setText(ctx.getString(profileLabel));
                break;
            default:
                break;
        }
        List profiles = this.profileList;
        // indexOf goes by equals, so profile must already be in profileList. If it is absent,
        // indexOf returns -1 and set throws IndexOutOfBoundsException.
        profiles.set(profiles.indexOf(this.profile), this.profile);
        View itemView = this.viewHolder.itemView;

        ((ExpansionLayout) itemView.findViewById(AppResourceIds.expansionLayout)).collapse(true);
    }
}
