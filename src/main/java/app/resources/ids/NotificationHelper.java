/*
 * Builds and posts the persistent, minimum-priority status notification. On Android O and later a
 * notification needs its channel, so start creates it every time. Creating a channel that already
 * exists does not add a second one. Posting again with the same id replaces the notification on
 * screen instead of adding another.
 */
package app.resources.ids;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torbetec.helixengine.R;
import com.torbetec.helixengine.activities.MainActivity;

/**
 * The app's one status notification (id 1 on channel helix_engine_01). The engine service
 * refreshes the same notification with the current app and profile.
 */
public final class NotificationHelper {

    public static final NotificationHelper INSTANCE = new NotificationHelper();
    public static final String CHANNEL_ID = "helix_engine_01";
    public static final int NOTIFICATION_ID = 1;

    // Creates the channel the status and push notifications are posted on
    public static void createChannel(Context context) {
        // Channels exist only from API 26. Older releases go by the builder's priority, which is
        // why both the channel and the builder are set to minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(context.getString(R.string.notification_channel_desc));
            channel.setShowBadge(false);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    // Posts the status notification; a tap opens MainActivity
    public final void start(Context context) {
        createChannel(context);
        // setOngoing stops the user from swiping it away, and setShowWhen(false) hides the
        // timestamp.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_helix_engine)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_running))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setShowWhen(false)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is the same on every call, so a repeated start updates the existing notification.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
