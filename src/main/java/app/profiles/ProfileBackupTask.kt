package app.profiles

import android.util.Xml
import java.io.OutputStream
import java.io.StringWriter

/**
 * Writes a profiles element with one profile child per profile (battery, balanced, performance),
 * the layout ProfileRestore reads back.
 */
class ProfileBackupTask(private val fragment: MoreFragment, private val stream: OutputStream) {

    fun backup() {
        val serializer = Xml.newSerializer()
        // Pretty-prints the output. The feature is set before any content is written.
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        val xmlString = fragment.serializeDocument(serializer, "UTF-8", StringWriter(), ProfileOwner(ProfileOwner.Owner(fragment), null))
        fragment.writeBackupToStream(stream, xmlString)
    }
}
