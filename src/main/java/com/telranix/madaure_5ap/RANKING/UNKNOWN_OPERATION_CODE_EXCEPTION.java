/*
 * Checked exception whose message is just its own class name.
 */
package com.telranix.madaure_5ap.RANKING;

public class UNKNOWN_OPERATION_CODE_EXCEPTION extends Exception  {
    public UNKNOWN_OPERATION_CODE_EXCEPTION(){
        super("UNKNOWN_OPERATION_CODE_EXCEPTION");
    }
}
