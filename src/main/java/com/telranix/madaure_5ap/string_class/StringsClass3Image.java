/*
 * Holds a String, a Drawable, three String options, an int and a second Drawable, ansImage, all
 * set by the constructor with a getter and setter for each. It matches StringsClass2Image apart
 * from the third option, oC. The fields have no access modifier, so classes in this package can
 * write them without the setters.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringsClass3Image {
    String Question1;
    Drawable Question2;
    String oA;
    String oB;
    String oC;
    int ans;
    Drawable ansImage;

    public StringsClass3Image(String question1, Drawable question2, String oA, String oB, String oC, int ans, Drawable ansImage) {
        this.Question1 = question1;
        this.Question2 = question2;
        this.oA = oA;
        this.oB = oB;
        this.oC = oC;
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

    public String getoC() {
        return oC;
    }
    public void setoC(String oC) {
        this.oC = oC;
    }

    public int getAns() {
        return ans;
    }
    /**
     * Stores the int unchanged; no check keeps it within the three options oA, oB and oC.
     */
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
