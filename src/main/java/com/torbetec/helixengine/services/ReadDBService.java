/*
 * Starts ReadDbTask for a scheduled job. Returning true keeps the job open until the task calls
 * jobFinished, and onStopJob only sets stopRequested for the task and asks for a reschedule.
 */
package com.torbetec.helixengine.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ReadDBService extends JobService {
    boolean stopRequested = false;

    @Override
    public boolean onStartJob(JobParameters parameters) {
        //Read the database in the background
        ReadDbTask readDbRequest = new ReadDbTask(this, parameters);
        readDbRequest.execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        stopRequested = true;
        return true;
    }
}
