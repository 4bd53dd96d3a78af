/*
 * Shared single instance of a checkbox change listener whose callback ignores every change and
 * keeps no state.
 */
package app.ui.profiles;

import android.widget.CompoundButton;

public final class NoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public static final NoopCheckedListener INSTANCE = new NoopCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
