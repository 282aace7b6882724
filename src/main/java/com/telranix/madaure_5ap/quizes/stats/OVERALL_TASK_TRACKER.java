/*
 * Groups three daily task trackers, one each for experience, precision and quiz tasks, into one
 * Serializable object that can be saved and loaded whole.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;

public class OVERALL_TASK_TRACKER implements Serializable {

    private Track_Daily_Tasks exp_tasks;

    private Track_Daily_Tasks precision;

    private Track_Daily_Tasks quiz;

    {
        // The instance initializer runs for every construction, so a new tracker never starts with
        // null fields; the setters can later replace any of them, null included.
        exp_tasks = new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, false);
        precision = new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK, false);
        quiz = new Track_Daily_Tasks(TASK_TYPES.QUIZ_TASK, false);
    }

    public Track_Daily_Tasks getExp_tasks() {
        return exp_tasks;
    }

    public void setExp_tasks(Track_Daily_Tasks exp_tasks) {
        this.exp_tasks = exp_tasks;
    }

    public Track_Daily_Tasks getPrecision() {
        return precision;
    }

    public void setPrecision(Track_Daily_Tasks precision) {
        this.precision = precision;
    }

    public Track_Daily_Tasks getQuiz() {
        return quiz;
    }

    public void setQuiz(Track_Daily_Tasks quiz) {
        this.quiz = quiz;
    }
}
