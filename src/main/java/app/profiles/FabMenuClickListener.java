/*
 * Opens and closes a floating menu of profile buttons. Each click checks the battery button's
 * visibility, which serves as the open/closed flag. If it is hidden and the profiles button is
 * shown, the click plays the open animation on the four label cards, rotates the profiles button
 * and shows the four profile buttons. If both buttons are visible, closing is handed to
 * FabAnimator.instance.collapseMenu. In any other visibility state the click does nothing.
 */
package app.profiles;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.resources.ids.AppResourceIds;
import app.helper.FabAnimator;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetec.helixengine.R;

public final class FabMenuClickListener implements View.OnClickListener {
    /**
     * Used for requireContext, so a click after the fragment is detached throws
     * IllegalStateException.
     */
    public final AppEngineFragment fragment;
    /**
     * Root that every button and card is looked up in; the clicked view passed to onClick is never
     * used.
     */
    public final View view;

    public FabMenuClickListener(AppEngineFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    // Opens the profile menu while its buttons are hidden, otherwise closes it.
    @Override
    public final void onClick(View view) {
        FloatingActionButton batteryFab = (FloatingActionButton) this.view.findViewById(AppResourceIds.battery_fab);
        if (!batteryFab.isShown()) {
            FloatingActionButton profilesFab = (FloatingActionButton) this.view.findViewById(AppResourceIds.profiles_fab);
            if (profilesFab.isShown()) {
                Context context = this.fragment.requireContext();
                // Both animations are loaded again on each opening click from the fragment's
                // current context.
                Animation fabOpen = AnimationUtils.loadAnimation(context, R.anim.fab_open);
                Animation fabRotateClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_clock);
                ((MaterialCardView) this.view.findViewById(AppResourceIds.text_battery)).startAnimation(fabOpen);
                ((MaterialCardView) this.view.findViewById(AppResourceIds.text_balanced)).startAnimation(fabOpen);
                ((MaterialCardView) this.view.findViewById(AppResourceIds.text_performance)).startAnimation(fabOpen);
                ((MaterialCardView) this.view.findViewById(AppResourceIds.text_whitelist)).startAnimation(fabOpen);
                ((FloatingActionButton) this.view.findViewById(AppResourceIds.profiles_fab)).startAnimation(fabRotateClock);
                ((FloatingActionButton) this.view.findViewById(AppResourceIds.battery_fab)).show();
                ((FloatingActionButton) this.view.findViewById(AppResourceIds.balanced_fab)).show();
                ((FloatingActionButton) this.view.findViewById(AppResourceIds.performance_fab)).show();
                ((FloatingActionButton) this.view.findViewById(AppResourceIds.whitelist_fab)).show();
                // Ends the opening path so the closing check below is never reached on the same
                // click.
                return;
            }
        }

        // Closing needs both buttons visible, so a click while the profiles button is hidden
        // changes nothing.
        if (((FloatingActionButton) this.view.findViewById(AppResourceIds.battery_fab)).isShown()
                && ((FloatingActionButton) this.view.findViewById(AppResourceIds.profiles_fab)).isShown()) {
            FabAnimator.instance.collapseMenu(this.view, this.fragment.requireContext());
        }
    }
}
