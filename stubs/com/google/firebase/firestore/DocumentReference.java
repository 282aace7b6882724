// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: a document
// store in the app's process (see FirebaseFirestore for the data file that fills it).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** The document, or a snapshot whose exists() is false when there is none. */
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> result = new TaskCompletionSource<>();
        DocumentStore store = firestore.store();
        if (store.loadError != null) {
            result.setException(store.loadError);
        } else {
            result.setResult(new DocumentSnapshot(path, store.read(path)));
        }
        return result.getTask();
    }

    /** Replaces the whole document with data. */
    public Task<Void> set(Map<String, Object> data) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        DocumentStore store = firestore.store();
        if (store.loadError != null) {
            result.setException(store.loadError);
        } else {
            store.write(path, data);
            result.setResult(null);
        }
        return result.getTask();
    }
}
