/*
 * Turns a profile's preferences into echo commands and runs them as root in two batches. The first
 * batch sets the governor and frequency limits for up to two clusters, then the GPU and DDR limits
 * when their paths are stored in the default preferences, then every boost the profile stored. The
 * second batch writes the governor tunables found for the little cluster into each cluster's
 * governor folder. It runs after the first, so the list and the folders belong to the governor
 * that was just set.
 */
package com.torbetec.helixengine.engine.profiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.topjohnwu.superuser.Shell;
import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.engine.tuning.BoostController;
import com.torbetec.helixengine.engine.tuning.CpuClusterController;
import com.torbetec.helixengine.engine.tuning.DdrController;
import com.torbetec.helixengine.engine.tuning.ExtraParams;
import com.torbetec.helixengine.engine.tuning.GovernorController;
import com.torbetec.helixengine.engine.tuning.GpuController;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a profile to the device through the root shell: governor, cluster limits, GPU and DDR
 * limits, the boosts and governor tunables the profile stores. Limits never saved are the
 * device's own (as the Profiles screen shows them).
 */
public final class ProfileApplier {

    private ProfileApplier() {
    }

    public static void apply(SharedPreferences profile, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        List<String> cmds = new ArrayList<>();
        String[] clusters = CpuClusterController.getClusterPaths(context);
        String governor = GovernorController.getGovernor(profile, context);
        String[][] limits = {
                {CpuClusterController.getLittleMin(profile, context), CpuClusterController.getLittleMaxFrequency(profile, context)},
                {CpuClusterController.getBigMin(profile, context), CpuClusterController.getBigMaxFrequency(profile, context)}};
        // Stops at the first missing cluster; getClusterPaths always returns at least two entries,
        // so index 1 exists and is null on a single-cluster device.
        for (int i = 0; i < 2 && clusters[i] != null; i++) {
            write(cmds, clusters[i] + "/scaling_governor", governor);
            write(cmds, clusters[i] + "/scaling_max_freq", limits[i][1]);
            write(cmds, clusters[i] + "/scaling_min_freq", limits[i][0]);
        }
        // The GPU path is read under a literal key and the DDR path under a string resource key;
        // without a stored path, that block adds no commands.
        String gpuPath = EngineSettings.getString(prefs, "gpu_path");
        if (gpuPath != null) {
            write(cmds, gpuPath + "/max_freq", GpuController.getMaxFrequency(profile, context));
            write(cmds, gpuPath + "/min_freq", GpuController.getGpuMin(profile, context));
        }
        String ddrPath = EngineSettings.getString(prefs, context.getString(R.string.ddr_path));
        if (ddrPath != null) {
            write(cmds, ddrPath + "/max_freq", DdrController.getMaxFrequency(profile, context));
            write(cmds, ddrPath + "/min_freq", DdrController.getDdrMin(profile, context));
        }
        // A boost the profile never stored keeps the device's value, and the [ -f ] test means
        // nothing is written to a node the kernel lacks.
        for (String[] boost : BoostController.NODES) {
            String value = profile.getString(boost[0], null);
            if (value != null) cmds.add("[ -f " + boost[1] + " ] && " + echo(boost[1], value));
        }
        Shell.su(cmds.toArray(new String[0])).exec();
        // The list is reused for the second batch; the tunable list below is read only now, after
        // the new governor is on the device.
        cmds.clear();
        // Tunables follow the governor just written, in each cluster's folder of it
        for (String param : ExtraParams.getParamList(false, context).split(" ")) {
            // Empty output from getParamList splits into one empty name, which is skipped here; a
            // tunable without a stored value is not written.
            String value = param.isEmpty() ? null : profile.getString(param, null);
            for (int i = 0; value != null && i < 2 && clusters[i] != null; i++) {
                // Example: cluster folder .../policy0, governor schedutil and tunable hispeed_load
                // give .../policy0/schedutil/hispeed_load.
                String node = clusters[i] + "/" + governor + "/" + param;
                cmds.add("[ -f " + node + " ] && " + echo(node, value));
            }
        }
        Shell.su(cmds.toArray(new String[0])).exec();
    }

    private static void write(List<String> cmds, String node, String value) {
        // A null or empty value adds no command, so any limit the getters cannot supply keeps the
        // device's current value.
        if (value != null && !value.isEmpty()) cmds.add(echo(node, value));
    }

    private static String echo(String node, String value) {
        // The value is wrapped in double quotes, but the node path is not quoted.
        return "echo \"" + value + "\" > " + node;
    }
}
