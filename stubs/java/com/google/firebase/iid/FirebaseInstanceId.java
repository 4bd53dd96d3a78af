// Stand-in for firebase-iid's FirebaseInstanceId. The served class needs a Firebase project
// (FirebaseApp options from google-services) and Google's servers; this one, compiled over it,
// keeps only getInstance() and getId(): an id made once per process that identifies this device
// in the sync jobs' records.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }
}
