/*
 * Keeps the daily-task state in app files: the experience, quiz and precision task queues, the
 * last task date string, and a 24-hour check-in record. The static block builds a default queue
 * for each task kind. Each GET_ method for a queue reads its file, and if the file gives null or
 * an empty queue it saves the defaults and reads the file again. Saving a queue or the check-in
 * writes the file and also adds a QueuedObject to the WaitingQueueSynchronized instance, then
 * saves that instance. The date string is only written to its file. The _FOR_SYNC readers return
 * the raw file content with no seeding, so they can return null.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;

import java.util.LinkedList;
import java.util.Queue;

public class TASKS {
    private static final String QUIZ_TASK_FILENAME = "QUIZ.TASK";
    private static final String EXP_TASK_FILENAME = "EXP.TASK";
    private static final String PRECISION_TASK_FILENAME = "PRECISION.TASK";
    private static final String DATE_TASK = "DATE.TASK";
    public static final String DAILY_CHECK_IN = "DAILY_CHECK_IN";
    public static final String TWENTY_FOUR_HOURS_CHECK_IN = "TWENTY_FOUR_HOURS_CHECK_IN";
    public static final String TWENTY_FOUR_HOURS_CHECK_IN_FILE_NAME = "TWENTY_FOUR_HOURS_CHECK_IN.TASK";

    /**
     * Default experience queue, used only when the stored queue is missing or empty.
     */
    private static final Queue<EXPERIENCE_TASK> experience_task = new LinkedList<EXPERIENCE_TASK>();
    private static final Queue<PRECISION_TASK> precision_task;
    private static final Queue<SOLVE_QUIZZES_TASK> quizzes_task;



    static {
        /** EXPERIENCE TASKS **/
        experience_task.add(new EXPERIENCE_TASK("COLLECT_10_EXP_POINTS","10 نقطة خبرة",1,20,10));
        experience_task.add(new EXPERIENCE_TASK("COLLECT_20_EXP_POINTS","20 نقطة خبرة",1,40,20));
        experience_task.add(new EXPERIENCE_TASK("COLLECT_30_EXP_POINTS","30 نقطة خبرة",1,60,30));

        // The same three tasks are added a second time, so the default queue holds six entries.
        // TASKS_TO_SHOW drops one head per day change, so the defaults last six day changes before
        // the saved queue is empty and gets reseeded.
        experience_task.add(new EXPERIENCE_TASK("COLLECT_10_EXP_POINTS","10 نقطة خبرة",1,20,10));
        experience_task.add(new EXPERIENCE_TASK("COLLECT_20_EXP_POINTS","20 نقطة خبرة",1,40,20));
        experience_task.add(new EXPERIENCE_TASK("COLLECT_30_EXP_POINTS","30 نقطة خبرة",1,60,30));

        /** SOLVE QUIZZES TASK **/
        quizzes_task = new LinkedList<SOLVE_QUIZZES_TASK>();
        // Ids run SOLVE_1 to SOLVE_6, while the labels and values repeat the 1, 2, 3 pattern
        // twice.
        quizzes_task.add(new SOLVE_QUIZZES_TASK("SOLVE_1","1 درس يوميا",1,10,1));
        quizzes_task.add(new SOLVE_QUIZZES_TASK("SOLVE_2","2 درس يوميا",1,10,2));
        quizzes_task.add(new SOLVE_QUIZZES_TASK("SOLVE_3","3 درس يوميا",1,10,3));
        quizzes_task.add(new SOLVE_QUIZZES_TASK("SOLVE_4","1 درس يوميا",1,10,1));
        quizzes_task.add(new SOLVE_QUIZZES_TASK("SOLVE_5","2 درس يوميا",1,10,2));
        quizzes_task.add(new SOLVE_QUIZZES_TASK("SOLVE_6","3 درس يوميا",1,10,3));

        /** SOLVE EXERCICES WITH HIGH PRECISION TASK **/
        precision_task = new LinkedList<PRECISION_TASK>();
        // These use the same SOLVE_n ids as the quiz tasks, but they are stored in a separate
        // file, so the two sets do not collide.
        precision_task.add(new PRECISION_TASK("SOLVE_1","أكبر من %90 نسبة نجاح في حل تمرين 1",1,10,1));
        precision_task.add(new PRECISION_TASK("SOLVE_2","أكبر من %90 نسبة نجاح في حل تمرينين 2",1,20,2));
        precision_task.add(new PRECISION_TASK("SOLVE_3","أكبر من %90 نسبة نجاح في حل 3 تمارين",1,30,3));
        precision_task.add(new PRECISION_TASK("SOLVE_4","أكبر من %90 نسبة نجاح في حل تمرين 1",1,10,1));
        precision_task.add(new PRECISION_TASK("SOLVE_5","أكبر من %90 نسبة نجاح في حل تمرينين 2",1,20,2));
        precision_task.add(new PRECISION_TASK("SOLVE_6","أكبر من %90 نسبة نجاح في حل 3 تمارين",1,30,3));

    }
    /**
     * The file is written before the sync entry is queued, so the local record exists even if
     * queuing fails afterwards.
     */
    public static  void SAVE_TWENTY_FOUR_HOURS_CHECK_IN(Context context, TWENTY_FOUR_HOUR_TASK task){
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(task,context, TWENTY_FOUR_HOURS_CHECK_IN_FILE_NAME);
        QueuedObject queuedObject = new QueuedObject(ObjectType.dailyCheckInTask,task);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
    }
    public static TWENTY_FOUR_HOUR_TASK GET_TWENTY_FOUR_HOURS_CHECK_IN(Context context){
        // A null result means no record has been stored yet.
        TWENTY_FOUR_HOUR_TASK task = (TWENTY_FOUR_HOUR_TASK) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, TWENTY_FOUR_HOURS_CHECK_IN_FILE_NAME);
        if(task != null){
            return task;
        }
        // On first use, a blank record is created and saved through
        // SAVE_TWENTY_FOUR_HOURS_CHECK_IN, which also queues it for sync.
        task = new TWENTY_FOUR_HOUR_TASK();
        SAVE_TWENTY_FOUR_HOURS_CHECK_IN(context,task);
        return task;
    }

    /**
     * Returns the stored text as is; TASKS_TO_SHOW treats null or empty as no date saved yet.
     */
    public static String GET_DATE_TASK(Context context){
        return FILE_MANAGEMENT.READ_FROM_FILE(context,DATE_TASK);
    }
    public static void SAVE_DATE_TASK(Context context,String date){
        FILE_MANAGEMENT.WRITE_TO_FILE(date,context,DATE_TASK);
    }
    /**
     * The sync queue is saved before the task file is written, which is the reverse of the
     * check-in save order.
     */
    public static void SAVE_EXP_TASKS(Queue<EXPERIENCE_TASK> tasks, Context context){
        QueuedObject queuedObject = new QueuedObject(ObjectType.expTask,tasks);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(tasks,context,EXP_TASK_FILENAME);
    }
    public static  void SAVE_QUIZ_TASKS(Queue<SOLVE_QUIZZES_TASK> tasks,Context context){
        QueuedObject queuedObject = new QueuedObject(ObjectType.solveQuizTask,tasks);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(tasks,context,QUIZ_TASK_FILENAME);
    }
public static  void SAVE_PRECISION_TASKS(Queue<PRECISION_TASK> tasks,Context context){
        QueuedObject queuedObject = new QueuedObject(ObjectType.precisionTask,tasks);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
    waiting.addToWaitingQueue(queuedObject);
    waiting.saveInstance(context);
    FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(tasks,context,PRECISION_TASK_FILENAME);
}
    public static Queue<EXPERIENCE_TASK> GET_EXP_TASKS(Context context){
        Queue<EXPERIENCE_TASK> tasks = (Queue<EXPERIENCE_TASK>)FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,EXP_TASK_FILENAME);
        // An empty queue is treated like a missing file, so a queue that day changes have used up
        // is replaced by the defaults.
        if(tasks != null && !tasks.isEmpty()) {
            return tasks;
        }
       // Writes and queues the defaults, adds one more expTask entry to the sync queue, then
       // recurses so the result is what a fresh read of the file returns.
       SAVE_EXP_TASKS(experience_task,context);
        QueuedObject queuedObject = new QueuedObject(ObjectType.expTask,experience_task);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
        return GET_EXP_TASKS(context);

    }
    /**
     * No fallback here: returns null when the file is missing and an empty queue when it has been
     * used up.
     */
    public static Queue<EXPERIENCE_TASK> GET_EXP_TASKS_FOR_SYNC(Context context){
        return (Queue<EXPERIENCE_TASK>)FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,EXP_TASK_FILENAME);
    }
    public static Queue<SOLVE_QUIZZES_TASK> GET_QUIZ_TASKS(Context context){
        Queue<SOLVE_QUIZZES_TASK>   tasks =(Queue<SOLVE_QUIZZES_TASK>)FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,QUIZ_TASK_FILENAME);
        if(tasks != null && !tasks.isEmpty()){
            return tasks;
        }
        // Reseeds the quiz queue the same way as the experience queue, then returns a fresh read.
        SAVE_QUIZ_TASKS(quizzes_task,context);
        QueuedObject queuedObject = new QueuedObject(ObjectType.solveQuizTask,quizzes_task);
        WaitingQueueSynchronized waiting = WaitingQueueSynchronized.getInstance(context);
        waiting.addToWaitingQueue(queuedObject);
        waiting.saveInstance(context);
        return GET_QUIZ_TASKS(context);
    }
    public static Queue<SOLVE_QUIZZES_TASK> GET_QUIZ_TASKS_FOR_SYNC(Context context){
        return (Queue<SOLVE_QUIZZES_TASK>)FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,QUIZ_TASK_FILENAME);
    }

    public static Queue<PRECISION_TASK> GET_PRECISION_TASKS(Context context){
        Queue<PRECISION_TASK>  tasks = (Queue<PRECISION_TASK>) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,PRECISION_TASK_FILENAME);
        if(tasks != null && !tasks.isEmpty()){
            return tasks;
        }
        // Unlike the other two getters, this one relies only on SAVE_PRECISION_TASKS for the sync
        // entry before it reads the file again.
        SAVE_PRECISION_TASKS(precision_task,context);
        return GET_PRECISION_TASKS(context);
    }
    public static Queue<PRECISION_TASK> GET_PRECISION_TASKS_FOR_SYNC(Context context){
        return (Queue<PRECISION_TASK>) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,PRECISION_TASK_FILENAME);
    }

}
