/*
 * Checked exception for a subject key that matches no known subject.
 */
package com.telranix.madaure_5ap.quizes.stats;

public class MATTER_DO_NOT_EXIST_EXCEPTION extends Exception {
    public MATTER_DO_NOT_EXIST_EXCEPTION() {
        super("MATTER_DO_NOT_EXIST_EXCEPTION");
    }
}
