/*
 * Defines three string constants, two of which equal their own names.
 */
package com.telranix.madaure_5ap.RANKING;

public class PROFILE_PICTURE_STATES
{
    public static final String NOT_SYNCHRONIZED = "NOT_SYNCHRONIZED";
    public static final String UPDATED = "UPDATED";
    public static final String NON_DEFINED = "";
}
