/*
 * Places progress weeks into week-of-month slots using a default-locale Calendar. It then adds a
 * placeholder week, built from the current date and 0, for each of slots 1 to 4 that is missing,
 * and sorts the list by slot. Weeks that share a slot are all kept, and a week in slot 5 or 6
 * stays there.
 */
package com.telranix.madaure_5ap.timing;

import android.os.Build;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

public class MONTHLY_PROGRESS {
    private LinkedList<PROGRESS_WEEK> weeks;
    private LinkedList<WEEK_IN_MONTH> weeks_in_month;
    private Calendar calendar = Calendar.getInstance();

    public LinkedList<WEEK_IN_MONTH> getWeeks_in_month() {
        return weeks_in_month;
    }

    public MONTHLY_PROGRESS(LinkedList<PROGRESS_WEEK> weeks){
        this.weeks = weeks;
        weeks_in_month = new LinkedList<>();
        FILL_ALL_WEEKS();
        SORT();
    }

    private void FILL_ALL_WEEKS(){
        for (PROGRESS_WEEK A_WEEK : this.weeks){
            weeks_in_month.add(GET_INDEXED_WEEK(A_WEEK));
        }
        //add an empty week for every missing week index from 1 to 4
        for (int i =1;i<5;i++){
            boolean FOUND = false;
            for (WEEK_IN_MONTH weekInMonth  : weeks_in_month){
                if (weekInMonth.week_index == i ){
                    FOUND = true;
                    break;
                }
            }
            if (!FOUND){
                WEEK_IN_MONTH weekInMonth = new WEEK_IN_MONTH(new PROGRESS_WEEK(new Date(),0),i );
                weeks_in_month.add(weekInMonth);
            }
        }
    }

    private WEEK_IN_MONTH GET_INDEXED_WEEK(PROGRESS_WEEK progressWeek){
        // One calendar is reused for every week. WEEK_OF_MONTH depends on the calendar's first day
        // of week and minimal days, so the same date can fall in a different slot under another
        // locale.
        calendar.setTime(progressWeek.starts);
        return new WEEK_IN_MONTH(progressWeek,calendar.get(Calendar.WEEK_OF_MONTH));
    }

    private void SORT(){
        // Below API 24 List.sort is not called, so the list stays in insertion order: the given
        // weeks first, then the placeholders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            weeks_in_month.sort(Comparator.comparing(weekInMonth -> weekInMonth.week_index));
        }
    }


    /**
     * Inner non-static class, so each instance also holds a reference to its MONTHLY_PROGRESS.
     */
    public class WEEK_IN_MONTH implements Serializable {
        PROGRESS_WEEK week;
        int week_index;

        public WEEK_IN_MONTH(PROGRESS_WEEK week, int week_index) {
            this.week = week;
            this.week_index = week_index;
        }
    }
}
