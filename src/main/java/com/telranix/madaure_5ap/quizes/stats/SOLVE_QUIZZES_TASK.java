/*
 * A task that counts as done once a quiz tracker's value reaches a required point total. Name,
 * description and prizes come from TASK, and is_finished both checks the tracker and marks the
 * task finished.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

public class SOLVE_QUIZZES_TASK extends TASK{

    //--------------------------------------------------------------------------------------------------//

    public int required_quizzes_points;
    /**
     * Gives the progress value compared with required_quizzes_points. Every constructor sets it,
     * either to a new QUIZ_TASK tracker or to the one passed in.
     */
    public Track_Daily_Tasks tracker;

    //--------------------------------------------------------------------------------------------------//

    public int getRequired_quizzes_points() {
        return required_quizzes_points;
    }
    public void setRequired_quizzes_points(int required_quizzes_points) {
        this.required_quizzes_points = required_quizzes_points;
    }

    public SOLVE_QUIZZES_TASK(String name,
                              String description,
                              int coins_prize,
                              int exp_prize,
                              int required_quizzes_points) {

        super(name, description, coins_prize, exp_prize);

        this.required_quizzes_points = required_quizzes_points;
        this.tracker = new Track_Daily_Tasks(TASK_TYPES.QUIZ_TASK, true);
    }

    public SOLVE_QUIZZES_TASK() {
        this.tracker = new Track_Daily_Tasks(TASK_TYPES.QUIZ_TASK, true);
    }

    /**
     * Copies only the base task's name, description and prizes. The finished and collected flags
     * start false through the TASK constructor, whatever their values on the given task.
     */
    public SOLVE_QUIZZES_TASK(TASK task,
                              Track_Daily_Tasks tracker,
                              int required_quizzes_points){

        super(task.name, task.description, task.coins_prize, task.exp_prize);

        this.required_quizzes_points = required_quizzes_points;
        this.tracker = tracker;
    }



    /**
     * The tracker's float value is cut toward zero before the comparison, so 9.9 against a
     * requirement of 10 is not done, while 10.0 is. On success the method sets finished, which
     * nothing here clears. Otherwise it returns false and leaves finished as it was.
     */
    public boolean is_finished(Context ctx){
        if (new Float(tracker.get_tracker_value(ctx)).intValue() >= required_quizzes_points){
            this.finished = true;
            return true;
        }

        return false;
    }
}
