package app.boost;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.torbetec.helixengine.R;

import kotlin.jvm.internal.Intrinsics;

/*
----------------------------------------
General use class for the appInfo object
----------------------------------------
 */
public final class AppInfo {

    public String appName;
    public String packageName;
    public String profile;
    public Drawable icon;

    /**
     * Rejects a null packageName or appName before any field is set, so no half-built instance is
     * returned. If checkNotNullParameter returns, throw null raises a NullPointerException. profile
     * and icon are not checked and may be null.
     */
    public AppInfo(String packageName, String appName, String profile, Drawable icon) {

        if (packageName == null) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            throw null;
        }
        if (appName == null) {
            Intrinsics.checkNotNullParameter(appName, "appName");
            throw null;
        }

        this.packageName = packageName;
        this.appName = appName;
        this.profile = profile;
        this.icon = icon;

    }

    // Object for managing app profiles
    public final static ProfileStore store = new ProfileStore();

    /*
     ---------------
     Profile storing
     ---------------
     This checks for app specific profiles and returns the appropriate profile or proper handling
     */
    public static final class ProfileStore {

        // Returns the stored profile of the app, "balanced" if none was set
        public final String getProfile(String packageName, Context context) {

            if (packageName == null) {
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                throw null;
            }
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }

            // The file name comes from a string resource, so getProfile and setProfile share one
            // private preferences file only while both read appProfileSharedPrefs.
            SharedPreferences profilePreferences = context.getSharedPreferences(context.getString(R.string.appProfileSharedPrefs), Activity.MODE_PRIVATE);
            // Keys are package names, so each app holds at most one profile.
            return profilePreferences.getString(packageName, "balanced");

        }

        // Stores a string as the preferred tweak profile for the specified app
        public final void setProfile(String packageName, String profile, Context context)  {
            if (packageName == null) {
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                throw null;
            }
            // The profile text itself is not checked; any string is stored and later returned as
            // is.
            if (profile == null) {
                Intrinsics.checkNotNullParameter(profile, "profile");
                throw null;
            }
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }

            SharedPreferences profilePreferences = context.getSharedPreferences(context.getString(R.string.appProfileSharedPrefs), Activity.MODE_PRIVATE);
            // apply updates the in-memory copy at once and writes to disk later, so a following
            // getProfile in this process already sees the value. Setting the same package again
            // overwrites it.
            profilePreferences.edit().putString(packageName, profile).apply();
        }
    }
}
