/*
 * Thrown when the waiting queue is given a record type it cannot store.
 */
package com.telranix.madaure_5ap.timing;

public class UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION extends Exception {
    public UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION() {
        super("UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION");
    }
}
