/*
 * A task completed by reaching a precision threshold: it pairs the inherited name, description and
 * prizes with a required precision and a daily tracker whose value is checked against that
 * threshold in is_finished.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

public class PRECISION_TASK extends TASK {

    public int required_quizzes_precision;
    public Track_Daily_Tasks tracker;

    public PRECISION_TASK(String name, String description, int coins_prize, int exp_prize, int required_quizzes_precision) {
        super(name, description, coins_prize, exp_prize);
        this.required_quizzes_precision = required_quizzes_precision;

        tracker = new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK, true);
    }

    public int getRequired_quizzes_precision() {
        return required_quizzes_precision;
    }

    public PRECISION_TASK() {
        tracker = new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK, true);
    }

    public void setRequired_quizzes_precision(int required_quizzes_precision) {
        this.required_quizzes_precision = required_quizzes_precision;
    }

    /**
     * Keeps the given tracker object instead of creating one, so tasks built from the same tracker
     * share its state.
     */
    public PRECISION_TASK(TASK task, Track_Daily_Tasks tracker, int required_quizzes_precision) {
        super(task.name, task.description, task.coins_prize, task.exp_prize);
        this.required_quizzes_precision = required_quizzes_precision;
        this.tracker = tracker;
    }

    public boolean is_finished(Context context) {

        // intValue truncates, so a tracker value of 79.9 against a threshold of 80 becomes 79 and
        // returns false; once true, finished is set and never cleared here.
        if (new Float(tracker.get_tracker_value(context)).intValue() >= required_quizzes_precision) {
            finished = true;
            return true;
        }

        else {
            return false;
        }

    }
}
