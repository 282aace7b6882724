/*
 * Checked exception with no fields; its message is always its class name.
 */
package com.telranix.madaure_5ap.timing;

public class WRONG_DAY_NAME_EXCEPTION extends Exception{

    public WRONG_DAY_NAME_EXCEPTION(){

        super("WRONG_DAY_NAME_EXCEPTION");


    }
}
