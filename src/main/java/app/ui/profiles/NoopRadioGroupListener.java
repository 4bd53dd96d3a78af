/*
 * Shared single instance of a radio-group listener whose callback ignores every selection and
 * keeps no state.
 */
package app.ui.profiles;

import android.widget.RadioGroup;

public final class NoopRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
   public static final NoopRadioGroupListener INSTANCE = new NoopRadioGroupListener();

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
