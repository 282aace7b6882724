/*
 * Turns stored answer histories into per-lesson progress percentages. Init_Progress walks each
 * matter, section and lesson of a QUIZ_CONTENT and loads that lesson's ANSWERS_HISTORY from file.
 * It scores the best attempt from GET_MAX_CORRECT_ANSWERS against the lesson's quiz count.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.ANSWER_HOLDER;
import com.telranix.madaure_5ap.quizes.QUIZ_SETTINGS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Progress_Quiz {
    /**
     * Size of the largest correct-answer list over all attempts; 0 for an empty list.
     */
    public  static int GET_MAX_CORRECT_ANSWERS(ArrayList<ANSWER_HOLDER> all_answers)
    {
        int max = 0;
        for (ANSWER_HOLDER a : all_answers)
        {
           if (a.getCorrect_answers().size() > max)
           {
               max =a.getCorrect_answers().size();
           }
        }
        return max;
    }


    public static Map<String,Map<Integer,Map<Integer,Integer>>> Init_Progress(Context context, QUIZ_CONTENT quiz_content)
    {
        Map<String,Map<Integer,Map<Integer,Integer>>> progress = new HashMap<>();


        for (MATTERS_QUIZ_STATS m: quiz_content.matters)
        {

            // Second '/'-separated segment, so a name like QUIZ/MATH gives MATH, the key also used
            // for the answer-history path.
            String matter_title = m.getMatter_name().split("/")[1];
            progress.put(matter_title, new HashMap<>());

            for (SECTION_QUIZ_STATS s : m.getSections())
            {
                // Keeps every digit in the name, so Section 3 gives 3, but a name with two digit
                // runs concatenates them.
                int section_number = Integer.valueOf(s.getSection_name().replaceAll("\\D+",""));
                progress.get(matter_title).put(section_number,new HashMap<>());

                for (LESSON_QUIZ_STATS l :s.getLessons())
                {
                    int lesson_number = Integer.valueOf(l.getLesson_name().split("/")[3].replaceAll("\\D+",""));

                    ANSWERS_HISTORY answers_history = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter_title,section_number,lesson_number));
                    if (answers_history == null)
                    {
                        // A lesson with no saved history counts as 0 percent.
                        progress.get(matter_title).get(section_number).put(lesson_number,0);
                        continue;

                    }
                    // Best attempt over quiz count, scaled and truncated: 7 of 9 gives 77.7 and
                    // stores 77. A quiz count of 0 gives infinity, stored as Integer.MAX_VALUE, or
                    // NaN for 0/0, stored as 0.
                    float progress_value = ((float)GET_MAX_CORRECT_ANSWERS(answers_history.getAnswers())  / (float) (l.getQuiz_number())) * 100;

                    progress.get(matter_title).get(section_number).put(lesson_number, (int)progress_value);

                }


            }

        }
        return progress;
    }
}
