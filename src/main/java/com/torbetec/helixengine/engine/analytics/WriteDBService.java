package com.torbetec.helixengine.engine.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.google.c.a.k;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.d.l;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torbetec.helixengine.data.AppEntry;
import com.torbetec.helixengine.data.AppListStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WriteDBService extends JobService
{
    boolean stopRequested = false;

    @Override
    public boolean onStartJob(final JobParameters job_parameters)
    {
        // onStartJob runs on the main thread, so the per-app loop runs in an AsyncTask.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                RecordStore record_store = new RecordStore(getApplicationContext());
                ArrayList<AppEntry> whitelisted_apps = AppListStore.loadApps(record_store.context);
                for(final AppEntry app : whitelisted_apps)
                {
                    FirebaseFirestore firebase_db = FirebaseFirestore.getInstance();

                    FirebaseInstanceId.a().b();
                    final String device_id = FirebaseInstanceId.d();
                    DocumentReference app_document = firebase_db.a("app-engine")
                            .a(app.packageName);
                    // Collection named by the app entry, one document per instance ID
                    String collection_path = app.collectionName;
                    k.a(collection_path, "Provided collection path must not be null.");
                    DocumentReference device_document = new CollectionReference((l) app_document.a.a.a(l.b(collection_path)), app_document.b)
                            .a(device_id);
                    Map<String, Object> user_data = new HashMap<>();
                    // The userID field repeats the document key, so both always hold the same
                    // instance ID.
                    user_data.put("userID", device_id);
                    device_document.a(user_data)
                            .a(record_store.new SuccessListener())
                            .a(record_store.new FailureListener());
                }
                // If the system has already stopped the job, jobFinished is skipped.
                if(stopRequested)
                    return null;
                // Reached once the loop ends, without waiting for the success or failure
                // listeners; false means no retry.
                jobFinished(job_parameters, false);
                return null;
            }
        }.execute();
        // True keeps the job alive until jobFinished is called from the background thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        stopRequested = true;
        // True asks the system to reschedule the stopped job.
        return true;
    }
}
