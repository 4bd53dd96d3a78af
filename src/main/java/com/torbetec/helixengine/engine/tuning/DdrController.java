/*
 * Finds the memory bus devfreq folder among the known paths, lists its frequencies, and keeps each
 * profile's DDR limits as plain strings under ddr_max and ddr_min. When a limit was never saved,
 * the getters fall back to the bus's highest or lowest available frequency, read through the root
 * shell from the path stored in the default preferences.
 */
package com.torbetec.helixengine.engine.tuning;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;

import java.util.Arrays;

import app.helper.CpuSettings;

/** The memory bus (DDR) frequencies and each profile's DDR limits ("ddr_max", "ddr_min"). */
public final class DdrController {

    // devfreq folders of the bus drivers the app knows
    private static final String[] DDR_PATHS = {"/sys/class/devfreq/soc:qcom,cpubw"};

    private DdrController() {
    }

    // The device's bus devfreq folder, null without one
    public static String getDdrPath() {
        for (String path : DDR_PATHS) {
            // The shell prints "yes" only when the folder has an available_frequencies file, and
            // the first such path is returned.
            if (CpuSettings.readNode("[ -f " + path + "/available_frequencies ] && echo yes").equals("yes")) {
                return path;
            }
        }
        return null;
    }

    // Highest first
    public static String[] getAvailableFrequencies(String path) {
        String list = CpuSettings.readNode("cat " + path + "/available_frequencies");
        // Splitting on any whitespace handles lists separated by spaces or by newlines;
        // highestFirst then puts the top frequency at index 0.
        return CpuClusterController.highestFirst(Arrays.asList(list.split("\\s+")));
    }

    // A limit never saved is the bus's own one
    private static String limit(SharedPreferences prefs, String key, boolean max, Context context) {
        String value = prefs.getString(key, null);
        if (value != null) return value;
        // The fallback uses the stored ddr_path preference, not getDdrPath, so it only works once
        // that path has been saved.
        String path = EngineSettings.getString(PreferenceManager.getDefaultSharedPreferences(context),
                context.getString(R.string.ddr_path));
        if (path == null) return null;
        String[] freqs = getAvailableFrequencies(path);
        // Example: available "1017 547 200" sorts to [1017, 547, 200], which gives 1017 for max
        // and 200 for min.
        return max ? freqs[0] : freqs[freqs.length - 1];
    }

    public static String getMaxFrequency(SharedPreferences prefs, Context context) {
        return limit(prefs, "ddr_max", true, context);
    }

    public static String getDdrMin(SharedPreferences prefs, Context context) {
        return limit(prefs, "ddr_min", false, context);
    }

    public static void setMaxFrequency(String freq, SharedPreferences prefs, Context context) {
        prefs.edit().putString("ddr_max", freq).apply();
    }

    public static void setDdrMin(String freq, SharedPreferences prefs, Context context) {
        prefs.edit().putString("ddr_min", freq).apply();
    }
}
