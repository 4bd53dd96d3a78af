/*
 * Finds the GPU devfreq folder through the root shell, reads its frequency list, and keeps the
 * profile's GPU min and max under the keys gpu_min and gpu_max. Every shell command goes through
 * CpuSettings.readNode, so a failed command reads as empty text. That leads here to an empty path,
 * an empty list or "" defaults.
 */
package app.helper

import android.content.SharedPreferences
import app.helper.CpuSettings.CpuProfileUtil.readNode

/**
 * The GPU frequency node of the device, read through the root shell, and the GPU values each
 * profile keeps in its preferences.
 */
class GpuSettings {

    companion object GpuUtil {
        // devfreq folders of the GPU drivers the app knows
        private val gpuPaths = listOf("/sys/class/kgsl/kgsl-3d0/devfreq")

        // The device's GPU devfreq folder, "" without one
        @JvmStatic
        fun getGpuPath(): String =
            gpuPaths.firstOrNull { readNode("[ -d $it ] && echo yes") == "yes" } ?: ""

        // Available frequencies (Hz) in the order the driver lists them
        @JvmStatic
        fun getAvailableFrequencies(): List<String> {
            // Each call probes the folder again through the shell; the path is not cached.
            val path = getGpuPath()
            // With no known GPU folder there is nothing to read.
            if (path == "") return emptyList()
            return readNode("cat $path/available_frequencies").split(Regex("\\s+")).filter { it.isNotEmpty() }
        }

        // [min, max] of the profile; a value never saved is the GPU's own limit
        @JvmStatic
        fun getProfileFrequencies(prefs: SharedPreferences): List<String> {
            // Sorted as numbers, so the defaults are the lowest and highest values whatever order
            // the driver lists them in. For example, "585000000 257000000" gives a min of
            // 257000000.
            val freqs = getAvailableFrequencies().sortedBy { it.toLong() }
            return listOf(
                prefs.getString("gpu_min", null) ?: freqs.firstOrNull() ?: "",
                prefs.getString("gpu_max", null) ?: freqs.lastOrNull() ?: ""
            )
        }

        @JvmStatic
        fun setMaxFrequency(prefs: SharedPreferences, frequency: String) {
            // Like the CPU setters, this only stores the value for the profile.
            prefs.edit().putString("gpu_max", frequency).apply()
        }

        @JvmStatic
        fun setMinFrequency(prefs: SharedPreferences, frequency: String) {
            prefs.edit().putString("gpu_min", frequency).apply()
        }
    }
}
