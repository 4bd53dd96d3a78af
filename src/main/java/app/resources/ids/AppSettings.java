/*
 * Process-wide static holder for the switch values and jank targets, plus the lookup of a
 * profile's private preferences file. EngineSettings.applySettings and setTargetJankPercentage
 * refresh these fields from storage.
 */
package app.resources.ids;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings the screens read and write while the app runs. HelixEngineApp fills them from the
 * stored preferences at start; each screen that changes one also stores it.
 */
public final class AppSettings {

    public static final AppSettings INSTANCE = new AppSettings();

    public static boolean darkTheme;
    public static boolean notifications;
    public static boolean systemApp;
    public static boolean chargingMode;
    public static boolean autoMode;

    /**
     * These are the starting values until stored preferences are loaded. The 15 matches the
     * default EngineSettings reads for target jank.
     */
    public static int targetJank = 15;
    public static int targetJankMargin = 2;

    // Each profile (battery, balanced, performance, suspend) keeps its values in a preferences
    // file of its own name.
    public static SharedPreferences getProfilePreferences(String profile, Context context) {
        // MODE_PRIVATE limits the file to this app. The same profile name always opens the same
        // file.
        return context.getSharedPreferences(profile, Context.MODE_PRIVATE);
    }
}
