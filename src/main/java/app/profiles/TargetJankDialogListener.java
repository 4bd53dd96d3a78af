/*
 * Handles a click by showing an AlertDialog with a numeric EditText prefilled with
 * AppSettings.targetJank. On confirm, TargetJankConfirmListener parses the text, stores the number
 * in AppSettings.targetJank, shows it in the cached targetJankValue label and saves it under the
 * target_jank key of the default shared preferences, then dismisses. Cancel only dismisses,
 * through one shared stateless instance.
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

public final class TargetJankDialogListener implements View.OnClickListener {

    public final MoreFragment fragment;
    public TargetJankDialogListener(MoreFragment moreFragment) {
        fragment = moreFragment;
    }

    @Override
    public final void onClick(View view) {
        EditText text = new EditText(fragment.requireContext());
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field starts with the value held in memory, so confirming unchanged text writes back
        // the same number.
        text.setText(String.valueOf(AppSettings.targetJank));

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(fragment.getString(R.string.targetJankDialog));
        builder.setView(text);
        builder.setPositiveButton(fragment.getString(R.string.positiveButton),
                new TargetJankConfirmListener(builder, this, text));
        builder.setNegativeButton(fragment.getString(R.string.negativeButton), TargetJankCancelListener.INSTANCE);
        builder.show();
    }

    public static final class TargetJankConfirmListener implements DialogInterface.OnClickListener {

        /**
         * The builder is kept only for its Context, which opens the preferences file on confirm.
         */
        public final AlertDialog.Builder builder;
        public final TargetJankDialogListener parent;
        public final EditText text;
        public TargetJankConfirmListener(AlertDialog.Builder builder, TargetJankDialogListener parent, EditText text) {
            this.builder = builder;
            this.parent = parent;
            this.text = text;

        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // An empty field or a number beyond int range is rejected before anything is stored,
            // and the dialog closes.
            int targetJank;
            try {
                targetJank = Integer.parseInt(text.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The static field is set first, so the running session uses the new value before the
            // background apply below has stored it.
            AppSettings.targetJank = targetJank;

            TextView targetJankValue = (TextView) parent.fragment.getCachedView(AppResourceIds.targetJankValue);
            targetJankValue.setText(String.valueOf(targetJank));

            Context ctx = builder.getContext();
            // MODE_PRIVATE limits the file to this app. The file name comes from the
            // defaultSharedPrefs resource, the same one the jank margin dialog writes to.
            SharedPreferences.Editor editor = ctx
                    .getSharedPreferences(ctx.getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE).edit();
            editor.putInt(parent.fragment.getString(R.string.target_jank), targetJank);
            editor.apply();
            dialog.dismiss();
        }
    }

    public static final class TargetJankCancelListener implements DialogInterface.OnClickListener {
        /**
         * One instance serves every dialog because dismissing needs no state.
         */
        public static final TargetJankCancelListener INSTANCE = new TargetJankCancelListener();
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

}
