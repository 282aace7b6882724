/*
 * Serializable wrapper around an ordered list of QUESTION_HOLDER objects. The no-argument
 * constructor starts with an empty list, while the other stores the given list as is, so a null
 * argument stays null.
 */
package com.telranix.madaure_5ap.quizes;

import java.io.Serializable;
import java.util.ArrayList;

public class QUIZ_HOLDER implements Serializable {
     ArrayList<QUESTION_HOLDER> question_holders ;

    public ArrayList<QUESTION_HOLDER> getQuestion_holders() {
        return question_holders;
    }

    public void setQuestion_holders(ArrayList<QUESTION_HOLDER> question_holders) {
        this.question_holders = question_holders;
    }
    public QUIZ_HOLDER(ArrayList<QUESTION_HOLDER> question_holders){
        this.question_holders = question_holders;
    }
    public QUIZ_HOLDER(){
        this.question_holders = new ArrayList<>();
    }
}
