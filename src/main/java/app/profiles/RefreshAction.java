package app.profiles;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAction implements SwipeRefreshLayout.h_2 {
    public final AppEngineFragment fragment;
    public final View view;

    public RefreshAction(AppEngineFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Runs the same load call as PostedAction, so a swipe refresh reloads exactly as the posted
     * load does.
     */
    public final void a() {
        AppEngineFragment.companion.loadData(view, fragment.fragmentActivity, "", fragment.A());
    }
}
