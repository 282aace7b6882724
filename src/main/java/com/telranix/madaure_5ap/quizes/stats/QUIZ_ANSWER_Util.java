/*
 * Keeps the Correct_Wrong_Answers record in the correct.answers file and finds, from a lesson's
 * answer history, the questions still answered wrongly. GET_CORRECT_WRONG_ANSWERS writes a fresh
 * record when the file is missing or unreadable. GET_WRONG_ANSWERS filters wrong answers against
 * correct ones across all attempts and hands the rest to removeDuplicates.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.ANSWER_HOLDER;
import com.telranix.madaure_5ap.quiz_answer.QUESTION_ANSWER_HOLDER;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QUIZ_ANSWER_Util {

    private static final String correct_answers_filepath = "correct.answers";
    /**
     * A null read and any exception are treated alike: an empty record is written back before it
     * is returned, so the next read finds a file.
     */
    public static Correct_Wrong_Answers GET_CORRECT_WRONG_ANSWERS(Context context)
    {
        Correct_Wrong_Answers correct_wrong_answers = null;


        try
        {
            correct_wrong_answers = (Correct_Wrong_Answers) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context,correct_answers_filepath);
            if (correct_wrong_answers == null)
            {
                throw new Exception();
            }
        }
        catch (Exception e)
        {
            correct_wrong_answers = new Correct_Wrong_Answers();
            FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(correct_wrong_answers,context,correct_answers_filepath);
        }
        return correct_wrong_answers;
    }
    public static void SAVE_CORRECT_WRONG_ANSWERS(Correct_Wrong_Answers correct_wrong_answers,Context context)
    {
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(correct_wrong_answers,context,correct_answers_filepath);
    }

    /**
     * If q1 was wrong in attempt 1 and right in attempt 2 it is dropped; q2, wrong in both
     * attempts, passes the filter twice and is cut to one entry by removeDuplicates.
     */
    public static List<QUESTION_ANSWER_HOLDER> GET_WRONG_ANSWERS(Context context, ANSWERS_HISTORY answers, String matter, int section, int lesson)
    {




        List<QUESTION_ANSWER_HOLDER> wrong_answers = new ArrayList<>();



        for (ANSWER_HOLDER holder : answers.getAnswers())
        {
            wrong_answers.addAll(holder.getWrong_answers());
        }
        // drop wrong answers whose question was answered correctly in some attempt
        boolean contains = false;
        for (Iterator<QUESTION_ANSWER_HOLDER> it = wrong_answers.iterator(); it.hasNext();)
        {
            QUESTION_ANSWER_HOLDER wrong_answer = it.next();
            contains = false;
            for (ANSWER_HOLDER holder : answers.getAnswers()) {
                for (QUESTION_ANSWER_HOLDER correct_answer : holder.getCorrect_answers())
                {
                    if (wrong_answer.getQuestion().getId().equals(correct_answer.getQuestion().getId()))
                    {
                        it.remove();
                        contains = true;
                        break;

                    }else{
                        contains = false;
                    }
                }

                // Leaving the outer loop once this answer is removed means it.remove() runs at
                // most once per element; a second call would throw IllegalStateException.
                if (contains)
                {
                    break;
                }
            }

        }

        return removeDuplicates(wrong_answers);
    }

    /**
     * Keys by question id, so the last holder for each id wins; the returned order follows the
     * HashMap, not the input order.
     */
    public static List<QUESTION_ANSWER_HOLDER> removeDuplicates(List<QUESTION_ANSWER_HOLDER> wrong_answers) {


        Map<String,QUESTION_ANSWER_HOLDER> map = new HashMap<>();

        for (QUESTION_ANSWER_HOLDER a : wrong_answers)
        {
            map.put(a.getQuestion().getId(),a);
        }

        return new ArrayList<>(map.values());
    }


}
