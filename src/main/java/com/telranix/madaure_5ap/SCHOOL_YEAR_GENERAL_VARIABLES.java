/*
 * Exposes a reassignable static Joda DateTime holding the school year's start.
 */
package com.telranix.madaure_5ap;

import org.joda.time.DateTime;

public class SCHOOL_YEAR_GENERAL_VARIABLES {
    public static DateTime SCHOOL_YEAR_STARTING_DAY = new DateTime(2023, 9, 10, 0, 0, 0, 0);

}
