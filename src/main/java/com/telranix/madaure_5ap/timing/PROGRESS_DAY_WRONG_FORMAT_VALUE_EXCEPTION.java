/*
 * Checked exception whose message is always its own class name.
 */
package com.telranix.madaure_5ap.timing;

public class PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION extends Exception {

    public PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION() {

        super("PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION");
    }
}
