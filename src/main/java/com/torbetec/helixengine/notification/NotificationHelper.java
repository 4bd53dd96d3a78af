/*
 * Cancels the app's status notification through NotificationManagerCompat, using the id constant
 * of the class that posts it, so both sides name the same notification.
 */
package com.torbetec.helixengine.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Removes the app's one status notification (app.resources.ids.NotificationHelper posts it). */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static void cancelNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(app.resources.ids.NotificationHelper.NOTIFICATION_ID);
    }
}
