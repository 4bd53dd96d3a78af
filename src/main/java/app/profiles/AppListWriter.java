/*
 * Serializes the owner's app list. For each AppInfo in parent.apps, in iteration order, it passes
 * MoreFragment.writeTagOf an "app" tag whose content comes from a ProfileSettingsWriter bound to
 * that app. An empty list writes no tags.
 */
package app.profiles;

import java.util.Iterator;

import org.xmlpull.v1.XmlSerializer;

import app.boost.AppInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppListWriter extends Lambda<Unit> implements Function1<XmlSerializer, Unit> {

    public final ProfileOwner parent;
    public AppListWriter(ProfileOwner parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Unit invoke(XmlSerializer serializer) {
        Iterator iterator = parent.apps.iterator();
        while (iterator.hasNext()) {
            AppInfo app = (AppInfo) iterator.next();
            MoreFragment.writeTagOf(parent.owner.fragment, serializer, "app", new ProfileSettingsWriter(this, app));
        }
        return Unit.INSTANCE;
    }
}
