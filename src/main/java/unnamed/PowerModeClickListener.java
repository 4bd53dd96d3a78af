package unnamed;

import android.content.Context;
import android.view.View;

import app.ui.profiles.ProfileViewHolder;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * One listener per power-mode button. The Object fields are cast only on click, so a wrong type
 * surfaces as a ClassCastException then, not at construction.
 */
public final class PowerModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object view;
    public final Object apps;
    public final Object context;
    public final Object listener;

    public PowerModeClickListener(int mode, Object owner, Object view,
                                  Object apps, Object context, Object listener) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 pass "battery", "balanced", "performance" and "whitelist" in that order.
        // Any other mode throws NullPointerException.
        switch (mode) {
            case 0:
                ProfileViewHolder.bindPackages((ProfileViewHolder) owner, (View) view, (List) apps,
                        (Context) context, (FragmentActivity) listener, "battery");
                break;
            case 1:
                ProfileViewHolder.bindPackages((ProfileViewHolder) owner, (View) view, (List) apps,
                        (Context) context, (FragmentActivity) listener, "balanced");
                break;
            case 2:
                ProfileViewHolder.bindPackages((ProfileViewHolder) owner, (View) view, (List) apps,
                        (Context) context, (FragmentActivity) listener, "performance");
                break;
            case 3:
                ProfileViewHolder.bindPackages((ProfileViewHolder) owner, (View) view, (List) apps,
                        (Context) context, (FragmentActivity) listener, "whitelist");
                break;
            default:
                throw null;
        }
    }
}
