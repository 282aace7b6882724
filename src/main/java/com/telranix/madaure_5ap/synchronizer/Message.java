/*
 * Declares one static message builder that takes no arguments and reads no state.
 */
package com.telranix.madaure_5ap.synchronizer;

public class Message {

    public static String constructMessage(){
        return "";
    }

}
