/*
 * Parses an XML backup from the stream and writes each profile element's GPU, governor and other
 * per-element frequency settings into that profile's preferences. The result is then posted to the
 * UI thread as a RestoreResultRunnable, which turns the result code into a Snackbar message. A
 * SAXParseException or NullPointerException raised while parsing or applying becomes code 2. If
 * the fragment has no activity, no message is posted.
 */
package app.profiles

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.helper.CpuSettings
import app.helper.GpuSettings
import app.resources.ids.AppResourceIds
import app.resources.ids.AppSettings
import com.google.android.material.snackbar.Snackbar
import com.torbetec.helixengine.R
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.SAXParseException

class ProfileRestore(val fragment: MoreFragment, val stream: InputStream) {

	fun restore() {
		try {
			val factory = DocumentBuilderFactory.newInstance()
			try {
				// With this feature on, the parser rejects any DOCTYPE declaration; parsers that
				// lack the feature carry on without it.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
			} catch (e: ParserConfigurationException) {
				// parser does not support the feature
			}
			val builder = factory.newDocumentBuilder()
			val doc = builder.parse(stream)

			// Matches profile elements at any depth in the document, not only under the root.
			val profileNodes = doc.getElementsByTagName("profile")

			if (profileNodes.length > 0) {
				for (i in 0 until profileNodes.length) {
					val node = profileNodes.item(i)
					val profileName = node.attributes.getNamedItem("name").nodeValue
					val prefs = AppSettings.getProfilePreferences(profileName, fragment.requireContext())
					val propertyNodes = profileNodes.item(i).childNodes
					if (propertyNodes.length > 0) {
						for (c in 0 until propertyNodes.length) {
							val propertyNode = propertyNodes.item(c).nodeName
							// Text and comment children, such as whitespace between elements, have
							// null attributes, so they are skipped here.
							val attributes = propertyNodes.item(c).attributes
							// now handling each property...
							if (attributes != null) {
								// Any element name other than gpu or governor is passed through as
								// the third argument; for example <cpu0 max="a" min="b"/> sets max
								// then min for "cpu0".
								when (propertyNode) {
									"gpu" -> {
										// skipped when the GPU path is empty
										if (GpuSettings.GpuUtil.getGpuPath() != "") {
											// A missing max or min attribute makes nodeValue
											// throw, which ends the whole restore with code 2.
											var prop = attributes.getNamedItem("max").nodeValue
											GpuSettings.GpuUtil.setMaxFrequency(prefs, prop)
											prop = attributes.getNamedItem("min").nodeValue
											GpuSettings.GpuUtil.setMinFrequency(prefs, prop)
										}
									}
									"governor" -> {
										CpuSettings.CpuProfileUtil.setGovernor(prefs, attributes.getNamedItem("name").nodeValue)
									}
									else -> {
										CpuSettings.CpuProfileUtil.setMaxFrequency(prefs, attributes.getNamedItem("max").nodeValue, propertyNode)
										CpuSettings.CpuProfileUtil.setMinFrequency(prefs, attributes.getNamedItem("min").nodeValue, propertyNode)
									}
								}

							}
						}
					}
				}
				// Code 0 is posted even when the profiles contained no usable child elements.
				fragment.activity?.runOnUiThread(
						RestoreResultRunnable(0, this)
				)
			} else {
				fragment.activity?.runOnUiThread(
						RestoreResultRunnable(1, this)
				)
			}

		} catch (e: SAXParseException) {
			fragment.activity?.runOnUiThread(
					RestoreResultRunnable(2, this)
			)
		} catch (e: NullPointerException) {
			// A profile without a name, or an element without an attribute it needs
			fragment.activity?.runOnUiThread(
					RestoreResultRunnable(2, this)
			)
		}


	}

	/**
	 * Codes: 0 restored, 1 no profile elements, 2 parse error or missing attribute.
	 */
	class RestoreResultRunnable(val code: Int, private val owner: ProfileRestore) : Runnable {
		/**
		 * activity!! throws if the fragment has lost its activity by the time this runs on the UI
		 * thread.
		 */
		override fun run() {
			when (code) {
				0 -> Snackbar.make(owner.fragment.activity!!.findViewById<CoordinatorLayout>(AppResourceIds.fragment_container), owner.fragment.getString(R.string.restore_success), Snackbar.LENGTH_SHORT).show()
				1 -> Snackbar.make(owner.fragment.activity!!.findViewById<CoordinatorLayout>(AppResourceIds.fragment_container), owner.fragment.getString(R.string.read_failed_profile), Snackbar.LENGTH_SHORT).show()
				2 -> Snackbar.make(owner.fragment.activity!!.findViewById<CoordinatorLayout>(AppResourceIds.fragment_container), owner.fragment.getString(R.string.read_failed_structure_error), Snackbar.LENGTH_SHORT).show()

			}
		}

	}
}
