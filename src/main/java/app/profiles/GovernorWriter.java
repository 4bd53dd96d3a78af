/*
 * Fills a governor tag with one "name" attribute. The governor comes from
 * CpuSettings.getProfileGovernor, which reads the SharedPreferences held as the parent
 * ProfileEntryWriter's entry value; the writing fragment is reached through the parent chain to
 * its owner.
 */
package app.profiles;

import android.content.SharedPreferences;

import org.xmlpull.v1.XmlSerializer;

import app.helper.CpuSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GovernorWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final ProfileEntryWriter parent;
    public GovernorWriter(ProfileEntryWriter parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        MoreFragment.writeAttributeOf(parent.parent.parent.owner.fragment, serializer,
                "name", CpuSettings.getProfileGovernor((SharedPreferences) parent.profileEntry.getValue()));

        return Unit.INSTANCE;
    }
}
