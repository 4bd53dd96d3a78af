package com.torbetec.helixengine.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torbetec.helixengine.R;
import com.torbetec.helixengine.main.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public final void onMessageReceived(RemoteMessage remote_msg)
    {
        Context context = getApplicationContext();
        super.onMessageReceived(remote_msg);
        if(remote_msg.a() != null)
        {
            String title = remote_msg.a().a;
            String body = remote_msg.a().b;
            // On Android 8 and later a notification is shown only if this channel already exists.
            String channel_id = "helix_engine_01";
            NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context, channel_id);
            notification_builder.b(16);
            notification_builder = notification_builder
                    .a(R.drawable.ic_helix_engine)
                    .a(title)
                    .b(body)
                    .a(new NotificationCompat.b_2()
                            .a(body));
            NotificationManager notification_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 0 for this
            // intent and updates its extras.
            PendingIntent action_opener = PendingIntent.getActivity(context, 0/*Request code*/,
                    new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            notification_builder.f_3 = action_opener;
            if(notification_manager!= null)
                notification_manager.notify(1, notification_builder.b());
        }
    }
}
