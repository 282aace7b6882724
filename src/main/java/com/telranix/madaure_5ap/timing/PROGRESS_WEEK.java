/*
 * Holds one week: its start date, objective and seven PROGRESS_DAY entries. The calendar field is
 * a cursor that the filling methods move forward one day at a time, and DAY_OF_THE_WEEK reads
 * whichever day it points at, so the cursor must be set first. The context constructor sets it to
 * the start date and loads the seven days from the per-day cache.
 */
package com.telranix.madaure_5ap.timing;

import android.content.Context;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

public class PROGRESS_WEEK {

    /**
     * Holds the creation time until a constructor or FILL_EMPTY_DAYS sets it; the (Date, int)
     * constructor leaves it at the creation time.
     */
    Calendar calendar = new GregorianCalendar();

    public PROGRESS_WEEK() {
    }

    public PROGRESS_WEEK(Context context,Date starts) throws WRONG_DAY_NAME_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION, IOException, ParseException {
        this.starts = starts;
        calendar.setTime(starts);
        FILL_ALL_DAYS_OF_THE_WEEK(context);
    }


    public PROGRESS_WEEK(Date starts, int objective) {
        this.starts = starts;
        this.objective = objective;
    }

    public Date starts;
    public int objective;

    public void setObjective(int objective) {
        this.objective = objective;
    }

    public int getObjective() {
        return objective;
    }

    private LinkedList<PROGRESS_DAY> DAYS = new LinkedList<>();

    public LinkedList<PROGRESS_DAY> getDAYS() {
        return DAYS;
    }

    /**
     * Resets the cursor to the start and appends seven zero-progress days; each call appends, so
     * two calls leave fourteen entries.
     */
    public void FILL_EMPTY_DAYS ()
    {
        calendar.setTime(starts);

        for (int i = 0 ; i < 7 ; i++)
        {
            PROGRESS_DAY progress_day = new PROGRESS_DAY();
            progress_day.date = calendar.getTime();
            progress_day.progress = 0;
            DAYS.add(progress_day);
            calendar.add(Calendar.DATE,1);
        }
    }

    /**
     * Names the cursor's weekday and loads the progress stored for that date, creating a zero
     * entry in the cache if none is stored.
     */
    public PROGRESS_DAY DAY_OF_THE_WEEK(Context context) throws WRONG_DAY_NAME_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION, IOException, ParseException {
        String day = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK))
        {
            case Calendar.SUNDAY:
                day = "الأحد";
                break;
            case Calendar.MONDAY:
                day = "الإثنين";
                break;
            case Calendar.TUESDAY:
                day = "الثلاثاء";
                break;
            case Calendar.WEDNESDAY:
                day = "الأربعاء";
                break;
            case Calendar.THURSDAY:
                day = "الخميس";
                break;
            case Calendar.FRIDAY:
                day = "الجمعة";
                break;
            case Calendar.SATURDAY:
                day = "السبت";
                break;
            default:
                throw new WRONG_DAY_NAME_EXCEPTION();
        }

        PROGRESS_DAY progress_day = PROGRESS_DAY_MANAGEMENT.GET_PROGRESS_DAY(calendar.getTime(),context);
        progress_day.name = day;

        return progress_day;
    }

    public Date getStarts() {
        return starts;
    }

    /**
     * Does not reset the cursor, so it continues from its current position; after the
     * constructor's call the cursor points at the day after the week.
     */
    public void FILL_ALL_DAYS_OF_THE_WEEK
            (Context context) throws WRONG_DAY_NAME_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION, IOException, ParseException {
        for (int i = 0 ; i < 7 ; i++)
        {
            PROGRESS_DAY day = DAY_OF_THE_WEEK(context);
            DAYS.add(day);
            calendar.add(Calendar.DATE,1);
        }
    }

    /**
     * Skips negative values: days of 30, -5 and 40 give 70.
     */
    public float GET_WEEKLY_PROGRESS ()
    {
        float weekly_progress = 0;

        for (PROGRESS_DAY progress_day : DAYS)
        {
            if (progress_day.progress > 0)
                weekly_progress += progress_day.progress;
        }

        return weekly_progress;
    }

    /**
     * With objective 0 this is always true, because the sum never drops below 0.
     */
    public boolean IS_ACHIEVED ()
    {
        return GET_WEEKLY_PROGRESS() >= objective;
    }
}
