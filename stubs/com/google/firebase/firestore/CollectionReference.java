// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: a document
// store in the app's process (see FirebaseFirestore for the data file that fills it).
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, false);
    }

    /** The document at documentPath under this collection (a leading '/' is ignored). */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, DocumentStore.documentPath(path + "/" + documentPath));
    }
}
