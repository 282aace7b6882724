/*
 * Holds a String, a Drawable, two String options and an int, all set by the constructor and each
 * exposed through a matching getter and setter. Nothing is validated, so null text, a null
 * Drawable or any int is stored as given.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringsClass2 {
    String Question1;
    Drawable Question2;
    String oA;
    String oB;
    int ans;

    public StringsClass2(String question1, Drawable question2, String oA, String oB, int ans) {
        this.Question1 = question1;
        this.Question2 = question2;
        this.oA = oA;
        this.oB = oB;
        this.ans = ans;
    }

    public String getQuestion1() {
        return Question1;
    }
    public void setQuestion1(String question1) {
        Question1 = question1;
    }

    public Drawable getQuestion2() {
        return Question2;
    }
    public void setQuestion2(Drawable question2) {
        this.Question2 = question2;
    }

    public String getoA() {
        return oA;
    }
    public void setoA(String oA) {
        this.oA = oA;
    }

    public String getoB() {
        return oB;
    }
    public void setoB(String oB) {
        this.oB = oB;
    }

    public int getAns() {
        return ans;
    }
    /**
     * Only the parameter name differs from the field; the value goes straight into ans, with no
     * check against the two options.
     */
    public void setAns(int correctAnswerNumber) {
        this.ans = correctAnswerNumber;
    }
}
