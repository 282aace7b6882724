// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: a document
// store in the app's process, filled from a JSON file, answering through real gms Tasks.
//
// Setting: system property "madaure.firestore" = path of the data file. Absent or empty: an empty store.
// The file is read on first use, and read again (dropping what was written since) whenever the property
// names another file. If it cannot be read, every get() and set() fails with the reason.
//
// Data file: one JSON object whose keys are document paths and whose values are the documents' fields:
//   {
//     "VERSION/v3":                                   {"VERSION_NUMBER": 3, "TIME_DATE": {"_timestamp": 1700000000}},
//     "QUIZ/ARABIC/SECTION_1/LESSON_1":               {"Title": "...", "Objective": "..."},
//     "QUIZ/ARABIC/SECTION_1/LESSON_1/QUESTIONS/q1":  {"question": "...", "degree": 1, "options": ["a", "b"],
//                                                      "correct_answer_index": 0}
//   }
// Whole JSON numbers read as Long, others as Double (as Firestore gives them); {"_timestamp": seconds}
// (optionally with "_nanos": n) reads as a com.google.firebase.Timestamp; arrays as ArrayList, objects as
// HashMap. A collection holds the documents whose path is the collection's path plus one id; subcollections
// are just longer paths. Writes (set) go into the store only, never into the file.
package com.google.firebase.firestore;

import java.util.Objects;

public class FirebaseFirestore {

    public static final String DATA_FILE_PROPERTY = "madaure.firestore";

    private static FirebaseFirestore instance;

    private String loadedFrom;
    private DocumentStore store;
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    synchronized DocumentStore store() {
        String file = System.getProperty(DATA_FILE_PROPERTY);
        if (store == null || !Objects.equals(file, loadedFrom)) {
            store = DocumentStore.load(file);
            loadedFrom = file;
        }
        return store;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, DocumentStore.collectionPath(collectionPath));
    }

    /** Every document of every collection, at any depth, whose id is collectionId. */
    public Query collectionGroup(String collectionId) {
        if (collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, collectionId, true);
    }

    /** Settings are kept; the store lives in memory whatever persistence says. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }
}
