/*
 * Fixed list of package names that the app list leaves out.
 */
package app.resources.ids;

import java.util.Arrays;
import java.util.List;

/**
 * Packages the app engine never lists: this app itself and the system UI, whose profile would
 * follow every screen.
 */
public final class ExcludedApps {

    /**
     * Arrays.asList gives a fixed-size list, so adding a package means editing this declaration.
     */
    public static final List<String> excludedPackages = Arrays.asList(
            "com.torbetec.helixengine",
            "com.android.systemui");
}
