/*
 * Reads the share of janky frames for a package by running dumpsys gfxinfo as root, then taking
 * the percentage from the first "Janky frames: N (P%)" line of the output.
 */
package com.torbetec.helixengine.engine.metrics;

import android.content.Context;

import com.topjohnwu.superuser.Shell;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's jank reading from gfxinfo. */
public final class JankMeter {

    /**
     * Group 1 captures the percentage; for "Janky frames: 12 (3.45%)" it gives 3.45.
     */
    private static final Pattern JANK = Pattern.compile("Janky frames: \\d+ \\(([\\d.]+)%\\)");

    private JankMeter() {
    }

    // Janky frames in percent, -1 without a reading
    public static double getJankPercentage(String packageName, Context context) {
        for (String line : Shell.su("dumpsys gfxinfo " + packageName).exec().getOut()) {
            Matcher m = JANK.matcher(line);
            // Only the first matching line counts. A package without render data, or a root call
            // with no output, falls through to -1.
            if (m.find()) return Double.parseDouble(m.group(1));
        }
        return -1;
    }
}
