/*
 * Applies one of two fixed view changes to a ProfilesFragmentContent, chosen by mode; the fragment
 * posts it through runOnUiThread, so run executes on the main thread.
 */
package app.profiles

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.florent37.expansionpanel.ExpansionHeader
import com.torbetec.helixengine.R

class ProfilesViewUpdater(private val mode: Int, private val fragment: ProfilesFragmentContent): Runnable {
    override fun run() {
        // Mode 0 is posted for devices with more than one cluster and mode 1 when GPU frequencies
        // are missing; any other value throws.
        when (mode) {
            0 -> {
                fragment.fragmentView.findViewById<ImageView>(R.id.headerIndicator).visibility = View.VISIBLE
                fragment.fragmentView.findViewById<ExpansionHeader>(R.id.cluster).setToggleOnClick(true)
            }
            1 -> {
                fragment.requireView().findViewById<TextView>(R.id.gpuFreqsTitle).visibility = View.GONE
                fragment.requireView().findViewById<LinearLayout>(R.id.gpuFreq).visibility = View.GONE
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }
}
