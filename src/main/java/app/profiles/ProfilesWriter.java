/*
 * Writes one "profile" tag per built-in profile. It maps each profile key to the preferences
 * AppSettings returns for it, using the fragment's context, then hands each entry to a
 * ProfileEntryWriter through MoreFragment.writeTagOf. All three preference sets are loaded before
 * any tag is written.
 */
package app.profiles;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.resources.ids.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfilesWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final ProfileOwner parent;
    public ProfilesWriter(ProfileOwner parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        AppSettings settings = AppSettings.INSTANCE;
        Context context = parent.owner.fragment.requireContext();
        // LinkedHashMap keeps insertion order, so profiles are always written as battery,
        // balanced, performance; a HashMap could reorder them.
        Map profiles = new LinkedHashMap();

        profiles.put("battery", settings
                .getProfilePreferences("battery", context));
        profiles.put("balanced", settings
                .getProfilePreferences("balanced", context));
        profiles.put("performance", settings
                .getProfilePreferences("performance", context));

        Iterator entries = profiles.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            MoreFragment.writeTagOf(parent.owner.fragment, serializer, "profile", new ProfileEntryWriter(this, entry));
        }
        return Unit.INSTANCE;
    }
}
