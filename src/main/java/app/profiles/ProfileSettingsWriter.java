/*
 * Fills one app tag with "packageName" and then "profile" attributes. The profile name comes from
 * AppInfo.store.getProfile for that package, using the fragment's context. A null profile throws
 * NullPointerException after packageName has already been written, so that tag is left partly
 * filled.
 */
package app.profiles;

import org.xmlpull.v1.XmlSerializer;

import app.boost.AppInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSettingsWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final AppListWriter parent;
    public final AppInfo app;
    public ProfileSettingsWriter(AppListWriter parent, AppInfo app) {
        super(1);
        this.parent = parent;
        this.app = app;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        MoreFragment.writeAttributeOf(parent.parent.owner.fragment, serializer, "packageName", app.packageName);

        MoreFragment fragment = parent.parent.owner.fragment;

        String profile = AppInfo.store.getProfile(app.packageName, fragment.requireContext());
        if (profile == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        fragment.writeAttribute(serializer, "profile", profile);

        return Unit.INSTANCE;
    }
}
