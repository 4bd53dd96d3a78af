/*
 * Dispatches clicks on the settings screen by an action code fixed at construction. Codes 0 to 4
 * toggle one Switch in the MoreFragment's view, and that fires whatever checked-change listener
 * the switch carries. Code 5 starts log collection in the background and opens an email draft.
 * Codes 6 to 9 ask the system document picker to create or open an XML file, which comes back to
 * the fragment under request codes 0 to 3. Every branch casts the stored fragment to MoreFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.ids.AppResourceIds;
import app.helper.ProduceLogcatCoroutineKt;
import app.profiles.MoreFragment;

import com.google.android.material.snackbar.Snackbar;
import com.torbetec.helixengine.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    public SettingsClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // toggle() flips the checked state, so a click on this view acts like a tap on the
                // switch and runs the switch's own listener; a null result from findViewById would
                // throw here.
                Switch darkThemeSwitch = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.darkThemeSwitch);
                darkThemeSwitch.toggle();
                break;
            case 1:
                Switch systemAppSwitch = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.systemAppSwitch);
                systemAppSwitch.toggle();
                break;
            case 2:
                Switch notificationsSwitch = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.notificationsSwitch);
                notificationsSwitch.toggle();
                break;
            case 3:
                Switch chargingModeSwitch = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.chargingModeSwitch);
                chargingModeSwitch.toggle();
                break;
            case 4:
                Switch autoModeSwitch = MoreFragment.getFragmentView((MoreFragment) fragment).findViewById(AppResourceIds.autoModeSwitch);
                autoModeSwitch.toggle();
                break;
            case 5:
                Context context = ((MoreFragment) fragment).requireContext();
                // Launch the log-producing task in the background
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, task) -> ProduceLogcatCoroutineKt.produceLogcat(context, task));
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto URI limits the choice to email apps; the prefilled
                // subject and body travel as percent-encoded query parameters.
                intent.setData(Uri.parse("mailto:bugs@mail.example?cc=&subject=Helix%20Engine%20Bug%20Report&body=PLEASE%20FILL%20IN%20THE%20FORM%20BELOW%20AND%20DO%20NOT%20FORGET%20TO%20ATTACH%20THE%20LOG%20FILE%20TO%20THIS%20EMAIL!%0A%0A%09Device%20and%20SoC%20%28CPU%29%3A%20%0A%09Custom%20Kernel%20or%20Custom%20ROM%3F%3A%20%0A%09Android%20Version%3A%20%0A%09Description%20of%20bug%20and%20how%20to%20reproduce%20it%3A%20%0A"));
                try {
                    ((MoreFragment) fragment).startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // When no app handles the intent, the stack trace is printed and the
                    // no_email_app snackbar is shown instead; the log task launched above keeps
                    // running.
                    ex.printStackTrace();
                    Activity activity = ((MoreFragment) fragment).getActivity();
                    Objects.requireNonNull(activity);
                    Snackbar.make((CoordinatorLayout) activity.findViewById(AppResourceIds.fragment_container), ((MoreFragment) fragment).getString(R.string.no_email_app), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // Request codes: 0 for saving app_engine_backup, 1 for saving profile_backup, 2
                // and 3 for opening those two kinds, and the fragment's result handler must match
                // these numbers.
                Intent saveAppIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                saveAppIntent.addCategory(Intent.CATEGORY_OPENABLE);
                saveAppIntent.setType("text/xml");
                // EXTRA_TITLE only suggests a file name; the user may change it in the picker.
                saveAppIntent.putExtra(Intent.EXTRA_TITLE, "app_engine_backup");
                ((MoreFragment) fragment).startActivityForResult(saveAppIntent, 0);
                break;
            case 7:
                Intent saveProfileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                saveProfileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                saveProfileIntent.setType("text/xml");
                saveProfileIntent.putExtra(Intent.EXTRA_TITLE, "profile_backup");
                ((MoreFragment) fragment).startActivityForResult(saveProfileIntent, 1);
                break;
            case 8:
                // ACTION_OPEN_DOCUMENT picks an existing XML file, so no title extra is set.
                Intent loadAppIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                loadAppIntent.addCategory(Intent.CATEGORY_OPENABLE);
                loadAppIntent.setType("text/xml");
                ((MoreFragment) fragment).startActivityForResult(loadAppIntent, 2);
                break;
            case 9:
                Intent loadProfileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                loadProfileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                loadProfileIntent.setType("text/xml");
                ((MoreFragment) fragment).startActivityForResult(loadProfileIntent, 3);
                break;
            default:
                // Codes above 9 throw a NullPointerException.
                throw null;
        }
    }
}
