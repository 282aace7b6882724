package com.telranix.madaure_5ap.timing;

/**
 * A checked exception carrying its class name as the message.
 */
public class OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION extends Exception{
    public OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION() {
        super("OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION");
    }
}
