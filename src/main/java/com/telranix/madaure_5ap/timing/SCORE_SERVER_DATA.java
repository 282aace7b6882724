/*
 * Server host, port and school year constants used by timing sync.
 */
package com.telranix.madaure_5ap.timing;

public class SCORE_SERVER_DATA {

    public static final String IP_ADDRESS =  "203.0.113.10";
    public static final int PORT = 9020;
    public static final int SCHOOL_YEAR = 5;
}
