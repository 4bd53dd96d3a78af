package app.profiles;

import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes "max" then "min" for one cluster. Each value in frequencies is read as a list with
 * min at position 0 and max at position 1.
 */
public final class FrequencyRangeWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final ProfileEntryWriter parent;
    public final Map frequencies;
    public final int index;

    public FrequencyRangeWriter(ProfileEntryWriter parent, Map frequencies, int index) {
        super(1);
        this.parent = parent;
        this.frequencies = frequencies;
        this.index = index;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        MoreFragment fragment = parent.parent.parent.owner.fragment;
        // index is boxed to an Integer key, so the map must use Integer keys matching the
        // cluster order; a missing key or null value throws NullPointerException.
        Object obj = frequencies.get(index);
        if (obj == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A list shorter than two entries throws IndexOutOfBoundsException.
        Object max = ((List) obj).get(1);
        if (max == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        MoreFragment.writeAttributeOf(fragment, serializer, "max", (String) max);

        MoreFragment fragment2 = parent.parent.parent.owner.fragment;
        Object obj2  = frequencies.get(index);
        if (obj2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Object min = ((List) obj2).get(0);
        if (min == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        fragment2.writeAttribute(serializer, "min", (String) min);
        return Unit.INSTANCE;
    }
}
