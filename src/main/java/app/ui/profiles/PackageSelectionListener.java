/*
 * Keeps a caller-owned list of selected package names in step with one row's checkbox, and shows
 * or hides the profiles floating button to match. Checking adds the row's package name and shows
 * the button. Unchecking removes the name, and when the list becomes empty the button is hidden.
 * Every row shares the list, so the button follows the combined selection.
 */
package app.ui.profiles;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.ids.AppResourceIds;
import app.helper.FabAnimator;

import java.util.List;

public final class PackageSelectionListener implements CompoundButton.OnCheckedChangeListener {

    public final View itemView;
    /**
     * Each check adds one entry, so a repeated check adds a duplicate, and remove drops only the
     * first match.
     */
    public final List selectedPackages;
    public final View rootView;
    public final Context context;

    public PackageSelectionListener(View itemView, List selectedPackages, View rootView, Context context) {
        this.itemView = itemView;
        this.selectedPackages = selectedPackages;
        this.rootView = rootView;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TextView packageName = this.itemView.findViewById(AppResourceIds.packageName);
        // The name is read from the row label at each change, so the label must show the package
        // name.
        final String appPackage = packageName.getText().toString();
        if (isChecked) {
            this.selectedPackages.add(appPackage);
            FloatingActionButton profilesFab = this.rootView.findViewById(AppResourceIds.profiles_fab);
            // Only calls show() on the profiles button when it is not currently shown.
            if (!profilesFab.isShown()) {
                ((FloatingActionButton) this.rootView.findViewById(AppResourceIds.profiles_fab)).show();
            }
        } else {
            // On an empty list nothing is removed, so an uncheck with nothing selected leaves the
            // button alone.
            if (!this.selectedPackages.isEmpty()) {
                // For example, with two names selected, unchecking one leaves one, so the button
                // stays visible.
                this.selectedPackages.remove(appPackage);
                // Hide the profiles button once the last selection is cleared
                if (this.selectedPackages.isEmpty()) {
                    FloatingActionButton profilesFab = this.rootView.findViewById(AppResourceIds.profiles_fab);
                    if (profilesFab.isShown()) {
                        // When battery_fab is also shown, collapseMenu runs first, before hide()
                        // is called on the profiles button.
                        FloatingActionButton batteryFab = this.rootView.findViewById(AppResourceIds.battery_fab);
                        if (batteryFab.isShown()) {
                            FabAnimator.instance.collapseMenu(this.rootView, this.context);
                        }
                        ((FloatingActionButton) this.rootView.findViewById(AppResourceIds.profiles_fab)).hide();
                    }
                }
            }
        }
    }
}
