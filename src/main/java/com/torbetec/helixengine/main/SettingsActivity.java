/*
 * A settings screen whose fragment wires each preference in pref_general to its action, with some
 * actions only for premium users. The parent activity reads the premium flag from its launching
 * intent and passes it to the fragment as an argument. The fragment's click listeners run file
 * work on AsyncTask background threads, and they post toasts back through the hosting activity.
 * App profiles are saved to and restored from app_list_data.xml, and per-profile tuning values
 * from engine_data.xml, both in a Helix-Engine folder on external storage. Some switches are
 * locked off for non-premium users, and analytics and App Engine sync refuse changes while the
 * other one is on.
 */
package com.torbetec.helixengine.main;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.Xml;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.torbetec.helixengine.R;
import com.torbetec.helixengine.ToolbarBaseActivity;
import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.engine.apps.AppEntry;
import com.torbetec.helixengine.engine.apps.AppIdResolver;
import com.torbetec.helixengine.engine.data.DataReset;
import com.torbetec.helixengine.engine.tuning.BoostController;
import com.torbetec.helixengine.engine.tuning.CpuClusterController;
import com.torbetec.helixengine.engine.tuning.DdrController;
import com.torbetec.helixengine.engine.tuning.GovernorController;
import com.torbetec.helixengine.engine.tuning.GpuController;
import com.torbetec.helixengine.engine.tuning.ExtraParams;
import com.torbetec.helixengine.notification.NotificationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * Hosts a single SettingsFragment in the content area, and handles the toolbar's home button by
 * navigating up to the parent declared in the manifest.
 */
public class SettingsActivity extends ToolbarBaseActivity {

    /**
     * Returns true only for the plain PreferenceFragment class and SettingsFragment, so the
     * framework will not build any other fragment class by name inside this activity.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || SettingsFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A launch without the extra counts as non-premium, which locks the premium switches and
        // the profile reset below.
        boolean isPremium = getIntent().getBooleanExtra("isPremium", false);
        Bundle args = new Bundle();
        args.putBoolean("isPremium", isPremium);

        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(args);
        // Replacing android.R.id.content swaps the whole content view for the fragment, so this
        // activity needs no layout of its own.
        getFragmentManager().beginTransaction().replace(
                android.R.id.content, settingsFragment).commit();
    }

    /**
     * Home is consumed here whether or not the superclass handled it; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation runs only when the superclass did not already handle the home item.
            if (!super.onMenuItemSelected(featureId, item)) {
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // NavUtils returns null when the manifest declares no parent activity, and this is
                // treated as a configuration error rather than being silently ignored.
                if (upIntent == null) {
                    throw new IllegalArgumentException("Activity " +
                            getClass().getSimpleName() +
                            " does not have a parent activity name specified." +
                            " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> " +
                            " element in your manifest?)");
                }
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Returning true marks the home press as handled, so it is not passed on to the
            // fragment's onOptionsItemSelected.
            return true;
        }
        else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    /**
     * Looks up preferences by key and attaches listeners to those that exist. Every lookup is
     * null-checked, so a key missing from pref_general simply leaves that feature unwired.
     */
    @TargetApi(11)
    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);

            // The context is captured once here and used by every listener and background task
            // below, including toasts posted after the task ends.
            final Context context = getContext();
            // The flag comes from the fragment arguments set by the activity, so it survives when
            // the framework recreates the fragment.
            final boolean isPremium = getArguments().getBoolean("isPremium", false);
            Preference appListRestore = getPreferenceManager().findPreference("restore_applist");
            Preference appListSave = getPreferenceManager().findPreference("save_applist");
            Preference profileRestore = getPreferenceManager().findPreference("restore_profile");
            Preference profileSave = getPreferenceManager().findPreference("save_profile");
            Preference wipeMLM = getPreferenceManager().findPreference("wipe_mlm");
            Preference cacheWipe = getPreferenceManager().findPreference("wipedata");
            Preference version = getPreferenceManager().findPreference("version_code");
            SwitchPreference autoProfiles = (SwitchPreference) getPreferenceManager()
                    .findPreference("auto");
            SwitchPreference analytics = (SwitchPreference)getPreferenceManager()
                    .findPreference("analytics");
            SwitchPreference notification = (SwitchPreference)getPreferenceManager()
                    .findPreference("notification");
            SwitchPreference systemApp = (SwitchPreference)getPreferenceManager()
                    .findPreference("system_app_switch");
            SwitchPreference appEngineSync = (SwitchPreference)getPreferenceManager()
                    .findPreference("app_engine_sync");

            // The title shows the stored versionCode string, and a click on it opens the app info
            // screen.
            if (version != null) {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                version.setTitle(EngineSettings.getString(sharedPrefs, "versionCode"));
                version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        EngineSettings.showAppInfo(getActivity());
                        // Returning false leaves the click unhandled, so the framework's default
                        // handling for the preference still runs after the app info screen is
                        // requested.
                        return false;
                    }
                });
            }

            if (notification != null) {
                notification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference pref, Object newValue) {
                        boolean value = (Boolean) newValue;

                        // Only turning the switch off has an immediate effect, which is to cancel
                        // the current notification. Turning it on just lets the new value be
                        // stored.
                        if (!value) {
                            NotificationHelper.cancelNotification(context);
                        }
                        return true;
                    }
                });
            }

            // Restores per-app profiles from app_list_data.xml. Only installed apps found in the
            // file are changed, and apps absent from it keep their current profile.
            if (appListRestore != null) {
                appListRestore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference pref) {
                        // Parsing and applying run on a background thread so the file read does
                        // not block the UI thread. The listener returns true at once, before the
                        // task finishes.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                // Try-with-resources closes the stream on both success and
                                // failure. A missing file throws here and ends in the error toast
                                // below.
                                try (FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getPath()
                                            + "/Helix-Engine/app_list_data.xml")) {
                                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                                    Document doc = dBuilder.parse(fis);

                                    // The loop walks the installed app list rather than the file,
                                    // so entries for apps no longer installed are ignored.
                                    for (AppEntry app : AppIdResolver.getAppList(context)) {
                                        Node nNode;
                                        // Each app is stored as an element named after its package
                                        // name, mirroring the save task, and only the first match
                                        // is used when there are duplicates.
                                        nNode = doc.getElementsByTagName(app.packageName).item(0);
                                        // A matching element without a profile attribute throws a
                                        // NullPointerException. This ends the whole restore with
                                        // the error toast, but apps handled earlier in the loop
                                        // keep their new profiles.
                                        if (nNode != null) {
                                            EngineSettings.setAppProfile(app.packageName, nNode.getAttributes().getNamedItem("profile").getNodeValue(), context);
                                        }
                                    }

                                    // getActivity() is null once the fragment is detached. In that
                                    // case the toast is skipped, because there is no activity left
                                    // to post to the UI thread.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, "App Engine data restored!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                catch (final Exception e) {
                                    // Any failure, whether the file is missing, the XML is
                                    // malformed or an attribute is absent, lands here and gives
                                    // the same "could not find" toast.
                                    e.printStackTrace();
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, "ERROR: Could not find App Engine data.", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                return null;
                            }
                        }.execute();
                        return true;
                    }
                });
            }

            // Writes every app's package name and profile into app_list_data.xml, in the format
            // that the restore listener above reads.
            if (appListSave != null) {
                appListSave.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                File file = new File(Environment.getExternalStorageDirectory().getPath()
                                        + "/Helix-Engine/app_list_data.xml");
                                // The app list is read before the file is opened, so the saved
                                // content reflects the apps as they are when the click happens.
                                List<AppEntry> appList = AppIdResolver.getAppList(context);
                                FileOutputStream fos = null;

                                XmlSerializer xmlSerializer = Xml.newSerializer();
                                StringWriter writer = new StringWriter();
                                // The parent folder and file are created when missing. Opening a
                                // FileOutputStream truncates any existing file, so the old data is
                                // lost even if serialization fails afterwards.
                                try {
                                    if (!file.exists()) {
                                        file.getParentFile().mkdirs();
                                        file.createNewFile();
                                    }
                                    // If opening fails, fos stays null. Serialization still runs
                                    // to completion, and the failure is reported after it by the
                                    // IOException thrown below.
                                    fos = new FileOutputStream(file);
                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The XML is first built in memory in a StringWriter and then
                                // written to the file in one step.
                                try {
                                    xmlSerializer.setOutput(writer);
                                    xmlSerializer.startDocument(null, null);
                                    // This feature turns on indented output, which puts each app
                                    // element on its own line.
                                    xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                                    // The root element is apps, and each child element is named
                                    // after a package name, with the profile as its only
                                    // attribute. An app with a null profile would make the
                                    // serializer fail, which leads to the error toast.
                                    xmlSerializer.startTag(null, "apps");
                                    for (AppEntry app : appList) {
                                        xmlSerializer.startTag(null, app.packageName);
                                        xmlSerializer.attribute(null, "profile", app.profile);
                                        xmlSerializer.endTag(null, app.packageName);
                                    }
                                    xmlSerializer.endTag(null, "apps");
                                    xmlSerializer.endDocument();
                                    xmlSerializer.flush();

                                    // getBytes uses the platform default charset to encode the
                                    // document.
                                    String dataWrite = writer.toString();
                                    if (fos != null) {
                                        fos.write(dataWrite.getBytes());
                                        fos.close();
                                    } else {
                                        // This routes the earlier open failure into the shared
                                        // catch block, so the user sees the save-error toast
                                        // instead of a success message.
                                        throw new IOException("Could not open " + file);
                                    }
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, "App Engine data saved!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, "ERROR: Could not save App Engine data!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                return null;
                            }
                        }.execute();
                        return true;
                    }
                });
            }

            // Restores the four tuning profiles from engine_data.xml into each profile's own
            // preferences, after checking that the file was saved on the same device model.
            if (profileRestore != null) {
                profileRestore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference pref) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                SharedPreferences profilePrefs;
                                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                                // The array is filled inside the loop. When index i is reached,
                                // the switch sets entry i to battery, balanced, performance or
                                // suspend in that order, and that entry is used right away.
                                String[] profileArray = new String[4];
                                String gpuPath = EngineSettings.getString(sharedPrefs, "gpu_path");
                                String ddrPath = EngineSettings.getString(sharedPrefs, context.getString(R.string.ddr_path));
                                // The cluster paths are looked up once, and index 1 is checked
                                // below to decide whether big-cluster limits apply.
                                String[] bigLittleFreqPaths = CpuClusterController.getClusterPaths(context);
                                String[] schedTunables = null;

                                // The tunable names are a space-separated list from ExtraParams.
                                // schedTunables stays null when the device has no extra
                                // parameters, and the loop further down is guarded by the same
                                // check.
                                if (EngineSettings.hasExtraParams(context)) {
                                    String tunables = ExtraParams.getParamList(false, context);
                                    schedTunables = tunables.split(" ");
                                }

                                for (int i = 0; i < profileArray.length; i++) {
                                    switch (i) {
                                        case 0:
                                            profileArray[0] = "battery";
                                            break;
                                        case 1:
                                            profileArray[1] = "balanced";
                                            break;
                                        case 2:
                                            profileArray[2] = "performance";
                                            break;
                                        case 3:
                                            profileArray[3] = "suspend";
                                            break;
                                        default:
                                            break;
                                    }
                                    // Each profile has its own SharedPreferences, and every setter
                                    // below writes into the one for the current profile.
                                    profilePrefs = EngineSettings.getProfilePreferences(profileArray[i], context);

                                    // The file is opened and parsed again on each of the four
                                    // passes. Each pass ends with its own toast, so one click can
                                    // show up to four messages.
                                    try (FileInputStream fis = new FileInputStream(
                                                Environment.getExternalStorageDirectory().getPath()
                                                        + "/Helix-Engine/engine_data.xml")) {
                                        Node nNode;
                                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                                        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                                        Document doc = dBuilder.parse(fis);

                                        // A missing device element makes item(0) return null, so
                                        // the next line throws. This is caught below as "could not
                                        // find Profile data".
                                        nNode = doc.getElementsByTagName("device").item(0);
                                        String socModel = nNode.getAttributes().getNamedItem("model").getNodeValue();
                                        // Only the first element named after the current profile
                                        // is read. The save task nests all four profiles inside
                                        // the single device element.
                                        nNode = doc.getElementsByTagName(profileArray[i]).item(0);
                                        NamedNodeMap nMap = nNode.getAttributes();
                                        // The model attribute must equal the stored device string.
                                        // Otherwise nothing is applied for this profile and the
                                        // mismatch toast is shown instead.
                                        if (socModel.equals(EngineSettings.getString(sharedPrefs, "device"))) {
                                            String governor = nMap.getNamedItem("governor").getNodeValue();
                                            // A governor the device does not currently offer is
                                            // skipped, and the profile keeps its existing
                                            // governor.
                                            if (Arrays.asList(GovernorController.getAvailableGovernors(context))
                                                    .contains(governor)) {
                                                GovernorController.setGovernor(governor, profilePrefs, context);
                                            }
                                            // Little and big cluster frequency limits
                                            CpuClusterController.setLittleMaxFrequency(nMap.getNamedItem("little_max")
                                                    .getNodeValue(), profilePrefs, context);
                                            CpuClusterController.setLittleMin(nMap.getNamedItem("little_min")
                                                    .getNodeValue(), profilePrefs, context);

                                            // Big-cluster limits are applied only when a second
                                            // cluster path exists. On such a device, a file
                                            // without big_max or big_min throws and ends the
                                            // restore.
                                            if (bigLittleFreqPaths[1] != null) {
                                                CpuClusterController.setBigMaxFrequency(nMap.getNamedItem("big_max")
                                                        .getNodeValue(), profilePrefs, context);
                                                CpuClusterController.setBigMin(nMap.getNamedItem("big_min")
                                                        .getNodeValue(), profilePrefs, context);
                                            }
                                            // GPU and DDR limits need both a path for this device
                                            // and a max attribute in the file. Once the max is
                                            // present, the matching min attribute must also be
                                            // present or the restore throws.
                                            if (gpuPath != null) {
                                                if (nMap.getNamedItem("gpu_max") != null) {
                                                    GpuController.setMaxFrequency(nMap.getNamedItem("gpu_max")
                                                            .getNodeValue(), profilePrefs, context);
                                                    GpuController.setGpuMin(nMap.getNamedItem("gpu_min")
                                                            .getNodeValue(), profilePrefs, context);
                                                }
                                            }
                                            if (ddrPath != null) {
                                                if (nMap.getNamedItem("ddr_max") != null) {
                                                    DdrController.setMaxFrequency(nMap.getNamedItem("ddr_max")
                                                            .getNodeValue(), profilePrefs, context);
                                                    DdrController.setDdrMin(nMap.getNamedItem("ddr_min")
                                                            .getNodeValue(), profilePrefs, context);
                                                }
                                            }
                                            // Only tunables that appear as attributes on this
                                            // profile are applied, and names missing from the file
                                            // are skipped.
                                            if (EngineSettings.hasExtraParams(context)) {
                                                for (String schedTunable : schedTunables) {
                                                    String value;
                                                    Node node;
                                                    node = nMap.getNamedItem(schedTunable);
                                                    if (node != null) {
                                                        value = node.getNodeValue();
                                                        ExtraParams.setParam(schedTunable, value, profilePrefs);
                                                    }
                                                }
                                            }
                                            // The input boost values are restored only when this
                                            // profile currently reports an input boost frequency
                                            // and the file has input_boost_freq.
                                            if ((BoostController.getInputBoostFreq(profilePrefs, false, context)) != null) {
                                                if (nMap.getNamedItem("input_boost_freq") != null) {
                                                    // Once input_boost_freq is present,
                                                    // input_boost_duration must be present too,
                                                    // otherwise getNamedItem returns null and this line
                                                    // throws.
                                                    String duration = nMap.getNamedItem("input_boost_duration").getNodeValue();
                                                    String freq = nMap.getNamedItem("input_boost_freq").getNodeValue();
                                                    String fEnable = null;
                                                    if (nMap.getNamedItem("input_boost_enable") != null) {
                                                        fEnable = nMap.getNamedItem("input_boost_enable").getNodeValue();
                                                    }
                                                    // The enable flag is written only when the profile
                                                    // reports one and the file contains it, so files
                                                    // saved without the flag keep the current setting.
                                                    if ((BoostController.getInputBoostEnable(profilePrefs, false, context)) != null) {
                                                        if (fEnable != null) {
                                                            BoostController.setInputBoostEnable(profilePrefs, fEnable, context);
                                                        }
                                                    }
                                                    if (duration != null) {
                                                        BoostController.setInputBoostDuration(profilePrefs, duration, context);
                                                    }
                                                    if (freq != null) {
                                                        BoostController.setInputBoostFreq(profilePrefs, freq, context);
                                                    }
                                                }
                                            }
                                            // The stune boost and dynamic boost values follow the
                                            // same rule: each is applied only when the profile
                                            // already reports a value and the attribute exists.
                                            if ((BoostController.getStuneBoost(profilePrefs, false, context)) != null) {
                                                if (nMap.getNamedItem("stune_boost") != null) {
                                                    String value = nMap.getNamedItem("stune_boost").getNodeValue();
                                                    BoostController.setStuneBoost(profilePrefs, value, context);
                                                }
                                            }
                                            if ((BoostController.getStuneDynBoost(profilePrefs, false, context)) != null) {
                                                if (nMap.getNamedItem("stune_dyn_boost") != null) {
                                                    String dynBoost = nMap.getNamedItem("stune_dyn_boost").getNodeValue();
                                                    BoostController.setStuneDynBoost(profilePrefs, dynBoost, context);
                                                }
                                            }
                                            // The target jank percentage is restored only while
                                            // the auto switch is on at restore time. A value that
                                            // is not an integer throws NumberFormatException and
                                            // ends the restore.
                                            if (EngineSettings.getBoolean(sharedPrefs, "auto")
                                                    && nMap.getNamedItem("target_jank_percentage") != null) {
                                                // For example, an attribute of "15" is parsed to the
                                                // int 15 and stored for this profile.
                                                int val = Integer.parseInt(nMap.getNamedItem("target_jank_percentage").getNodeValue());
                                                EngineSettings.setTargetJankPercentage(profilePrefs, val, context);
                                            }

                                            // A success toast is posted once for each profile that
                                            // is applied, up to four per restore.
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(context, "Profile data restored!", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                        else if (getActivity() != null) {
                                            // On a model mismatch the loop still continues, so
                                            // every one of the four profiles gives this toast.
                                            getActivity().runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Toast.makeText(context, "ERROR: PROFILE DATA SOC MODEL MISMATCH!", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                    catch (final Exception e) {
                                        // The exception is caught inside the loop, so a failure on
                                        // one profile does not stop the remaining profiles from
                                        // being tried.
                                        e.printStackTrace();
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Toast.makeText(context, "ERROR: Could not find Profile data", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }
                                return null;
                            }
                        }.execute();
                        return true;
                    }
                });
            }

            // Writes the four profiles' tuning values to engine_data.xml as one device element
            // holding battery, balanced, performance and suspend elements, in the format the
            // restore listener reads.
            if (profileSave != null) {
                profileSave.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                File file = new File(Environment.getExternalStorageDirectory().getPath()
                                        + "/Helix-Engine/engine_data.xml");
                                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                                // The GPU path, DDR path and cluster paths decide which attributes
                                // get written. The restore checks the same conditions on the
                                // target device.
                                String gpuPath = EngineSettings.getString(sharedPrefs, "gpu_path");
                                String ddrPath = EngineSettings.getString(sharedPrefs, context.getString(R.string.ddr_path));
                                String[] bigLittleFreqPaths = CpuClusterController.getClusterPaths(context);
                                String[] schedTunables = null;

                                // Tunable names are split on single spaces. For example, "a b"
                                // gives the two attribute names a and b on every profile element.
                                if (EngineSettings.hasExtraParams(context)) {
                                    String tunables = ExtraParams.getParamList(false, context);
                                    schedTunables = tunables.split(" ");
                                }
                                FileOutputStream fos = null;

                                XmlSerializer xmlSerializer = Xml.newSerializer();
                                StringWriter writer = new StringWriter();
                                // Opening the file truncates it before serializing. If opening
                                // fails, fos stays null and the IOException below reports the
                                // failure.
                                try {
                                    if (!file.exists()) {
                                        file.getParentFile().mkdirs();
                                        file.createNewFile();
                                    }
                                    fos = new FileOutputStream(file);
                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    xmlSerializer.setOutput(writer);
                                    xmlSerializer.startDocument(null, null);
                                    xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                                    SharedPreferences profilePrefs;
                                    String[] profileArray = new String[4];
                                    // Profile names are filled in order, the same way as in the
                                    // restore task, and each pass writes one child element of
                                    // device.
                                    for (int i = 0; i < profileArray.length; i++) {
                                        switch (i) {
                                            case 0:
                                                profileArray[0] = "battery";
                                                break;
                                            case 1:
                                                profileArray[1] = "balanced";
                                                break;
                                            case 2:
                                                profileArray[2] = "performance";
                                                break;
                                            case 3:
                                                profileArray[3] = "suspend";
                                                break;
                                            default:
                                                break;
                                        }
                                        profilePrefs = EngineSettings.getProfilePreferences(profileArray[i], context);

                                        String governor = GovernorController.getGovernor(profilePrefs, context);
                                        // The device element is opened just before battery, the
                                        // first profile, and closed after suspend, the last, so
                                        // that all four profiles are nested under it with the
                                        // stored model as an attribute.
                                        if (profileArray[i].equals("battery")) {
                                            xmlSerializer.startTag(null, "device");
                                            String value = EngineSettings.getString(sharedPrefs, "device");
                                            xmlSerializer.attribute(null, "model", value);
                                        }
                                        xmlSerializer.startTag(null, profileArray[i]);
                                        // The leading newline and tab become whitespace before the
                                        // name in the written XML, which puts each attribute on
                                        // its own line. The parser then sees the plain name
                                        // governor, which is what the restore looks up.
                                        xmlSerializer.attribute(null, "\n\tgovernor", governor);
                                        String freq = CpuClusterController.getLittleMaxFrequency(profilePrefs, context);
                                        xmlSerializer.attribute(null, "\n\tlittle_max", freq);
                                        freq = CpuClusterController.getLittleMin(profilePrefs, context);
                                        xmlSerializer.attribute(null, "\n\tlittle_min", freq);
                                        // Big-cluster attributes are written only when a second
                                        // cluster path exists. This matches the index 1 check in
                                        // the restore.
                                        if (bigLittleFreqPaths[1] != null) {
                                            freq = CpuClusterController.getBigMaxFrequency(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\tbig_max", freq);
                                            freq = CpuClusterController.getBigMin(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\tbig_min", freq);
                                        }
                                        if (gpuPath != null) {
                                            freq = GpuController.getMaxFrequency(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\tgpu_max", freq);
                                            freq = GpuController.getGpuMin(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\tgpu_min", freq);
                                        }
                                        if (ddrPath != null) {
                                            freq = DdrController.getMaxFrequency(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\tddr_max", freq);
                                            freq = DdrController.getDdrMin(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\tddr_min", freq);
                                        }
                                        // Each tunable becomes an attribute named after it,
                                        // holding this profile's stored value.
                                        if (EngineSettings.hasExtraParams(context) && (schedTunables != null)) {
                                            for (String schedTunable : schedTunables) {
                                                String value = ExtraParams.getParam(schedTunable, profilePrefs);
                                                xmlSerializer.attribute(null, "\n\t" + schedTunable, value);
                                            }
                                        }
                                        // Input boost attributes need two non-null results: the
                                        // call made with null preferences and true, and the call
                                        // for this profile. The enable flag is written only when
                                        // the profile reports one.
                                        if ((BoostController.getInputBoostFreq(null, true, context)) != null) {
                                            if ((BoostController.getInputBoostFreq(profilePrefs, false, context)) != null) {
                                                String value = BoostController.getInputBoostEnable(profilePrefs, false, context);
                                                if (value != null) {
                                                    xmlSerializer.attribute(null, "\n\tinput_boost_enable", value);
                                                }
                                                value = BoostController.getInputBoostDuration(profilePrefs, false, context);
                                                xmlSerializer.attribute(null, "\n\tinput_boost_duration", value);

                                                value = BoostController.getInputBoostFreq(profilePrefs, false, context);
                                                xmlSerializer.attribute(null, "\n\tinput_boost_freq", value);
                                            }
                                        }
                                        if ((BoostController.getStuneBoost(null, true, context)) != null) {
                                            if ((BoostController.getStuneBoost(profilePrefs, false, context)) != null) {
                                                String value = BoostController.getStuneBoost(profilePrefs, false, context);
                                                xmlSerializer.attribute(null, "\n\tstune_boost", value);
                                            }
                                        }
                                        if ((BoostController.getStuneDynBoost(null, true, context)) != null) {
                                            if ((BoostController.getStuneDynBoost(profilePrefs, false, context)) != null) {
                                                String value = BoostController.getStuneDynBoost(profilePrefs, false, context);
                                                xmlSerializer.attribute(null, "\n\tstune_dyn_boost", value);
                                            }
                                        }
                                        // The target jank percentage is written only while the
                                        // auto switch is on, and it is stored as a decimal string.
                                        if (EngineSettings.getBoolean(sharedPrefs, "auto")) {
                                            int val = EngineSettings.getTargetJankPercentage(profilePrefs, context);
                                            xmlSerializer.attribute(null, "\n\ttarget_jank_percentage", Integer.toString(val));
                                        }
                                        xmlSerializer.endTag(null, profileArray[i]);
                                        // Closing device after suspend keeps the document well
                                        // formed, because suspend is the last profile in the loop.
                                        if (profileArray[i].equals("suspend")) {
                                            xmlSerializer.endTag(null, "device");
                                        }
                                    }
                                    xmlSerializer.endDocument();
                                    xmlSerializer.flush();

                                    String dataWrite = writer.toString();
                                    // The whole document is written in one call, and the stream is
                                    // closed only on this path.
                                    if (fos != null) {
                                        fos.write(dataWrite.getBytes());
                                        fos.close();
                                    } else {
                                        throw new IOException("Could not open " + file);
                                    }

                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, "Profile data saved!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, "ERROR: Could not save Profile data!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                                return null;
                            }
                        }.execute();
                        return true;
                    }
                });
            }

            // The profile reset runs only for premium users. Others get a long toast and no data
            // is changed.
            if (wipeMLM != null) {
                wipeMLM.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference pref) {
                        Toast toast;
                        // The reset runs on the UI thread, synchronously, before the toast is
                        // shown.
                        if (isPremium) {
                            DataReset.resetProfiles(context);
                            toast = Toast.makeText(context, "Profile data has been reset!", Toast.LENGTH_SHORT);
                        }
                        else {
                            toast = Toast.makeText(context, "Only available for Premium version!", Toast.LENGTH_LONG);
                        }
                        toast.show();
                        return true;
                    }
                });
            }

            // clearApplicationUserData erases all of this app's data and the system stops the app,
            // so nothing after this call can be relied on to run.
            if (cacheWipe != null) {
                cacheWipe.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference pref) {
                        // getActivity() is called without a null check here. The click comes from
                        // a visible preference, so the fragment is attached at that point.
                        ActivityManager tPM = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                        if (tPM != null) {
                            tPM.clearApplicationUserData();
                        }
                        return true;
                    }
                });
            }

            // For non-premium users the three premium switches are disabled and shown as off, and
            // no change listeners are attached to them.
            if (!isPremium) {
                if (systemApp != null) {
                    systemApp.setEnabled(false);
                    systemApp.setChecked(false);
                }
                if (autoProfiles != null) {
                    autoProfiles.setEnabled(false);
                    autoProfiles.setChecked(false);
                }
                if (appEngineSync != null) {
                    appEngineSync.setEnabled(false);
                    appEngineSync.setChecked(false);
                }
            }
            // Listeners for App Engine sync and auto profiles are attached only for premium users.
            // In the other case the switches are disabled, so their listeners would never be
            // needed.
            if (isPremium) {
                if (appEngineSync != null) {
                    // The check reads the stored analytics value and ignores newValue, so while
                    // analytics is on, this switch can be neither turned on nor turned off.
                    appEngineSync.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference pref, Object newValue) {
                            // Only allow if analytics is disabled
                            if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "analytics")) {
                                // Returning false rejects the change, and the switch keeps its
                                // previous state.
                                Toast.makeText(context, "Please disable User Experience Program before using this!", Toast.LENGTH_LONG).show();
                                return false;
                            }
                            // The settings are applied before true is returned, so applySettings
                            // runs before the framework stores the new switch value.
                            EngineSettings.applySettings(context);
                            return true;
                        }
                    });
                }
                if (autoProfiles != null) {
                    autoProfiles.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference pref, Object newValue) {
                            // Every change to the auto switch, on or off, notifies
                            // EngineSettings.onAutoTuneChanged before the new value is stored.
                            EngineSettings.onAutoTuneChanged(context);
                            return true;
                        }
                    });
                }
            }
            // This is the mirror of the App Engine sync rule. While sync is stored as on, every
            // analytics change is refused, and an accepted change reapplies the settings first.
            if (analytics != null) {
                analytics.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference pref, Object newValue){
                        // Only allow if app Engine Sync is disabled
                        if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "app_engine_sync")) {
                            // The rejected change leaves analytics in its previous state. The
                            // toast tells the user which switch to turn off first.
                            Toast.makeText(context, "Please disable Sync App Engine before using this!", Toast.LENGTH_LONG).show();
                            return false;
                        }
                        // As with sync, applySettings runs before the framework stores the new
                        // analytics value.
                        EngineSettings.applySettings(context);
                        return true;
                    }
                });
            }
        }

        /**
         * The fragment's home handling starts SettingsActivity again instead of navigating to the
         * parent.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // A new SettingsActivity is started, and the intent carries no isPremium extra, so
                // that screen opens in non-premium mode.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            else {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
