/*
 * Reads and writes one overall time value as text in OVERALL.time, a file separate from the
 * OVERALL_RUNNING.time total kept by APP_RUNNING_TIME.
 */
package com.telranix.madaure_5ap.timing;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

public class OVERALL_TIME_MANAGEMENT {

    /**
     * Text that fails to parse reads as 0. UPDATE_OVER_ALL_TIME overwrites the value rather than
     * adding to it, and returns true.
     */
    public static float GET_OVERALL_TIME(Context context){
        String overall = FILE_MANAGEMENT.READ_FROM_FILE(context,"OVERALL.time");
        float result;
        try {
            result = Float.parseFloat(overall);
        } catch (Exception ignore) {
            result = 0;
        }
        return result;
    }

    public static boolean UPDATE_OVER_ALL_TIME(Context context,float new_value){
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(new_value),context,"OVERALL.time");
        return true;
    }
}
