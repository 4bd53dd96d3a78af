/*
 * Maps the cluster list from CpuSettings onto a fixed little and big pair. A cluster's path is
 * CpuSettings.cpuPathPrefix plus the cluster's name. Limits are read from
 * CpuSettings.getProfileFrequencies by cluster index, while the setters pass the cluster's name to
 * CpuSettings. highestFirst is shared with DdrController for sorting frequency lists.
 */
package com.torbetec.helixengine.engine.tuning;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.helper.CpuSettings;

/**
 * The CPU clusters (index 0 little, 1 big) and each profile's cluster limits, kept under the same
 * keys the Profiles screen uses ("policy0_max", ...).
 */
public final class CpuClusterController {

    private CpuClusterController() {
    }

    // The clusters' cpufreq folders; at least two entries, the second null with a single cluster
    public static String[] getClusterPaths(Context context) {
        List<String> clusters = CpuSettings.getClusters();
        // Math.max keeps index 1 valid for callers that loop while i < 2, and with more than two
        // clusters every one is filled. Example: a single cluster gives [prefix + its name, null].
        String[] paths = new String[Math.max(2, clusters.size())];
        for (int i = 0; i < clusters.size(); i++) {
            paths[i] = CpuSettings.cpuPathPrefix + clusters.get(i);
        }
        return paths;
    }

    // Each cluster's frequencies, highest first
    public static List<String[]> getAvailableFrequencies(Context context) {
        List<String[]> result = new ArrayList<>();
        // One array per entry of the CpuSettings frequency map, in that map's iteration order.
        for (List<String> freqs : CpuSettings.getAvailableFrequencies().values()) {
            result.add(highestFirst(freqs));
        }
        return result;
    }

    static String[] highestFirst(Collection<String> freqs) {
        List<String> sorted = new ArrayList<>(freqs);
        // Compares the values as longs, because plain string order would rank "998400" above
        // "1804800"; an entry that is not a number throws NumberFormatException. Example:
        // ["300000", "1804800", "998400"] becomes ["1804800", "998400", "300000"].
        sorted.sort((a, b) -> Long.compare(Long.parseLong(b), Long.parseLong(a)));
        return sorted.toArray(new String[0]);
    }

    // [min, max] index 0/1 of the cluster; null when the device lacks that cluster
    private static String limit(SharedPreferences prefs, int cluster, int which) {
        List<String> limits = CpuSettings.getProfileFrequencies(prefs).get(cluster);
        // Example: when the profile's little limits are [300000, 1804800], limit(prefs, 0, 1)
        // gives "1804800".
        return limits == null ? null : limits.get(which);
    }

    private static String cluster(int index) {
        // Throws IndexOutOfBoundsException when the device has no cluster at this index, so the
        // big setters need a second cluster.
        return CpuSettings.getClusters().get(index);
    }

    public static String getLittleMaxFrequency(SharedPreferences prefs, Context context) {
        return limit(prefs, 0, 1);
    }

    public static String getLittleMin(SharedPreferences prefs, Context context) {
        return limit(prefs, 0, 0);
    }

    public static String getBigMaxFrequency(SharedPreferences prefs, Context context) {
        return limit(prefs, 1, 1);
    }

    public static String getBigMin(SharedPreferences prefs, Context context) {
        return limit(prefs, 1, 0);
    }

    public static void setLittleMaxFrequency(String freq, SharedPreferences prefs, Context context) {
        CpuSettings.setMaxFrequency(prefs, freq, cluster(0));
    }

    public static void setLittleMin(String freq, SharedPreferences prefs, Context context) {
        CpuSettings.setMinFrequency(prefs, freq, cluster(0));
    }

    public static void setBigMaxFrequency(String freq, SharedPreferences prefs, Context context) {
        CpuSettings.setMaxFrequency(prefs, freq, cluster(1));
    }

    public static void setBigMin(String freq, SharedPreferences prefs, Context context) {
        CpuSettings.setMinFrequency(prefs, freq, cluster(1));
    }
}
