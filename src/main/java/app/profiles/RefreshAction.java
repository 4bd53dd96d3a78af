/*
 * Swipe-to-refresh listener that reruns the same AppEngineFragment.Companion.loadData call as
 * PostedAction, using the held view and the fragment's activity.
 */
package app.profiles;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    public final AppEngineFragment fragment;
    public final View view;

    public RefreshAction(AppEngineFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        // requireContext throws if a refresh fires after the fragment has been detached.
        AppEngineFragment.Companion.loadData(view, fragment.fragmentActivity, "", fragment.requireContext());
    }
}
