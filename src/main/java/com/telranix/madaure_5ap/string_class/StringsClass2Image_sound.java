/*
 * Holds the same six values as StringsClass2Image plus four int sound resource ids, all taken once
 * by a ten-argument constructor. The six shared fields are package-private and have getters and
 * setters. The four ids are private and have getters only, so they cannot be changed from outside
 * after construction. The four ids are consecutive int parameters, so passing them in the wrong
 * order compiles without error but stores each under the wrong getter.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringsClass2Image_sound {
    String Question1;
    Drawable Question2;
    String oA;
    String oB;
    int ans;
    Drawable ansImage;
    /**
     * Each id is kept as a bare int, and nothing here checks whether it names an existing
     * resource.
     */
    private int questionSoundResourceId;
    private int optionASoundResourceId;

    private int optionBSoundResourceId;
    private int answerSoundResourceId;


    public StringsClass2Image_sound(String question1, Drawable question2, String oA, String oB, int ans, Drawable ansImage, int questionSoundResourceId, int optionASoundResourceId, int optionBSoundResourceId, int answerSoundResourceId) {
        Question1 = question1;
        Question2 = question2;
        this.oA = oA;
        this.oB = oB;
        this.ans = ans;
        this.ansImage = ansImage;
        this.questionSoundResourceId = questionSoundResourceId;
        this.optionASoundResourceId = optionASoundResourceId;

        this.optionBSoundResourceId = optionBSoundResourceId;
        this.answerSoundResourceId = answerSoundResourceId;
    }


    public int getQuestionSoundResourceId() {
        return questionSoundResourceId;
    }

    public int getOptionASoundResourceId() {
        return optionASoundResourceId;
    }



    /**
     * Like the other id getters, it only reads; a different sound needs a new object, because no
     * setter exists for any id.
     */
    public int getOptionBSoundResourceId() {
        return optionBSoundResourceId;
    }

    public int getAnswerSoundResourceId() {
        return answerSoundResourceId;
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

    public void setAns(int ans) {
        this.ans = ans;
    }

    public Drawable getAnsImage() {
        return ansImage;
    }

    public void setAnsImage(Drawable ansImage) {
        this.ansImage = ansImage;
    }
}
