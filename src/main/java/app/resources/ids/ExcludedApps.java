package app.resources.ids;

import java.util.Arrays;
import java.util.List;

/**
 * Packages the app engine list leaves out: this app itself, and the system's own surfaces (the
 * framework and the system UI: status bar, notification shade, recents) that come to the front
 * between apps and are not apps a user picks a profile for.
 */
public final class ExcludedApps {

    public static final List<String> excludedPackages = Arrays.asList(
            "com.torbetec.helixengine",
            "android",
            "com.android.systemui");
}
