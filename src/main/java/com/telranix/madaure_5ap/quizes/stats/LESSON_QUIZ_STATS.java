/*
 * Serializable record of a lesson's name and quiz count; get_coins_per_quiz sums the counts over
 * all lessons, and Construct_Coins_Map reads the lesson number from the name's fourth
 * '/'-separated part.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;

public class LESSON_QUIZ_STATS implements Serializable {

    private String lesson_name;
    private int quiz_number;

    public LESSON_QUIZ_STATS(){

    }

    public LESSON_QUIZ_STATS(String lesson_name) {
        this.lesson_name = lesson_name;
    }


    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }



    public int getQuiz_number() {
        return quiz_number;
    }

    public void setQuiz_number(int quiz_number) {
        this.quiz_number = quiz_number;
    }
}
