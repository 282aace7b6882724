/*
 * Maps each school subject to a fixed integer code from 680 to 686, kept private to this class.
 */
package com.telranix.madaure_5ap.Score;

public class COURSES {
    private static final int GEO = 683;
    private static final int HISTORY = 684;
    private static final int FRENCH = 685;
    private static final int ENGLISH = 686;
    private static final int MATH = 681;
    private static final int TECH = 682;
    private static final int ARABIC = 680;

}
