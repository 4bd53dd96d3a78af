/*
 * Serializes each installed app's profile into an indented UTF-8 XML document and writes it to the
 * given stream, through helper methods on MoreFragment. backup() loads the full app list, hands it
 * with an owner wrapping the fragment to ProfileOwner, lets the fragment drive serialization into
 * a string, then passes that string to writeBackupToStream. The nested writers are functions over
 * the serializer: one emits an app tag per app, the other fills in that tag's attributes.
 */
package app.profiles

import android.util.Xml
import app.boost.AppInfo
import app.helper.InstalledAppsLoader
import org.xmlpull.v1.XmlSerializer
import java.io.OutputStream
import java.io.StringWriter

class AppBackupTask (private val fragment: MoreFragment, private val stream: OutputStream) {
    /**
     * Queries the app list itself with an empty filter, so it does not reuse the list that
     * backup() loaded.
     */
    private class AppListWriter(private val task: AppBackupTask) : (XmlSerializer) -> Unit {
        override fun invoke(serializer: XmlSerializer) {
            val apps = InstalledAppsLoader(task.fragment.requireContext()).searchApps("")
            for (app in apps) {
                task.fragment.writeTag(serializer, "app", AppWriter(app))
            }
        }
    }

    private class AppWriter(private val app: AppInfo) : (XmlSerializer) -> Unit {
        override fun invoke(serializer: XmlSerializer) {
            // Passing a null namespace writes the attribute without a prefix, under the same name
            // that AppRestoreTask looks up.
            serializer.attribute(null, "profile", app.profile)
            serializer.attribute(null, "packageName", app.packageName)
        }
    }

    fun backup() {
        val serializer = Xml.newSerializer()
        // An empty filter selects every installed app.
        val apps = InstalledAppsLoader(fragment.requireContext()).searchApps("")
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        // The Java writers (ProfileOwner, AppListWriter) write what AppRestoreTask reads back.
        val xmlString = fragment.serializeDocument(serializer, "UTF-8", StringWriter(), ProfileOwner(ProfileOwner.Owner(fragment), apps))
        fragment.writeBackupToStream(stream, xmlString)
    }
}
