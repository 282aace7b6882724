/*
 * Keeps each day's progress as text in a local file whose name is the date in dd-MM-yyyy form
 * followed by 'PROGRESS.time'.
 */
package com.telranix.madaure_5ap.timing;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PROGRESS_DAY_MANAGEMENT {

    /**
     * An empty read writes 0 to the day's file and returns the given date unchanged. Otherwise the
     * date is re-parsed from its dd-MM-yyyy text, which drops the time of day, and the stored text
     * is parsed as a float.
     */
    public static PROGRESS_DAY GET_PROGRESS_DAY(Date date, Context context) throws IOException, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION, ParseException {

        PROGRESS_DAY progress_day = new PROGRESS_DAY();

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String PROGRESS = FILE_MANAGEMENT.READ_FROM_FILE(context,dateFormat.format(date)+"PROGRESS.time");
        if (PROGRESS.equals(""))
        {
            SET_PROGRESS_DAY_IN_CACHE(context,date);
            progress_day.progress = 0;
            progress_day.date = date;
        }
        else {
            progress_day.date = dateFormat.parse(dateFormat.format(date));
            progress_day.progress = Float.parseFloat(PROGRESS);
        }

        return progress_day;
    }

    private static boolean SET_PROGRESS_DAY_IN_CACHE(Context context, Date date)
    {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(0),context,dateFormat.format(date)+"PROGRESS.time");
        return true;
    }

    /**
     * Overwrites the day's file with the value as text, e.g. 12.5 is stored as '12.5'; returns
     * true in every case.
     */
    public static boolean UPDATE_PROGRESS_DAY (Context context,Date date,Float progress)
    {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(progress),context,dateFormat.format(date)+"PROGRESS.time");
        return true;
    }
}
