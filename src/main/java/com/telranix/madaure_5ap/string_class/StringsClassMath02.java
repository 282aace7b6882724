/*
 * Holds a String, a Drawable, two String options and an int, with a getter and a setter for each.
 * Its fields and methods match StringsClass2 one for one, yet the two are separate types and
 * cannot be used in place of each other.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringsClassMath02 {
    String Question1;
    Drawable Question2;
    String oA;
    String oB;
    int ans;

    public StringsClassMath02(String question1, Drawable question2, String oA, String oB, int ans) {
        Question1 = question1;
        Question2 = question2;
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
        Question2 = question2;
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
     * Overwrites ans with any int, with no check against the two options.
     */
    public void setAns(int ans) {
        this.ans = ans;
    }
}
