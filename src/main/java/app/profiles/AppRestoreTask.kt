/*
 * Reads an XML backup from the stream and stores each app element's profile for its package in
 * AppInfo.store, then reports the outcome in a snackbar. restore() parses the whole stream into a
 * DOM and collects app elements. It maps the outcome to result code 0, 1 or 2. That code is
 * wrapped in RestoreResultRunnable and posted to the fragment's activity on the UI thread. If the
 * fragment has no activity, nothing is posted.
 */
package app.profiles

import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

class AppRestoreTask(val fragment: MoreFragment, private val stream: InputStream) {

    // 0: apps restored, 1: no app entries in the file, 2: the file could not be parsed or an
    // element lacks an attribute
    class RestoreResultRunnable(private val resultCode: Int, private val owner: AppRestoreTask) : Runnable {

        override fun run() {
            // Any code other than 0, 1 or 2 shows nothing.
            when (resultCode) {
                0 -> {
                    val activity = owner.fragment.activity!!
                    com.google.android.material.snackbar.Snackbar.make(
                            activity.findViewById<CoordinatorLayout>(app.resources.ids.AppResourceIds.fragment_container),
                            owner.fragment.getString(com.torbetec.helixengine.R.string.restore_success),
                            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                    ).show()
                }
                1 -> {
                    val activity = owner.fragment.activity!!
                    com.google.android.material.snackbar.Snackbar.make(
                            activity.findViewById<CoordinatorLayout>(app.resources.ids.AppResourceIds.fragment_container),
                            owner.fragment.getString(com.torbetec.helixengine.R.string.read_failed_appengine),
                            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                    ).show()
                }
                2 -> {
                    val activity = owner.fragment.activity!!
                    com.google.android.material.snackbar.Snackbar.make(
                            activity.findViewById<CoordinatorLayout>(app.resources.ids.AppResourceIds.fragment_container),
                            owner.fragment.getString(com.torbetec.helixengine.R.string.read_failed_structure_error),
                            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun restore() {
        try {
            val documentFactory = DocumentBuilderFactory.newInstance()
            // a DOCTYPE is refused so that no external entity gets resolved
            try {
                documentFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // This runs only when the parser rejects the feature. Entity references are then
                // left unexpanded instead of refusing the DOCTYPE.
                documentFactory.isExpandEntityReferences = false
            }
            // Only SAXParseException and NullPointerException are caught below. Other exceptions
            // from parse, such as an IOException, reach the caller.
            val document = documentFactory.newDocumentBuilder().parse(stream)
            // Matches app elements at any depth, in document order, so they need no particular
            // parent.
            val apps = document.getElementsByTagName("app")
            if (apps.length > 0) {
                // Profiles are stored as each element is read, so a failure partway keeps the
                // earlier ones. For example, if the second of three elements lacks profile, the
                // first is stored, the third is not, and result 2 is shown.
                for (i in 0 until apps.length) {
                    // Each app element needs both attributes. A missing one gives null here, and
                    // the file is reported as a structure error.
                    val packageName = apps.item(i).attributes.getNamedItem("packageName").nodeValue
                    val profile = apps.item(i).attributes.getNamedItem("profile").nodeValue
                    // The profile text is stored as read, without checking it against the known
                    // profile names.
                    app.boost.AppInfo.store.setProfile(packageName, profile, fragment.requireContext())
                }
                // If the fragment is not attached to an activity, the safe call skips posting and
                // no message appears.
                fragment.activity?.runOnUiThread(RestoreResultRunnable(0, this))
            } else {
                fragment.activity?.runOnUiThread(RestoreResultRunnable(1, this))
            }
        } catch (e: org.xml.sax.SAXParseException) {
            // Malformed XML ends here as a structure error.
            fragment.activity?.runOnUiThread(RestoreResultRunnable(2, this))
        } catch (e: NullPointerException) {
            // A null from getNamedItem for a missing attribute ends here.
            fragment.activity?.runOnUiThread(RestoreResultRunnable(2, this))
        }
    }
}
