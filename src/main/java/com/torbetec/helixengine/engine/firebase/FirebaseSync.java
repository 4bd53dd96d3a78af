/*
 * Runs both directions of the cloud sync over the same app list. readDatabase fetches
 * app-engine/<package> for each listed app and hands the result to ReadListener, which replaces
 * the local profile when the document has one. writeDatabase stores one document per app under a
 * subcollection named after the app's local profile, keyed by this install's Firebase instance id.
 * Both methods only start Firestore tasks and return at once; the results arrive later on the
 * listeners.
 */
package com.torbetec.helixengine.engine.firebase;

import android.content.Context;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torbetec.helixengine.engine.analytics.RecordStore;
import com.torbetec.helixengine.engine.apps.AppEntry;
import com.torbetec.helixengine.engine.apps.AppIdResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The work of the cloud sync jobs (Read/WriteDBService, both copies): this device's app profiles
 * recorded in the shared app-engine collection, and the shared profiles read back into the apps.
 */
public class FirebaseSync extends RecordStore {

    public FirebaseSync(Context context) {
        super(context);
    }

    // For each app, reads app-engine/<package>; the ReadListener stores the profile it gives
    public void readDatabase() {
        FirebaseFirestore firebase_db = FirebaseFirestore.getInstance();
        // The list is taken once per call, so apps installed while the reads run are only picked
        // up on the next run.
        ArrayList<AppEntry> whitelisted_apps = AppIdResolver.getAppList(context);
        for(final AppEntry app : whitelisted_apps)
        {
            String package_name = app.packageName;
            // Only success is handled here; a failed read leaves the app's local profile
            // unchanged.
            firebase_db.collection("app-engine").document(app.packageName).get().addOnSuccessListener(new ReadListener(package_name));
        }
    }

    // For each app, records this device's instance id under app-engine/<package>/<profile>/<id>
    public void writeDatabase() {
        ArrayList<AppEntry> whitelisted_apps = AppIdResolver.getAppList(context);
        for(final AppEntry app : whitelisted_apps)
        {
            FirebaseFirestore firebase_db = FirebaseFirestore.getInstance();

            // The same id for every app in the loop, so each device writes one document per app
            // and profile, and a later run with the same profile overwrites its own document
            // instead of adding another.
            final String device_id = FirebaseInstanceId.getInstance().getId();
            DocumentReference app_document = firebase_db.collection("app-engine")
                    .document(app.packageName);
            // Collection named by the app's profile, one document per instance ID
            String collection_path = app.profile;
            // Example: package com.example.game with profile "battery" writes
            // app-engine/com.example.game/battery/<instance id>.
            DocumentReference device_document = app_document.collection(collection_path)
                    .document(device_id);
            Map<String, Object> user_data = new HashMap<>();
            // The userID field repeats the document key, so both always hold the same
            // instance ID.
            user_data.put("userID", device_id);
            // set() replaces any fields already in that document, so it always holds just the
            // userID field.
            device_document.set(user_data)
                    .addOnSuccessListener(new SuccessListener())
                    .addOnFailureListener(new FailureListener());
        }
    }
}
