/*
 * Keeps the name of the profile last written to the device under one key in the default shared
 * preferences, so that a profile is only written when the name differs. Whoever applies a profile
 * must call setActiveProfile afterwards, as suspend does, or later checks compare against a stale
 * name.
 */
package com.torbetec.helixengine.engine;

import android.content.Context;
import android.preference.PreferenceManager;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.engine.profiles.ProfileApplier;

/**
 * Records which profile the device holds now ("MachineLearning" after an auto tuning step), so a
 * profile is written to the device only when it changes.
 */
public final class ProfileManager {

    private static final String KEY = "applied_profile";

    private ProfileManager() {
    }

    public static boolean isActiveProfile(String profile, Context context) {
        // Calls equals on the given profile, so a stored null (nothing applied yet, or after a
        // reset) never matches; the profile argument itself must not be null.
        return profile.equals(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null));
    }

    public static void setActiveProfile(String profile, Context context) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so the next isActiveProfile already sees the new name.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, profile).apply();
    }

    // Screen off: the suspend profile goes to the device
    public static void suspend(Context context) {
        if (!isActiveProfile("suspend", context)) {
            ProfileApplier.apply(EngineSettings.getProfilePreferences("suspend", context), context);
            setActiveProfile("suspend", context);
        }
    }
}
