/*
 * Thrown by LOAD_SCORES_FILE when a scores file belongs to another device id.
 */
package com.telranix.madaure_5ap.Score;

public class USER_NOT_MATCH_EXCEPTION extends Exception{
    public USER_NOT_MATCH_EXCEPTION(){
        super("USER_NOT_MATCH_EXCEPTION");
    }
}
