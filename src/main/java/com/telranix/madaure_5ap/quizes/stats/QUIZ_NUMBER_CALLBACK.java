/*
 * Single-method listener that receives an integer count.
 */
package com.telranix.madaure_5ap.quizes.stats;

public interface QUIZ_NUMBER_CALLBACK {

    void QUIZ_NUMBER_DATA_FETCHED(int count);
}
