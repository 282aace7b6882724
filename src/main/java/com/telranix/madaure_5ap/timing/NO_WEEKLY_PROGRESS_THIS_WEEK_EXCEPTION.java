package com.telranix.madaure_5ap.timing;

/**
 * A checked exception carrying its class name as the message.
 */
public class NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION extends Exception{
    public NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION() {
        super("NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION");
    }
}
