/*
 * Forwards a click to ProfileViewHolder.applyProfileOf with the five stored objects and a profile
 * name picked by the mode code: 0 battery, 1 balanced, 2 performance, 3 whitelist. The objects are
 * stored untyped and cast on every click. Each one must therefore be an instance of the type its
 * argument expects (ProfileViewHolder, View, List, Context, FragmentActivity), or the click throws
 * ClassCastException. The listener holds no state beyond these final fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.ui.profiles.ProfileViewHolder;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class PowerModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object viewHolder;
    public final Object rootView;
    public final Object selectedPackages;
    public final Object context;
    public final Object fragmentActivity;

    public PowerModeClickListener(int mode, Object viewHolder, Object rootView,
                                  Object selectedPackages, Object context, Object fragmentActivity) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.rootView = rootView;
        this.selectedPackages = selectedPackages;
        this.context = context;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The List cast is raw, so the element type of selectedPackages is not checked
                // here.
                ProfileViewHolder.applyProfileOf((ProfileViewHolder) viewHolder, (View) rootView, (List) selectedPackages,
                        (Context) context, (FragmentActivity) fragmentActivity, "battery");
                break;
            case 1:
                ProfileViewHolder.applyProfileOf((ProfileViewHolder) viewHolder, (View) rootView, (List) selectedPackages,
                        (Context) context, (FragmentActivity) fragmentActivity, "balanced");
                break;
            case 2:
                ProfileViewHolder.applyProfileOf((ProfileViewHolder) viewHolder, (View) rootView, (List) selectedPackages,
                        (Context) context, (FragmentActivity) fragmentActivity, "performance");
                break;
            case 3:
                ProfileViewHolder.applyProfileOf((ProfileViewHolder) viewHolder, (View) rootView, (List) selectedPackages,
                        (Context) context, (FragmentActivity) fragmentActivity, "whitelist");
                break;
            default:
                // Modes outside 0 to 3 end in a NullPointerException from throwing null.
                throw null;
        }
    }
}
