/*
 * Runs as an accessibility service that retunes CPU, GPU, DDR and schedtune settings through
 * controller classes whenever an event names a foreground package. On connect it opens the root
 * shell, makes the cluster and GPU frequency files group-writable, may zero the input boost
 * frequency and loads the ignored-app list. Each event first reads the charging state and
 * power-save mode. Charging with the force-performance setting applies the performance profile.
 * Otherwise, outside power-save mode, a jank-driven step may change one tuning value of a battery
 * or balanced app's profile, and then the app's mapped profile is applied, or the engine is
 * suspended while the screen is off. The active profile name kept by ProfileManager is shared
 * state that lets repeated events skip applying a profile already reported active.
 */
package com.torbetec.helixengine.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.topjohnwu.superuser.Shell;
import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.engine.ProfileManager;
import com.torbetec.helixengine.engine.apps.AppFilter;
import com.torbetec.helixengine.engine.apps.AppIdResolver;
import com.torbetec.helixengine.engine.firebase.notification.NotificationSender;
import com.torbetec.helixengine.engine.metrics.JankMeter;
import com.torbetec.helixengine.engine.profiles.ProfileApplier;
import com.torbetec.helixengine.engine.tuning.BoostController;
import com.torbetec.helixengine.engine.tuning.CpuClusterController;
import com.torbetec.helixengine.engine.tuning.DdrController;
import com.torbetec.helixengine.engine.tuning.GpuController;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps no fields of its own, so anything carried from one event to the next lives in the settings
 * and profile state reached through EngineSettings and ProfileManager.
 */
public class HelixEngineService extends AccessibilityService {

    /**
     * Called by the system once the service is bound; it only prepares files and settings and
     * applies no profile.
     */
    @Override
    public void onServiceConnected() {
        //Prepare the shell used by the commands below
        Shell.getShell();
        Context context = getApplicationContext();
        // Index 0 is used without a check, while index 1 may be null, in which case the second
        // cluster block below is skipped.
        String[] cpuClusterPath = CpuClusterController.getClusterPaths(context);

        //Stuff that will be done on service start
        String gpuPath = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), "gpu_path");
        // chmod 664 gives owner and group read-write and others read-only on the first cluster's
        // governor and min/max frequency files; each command runs through the libsu root shell,
        // and exec() waits for it to finish.
        Shell.su("chmod 664 " + cpuClusterPath[0] + "/scaling_governor").exec();
        Shell.su("chmod 664 " + cpuClusterPath[0] + "/scaling_max_freq").exec();
        Shell.su("chmod 664 " + cpuClusterPath[0] + "/scaling_min_freq").exec();
        if (cpuClusterPath[1] != null) {
            Shell.su("chmod 664 " + cpuClusterPath[1] + "/scaling_governor").exec();
            Shell.su("chmod 664 " + cpuClusterPath[1] + "/scaling_max_freq").exec();
            Shell.su("chmod 664 " + cpuClusterPath[1] + "/scaling_min_freq").exec();
        }
        // The GPU files are left untouched when the stored gpu_path is null.
        if (gpuPath != null) {
            Shell.su("chmod 664 " + gpuPath + "/max_freq").exec();
            Shell.su("chmod 664 " + gpuPath + "/min_freq").exec();
        }
        // With auto (jank-driven) tuning on, the cpu_boost input boost frequency is written as 0,
        // but only when BoostController returns a non-null current value; a null skips the write.
        if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto")) {
            if (BoostController.getInputBoostFreq(null, true, context) != null)
                Shell.su("echo 0 > /sys/module/cpu_boost/parameters/input_boost_freq").exec();
        }

        //Load packages that are ignored by the engine
        AppFilter.loadIgnoredApps(context);

        Toast.makeText(getApplication(), "Helix Engine service is running",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles each accessibility event; events without a package name are dropped, so the whole
     * pass below runs only for events that name a package, which is taken as the current top app.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        //Stuff that will be done when acessibility event is triggered
        if (event.getPackageName() != null) {

            Context context = getApplicationContext();
            // getPackageName returns a CharSequence; this string is the key for every profile,
            // ignore and jank lookup below.
            final String currentTopApp = event.getPackageName().toString();
            // Only the names "battery" and "balanced" make the app eligible for jank tuning below.
            String currentProfile = EngineSettings.getAppProfile(currentTopApp, context);
            String profile;

            //Get boolean that indicates Force performance charging setting
            boolean isChargingModeEnabled = EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "chargingMode");

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE); //Get user power manager
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
            // broadcast without registering anything, so nothing needs unregistering; if it is
            // null, charging stays false.
            Intent batteryStatus = getApplicationContext().registerReceiver(null, ifilter);
            boolean isCharging = false; //Init default value

            if (batteryStatus != null) {
                // -1 is the fallback when the extra is missing, and it counts as not charging.
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // FULL counts as charging, so a device left on the charger at 100% still takes the
                // charging paths.
                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL; //Get if the device is charging
            }

            // Charging alone is not enough: with force-performance off, a charging device falls
            // through to the normal path. When this test fails, the else-if below runs only if the
            // PowerManager is available and power-save mode is off, so in power-save mode the
            // event changes nothing.
            if (isCharging && isChargingModeEnabled) {//If current state is charging and Force Performance Mode is enabled
                //Only apply profile if current one is not performance
                if (!ProfileManager.isActiveProfile("performance", context)) {
                    //force the performance profile
                    ProfileApplier.apply(EngineSettings.getProfilePreferences("performance", context), context);
                    // Recording the name lets later events on the charger skip ProfileApplier
                    // while performance stays active. The notification below is sent on every such
                    // event that passes the ignore and setting checks, whether or not the profile
                    // was just applied.
                    ProfileManager.setActiveProfile("performance", context);
                    //Return log message to console
                    Log.d("AppEngine", "Device is charging and Force Performance Mode is enabled, Performance profile applied!");
                }
                //If the current app is not excluded, send notifications
                if (!AppFilter.isIgnored(currentTopApp, context) && !AppFilter.isIgnored(AppIdResolver.getAppName(currentTopApp, getApplicationContext()), context)
                        && EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "notification"))
                    NotificationSender.send("performance", currentTopApp, context);
            } else if (powerManager != null && !powerManager.isPowerSaveMode()) {

                //App is not charging and device is not on powersave mode, let's begin
                boolean isDeviceScreenOn = powerManager.isInteractive();

                //If the active profile is balanced and we are using ML adjust then begin process
                if ((currentProfile.equals("battery") || currentProfile.equals("balanced"))
                        && EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto")) {

                    //Get and log the active app jank count
                    double jankPercentage = JankMeter.getJankPercentage(currentTopApp, context);
                    // Reads the same mapping as currentProfile, so the scene here is "battery" or
                    // "balanced"; executeProfile is that profile's preferences, and every getter
                    // and setter in the adjustment receives it.
                    String currentScene = EngineSettings.getAppProfile(currentTopApp, context);
                    // An ignored package or a jank value of -1 skips adjustment entirely,
                    // including the active-profile rename at the end of this block. Otherwise that
                    // rename to "MachineLearning" happens even when jank falls in the dead zone
                    // and nothing is changed. Only the package name is checked here, not the
                    // resolved app name.
                    if (!AppFilter.isIgnored(currentTopApp, context) && jankPercentage != -1) {
                        Log.d("MachineLearning", currentTopApp + " Jank Percentage: " + jankPercentage);
                        SharedPreferences executeProfile = EngineSettings.getProfilePreferences(currentScene, context);

                        //Get current scene values
                        boolean hasDdr;
                        boolean hasGpu;
                        // scheduleMode marks that a second cluster list exists; every big-cluster
                        // branch tests it, so the zero defaults for the big values are never used
                        // as indexes.
                        boolean scheduleMode = false;
                        // Set when jank exceeds target + 1, which selects the increase branch
                        // below.
                        boolean isBelowTarget = false;
                        boolean hasBoost;
                        boolean hasDynamicBoost;
                        int sbBoost = 0;
                        int sbDynamicBoost = 0;
                        int littleCurrentThreshold;
                        int littleAvailableThreshold;
                        int bigCurrentThreshold = 0;
                        int bigAvailableThreshold = 0;
                        int gpuCurrentThreshold = 0;
                        int gpuAvailableThreshold = 0;
                        int ddrCurrentThreshold = 0;
                        int ddrAvailableThreshold = 0;
                        String[] littleScalingFrequencies;
                        String[] bigScalingFrequencies = null;
                        String[] gpuScalingFrequencies = null;
                        String[] ddrScalingFrequencies = null;
                        //Get target jank percentage
                        int targetJankPercentage = EngineSettings.getTargetJankPercentage(executeProfile, context);
                        // Example with target 5: jank above 6 raises performance, below 4 lowers
                        // it, and 4 to 6 leaves every cap and boost as it is.
                        if (jankPercentage > (targetJankPercentage + 1)) {
                            //If current jank percentage is above targetJank Percentage increase device performance
                            Log.d("MachineLearning", "Current Jank Percentage " + jankPercentage + " is higher than targetJank Percentage " + targetJankPercentage + ", increasing values!");
                            isBelowTarget = true;
                        } else if (jankPercentage < (targetJankPercentage - 1)) {
                            //If current jank percentage is below targetJank Percentage decrease to save battery
                            Log.d("MachineLearning", "Current Jank Percentage " + jankPercentage + " is lower than targetJank Percentage " + targetJankPercentage + ", decreasing values!");
                        }

                        // Truncates jank toward zero before subtracting: jank 17.8 with target 5
                        // gives 17 - 5 = 12. The result is used only to pick an adaptive step.
                        int threshold = (int) jankPercentage - targetJankPercentage; //Get jank percentage difference
                        // learning_speed and the hardware paths come from the default preferences,
                        // not from the scene profile.
                        SharedPreferences threadProfile = PreferenceManager.getDefaultSharedPreferences(context);
                        // Any learning_speed other than 5 is used directly as the number of list
                        // positions or boost points moved per event.
                        int frequencyStep = EngineSettings.getInt(threadProfile, "learning_speed"); //Get user defined learning speed
                        // A setting of 5 switches to adaptive steps. A difference of 12 gives 4, 8
                        // gives 3, 3 gives 2, and 2 or less gives 1. When lowering performance
                        // jank is below target - 1, so the difference is negative and adaptive
                        // mode always moves by 1.
                        if (EngineSettings.getInt(threadProfile, "learning_speed") == 5) {
                            //Adaptive learning speed: pick the step from the jank difference
                            if (threshold > 10)
                                frequencyStep = 4;
                            else if (threshold <= 10 && threshold > 5)
                                frequencyStep = 3;
                            else if (threshold <= 5 && threshold > 2)
                                frequencyStep = 2;
                            else
                                frequencyStep = 1;
                        }

                        // A null from either getter marks that boost as unavailable, and its
                        // branches below are skipped. Present values are parsed as integers and,
                        // after decreases, can be negative down to -100.
                        hasBoost = BoostController.getStuneBoost(executeProfile, false, context) != null;
                        hasDynamicBoost = BoostController.getStuneDynBoost(executeProfile, false, context) != null;

                        //Get current values for schedtunes
                        if (hasBoost)
                            sbBoost = Integer.parseInt(BoostController.getStuneBoost(executeProfile, false, context));
                        if (hasDynamicBoost)
                            sbDynamicBoost = Integer.parseInt(BoostController.getStuneDynBoost(executeProfile, false, context));

                        // The first list is taken as the little cluster and must exist; a second
                        // list, when present, is the big cluster and turns on scheduleMode.
                        List<String[]> scalingAvailableFrequencies = CpuClusterController.getAvailableFrequencies(context);
                        //Get available frequencies for clusters
                        littleScalingFrequencies = scalingAvailableFrequencies.get(0);
                        // Each available threshold is the last index of its list. Index 0 is
                        // handled as the highest frequency (the code labels it the maximum), so
                        // raising performance lowers an index and saving power raises it toward
                        // this last index.
                        littleAvailableThreshold = littleScalingFrequencies.length - 1;
                        // Each current threshold is the position of the profile's stored max
                        // frequency in its list; indexOf yields -1 when that value is not listed.
                        littleCurrentThreshold = Arrays.asList(littleScalingFrequencies).indexOf(CpuClusterController.getLittleMaxFrequency(executeProfile, context));
                        if (scalingAvailableFrequencies.size() > 1) {
                            bigScalingFrequencies = scalingAvailableFrequencies.get(1);
                            bigAvailableThreshold = bigScalingFrequencies.length - 1;
                            bigCurrentThreshold = Arrays.asList(bigScalingFrequencies).indexOf(CpuClusterController.getBigMaxFrequency(executeProfile, context));
                            scheduleMode = true; //Enable schedule mode as device is HMP
                        }

                        //Get available frequencies for GPU
                        String gpuPath = EngineSettings.getString(threadProfile, "gpu_path");
                        // GPU tuning needs a stored gpu_path, and the GPU is only touched in the
                        // last fallback of either direction, once the CPU clusters have no room
                        // left that way.
                        hasGpu = gpuPath != null;
                        if (hasGpu) {
                            gpuScalingFrequencies = GpuController.getAvailableFrequencies(gpuPath);
                            gpuAvailableThreshold = gpuScalingFrequencies.length - 1;
                            gpuCurrentThreshold = Arrays.asList(gpuScalingFrequencies).indexOf(GpuController.getMaxFrequency(executeProfile, context));
                        }

                        //Get available frequencies for DDR
                        String ddrPath = EngineSettings.getString(threadProfile, context.getString(R.string.ddr_path));
                        // DDR is tuned only when a path is stored under the key named by the
                        // ddr_path string resource.
                        hasDdr = ddrPath != null;
                        if (hasDdr) {
                            ddrScalingFrequencies = DdrController.getAvailableFrequencies(ddrPath);
                            ddrAvailableThreshold = ddrScalingFrequencies.length - 1;
                            ddrCurrentThreshold = Arrays.asList(ddrScalingFrequencies).indexOf(DdrController.getMaxFrequency(executeProfile, context));
                        }

                        // Begin frequency increase if threshold is above target jank percentage
                        if (isBelowTarget) {

                            //Check if little frequency frequency and the jank percentage is higher
                            if (littleCurrentThreshold > (littleAvailableThreshold * 0.75)) {

                                // The little cluster goes first when its cap sits in the slowest
                                // quarter of the list: with 16 frequencies the last index is 15,
                                // 15 × 0.75 = 11.25, so indexes 12 to 15 qualify, and index 13
                                // with step 2 moves to 11.
                                int newValue = littleCurrentThreshold - frequencyStep;
                                // A step that reaches or passes index 0 lands on index 0, so the
                                // array index never goes negative.
                                if (newValue > 0) {
                                    CpuClusterController.setLittleMaxFrequency(littleScalingFrequencies[newValue], executeProfile, context);
                                } else {
                                    //set the maximum value
                                    CpuClusterController.setLittleMaxFrequency(littleScalingFrequencies[0], executeProfile, context);
                                }

                                Log.d("MachineLearning", "Increased Little cluster frequency step by " + frequencyStep);
                                // Reads the value back through the getter, so the log shows what
                                // the controller now reports rather than the computed index.
                                Log.d("MachineLearning", "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(executeProfile, context));

                            } else if (scheduleMode && bigCurrentThreshold > (bigAvailableThreshold * 0.75)) {
                                //handle big frequency
                                int newValue = bigCurrentThreshold - frequencyStep;
                                // The big cluster is stepped under the same quarter rule only when
                                // the little cap is outside its slowest quarter.
                                if (newValue > 0) {
                                    CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[newValue], executeProfile, context);
                                } else {
                                    //set the maximum value
                                    CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[0], executeProfile, context);
                                }

                                Log.d("MachineLearning", "Increased Big cluster frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(executeProfile, context));

                                //Check for ddr and increase bus or whatever it is
                            } else if (hasDdr && ddrCurrentThreshold > 0) {
                                // CPU and Big CPU frequencies increasing futility, increase DDR
                                int newValue = ddrCurrentThreshold - frequencyStep;
                                // DDR is raised next whenever it is above index 0, whatever its
                                // position in the list.
                                if (newValue > 0) {
                                    DdrController.setMaxFrequency(ddrScalingFrequencies[newValue], executeProfile, context);
                                } else {
                                    //set the maximum value
                                    DdrController.setMaxFrequency(ddrScalingFrequencies[0], executeProfile, context);
                                }

                                Log.d("MachineLearning", "Increased max DDR frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max DDR frequency is now at " + DdrController.getMaxFrequency(executeProfile, context));
                            } else if (hasDynamicBoost && sbDynamicBoost < 100) {

                                // In this direction dynamic boost is raised before the plain
                                // boost, and both stop at 100: 98 plus step 4 gives 102, which is
                                // written as 100.
                                int newValue = (sbDynamicBoost + frequencyStep);
                                BoostController.setStuneDynBoost(executeProfile, newValue > 100 ? Integer.toString(100) : Integer.toString(newValue), context);
                                Log.d("MachineLearning", "Increased dynamic schedtune.boost by " + frequencyStep);
                                Log.d("MachineLearning", "Dynamic schedtune.boost is now at " + BoostController.getStuneDynBoost(executeProfile, false, context));
                            } else if (hasBoost && sbBoost < 100) {

                                int newValue = (sbBoost + frequencyStep);
                                // Reached only after the clusters, DDR and dynamic boost all had
                                // no room under the rules above.
                                BoostController.setStuneBoost(executeProfile, newValue > 100 ? Integer.toString(100) : Integer.toString(newValue), context);
                                Log.d("MachineLearning", "Increased schedtune.boost by " + frequencyStep);
                                Log.d("MachineLearning", "schedtune.boost is now at " + BoostController.getStuneBoost(executeProfile, false, context));
                            } else if (!(littleCurrentThreshold > 0)) {
                                // Here the little cap is at index 0 or was not found (-1), so the
                                // big cluster, and failing that the GPU, gets a step toward index
                                // 0.
                                if (scheduleMode && bigCurrentThreshold > 0) {
                                    int newValue = bigCurrentThreshold - frequencyStep;
                                    // A step landing exactly on 0 takes the else branch and uses
                                    // newValue, which is the same index 0.
                                    if (newValue < 0) {
                                        //set the maximum value
                                        CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[0], executeProfile, context);
                                    } else {
                                        CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[newValue], executeProfile, context);
                                    }

                                    Log.d("MachineLearning", "Increased Big cluster frequency step by " + frequencyStep);
                                    Log.d("MachineLearning", "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(executeProfile, context));

                                } else if (hasGpu && gpuCurrentThreshold > 0) {

                                    int newValue = gpuCurrentThreshold - frequencyStep;
                                    if (newValue < 0) {
                                        //set the maximum value
                                        GpuController.setMaxFrequency(gpuScalingFrequencies[0], executeProfile, context);
                                    } else {
                                        GpuController.setMaxFrequency(gpuScalingFrequencies[newValue], executeProfile, context);
                                    }

                                    Log.d("MachineLearning", "Increased max GPU frequency step by " + frequencyStep);
                                    Log.d("MachineLearning", "Max GPU frequency is now at " + GpuController.getMaxFrequency(executeProfile, context));
                                } else {
                                    // Nothing is written on this event, though the active profile
                                    // is still renamed below.
                                    Log.d("MachineLearning", "All values reached maximum threshold, cannot increase anymore.");
                                }
                            } else {
                                // Fallback for a little cap above index 0 but outside the slowest
                                // quarter, reached once DDR and both boosts had no room; a
                                // negative result clamps to index 0.
                                int newValue = littleCurrentThreshold - frequencyStep;
                                CpuClusterController.setLittleMaxFrequency(newValue < 0 ? littleScalingFrequencies[0] : littleScalingFrequencies[newValue], executeProfile, context);
                                Log.d("MachineLearning", "Increased Little cluster frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(executeProfile, context));
                            }

                            //Else start decrementing values
                        } else if (jankPercentage < (targetJankPercentage - 1)) {
                            //BIG FREQUENCY
                            if (scheduleMode && bigCurrentThreshold < (bigAvailableThreshold * 0.75)) {
                                // Lowering starts with the big cluster while its cap is in the
                                // faster three quarters: with 8 frequencies the last index is 7, 7
                                // × 0.75 = 5.25, so indexes 0 to 5 qualify, and index 5 plus step
                                // 3 gives 8, which clamps to 7.
                                int newValue = bigCurrentThreshold + frequencyStep;
                                if (newValue > bigAvailableThreshold)
                                    CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[bigAvailableThreshold], executeProfile, context);
                                else
                                    CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[newValue], executeProfile, context);
                                Log.d("MachineLearning", "Decreased Big cluster frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(executeProfile, context));
                                //LITTLE FREQUENCY SECTION
                            } else if (littleCurrentThreshold < (littleAvailableThreshold * 0.75)) {
                                //Check if little frequency frequency and the jank percentage is higher
                                int newValue = littleCurrentThreshold + frequencyStep;
                                // The little cluster follows under the same three-quarter rule,
                                // clamped at its last index.
                                if (newValue > littleAvailableThreshold)
                                    CpuClusterController.setLittleMaxFrequency(littleScalingFrequencies[littleAvailableThreshold], executeProfile, context);
                                else
                                    CpuClusterController.setLittleMaxFrequency(littleScalingFrequencies[newValue], executeProfile, context);
                                Log.d("MachineLearning", "Decreased Little cluster frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(executeProfile, context));
                                //DDR section, check for the DDR and bus
                            } else if (hasDdr && ddrCurrentThreshold < ddrAvailableThreshold) {
                                // DDR is lowered whenever it has room before its last index.
                                int newValue = ddrCurrentThreshold + frequencyStep;
                                if (newValue > ddrAvailableThreshold)
                                    DdrController.setMaxFrequency(ddrScalingFrequencies[ddrAvailableThreshold], executeProfile, context);
                                else
                                    DdrController.setMaxFrequency(ddrScalingFrequencies[newValue], executeProfile, context);
                                Log.d("MachineLearning", "Decreased max DDR frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max DDR frequency is now at " + DdrController.getMaxFrequency(executeProfile, context));
                                //Schedtune section
                            } else if (hasBoost && !(sbBoost <= -100)) {
                                // In this direction the plain boost is lowered before the dynamic
                                // one, each floored at -100: -98 minus step 4 gives -102, which is
                                // written as -100.
                                int newValue = (sbBoost - frequencyStep);
                                BoostController.setStuneBoost(executeProfile, newValue < -100 ? Integer.toString(-100) : Integer.toString(newValue), context);
                                Log.d("MachineLearning", "Decreased schedtune.boost by " + frequencyStep);
                                Log.d("MachineLearning", "schedtune.boost is now at " + BoostController.getStuneBoost(executeProfile, false, context));
                                //Dynamic schedtune section
                            } else if (hasDynamicBoost && !(sbDynamicBoost <= -100)) {
                                int newValue = (sbDynamicBoost - frequencyStep);
                                BoostController.setStuneDynBoost(executeProfile, newValue < -100 ? Integer.toString(-100) : Integer.toString(newValue), context);
                                Log.d("MachineLearning", "Decreased dynamic schedtune.boost by " + frequencyStep);
                                Log.d("MachineLearning", "Dynamic schedtune.boost is now at " + BoostController.getStuneDynBoost(executeProfile, false, context));
                                //Check for big clusters last before GPU
                            } else if (scheduleMode && bigCurrentThreshold < bigAvailableThreshold) {
                                // Once DDR and both boosts have bottomed out, the big cluster is
                                // lowered past the three-quarter mark, all the way to its last
                                // index.
                                int newValue = bigCurrentThreshold + frequencyStep;
                                if (newValue > bigAvailableThreshold)
                                    CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[bigAvailableThreshold], executeProfile, context);
                                else
                                    CpuClusterController.setBigMaxFrequency(bigScalingFrequencies[newValue], executeProfile, context);
                                Log.d("MachineLearning", "Decreased Big cluster frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(executeProfile, context));
                            } else if (!(littleCurrentThreshold < littleAvailableThreshold)) {
                                // CPU frequencies at minimum, decrease GPU
                                if (hasGpu && gpuCurrentThreshold < gpuAvailableThreshold) {
                                    // Reached only with the little cap at its last index; the GPU
                                    // is then lowered, clamped at its last index.
                                    int newValue = gpuCurrentThreshold + frequencyStep;
                                    if (newValue > gpuAvailableThreshold)
                                        GpuController.setMaxFrequency(gpuScalingFrequencies[gpuAvailableThreshold], executeProfile, context);
                                    else
                                        GpuController.setMaxFrequency(gpuScalingFrequencies[newValue], executeProfile, context);
                                    Log.d("MachineLearning", "Decreased max GPU frequency step by " + frequencyStep);
                                    Log.d("MachineLearning", "Max GPU frequency is now at " + GpuController.getMaxFrequency(executeProfile, context));
                                } else {
                                    // Nothing is written, though the active profile is still
                                    // renamed below.
                                    Log.d("MachineLearning", "All values reached minimum threshold, cannot decrease anymore.");
                                }
                            } else
                                //LITTLE FREQUENCY SECTION
                                //Check if little frequency frequency and the jank percentage is higher
                            {
                                // A little cap between the three-quarter mark and its last index
                                // is lowered here as the final CPU step.
                                int newValue = littleCurrentThreshold + frequencyStep;
                                if (newValue > littleAvailableThreshold)
                                    CpuClusterController.setLittleMaxFrequency(littleScalingFrequencies[littleAvailableThreshold], executeProfile, context);
                                else
                                    CpuClusterController.setLittleMaxFrequency(littleScalingFrequencies[newValue], executeProfile, context);
                                Log.d("MachineLearning", "Decreased Little cluster frequency step by " + frequencyStep);
                                Log.d("MachineLearning", "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(executeProfile, context));
                            }
                        }

                        //Mark the active profile as adjusted by machine learning
                        ProfileManager.setActiveProfile("MachineLearning", context);
                    }

                }

                //Let's apply profiles
                if (((AppFilter.isIgnored(currentTopApp, context) && isDeviceScreenOn)) || (AppFilter.isIgnored(AppIdResolver.getAppName(currentTopApp, getApplicationContext()), context) && isDeviceScreenOn)) {
                    // Ignored apps, matched by package or by resolved app name, leave the current
                    // profile alone only while the screen is on; with the screen off they fall
                    // through to the suspend path.
                    Log.d("AppEngine", currentTopApp + " detected, automatically ignoring!");
                } else {
                    //Check device state
                    if (!isDeviceScreenOn) {
                        // Reaching this with isCharging true means force-performance is off;
                        // suspension is still skipped on the charger.
                        if (isCharging)
                            Log.d("AppEngine", "Device is charging, suspend engine is disabled!");
                        else
                            //Suspend the engine while the screen is off
                            ProfileManager.suspend(getApplicationContext());
                    } else {
                        // Reads the same mapping again; it decides both the profile applied and
                        // the profile named in the notification.
                        String eventPackageProfile = EngineSettings.getAppProfile(currentTopApp, getApplicationContext());
                        Log.d("AppEngine", "TOP APP: " + currentTopApp);
                        // Each case applies its profile only when ProfileManager does not already
                        // report it active, so repeated events for apps sharing a profile only log
                        // and notify. The notification after the switch is sent on every screen-on
                        // event that gets this far, whenever the setting is on.
                        switch (eventPackageProfile) {
                            case "battery":
                                if (!ProfileManager.isActiveProfile("battery", context)) {
                                    //force the battery profile
                                    ProfileApplier.apply(EngineSettings.getProfilePreferences("battery", context), context);
                                    Log.d("AppEngine", "Battery profile applied.");
                                    profile = "battery";
                                    ProfileManager.setActiveProfile(profile, context);
                                }
                                break;
                            case "performance":
                                if (!ProfileManager.isActiveProfile("performance", context)) {
                                    //Force performance profile
                                    ProfileApplier.apply(EngineSettings.getProfilePreferences("performance", context), context);
                                    Log.d("AppEngine", "Performance profile applied.");
                                    profile = "performance";
                                    ProfileManager.setActiveProfile(profile, context);
                                }
                                break;
                            // A whitelisted app applies nothing but, unlike an ignored app, still
                            // reaches the notification below.
                            case "whitelist":
                                //Whitelisted apps will be ignored
                                Log.d("AppEngine", "IGNORING WHITELISTED APP");
                                break;
                            // The default case covers "balanced" and any other stored name, so an
                            // unknown mapping falls back to balanced.
                            default:
                                if (!ProfileManager.isActiveProfile("balanced", context)) {
                                    //Force balanced profile
                                    ProfileApplier.apply(EngineSettings.getProfilePreferences("balanced", context), context);
                                    Log.d("AppEngine", "Balanced profile applied.");
                                    profile = "balanced";
                                    ProfileManager.setActiveProfile(profile, context);
                                }
                                break;
                        }

                        //Send notifications if enabled
                        if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "notification"))
                            NotificationSender.send(eventPackageProfile, currentTopApp, context);
                    }
                }
            }
        }
    }

    //Unused
    @Override
    public void onInterrupt() {

    }
}
