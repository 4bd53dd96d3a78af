/*
 * Links each boost's profile key to its kernel node. The five getters read the node through the
 * root shell on every call, then return either that reading or the profile's stored value with the
 * reading as its default. The setters only store strings in the given preferences. ProfileApplier
 * walks NODES to push the stored values to the device, so an entry in NODES is what makes a boost
 * get written.
 */
package com.torbetec.helixengine.engine.tuning;

import android.content.Context;
import android.content.SharedPreferences;

import app.helper.CpuSettings;

/**
 * Input boost (cpu_boost module) and schedtune boosts of the top app. Each getter with
 * device = true reads the node; with false it reads the profile's value, the node's current one
 * when the profile never stored it. Both give null when the device lacks the node.
 */
public final class BoostController {

    public static final String INPUT_BOOST_ENABLE = "/sys/module/cpu_boost/parameters/input_boost_enabled";
    public static final String INPUT_BOOST_DURATION = "/sys/module/cpu_boost/parameters/input_boost_ms";
    public static final String INPUT_BOOST_FREQ = "/sys/module/cpu_boost/parameters/input_boost_freq";
    public static final String STUNE_BOOST = "/dev/stune/top-app/schedtune.boost";
    public static final String STUNE_DYN_BOOST = "/sys/module/cpu_boost/parameters/dynamic_stune_boost";

    // Profile key and node of each boost, in the order they are written to the device
    public static final String[][] NODES = {
            {"input_boost_enable", INPUT_BOOST_ENABLE}, {"input_boost_duration", INPUT_BOOST_DURATION},
            {"input_boost_freq", INPUT_BOOST_FREQ}, {"stune_boost", STUNE_BOOST},
            {"stune_dyn_boost", STUNE_DYN_BOOST}};

    private BoostController() {
    }

    private static String get(String key, String node, SharedPreferences prefs, boolean device) {
        // The [ -f ] test makes the command print nothing for a missing node, and that empty
        // output is how the null case is detected.
        String current = CpuSettings.readNode("[ -f " + node + " ] && cat " + node);
        // The result is null even when the profile has a stored value, so a device without the
        // node reports nothing in either mode.
        if (current.isEmpty()) return null;
        // Example: the node reads "1" and the profile stored "0"; device = true gives "1" and
        // false gives "0". With nothing stored, false also gives "1".
        return device ? current : prefs.getString(key, current);
    }

    private static void set(SharedPreferences prefs, String key, String value) {
        // Only stored; nothing reaches the device until ProfileApplier.apply runs with these
        // preferences.
        prefs.edit().putString(key, value).apply();
    }

    public static String getInputBoostEnable(SharedPreferences prefs, boolean device, Context context) {
        return get("input_boost_enable", INPUT_BOOST_ENABLE, prefs, device);
    }

    public static String getInputBoostDuration(SharedPreferences prefs, boolean device, Context context) {
        return get("input_boost_duration", INPUT_BOOST_DURATION, prefs, device);
    }

    public static String getInputBoostFreq(SharedPreferences prefs, boolean device, Context context) {
        return get("input_boost_freq", INPUT_BOOST_FREQ, prefs, device);
    }

    public static String getStuneBoost(SharedPreferences prefs, boolean device, Context context) {
        return get("stune_boost", STUNE_BOOST, prefs, device);
    }

    public static String getStuneDynBoost(SharedPreferences prefs, boolean device, Context context) {
        return get("stune_dyn_boost", STUNE_DYN_BOOST, prefs, device);
    }

    /**
     * Values are kept as the given strings, and ProfileApplier echoes them to the node unchanged.
     */
    public static void setInputBoostEnable(SharedPreferences prefs, String value, Context context) {
        set(prefs, "input_boost_enable", value);
    }

    public static void setInputBoostDuration(SharedPreferences prefs, String value, Context context) {
        set(prefs, "input_boost_duration", value);
    }

    public static void setInputBoostFreq(SharedPreferences prefs, String value, Context context) {
        set(prefs, "input_boost_freq", value);
    }

    public static void setStuneBoost(SharedPreferences prefs, String value, Context context) {
        set(prefs, "stune_boost", value);
    }

    public static void setStuneDynBoost(SharedPreferences prefs, String value, Context context) {
        set(prefs, "stune_dyn_boost", value);
    }
}
