/*
 * Builds the main screen. It inflates the layout, marks root status with a check icon when
 * Shell.rootAccess() reports root, and fills in the version label. It also gives the two cards
 * HelpClickListener instances that are told apart only by their integer argument.
 */
package app.profiles;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.ids.AppResourceIds;
import unnamed.HelpClickListener;

import com.topjohnwu.superuser.Shell;
import com.torbetec.helixengine.R;

import java.util.HashMap;

public final class MainFragment extends Fragment {

    public HashMap viewCache;
    public View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        this.fragmentView = view;
        // Without root the image keeps whatever drawable the layout declares.
        if (Shell.rootAccess()) {
            ImageView rootStatus = fragmentView.findViewById(AppResourceIds.rootStatus);
            Activity activity = this.getActivity();
            // A detached fragment has no activity, so a null drawable is set instead of the icon.
            rootStatus.setImageDrawable(activity != null ? activity.getDrawable(R.drawable.outline_check_circle_24) : null);
        }
        TextView textView = fragmentView.findViewById(AppResourceIds.versionNumber);
        textView.setText("5.0.1b");
        // Both cards share the listener class and are told apart only by the integer passed with
        // the fragment.
        fragmentView.findViewById(AppResourceIds.serviceCard).setOnClickListener(new HelpClickListener(0, this));
        fragmentView.findViewById(AppResourceIds.xdaCard).setOnClickListener(new HelpClickListener(1, this));
        return this.fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that views from a destroyed hierarchy are not served after the view is
        // created again.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
