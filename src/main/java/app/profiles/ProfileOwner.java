/*
 * Serializer callback that picks the root element of a backup. When an app list was given it
 * writes an "appengine" tag through AppListWriter, otherwise a "profiles" tag through
 * ProfilesWriter. It extends the Kotlin Lambda base and implements Function1, so Kotlin code can
 * call it as a one-argument function.
 */
package app.profiles;

import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

import app.boost.AppInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the root of a backup document: "appengine" with one block per app when apps are given,
 * else "profiles" with one block per profile. The writers below reach the fragment through owner.
 */
public final class ProfileOwner extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final Owner owner;
    public final ArrayList<AppInfo> apps;

    public ProfileOwner(Owner owner, ArrayList<AppInfo> apps) {
        // The Kotlin Lambda base takes the function's arity, which here is one argument.
        super(1);
        this.owner = owner;
        this.apps = apps;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        // Only a null list selects the profiles backup; an empty list still takes the appengine
        // branch.
        if (apps != null) {
            MoreFragment.writeTagOf(owner.fragment, serializer, "appengine", new AppListWriter(this));
        } else {
            MoreFragment.writeTagOf(owner.fragment, serializer, "profiles", new ProfilesWriter(this));
        }
        return Unit.INSTANCE;
    }

    // The fragment whose context and writers the backup uses
    public static final class Owner {
        public final MoreFragment fragment;

        public Owner(MoreFragment fragment) {
            this.fragment = fragment;
        }
    }
}
