package app.profiles

import android.util.Xml
import org.xmlpull.v1.XmlSerializer
import java.io.OutputStream

/**
 * Writes a profiles element with balanced, performance and battery children. Each child carries
 * cores, brightness, gpu and memory attributes.
 */
class ProfileBackupTask(private val fragment: MoreFragment, private val stream: OutputStream) {

    class ProfilesWriter(private val task: ProfileBackupTask) : MoreFragment.XmlWriter {
        override fun generate(serializer: XmlSerializer) {
            // The child order is fixed: balanced, performance, battery.
            task.fragment.writeAttributeOf(serializer, "balanced", BalancedProfileWriter())
            task.fragment.writeAttributeOf(serializer, "performance", PerformanceProfileWriter())
            task.fragment.writeAttributeOf(serializer, "battery", BatteryProfileWriter())
        }
    }

    class BalancedProfileWriter : MoreFragment.XmlWriter {
        override fun generate(serializer: XmlSerializer) {
            val ps = app.boost.AppInfo.profileStore
            // Attributes take strings, so numeric values are converted. Memory is written as
            // returned, without conversion.
            serializer.attribute(null, "cores", ps.getBalancedCPU().toString())
            serializer.attribute(null, "brightness", ps.getBalancedBrightness().toString())
            serializer.attribute(null, "gpu", ps.getBalancedGPU().toString())
            serializer.attribute(null, "memory", ps.getBalancedMemory())
        }
    }

    class PerformanceProfileWriter : MoreFragment.XmlWriter {
        override fun generate(serializer: XmlSerializer) {
            val ps = app.boost.AppInfo.profileStore
            serializer.attribute(null, "cores", ps.getPerformanceCPU().toString())
            serializer.attribute(null, "brightness", ps.getPerformanceBrightness().toString())
            serializer.attribute(null, "gpu", ps.getPerformanceGPU().toString())
            serializer.attribute(null, "memory", ps.getPerformanceMemory())
        }
    }

    class BatteryProfileWriter : MoreFragment.XmlWriter {
        override fun generate(serializer: XmlSerializer) {
            val ps = app.boost.AppInfo.profileStore
            serializer.attribute(null, "cores", ps.getBatteryCPU().toString())
            serializer.attribute(null, "brightness", ps.getBatteryBrightness().toString())
            serializer.attribute(null, "gpu", ps.getBatteryGPU().toString())
            serializer.attribute(null, "memory", ps.getBatteryMemory())
        }
    }

    fun backup() {
        val serializer = Xml.newSerializer()
        // Pretty-prints the output. The feature is set before any content is written.
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        val xmlString = fragment.writeXmlDocument(serializer) {
            // Inside the block, this is the serializer, not the task.
            fragment.writeAttributeOf(this, "profiles", ProfilesWriter(this@ProfileBackupTask))
        }
        fragment.writeBackupToStream(stream, xmlString)
    }
}
