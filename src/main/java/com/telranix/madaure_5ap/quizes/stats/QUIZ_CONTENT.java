/*
 * Serializable catalogue of quiz matters with an optional QUIZ_VERSION, which stays null until
 * set; a new instance always starts with the same seven matters.
 */
package com.telranix.madaure_5ap.quizes.stats;

import com.telranix.madaure_5ap.quizes.QUIZ_VERSION;

import java.io.Serializable;
import java.util.ArrayList;

public class QUIZ_CONTENT implements Serializable {
    private QUIZ_VERSION quiz_version;
    public ArrayList<MATTERS_QUIZ_STATS> matters = new ArrayList<>();

    public QUIZ_CONTENT()
    {
        // Names use the QUIZ/<MATTER> form that Progress_Quiz splits on '/'. A
        // MATTER_DO_NOT_EXIST_EXCEPTION is rethrown unchecked, so construction fails rather than
        // leaving a partial list.
        try {
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/ARABIC"));
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/MATH"));
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/SCIENCE"));
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/HISTORY"));
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/FRENCH"));
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/GEO"));
            matters.add(new MATTERS_QUIZ_STATS("QUIZ/ENGLISH"));
        } catch (MATTER_DO_NOT_EXIST_EXCEPTION e) {
            throw new RuntimeException(e);
        }
    }

    public QUIZ_VERSION getQuiz_version() {
        return quiz_version;
    }

    public void setQuiz_version(QUIZ_VERSION quiz_version) {
        this.quiz_version = quiz_version;
    }
}
