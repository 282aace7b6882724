/*
 * A checked exception whose message is its own class name.
 */
package com.telranix.madaure_5ap.timing;

public class EMPTY_TIMING_WAITING_QUEUE_EXCEPTION extends Exception{
    public EMPTY_TIMING_WAITING_QUEUE_EXCEPTION() {
        super("EMPTY_TIMING_WAITING_QUEUE_EXCEPTION");
    }

}
