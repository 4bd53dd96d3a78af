// Stand-in for Cloud Firestore, which no registry serves: one in-memory database per process with
// only the members the app calls. Writes are kept, so a later read gets them back; the tasks come
// from the served play-services-tasks library, already complete.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    // Document path ("app-engine/pkg/coll/id") -> the document's fields
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    /**
     * No initialized FirebaseApp is needed here, unlike Firestore, which throws without one.
     */
    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
