/*
 * Counts one lesson's questions in Firestore and hands the count to a callback: run() queries the
 * collection at the lesson name plus /QUESTIONS, leaving out documents whose question field is
 * DELETED, and reports the document count, or 0 if the query fails.
 */
package com.telranix.madaure_5ap.quizes.stats;

import com.google.firebase.firestore.FirebaseFirestore;

public class GET_QUIZ_NUMBER implements Runnable  {

    private String lesson_ref;
    private QUIZ_NUMBER_CALLBACK callback;
    private static FirebaseFirestore db;

    private static void Init_Firebase_Firestore(){
       db = FirebaseFirestore.getInstance();
    }

    public GET_QUIZ_NUMBER(String lesson_name, QUIZ_NUMBER_CALLBACK call_back){
        lesson_ref=lesson_name+"/QUESTIONS";
        callback=call_back;
    }

    @Override
    public void run() {
        Init_Firebase_Firestore();

        // Firestore not-equal filters also leave out documents that have no question field.
        db.collection(lesson_ref).whereNotEqualTo("question", "DELETED")
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    callback.QUIZ_NUMBER_DATA_FETCHED(queryDocumentSnapshots.size());
                })
                .addOnFailureListener(e -> {
                    callback.QUIZ_NUMBER_DATA_FETCHED(0);

                });


    }
}
