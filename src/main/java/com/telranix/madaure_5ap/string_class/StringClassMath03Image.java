/*
 * Bundles a String, a Drawable, three more Drawables for the options and an int. The constructor
 * fills them all, and each can be read through a getter and replaced through a setter. The fields
 * have no access modifier, so classes in this package can also change them directly without going
 * through the setters.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringClassMath03Image {
    String Question1;
    Drawable Question2;
    Drawable oA;
    Drawable oB;
    Drawable oC;
    /**
     * Kept exactly as passed, with no range check against the three options.
     */
    int ans;

    public StringClassMath03Image(String question1, Drawable question2, Drawable oA, Drawable oB, Drawable oC, int ans) {
        Question1 = question1;
        Question2 = question2;
        this.oA = oA;
        this.oB = oB;
        this.oC = oC;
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
        Question2 = question2;
    }

    public Drawable getoA() {
        return oA;
    }

    public void setoA(Drawable oA) {
        this.oA = oA;
    }

    public Drawable getoB() {
        return oB;
    }

    public void setoB(Drawable oB) {
        this.oB = oB;
    }

    public Drawable getoC() {
        return oC;
    }

    public void setoC(Drawable oC) {
        this.oC = oC;
    }

    public int getAns() {
        return ans;
    }

    public void setAns(int ans) {
        this.ans = ans;
    }
}
