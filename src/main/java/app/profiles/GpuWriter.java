/*
 * Fills a gpu tag with "max" and then "min" attributes from gpuValues, read with min at position 0
 * and max at position 1. A list shorter than two elements throws IndexOutOfBoundsException. Both
 * writes go through the fragment reached via the parent chain.
 */
package app.profiles;

import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GpuWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final ProfileEntryWriter parent;
    public final List gpuValues;

    public GpuWriter(ProfileEntryWriter parent, List gpuValues) {
        super(1);
        this.parent = parent;
        this.gpuValues = gpuValues;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        MoreFragment.writeAttributeOf(parent.parent.parent.owner.fragment,
                serializer, "max", (String) gpuValues.get(1));
        parent.parent.parent.owner
                .fragment.writeAttribute(serializer, "min", (String) gpuValues.get(0));
        return Unit.INSTANCE;
    }
}
