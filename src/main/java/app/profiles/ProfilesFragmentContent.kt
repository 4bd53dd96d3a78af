/*
 * Shows and edits one saved profile: the CPU governor, the minimum and maximum CPU frequency of
 * each cluster, and the GPU minimum and maximum. onCreateView inflates the layout and starts a
 * background job that loads the profile's preferences. That job then fills the frequency cards and
 * sets up the options, or only shows an error toast when no CPU frequencies are available. Each
 * card opens an AlertDialog of available values; a choice is written into profilePreferences
 * through CpuSettings or GpuSettings and copied into the card's label. selectedCluster decides
 * which cluster the CPU cards show and edit, and ProfilesViewUpdater enables the cluster header or
 * hides the GPU section.
 */
package app.profiles

import android.app.AlertDialog
import android.os.Bundle
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.resources.ids.AppSettings
import app.helper.CpuSettings
import app.helper.GpuSettings
import com.github.florent37.expansionpanel.ExpansionLayout
import com.google.android.material.card.MaterialCardView
import com.torbetec.helixengine.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The empty primary constructor is the one the framework uses when it recreates the fragment; code
 * that opens a profile uses the secondary one.
 */
class ProfilesFragmentContent() : Fragment() {
    // The profile name is kept in the arguments, so a fragment rebuilt after a restart still has it.
    constructor(profile: String) : this() {
        arguments = Bundle().apply { putString("profile", profile) }
    }
    /**
     * Throws if the fragment has no arguments or no "profile" entry, so every instance must come
     * from the secondary constructor or be restored with its arguments.
     */
    private val profile: String get() = requireArguments().getString("profile")!!
    /**
     * Set as the first step of onCreateView; ProfilesViewUpdater reads it too, and reading it
     * before onCreateView throws.
     */
    lateinit var fragmentView: View
    private var loadJob: Job? = null
    /**
     * Index of the cluster the CPU cards show; it indexes CpuSettings.getClusters(), the
     * available-frequency map and the profile frequencies alike, and starts at 0.
     */
    private var selectedCluster = 0
    /**
     * Assigned inside the load job before anything reads it, and replaced with a fresh read
     * whenever another cluster is picked.
     */
    private lateinit var profilePreferences: SharedPreferences

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_profiles_fragment_content, container, false).apply {
        fragmentView = this
        // Preferences and CPU/GPU data are read off the main thread. Every view change is posted
        // back through runOnUiThread. The view's context stays usable once the fragment is gone,
        // and the load is cancelled with the view.
        loadJob = GlobalScope.launch {
            // Get saved profile
            profilePreferences = AppSettings.getProfilePreferences(profile, fragmentView.context)
            // With no available frequencies neither step below runs, so the cards get no click
            // listeners.
            if (CpuSettings.getAvailableFrequencies().isNotEmpty()) {
                updateFrequencyViews()
                setupOptions()
            } else {
                // activity is null once the fragment is detached, and then the toast is not shown.
                activity?.runOnUiThread {
                    Toast.makeText(fragmentView.context, fragmentView.context.getString(R.string.profileError), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupOptions() {
        // With one cluster the header keeps no indicator or toggle, and selectedCluster stays 0.
        if (CpuSettings.getClusters().size > 1) {
            activity?.runOnUiThread(ProfilesViewUpdater(0, this))
            val clusterGroup = RadioGroup(fragmentView.context)
            var i = 0
            CpuSettings.getClusters().forEach {
                val radioBtn = RadioButton(fragmentView.context)
                radioBtn.text = "${fragmentView.context.getString(R.string.cluster)} $i"
                // Copied to a val because the listener would otherwise capture the var i, which
                // ends at the cluster count; with two clusters both buttons would select 2.
                val clusterNum = i
                radioBtn.setOnClickListener {
                    selectedCluster = clusterNum
                    fragmentView.findViewById<ExpansionLayout>(R.id.expansionLayout).collapse(true)
                    // Get updated profile
                    profilePreferences = AppSettings.getProfilePreferences(profile, requireContext())
                    updateFrequencyViews()
                }
                clusterGroup.addView(radioBtn)
                if (i == selectedCluster) radioBtn.isChecked = true
                i += 1
            }
            activity?.runOnUiThread {
                fragmentView.findViewById<LinearLayout>(R.id.clusterOptions).addView(clusterGroup)
            }
        }

        // Gov
        val govVal = CpuSettings.getProfileGovernor(profilePreferences)
        activity?.runOnUiThread {
            // Update current screen value
            fragmentView.findViewById<TextView>(R.id.currentGovernor).text = govVal
            fragmentView.findViewById<MaterialCardView>(R.id.governorCard).setOnClickListener {
                // The tapped index i is looked up in a fresh getGovernors() call, so that list
                // must come back in the same order each time.
                val governorDialog = AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.governor))
                    .setItems(CpuSettings.getGovernors().toTypedArray()) { _, i ->
                        CpuSettings.setGovernor(
                            profilePreferences,
                            CpuSettings.getGovernors()[i],
                        )
                        fragmentView.findViewById<TextView>(R.id.currentGovernor).text = CpuSettings.getGovernors()[i]
                    }
                governorDialog.show()
            }
        }

        // GPU
        if (GpuSettings.getGpuPath() != "" && GpuSettings.getAvailableFrequencies().isNotEmpty()) {
            // Get GPU frequencies for current profile
            val gpuFreqs = GpuSettings.getProfileFrequencies(profilePreferences)
            activity?.runOnUiThread {
                // The profile's GPU list holds the minimum at index 0 and the maximum at index 1,
                // and GPU values are formatted with the CPU formatter.
                fragmentView.findViewById<TextView>(R.id.gpuCurrMax).text = CpuSettings.formatFrequency(gpuFreqs[1])
                fragmentView.findViewById<TextView>(R.id.gpuCurrMin).text = CpuSettings.formatFrequency(gpuFreqs[0])
                fragmentView.findViewById<MaterialCardView>(R.id.gpuMaxCard).setOnClickListener {
                    val maxDialog = AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.maxfreq_dialog))
                        .setItems(GpuSettings.getAvailableFrequencies().toTypedArray()) { _, i ->
                            GpuSettings.setMaxFrequency(
                                profilePreferences,
                                GpuSettings.getAvailableFrequencies()[i],
                            )
                            fragmentView.findViewById<TextView>(R.id.gpuCurrMax).text =
                                CpuSettings.formatFrequency(GpuSettings.getAvailableFrequencies()[i])
                        }
                    maxDialog.show()
                }
                fragmentView.findViewById<MaterialCardView>(R.id.gpuMinCard).setOnClickListener {
                    val minDialog = AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.minfreq_dialog))
                        .setItems(GpuSettings.getAvailableFrequencies().toTypedArray()) { _, i ->
                            GpuSettings.setMinFrequency(
                                profilePreferences,
                                GpuSettings.getAvailableFrequencies()[i],
                            )
                            fragmentView.findViewById<TextView>(R.id.gpuCurrMin).text =
                                CpuSettings.formatFrequency(GpuSettings.getAvailableFrequencies()[i])
                        }
                    minDialog.show()
                }
            }
        } else {
            activity?.runOnUiThread(ProfilesViewUpdater(1, this))
        }
    }

    /**
     * Called from the load job and again from each cluster button on the main thread; each call
     * reads every cluster's saved frequencies, shows the selected cluster's pair and replaces both
     * card listeners.
     */
    private fun updateFrequencyViews() {
        // Get updated cluster freq
        val clusterFreqs = CpuSettings.getProfileFrequencies(profilePreferences)
        activity?.runOnUiThread {
            // Update frequency UI
            fragmentView.findViewById<TextView>(R.id.currentCluster).text = "${fragmentView.context.getString(R.string.cluster)} $selectedCluster"
            fragmentView.findViewById<TextView>(R.id.currentMaxFreq).text =
                CpuSettings.formatFrequency(clusterFreqs[selectedCluster]!![1]!!)
            fragmentView.findViewById<TextView>(R.id.currentMinFreq).text =
                CpuSettings.formatFrequency(clusterFreqs[selectedCluster]!![0]!!)
            fragmentView.findViewById<MaterialCardView>(R.id.maxCard).setOnClickListener {
                val maxDialog = AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.maxfreq_dialog))
                    .setItems(
                        CpuSettings.getAvailableFrequencies().getValue(selectedCluster).toTypedArray()
                    ) { _, i ->
                        CpuSettings.setMaxFrequency(
                            profilePreferences,
                            CpuSettings.getAvailableFrequencies().getValue(selectedCluster)[i],
                            CpuSettings.getClusters()[selectedCluster],
                        )
                        fragmentView.findViewById<TextView>(R.id.currentMaxFreq).text =
                            CpuSettings.formatFrequency(CpuSettings.getAvailableFrequencies().getValue(selectedCluster)[i])
                    }
                maxDialog.show()
            }
            fragmentView.findViewById<MaterialCardView>(R.id.minCard).setOnClickListener {
                val minDialog = AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.minfreq_dialog))
                    .setItems(
                        CpuSettings.getAvailableFrequencies().getValue(selectedCluster).toTypedArray()
                    ) { _, i ->
                        CpuSettings.setMinFrequency(
                            profilePreferences,
                            CpuSettings.getAvailableFrequencies().getValue(selectedCluster)[i],
                            CpuSettings.getClusters()[selectedCluster],
                        )
                        fragmentView.findViewById<TextView>(R.id.currentMinFreq).text =
                            CpuSettings.formatFrequency(CpuSettings.getAvailableFrequencies().getValue(selectedCluster)[i])
                    }
                minDialog.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
    }
}
