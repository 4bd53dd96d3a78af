package app.ui.profiles;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.boost.AppInfo;
import app.profiles.AppEngineFragment;

import java.util.List;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public ProfileViewHolder(View view) {
        super(view);
    }

    /**
     * Static entry point that forwards every argument unchanged to applyProfile.
     */
    public static final void applyProfileOf(ProfileViewHolder viewHolder, View rootView, List selectedPackages, Context context, FragmentActivity fragmentActivity, String profile) {
        viewHolder.applyProfile(rootView, selectedPackages, context, fragmentActivity, profile);
    }

    // Applies the profile to every selected package, then refreshes the list
    public final void applyProfile(View rootView, List<String> selectedPackages, Context context, FragmentActivity fragmentActivity, String profile) {
        // Every selected package gets the same profile. An empty list saves nothing, but refresh
        // still runs.
        for (String item : selectedPackages) {
            AppInfo.store.setProfile(item, profile, context);
        }

        // Refresh runs once, after all saves have been made.
        AppEngineFragment.Companion.loadData(rootView, fragmentActivity, "", context);
    }
}
