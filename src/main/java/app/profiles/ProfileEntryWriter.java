package app.profiles;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.helper.CpuSettings;
import app.helper.GpuSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes one "profile" block: its name, one block per cluster, then the governor and GPU
 * blocks when they apply.
 */
public final class ProfileEntryWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final ProfilesWriter parent;
    public final Map.Entry profileEntry;

    public ProfileEntryWriter(ProfilesWriter parent, Map.Entry profileEntry) {
        super(1);
        this.parent = parent;
        this.profileEntry = profileEntry;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        MoreFragment.writeAttributeOf(parent.parent.owner.fragment, serializer, "name", (String) profileEntry.getKey());
        Map frequencies = CpuSettings
                .getProfileFrequencies((SharedPreferences) profileEntry.getValue());

        Iterator iterator = CpuSettings.getClusters().iterator();
        // index is the position in getClusters() and becomes the key into frequencies, so both
        // must share one order; the third cluster reads key 2.
        int index = 0;
        while (iterator.hasNext()) {
            String freqName = (String) iterator.next();
            MoreFragment.writeTagOf(parent.parent.owner.fragment, serializer, freqName, new FrequencyRangeWriter(this, frequencies, index));
            ++index;
        }

        // Governor and GPU blocks are only written when the device reports them
        if (!Intrinsics.areEqual(CpuSettings.getGovernors().get(0),"")) {
            MoreFragment.writeTagOf(parent.parent.owner.fragment, serializer, "governor", new GovernorWriter(this));
        }

        // GPU values are read only when a GPU path is reported, so
        // GpuSettings.getProfileFrequencies is skipped otherwise.
        if (!Intrinsics.areEqual(GpuSettings.getGpuPath(),"")) {
            List gpuValues = GpuSettings.getProfileFrequencies((SharedPreferences) profileEntry.getValue());
            MoreFragment.writeTagOf(parent.parent.owner.fragment, serializer, "gpu", new GpuWriter(this, gpuValues));
        }
        return Unit.INSTANCE;
    }
}
