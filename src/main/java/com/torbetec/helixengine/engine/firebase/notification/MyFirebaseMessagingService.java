/*
 * Turns each incoming push message that has a notification payload into a local notification that
 * opens MainActivity when tapped. Messages with no notification payload are passed to the
 * superclass and then ignored. The channel is created before each build, and every notification
 * uses the same ID.
 */
package com.torbetec.helixengine.engine.firebase.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.resources.ids.NotificationHelper;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.activities.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Context context = getApplicationContext();
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            // The channel has to exist before a notification is posted to CHANNEL_ID, because on
            // Android 8 and later a notification sent to a missing channel is not shown.
            NotificationHelper.createChannel(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID);
            // With auto-cancel set, tapping the notification also removes it from the shade.
            builder.setAutoCancel(true);

            builder.setSmallIcon(R.drawable.ic_helix_engine)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, MainActivity.class);

            // Request code 0 together with FLAG_UPDATE_CURRENT reuses one PendingIntent for
            // MainActivity and updates it in place each time.
            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(intent);

            if (manager != null) {
                // The ID is fixed at 1, so a new message replaces the earlier notification instead
                // of adding another one.
                manager.notify(1, builder.build());
            }
        }
    }
}
