package app.profiles;

import android.content.Context;

import org.xmlpull.v1.XmlSerializer;

import app.boost.AppInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the attributes of one "app" block: the package name first, then the profile stored for
 * that package.
 */
public final class ProfileSettingsWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final AppListWriter parent;
    public final AppInfo app;
    public ProfileSettingsWriter(AppListWriter parent, AppInfo app) {
        super(1);
        this.parent = parent;
        this.app = app;
    }

    @Override
    public Unit invoke(XmlSerializer receiver) {
        XmlSerializer serializer = receiver;

        MoreFragment.writeAttributeOf(parent.parent.owner.fragment, serializer, "packageName", app.packageName);

        MoreFragment fragment = parent.parent.owner.fragment;

        AppInfo.ProfileStore store = AppInfo.store;
        String packageName = app.packageName;
        Context context = fragment.requireContext();
        // A null profile throws a NullPointerException out of this writer before the "profile"
        // attribute is written.
        String profile = store.getProfile(packageName, context);
        if (profile == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        fragment.writeAttribute(serializer, "profile", profile);

        return Unit.INSTANCE;
    }
}
