/*
 * Stores daily progress for one task kind as a map nested by matter, then section, then lesson,
 * holding a float value. The map lives in a file named after the TASK_TYPES value. Each call reads
 * the file again, and with saves set to false nothing is written, so updates do not carry over to
 * later calls. init writes an empty map over the file, which is how day_passed clears progress.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Track_Daily_Tasks implements Serializable {
    private String TRACKER_FILENAME;
    boolean saves;
    public Track_Daily_Tasks(TASK_TYPES type,boolean saves){
        // For example, EXP_TASK gives the file name EXP_TASK_tracker.task.
        TRACKER_FILENAME = type.name() + "_tracker.task";
        this.saves = saves;
    }
    public Map<String,Map<Integer, Map<Integer,Float>>> init_daily_tasks_tracker(Context context){
        Map<String,Map<Integer, Map<Integer,Float>>> tracker = new HashMap<>();
        if(saves){FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(tracker,context,TRACKER_FILENAME);}
        return tracker;
    }
    public void save_daily_tasks_tracker(Context context,Map<String,Map<Integer, Map<Integer,Float>>> tracker){
        if(saves){FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(tracker,context,TRACKER_FILENAME);}
    }
    /**
     * A missing file gives a fresh empty map, which is also written when saves is true.
     */
    public  Map<String,Map<Integer, Map<Integer,Float>>>  get_daily_tasks_tracker(Context context){
        Map<String,Map<Integer, Map<Integer,Float>>> tracker = (Map<String,Map<Integer, Map<Integer,Float>>>)FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context,TRACKER_FILENAME);
        if(tracker != null){
            return tracker;
        }
        return init_daily_tasks_tracker(context);
    }
    public Map<String,Map<Integer, Map<Integer,Float>>>  update_add_value_daily_tasks_tracker(Context context, String matter,int section,int lesson, float diff){
        Map<String,Map<Integer, Map<Integer,Float>>>  tracker = get_daily_tasks_tracker(context);
        try {
           // This path runs only when the matter, section and lesson all exist. A missing level
           // ends up in the catch: a null map or a null Float unboxing throws.
           float new_value = tracker.get(matter).get(section).get(lesson) + diff;
           tracker.get(matter).get(section).put(lesson,new_value);
        } catch (Exception e){
            // Creates only the levels that are missing and stores diff as the starting value. For
            // example, with math→1→{2:3.0}, adding 1.5 to lesson 2 gives 4.5, while adding 2 to
            // lesson 5 stores 2.0.
            Map<Integer, Map<Integer,Float>> matter_ = tracker.get(matter);
            if(matter_ == null){
                Map<Integer, Map<Integer,Float>> sections_ = new HashMap<>();
                Map<Integer,Float> lesson_ = new HashMap<>();
                lesson_.put(lesson,diff);
                sections_.put(section,lesson_);
                tracker.put(matter,sections_);
            } else {
                Map<Integer, Float> lessons_ = matter_.get(section);
                if(lessons_ != null){
                    tracker.get(matter).get(section).put(lesson,diff);
                } else {
                    Map<Integer, Float> lesson_ = new HashMap<>();
                    lesson_.put(lesson,diff);
                    tracker.get(matter).put(section,lesson_);
                }
            }
        }
        if(saves) {
            save_daily_tasks_tracker(context, tracker);
        }
        return tracker;
    }
    /**
     * Sums every lesson value across all matters and sections. For example, math→1→{2:4.5, 5:2.0}
     * gives 6.5, and an empty tracker gives 0.
     */
    public float get_tracker_value(Context context){
        float value = 0;
        Map<String,Map<Integer, Map<Integer,Float>>>  tracker = get_daily_tasks_tracker(context);
        for(String m : new ArrayList<>(tracker.keySet())){
            for(Integer s : new ArrayList<>(tracker.get(m).keySet())){
                for(Integer l : new ArrayList<>(tracker.get(m).get(s).keySet())){
                    value += tracker.get(m).get(s).get(l);
                }
            }
        }
        return value;
    }
}
