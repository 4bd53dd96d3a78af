/*
 * Clears the stored values of four named profiles and forgets which profile is on the device, so
 * the next check writes its profile again.
 */
package com.torbetec.helixengine.engine.data;

import android.content.Context;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.engine.ProfileManager;

/** Wipes what auto tuning learned: the four profiles go back to the device's own limits. */
public final class DataReset {

    private DataReset() {
    }

    public static void resetProfiles(Context context) {
        for (String profile : new String[]{"battery", "balanced", "performance", "suspend"}) {
            EngineSettings.getProfilePreferences(profile, context).edit().clear().apply();
        }
        // Storing null removes the key, so afterwards isActiveProfile returns false for every
        // profile.
        ProfileManager.setActiveProfile(null, context);
    }
}
