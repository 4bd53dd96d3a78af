/*
 * Hosts the settings screen. The activity picks a light or dark theme from the stored flag, passes
 * the isPremium intent extra on to a preference fragment and handles Up navigation. The fragment
 * attaches click and change listeners to preferences inflated from pref_general, and several
 * switches depend on the premium flag. Four background tasks save and restore per-app profile
 * assignments and the four tuning profiles (battery, balanced, performance, suspend) as XML files
 * in the Helix-Engine folder on external storage, and each reports its result with a toast posted
 * to the UI thread. Save and restore must agree on tag and attribute names. Restore refuses
 * profile data whose saved device model differs from the current one.
 */
package com.torbetec.helixengine.activities;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.NotificationManager;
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

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.ToolbarBaseActivity;
import com.torbetec.helixengine.engine.apps.AppEntry;
import com.torbetec.helixengine.engine.apps.AppIdResolver;
import com.torbetec.helixengine.engine.data.DataReset;
import com.torbetec.helixengine.engine.tuning.BoostController;
import com.torbetec.helixengine.engine.tuning.CpuClusterController;
import com.torbetec.helixengine.engine.tuning.DdrController;
import com.torbetec.helixengine.engine.tuning.ExtraParams;
import com.torbetec.helixengine.engine.tuning.GovernorController;
import com.torbetec.helixengine.engine.tuning.GpuController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class SettingsActivity extends ToolbarBaseActivity
{

	/**
	 * Accepts a fragment class name only when it is the base PreferenceFragment or
	 * SettingsFragment, so no other fragment can be loaded into this activity by name.
	 */
	@Override
	protected boolean isValidFragment(String s)
	{
		return PreferenceFragment.class.getName().equals(s) || SettingsFragment.class.getName().equals(s);
	}

	@Override
	protected void onCreate(Bundle savedBundle) {
		Context mContext = getApplicationContext();
		SharedPreferences mEnginePrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The theme has to be set before super.onCreate so the views and action bar are inflated
		// with it; a false or missing dark-mode flag gives the light theme.
		if (!EngineSettings.getBoolean(mEnginePrefs, mContext.getString(R.string.pref_dark_mode)))
		{
			setTheme(R.style.AppTheme_Light);
		}
		else
		{
			setTheme(R.style.AppTheme_Dark);
		}
		super.onCreate(savedBundle);

		// Shows the Up arrow; pressing it arrives in onMenuItemSelected as android.R.id.home.
		super.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A missing extra counts as non-premium; the flag is copied into the fragment's arguments
		// so the fragment reads it from there, including after re-creation.
		boolean isPremium = getIntent().getBooleanExtra("isPremium", false);

		// Display the fragment as the main content.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isPremium", isPremium);
		SettingsFragment fragment = new SettingsFragment();
		fragment.setArguments(bundle);
		// Replacing android.R.id.content makes the fragment the entire content view.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment)
				.commit();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		int id = item.getItemId();
		// Up is first offered to the superclass; only if it declines is the parent resolved from
		// the manifest meta-data and navigated to, and the home item is reported as handled either
		// way.
		if (id == android.R.id.home)
		{
			// Respond to the action bar's Up/Home button
			if (!super.onMenuItemSelected(featureId, item))
			{
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				if (upIntent == null)
				{
					// With no declared parent there is nowhere to go, so the press ends in an
					// exception instead of being ignored.
					throw new IllegalArgumentException("Activity "
							+ getClass().getSimpleName()
							+ " does not have a parent activity name specified."
							+ " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> "
							+ " element in your manifest?)");
				} else
				{
					NavUtils.navigateUpTo(this, upIntent);
				}
			}
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@TargetApi(11)
	public static class SettingsFragment extends PreferenceFragment
	{

		/**
		 * Reads app_list_data.xml off the UI thread and, for each entry from AppIdResolver, looks
		 * for an element named after its package; a match sets that app's profile from the profile
		 * attribute, and apps without an element keep their current profile. Returns true at once
		 * so the click counts as handled before the task finishes.
		 */
		private boolean restoreAppList(final Context context, final Preference preference) {
			// Asynchronously restore the saved app list data
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try (FileInputStream settings = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/Helix-Engine/app_list_data.xml")) {
						Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(settings);

						for (AppEntry entry : AppIdResolver.getAppList(context)) {
							// Tags are package names, as written by saveAppList; item(0) is null
							// when no such element exists.
							Node savedApp = doc.getElementsByTagName(entry.packageName).item(0);
							if (savedApp != null) {
								// A matching element must carry a profile attribute; without one
								// the exception stops the loop and jumps to the not-found toast,
								// while apps already restored stay restored.
								EngineSettings.setAppProfile(entry.packageName, savedApp.getAttributes().getNamedItem("profile").getNodeValue(), context);
							}
						}

						// Toasts must be shown on the UI thread, and the null check skips them if
						// the fragment was detached while the task ran.
						if (getActivity() != null) {
							getActivity().runOnUiThread(() -> showRestored(context));
						}

					} catch (Exception e) {
						// A missing file, a parse error or a malformed element all end here with
						// the same not-found message.
						e.printStackTrace();
						if (getActivity() != null) {
							getActivity().runOnUiThread(() -> showNotFound(context));
						}
					}
					return null;
				}
				private void showRestored(final Context context) {
					Toast.makeText(context, "App Engine data restored!", Toast.LENGTH_SHORT).show();
				}
				private void showNotFound(final Context context) {
					Toast.makeText(context, "ERROR: Could not find App Engine data.", Toast.LENGTH_SHORT).show();
				}
			};
			task.execute();
			return true;
		}

		/**
		 * Builds the whole document as a string in memory, shaped as an apps element holding one
		 * child per installed app with its profile attribute, then writes that string to
		 * app_list_data.xml in one write.
		 */
		private boolean saveAppList(final Context context, final Preference preference) {
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					// Create a new outputstream and write app_list_data.xml file to it
					File currentSettings = new File(Environment.getExternalStorageDirectory().getPath() + "/Helix-Engine/app_list_data.xml");
					FileOutputStream stream = null;
					List<AppEntry> entries = AppIdResolver.getAppList(context);
					XmlSerializer newapps = Xml.newSerializer();
					StringWriter writer = new StringWriter();

					try {
						// Creates the folder and file on first save; if opening fails the stream
						// stays null and the failure comes back below.
						if (!currentSettings.exists()) {
							currentSettings.getParentFile().mkdirs();
							currentSettings.createNewFile();
						}
						stream = new FileOutputStream(currentSettings);
					} catch (IOException e) {
						e.printStackTrace();
					}

					try
					{
						newapps.setOutput(writer);
						newapps.startDocument(null, null);
						newapps.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

						newapps.startTag(null, "apps");
						for (AppEntry entry : entries){
							// The package name itself becomes the tag name, which is how
							// restoreAppList finds each app again.
							newapps.startTag(null, entry.packageName);
							newapps.attribute(null, "profile", entry.profile);
							newapps.endTag(null, entry.packageName);
						}
						newapps.endTag(null, "apps");

						newapps.endDocument();
						newapps.flush();
						String dataWrite = writer.toString();

						// A null stream means the open above failed; throwing sends that case to
						// the same error toast as a serialization failure.
						if (stream != null)
						{
							stream.write(dataWrite.getBytes());
							stream.close();
						} else {
							throw new IOException("Could not open " + currentSettings);
						}

						if (getActivity() != null) {
							getActivity().runOnUiThread(() -> showSaved(context));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						if (getActivity() != null) {
							getActivity().runOnUiThread(() -> showError(context));
						}
					}
					return null;
				}
				private void showSaved(final Context context) {
					Toast.makeText(context, "App Engine data saved!", Toast.LENGTH_SHORT).show();
				}
				private void showError(final Context context) {
					Toast.makeText(context, "ERROR: Could not save App Engine data!", Toast.LENGTH_SHORT).show();
				}
			};
			task.execute();
			return true;
		}

		/**
		 * Writes one element per tuning profile, each holding the governor, the CPU limits and,
		 * when the device supports them, GPU, DDR, extra-parameter, boost and jank values, into
		 * engine_data.xml. Which optional attributes appear is decided by capabilities read once
		 * before the loop, and restoreProfile checks the same conditions before reading them.
		 */
		private boolean saveProfile(final Context context, final Preference preference) {
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					// Create a new outputstream and write engine_data.xml file to it
					File currentSettings = new File(Environment.getExternalStorageDirectory().getPath() + "/Helix-Engine/engine_data.xml");
					FileOutputStream fos = null;
					SharedPreferences profilePrefs;
					String selectedGovernor;
					// A null stored gpu_path or ddr_path leaves the matching max and min
					// attributes out of every profile.
					String gpuPath = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), "gpu_path");
					String ddrPath = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), context.getString(R.string.ddr_path));
					// Only index 1 is used below: when it is null, no big-cluster values are
					// written.
					String[] clusterArray = CpuClusterController.getClusterPaths(context);
					String[] paramArray;
					// The extra parameter names arrive as one space-separated string; each name
					// later becomes an attribute of its own.
					if (EngineSettings.hasExtraParams(context))
						paramArray = ExtraParams.getParamList(false, context).split(" ");
					else
						paramArray = null;
					XmlSerializer newdata = Xml.newSerializer();
					StringWriter writer = new StringWriter();

					try {
						if (!currentSettings.exists()) {
							currentSettings.getParentFile().mkdirs();
							currentSettings.createNewFile();
						}
						fos = new FileOutputStream(currentSettings);
					} catch (IOException e) {
						e.printStackTrace();
					}

					try
					{
						newdata.setOutput(writer);
						newdata.startDocument(null, null);
						newdata.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
						// Indexes 0 to 3 map to the four profile names in a fixed order, which the
						// device element below relies on.
						for (int i = 0; i < 4; i++){
							String profileName = null;
							switch (i) {
								case 0: profileName = "battery";break;
								case 1: profileName = "balanced";break;
								case 2: profileName = "performance";break;
								case 3: profileName = "suspend";break;
							}

							profilePrefs = EngineSettings.getProfilePreferences(profileName, context);
							selectedGovernor = GovernorController.getGovernor(profilePrefs, context);

							// Store the device model value
							if (profileName.equals("battery")) {
								newdata.startTag(null, "device");
								newdata.attribute(null, "model", EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), "device"));
							}

							// Store every profile value
							newdata.startTag(null, profileName);
							// Each attribute name starts with a newline and tab so the indented
							// file lists one attribute per line; an XML parser treats that
							// whitespace as a separator, so on restore the names read back
							// plainly, e.g. governor, little_max.
							newdata.attribute(null, "\n\tgovernor", selectedGovernor);
							newdata.attribute(null, "\n\tlittle_max", CpuClusterController.getLittleMaxFrequency(profilePrefs, context));
							newdata.attribute(null, "\n\tlittle_min", CpuClusterController.getLittleMin(profilePrefs, context));
							if (clusterArray[1] != null) {
								newdata.attribute(null, "\n\tbig_max", CpuClusterController.getBigMaxFrequency(profilePrefs, context));
								newdata.attribute(null, "\n\tbig_min", CpuClusterController.getBigMin(profilePrefs, context));
							}
							if (gpuPath != null) {
								newdata.attribute(null, "\n\tgpu_max", GpuController.getMaxFrequency(profilePrefs, context));
								newdata.attribute(null, "\n\tgpu_min", GpuController.getGpuMin(profilePrefs, context));
							}
							if (ddrPath != null) {
								newdata.attribute(null, "\n\tddr_max", DdrController.getMaxFrequency(profilePrefs, context));
								newdata.attribute(null, "\n\tddr_min", DdrController.getDdrMin(profilePrefs, context));
							}
							if (EngineSettings.hasExtraParams(context)){
								if (paramArray != null) {
									for (String paramName : paramArray) {
										// Each extra parameter name is used unchanged as the
										// attribute name, matching the lookup in restoreProfile.
										newdata.attribute(null, "\n\t" + paramName, ExtraParams.getParam(paramName, profilePrefs));
									}
								}
							}
							// A boost value is written only when both calls return non-null;
							// input_boost_enable may still be absent, and restore accepts that.
							if (BoostController.getInputBoostFreq(null, true, context) != null &&
									BoostController.getInputBoostFreq(profilePrefs, false, context) != null) {
								String inputBoostEnabled = BoostController.getInputBoostEnable(profilePrefs, false, context);
								if (inputBoostEnabled != null) newdata.attribute(null, "\n\tinput_boost_enable", inputBoostEnabled);
								newdata.attribute(null, "\n\tinput_boost_duration", BoostController.getInputBoostDuration(profilePrefs, false, context));
								newdata.attribute(null, "\n\tinput_boost_freq", BoostController.getInputBoostFreq(profilePrefs, false, context));
							}
							if (BoostController.getStuneBoost(null, true, context) != null &&
									BoostController.getStuneBoost(profilePrefs, false, context) != null) {
								newdata.attribute(null, "\n\tstune_boost", BoostController.getStuneBoost(profilePrefs, false, context));
							}
							if (BoostController.getStuneDynBoost(null, true, context) != null &&
									BoostController.getStuneDynBoost(profilePrefs, false, context) != null) {
								newdata.attribute(null, "\n\tstune_dyn_boost", BoostController.getStuneDynBoost(profilePrefs, false, context));
							}
							// target_jank_percentage is written only while the global auto switch
							// is on, and restore reads it under the same condition.
							if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto")) {
								newdata.attribute(null,"\n\ttarget_jank_percentage", Integer.toString(EngineSettings.getTargetJankPercentage(profilePrefs, context)));
							}
							newdata.endTag(null, profileName);

							if (profileName.equals("suspend")) newdata.endTag(null, "device");
						}

						newdata.endDocument();
						newdata.flush();
						String dataWrite = writer.toString();

						if (fos != null)
						{
							fos.write(dataWrite.getBytes());
							fos.close();
						} else {
							throw new IOException("Could not open " + currentSettings);
						}

						if (getActivity() != null) {
							getActivity().runOnUiThread(() -> showSaved(context));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						if (getActivity() != null) {
							getActivity().runOnUiThread(() -> showError(context));
						}
					}
					return null;
				}
				private void showSaved(final Context context) {
					Toast.makeText(context, "Profile data saved!", Toast.LENGTH_SHORT).show();
				}
				private void showError(final Context context) {
					Toast.makeText(context, "ERROR: Could not save Profile data!", Toast.LENGTH_SHORT).show();
				}
			};
			task.execute();
			return true;
		}

		/**
		 * For each of the four profiles this reopens and parses engine_data.xml, then, only if the
		 * saved device model equals the current one, pushes the saved values through the
		 * controllers into that profile's preferences. Each profile has its own try, so a failure
		 * in one does not stop the others, and every pass posts its own toast, up to four per run.
		 */
		private boolean restoreProfile(final Context context, final Preference preference) {
			// Asynchronously restore all of our engine's data
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					SharedPreferences profilePrefs;
					String gpuPath = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), "gpu_path");
					String ddrPath = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), context.getString(R.string.ddr_path));
					String[] clusterArray = CpuClusterController.getClusterPaths(context);
					String[] paramArray;
					if (EngineSettings.hasExtraParams(context))
						paramArray = ExtraParams.getParamList(false, context).split(" ");
					else
						paramArray = null;

					for (int i = 0; i < 4; i++){
						String profileName = null;
						switch (i) {
							case 0: profileName = "battery";break;
							case 1: profileName = "balanced";break;
							case 2: profileName = "performance";break;
							case 3: profileName = "suspend";break;
						}

						profilePrefs = EngineSettings.getProfilePreferences(profileName, context);

						try (FileInputStream settings = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/Helix-Engine/engine_data.xml")) {
							Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(settings);
							// Takes the model from the first device element and the attributes of
							// the first element named after the profile; a missing element throws,
							// and this profile is then reported as not found.
							String savedSoc = doc.getElementsByTagName("device").item(0).getAttributes().getNamedItem("model").getNodeValue();
							NamedNodeMap nnm = doc.getElementsByTagName(profileName).item(0).getAttributes();

							// Check for SoC mismatched profile data
							if (savedSoc.equals(EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), "device"))) {
								// Restore all values in the saved data
								String newGov = nnm.getNamedItem("governor").getNodeValue();
								// A saved governor is applied only if it is in the currently
								// available list; otherwise the profile keeps its present
								// governor.
								List<String> govList = Arrays.asList(GovernorController.getAvailableGovernors(context));
								if (govList.contains(newGov)) {
									GovernorController.setGovernor(newGov, profilePrefs, context);
								}
								// The little-cluster pair has no presence check; an element
								// lacking these attributes ends this profile's restore in the
								// catch, after the governor may already have been set.
								CpuClusterController.setLittleMaxFrequency(nnm.getNamedItem("little_max").getNodeValue(), profilePrefs, context);
								CpuClusterController.setLittleMin(nnm.getNamedItem("little_min").getNodeValue(), profilePrefs, context);
								if (clusterArray[1] != null) {
									CpuClusterController.setBigMaxFrequency(nnm.getNamedItem("big_max").getNodeValue(), profilePrefs, context);
									CpuClusterController.setBigMin(nnm.getNamedItem("big_min").getNodeValue(), profilePrefs, context);
								}
								if (gpuPath != null) {
									// GPU and DDR values are restored only when the device has the
									// path and the file has the max attribute; the matching min
									// attribute is then expected as well.
									if (nnm.getNamedItem("gpu_max") != null) {
										GpuController.setMaxFrequency(nnm.getNamedItem("gpu_max").getNodeValue(), profilePrefs, context);
										GpuController.setGpuMin(nnm.getNamedItem("gpu_min").getNodeValue(), profilePrefs, context);
									}
								}
								if (ddrPath != null) {
									if (nnm.getNamedItem("ddr_max") != null) {
										DdrController.setMaxFrequency(nnm.getNamedItem("ddr_max").getNodeValue(), profilePrefs, context);
										DdrController.setDdrMin(nnm.getNamedItem("ddr_min").getNodeValue(), profilePrefs, context);
									}
								}
								if (EngineSettings.hasExtraParams(context)){
									if (paramArray != null) {
										for (String paramName : paramArray) {
											Node param = nnm.getNamedItem(paramName);
											if (param != null)
												ExtraParams.setParam(paramName, param.getNodeValue(), profilePrefs);
										}
									}
								}
								// Input boost is restored only when the profile reports a current
								// frequency and the file has input_boost_freq; the enable flag is
								// set only if both the device and the file provide one.
								if (BoostController.getInputBoostFreq(profilePrefs, false, context) != null &&
										nnm.getNamedItem("input_boost_freq") != null) {
									String lBoostDur = nnm.getNamedItem("input_boost_duration").getNodeValue();
									String lBoostFreq = nnm.getNamedItem("input_boost_freq").getNodeValue();
									String lBoostEn = null;
									if (nnm.getNamedItem("input_boost_enable") != null)
										lBoostEn = nnm.getNamedItem("input_boost_enable").getNodeValue();
									if (BoostController.getInputBoostEnable(profilePrefs, false, context) != null &&
											lBoostEn != null) {
										BoostController.setInputBoostEnable(profilePrefs, lBoostEn, context);
									}
									if (lBoostDur != null) {
										BoostController.setInputBoostDuration(profilePrefs, lBoostDur, context);
									}
									if (lBoostFreq != null) {
										BoostController.setInputBoostFreq(profilePrefs, lBoostFreq, context);
									}
								}
								if (BoostController.getStuneBoost(profilePrefs, false, context) != null &&
										nnm.getNamedItem("stune_boost") != null) {
									BoostController.setStuneBoost(profilePrefs, nnm.getNamedItem("stune_boost").getNodeValue(), context);
								}
								if (BoostController.getStuneDynBoost(profilePrefs, false, context) != null &&
										nnm.getNamedItem("stune_dyn_boost") != null) {
									BoostController.setStuneDynBoost(profilePrefs, nnm.getNamedItem("stune_dyn_boost").getNodeValue(), context);
								}
								if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto") &&
										nnm.getNamedItem("target_jank_percentage") != null) {
									// Integer.parseInt throws on a non-numeric value, which also
									// ends this profile's restore with the not-found toast.
									EngineSettings.setTargetJankPercentage(profilePrefs, Integer.parseInt(nnm.getNamedItem("target_jank_percentage").getNodeValue()), context);
								}

								if (getActivity() != null) {
									getActivity().runOnUiThread(() -> showRestored(context));
								}
							} else {
								// On a model mismatch nothing is written for this profile; since
								// every pass reads the same file, a mismatch shows this toast once
								// per profile.
								if (getActivity() != null) {
									getActivity().runOnUiThread(() -> showMismatch(context));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (getActivity() != null) {
								getActivity().runOnUiThread(() -> showNotFound(context));
							}
						}
					}
					return null;
				}
				private void showRestored(final Context context) {
					Toast.makeText(context, "Profile data restored!", Toast.LENGTH_SHORT).show();
				}
				private void showMismatch(final Context context) {
					Toast.makeText(context, "ERROR: PROFILE DATA SOC MODEL MISMATCH!", Toast.LENGTH_SHORT).show();
				}
				private void showNotFound(final Context context) {
					Toast.makeText(context, "ERROR: Could not find Profile data", Toast.LENGTH_SHORT).show();
				}
			};
			task.execute();
			return true;
		}

		/**
		 * Uses only its arguments, hence static; without premium it just shows a toast and resets
		 * nothing, and it returns true either way so the click counts as handled.
		 */
		private static boolean resetProfile(final boolean premium, final Context context, final Preference preference){
			if (premium) {
				DataReset.resetProfiles(context);
				Toast.makeText(context, "Profile data has been reset!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "Only available for Premium version!", Toast.LENGTH_LONG).show();
			}
			return true;
		}

		private boolean clearAppData(final Preference preference) {
			ActivityManager actMngr = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
			if (actMngr != null) {
				// clearApplicationUserData removes all of the app's stored data, these preferences
				// included, and the system stops the app as part of it.
				actMngr.clearApplicationUserData();
			}
			return true;
		}

		private boolean showVersionInfo(final Preference preference) {
			EngineSettings.showAppInfo(getActivity());
			// Returning false lets the preference's default click handling run after the info is
			// shown.
			return false;
		}

		@Override
		public void onCreate(Bundle savedBundle) {
			super.onCreate(savedBundle);
			// Preferences must be inflated before the findPreference calls below; each lookup is
			// null-checked, so a key missing from pref_general is simply skipped.
			addPreferencesFromResource(R.xml.pref_general);
			final Context mContext = getContext();

			// Get the premium flag from the bundle data
			boolean isPremium = getArguments().getBoolean("isPremium", false);

			// Find all of our preferences
			SwitchPreference mAutoTunePref;
			SwitchPreference mAnalyticsPref;
			SwitchPreference mNotifyPref;
			SwitchPreference mSystemAppPref;
			SwitchPreference mAppSyncPref;
			SwitchPreference mDarkModePref;
			Preference mRestoreAppListPref = getPreferenceManager().findPreference("restore_applist");
			Preference mSaveAppListPref = getPreferenceManager().findPreference("save_applist");
			Preference mRestoreProfilePref = getPreferenceManager().findPreference("restore_profile");
			Preference mSaveProfilePref = getPreferenceManager().findPreference("save_profile");
			Preference mResetAppListPref = getPreferenceManager().findPreference("wipe_mlm");
			Preference mWipeAppDataPref = getPreferenceManager().findPreference("wipedata");
			Preference mVersionPref = getPreferenceManager().findPreference("version_code");

			mAutoTunePref = (SwitchPreference) getPreferenceManager().findPreference("auto");
			mAnalyticsPref = (SwitchPreference) getPreferenceManager().findPreference("analytics");
			mNotifyPref = (SwitchPreference) getPreferenceManager().findPreference("notification");
			mSystemAppPref = (SwitchPreference) getPreferenceManager().findPreference("system_app_switch");
			mAppSyncPref = (SwitchPreference) getPreferenceManager().findPreference("app_engine_sync");
			mDarkModePref = (SwitchPreference) getPreferenceManager().findPreference(mContext.getString(R.string.pref_dark_mode));

			// Also puts the dark theme on the fragment's context when the stored flag is on; the
			// light case is left to the activity's theme.
			if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(mContext), mContext.getString(R.string.pref_dark_mode))) {
				mContext.setTheme(R.style.AppTheme_Dark);
			}

			// Set the version to display for the app version
			if (mVersionPref != null) {
				// The title shows the versionCode string kept in the default preferences.
				mVersionPref.setTitle(EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(mContext), "versionCode"));
				mVersionPref.setOnPreferenceClickListener(this::showVersionInfo);
			}

			if (mNotifyPref != null) {
				// Switching notifications off cancels every notification this app has posted;
				// switching on does nothing here, and returning true lets the new value be stored.
				mNotifyPref.setOnPreferenceChangeListener((pref, newValue) -> {
					if (!(boolean) newValue) {
						NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
						nm.cancelAll();
					}

					return true;
				});
			}

			if (mRestoreAppListPref != null) {
				// Each backup or restore item starts its background task on click with the context
				// captured above.
				mRestoreAppListPref.setOnPreferenceClickListener(preference -> restoreAppList(mContext, preference));
			}

			if (mSaveAppListPref != null) {
				mSaveAppListPref.setOnPreferenceClickListener(preference -> saveAppList(mContext, preference));
			}

			if (mRestoreProfilePref != null) {
				mRestoreProfilePref.setOnPreferenceClickListener(preference -> restoreProfile(mContext, preference));
			}

			if (mSaveProfilePref != null) {
				mSaveProfilePref.setOnPreferenceClickListener(preference -> saveProfile(mContext, preference));
			}

			if (mResetAppListPref != null) {
				mResetAppListPref.setOnPreferenceClickListener(preference -> resetProfile(isPremium, mContext, preference));
			}

			if (mWipeAppDataPref != null) {
				mWipeAppDataPref.setOnPreferenceClickListener(this::clearAppData);
			}

			// For non-premium users these switches are disabled and forced off; setChecked stores
			// false, so any earlier premium choice is cleared.
			if (!isPremium) {
				if (mSystemAppPref != null) {
					mSystemAppPref.setEnabled(false);
					mSystemAppPref.setChecked(false);
				}
				if (mAutoTunePref != null) {
					mAutoTunePref.setEnabled(false);
					mAutoTunePref.setChecked(false);
				}
				if (mAppSyncPref != null) {
					mAppSyncPref.setEnabled(false);
					mAppSyncPref.setChecked(false);
				}
				if (mDarkModePref != null) {
					mDarkModePref.setEnabled(false);
					mDarkModePref.setChecked(false);
				}
			}


			// Change listeners for sync and auto-tune are attached only for premium users;
			// otherwise those switches are already disabled.
			if (isPremium) {
				if (mAppSyncPref != null) {
					// Sync and the analytics switch below exclude each other: while one is on, any
					// change to the other is refused by returning false, which keeps its stored
					// value. The listener runs before the new value is stored, so anything
					// applySettings reads from preferences still holds this switch's old value.
					mAppSyncPref.setOnPreferenceChangeListener((pref, newValue) -> {
						SharedPreferences mEnginePrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
						if (EngineSettings.getBoolean(mEnginePrefs, "analytics")) {
							Toast.makeText(mContext, "Please disable User Experience Program before using this!", Toast.LENGTH_LONG).show();
							return false;
						} else {
							EngineSettings.applySettings(mContext);
						}

						return true;
					});
				}

				if (mAutoTunePref != null) {
					mAutoTunePref.setOnPreferenceChangeListener((pref, newValue) -> {
						// Runs on every toggle, whichever way; newValue is not consulted.
						EngineSettings.onAutoTuneChanged(mContext);

						return true;
					});
				}
			}

			if (mAnalyticsPref != null) {
				mAnalyticsPref.setOnPreferenceChangeListener((pref, newValue) -> {
					SharedPreferences mEnginePrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
					if (EngineSettings.getBoolean(mEnginePrefs, "app_engine_sync")) {
						Toast.makeText(mContext, "Please disable Sync App Engine before using this!", Toast.LENGTH_LONG).show();
						return false;
					} else {
						EngineSettings.applySettings(mContext);
					}

					return true;
				});
			}

			if (mDarkModePref != null) {
				mDarkModePref.setOnPreferenceChangeListener((pref, newValue) -> {
					// Dark mode changes go through applySettings; this screen's own theme is only
					// chosen again when onCreate runs.
					EngineSettings.applySettings(mContext);
					return true;
				});
			}
		}

		/**
		 * Home here starts a new SettingsActivity instead of going up; that intent carries no
		 * isPremium extra, so the new screen reads false and treats the user as non-premium.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
			int id = item.getItemId();
			if (id == android.R.id.home)
			{
				Intent intent = new Intent(getActivity(), SettingsActivity.class);
				startActivity(intent);
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
	}
}
