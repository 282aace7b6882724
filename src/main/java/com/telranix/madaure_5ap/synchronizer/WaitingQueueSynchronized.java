/*
 * Keeps a serializable queue of pending objects that is loaded from and written back to one file
 * through FILE_MANAGEMENT. New objects are merged by type, so a type already queued is updated
 * instead of being queued a second time. The queue can also be turned into a JSON array with one
 * set message per entry. Changes made by addToWaitingQueue stay in memory until saveInstance
 * writes the whole object back.
 */
package com.telranix.madaure_5ap.synchronizer;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;

public class WaitingQueueSynchronized implements Serializable {
    public Queue<QueuedObject>objects = new LinkedList<>();

    public WaitingQueueSynchronized() {
    }

    /**
     * Returns the stored queue. When the read gives null, it creates an empty queue and writes it
     * at once, so the file exists for later reads.
     */
    public static WaitingQueueSynchronized getInstance(Context context) {
        WaitingQueueSynchronized waitingQueueSynchronized = (WaitingQueueSynchronized) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,FILE_PATH);
        if (waitingQueueSynchronized == null){
            waitingQueueSynchronized = new WaitingQueueSynchronized();
            waitingQueueSynchronized.saveInstance(context);
        }
        return waitingQueueSynchronized;
    }

    public JSONArray getJsonArray(Context context) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Entries keep the queue's order, with exactly one message per queued object.
        for (QueuedObject object:objects){
            jsonArray.put(MessageUtil.constructSetMessage(object.getObject(),object.type,context));
        }
        return jsonArray;
    }

    public static final String FILE_PATH = "waitingQueue.sync";
    public void saveInstance(Context context){
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(this,context,FILE_PATH);
    }
    public void addToWaitingQueue(QueuedObject object){
        //an object of the same type already queued gets its content replaced; history gets the new lessons added
        boolean replaced = false;
        // Every queued entry with a matching type is updated, not only the first. The replaced
        // flag then stops the new object from also being appended.
        for (QueuedObject existing:objects){
            if (existing.getType() == object.type){
                // History content is a map from a string key to a section number to an inner map,
                // and it is merged key by key. Earlier entries remain, and a repeated inner key
                // takes the new value. For example, queued {"m":{1:{2:a}}} plus {"m":{1:{3:b}}}
                // becomes {"m":{1:{2:a,3:b}}}. Any other type simply has its content overwritten.
                if (object.type == ObjectType.history) {
                    Map<String, Map<Integer, Map<Integer, Object>>> queued = (Map) existing.object;
                    for (Map.Entry<String, Map<Integer, Map<Integer, Object>>> matter : ((Map<String, Map<Integer, Map<Integer, Object>>>) object.getObject()).entrySet())
                        for (Map.Entry<Integer, Map<Integer, Object>> section : matter.getValue().entrySet()) {
                            if (!queued.containsKey(matter.getKey())) queued.put(matter.getKey(), new HashMap<>());
                            if (!queued.get(matter.getKey()).containsKey(section.getKey())) queued.get(matter.getKey()).put(section.getKey(), new HashMap<>());
                            queued.get(matter.getKey()).get(section.getKey()).putAll(section.getValue());
                        }
                } else
                existing.object = object.getObject();
                replaced = true;
            }
        }
        if (!replaced){
            objects.add(object);
        }
    }

    public Queue<QueuedObject> getObjects() {
        return objects;
    }

    public void setObjects(Queue<QueuedObject> objects) {
        this.objects = objects;
    }
}
