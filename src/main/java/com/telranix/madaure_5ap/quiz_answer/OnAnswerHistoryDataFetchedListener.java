/*
 * Callback receiving a loaded history with its lesson; the loader passes two nulls on failure.
 */
package com.telranix.madaure_5ap.quiz_answer;

import com.telranix.madaure_5ap.quizes.QUIZ_LESSON;

import java.io.IOException;

public interface OnAnswerHistoryDataFetchedListener {
    void onDataFetched(ANSWERS_HISTORY answersHistory, QUIZ_LESSON quizLesson) throws IOException;
}
