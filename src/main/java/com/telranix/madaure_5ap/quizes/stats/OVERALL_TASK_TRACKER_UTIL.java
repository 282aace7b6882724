/*
 * Saves and loads the overall task tracker through FILE_MANAGEMENT under one fixed file name,
 * which save and load share.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

public class OVERALL_TASK_TRACKER_UTIL {
    private static String OVERALL_TRACKER_FILENAME = "overall_tracker.task";

    public static void SAVE_OVERALL_TASK_TRACKER(Context context, OVERALL_TASK_TRACKER overall_task_tracker) {
         FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(overall_task_tracker, context, OVERALL_TASK_TRACKER_UTIL.OVERALL_TRACKER_FILENAME);
    }

    public static OVERALL_TASK_TRACKER GET_OVERALL_TASK_TRACKER(Context context) {
        // The cast throws ClassCastException if the file holds another type, while a null read
        // result passes through as null.
        return (OVERALL_TASK_TRACKER) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, OVERALL_TRACKER_FILENAME);
    }
}
