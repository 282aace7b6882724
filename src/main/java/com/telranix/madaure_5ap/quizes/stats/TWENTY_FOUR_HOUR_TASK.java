/*
 * Keeps a list of check-in times and tells whether more than 24 hours have passed since the last
 * one. Changes stay in memory until the object is written, as
 * TASKS.SAVE_TWENTY_FOUR_HOURS_CHECK_IN does.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TWENTY_FOUR_HOUR_TASK implements Serializable {
    ArrayList<DateTime> checked_Days = new ArrayList<>();
    public void setChecked_Days(ArrayList<DateTime> checked_Days){
        this.checked_Days = checked_Days;
    }
    public  ArrayList<DateTime> getChecked_Days(){
        return this.checked_Days;
    }
    public void Add_Today(){
        DateTime now = DateTime.now();
        checked_Days.add(now);
    }
    /**
     * If the list is empty (get(-1) throws) or its last entry is null, the current time is
     * recorded and false is returned. Otherwise the result is true only when the gap is strictly
     * over 24 hours: 25 hours gives true, exactly 24 gives false. A true result does not record a
     * new check-in.
     */
    public boolean Give_Prize(){
        DateTime now = DateTime.now();
        DateTime last = null;
        try{
            last = checked_Days.get(checked_Days.size()-1);
            if(last == null){
                throw new Exception();
            }
        } catch (Exception e){
            Add_Today();
            return false;
        }
        Duration duration = new Duration(last,now);
        if(duration.isLongerThan(Duration.standardHours(24))){
            return true;
        }
        return false;
    }
    /**
     * If the list is empty, the current time is recorded and the method runs again, so it returns
     * that time.
     */
    public DateTime Get_last_Saved_Check_In(){
        DateTime last = null;
        try{
            last = checked_Days.get(checked_Days.size()-1);
            if(last == null){
                throw new Exception();
            }
        } catch (Exception e){
            Add_Today();
            return Get_last_Saved_Check_In();
        }
        return last;
    }
}
