/*
 * Checked exception whose message is always its own class name.
 */
package com.telranix.madaure_5ap;

public class UNKNOWN_OPERATION_CODE_EXCEPTION extends Exception{

    public UNKNOWN_OPERATION_CODE_EXCEPTION() {
        super("UNKNOWN_OPERATION_CODE_EXCEPTION");
    }

}
