/*
 * Finds the tunables folder of a cluster's current governor by reading scaling_governor, and lists
 * the files in it as the tunable names. A profile stores each tunable's value under the tunable's
 * own name. When the profile has no value, getParam reads the live value, from the little cluster
 * only.
 */
package com.torbetec.helixengine.engine.tuning;

import android.content.Context;
import android.content.SharedPreferences;

import app.helper.CpuSettings;

/**
 * The CPU governor's own tunables (e.g. schedutil's hispeed_load). A profile keeps each under
 * the tunable's name.
 */
public final class ExtraParams {

    private ExtraParams() {
    }

    // The tunables folder of the governor a cluster runs now
    static String paramPath(String clusterPath) {
        // Example: a cluster running schedutil gives <cluster>/schedutil; the result depends on
        // the governor the device runs when this is called.
        return clusterPath + "/" + CpuSettings.readNode("cat " + clusterPath + "/scaling_governor");
    }

    // The governor's tunables of the little (or big) cluster, space separated; "" without any
    public static String getParamList(boolean bigCluster, Context context) {
        String cluster = CpuClusterController.getClusterPaths(context)[bigCluster ? 1 : 0];
        // A null entry is what the big index gives on a single-cluster device.
        if (cluster == null) return "";
        String path = paramPath(cluster);
        // The [ -d ] test returns an empty string when the governor has no tunables folder.
        return CpuSettings.readNode("[ -d " + path + " ] && ls " + path);
    }

    // The profile's value; the little cluster's current one when the profile never stored it
    public static String getParam(String name, SharedPreferences prefs) {
        String value = prefs.getString(name, null);
        if (value != null) return value;
        // The fallback always uses the first cluster, even for a value that is kept for the big
        // cluster.
        String path = paramPath(CpuSettings.cpuPathPrefix + CpuSettings.getClusters().get(0));
        return CpuSettings.readNode("cat " + path + "/" + name);
    }

    public static void setParam(String name, String value, SharedPreferences prefs) {
        prefs.edit().putString(name, value).apply();
    }
}
