/*
 * Holds the seven values of StringsClass3Image plus five private int sound resource ids, named for
 * the prompt, each of the three options and the answer, all fixed by a twelve-argument
 * constructor. The seven shared fields are package-private with getters and setters. The ids have
 * getters only, so once the object is built they can only be read. The five ids are consecutive
 * int parameters, so swapping two compiles without error and stores each under the other's getter.
 */
package com.telranix.madaure_5ap.string_class;

import android.graphics.drawable.Drawable;

public class StringsClass3Image_sound {
    String Question1;
    Drawable Question2;
    String oA;
    String oB;
    String oC;
    int ans;
    Drawable ansImage;
    /**
     * Each id is stored as a bare int and is never checked here against existing resources.
     */
    private int questionSoundResourceId;
    private int optionASoundResourceId;

    private int optionBSoundResourceId;
    private int optionCSoundResourceId;
    private int answerSoundResourceId;


    public StringsClass3Image_sound(String question1, Drawable question2, String oA, String oB, String oC, int ans, Drawable ansImage, int questionSoundResourceId, int optionASoundResourceId, int optionBSoundResourceId, int optionCSoundResourceId, int answerSoundResourceId) {
        Question1 = question1;
        Question2 = question2;
        this.oA = oA;
        this.oB = oB;
        this.oC = oC;
        this.ans = ans;
        this.ansImage = ansImage;
        this.questionSoundResourceId = questionSoundResourceId;
        this.optionASoundResourceId = optionASoundResourceId;
        this.optionBSoundResourceId = optionBSoundResourceId;
        this.optionCSoundResourceId = optionCSoundResourceId;
        this.answerSoundResourceId = answerSoundResourceId;
    }


    /**
     * Paired by name with the four getters below; none of the five ids has a setter, so a
     * different sound needs a new object.
     */
    public int getQuestionSoundResourceId() {
        return questionSoundResourceId;
    }

    public int getOptionASoundResourceId() {
        return optionASoundResourceId;
    }



    public int getOptionBSoundResourceId() {
        return optionBSoundResourceId;
    }

    public int getOptionCSoundResourceId() {
        return optionCSoundResourceId;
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

    public String getoC() {
        return oC;
    }

    public void setoC(String oC) {
        this.oC = oC;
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
