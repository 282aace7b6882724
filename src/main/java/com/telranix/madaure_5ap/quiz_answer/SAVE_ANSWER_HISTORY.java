/*
 * Uploads a lesson's whole answer history to Firestore when run. It converts the history with
 * ANSWER_HISTORY_DATA_TYPE_CONVERTER and writes it to the document named by the device id, under
 * the same path LOAD_ANSWERS_HISTORY reads. set replaces the whole document, so the history passed
 * in must contain every attempt to keep.
 */
package com.telranix.madaure_5ap.quiz_answer;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.firestore.FirebaseFirestore;

public class SAVE_ANSWER_HISTORY implements Runnable{

    String matter;
    int section, lesson;
    OnAnswerHistoryDataSavedListener listener;
    Activity context;

    ANSWERS_HISTORY answers_history;

    FirebaseFirestore db;

    public SAVE_ANSWER_HISTORY(String matter, int section, int lesson, ANSWERS_HISTORY answers_history, OnAnswerHistoryDataSavedListener listener, Activity context){
        this.matter = matter;
        this.section = section;
        this.lesson = lesson;
        this.listener = listener;
        this.context = context;
        this.answers_history = answers_history;
        db = FirebaseFirestore.getInstance();
    }

    private String GET_DEVICE_ID() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "5";
        } else {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }


    public void SAVE_ANSWERS_HISTORY_FIRESTORE(ANSWERS_HISTORY answers_history){
        // One collection per matter, section and lesson; the document id ties the history to this
        // device.
        String path = "ANSWERS/"+matter+"/SECTION_"+section+"/LESSON_"+lesson+"/USER";
        db.collection(path)
                .document(GET_DEVICE_ID())
                .set(ANSWER_HISTORY_DATA_TYPE_CONVERTER.CONVERT_ANSWER_HISTORY_TO_MAP_OBJECT(answers_history))
                .addOnSuccessListener(_void -> {  })
                .addOnFailureListener(e -> {  });
    }

    @Override
    public void run() {
        // Sends the history given to the constructor; the write completes asynchronously after run
        // returns.
        SAVE_ANSWERS_HISTORY_FIRESTORE(answers_history);
    }
}
