/*
 * Saves and reads quiz content in a file, and builds fresh content by asking for each lesson's
 * quiz count on its own thread. LOAD_CONTENT resets a shared static counter, walks every lesson of
 * every section of every matter, and starts one fetch per lesson. Each fetch reports to a
 * CATCH_QUIZ_NUMBER, which stores the count on its lesson and bumps the counter. Once the counter
 * equals quiz_lesson_number, the content callback receives the filled object.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quizes.QUIZ_VERSION;
import com.telranix.madaure_5ap.quizes.QUIZ_VERSION_UTIL;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class STATS_UTIL {

    //--------------------------------------------------------------------------------------------------//

    public final static String progress_file_name = "progress.STAT";
    public final static String quiz_content_file_name = "quiz_content.STAT";

    //--------------------------------------------------------------------------------------------------//


    public final static int quiz_lesson_number = 195;
    /**
     * Shared by all fetch callbacks and set back to 0 at the start of each LOAD_CONTENT.
     */
    public static int loaded_quiz_number = 0;

    //--------------------------------------------------------------------------------------------------//


    public static QUIZ_CONTENT GET_CURRENT_QUIZ_VERSION(Context context) {

        // Casts whatever object the file holds to QUIZ_CONTENT.
        return (QUIZ_CONTENT) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, quiz_content_file_name);
    }

    public static void SAVE_QUIZ_VERSION(QUIZ_CONTENT quiz_content, Context context) {

        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(quiz_content, context, quiz_content_file_name);
    }



    public static void LOAD_CONTENT(Context context, QUIZ_CONTENT_CALLBACK quiz_content_callback)
            throws IOException, ExecutionException, InterruptedException {


        QUIZ_CONTENT quiz_content = new QUIZ_CONTENT();
        loaded_quiz_number = 0;
        QUIZ_VERSION_UTIL.GET_LAST_QUIZ_VERSION(context, (QUIZ_VERSION quiz_version) -> {

            // The version is replaced only when a non-null version arrives; otherwise the new
            // object keeps its default.
            if (quiz_version != null) quiz_content.setQuiz_version(quiz_version);

        });

        // Lets every lesson's callback hand the same content object to the final callback.
        AtomicReference<QUIZ_CONTENT> quiz_content_registry = new AtomicReference<>();
        quiz_content_registry.set(quiz_content);

        // One fetching thread per lesson; the callback fires once all lessons have reported
        for (MATTERS_QUIZ_STATS mat : quiz_content.matters) {
            for (SECTION_QUIZ_STATS sec : mat.getSections()) {

                for (LESSON_QUIZ_STATS lesson : sec.getLessons()) {

                    AtomicReference<LESSON_QUIZ_STATS> lesson_registry = new AtomicReference<>();
                    // The lesson object lives inside quiz_content, so setting its quiz number
                    // through this reference fills the content that is handed back.
                    lesson_registry.set(lesson);

                    QUIZ_NUMBER_CALLBACK quiz_number_callback = new CATCH_QUIZ_NUMBER(lesson_registry,
                                                                                      quiz_content_callback,
                                                                                      quiz_content_registry);

                    Runnable quiz_number_getter = new GET_QUIZ_NUMBER(lesson.getLesson_name(), quiz_number_callback);
                    // Threads are started but not joined, so LOAD_CONTENT returns before any count
                    // arrives, and results reach the caller only through the callback.
                    new Thread(quiz_number_getter).start();
                }
            }
        }
    }

    /**
     * Receives one lesson's quiz count, records it, and decides whether the whole load is
     * complete.
     */
    static class CATCH_QUIZ_NUMBER implements QUIZ_NUMBER_CALLBACK {

        AtomicReference<LESSON_QUIZ_STATS> lesson;
        QUIZ_CONTENT_CALLBACK content_callback;
        AtomicReference<QUIZ_CONTENT> content;

        public CATCH_QUIZ_NUMBER(AtomicReference<LESSON_QUIZ_STATS> lesson,
                                 QUIZ_CONTENT_CALLBACK content_callback,
                                 AtomicReference<QUIZ_CONTENT> content) {
            this.lesson = lesson;
            this.content_callback = content_callback;
            this.content = content;
        }

        @Override
        public void QUIZ_NUMBER_DATA_FETCHED(int quiz_number) {
            STATS_UTIL.loaded_quiz_number++;
            // The lesson is updated right after the counter, so the report that completes the
            // count has already stored its own value when the callback runs.
            lesson.get().setQuiz_number(quiz_number);

            // For example, the 195th report fires the callback once. Any later report pushes the
            // counter past 195, and the equality test no longer matches.
            if (STATS_UTIL.quiz_lesson_number == STATS_UTIL.loaded_quiz_number) {

                content_callback.Quiz_Content_Finished(content.get());
            }
        }

    }

}
