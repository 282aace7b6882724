/*
 * Serializable record of a quiz's title, objective, upload flag and list of answer attempts, read
 * back whole from a file and cast. The no-argument and two-string constructors start with an empty
 * list and uploaded false.
 */
package com.telranix.madaure_5ap.quiz_answer;

import java.io.Serializable;
import java.util.ArrayList;

public class ANSWERS_HISTORY implements Serializable {
    ArrayList<ANSWER_HOLDER> answers;
    boolean uploaded;
    String title,objective;
    public ANSWERS_HISTORY(String title
            , String objective) {
        this.title = title;
        this.objective = objective;
        this.answers = new ArrayList<>();
        this.uploaded = false;

    }
    /**
     * Keeps the given list itself, so later ADD_ANSWER_TO_HISTORY_RECORD calls add to the caller's
     * list; with a null list those calls throw.
     */
    public ANSWERS_HISTORY(String title, String objective, boolean uploaded, ArrayList<ANSWER_HOLDER> answers) {
        this.title = title;
        this.objective = objective;
        this.uploaded = uploaded;
        this.answers = answers;
    }

    public ANSWERS_HISTORY() {
        this.answers = new ArrayList<>();
        this.uploaded = false;
    }

    public void setAnswers(ArrayList<ANSWER_HOLDER> answers) {
        this.answers = answers;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded() {
        this.uploaded = true;
    }
    public void ADD_ANSWER_TO_HISTORY_RECORD(ANSWER_HOLDER answer_holder)
    {
        answers.add(answer_holder);
    }

    public ArrayList<ANSWER_HOLDER> getAnswers() {
        return answers;
    }
}
