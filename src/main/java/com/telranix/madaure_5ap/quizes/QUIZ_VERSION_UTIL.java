/*
 * Fetches the newest quiz version from the Firestore "VERSION" collection, caches it in a local
 * file, and reads that cached copy back. The query sorts by VERSION_NUMBER descending and keeps
 * one document. A QUIZ_VERSION is built from that document's id, TIME_DATE and VERSION_NUMBER. It
 * is saved before the callback runs, and then handed to the callback. The callback receives null
 * on an empty collection, a parse error or a failed query, so callers must handle null.
 */
package com.telranix.madaure_5ap.quizes;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.io.IOException;

public class QUIZ_VERSION_UTIL {
    private static FirebaseFirestore db;
    /**
     * Creates the Firestore instance lazily on first use, and every later call reuses the same
     * static instance.
     */
    private static void Init_Firebase_Firestore(){
        if (db==null){
            db=FirebaseFirestore.getInstance();
        }
    }
    public static void GET_LAST_QUIZ_VERSION(Context context,Quiz_Version_CallBack quiz_version_callBack){
        Init_Firebase_Firestore();
        db.collection("VERSION").orderBy("VERSION_NUMBER", Query.Direction.DESCENDING).limit(1)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    try {
                        if (!queryDocumentSnapshots.isEmpty()) {
                            DocumentSnapshot documentSnapshot = queryDocumentSnapshots.getDocuments().get(0);
                            String documentTitle = documentSnapshot.getId();
                            Timestamp timestamp = documentSnapshot.get("TIME_DATE", Timestamp.class);
                            // If VERSION_NUMBER is absent, get returns null and intValue throws
                            // NullPointerException; the catch below then reports null to the
                            // callback.
                            int version_number = documentSnapshot.get("VERSION_NUMBER", Integer.class).intValue();
                            QUIZ_VERSION fetched_quiz_version = new QUIZ_VERSION(documentTitle,version_number,timestamp);
                            SAVE_QUIZ_VERSION(fetched_quiz_version,context);
                            quiz_version_callBack.onVersionLoaded(fetched_quiz_version);

                        } else {
                            quiz_version_callBack.onVersionLoaded(null);
                        }
                    }catch (Exception e){
                        try {
                            quiz_version_callBack.onVersionLoaded(null);
                        } catch (IOException e1) {
                            // An IOException from the null notification is rethrown unchecked,
                            // because the listener lambdas cannot throw checked exceptions.
                            throw new RuntimeException(e1);
                        }
                    }

                })
                .addOnFailureListener(e -> {
                    try {
                        quiz_version_callBack.onVersionLoaded(null);
                    } catch (IOException e1) {
                        throw new RuntimeException(e1);
                    }
                });
    }
    /**
     * Returns whatever QUIZ_VERSION was last saved by SAVE_QUIZ_VERSION, with no network access.
     */
    public static QUIZ_VERSION GET_CURRENT_QUIZ_VERSION(Context context){
        return (QUIZ_VERSION) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,QUIZ_SETTINGS.QUIZ_VERSION_FILE_NAME);
    }
    public static void SAVE_QUIZ_VERSION(QUIZ_VERSION quiz_version,Context context){
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(quiz_version,context,QUIZ_SETTINGS.QUIZ_VERSION_FILE_NAME);
    }
}
