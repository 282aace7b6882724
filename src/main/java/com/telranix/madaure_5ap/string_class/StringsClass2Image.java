/*
 * Carries the same String, Drawable, two String options and int as StringsClass2, plus a second
 * Drawable, ansImage. The constructor sets all six, and each has a getter and a setter. The fields
 * are package-private, so code in the same package can bypass the setters.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringsClass2Image {
    String Question1;
    Drawable Question2;
    String oA;
    String oB;
    int ans;
    /**
     * Holds the caller's own Drawable reference, not a copy, so any later change to that object
     * also shows here.
     */
    Drawable ansImage;

    public StringsClass2Image(String question1, Drawable question2, String oA, String oB, int ans, Drawable ansImage) {
        this.Question1 = question1;
        this.Question2 = question2;
        this.oA = oA;
        this.oB = oB;
        this.ans = ans;
        this.ansImage = ansImage;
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
    public void setAns(int correctAnswerNumber) {
        this.ans = correctAnswerNumber;
    }

    public Drawable getAnsImage() {
        return ansImage;
    }
    public void setAnsImage(Drawable ansImage) {
        this.ansImage = ansImage;
    }
}
