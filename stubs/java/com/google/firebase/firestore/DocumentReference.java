// Stand-in for Cloud Firestore's document reference (see FirebaseFirestore): nested collections,
// get and set against the in-memory documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /**
     * The task is already complete here, unlike Firestore, whose get finishes asynchronously.
     */
    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(data == null ? null : new HashMap<>(data)));
        }
    }

    // Replaces the whole document, as set without merge options does
    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore.documents) {
            firestore.documents.put(path, new HashMap<>(data));
        }
        return Tasks.forResult(null);
    }
}
