/*
 * Presents the current daily experience, quiz and precision tasks, and moves each one forward when
 * the calendar day changes. The constructor loads the three queues into static fields through
 * TASKS, then compares today's dd/MM/yyyy string with the saved date. On a new day it saves the
 * new date and calls day_passed, which empties the trackers and drops each queue head; it then
 * reloads the queues so any queue that is now empty is reseeded. The ADD_TO_ methods add progress
 * to the head task's tracker, mark the task finished once the tracker total reaches its
 * requirement, and save the queue.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;

import java.io.Serializable;
import java.util.Queue;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TASKS_TO_SHOW implements Serializable {
    DateTime last_date;
    /**
     * These fields are static, so every instance shares the queues that the latest constructor
     * loaded.
     */
    private static Queue<EXPERIENCE_TASK> experience_task;
    private static Queue<PRECISION_TASK> precision_task;
    private static Queue<SOLVE_QUIZZES_TASK> quizzes_task;

    public TASKS_TO_SHOW(Context activity){
        experience_task = TASKS.GET_EXP_TASKS(activity);
        quizzes_task =TASKS.GET_QUIZ_TASKS(activity);
        precision_task = TASKS.GET_PRECISION_TASKS(activity);
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        String last_d =TASKS.GET_DATE_TASK(activity);
        // No saved date means a first run: today is stored and the tasks are not moved forward.
        if(last_d == null || last_d.isEmpty() || last_d.equals("")){
            TASKS.SAVE_DATE_TASK(activity,DateTime.now().toString(formatter));
        } else {
            // The dates are compared as strings, so any change of calendar day, forward or back,
            // counts as a day passing.
            if(!DateTime.now().toString(formatter).equals(last_d)){
                TASKS.SAVE_DATE_TASK(activity,DateTime.now().toString(formatter));
                day_passed(activity);
                // The queues are reloaded after day_passed because it saved the polled queues, and
                // an empty one is only reseeded when it is read.
                experience_task = TASKS.GET_EXP_TASKS(activity);
                quizzes_task = TASKS.GET_QUIZ_TASKS(activity);
                precision_task = TASKS.GET_PRECISION_TASKS(activity);
            }
        }
    }
    /**
     * peek returns null if the queue is empty.
     */
    public EXPERIENCE_TASK GET_EXPERIENCE_TASK(){
        return experience_task.peek();
    }
    public SOLVE_QUIZZES_TASK GET_QUIZZES_TASK(){
        return quizzes_task.peek();
    }
    public PRECISION_TASK GET_PRECISION_TASK(){return precision_task.peek();}
    /**
     * Drops the head of each queue and saves each queue, which also queues it for sync. The
     * trackers start the new day empty.
     */
    public void day_passed(Context context){
        new Track_Daily_Tasks(TASK_TYPES.EXP_TASK,true).init_daily_tasks_tracker(context);
        new Track_Daily_Tasks(TASK_TYPES.QUIZ_TASK,true).init_daily_tasks_tracker(context);
        new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK,true).init_daily_tasks_tracker(context);
        experience_task.poll();
        TASKS.SAVE_EXP_TASKS(experience_task,context);
        quizzes_task.poll();
        TASKS.SAVE_QUIZ_TASKS(quizzes_task,context);
        precision_task.poll();
        TASKS.SAVE_PRECISION_TASKS(precision_task,context);
    }
    public void SAVE(Context context){
        TASKS.SAVE_EXP_TASKS(experience_task,context);
        TASKS.SAVE_QUIZ_TASKS(quizzes_task,context);
        TASKS.SAVE_PRECISION_TASKS(precision_task,context);
    }
    /**
     * Assumes the queue has a head. Progress is stored per matter, section and lesson, but the
     * check uses the tracker's total over all entries. For example, with 20 required and 15
     * already tracked, adding 6 gives 21, so finished becomes true. Nothing here ever sets
     * finished back to false.
     */
    public EXPERIENCE_TASK ADD_TO_EXPERIENCE_TASK(Context context,String matter, int section,int lesson, float collected_points){
        experience_task.peek().tracker.update_add_value_daily_tasks_tracker(context,matter,section,lesson,collected_points);
        if(experience_task.peek().tracker.get_tracker_value(context) >= experience_task.peek().required_exp_points){
            experience_task.peek().finished = true;
        }
        TASKS.SAVE_EXP_TASKS(experience_task,context);
        return experience_task.peek();
    }
    /**
     * Follows the same steps as the experience method; after saving, it also queues another
     * solveQuizTask entry and saves the sync queue.
     */
    public SOLVE_QUIZZES_TASK ADD_TO_QUIZZES_TASK(Context context, String matter, int section, int lesson, float diff){
        quizzes_task.peek().tracker.update_add_value_daily_tasks_tracker(context,matter,section,lesson,diff);
        if(quizzes_task.peek().tracker.get_tracker_value(context) >= quizzes_task.peek().required_quizzes_points){
            quizzes_task.peek().finished = true;
        }
        TASKS.SAVE_QUIZ_TASKS(quizzes_task,context);
        QueuedObject queuedObject = new QueuedObject(ObjectType.solveQuizTask,quizzes_task);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
        return quizzes_task.peek();
    }
    /**
     * The tracked total, made up of the add_rate values, is compared with
     * required_quizzes_precision, for example 2 against 2 sets finished.
     */
    public PRECISION_TASK ADD_TO_PRECISION_TASK(Context context,String matter, int section,int lesson, float add_rate){
        precision_task.peek().tracker.update_add_value_daily_tasks_tracker(context,matter,section,lesson,add_rate);
        if(precision_task.peek().tracker.get_tracker_value(context) >= precision_task.peek().required_quizzes_precision){
            precision_task.peek().finished = true;
        }
        TASKS.SAVE_PRECISION_TASKS(precision_task,context);
        QueuedObject queuedObject = new QueuedObject(ObjectType.precisionTask,precision_task);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
        return precision_task.peek();
    }
}
