/*
 * Tunes per-app CPU frequency caps on a rooted device by writing sysfs values through a root
 * shell, steered by the janky-frame percentage that dumpsys gfxinfo reports. On first use, the
 * object's init sets input-boost frequencies. Each applyProfile call then loads or creates the
 * app's stored profile, writes the working caps in prevFreqs to every cluster, measures jank,
 * moves one cluster by one frequency-table step, and saves the caps once jank lands in the target
 * band. clusterIndex and topCluster persist between calls, so repeated calls for the same package
 * build on each other's state.
 */
package app.boost

import android.content.Context
import android.util.Log
import app.helper.CpuProfileUtil
import app.profile.AppProfile
import app.resources.ids.AppSettings
import app.resources.ids.NotificationHelper
import com.torbetec.helixengine.database.AppDatabase
import com.topjohnwu.superuser.Shell

object CpuBoostManager {
    /**
     * Caps parsed from the stored profile string, one entry per cluster in cluster order.
     */
    private lateinit var maxFreqs: Array<String>
    /**
     * Working caps that are written to sysfs, changed by the tuning steps and persisted by
     * saveProfile. Because the property is lateinit, reading it before the first applyProfile call
     * throws.
     */
    private lateinit var prevFreqs: Array<String>
    /**
     * Last jank percentage from measureJank, or -1.0 when no reading could be parsed.
     */
    private var currentJank: Double = 0.0
    /**
     * Cluster whose cap is lowered when jank is too high. It starts at 0 and moves upward.
     */
    private var clusterIndex: Int = 0
    /**
     * Cluster whose cap is raised when jank is too low. It starts at the last cluster and moves
     * downward, and each index is set to the other whenever either one changes cluster.
     */
    private var topCluster: Int

    /**
     * Runs once, on first access to the object. The writes are submitted without waiting, and the
     * high-cluster write is skipped on single-cluster devices.
     */
    init {
        // Input boost frequencies are taken from the last entry of the frequency tables
        Shell.su("""
            echo 0:${CpuProfileUtil.freqTable[0]!!.last()} > /sys/module/cpu_boost/parameters/input_boost_freq
            """.trimIndent()).submit()

        Shell.su("""
            echo ${CpuProfileUtil.freqTable[0]!!.last()} > /sys/module/cpu_input_boost/parameters/input_boost_freq_lp
            """.trimIndent()).submit()

        if (CpuProfileUtil.clusters.size > 1) Shell.su("""
            echo ${CpuProfileUtil.freqTable[1]!!.last()} > /sys/module/cpu_input_boost/parameters/input_boost_freq_hp
            """.trimIndent()).submit()

        // Index of the last cluster, or 0 when there is only one cluster.
        topCluster = CpuProfileUtil.clusters.size - 1
    }

    fun getCurrentJank(): Double {
        return currentJank
    }

    fun getPrevFreqs(): Array<String> {
        return prevFreqs
    }

    /**
     * grep and cut keep only the text between '(' and '%' on the Janky frames line, so '(12.50%)'
     * gives 12.5. Any output other than exactly one line, or a line that is not a number, yields
     * -1.0, which applyProfile treats as no reading.
     */
    fun measureJank(packageName: String): Double {
        val cmd: Shell.Job = Shell.su("""
            dumpsys gfxinfo $packageName | grep "Janky frames" | cut -d '(' -f2 | cut -d '%' -f1
        """.trimIndent())
        // exec blocks until the shell command finishes.
        val output: List<String> = cmd.exec().out

        if (output.size == 1) {
            try {
                val jank = output[0].toDouble()
                return jank
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        return -1.0
    }

    fun applyProfile(packageName: String, context: Context) {
        val db: AppDatabase = AppDatabase.getInstance(context)
        val dao = db.profileDao()
        val appProfile: AppProfile? = dao.findByPackageName(packageName)

        // This measurement is only logged; the value used for tuning is taken again below.
        Log.d("AutoMode", "Current Jank for $packageName is " + measureJank(packageName).toString())

        if (appProfile != null) {
            Log.d("AutoMode", "Existing app profile for $packageName found!")
            Log.d("AutoMode", appProfile.packageName + ", " + appProfile.maxFreqs)
            // A stored '1000, 2000' becomes ['1000', '2000']. The loops below index prevFreqs for
            // every cluster, so the profile must hold one entry per cluster.
            maxFreqs = appProfile.maxFreqs!!.split(", ").toTypedArray()
            // A different package restarts from its stored caps, while a repeat call for the
            // current package keeps the caps tuned so far.
            if (packageName != CurrentApp.getPackage()) prevFreqs = maxFreqs

            for (i in CpuProfileUtil.clusters.indices) {
                Shell.su("""
                    echo ${prevFreqs[i]} > ${CpuProfileUtil.cpuPathPrefix}${CpuProfileUtil.clusters[i]}/scaling_max_freq
                """.trimIndent()).submit()
            }

            // Once cluster 0 sits at its table's last entry, lowering starts again from cluster 0.
            if (CpuProfileUtil.freqTable[0]!!.indexOf(prevFreqs[0]) == CpuProfileUtil.freqTable[0]!!.size - 1) clusterIndex = 0
            val freq: String = prevFreqs[clusterIndex]
            // indexOf gives -1 for a cap that is not in the table, and then the lowering branch
            // below cannot step down.
            var indexOfFreq: Int = CpuProfileUtil.freqTable[clusterIndex]!!.indexOf(freq)

            currentJank = measureJank(packageName)

            // Too much jank: step the current cluster one table entry down, or move on to the next cluster
            if (currentJank >= AppSettings.targetJank + AppSettings.targetJankMargin) {
                // With index 3 the cap becomes table entry 2. At index 0 the next cluster is taken
                // instead, and topCluster follows so that raising works on that same cluster.
                if (indexOfFreq > 0) {
                    prevFreqs[clusterIndex] = CpuProfileUtil.freqTable[clusterIndex]!![--indexOfFreq]
                    Log.d("AutoMode", "New Max freq for cluster $clusterIndex: ${prevFreqs[clusterIndex]}")
                } else if (clusterIndex < CpuProfileUtil.clusters.size - 1) {
                    clusterIndex++
                    topCluster = clusterIndex
                    Log.d("AutoMode", "Max freq limit reached, cluster is now $clusterIndex")
                }
            } else if (currentJank <= AppSettings.targetJank + AppSettings.targetJankMargin && currentJank >= AppSettings.targetJank - AppSettings.targetJankMargin) {
                // With targetJank 10 and margin 2, jank from 8 up to just under 12 counts as
                // achieved, because 12 itself is caught by the branch above.
                Log.d("AutoMode", "Jank target achieved in $packageName, adding to database!")
                // Persists prevFreqs under the stored profile's uid.
                saveProfile(packageName, appProfile.uid, context)
            } else if (currentJank != -1.0) {
                // Too little jank: raise topCluster one table entry, or move down a cluster once
                // it is at its last entry. A jank of -1.0 is no reading, and nothing is tuned.
                indexOfFreq = CpuProfileUtil.freqTable[topCluster]!!.indexOf(prevFreqs[topCluster])
                // A cap missing from the table gives index -1 here, so the cap becomes the table's
                // first entry.
                if (indexOfFreq < CpuProfileUtil.freqTable[topCluster]!!.size - 1) {
                    prevFreqs[topCluster] = CpuProfileUtil.freqTable[topCluster]!![indexOfFreq + 1]
                    Log.d("AutoMode", "New Max freq for cluster $topCluster: ${prevFreqs[topCluster]}")
                } else if (topCluster > 0) {
                    topCluster--
                    clusterIndex = topCluster
                    Log.d("AutoMode", "Max freq limit reached, cluster is now $topCluster")
                }

                // Saves once cluster 0 has reached its table's last entry.
                if (CpuProfileUtil.freqTable[0]!!.indexOf(prevFreqs[0]) == CpuProfileUtil.freqTable[0]!!.size - 1) saveProfile(packageName, appProfile.uid, context)
            }

            // Recorded so the next call for this package keeps prevFreqs instead of reloading
            // them.
            CurrentApp.setPackage(packageName)
        } else {
            Log.d("AutoMode", "Existing app profile for $packageName NOT found, creating new entry...")
            // Every cluster starts at its table's first entry. For example, tables starting at 300
            // and 600 give '300, 600'. Nothing is written to sysfs on this call.
            val freqs: ArrayList<String> = ArrayList()
            var profileFreqs = ""
            for (i in CpuProfileUtil.clusters.indices) {
                freqs.add(CpuProfileUtil.freqTable[i]!!.first())
                profileFreqs = if (profileFreqs == "") CpuProfileUtil.freqTable[i]!!.first() else "$profileFreqs, ${CpuProfileUtil.freqTable[i]!!.first()}"
            }
            prevFreqs = freqs.toTypedArray()
            AppDatabase.insert(AppProfile(0, packageName, profileFreqs), context)
        }

        // Runs after either branch when notifications are enabled.
        if (AppSettings.notifications) NotificationHelper.INSTANCE.start(context)
    }

    /**
     * Builds the same ', '-joined format that applyProfile splits. Each cap is looked up in its
     * cluster's table and read back, so a cap not in the table gives index -1 and the read throws.
     */
    fun saveProfile(packageName: String, uid: Int, context: Context) {
        var profileFreqs = ""
        for (i in CpuProfileUtil.clusters.indices) {
            val index: Int = CpuProfileUtil.freqTable[i]!!.indexOf(prevFreqs[i])
            profileFreqs = if (profileFreqs == "") CpuProfileUtil.freqTable[i]!![index] else "$profileFreqs, ${CpuProfileUtil.freqTable[i]!![index]}"
        }

        AppDatabase.insert(AppProfile(uid, packageName, profileFreqs), context)
    }
}
