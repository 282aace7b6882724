/*
 * Loads a lesson's answer history in stages. run starts a background thread that loads the quiz
 * lesson and calls back onDataFetched. That callback reads a locally saved history file and, only
 * when the read gives null, fetches the user's Firestore document keyed by device id. A fetched
 * history, or a freshly created empty one, is written to the local file before the listener gets
 * it, so later loads skip the network. Each failure path reports to the listener with two nulls.
 */
package com.telranix.madaure_5ap.quiz_answer;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quizes.LOAD_QUIZZES;
import com.telranix.madaure_5ap.quizes.OnQuizDataFetchedListener;
import com.telranix.madaure_5ap.quizes.QUIZ_LESSON;
import com.telranix.madaure_5ap.quizes.QUIZ_SETTINGS;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.io.IOException;

public class LOAD_ANSWERS_HISTORY implements Runnable, OnQuizDataFetchedListener {

    private static final String TAG = "LOAD_ANSWERS_HISTORY";
    private final String matter;
    private final int section;
    private final int lesson;
    private final OnAnswerHistoryDataFetchedListener listener;
    private final Activity context;
    private final FirebaseFirestore db;

    public LOAD_ANSWERS_HISTORY(
            String matter,
            int section,
            int lesson,
            OnAnswerHistoryDataFetchedListener listener,
            Activity context) {
        this.matter = matter;
        this.section = section;
        this.lesson = lesson;
        this.listener = listener;
        this.context = context;
        // Enables the offline cache so document reads can be served from local storage.
        this.db = FirebaseFirestore.getInstance();
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        db.setFirestoreSettings(settings);
    }

    /**
     * Below API 23 a fixed suffix is appended to ANDROID_ID. SAVE_ANSWER_HISTORY builds the id the
     * same way, so saves and loads address the same document.
     */
    private String GET_DEVICE_ID() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "5";
        } else {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Returns immediately; the result arrives later through onDataFetched, called by LOAD_QUIZZES.
     */
    public void LOAD_ANSWERS_HISTORY_LOCALLY(){
        Thread load_quiz = new Thread(new LOAD_QUIZZES(matter, section, lesson, this, context));
        load_quiz.start();
    }

    @Override
    public void run() {
        // Only failures while starting the thread are caught here; errors inside the loader thread
        // do not reach this block.
        try {
            LOAD_ANSWERS_HISTORY_LOCALLY();
        } catch (Exception e) {
            Log.e(TAG, "Error running load answers history task", e);
            notifyListenerWithError(e);
        }
    }

    private void notifyListenerWithError(Exception e) {
        try {
            listener.onDataFetched(null, null);
        } catch (IOException inner) {
            Log.e(TAG, "Error notifying listener about fetch failure", inner);
        }
    }

    @Override
    public void onDataFetched(QUIZ_LESSON quizLesson) throws IOException {
        if (quizLesson != null) {
            // A one-element array lets the Firestore callbacks assign the result, since lambdas
            // can capture only effectively final locals.
            ANSWERS_HISTORY[] localHistoryHolder = new ANSWERS_HISTORY[1];
            localHistoryHolder[0] = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(
                    context,
                    QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter, section, lesson)
            );

            // Only a null local read triggers the network request; a local copy is returned as it
            // is.
            if (localHistoryHolder[0] == null) {
                // Same path layout as SAVE_ANSWER_HISTORY: one collection per matter, section and
                // lesson, with one document per device.
                String path = "ANSWERS/" + matter + "/SECTION_" + section + "/LESSON_" + lesson + "/USER";

                db.collection(path)
                        .document(GET_DEVICE_ID())
                        .get()
                        .addOnSuccessListener(documentSnapshot -> {
                            try {
                                if (documentSnapshot.exists()) {
                                    localHistoryHolder[0] = ANSWER_HISTORY_DATA_TYPE_CONVERTER.GET_ANSWER_HISTORY_FROM_MAP_OBJECT(documentSnapshot.getData(), quizLesson);
                                } else {
                                    // No stored document means the user has no history yet, so an
                                    // empty one is created and cached.
                                    localHistoryHolder[0] = new ANSWERS_HISTORY(quizLesson.getTitle(), quizLesson.getObjective());
                                }
                                FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(
                                        localHistoryHolder[0],
                                        context,
                                        QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter, section, lesson)
                                );
                                listener.onDataFetched(localHistoryHolder[0], quizLesson);
                            } catch (IOException e) {
                                Log.e(TAG, "Error processing answers history", e);
                                notifyListenerWithError(e);
                            }
                        })
                        .addOnFailureListener(e -> {
                            Log.e(TAG, "Error fetching data from Firestore", e);
                            notifyListenerWithError(e);
                        });
            } else {
                listener.onDataFetched(localHistoryHolder[0], quizLesson);
            }
        } else {
            // A null lesson means the quiz itself could not be loaded, so no history lookup is
            // attempted.
            listener.onDataFetched(null, null);
        }
    }
}
