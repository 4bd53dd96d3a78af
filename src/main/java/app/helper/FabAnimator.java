/*
 * Closes an expanded floating-action menu inside the given view. Four label cards play a close
 * animation, the main button plays an anticlockwise rotation, and the four option buttons are
 * hidden. Nothing is kept between calls, so each call loads its animations again from resources.
 */
package app.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetec.helixengine.R;

import app.resources.ids.AppResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class FabAnimator
{
    public static final FabAnimator instance = new FabAnimator();

    public final void collapseMenu(View view, Context context)
    {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "fragment");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        // One Animation object is shared by all four cards, so they run on the same timing
        // together.
        Animation fab_close = AnimationUtils.loadAnimation(context, R.anim.fab_close);
        Intrinsics.checkNotNullExpressionValue(fab_close, "AnimationUtils.loadAnima…ontext, R.anim.fab_close)");
        Animation fab_rotate_anticlock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_anticlock);
        Intrinsics.checkNotNullExpressionValue(fab_rotate_anticlock, "AnimationUtils.loadAnima…nim.fab_rotate_anticlock)");

        // Each id must resolve in view's hierarchy to a view of the expected type. If a view is
        // missing, the call on it throws, and the views after it are left unchanged.
        MaterialCardView text_battery = view.findViewById(AppResourceIds.text_battery);
        text_battery.startAnimation(fab_close);

        MaterialCardView text_balanced = view.findViewById(AppResourceIds.text_balanced);
        text_balanced.startAnimation(fab_close);

        MaterialCardView text_perf = view.findViewById(AppResourceIds.text_performance);
        text_perf.startAnimation(fab_close);

        MaterialCardView text_white = view.findViewById(AppResourceIds.text_whitelist);
        text_white.startAnimation(fab_close);

        FloatingActionButton fab = view.findViewById(AppResourceIds.profiles_fab);
        fab.startAnimation(fab_rotate_anticlock);

        FloatingActionButton batteryFab = view.findViewById(AppResourceIds.battery_fab);
        // The option buttons use FloatingActionButton's own hide transition rather than the loaded
        // close animation.
        batteryFab.hide();

        FloatingActionButton balancedFab = view.findViewById(AppResourceIds.balanced_fab);
        balancedFab.hide();

        FloatingActionButton perfFab = view.findViewById(AppResourceIds.performance_fab);
        perfFab.hide();

        FloatingActionButton whiteFab = view.findViewById(AppResourceIds.whitelist_fab);
        whiteFab.hide();
    }
}
