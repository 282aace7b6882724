/*
 * Defines one shared string constant, FREE, whose value equals its name.
 */
package com.telranix.madaure_5ap.RANKING;

public class PROFILE_PICTURES_AVAILABILITY
{
    public static String FREE = "FREE";
}
