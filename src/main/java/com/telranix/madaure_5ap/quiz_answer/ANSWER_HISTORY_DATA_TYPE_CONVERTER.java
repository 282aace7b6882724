/*
 * Converts answer history to and from the nested maps stored in Firestore. The top map holds a
 * HISTORY list with one map per quiz attempt. Each attempt holds its ANSWERS list, a DATE_TIME
 * timestamp, the QUIZ_VERSION number and the ANSWERING_TIME total, and each answer holds
 * QUESTION_ID, SELECTED_INDEX, ANSWER_TIME and IS_CORRECT. Reading back needs the loaded lesson,
 * because answers store only question ids and are matched to that lesson's question objects.
 */
package com.telranix.madaure_5ap.quiz_answer;

import com.telranix.madaure_5ap.quizes.QUESTION_HOLDER;
import com.telranix.madaure_5ap.quizes.QUIZ_LESSON;
import com.telranix.madaure_5ap.quizes.QUIZ_VERSION;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class ANSWER_HISTORY_DATA_TYPE_CONVERTER {


    public static Map<String, Object> CONVERT_ANSWER_HISTORY_TO_MAP_OBJECT(ANSWERS_HISTORY answers_history){
        Map<String, Object> data = new HashMap<>();
        ArrayList<Map<String, Object>> answers_maps = new ArrayList<>();
        for(ANSWER_HOLDER a_h : answers_history.answers){
            answers_maps.add(CONVERT_ANSWER_HOLDER_TO_MAP_OBJECT(a_h));
        }
        data.put("HISTORY", answers_maps);
        return data;
    }

    /**
     * Marks the rebuilt history as uploaded, since its content came from the stored document.
     */
    public static ANSWERS_HISTORY GET_ANSWER_HISTORY_FROM_MAP_OBJECT(Map<String, Object> data, QUIZ_LESSON quiz_lesson){
        ANSWERS_HISTORY answersHistory = new ANSWERS_HISTORY(quiz_lesson.getTitle(), quiz_lesson.getObjective());
        // The document must contain a HISTORY list, in the layout written by
        // CONVERT_ANSWER_HISTORY_TO_MAP_OBJECT.
        ArrayList<Map<String, Object>> data_maps = (ArrayList<Map<String, Object>>) data.get("HISTORY");
        for(Map<String, Object> map : data_maps){
            answersHistory.answers.add(GET_ANSWER_HOLDER_FROM_MAP(map, quiz_lesson.getQuiz_holder().getQuestion_holders()));
        }
        answersHistory.uploaded = true;
        return answersHistory;
    }

    private static Map<String, Object> CONVERT_ANSWER_HOLDER_TO_MAP_OBJECT(ANSWER_HOLDER answer_holder){
        Map<String, Object> answer_maps = new HashMap<>();
        ArrayList<Map<String, Object>> maps = new ArrayList<>();
        for(QUESTION_ANSWER_HOLDER q_h : answer_holder.getAnswers()){
            maps.add(CONVERT_QUESTION_ANSWER_HOLDER_TO_MAP_OBJECT(q_h));
        }
        answer_maps.put("ANSWERS", maps);
        // getDateTime() must be non-null here. The one-argument ANSWER_HOLDER constructor leaves
        // it unset, so the date has to be set before saving.
        answer_maps.put("DATE_TIME", new Timestamp((answer_holder.getDateTime().toDate())));
        answer_maps.put("QUIZ_VERSION", answer_holder.quiz_version.getVersion_number());
        answer_maps.put("ANSWERING_TIME", answer_holder.quiz_time);
        return answer_maps;
    }

    private static ANSWER_HOLDER GET_ANSWER_HOLDER_FROM_MAP(Map<String, Object> map, ArrayList<QUESTION_HOLDER> questions){
        ArrayList<Map<String, Object>> map_answers = (ArrayList<Map<String, Object>>) map.get("ANSWERS");
        ArrayList<QUESTION_ANSWER_HOLDER> answers = new ArrayList<>();
        for(Map<String, Object> a_m : map_answers){
            answers.add(GET_QUESTION_ANSWER_HOLDER_FROM_MAP(a_m, questions));
        }
        Timestamp time_stamp = (Timestamp) map.get("DATE_TIME");
        DateTime dateTime = new DateTime(time_stamp.toDate());
        // Firestore returns stored integers as Long, so values are read through Number and
        // narrowed to int.
        int version_number = ((Number) map.get("QUIZ_VERSION")).intValue();
        int quiz_time = ((Number) map.get("ANSWERING_TIME")).intValue();
        // The version object is rebuilt from the stored number alone: its text form, the number
        // itself and the attempt timestamp.
        QUIZ_VERSION quiz_version = new QUIZ_VERSION(String.valueOf(version_number), version_number, time_stamp);
        return new ANSWER_HOLDER(quiz_version, dateTime, quiz_time, answers);
    }

    private static Map<String, Object> CONVERT_QUESTION_ANSWER_HOLDER_TO_MAP_OBJECT(QUESTION_ANSWER_HOLDER question_answer_holder){
        Map<String, Object>  maps = new HashMap<>();
        maps.put("QUESTION_ID", question_answer_holder.getQuestion().getId());
        maps.put("SELECTED_INDEX", question_answer_holder.getSelected_answer());
        maps.put("ANSWER_TIME", question_answer_holder.getAnswer_time());
        // IS_CORRECT is written but never read back; on load, correctness is recomputed from the
        // matched question and the selected index.
        maps.put("IS_CORRECT", question_answer_holder.Is_Correct());
        return maps;
    }

    private static QUESTION_ANSWER_HOLDER GET_QUESTION_ANSWER_HOLDER_FROM_MAP(Map<String, Object> map,ArrayList<QUESTION_HOLDER> questions){
        String question_id = (String) map.get("QUESTION_ID");
        int selected_answer = ((Number) map.get("SELECTED_INDEX")).intValue();
        int answer_time = ((Number) map.get("ANSWER_TIME")).intValue();
        QUESTION_ANSWER_HOLDER question_answer_holder = null;
        // Linear scan over the lesson's questions. If no id matches, the result stays null and a
        // null entry is added to the attempt; if ids repeat, the last match wins.
        for(QUESTION_HOLDER q_h : questions){
            if(q_h.getId().equals(question_id)){
                question_answer_holder = new QUESTION_ANSWER_HOLDER(q_h, selected_answer);
                question_answer_holder.setAnswer_time(answer_time);
            }
        }

        return question_answer_holder;
    }



}
