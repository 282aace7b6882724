/*
 * Callback that receives a loaded quiz lesson, or null on failure.
 */
package com.telranix.madaure_5ap.quizes;

import java.io.IOException;

public interface OnQuizDataFetchedListener {
    void onDataFetched(QUIZ_LESSON quizLesson) throws IOException;
}
