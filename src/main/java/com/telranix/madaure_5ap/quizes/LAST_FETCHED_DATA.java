/*
 * Holds a single package-private quiz version string and has no behaviour.
 */
package com.telranix.madaure_5ap.quizes;

public class LAST_FETCHED_DATA {

    String quiz_version;
}
