/*
 * Builds the status notification from a profile name and a package. The collapsed text is a
 * one-line summary. For every profile except "whitelist", the expanded body adds the profile's CPU
 * limits, the schedtune boosts and the auto flag. When auto tuning is on and the profile is not
 * performance, it also adds the target and the measured jank. The post uses NotificationHelper's
 * channel and id, so it replaces the earlier notification instead of adding a second one, and
 * createChannel is called before every post.
 */
package com.torbetec.helixengine.engine.firebase.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.activities.MainActivity;
import com.torbetec.helixengine.engine.metrics.JankMeter;
import com.torbetec.helixengine.engine.tuning.BoostController;
import com.torbetec.helixengine.engine.tuning.CpuClusterController;

import app.resources.ids.NotificationHelper;

/**
 * Refreshes the status notification with the app in use and its profile's values; a tap opens
 * MainActivity. Same channel and id as NotificationHelper, so it is one notification.
 */
public final class NotificationSender {

    private NotificationSender() {
    }

    public static void send(String profile, String packageName, Context context) {
        String summary = "Profile: " + profile;
        StringBuilder content = new StringBuilder(summary);
        // A whitelisted app shows the profile name alone
        if (!profile.equals("whitelist")) {
            SharedPreferences prefs = EngineSettings.getProfilePreferences(profile, context);
            boolean auto = EngineSettings.getBoolean(PreferenceManager.getDefaultSharedPreferences(context), "auto");
            // Appended directly, so a missing value shows as "null"; the lines below go through
            // line(), which leaves out a line whose value is missing.
            content.append("\nCPU Max (Little): ").append(CpuClusterController.getLittleMaxFrequency(prefs, context));
            line(content, "\nCPU Max (Big): ", CpuClusterController.getBigMaxFrequency(prefs, context));
            // false asks for the profile's stored value, with the node's current reading as the
            // fallback; the result is null when the device lacks the node.
            line(content, "\nschedtune.boost: ", BoostController.getStuneBoost(prefs, false, context));
            line(content, "\nDynamic schedtune.boost: ", BoostController.getStuneDynBoost(prefs, false, context));
            content.append("\nMachine Learning: ").append(auto);
            // Example: with auto on and "balanced", the two jank lines are added; with
            // "performance", or with auto off, the body ends at the Machine Learning line.
            if (auto && !profile.equals("performance")) {
                content.append("\nTarget Jank Percentage: ").append(EngineSettings.getTargetJankPercentage(prefs, context));
                // JankMeter runs a root dumpsys call here, so every send costs one shell round
                // trip; -1 is shown when there is no reading.
                content.append("\nCurrent Jank Percentage: ").append(JankMeter.getJankPercentage(packageName, context));
            }
        }
        NotificationHelper.createChannel(context);
        // Ongoing with minimum priority keeps this a quiet status entry the user cannot swipe
        // away. The title carries the package, the collapsed text carries the summary, and the big
        // text style carries the full body.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_helix_engine)
                .setContentTitle("Current App: " + packageName)
                .setContentText(summary)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setShowWhen(false)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManagerCompat.from(context).notify(NotificationHelper.NOTIFICATION_ID, builder.build());
    }

    private static void line(StringBuilder content, String label, String value) {
        if (value != null) content.append(label).append(value);
    }
}
