/*
 * TASK subtype for the daily experience goal. It holds the number of points required and a
 * Track_Daily_Tasks created for EXP_TASK. It counts as finished once the tracker's value, cut to
 * an int, reaches the requirement.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

public class EXPERIENCE_TASK extends TASK {
public int required_exp_points;
    public Track_Daily_Tasks tracker;

    public EXPERIENCE_TASK(String name, String description, int coins_prize, int exp_prize, int required_exp_points) {
        super(name, description, coins_prize, exp_prize);
        this.required_exp_points = required_exp_points;
        tracker = new Track_Daily_Tasks(TASK_TYPES.EXP_TASK,true);
    }
    /**
     * required_exp_points stays 0 here, so any tracker value of 0 or more counts as finished.
     */
    public EXPERIENCE_TASK() {
        tracker = new Track_Daily_Tasks(TASK_TYPES.EXP_TASK,true);
    }

    public int getRequired_exp_points() {
        return required_exp_points;
    }

    public void setRequired_exp_points(int required_exp_points) {
        this.required_exp_points = required_exp_points;
    }

    /**
     * Copies the four base fields from an existing TASK and uses the given tracker object as its
     * own.
     */
    public EXPERIENCE_TASK(TASK super_task, Track_Daily_Tasks tracker, int required_exp_points) {
        super(super_task.name, super_task.description, super_task.coins_prize, super_task.exp_prize);
        this.required_exp_points = required_exp_points;
        this.tracker = tracker;

    }


    /**
     * The float is truncated, so 99.9 against 100 gives 99 and is not finished. This only ever
     * sets finished to true and never clears it.
     */
    public boolean is_finished(Context context){
        int track_points = new Float(tracker.get_tracker_value(context)).intValue();
        if(track_points >= required_exp_points){
            this.finished = true;
            return true;
        }else{
            return false;
        }
    }
}
