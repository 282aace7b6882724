/*
 * Serializable record of wrongly answered questions. It is nested by a subject key, then by two
 * integer keys, and each leaf holds a list of QUESTION_ANSWER_HOLDER.
 */
package com.telranix.madaure_5ap.quizes.stats;

import com.telranix.madaure_5ap.quiz_answer.QUESTION_ANSWER_HOLDER;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Correct_Wrong_Answers implements Serializable {
        private Map<String, Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>>> wrong_answers = new HashMap<>();

    /**
     * The seven subject keys are preset with empty inner maps, so getting one of these keys never
     * returns null; any other key does.
     */
    public Correct_Wrong_Answers() {
        wrong_answers.put("ARABIC", new HashMap<>());
        wrong_answers.put("MATH", new HashMap<>());
        wrong_answers.put("SCIENCE", new HashMap<>());
        wrong_answers.put("HISTORY", new HashMap<>());
        wrong_answers.put("GEO", new HashMap<>());
        wrong_answers.put("FRENCH", new HashMap<>());
        wrong_answers.put("ENGLISH", new HashMap<>());
    }

    /**
     * Returns the live map, so changes made by the caller change this object.
     */
    public Map<String, Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>>> getWrong_answers() {
        return wrong_answers;
    }

    /**
     * Replaces the whole map. The replacement has none of the preset subject keys unless the
     * caller adds them.
     */
    public void setWrong_answers(Map<String, Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>>> wrong_answers) {
        this.wrong_answers = wrong_answers;
    }
}
