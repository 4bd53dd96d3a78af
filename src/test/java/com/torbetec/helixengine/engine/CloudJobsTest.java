package com.torbetec.helixengine.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.torbetec.helixengine.activities.MainActivity;
import com.torbetec.helixengine.engine.firebase.notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ids.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    @Test
    public void pushMessageIsShownAsNotificationOpeningMainActivity() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A notification message as the messaging library receives it (gcm.n.* keys)
        service.onMessageReceived(new RemoteMessage.Builder("helix@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Update").addData("gcm.n.body", "New profiles").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(NotificationHelper.CHANNEL_ID, notification.getChannelId());
        assertEquals("Update", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New profiles", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
