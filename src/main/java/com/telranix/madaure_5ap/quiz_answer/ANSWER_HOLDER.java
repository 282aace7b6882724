/*
 * Records one quiz attempt: the quiz version, when it was taken, the total answering time and each
 * answered question, split into correct and wrong lists. The split lists are derived from answers
 * by sort_answers, which the full constructor runs. After adding answers, or after using the
 * one-argument constructor, call sort_answers again before reading them. getNote and Get_Sum
 * recount from answers on every call.
 */
package com.telranix.madaure_5ap.quiz_answer;

import com.telranix.madaure_5ap.quizes.QUIZ_VERSION;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class ANSWER_HOLDER implements Serializable {

    QUIZ_VERSION quiz_version;
    public int quiz_time;
    ArrayList<QUESTION_ANSWER_HOLDER> answers, correct_answers, wrong_answers;
    DateTime dateTime;

    public ArrayList<QUESTION_ANSWER_HOLDER> getCorrect_answers() {
        return correct_answers;
    }

    public void setCorrect_answers(ArrayList<QUESTION_ANSWER_HOLDER> correct_answers) {
        this.correct_answers = correct_answers;
    }

    public ArrayList<QUESTION_ANSWER_HOLDER> getWrong_answers() {
        return wrong_answers;
    }

    public void setWrong_answers(ArrayList<QUESTION_ANSWER_HOLDER> wrong_answers) {
        this.wrong_answers = wrong_answers;
    }

    /**
     * Starts an empty attempt with zero time; dateTime stays null until setDateTime is called.
     */
    public ANSWER_HOLDER(QUIZ_VERSION quiz_version){
        this.quiz_version = quiz_version;
        quiz_time = 0;
        answers = new ArrayList<>();
        correct_answers = new ArrayList<>();
        wrong_answers = new ArrayList<>();
    }

    public ANSWER_HOLDER(QUIZ_VERSION quiz_version, DateTime dateTime, int quiz_time, ArrayList<QUESTION_ANSWER_HOLDER> answers){
        this.quiz_version = quiz_version;
        this.dateTime = dateTime;
        this.quiz_time = quiz_time;
        this.answers = answers;
        this.correct_answers = new ArrayList<>();
        this.wrong_answers = new ArrayList<>();
        sort_answers();
    }

    /**
     * Rebuilds both lists from scratch, so repeated calls never duplicate entries.
     */
    public void sort_answers(){
        correct_answers = new ArrayList<>();
        wrong_answers = new ArrayList<>();
        for(QUESTION_ANSWER_HOLDER a : answers){
            if(a.Is_Correct())
                correct_answers.add(a);
            else wrong_answers.add(a);
        }
    }

    public QUIZ_VERSION getQuiz_version() {
        return quiz_version;
    }

    public void setQuiz_version(QUIZ_VERSION quiz_version) {
        this.quiz_version = quiz_version;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public ArrayList<QUESTION_ANSWER_HOLDER> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<QUESTION_ANSWER_HOLDER> answers) {
        this.answers = answers;
    }

    /**
     * Scores out of 10, rounded up to the next 0.025. For example, with 7 of 9 correct, 70 / 9 =
     * 7.777...; divided by 0.025 that is 311.1, ceil gives 312, and 312 × 0.025 gives 7.8.
     */
    public double getNote(){
        double note = 0;
        for(QUESTION_ANSWER_HOLDER question_answer : answers){
            if(question_answer.Is_Correct())
                note++;
        }

        return roundToNext((note * 10) / answers.size());

    }

    /**
     * Returns the correct count over the total as text, for example "7 / 9".
     */
    public String Get_Sum(){
        int sum = 0;
        for(QUESTION_ANSWER_HOLDER q_a : answers){
            if(q_a.Is_Correct())
                sum++;
        }
        return sum + " / " + answers.size();
    }

    /**
     * Adds one question's time to the attempt total, so quiz_time is the running sum.
     */
    public void update_quiz_time(int answer_time){
        quiz_time += answer_time;
    }

    // Rounds up to the next multiple of 0.025
    private double roundToNext(double value){
        return Math.ceil(value / 0.025) * 0.025;
    }

    /**
     * Drops from answers every entry that is the same object as one in wrong_answers.
     * QUESTION_ANSWER_HOLDER does not override equals, so matching is by identity. wrong_answers
     * must be current, so run sort_answers first.
     */
    public void remove_wrong_from_all_answers(){
        ArrayList<QUESTION_ANSWER_HOLDER> keepers = new ArrayList<>();
        boolean can_remove = false;
        for (QUESTION_ANSWER_HOLDER questionAnswerHolder : this.answers) {
            for (QUESTION_ANSWER_HOLDER answerHolder : wrong_answers) {
                if (answerHolder.equals(questionAnswerHolder)) {
                    can_remove = true;
                    break; // Exit the inner loop if a match is found
                }
            }
            if (!can_remove) {
                keepers.add(questionAnswerHolder);
            }
            can_remove = false; // Reset can_remove for the next iteration
        }
        answers = keepers;
    }
}
