/*
 * Turns each incoming Firebase Cloud Messaging message that has a notification payload into a
 * local notification on the helper's channel. Messages without one are ignored. Tapping the
 * notification opens MainActivity. Each new notification replaces the previous one because notify
 * always uses id 1.
 */
package com.torbetec.helixengine.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.activities.MainActivity;

import app.resources.ids.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public final void onMessageReceived(RemoteMessage remote_msg)
    {
        Context context = getApplicationContext();
        super.onMessageReceived(remote_msg);
        if(remote_msg.getNotification() != null)
        {
            String title = remote_msg.getNotification().getTitle();
            String body = remote_msg.getNotification().getBody();
            String channel_id = NotificationHelper.CHANNEL_ID;
            NotificationHelper.createChannel(context);
            NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context, channel_id);
            // Auto-cancel removes the notification once the user taps it.
            notification_builder.setAutoCancel(true);
            notification_builder = notification_builder
                    .setSmallIcon(R.drawable.ic_helix_engine)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body));
            NotificationManager notification_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With request code 0 and FLAG_UPDATE_CURRENT, repeated messages reuse one
            // PendingIntent and update it rather than creating new ones.
            PendingIntent action_opener = PendingIntent.getActivity(context, 0/*Request code*/,
                    new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            notification_builder.setContentIntent(action_opener);
            // getSystemService can return null, and in that case nothing is posted.
            if(notification_manager!= null)
                notification_manager.notify(1, notification_builder.build());
        }
    }
}
