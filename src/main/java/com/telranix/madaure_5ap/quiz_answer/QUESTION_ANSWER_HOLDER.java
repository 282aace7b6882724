/*
 * Pairs a question with the option index the user chose and the time spent on it. Correctness and
 * both option texts are derived from the question rather than stored.
 */
package com.telranix.madaure_5ap.quiz_answer;

import com.telranix.madaure_5ap.quizes.QUESTION_HOLDER;

import java.io.Serializable;

public class QUESTION_ANSWER_HOLDER implements Serializable {

    QUESTION_HOLDER question;
    int selected_answer, answer_time;

    public QUESTION_ANSWER_HOLDER(){
    }

    public QUESTION_ANSWER_HOLDER(QUESTION_HOLDER question, int selected_answer){
        this.question = question;
        this.selected_answer = selected_answer;
    }

    public int getSelected_answer() {
        return selected_answer;
    }

    public int getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(int answer_time) {
        this.answer_time = answer_time;
    }

    public void update_answer_time(int time_to_add){
        answer_time += time_to_add;
    }

    public void setSelected_answer(int selected_answer) {
        this.selected_answer = selected_answer;
    }

    public QUESTION_HOLDER getQuestion() {
        return question;
    }

    public void setQuestion(QUESTION_HOLDER question) {
        this.question = question;
    }

    /**
     * Compares indexes, so a selected index that matches no option counts as wrong.
     */
    public boolean Is_Correct(){
        return question.getCorrect_answer_index() == selected_answer;
    }

    /**
     * Any failure of the lookup, such as an out-of-range index, returns a fixed Arabic message
     * instead of an option text.
     */
    public String Get_Selected_Option(){
        try{
            return question.getOptions().get(selected_answer);
        }catch(Exception e){
            return "لم تجب عن هذا السؤال!";
        }
    }

    public String Get_Correct_Answer(){
        return question.getOptions().get(question.getCorrect_answer_index());
    }
}
