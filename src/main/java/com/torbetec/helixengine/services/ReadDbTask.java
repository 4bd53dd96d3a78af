/*
 * Runs FirebaseSync.readDatabase on an AsyncTask background thread for ReadDBService. It then
 * calls jobFinished without a reschedule, unless the service was stopped meanwhile, in which case
 * the system has already ended the job.
 */
package com.torbetec.helixengine.services;

import android.app.job.JobParameters;
import android.os.AsyncTask;

import com.torbetec.helixengine.engine.firebase.FirebaseSync;

final class ReadDbTask extends AsyncTask
{
    final ReadDBService service;
    final JobParameters parameters;

    ReadDbTask(ReadDBService service, JobParameters parameters)
    {
        this.service=service;
        this.parameters=parameters;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        new FirebaseSync(this.service.getApplicationContext()).readDatabase();
        if (this.service.stopRequested) {
            return null;
        }
        this.service.jobFinished(this.parameters, false);
        return null;
    }
}
