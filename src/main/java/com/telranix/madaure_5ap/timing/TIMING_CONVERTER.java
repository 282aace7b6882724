/*
 * Converts timing records to and from text messages. A day is its date in dd-MM-yyyy, then "!",
 * then its progress float; a week is its start date, "!", then its integer objective; the overall
 * time is a bare float. List writers end each item with "/", and list readers split on "/" and
 * parse each piece with the single-item reader, so readers and writers must keep the same
 * separators and date pattern.
 */
package com.telranix.madaure_5ap.timing;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

public class TIMING_CONVERTER {
    /**
     * Any parse failure, including the NullPointerException for a null argument, is reported as
     * WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS; "12.5" gives 12.5f.
     */
    public static float GET_OVERALL_TIME_FROM_MESSAGE(String overall_value) throws WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS {
        try {
            return Float.parseFloat(overall_value);
        } catch (Exception e) {
            throw new WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS();
        }
    }

    public static PROGRESS_DAY GET_PROGRESS_DAY_FROM_MESSAGE(String message) {
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // A bad date sets date to null and skips the progress parse, because the first failing
        // step ends the try. A bad or missing progress sets progress to 0 and keeps the parsed
        // date.
        String[] content = message.split("!");
        PROGRESS_DAY day_progress = new PROGRESS_DAY();
        try {
            day_progress.date = df.parse(content[0]);
            day_progress.progress = Float.parseFloat(content[1]);
        } catch (ParseException e) {
            day_progress.date = null;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            day_progress.progress = 0;
        }
        return day_progress;
    }

    public static String SET_OVERALL_TIME_TO_MESSAGE(float overall){
        String result="";
        result+=String.valueOf(overall);
        return result;
    }

    public static String SET_PROGRESS_DAY_TO_MESSAGE(PROGRESS_DAY progress_day) {
        String result = "";
        result += new SimpleDateFormat("dd-MM-yyyy").format(progress_day.date) + "!";
        result += String.valueOf(progress_day.progress);
        return result;
    }

    public static String SET_PROGRESS_DAY_LIST(LinkedList<PROGRESS_DAY> PROGRESS_DAY_LIST) {
        String result = "";
        for (PROGRESS_DAY pd : PROGRESS_DAY_LIST) {
            result += SET_PROGRESS_DAY_TO_MESSAGE(pd) + "/";
        }
        return result;
    }

    public static LinkedList<PROGRESS_DAY> GET_PROGRESS_DAY_LIST_FROM_MESSAGE(String message) throws ParseException {
        LinkedList<PROGRESS_DAY> progress_days_List=new LinkedList<>();
        // String.split drops the trailing empty piece left by the final "/", so "a/b/" yields two
        // days. An empty message still yields one piece, which becomes a day with a null date.
        String[] content=message.split("/");
        for(int i =0;i<(content.length);i++) {
            progress_days_List.add(GET_PROGRESS_DAY_FROM_MESSAGE(content[i]));
        }
        return progress_days_List;
    }

    public static PROGRESS_WEEK GET_PROGRESS_WEEK_FROM_MESSAGE(String message) throws WRONG_DAY_NAME_EXCEPTION {
        PROGRESS_WEEK RESULT=new PROGRESS_WEEK();
        DateFormat df=new SimpleDateFormat("dd-MM-yyyy");
        // Only a bad date turns into a null result; a missing or non-numeric objective throws out
        // of this method unchecked. FILL_EMPTY_DAYS runs only after starts and objective are set.
        String content[]=message.split("!");
        try {
            RESULT.starts=df.parse(content[0]);
            RESULT.objective=Integer.valueOf(content[1]);
            RESULT.FILL_EMPTY_DAYS();
            return RESULT;
        } catch (ParseException e) {
            return null;
        }
    }

    public static LinkedList<PROGRESS_WEEK> GET_PROGRESS_WEEK_LIST_FROM_MESSAGE(String message) throws WRONG_DAY_NAME_EXCEPTION {
        LinkedList<PROGRESS_WEEK> RESULT=new LinkedList<>();
        String[] content=message.split("/");
        for(int i=0;i<(content.length);i++) RESULT.add(GET_PROGRESS_WEEK_FROM_MESSAGE(content[i]));
        return RESULT;
    }

    public static String SET_PROGRESS_WEEK_TO_MESSAGE(PROGRESS_WEEK week) {
        String result = "";
        result+=(new SimpleDateFormat("dd-MM-yyyy").format(week.starts)+"!");
        result+=(String.valueOf(week.objective));
        return result;
    }

    public static String SET_PROGRESS_WEEK_LIST_TO_MESSAGE(LinkedList<PROGRESS_WEEK> list) {
        String result="";
        for(PROGRESS_WEEK pw:list) result+=SET_PROGRESS_WEEK_TO_MESSAGE(pw)+"/";
        return result;
    }
}
