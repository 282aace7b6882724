/*
 * Constants for the five weekly objective tiers, rising by 15 minutes from BRONZE to DIAMOND.
 */
package com.telranix.madaure_5ap.timing;

/**
 * Weekly objectives in minutes.
 */
public class WEEKLY_OBJECTIVES {

    public static int BRONZE = 60;
    public static int SILVER = 75;
    public static int GOLD = 90;
    public static int PLATINUM = 105;
    public static int DIAMOND = 120;
}
