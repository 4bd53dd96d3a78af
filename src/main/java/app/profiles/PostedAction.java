/*
 * A Runnable that calls AppEngineFragment.Companion.loadData with the held view and the fragment's
 * activity and context.
 */
package app.profiles;

import android.view.View;

public final class PostedAction implements Runnable {
    public final AppEngineFragment fragment;
    public final View view;

    public PostedAction(AppEngineFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        // requireContext throws if the fragment is detached by the time this runs.
        AppEngineFragment.Companion.loadData(view, fragment.fragmentActivity, "", fragment.requireContext());
    }
}
