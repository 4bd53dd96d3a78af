/*
 * Click listener that toggles the multi-select checkbox found inside the item view it was built
 * with.
 */
package app.ui.profiles;

import android.view.View;
import android.widget.CheckBox;

import app.resources.ids.AppResourceIds;

public final class MultiSelectClickListener implements View.OnClickListener {

    public final View itemView;

    public MultiSelectClickListener(View itemView) {
        this.itemView = itemView;
    }

    /**
     * The clicked view is ignored, and toggling notifies any change listener set on the checkbox.
     */
    @Override
    public final void onClick(View view) {
        ((CheckBox) this.itemView.findViewById(AppResourceIds.multiSelect)).toggle();
    }
}
