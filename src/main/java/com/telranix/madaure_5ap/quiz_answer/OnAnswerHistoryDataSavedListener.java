/*
 * Callback for a finished save; it receives only a Void result.
 */
package com.telranix.madaure_5ap.quiz_answer;

public interface OnAnswerHistoryDataSavedListener {
    void Data_Saved(Void result);
}
