/*
 * Serializable holder of a lesson title, objective, quiz holder and version, set at construction
 * and read through getters. Writing it out with Java serialization also requires its non-null quiz
 * holder and version to be serializable.
 */
package com.telranix.madaure_5ap.quizes;

import java.io.Serializable;

public class QUIZ_LESSON implements Serializable {
    /**
     * A fixed serialVersionUID keeps saved copies readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    String title;
    String objective;
    QUIZ_HOLDER quiz_holder;
    QUIZ_VERSION quiz_version;

    public QUIZ_LESSON(String title, String objective, QUIZ_HOLDER quiz_holder, QUIZ_VERSION quiz_version) {
        this.title = title;
        this.objective = objective;
        this.quiz_holder = quiz_holder;
        this.quiz_version = quiz_version;
    }

    public String getTitle() {
        return title;
    }

    public String getObjective() {
        return objective;
    }

    public QUIZ_HOLDER getQuiz_holder() {
        return quiz_holder;
    }

    public QUIZ_VERSION getQuiz_version() {
        return quiz_version;
    }
}
