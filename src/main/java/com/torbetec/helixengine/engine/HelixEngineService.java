/*
 * Watches accessibility events to learn which app is in the foreground, then tunes and applies a
 * per-app tuning profile through root-level controllers. For battery or balanced profiles with the
 * "auto" setting on, each event may first run a feedback step. It measures the app's jank,
 * compares it with the profile's target, and changes at most one resource (a CPU cluster cap, DDR
 * cap, GPU cap or schedtune boost) in that profile's preferences. It then reads screen,
 * power-saver and charging state, and either applies the app's profile and optionally refreshes a
 * status notification, or suspends tuning while the screen is off. onServiceConnected opens the
 * root shell, sets permissions on the frequency nodes and loads the ignored-app list that the
 * event handler checks.
 */
package com.torbetec.helixengine.engine;

import android.accessibilityservice.AccessibilityService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.topjohnwu.superuser.Shell;
import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.engine.apps.AppFilter;
import com.torbetec.helixengine.engine.apps.AppIdResolver;
import com.torbetec.helixengine.engine.metrics.JankMeter;
import com.torbetec.helixengine.engine.profiles.ProfileApplier;
import com.torbetec.helixengine.engine.tuning.BoostController;
import com.torbetec.helixengine.engine.tuning.CpuClusterController;
import com.torbetec.helixengine.engine.tuning.DdrController;
import com.torbetec.helixengine.engine.tuning.GpuController;
import com.torbetec.helixengine.activities.MainActivity;

import java.util.Arrays;
import java.util.List;

import app.resources.ids.NotificationHelper;

/**
 * Runs as an accessibility service so it receives window events from any foreground app. The whole
 * tuning decision runs inside each event callback, and nothing is queued between events.
 */
public class HelixEngineService extends AccessibilityService {
    /**
     * Screen-on state, refreshed from PowerManager on every event that carries a package name.
     */
    private boolean interactive;
    /**
     * Starts false and is refreshed only after the feedback step, so the gate on that step sees
     * the value read on the previous event.
     */
    private boolean powerSaveMode;

    /**
     * Handles one event end to end: an optional feedback step, then a device-state check, then
     * profile application, notification or suspension. Events without a package name are ignored
     * entirely.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getPackageName() != null) {
            Context context = getApplicationContext();
            // The event's package name is used as the key for the app's profile, jank reading and
            // ignore list.
            String topActivity = event.getPackageName().toString();
            // Only "battery" and "balanced" profiles enter the feedback step; "performance",
            // "whitelist" and any other name skip it.
            String mProfile = EngineSettings.getAppProfile(topActivity, context);

            //********************************MACHINE LEARNING PART********************************
            if (!powerSaveMode && (mProfile.equals("battery") || mProfile.equals("balanced")) && EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto")) {
                // The profile is read again after the jank reading; every preference read and
                // write in the feedback step uses this second value.
                double currentJankPercentage = JankMeter.getJankPercentage(topActivity, context);
                mProfile = EngineSettings.getAppProfile(topActivity, context);
                // A jank value of exactly -1 is treated as no measurement, and then nothing is
                // tuned. Ignored apps are also skipped here, though only by package name.
                if (!AppFilter.isIgnored(topActivity, context) && currentJankPercentage != -1) {
                    Log.d("MachineLearning", topActivity + " Jank Percentage: " + currentJankPercentage);
                    // Per-profile preferences hold the caps and boosts being tuned, so a change
                    // here persists for every app that uses the same profile.
                    SharedPreferences mProfileFreq = EngineSettings.getProfilePreferences(mProfile, context);
                    int targetJankPercentage = EngineSettings.getTargetJankPercentage(mProfileFreq, context);
                    int difference;
                    // True only on the raising path. The lowering path is picked later by testing
                    // the jank against the band again, because false also covers the in-band case.
                    boolean frameOutOfAcceptableThreshold;
                    // There is a dead band of one point either side of the target. With a target
                    // of 10, a jank of 11.5 takes the raising path, 8.5 takes the lowering path,
                    // and 9.5 stays inside the band, where nothing is changed.
                    if (currentJankPercentage > targetJankPercentage + 1) {
                        frameOutOfAcceptableThreshold = true;
                        Log.d("MachineLearning", "Current Jank Percentage " + currentJankPercentage + " is higher than targetJank Percentage " + targetJankPercentage + ", increasing values!");
                    } else if (currentJankPercentage < targetJankPercentage - 1) {
                        frameOutOfAcceptableThreshold = false;
                        Log.d("MachineLearning", "Current Jank Percentage " + currentJankPercentage + " is lower than targetJank Percentage " + targetJankPercentage + ", decreasing values!");
                    } else {
                        frameOutOfAcceptableThreshold = false;
                    }
                    // The jank is truncated before subtracting. Jank 23.7 with target 10 gives 23
                    // - 10 = 13, not 13.7.
                    difference = (int) currentJankPercentage - targetJankPercentage;
                    SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // The learning_speed setting is used directly as the step size, except for the
                    // value 5.
                    int stepSize = EngineSettings.getInt(mSharedPrefs, "learning_speed");

                    // learning_speed 5: the step size is picked from the difference
                    if (EngineSettings.getInt(mSharedPrefs, "learning_speed") == 5) {
                        // Step table for speed 5: 13 gives 4, 7 gives 3, 4 gives 2, and 2 or less
                        // gives 1. On the lowering path the difference is negative, so it always
                        // lands on 1.
                        if (difference > 10) {
                            stepSize = 4;
                        } else if (difference <= 10 && difference > 5) {
                            stepSize = 3;
                        } else if (difference <= 5 && difference > 2) {
                            stepSize = 2;
                        } else {
                            stepSize = 1;
                        }
                    }

                    // These flags record whether each boost node exists; the raising and lowering
                    // chains below skip any boost that is absent.
                    boolean isStandardBoostPresent = false;
                    boolean isDynamicBoostPresent = false;

                    // A null from BoostController means that boost node is absent. When it is
                    // present, its stored value must parse as an int.
                    if (BoostController.getStuneBoost(mProfileFreq, false, context) != null) {
                        isStandardBoostPresent = true;
                    }
                    if (BoostController.getStuneDynBoost(mProfileFreq, false, context) != null) {
                        isDynamicBoostPresent = true;
                    }

                    // Zero is only a placeholder and is read only when the matching presence flag
                    // is true.
                    int standardBoostValue = 0;
                    int dynamicBoostValue = 0;

                    if (isStandardBoostPresent)
                        standardBoostValue = Integer.parseInt(BoostController.getStuneBoost(mProfileFreq, false, context));
                    if (isDynamicBoostPresent)
                        dynamicBoostValue = Integer.parseInt(BoostController.getStuneDynBoost(mProfileFreq, false, context));

                    // Entry 0 is the little cluster's frequency list; entry 1, when present, is
                    // the big cluster's. The list must have at least one entry.
                    List<String[]> availableClustersAvailableFreqs = CpuClusterController.getAvailableFrequencies(context);
                    String[] littleClusterAvailableCpuFreq = availableClustersAvailableFreqs.get(0);
                    int maxLittleClusterIndex = littleClusterAvailableCpuFreq.length - 1;
                    // indexOf gives -1 when the profile's stored little-cluster cap is not one of
                    // the listed frequencies.
                    int currentLittleClusterMaxFreqIndex = Arrays.asList(littleClusterAvailableCpuFreq).indexOf(CpuClusterController.getLittleMaxFrequency(mProfileFreq, context));

                    // These stay null and 0 on a single-cluster device, and isBigClusterDetected
                    // then gates every big-cluster branch.
                    String[] bigClusterAvailableCpuFreq = null;
                    int maxBigClusterIndex = 0;
                    int currentBigClusterMaxFreqIndex = 0;

                    if (availableClustersAvailableFreqs.size() > 1) {
                        bigClusterAvailableCpuFreq = availableClustersAvailableFreqs.get(1);
                        maxBigClusterIndex = bigClusterAvailableCpuFreq.length - 1;
                        currentBigClusterMaxFreqIndex = Arrays.asList(bigClusterAvailableCpuFreq).indexOf(CpuClusterController.getBigMaxFrequency(mProfileFreq, context));
                    }

                    boolean isBigClusterDetected = false;

                    if (bigClusterAvailableCpuFreq != null) {
                        isBigClusterDetected = true;
                    }

                    boolean isGPUDetected = false;
                    String mGpuPath = null;
                    int maxGpuIndex = 0;
                    int currentMaxGpuFreqIndex = 0;
                    String[] gpuAvailableFreqs = null;

                    // A stored GPU path is the only test for GPU support; the GPU is not probed
                    // here.
                    mGpuPath = EngineSettings.getString(mSharedPrefs, "gpu_path");
                    if (mGpuPath != null) {
                        isGPUDetected = true;
                    }
                    // Needs a readable path: the available-frequency array is indexed right away
                    // for its last position.
                    if (isGPUDetected) {
                        gpuAvailableFreqs = GpuController.getAvailableFrequencies(mGpuPath);
                        maxGpuIndex = gpuAvailableFreqs.length - 1;
                        currentMaxGpuFreqIndex = Arrays.asList(gpuAvailableFreqs).indexOf(GpuController.getMaxFrequency(mProfileFreq, context));
                    }

                    boolean isDdrDetected = false;
                    String[] ddrAvailableCpuFreq = null;
                    int maxDdrFreqIndex = 0;
                    int currentMaxDdrFreqIndex = 0;

                    // The DDR path preference key comes from a string resource rather than a
                    // literal.
                    String ddrPath = EngineSettings.getString(mSharedPrefs, context.getString(R.string.ddr_path));
                    if (ddrPath != null) {
                        isDdrDetected = true;
                    }

                    if (isDdrDetected) {
                        ddrAvailableCpuFreq = DdrController.getAvailableFrequencies(ddrPath);
                        maxDdrFreqIndex = ddrAvailableCpuFreq.length - 1;
                        currentMaxDdrFreqIndex = Arrays.asList(ddrAvailableCpuFreq).indexOf(DdrController.getMaxFrequency(mProfileFreq, context));
                    }

                    // Stays unchanged only when jank is inside the dead band, so the log then says
                    // nothing was touched.
                    String jankResultLog = "Jank Percentage is within the target band, nothing changed.";
                    // The raising path changes the first resource in this order whose limit is not
                    // yet reached: little cap while in the upper quarter of indices, big cap
                    // likewise, DDR, dynamic boost, standard boost, then little, big and GPU all
                    // the way to index 0. Each change moves an index toward 0 or adds to a boost.
                    if (frameOutOfAcceptableThreshold) {
                        // With 16 little frequencies, the last index is 15 and the mark is 11.25.
                        // Index 13 with step 2 moves to 11, and a later event then falls through
                        // to the next branch.
                        if (!(currentLittleClusterMaxFreqIndex <= maxLittleClusterIndex * 0.75)) {
                            // Math.max clamps the target at index 0, so index 1 with step 3
                            // selects entry 0.
                            CpuClusterController.setLittleMaxFrequency(littleClusterAvailableCpuFreq[Math.max(0, currentLittleClusterMaxFreqIndex - stepSize)], mProfileFreq, context);
                            Log.d("MachineLearning", "Increased Little cluster frequency step by " + stepSize);
                            jankResultLog = "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(mProfileFreq, context);
                        } else if (isBigClusterDetected && !(currentBigClusterMaxFreqIndex <= maxBigClusterIndex * 0.75)) {
                            CpuClusterController.setBigMaxFrequency(bigClusterAvailableCpuFreq[Math.max(0, currentBigClusterMaxFreqIndex - stepSize)], mProfileFreq, context);
                            Log.d("MachineLearning", "Increased Big cluster frequency step by " + stepSize);
                            jankResultLog = "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(mProfileFreq, context);
                        } else if (isDdrDetected && currentMaxDdrFreqIndex > 0) { //mem speed
                            // This branch can only start from a positive index, so the lowest it
                            // can land on is entry 0 through the clamp below.
                            int newFreq = currentMaxDdrFreqIndex - stepSize;
                            if (newFreq < 0) {
                                DdrController.setMaxFrequency(ddrAvailableCpuFreq[0], mProfileFreq, context);
                            } else {
                                DdrController.setMaxFrequency(ddrAvailableCpuFreq[newFreq], mProfileFreq, context);
                            }
                            Log.d("MachineLearning", "Increased max DDR frequency step by " + stepSize);
                            jankResultLog = "Max DDR frequency is now at " + DdrController.getMaxFrequency(mProfileFreq, context);
                        } else if (isDynamicBoostPresent && dynamicBoostValue < 100) {
                            // The boost is capped at 100. For example, 98 plus step 3 is written
                            // as 100, and a later event at 100 skips to the next branch.
                            int newBoostFreq = dynamicBoostValue + stepSize;
                            BoostController.setStuneDynBoost(mProfileFreq, newBoostFreq > 100 ? Integer.toString(100) : Integer.toString(newBoostFreq), context);
                            Log.d("MachineLearning", "Increased dynamic schedtune.boost by " + stepSize);
                            jankResultLog = "Dynamic schedtune.boost is now at " + BoostController.getStuneDynBoost(mProfileFreq, false, context);
                        } else if (isStandardBoostPresent && standardBoostValue < 100) {
                            // This follows the same 100 cap as the dynamic boost, but it is only
                            // reached once the dynamic boost is absent or already at 100.
                            int newBoostFreq = standardBoostValue + stepSize;
                            BoostController.setStuneBoost(mProfileFreq, newBoostFreq > 100 ? Integer.toString(100) : Integer.toString(newBoostFreq), context);
                            Log.d("MachineLearning", "Increased schedtune.boost by " + stepSize);
                            jankResultLog = "schedtune.boost is now at " + BoostController.getStuneBoost(mProfileFreq, false, context);
                        } else if (currentLittleClusterMaxFreqIndex > 0) {//extreme
                            // This branch runs only after the upper-quarter little branch, DDR and
                            // both boosts are used up. It then lets the little cap go below the
                            // three-quarter mark, down to index 0.
                            int newFreq = currentLittleClusterMaxFreqIndex - stepSize;
                            if (newFreq < 0) {
                                CpuClusterController.setLittleMaxFrequency(littleClusterAvailableCpuFreq[0], mProfileFreq, context);
                            } else {
                                CpuClusterController.setLittleMaxFrequency(littleClusterAvailableCpuFreq[newFreq], mProfileFreq, context);
                            }
                            Log.d("MachineLearning", "Increased Little cluster frequency step by " + stepSize);
                            jankResultLog = "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(mProfileFreq, context);
                        } else if (isBigClusterDetected && currentBigClusterMaxFreqIndex > 0) {//extremer
                            int newFreq = currentBigClusterMaxFreqIndex - stepSize;
                            if (newFreq < 0) {
                                CpuClusterController.setBigMaxFrequency(bigClusterAvailableCpuFreq[0], mProfileFreq, context);
                            } else {
                                CpuClusterController.setBigMaxFrequency(bigClusterAvailableCpuFreq[newFreq], mProfileFreq, context);
                            }
                            Log.d("MachineLearning", "Increased Big cluster frequency step by " + stepSize);
                            jankResultLog = "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(mProfileFreq, context);
                        } else if (isGPUDetected && currentMaxGpuFreqIndex > 0) {//extremest
                            // The GPU cap is the last resource on the raising path and is touched
                            // only when every CPU, DDR and boost option is spent.
                            int newFreq = currentMaxGpuFreqIndex - stepSize;
                            if (newFreq < 0) {
                                GpuController.setMaxFrequency(gpuAvailableFreqs[0], mProfileFreq, context);
                            } else {
                                GpuController.setMaxFrequency(gpuAvailableFreqs[newFreq], mProfileFreq, context);
                            }
                            Log.d("MachineLearning", "Increased max GPU frequency step by " + stepSize);
                            jankResultLog = "Max GPU frequency is now at " + GpuController.getMaxFrequency(mProfileFreq, context);
                        } else {
                            // Reached when every detected resource is at index 0 or boost 100; the
                            // preferences are then left unchanged.
                            jankResultLog = "All values reached maximum threshold, cannot increase anymore.";
                        }
                    } else if (currentJankPercentage < targetJankPercentage - 1) {
                        // The lowering path runs the chain in a different order: big cap then
                        // little cap while below the three-quarter mark, DDR, standard boost,
                        // dynamic boost, then big, little and GPU up to their last index. With a
                        // last index of 15, index 10 with step 1 moves to 11.
                        if (isBigClusterDetected && !(currentBigClusterMaxFreqIndex >= maxBigClusterIndex * 0.75)) {
                            int newFreq = currentBigClusterMaxFreqIndex + stepSize;
                            // Steps past the end clamp to the last entry. Index 14 with step 3 on
                            // a last index of 15 selects entry 15.
                            CpuClusterController.setBigMaxFrequency(newFreq > maxBigClusterIndex ? bigClusterAvailableCpuFreq[maxBigClusterIndex] : bigClusterAvailableCpuFreq[newFreq], mProfileFreq, context);
                            Log.d("MachineLearning", "Decreased Big cluster frequency step by " + stepSize);
                            jankResultLog = "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(mProfileFreq, context);
                        } else if (!(currentLittleClusterMaxFreqIndex >= maxLittleClusterIndex * 0.75)) {
                            int newFreq = currentLittleClusterMaxFreqIndex + stepSize;
                            CpuClusterController.setLittleMaxFrequency(newFreq > maxLittleClusterIndex ? littleClusterAvailableCpuFreq[maxLittleClusterIndex] : littleClusterAvailableCpuFreq[newFreq], mProfileFreq, context);
                            Log.d("MachineLearning", "Decreased Little cluster frequency step by " + stepSize);
                            jankResultLog = "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(mProfileFreq, context);
                        } else if (isDdrDetected && currentMaxDdrFreqIndex < maxDdrFreqIndex) { //mem speed
                            // The DDR index grows toward maxDdrFreqIndex, and any overshoot is
                            // clamped to that last entry.
                            int newFreq = currentMaxDdrFreqIndex + stepSize;
                            DdrController.setMaxFrequency(newFreq > maxDdrFreqIndex ? ddrAvailableCpuFreq[maxDdrFreqIndex] : ddrAvailableCpuFreq[newFreq], mProfileFreq, context);
                            Log.d("MachineLearning", "Decreased max DDR frequency step by " + stepSize);
                            jankResultLog = "Max DDR frequency is now at " + DdrController.getMaxFrequency(mProfileFreq, context);
                        } else if (isStandardBoostPresent && standardBoostValue > -100) {
                            // Boosts fall to a floor of -100. For example, -98 minus 4 is written
                            // as -100.
                            int newBoostFreq = standardBoostValue - stepSize;
                            BoostController.setStuneBoost(mProfileFreq, newBoostFreq < -100 ? Integer.toString(-100) : Integer.toString(newBoostFreq), context);
                            Log.d("MachineLearning", "Decreased schedtune.boost by " + stepSize);
                            jankResultLog = "schedtune.boost is now at " + BoostController.getStuneBoost(mProfileFreq, false, context);
                        } else if (isDynamicBoostPresent && dynamicBoostValue > -100) {
                            int newBoostFreq = dynamicBoostValue - stepSize;
                            BoostController.setStuneDynBoost(mProfileFreq, newBoostFreq < -100 ? Integer.toString(-100) : Integer.toString(newBoostFreq), context);
                            Log.d("MachineLearning", "Decreased dynamic schedtune.boost by " + stepSize);
                            jankResultLog = "Dynamic schedtune.boost is now at " + BoostController.getStuneDynBoost(mProfileFreq, false, context);
                        } else if (isBigClusterDetected && currentBigClusterMaxFreqIndex < maxBigClusterIndex) {
                            // This branch runs once the earlier options are spent, and it lets the
                            // big cap pass the three-quarter mark up to its last index.
                            int newFreq = currentBigClusterMaxFreqIndex + stepSize;
                            CpuClusterController.setBigMaxFrequency(newFreq > maxBigClusterIndex ? bigClusterAvailableCpuFreq[maxBigClusterIndex] : bigClusterAvailableCpuFreq[newFreq], mProfileFreq, context);
                            Log.d("MachineLearning", "Decreased Big cluster frequency step by " + stepSize);
                            jankResultLog = "Max Big Cluster frequency is now at " + CpuClusterController.getBigMaxFrequency(mProfileFreq, context);
                        } else if (currentLittleClusterMaxFreqIndex < maxLittleClusterIndex) { //extreme
                            int newFreq = currentLittleClusterMaxFreqIndex + stepSize;
                            CpuClusterController.setLittleMaxFrequency(newFreq > maxLittleClusterIndex ? littleClusterAvailableCpuFreq[maxLittleClusterIndex] : littleClusterAvailableCpuFreq[newFreq], mProfileFreq, context);
                            Log.d("MachineLearning", "Decreased Little cluster frequency step by " + stepSize);
                            jankResultLog = "Max Little Cluster frequency is now at " + CpuClusterController.getLittleMaxFrequency(mProfileFreq, context);
                        } else if (isGPUDetected && currentMaxGpuFreqIndex < maxGpuIndex) {//extremer
                            // The GPU cap is the last resource on the lowering path, so it moves
                            // only after every other option has reached its end.
                            int newFreq = currentMaxGpuFreqIndex + stepSize;
                            GpuController.setMaxFrequency(newFreq > maxGpuIndex ? gpuAvailableFreqs[maxGpuIndex] : gpuAvailableFreqs[newFreq], mProfileFreq, context);
                            Log.d("MachineLearning", "Decreased max GPU frequency step by " + stepSize);
                            jankResultLog = "Max GPU frequency is now at " + GpuController.getMaxFrequency(mProfileFreq, context);
                        } else {
                            // Reached when every detected resource sits at its last index or its
                            // boost is at -100.
                            jankResultLog = "All values reached minimum threshold, cannot decrease anymore.";
                        }
                    }
                    // Only one summary line is logged per feedback step, naming the value that was
                    // just written.
                    Log.d("MachineLearning", jankResultLog);
                    // The applied-profile record becomes "MachineLearning", which matches none of
                    // the names the switch below passes to isActiveProfile.
                    ProfileManager.setActiveProfile("MachineLearning", context);
                }
            }

            //********************************END OF MACHINE LEARNING PART********************************

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast just
            // returns the last battery intent without listening.
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = getApplicationContext().registerReceiver(null, ifilter);

            // If PowerManager is unavailable, both fields keep their previous values.
            if (powerManager != null) {
                interactive = powerManager.isInteractive();
                powerSaveMode = powerManager.isPowerSaveMode();
            }
            // Charging stays false when there is no battery intent.
            int status;
            boolean isCharging = false;

            // Battery charging state
            if (batteryStatus != null) {
                // A status of -1 means the extra was missing, which counts as not charging.
                status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging, so suspension is also skipped while a full
                // device stays plugged in.
                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }

            // Jika whitelisted, exit!
             if ((AppFilter.isIgnored(topActivity, context) && interactive) || (AppFilter.isIgnored(AppIdResolver.getAppName(topActivity, getApplicationContext()), context) && interactive)) {
                // This early return also skips the notification refresh, so the ongoing
                // notification keeps showing the last non-ignored app.
                Log.d("AppEngine", topActivity + " detected, automatically ignoring!");
                return;
            } else if (interactive && !powerSaveMode) {
                // This branch runs only with the screen on and power saver off.
                Context appContext = getApplicationContext(); // dapatkan apk context
                 String mAppliedprofile = EngineSettings.getAppProfile(topActivity, appContext);
                 Log.d("AppEngine", "TOP APP: " + topActivity);
                // Known names select their own preferences. Any name other than "whitelist",
                // "performance" or "battery" is treated as balanced.
                switch (mAppliedprofile) {
                    // Whitelisted apps keep whatever profile is already applied.
                    case "whitelist":
                        Log.d("AppEngine", "IGNORING WHITELISTED APP");
                        break;
                    case "performance":
                        // The profile is applied and recorded only when isActiveProfile says it is
                        // not current. After a feedback step records "MachineLearning", the
                        // preferences it just tuned are applied on this same event.
                        if (!ProfileManager.isActiveProfile(mAppliedprofile, appContext)) {
                            SharedPreferences mPerformanceFreq = EngineSettings.getProfilePreferences("performance", appContext);
                            ProfileApplier.apply(mPerformanceFreq, appContext);
                            Log.d("AppEngine", "Performance profile applied.");
                            ProfileManager.setActiveProfile("performance", appContext);
                        }
                        break;
                    case "battery":
                        if (!ProfileManager.isActiveProfile(mAppliedprofile, appContext)) {
                            SharedPreferences mPowersaveFreq = EngineSettings.getProfilePreferences("battery", appContext);
                            ProfileApplier.apply(mPowersaveFreq, appContext);
                            Log.d("AppEngine", "Battery profile applied.");
                            ProfileManager.setActiveProfile("battery", appContext);
                        }
                        break;
                    default:
                        // The check and the record use the literal "balanced" rather than the
                        // app's own profile name. This lets every unrecognised name share one
                        // active-profile entry.
                        if (!ProfileManager.isActiveProfile("balanced", appContext)) {
                            SharedPreferences mBalancedFreq = EngineSettings.getProfilePreferences("balanced", appContext);
                            ProfileApplier.apply(mBalancedFreq, appContext);
                            Log.d("AppEngine", "Balanced profile applied.");
                            ProfileManager.setActiveProfile("balanced", appContext);
                        }
                        break;
                }

                // The notification is rebuilt on every event that reaches this point, and only
                // when the "notification" setting is on.
                SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);

                if (EngineSettings.getBoolean(mSharedPrefs, "notification")) {
                    boolean MachineLearning = EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(appContext), "auto");
                    // For "whitelist" these preferences are loaded but never read, because the
                    // detailed lines are skipped.
                    SharedPreferences mProfileFreq = EngineSettings.getProfilePreferences(mAppliedprofile, appContext);
                    String CURRENT_APP = "Current App: " +  topActivity;
                    String CURRENT_PROFILE = "Profile: " + mAppliedprofile;
                    String CURRENT_PROFILE_CONTENT = CURRENT_PROFILE;
                    // Each detail line is added only when its controller returns a value; a null
                    // means the node is absent. The little-cluster line is always added.
                    if (!mAppliedprofile.equals("whitelist")) {
                        String CURRENT_PROFILEBIGFREQ = CpuClusterController.getBigMaxFrequency(mProfileFreq, appContext);
                        String CURRENT_PROFILE_STANDARDBOOST = BoostController.getStuneBoost(mProfileFreq, false, appContext);
                        String CURRENT_PROFILE_DYNAMICBOOST = BoostController.getStuneDynBoost(mProfileFreq, false, appContext);
                        String CURRENT_PROFILE_CORE_FREQ = "\nCPU Max (Little): " + CpuClusterController.getLittleMaxFrequency(mProfileFreq, appContext);

                        boolean isBigFreqNodePresent = CURRENT_PROFILEBIGFREQ != null;
                        boolean isStandardBoostNodePresent = CURRENT_PROFILE_STANDARDBOOST != null;
                        boolean isDynamicBoostNodePresent = CURRENT_PROFILE_DYNAMICBOOST != null;

                        CURRENT_PROFILE_CONTENT += CURRENT_PROFILE_CORE_FREQ;

                        if (isBigFreqNodePresent) {
                            CURRENT_PROFILE_CONTENT += "\nCPU Max (Big): " + CURRENT_PROFILEBIGFREQ;
                        }

                        if (isStandardBoostNodePresent) {
                            CURRENT_PROFILE_CONTENT += "\nschedtune.boost: " + CURRENT_PROFILE_STANDARDBOOST;
                        }

                        if (isDynamicBoostNodePresent) {
                            CURRENT_PROFILE_CONTENT += "\nDynamic schedtune.boost: " + CURRENT_PROFILE_DYNAMICBOOST;
                        }
                        //*****************************MACHINE LEARNING**********************************
                        CURRENT_PROFILE_CONTENT += "\nMachine Learning: " + MachineLearning;
                        if (MachineLearning) {
                            if (!mAppliedprofile.equals("performance")) {
                                // The performance profile never runs the feedback step, so its
                                // target and jank lines are left out.
                                String currentGamingProfileTargetJank = "\nTarget Jank Percentage: " + EngineSettings.getTargetJankPercentage(mProfileFreq, appContext);
                                CURRENT_PROFILE_CONTENT += currentGamingProfileTargetJank;
                                // Jank is read again rather than reusing the feedback step's
                                // value. A reading of -1 is shown as -1.0.
                                String currentJankPercentage = "\nCurrent Jank Percentage: " + JankMeter.getJankPercentage(topActivity, context);
                                CURRENT_PROFILE_CONTENT += currentJankPercentage;
                            }
                        }
                        //*****************************END OF MACHINE LEARNING**********************************
                    }

                    // Notification builder
                    NotificationCompat.Builder Builder = new NotificationCompat.Builder(appContext, NotificationHelper.CHANNEL_ID);
                    // PRIORITY_MIN and the matching channel importance below keep the ongoing
                    // notification as quiet as the platform allows.
                    Builder.setAutoCancel(true); // Dismiss when Clicked
                    Builder.setSmallIcon(R.drawable.ic_helix_engine); // Set Notification Icon
                    Builder.setContentTitle(CURRENT_APP); // Set Title
                    Builder.setContentText(CURRENT_PROFILE); // Set Profile Summary
                    Builder.setStyle(new NotificationCompat.BigTextStyle().bigText(CURRENT_PROFILE_CONTENT)); // Set Profile Content
                    Builder.setPriority(NotificationCompat.PRIORITY_MIN); // Set as Minimal Priority
                    Builder.setShowWhen(false); // Hide Timestamp
                    Builder.setOngoing(true); // Mark as Ongoing Notification
                    Builder.setCategory(NotificationCompat.CATEGORY_ALARM); // Set Category as Alarm
                    // This manager is only used to post the notification; the channel is created
                    // through the class-based lookup below.
                    NotificationManager mNotifyMgr = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Build notification Channel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Channels exist only from Android O onward. Creating the same channel id
                        // again does not add a second channel.
                        CharSequence name = "Usage Indicator"; // Set Notification Channel Name
                        String description = "Provides information to what app currently in use is detected and what profile has been applied."; // Set Notification Channel Description
                        int importance = NotificationManager.IMPORTANCE_MIN; // Set as Minimal Priority
                        NotificationChannel numChannel = new NotificationChannel(NotificationHelper.CHANNEL_ID, name, importance);
                        numChannel.setDescription(description);
                        numChannel.setShowBadge(false); // Set No Badge for Channel
                        NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(numChannel);
                    }

                    Intent profileIntent = new Intent(appContext, MainActivity.class);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across
                    // refreshes, so tapping always opens MainActivity.
                    PendingIntent pProfileIntent = PendingIntent.getActivity(appContext, 0, profileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Builder.setContentIntent(pProfileIntent); // Set Action when Clicked

                    // Issue the Notification
                    if (mNotifyMgr != null) {
                        // The fixed id makes each refresh replace the same ongoing notification
                        // instead of stacking new ones.
                        mNotifyMgr.notify(NotificationHelper.NOTIFICATION_ID, Builder.build());
                    }
                }
            } else if (!interactive && !powerSaveMode && !isCharging) { // Screen off, no power saver and not charging: suspend
                // Suspension happens only with the screen off, power saver off and not charging.
                // Screen off with power saver on and not charging does nothing.
                ProfileManager.suspend(getApplicationContext());
            } else if (!interactive && isCharging) {
                // This case is only logged; the currently applied profile is left as it is.
                Log.d("AppEngine", "Device is charging, suspend engine is disabled!");
            }
        }
    }

    /**
     * No work is held between events, so an interrupt has nothing to stop.
     */
    @Override
    public void onInterrupt() {
    }

    /**
     * Runs when the system binds the service and prepares what the event handler relies on: root
     * access, writable frequency nodes and the ignored-app list.
     */
    @Override
    public void onServiceConnected() {
        // Root shell commands below are each run with a trailing exec() call.
        Shell.getShell();
        Context context = getApplicationContext();
        // Entry 0 is the little cluster's node directory. Entry 1 is null on a single-cluster
        // device, and the array must have at least two slots.
        String[] CPU_FREQNODE_LIST = CpuClusterController.getClusterPaths(context);
        // The GPU path is the same "gpu_path" preference that the feedback step uses to decide
        // whether a GPU is present.
        String GPU_PATH = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context), "gpu_path");

        // CPU
        Shell.su("chmod 664 " + CPU_FREQNODE_LIST[0] + "/scaling_governor").exec();
        // Mode 664 lets the owner and group write the governor and min/max frequency nodes.
        Shell.su("chmod 664 " + CPU_FREQNODE_LIST[0] + "/scaling_max_freq").exec();
        Shell.su("chmod 664 " + CPU_FREQNODE_LIST[0] + "/scaling_min_freq").exec();

        // The big cluster nodes are only changed when a second cluster path exists.
        boolean isBigFreqNodePresent = CPU_FREQNODE_LIST[1] != null;

        if (isBigFreqNodePresent) {
            Shell.su("chmod 664 " + CPU_FREQNODE_LIST[1] + "/scaling_governor").exec();
            Shell.su("chmod 664 " + CPU_FREQNODE_LIST[1] + "/scaling_max_freq").exec();
            Shell.su("chmod 664 " + CPU_FREQNODE_LIST[1] + "/scaling_min_freq").exec();
        }
        // GPU
        if (GPU_PATH != null) {
            // These are the GPU nodes whose caps the profiles and the feedback step change.
            Shell.su("chmod 664 " + GPU_PATH + "/max_freq").exec();
            Shell.su("chmod 664 " + GPU_PATH + "/min_freq").exec();
        }
        // With learning on and the input boost node present, input_boost_freq is set to 0. A null
        // read of that node means it is absent, and then nothing is written.
        if (EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto") && BoostController.getInputBoostFreq(null, true, context) != null) {
            // cpu input_boost
            Shell.su("echo 0 > /sys/module/cpu_boost/parameters/input_boost_freq").exec();
        }
        // Loads the ignored-app list that each event checks before applying a profile.
        AppFilter.loadIgnoredApps(context);
        // Toasts through the Application context, as this service has no window.
        Toast.makeText(getApplication(), "Helix Engine service is running", Toast.LENGTH_SHORT).show();
    }
}
