/*
 * Gives the current device time and always reports being synchronized.
 */
package com.telranix.madaure_5ap.timing;

import java.util.Date;

public class SYNCHRONIZATION {

    public static Date GET_DATE ()
    {
        return new Date();
    }

    public static boolean IS_SYNCHRONIZED ()
    {
        return true;
    }
}
