/*
 * Robolectric tests of the cloud side of the engine. One test feeds a notification-style push
 * message to the messaging service and checks the notification it posts. The other switches on
 * analytics and app engine sync, lets EngineSettings schedule the jobs, and runs them one at a
 * time through runJob. The write job records this device's instance id for the app's profile. The
 * read job then stores the profile found in the shared document, so the write job has to run
 * before the shared document is changed.
 */
package com.torbetec.helixengine.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.torbetec.helixengine.EngineSettings;
import com.torbetec.helixengine.StandInDevice;
import com.torbetec.helixengine.activities.MainActivity;
import com.torbetec.helixengine.engine.firebase.notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.boost.AppInfo;
import app.resources.ids.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    @Test
    public void pushMessageIsShownAsNotificationOpeningMainActivity() {
        // create() runs the service's onCreate, so it has a context before the message arrives.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A notification message as the messaging library receives it (gcm.n.* keys)
        service.onMessageReceived(new RemoteMessage.Builder("helix@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Update").addData("gcm.n.body", "New profiles").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(NotificationHelper.CHANNEL_ID, notification.getChannelId());
        assertEquals("Update", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New profiles", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void syncJobsRecordThisDevicesProfileAndStoreTheSharedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "org.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        // The game's profile is performance, which the write job is expected to record.
        AppInfo.store.setProfile(game.packageName, "performance", app);

        // Analytics and app engine sync switched on: the settings schedule both jobs
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("analytics", true).putBoolean("app_engine_sync", true).commit();
        // Applying settings schedules the jobs for the features switched on; idling runs any work
        // they posted to the main looper.
        EngineSettings.applySettings(app);
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        runJob(scheduler, "WriteDBService");
        DocumentReference shared = FirebaseFirestore.getInstance().collection("app-engine").document(game.packageName);
        String id = FirebaseInstanceId.getInstance().getId();
        // The write job adds a document keyed by this device's instance id under the profile's
        // collection of the app's document.
        assertEquals(id, shared.collection("performance").document(id).get().getResult().getString("userID"));

        // The shared document gives another profile: the read job stores it for the app
        shared.set(Collections.singletonMap("profile", "battery"));
        runJob(scheduler, "ReadDBService");
        // The read job stores the profile without blocking, so the test waits until the new value
        // appears.
        StandInDevice.waitUntil(() -> "battery".equals(AppInfo.store.getProfile(game.packageName, app)));
    }

    // Starts the scheduled job's service as the system does and waits until it reports finished
    private static void runJob(JobScheduler scheduler, String service) throws Exception {
        // Matches on the class name's last segment, so callers pass only the simple name.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getService().getClassName().endsWith("." + service)) {
                JobService jobService = Robolectric.buildService(
                        Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
                // Started with null parameters; the test relies on the services finishing without
                // reading them.
                jobService.onStartJob(null);
                // Waits for the service to report finished, since onStartJob may return before its
                // work ends.
                StandInDevice.waitUntil(() -> shadowOf(jobService).getIsJobFinished());
                return;
            }
        }
        // No pending job has a service with that name.
        throw new AssertionError(service + " not scheduled");
    }
}
