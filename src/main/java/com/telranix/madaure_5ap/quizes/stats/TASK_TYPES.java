/*
 * Names the task kinds; Track_Daily_Tasks builds each tracker file name from one.
 */
package com.telranix.madaure_5ap.quizes.stats;

public enum TASK_TYPES {
    DAILY_CHECK_IN,
    EXP_TASK,
    QUIZ_TASK,
    PRECISION_TASK,
    CHALLENGES_TASK
}
