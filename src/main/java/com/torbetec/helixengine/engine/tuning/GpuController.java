/*
 * Static front over CpuSettings and GpuSettings for the GPU: it reads a devfreq folder's frequency
 * list and orders it highest first, and it reads or saves a profile's GPU maximum and minimum
 * through GpuSettings.
 */
package com.torbetec.helixengine.engine.tuning;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import app.helper.CpuSettings;
import app.helper.GpuSettings;

/** The GPU's frequencies and each profile's GPU limits ("gpu_max", "gpu_min"). */
public final class GpuController {

    private GpuController() {
    }

    // The devfreq folder's frequencies, highest first
    public static String[] getAvailableFrequencies(String path) {
        // The list comes from running cat on the folder's available_frequencies node through
        // CpuSettings.readNode.
        String list = CpuSettings.readNode("cat " + path + "/available_frequencies");
        return CpuClusterController.highestFirst(Arrays.asList(list.split("\\s+")));
    }

    public static String getMaxFrequency(SharedPreferences prefs, Context context) {
        // The profile pair is read with the minimum at index 0 and the maximum at index 1.
        return GpuSettings.getProfileFrequencies(prefs).get(1);
    }

    public static String getGpuMin(SharedPreferences prefs, Context context) {
        return GpuSettings.getProfileFrequencies(prefs).get(0);
    }

    public static void setMaxFrequency(String freq, SharedPreferences prefs, Context context) {
        GpuSettings.setMaxFrequency(prefs, freq);
    }

    public static void setGpuMin(String freq, SharedPreferences prefs, Context context) {
        GpuSettings.setMinFrequency(prefs, freq);
    }
}
