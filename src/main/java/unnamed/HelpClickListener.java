/*
 * Handles clicks for two help actions picked by the action code given at construction. Code 0
 * opens the system accessibility settings when Shell reports root access, and otherwise shows the
 * no_root_detected snackbar. Code 1 opens a web page through ACTION_VIEW. The fragment is stored
 * as an Object and cast to MainFragment on each click.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.ids.AppResourceIds;
import app.profiles.MainFragment;

import com.google.android.material.snackbar.Snackbar;
import com.topjohnwu.superuser.Shell;
import com.torbetec.helixengine.R;

import java.util.Objects;

public final class HelpClickListener implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    public HelpClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (Shell.rootAccess()) {
                    ((MainFragment) fragment).startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    break;
                } else {
                    Activity activity = ((MainFragment) fragment).getActivity();
                    // getActivity() returns null once the fragment is detached, so requireNonNull
                    // fails here before findViewById is called on it.
                    Objects.requireNonNull(activity);
                    // The fragment_container view is cast to CoordinatorLayout, so that view must
                    // be one or this line throws ClassCastException.
                    Snackbar.make((CoordinatorLayout) activity.findViewById(AppResourceIds.fragment_container), ((MainFragment) fragment).requireContext().getString(R.string.no_root_detected), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case 1:
                ((MainFragment) fragment).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.example/app-thread")));
                break;
            default:
                // Any action other than 0 or 1 throws a NullPointerException, because throwing
                // null does so.
                throw null;
        }
    }
}
