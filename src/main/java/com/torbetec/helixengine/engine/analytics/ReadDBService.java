package com.torbetec.helixengine.engine.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torbetec.helixengine.data.AppEntry;
import com.torbetec.helixengine.data.AppListStore;

import java.util.ArrayList;

public class ReadDBService extends JobService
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
                FirebaseFirestore firebase_db = FirebaseFirestore.getInstance();
                ArrayList<AppEntry> whitelisted_apps = AppListStore.loadApps(record_store.context);
                for(final AppEntry app : whitelisted_apps)
                {
                    String package_name = app.packageName;
                    firebase_db.a("app-engine").a(app.packageName).a().a(record_store.new ReadListener(package_name));
                }

                if(stopRequested)
                    return null;
                // Reached once the loop ends, without waiting for the ReadListener callbacks;
                // false means no retry.
                jobFinished(job_parameters, false);
                return null;
            }
        }.execute();
        // True keeps the job running until jobFinished is called.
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
