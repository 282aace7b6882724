/*
 * Stores time values as text in small files through FILE_MANAGEMENT. These are a weekly objective,
 * a running total, a weekly starting date in dd-MM-yy form, and one progress file per day that
 * accumulates. The total and daily-progress readers fall back to 0 when a file cannot be read or
 * parsed, while the objective readers let the parse error escape.
 */
package com.telranix.madaure_5ap.timing;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class APP_RUNNING_TIME {

    /**
     * Writes the objective as decimal text, and the result is false whatever the write does.
     */
    public static boolean SET_WEEKLY_OBJECTIVE(int time, Context context){
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(time),context,"WEEKLY_OBJECTIVE.settings");
        return false;
    }

    /**
     * Reads the .settings file written above; text that is not an integer throws
     * NumberFormatException.
     */
    public static int GET_WEEKLY_OBJECTIVE(Context context){
        return Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(context,"WEEKLY_OBJECTIVE.settings"));
    }

    public static float GET_OVERALL_RUNNING_TIME(Context context){
        float time;
        try {
            time = Float.parseFloat(FILE_MANAGEMENT.READ_FROM_FILE(context,"OVERALL_RUNNING.time"));
        }catch (Exception ignored){
            time = 0;
        }
        return time;
    }


    /**
     * Adds to the stored total by reading, adding and writing it back, and a missing or unreadable
     * total counts as 0. For example, 2.5 plus 1.0 stores "3.5", and a first call with 1.0 stores
     * "1.0".
     */
    public static boolean UPDATE_OVERALL_RUNNING_TIME(Context context,float added_progress){
        float old_time;
        try {
            old_time = Float.parseFloat(FILE_MANAGEMENT.READ_FROM_FILE(context,"OVERALL_RUNNING.time"));

        }catch (Exception ignored){
            old_time = 0;
        }
        FILE_MANAGEMENT.WRITE_TO_FILE( String.valueOf(old_time + added_progress)  ,context,"OVERALL_RUNNING.time");
        return true;
    }

    public static String GET_PROGRESS_SETTING(Context context){
        return FILE_MANAGEMENT.READ_FROM_FILE(context,"PROGRESS_SETTING.time");
    }

    /**
     * Returns the same file's contents as GET_PROGRESS_SETTING.
     */
    public static String GET(Context context){
        return FILE_MANAGEMENT.READ_FROM_FILE(context,"PROGRESS_SETTING.time");
    }

    /**
     * Reads WEEKLY_OBJECTIVE.time, which is a separate file from the .settings file used by the
     * two objective methods above.
     */
    public static int GET_OBJECTIVE(Context context){
        return Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(context,"WEEKLY_OBJECTIVE.time"));
    }

    /**
     * Uses the same dd-MM-yy pattern that SET_WEAKLY_STARTING_DATE writes with; text that does not
     * match throws ParseException.
     */
    public static Date GET_STARTING_DAY(Context context) throws ParseException {
        String starting_date =  FILE_MANAGEMENT.READ_FROM_FILE(context,"WEAKLY_STARTING_OBJECTIVE.time");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
        return simpleDateFormat.parse(starting_date);
    }

    public static boolean SET_WEAKLY_STARTING_DATE(Context context,Date date){
        //store the starting date of the weekly objective
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
        String starting_date = simpleDateFormat.format(date);
        FILE_MANAGEMENT.WRITE_TO_FILE(starting_date,context,"WEAKLY_STARTING_OBJECTIVE.time");
        return false;
    }

    /**
     * The file is keyed by the day from SYNCHRONIZATION.GET_DATE, named as dd-MM-yy followed by
     * "_progress.time". The new amount is added to what that day already holds. If the read or
     * parse fails, the file is overwritten with just the new amount.
     */
    public static boolean SET_DAILY_PROGRESS(Context context,float PROGRESS_OBJECTIVE){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
        String file_name = simpleDateFormat.format(SYNCHRONIZATION.GET_DATE());
        file_name += "_progress.time";
        float old_progress;
        try {
            old_progress = Float.parseFloat(FILE_MANAGEMENT.READ_FROM_FILE(context,file_name));
            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(old_progress + PROGRESS_OBJECTIVE),context,file_name);
        } catch (Exception ignored) {
            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(PROGRESS_OBJECTIVE),context,file_name);
        }
        return true;
    }

    public static float GET_DAILY_PROGRESS(Context context,Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
        String file_name = simpleDateFormat.format(date);
        file_name += "_progress.time";
        // A date later than now returns -1, which stays distinct from the 0 returned for a day
        // with no readable record.
        if (date.after(new Date()))
            return -1;
        try {
            return Float.parseFloat(FILE_MANAGEMENT.READ_FROM_FILE(context,file_name));
        } catch (Exception ignored) {
        }
        return 0;
    }
}
