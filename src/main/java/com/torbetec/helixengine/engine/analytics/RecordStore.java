/*
 * Base class that holds a Context and three listener types for Firestore tasks. The read listener
 * copies the profile field of a fetched document into AppInfo.store for one package, and the two
 * write listeners only log the outcome. They are inner classes, so each one needs an instance of
 * this class and uses its context.
 */
package com.torbetec.helixengine.engine.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.boost.AppInfo;

/**
 * The sync jobs' side of the shared app-engine records: the context the app list is read with, and
 * the listeners of the Firestore reads and writes.
 */
public class RecordStore {

    private static final String TAG = "RecordStore";

    /**
     * Read by FirebaseSync to load the app list and by ReadListener when it stores a profile.
     */
    public final Context context;

    public RecordStore(Context context) {
        this.context = context;
    }

    // Stores the profile that the app's shared document gives as that app's profile
    public class ReadListener implements OnSuccessListener<DocumentSnapshot> {

        private final String packageName;

        public ReadListener(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public void onSuccess(DocumentSnapshot document) {
            // A document that does not exist, or has no profile field, gives null, and then the
            // app's stored profile stays as it is.
            String profile = document.getString("profile");
            if (profile != null) {
                AppInfo.store.setProfile(packageName, profile, context);
            }
        }
    }

    public class SuccessListener implements OnSuccessListener<Void> {
        @Override
        public void onSuccess(Void result) {
            Log.d(TAG, "Record written");
        }
    }

    public class FailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            Log.w(TAG, "Record not written", e);
        }
    }
}
