/*
 * Reads the CPU frequency policies through a root shell and keeps each profile's governor and
 * per-cluster min and max frequencies in that profile's preferences. readNode runs every shell
 * command, and getClusters lists the policy folders that the frequency readers build their paths
 * from. A cluster is named two ways: by its position in the sorted getClusters list, which is the
 * map key, and by its folder name, which is the preference key prefix. getProfileFrequencies joins
 * the two by index. The setters only store values, and nothing here writes to the device.
 */
package app.helper

import android.content.SharedPreferences
import com.topjohnwu.superuser.Shell

/**
 * The CPU clusters of the device, read through the root shell, and the CPU values each profile
 * keeps in its preferences.
 */
class CpuSettings {

    companion object CpuProfileUtil {
        /**
         * Ends with a slash, so callers append a policy folder name such as "policy0" directly.
         */
        const val cpuPathPrefix = "/sys/devices/system/cpu/cpufreq/"

        // Reads a device node (or runs a listing) through the root shell, as one line; "" when the job fails.
        @JvmStatic
        fun readNode(command: String): String =
            Shell.su(command).exec().let { if (it.isSuccess) it.out.joinToString(" ").trim() else "" }

        // The cpufreq policy folders, one per cluster, in cluster order
        @JvmStatic
        fun getClusters(): List<String> =
            readNode("ls $cpuPathPrefix").split(Regex("\\s+"))
                .filter { it.startsWith("policy") }
                .sortedBy { it.removePrefix("policy").toIntOrNull() ?: 0 }

        // Cluster index to its available frequencies (kHz, as the device lists them)
        @JvmStatic
        fun getAvailableFrequencies(): Map<Int, List<String>> {
            // Keeps insertion order, so iterating the map follows cluster order.
            val table = LinkedHashMap<Int, List<String>>()
            getClusters().forEachIndexed { i, cluster ->
                val freqs = readNode("cat $cpuPathPrefix$cluster/scaling_available_frequencies")
                    .split(Regex("\\s+")).filter { it.isNotEmpty() }
                // A cluster whose list reads empty gets no entry, yet the indices still count it:
                // with policy0, policy4 and policy7 where only policy4 reads empty, the keys are 0
                // and 2.
                if (freqs.isNotEmpty()) table[i] = freqs
            }
            return table
        }

        // The governors the first cluster offers; [""] when it lists none
        @JvmStatic
        fun getGovernors(): List<String> =
            readNode("cat ${cpuPathPrefix}policy0/scaling_available_governors").split(" ")

        // Cluster index to [min, max] of the profile; a value never saved is the cluster's own limit
        @JvmStatic
        fun getProfileFrequencies(prefs: SharedPreferences): Map<Int, List<String?>> {
            // The keys of getAvailableFrequencies are positions in this same sorted list, so
            // clusters[i] is the policy folder for key i.
            val clusters = getClusters()
            val result = LinkedHashMap<Int, List<String?>>()
            // A stored value wins. Otherwise the first listed frequency is the min and the last is
            // the max, so a list reading 300000 … 1804800 gives the defaults 300000 and 1804800.
            getAvailableFrequencies().forEach { (i, freqs) ->
                result[i] = listOf(
                    prefs.getString(clusters[i] + "_min", freqs.first()),
                    prefs.getString(clusters[i] + "_max", freqs.last())
                )
            }
            return result
        }

        @JvmStatic
        fun getProfileGovernor(prefs: SharedPreferences): String =
            prefs.getString("governor", null) ?: readNode("cat ${cpuPathPrefix}policy0/scaling_governor")

        @JvmStatic
        fun setGovernor(prefs: SharedPreferences, governor: String) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the new value.
            prefs.edit().putString("governor", governor).apply()
        }

        @JvmStatic
        fun setMaxFrequency(prefs: SharedPreferences, frequency: String, cluster: String) {
            // The key is the policy folder name plus "_max", for example "policy4_max", which is
            // the key getProfileFrequencies reads.
            prefs.edit().putString(cluster + "_max", frequency).apply()
        }

        @JvmStatic
        fun setMinFrequency(prefs: SharedPreferences, frequency: String, cluster: String) {
            prefs.edit().putString(cluster + "_min", frequency).apply()
        }

        // "1804800" (kHz) reads "1804 MHz"; GPU values, given in Hz, read the same way
        @JvmStatic
        fun formatFrequency(frequency: String): String {
            // Input that is not a number comes back unchanged.
            val value = frequency.toLongOrNull() ?: return frequency
            // Values of 10,000,000 and up are taken as Hz and divided by a million, smaller ones
            // as kHz divided by a thousand. So 1804800 gives 1804 MHz and 585000000 gives 585 MHz.
            // Integer division drops the remainder.
            return "${if (value >= 10_000_000) value / 1_000_000 else value / 1000} MHz"
        }
    }
}
