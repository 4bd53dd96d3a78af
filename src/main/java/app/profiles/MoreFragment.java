/*
 * Runs the settings screen and its backup and restore flow. onCreateView groups five expansion
 * panels and sets each switch from AppSettings before attaching its listener. It also wires the
 * buttons and preference rows to listeners. onActivityResult accepts picked document URIs for
 * request codes 0 to 3, opens a stream on the main thread and starts a backup or restore task in a
 * GlobalScope coroutine. Nested XML helpers build a document through callback blocks, and
 * writeBackupToStream writes a finished string and reports the outcome in a Snackbar.
 * PreferenceStore reads and writes boolean flags in one shared preferences file.
 */
package app.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.resources.ids.AppResourceIds;
import app.resources.ids.AppSettings;

import com.google.android.material.snackbar.Snackbar;
import com.torbetec.helixengine.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

import ui.expansion.ExpansionGroup;
import unnamed.SettingsClickListener;
import unnamed.SwitchCheckListener;

public final class MoreFragment extends Fragment {

    /**
     * One shared instance. PreferenceStore has no fields, so every call depends only on the
     * Context it is given.
     */
    public static final MoreFragment.PreferenceStore preferenceStore = new MoreFragment.PreferenceStore();
    public View fragmentView;
    public HashMap viewCache;

    /**
     * Returns the root set in onCreateView, or null before the first onCreateView call.
     */
    public static final View getFragmentView(MoreFragment fragment) {
        return fragment.fragmentView;
    }

    // Fills in the default encoding and writer for each bit set in mask.
    public static String serializeDocumentWithDefaults(MoreFragment fragment, XmlSerializer serializer, String encoding,
            StringWriter xmlStringWriter, Function1 block, int mask) {
        // Example: mask 3 uses "UTF-8" and a new StringWriter. Mask 1 keeps the given writer. Mask
        // 0 passes both arguments through unchanged.
        return fragment.serializeDocument(serializer, (mask & 1) != 0 ? "UTF-8" : encoding,
                (mask & 2) != 0 ? new StringWriter() : xmlStringWriter, block);
    }

    /**
     * Static forwarder to writeAttribute. It adds nothing beyond the instance call.
     */
    public static final XmlSerializer writeAttributeOf(MoreFragment fragment, XmlSerializer serializer, String name, String value) {
        return fragment.writeAttribute(serializer, name, value);
    }

    /**
     * Static forwarder to writeTag. It adds nothing beyond the instance call.
     */
    public static final void writeTagOf(MoreFragment fragment, XmlSerializer serializer, String name, Function1 block) {
        fragment.writeTag(serializer, name, block);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        this.fragmentView = view;
        // Collects the five panels so that oneAtATime can act across all of them.
        ExpansionGroup layouts = new ExpansionGroup();
        layouts.addLayout(this.fragmentView.findViewById(AppResourceIds.aboutExpansionLayout));
        layouts.addLayout(this.fragmentView.findViewById(AppResourceIds.helpExpansionLayout));
        layouts.addLayout(this.fragmentView.findViewById(AppResourceIds.backupExpansionLayout));
        layouts.addLayout(this.fragmentView.findViewById(AppResourceIds.bugReportExpansionLayout));
        layouts.addLayout(this.fragmentView.findViewById(AppResourceIds.preferencesExpansionLayout));
        // Only one panel may be expanded at a time.
        layouts.oneAtATime = true;

        // The switches are set here, before their SwitchCheckListeners are attached further down,
        // so these setChecked calls do not trigger those listeners.
        Switch systemAppSwitch = this.fragmentView.findViewById(AppResourceIds.systemAppSwitch);
        systemAppSwitch.setChecked(AppSettings.systemApp);
        Switch notificationsSwitch = this.fragmentView.findViewById(AppResourceIds.notificationsSwitch);
        notificationsSwitch.setChecked(AppSettings.notifications);
        Switch darkThemeSwitch = this.fragmentView.findViewById(AppResourceIds.darkThemeSwitch);
        darkThemeSwitch.setChecked(AppSettings.darkTheme);
        Switch chargingModeSwitch = this.fragmentView.findViewById(AppResourceIds.chargingModeSwitch);
        chargingModeSwitch.setChecked(AppSettings.chargingMode);
        Switch autoModeSwitch = this.fragmentView.findViewById(AppResourceIds.autoModeSwitch);
        autoModeSwitch.setChecked(AppSettings.autoMode);

        // The four backup and restore buttons share SettingsClickListener and differ only in the
        // integer passed.
        this.fragmentView.findViewById(AppResourceIds.appEngineBackupButton).setOnClickListener(new SettingsClickListener(6, this));
        this.fragmentView.findViewById(AppResourceIds.profilesBackupButton).setOnClickListener(new SettingsClickListener(7, this));
        this.fragmentView.findViewById(AppResourceIds.appEngineRestoreButton).setOnClickListener(new SettingsClickListener(8, this));
        this.fragmentView.findViewById(AppResourceIds.profilesRestoreButton).setOnClickListener(new SettingsClickListener(9, this));

        // Reads the switch just set from AppSettings.autoMode. When auto mode is off, the two rows
        // keep their layout visibility and their value texts stay unfilled.
        Switch autoModeToggle = this.fragmentView.findViewById(AppResourceIds.autoModeSwitch);
        if (autoModeToggle.isChecked()) {
            RelativeLayout targetJankPreference = this.fragmentView.findViewById(AppResourceIds.targetJankPreference);
            targetJankPreference.setVisibility(View.VISIBLE);
            RelativeLayout marginPreference = this.fragmentView.findViewById(AppResourceIds.marginPreference);
            marginPreference.setVisibility(View.VISIBLE);
            TextView targetJankValue = this.fragmentView.findViewById(AppResourceIds.targetJankValue);
            // Shown as plain decimal text, for example 10 becomes "10".
            targetJankValue.setText(String.valueOf(AppSettings.targetJank));
            TextView marginValue = this.fragmentView.findViewById(AppResourceIds.marginValue);
            marginValue.setText(String.valueOf(AppSettings.targetJankMargin));
        }

        ((Switch) this.fragmentView.findViewById(AppResourceIds.darkThemeSwitch)).setOnCheckedChangeListener(new SwitchCheckListener(0, this));
        ((Switch) this.fragmentView.findViewById(AppResourceIds.systemAppSwitch)).setOnCheckedChangeListener(new SwitchCheckListener(1, this));
        ((Switch) this.fragmentView.findViewById(AppResourceIds.autoModeSwitch)).setOnCheckedChangeListener(new SwitchCheckListener(2, this));
        ((Switch) this.fragmentView.findViewById(AppResourceIds.notificationsSwitch)).setOnCheckedChangeListener(new SwitchCheckListener(3, this));
        ((Switch) this.fragmentView.findViewById(AppResourceIds.chargingModeSwitch)).setOnCheckedChangeListener(new SwitchCheckListener(4, this));
        // WipeDataClickListener gets only the fragment.
        this.fragmentView.findViewById(AppResourceIds.wipeDataButton).setOnClickListener(new WipeDataClickListener(this));
        this.fragmentView.findViewById(AppResourceIds.darkThemePreferences).setOnClickListener(new SettingsClickListener(0, this));
        this.fragmentView.findViewById(AppResourceIds.systemAppPreference).setOnClickListener(new SettingsClickListener(1, this));
        this.fragmentView.findViewById(AppResourceIds.notificationsPreference).setOnClickListener(new SettingsClickListener(2, this));
        this.fragmentView.findViewById(AppResourceIds.chargingModePreference).setOnClickListener(new SettingsClickListener(3, this));
        this.fragmentView.findViewById(AppResourceIds.autoModePreference).setOnClickListener(new SettingsClickListener(4, this));
        // The two auto-mode rows open their own dialog listeners instead of SettingsClickListener.
        this.fragmentView.findViewById(AppResourceIds.targetJankPreference).setOnClickListener(new TargetJankDialogListener(this));
        this.fragmentView.findViewById(AppResourceIds.marginPreference).setOnClickListener(new JankMarginDialogListener(this));
        this.fragmentView.findViewById(AppResourceIds.bugReportButton).setOnClickListener(new SettingsClickListener(5, this));
        return this.fragmentView;
    }

    /**
     * Produces one whole XML document as a string. The block writes the body between startDocument
     * and endDocument, and the writer's text is returned at the end. An IOException is rethrown
     * unchecked through sneakyThrow, so callers and lambdas need not declare it.
     */
    public final String serializeDocument(XmlSerializer serializer, String encoding, StringWriter xmlStringWriter,
            Function1<? super XmlSerializer, Unit> block) {
        try {
            serializer.startDocument(encoding, true);
            // Emptying the buffer means a reused writer returns only this document's text and not
            // text left from an earlier call.
            xmlStringWriter.getBuffer().setLength(0);
            serializer.setOutput(xmlStringWriter);
            block.invoke(serializer);
            serializer.endDocument();
            return xmlStringWriter.toString();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * An empty namespace writes a plain attribute. The serializer is returned so that calls can be
     * chained.
     */
    public final XmlSerializer writeAttribute(XmlSerializer serializer, String name, String value) {
        try {
            return serializer.attribute("", name, value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            // A cancelled result, any other request code, or missing data is ignored without
            // feedback.
            if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 3) && data != null) {
                // A result without a URI is also ignored silently.
                final Uri uri = data.getData();
                if (uri != null) {
                    switch (requestCode) {
                        case 0: {
                            // The stream is opened on the calling thread and handed to the task,
                            // which uses it inside the coroutine.
                            OutputStream outStream = this.requireContext().getContentResolver().openOutputStream(uri);
                            if (outStream == null) {
                                // This NullPointerException is not an IOException, so the catch
                                // below lets it propagate.
                                throw new NullPointerException();
                            }
                            // GlobalScope is not bound to this fragment's lifecycle, so the
                            // launched task runs on even if the fragment is destroyed.
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, task) -> { new AppBackupTask(this, outStream).backup(); return Unit.INSTANCE; });
                            break;
                        }
                        case 1: {
                            OutputStream outStream = this.requireContext().getContentResolver().openOutputStream(uri);
                            if (outStream == null) {
                                throw new NullPointerException();
                            }
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, task) -> { new ProfileBackupTask(this, outStream).backup(); return Unit.INSTANCE; });
                            break;
                        }
                        case 2: {
                            // Restore cases read from the picked document instead of writing to
                            // it.
                            InputStream inputStream = this.requireContext().getContentResolver().openInputStream(uri);
                            if (inputStream == null) {
                                throw new NullPointerException();
                            }
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, task) -> { new AppRestoreTask(this, inputStream).restore(); return Unit.INSTANCE; });
                            break;
                        }
                        case 3: {
                            InputStream inputStream = this.requireContext().getContentResolver().openInputStream(uri);
                            if (inputStream == null) {
                                throw new NullPointerException();
                            }
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, task) -> { new ProfileRestore(this, inputStream).restore(); return Unit.INSTANCE; });
                            break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IOException from opening a stream, such as FileNotFoundException, is rethrown
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes stringToWrite through an OutputStreamWriter in the default charset. Closing the
     * writer also closes outStream, so the stream cannot be used after this call. Any IOException
     * from write, flush or close shows the storage error message instead of the success message.
     */
    public final void writeBackupToStream(OutputStream outStream, String stringToWrite) {
        try {
            OutputStreamWriter writer = new OutputStreamWriter(outStream);
            writer.write(stringToWrite);
            writer.flush();
            writer.close();
            Activity activity = this.getActivity();
            // The success message appears only after write, flush and close have all completed.
            Snackbar.make((CoordinatorLayout) activity.findViewById(AppResourceIds.fragment_container), this.getString(R.string.backup_success), Snackbar.LENGTH_SHORT)
                    .show();
        } catch (IOException e) {
            Activity activity = this.getActivity();
            Snackbar.make((CoordinatorLayout) activity.findViewById(AppResourceIds.fragment_container), this.getString(R.string.storage_error), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The block's output is nested inside one element, because the start and end tags use the same
     * name.
     */
    public final void writeTag(XmlSerializer serializer, String name, Function1<? super XmlSerializer, Unit> block) {
        try {
            serializer.startTag("", name);
            block.invoke(serializer);
            serializer.endTag("", name);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Looks up a view of the fragment by id and caches it for later calls.
    public View getCachedView(int id) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View cached = (View) this.viewCache.get(id);
        // A null lookup is stored but still counts as a miss, so the next call searches the
        // hierarchy again.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                // Before the view exists, or after it is destroyed, the method returns null
                // without caching anything.
                return null;
            }
            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }
        return cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the old hierarchy from being returned once
        // onCreateView runs again.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged.
        // The method never returns, and its RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }

    public static final class PreferenceStore {

        public final void setPreference(String preferenceTag, boolean value, Context context) {
            // Every preference goes into the single private file named by defaultSharedPrefs.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply updates the in-memory values at once and writes them to disk in the
            // background.
            editor.putBoolean(preferenceTag, value);
            editor.apply();
        }

        public final boolean getPreference(String preferenceTag, Context context) {
            // A key never written reads as false.
            return context.getSharedPreferences(context.getString(R.string.defaultSharedPrefs), Context.MODE_PRIVATE).getBoolean(preferenceTag, false);
        }
    }
}
