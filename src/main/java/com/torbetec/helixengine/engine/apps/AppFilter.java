/*
 * Builds a set of package names to skip, lazily and once: the ExcludedApps list, every activity
 * that answers the home intent and every installed input method. The set stays cached in a static
 * field until loadIgnoredApps runs again, so apps installed later are missed until then. Both
 * methods are synchronized on the class, so two first calls cannot build the set at the same time.
 */
package com.torbetec.helixengine.engine.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.HashSet;
import java.util.Set;

import app.resources.ids.ExcludedApps;

/**
 * Apps the engine leaves alone: the app engine's excluded packages (this app, the system UI), the
 * home screens and the keyboards. Their events would otherwise switch profiles each time they
 * come up over another app.
 */
public final class AppFilter {

    private static Set<String> ignored;

    private AppFilter() {
    }

    public static synchronized void loadIgnoredApps(Context context) {
        Set<String> apps = new HashSet<>(ExcludedApps.excludedPackages);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Flag 0 returns every matching activity, so every installed launcher is added, not only
        // the default one.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            apps.add(info.activityInfo.packageName);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the set has no keyboards, but it is still stored.
        if (imm != null) {
            for (InputMethodInfo info : imm.getInputMethodList()) {
                apps.add(info.getPackageName());
            }
        }
        ignored = apps;
    }

    // Takes a package name or an app name
    public static synchronized boolean isIgnored(String app, Context context) {
        if (ignored == null) loadIgnoredApps(context);
        // Matching is exact, so an app label only matches if it is spelled the same as one of the
        // stored package names.
        return ignored.contains(app);
    }
}
