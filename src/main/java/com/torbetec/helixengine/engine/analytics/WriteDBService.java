/*
 * Mirrors the read job but calls FirebaseSync.writeDatabase. onStartJob returns true because the
 * work continues on a background thread. A stop request cannot cut the write short and only
 * suppresses jobFinished.
 */
package com.torbetec.helixengine.engine.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.torbetec.helixengine.engine.firebase.FirebaseSync;

public class WriteDBService extends JobService
{
    boolean stopRequested = false;

    @Override
    public boolean onStartJob(final JobParameters job_parameters)
    {
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                new FirebaseSync(getApplicationContext()).writeDatabase();
                if(stopRequested)
                    return null;
                // Reports success without asking for a retry.
                jobFinished(job_parameters, false);
                return null;
            }
        }.execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        stopRequested = true;
        // True requests the job be run again later.
        return true;
    }
}
