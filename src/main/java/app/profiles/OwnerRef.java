/*
 * Forwards a popup menu item click to AppEngineFragment.onMenuItemClicked. The fragment's boolean
 * is returned as the handled result.
 */
package app.profiles;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Hands the search bar's menu clicks to the fragment.
 */
public final class OwnerRef implements PopupMenu.OnMenuItemClickListener {
    public final AppEngineFragment fragment;

    public OwnerRef(AppEngineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return fragment.onMenuItemClicked(item);
    }
}
