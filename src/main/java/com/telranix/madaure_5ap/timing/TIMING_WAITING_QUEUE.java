/*
 * Holds pending timing records (week objectives, daily progress and overall-time floats) in a list
 * that is mirrored to the private file WAITING.queue, one prefixed line per record. The
 * constructor loads the file. PUSH appends and POLL removes the head; both then call
 * SELF_ORGANIZE, which collapses records sharing a key and rewrites the file, so the file follows
 * every change. PEEK and POLL read from the front, so the oldest surviving record comes out first.
 */
package com.telranix.madaure_5ap.timing;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.LinkedList;

public class TIMING_WAITING_QUEUE {
    private LinkedList<Object> WAITING_QUEUE;
    private Context context;
    /**
     * Load failures are only printed. A missing file makes openFileInput throw, which leaves an
     * empty queue, because FILL_THE_QUEUE creates the list before reading.
     */
    public TIMING_WAITING_QUEUE(Context base) {
        try {
            this.context=base;
            FILL_THE_QUEUE(base);
        }catch(IOException e){
            e.printStackTrace();
        }catch(WRONG_DAY_NAME_EXCEPTION wn){
            wn.printStackTrace();
        }catch (WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS wo){
            wo.printStackTrace();
        }
    }

    private Object POP() {
        // Takes from the tail; callers check IS_EMPTY first, because on an empty list the index -1
        // throws.
        Object object =WAITING_QUEUE.get(WAITING_QUEUE.size()-1);
        WAITING_QUEUE.remove(WAITING_QUEUE.size()-1);
        return object;
    }

    public void SELF_ORGANIZE() throws IOException, UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION {
        // Works from newest to oldest. Each record popped from the tail goes to the front of
        // result, which keeps the order, and the scan removes older records that match it. Weeks
        // match on starts, days on date, and any two floats match. For example, pushing a day
        // whose date is already queued keeps only the new day.
        LinkedList<Object> result=new LinkedList<>();
        while(!IS_EMPTY()){
            Object pop=POP();
            result.addFirst(pop);
            for(int i=0;i<WAITING_QUEUE.size();i++){
                if((pop instanceof PROGRESS_WEEK)&&(WAITING_QUEUE.get(i) instanceof PROGRESS_WEEK)){
                    if(((PROGRESS_WEEK)pop).starts.compareTo(((PROGRESS_WEEK)WAITING_QUEUE.get(i)).starts)==0)
                        WAITING_QUEUE.remove(i);
                }else if((pop instanceof PROGRESS_DAY)&&(WAITING_QUEUE.get(i) instanceof PROGRESS_DAY)){
                    if(((PROGRESS_DAY)pop).date.compareTo(((PROGRESS_DAY)WAITING_QUEUE.get(i)).date)==0)
                        WAITING_QUEUE.remove(i);
                }else if((pop instanceof Float)&&(WAITING_QUEUE.get(i) instanceof Float)){
                    WAITING_QUEUE.remove(i);
                }
            }
        }
        WAITING_QUEUE=result;
        SAVE_THE_WAITING_QUEUE_TO_CACHE();
    }

    public void PUSH(Object object) throws UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION, IOException {
        // Only these three types are accepted, since SAVE_THE_WAITING_QUEUE_TO_CACHE can write no
        // other.
        if(!(object instanceof PROGRESS_WEEK||object instanceof PROGRESS_DAY||object instanceof Float))
            throw new UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION();
        WAITING_QUEUE.add(object);
        SELF_ORGANIZE();
    }

    public Object PEEK() throws EMPTY_TIMING_WAITING_QUEUE_EXCEPTION {
        if(IS_EMPTY())throw new EMPTY_TIMING_WAITING_QUEUE_EXCEPTION();
        return WAITING_QUEUE.get(0);
    }

    public Object POLL() throws EMPTY_TIMING_WAITING_QUEUE_EXCEPTION, IOException, UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION {
        if(IS_EMPTY())throw new EMPTY_TIMING_WAITING_QUEUE_EXCEPTION();
        Object head = WAITING_QUEUE.get(0);
        WAITING_QUEUE.remove(0);
        SELF_ORGANIZE();
        return head;
    }

    private LinkedList<String> READ_FROM_CACHE(Context base) throws IOException {
        LinkedList<String> RESULT=new LinkedList<>();
        InputStream inputStream = base.openFileInput("WAITING.queue");
        if ( inputStream != null ) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // Each line of the file becomes one string, in file order.
            String receiveString = bufferedReader.readLine();
                while ( receiveString != null ) {
                RESULT.add(receiveString);
                receiveString = bufferedReader.readLine();
            }
            inputStream.close();
        }
        return RESULT;
    }

    private void FILL_THE_QUEUE(Context base) throws IOException, WRONG_DAY_NAME_EXCEPTION, WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS {
        WAITING_QUEUE=new LinkedList<>();
        LinkedList<String> list = READ_FROM_CACHE(base);
        for(String line:list){
            // The prefix names the record type; replace strips it, and the rest is in converter
            // format, so "overall12.5" yields 12.5f. Lines without a known prefix are skipped.
            if(line.startsWith("week")){
                PROGRESS_WEEK week = TIMING_CONVERTER.GET_PROGRESS_WEEK_FROM_MESSAGE(
                        line.replace("week",""));
                this.WAITING_QUEUE.add(week);
            }else if (line.startsWith("day")){
                PROGRESS_DAY day = TIMING_CONVERTER.GET_PROGRESS_DAY_FROM_MESSAGE(line.replace("day",""));
                this.WAITING_QUEUE.add(day);
            }else if (line.startsWith("overall")){
                Float overall = TIMING_CONVERTER.GET_OVERALL_TIME_FROM_MESSAGE(line.replace("overall",""));
                this.WAITING_QUEUE.add(overall);
            }
        }
    }

    private boolean SAVE_THE_WAITING_QUEUE_TO_CACHE() throws IOException, UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION {
        File file = new File("WAITING.queue");
        if(file.exists()){
            file.delete();
        }
        // MODE_PRIVATE replaces the old contents. Each record is written as prefix, converter text
        // and a newline, the form FILL_THE_QUEUE reads back.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("WAITING.queue", Context.MODE_PRIVATE));
        for(Object object:WAITING_QUEUE){
            if(object instanceof PROGRESS_WEEK){
                outputStreamWriter.write("week"+TIMING_CONVERTER.SET_PROGRESS_WEEK_TO_MESSAGE((PROGRESS_WEEK)object)+"\n");
            }else if(object instanceof PROGRESS_DAY){
                outputStreamWriter.write("day"+TIMING_CONVERTER.SET_PROGRESS_DAY_TO_MESSAGE((PROGRESS_DAY)object)+"\n");
            }else if(object instanceof Float){
                outputStreamWriter.write("overall"+TIMING_CONVERTER.SET_OVERALL_TIME_TO_MESSAGE((Float) object)+"\n");
            }else {
                throw new UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION();
            }
        }
        outputStreamWriter.close();
        return true;
    }

    public int SIZE(){
        return WAITING_QUEUE.size();
    }

    public boolean IS_EMPTY(){
        return(WAITING_QUEUE.size()==0);
    }
}
