/*
 * Static front over CpuSettings for one profile's CPU governor: it reads the governor saved in the
 * given profile preferences, lists the governors CpuSettings reports, and saves a new choice into
 * those preferences.
 */
package com.torbetec.helixengine.engine.tuning;

import android.content.Context;
import android.content.SharedPreferences;

import app.helper.CpuSettings;

/** Each profile's CPU governor, under the Profiles screen's "governor" key. */
public final class GovernorController {

    private GovernorController() {
    }

    public static String getGovernor(SharedPreferences prefs, Context context) {
        return CpuSettings.getProfileGovernor(prefs);
    }

    public static String[] getAvailableGovernors(Context context) {
        return CpuSettings.getGovernors().toArray(new String[0]);
    }

    public static void setGovernor(String governor, SharedPreferences prefs, Context context) {
        CpuSettings.setGovernor(prefs, governor);
    }
}
