/*
 * Checked exception with no fields; its message is always its class name.
 */
package com.telranix.madaure_5ap.timing;

public class WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS  extends Exception {

    public WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS(){

        super("WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS");

    }
}
