// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: a document
// store in the app's process (see FirebaseFirestore for the data file that fills it).
package com.google.firebase.firestore;

import java.util.Map;

/** A document found by a query: it always exists. */
public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
