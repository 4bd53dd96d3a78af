/*
 * Handles a click by building an AlertDialog around a numeric EditText. The positive button's
 * JankMarginConfirmListener parses the text, then updates AppSettings.targetJankMargin, the cached
 * margin label and the default shared preferences, in that order, before dismissing. The negative
 * button uses one stateless JankMarginCancelListener that only dismisses. The confirm listener
 * keeps the builder for its Context and keeps the outer listener to reach the fragment.
 */
package app.profiles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbetec.helixengine.R;

import app.resources.ids.AppResourceIds;
import app.resources.ids.AppSettings;

/**
 * Opens a dialog for editing AppSettings.targetJankMargin, prefilled with the current value.
 */
public final class JankMarginDialogListener implements View.OnClickListener {

    public final MoreFragment fragment;
    public JankMarginDialogListener(MoreFragment moreFragment) {
        fragment = moreFragment;
    }

    @Override
    public final void onClick(View view) {
        EditText text = new EditText(fragment.requireContext());
        // The number input type only picks the keyboard; the field can still be left empty, so
        // parsing in the confirm listener has to handle failure.
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        text.setText(String.valueOf(AppSettings.targetJankMargin));

        // The builder is made from the activity, and the confirm listener later uses this
        // builder's context to open the preferences file.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(fragment.getString(R.string.targetJankMarginDialog));
        builder.setView(text);
        builder.setPositiveButton(fragment.getString(R.string.positiveButton),
                new JankMarginConfirmListener(builder, this, text));
        builder.setNegativeButton(fragment.getString(R.string.negativeButton), JankMarginCancelListener.INSTANCE);
        builder.show();
    }

    public static final class JankMarginConfirmListener implements DialogInterface.OnClickListener {

        public final AlertDialog.Builder builder;
        public final JankMarginDialogListener parent;
        public final EditText text;
        public JankMarginConfirmListener(AlertDialog.Builder builder, JankMarginDialogListener parent, EditText text) {
            this.builder = builder;
            this.parent = parent;
            this.text = text;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Empty text or a value outside int range is rejected: the dialog closes, and no
            // setting, label or preference changes.
            int jankMargin;
            try {
                jankMargin = Integer.parseInt(text.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            AppSettings.targetJankMargin = jankMargin;

            // The cast throws ClassCastException unless the view cached under marginValue is a
            // TextView.
            TextView marginValue = (TextView) parent.fragment.getCachedView(AppResourceIds.marginValue);
            marginValue.setText(String.valueOf(jankMargin));

            Context ctx = builder.getContext();
            SharedPreferences.Editor editor = ctx.getSharedPreferences(ctx.getString(R.string.defaultSharedPrefs),
                    Context.MODE_PRIVATE).edit();
            editor.putInt(parent.fragment.getString(R.string.target_jank_margin), jankMargin);
            // apply writes in the background, so the stored value may land after the dialog
            // closes, while the static field already holds it for the running session.
            editor.apply();
            dialog.dismiss();
        }
    }

    public static final class JankMarginCancelListener implements DialogInterface.OnClickListener {
        /**
         * One shared instance is enough because dismissing needs no state.
         */
        public static final JankMarginCancelListener INSTANCE = new JankMarginCancelListener();
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

}
