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
     * Static entry point that forwards every argument unchanged to bindPackageItems.
     */
    public static final void bindPackages(ProfileViewHolder profileViewHolder, View view, List list, Context context, FragmentActivity eVar, String str) {
        profileViewHolder.bindPackageItems(view, list, context, eVar, str);
    }

    // Applies the profile to every selected package, then refreshes the list
    public final void bindPackageItems(View itemView, List<String> selectedPackages, Context context, FragmentActivity fragmentManager, String category) {
        // Every selected package gets the same category. An empty list saves nothing, but refresh
        // still runs.
        for (String item : selectedPackages) {
            AppInfo.store.setProfile(item, category, context);
        }

        // Refresh runs once, after all saves have been made.
        AppEngineFragment.Companion.loadData(itemView, fragmentManager, "", context);
    }
}
