/*
 * Converts answer histories, corrected answers, nested float tables, coin and experience totals,
 * daily tasks, daily check-in days and check-in texts to org.json trees and back. Writers walk the
 * nested maps or lists depth-first and build a matching tree of JSONObject and JSONArray. They
 * reuse small per-object builders for quiz versions, questions and answers, and readers undo each
 * tree with the matching parsers. Every nested map here has a string first key and integer second
 * and third keys, and the integers travel as decimal strings. The task reader also saves the
 * parsed tracker through Track_Daily_Tasks, so it changes stored state as well as returning data.
 */
package com.telranix.madaure_5ap.synchronizer;

import android.content.Context;

import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.ANSWER_HOLDER;
import com.telranix.madaure_5ap.quiz_answer.QUESTION_ANSWER_HOLDER;
import com.telranix.madaure_5ap.quizes.QUESTION_HOLDER;
import com.telranix.madaure_5ap.quizes.QUIZ_VERSION;
import com.telranix.madaure_5ap.quizes.stats.Check_In;
import com.telranix.madaure_5ap.quizes.stats.Correct_Wrong_Answers;
import com.telranix.madaure_5ap.quizes.stats.EXPERIENCE_TASK;
import com.telranix.madaure_5ap.quizes.stats.PRECISION_TASK;
import com.telranix.madaure_5ap.quizes.stats.SOLVE_QUIZZES_TASK;
import com.telranix.madaure_5ap.quizes.stats.TASK;
import com.telranix.madaure_5ap.quizes.stats.TASK_TYPES;
import com.telranix.madaure_5ap.quizes.stats.TWENTY_FOUR_HOUR_TASK;
import com.telranix.madaure_5ap.quizes.stats.Track_Daily_Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and there are no fields, so the converters keep no state and can be
 * called in any order; every one declares JSONException.
 */
public class JsonConverters {

    // <editor-fold desc="Getters">
    public static JSONObject getJsonHistory(Map<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> answers_history_map) throws JSONException {
        // Builds a three-level object: the first key as given, then the second and third integer
        // keys turned into strings by String.valueOf, so an entry ("x", 3, 12) lands at
        // json["x"]["3"]["12"]; getAnswerHistory reads this shape back.
        JSONObject jsonObject = new JSONObject();
        // These holders are reassigned for each outer entry, so every key gets a fresh object
        // instead of sharing one.
        JSONObject matter_json ;
        JSONObject section_json ;
        for(Map.Entry<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> matter : answers_history_map.entrySet()){
            matter_json = new JSONObject();
            for(Map.Entry<Integer, Map<Integer, ANSWERS_HISTORY>> section : matter.getValue().entrySet()) {
                section_json = new JSONObject();
                for (Map.Entry<Integer, ANSWERS_HISTORY> lesson : section.getValue().entrySet()) {
                    // Each third-level value becomes a JSON array of answer-holder objects; an
                    // empty history gives [] rather than dropping the key.
                    section_json.put(String.valueOf(lesson.getKey()), getJsonAnswerHistory(lesson.getValue()));
                }
                matter_json.put(String.valueOf(section.getKey()), section_json);
            }
            jsonObject.put(matter.getKey(), matter_json);
        }
        return jsonObject;
    }

    public static JSONObject getFloatMap(Map<String, Map<Integer, Map<Integer, Float>>> data) throws JSONException {
        // Same three-level layout as getJsonHistory but with a bare float at each leaf;
        // getFloatsMap reverses it, and this pair is how the daily-task tracker round-trips.
        JSONObject jsonObject = new JSONObject();
        JSONObject matter_json ;
        JSONObject section_json ;
        for(Map.Entry<String, Map<Integer, Map<Integer, Float>>> matter : data.entrySet()){
            matter_json = new JSONObject();
            for(Map.Entry<Integer, Map<Integer, Float>> section : matter.getValue().entrySet()) {
                section_json = new JSONObject();
                for (Map.Entry<Integer, Float> lesson : section.getValue().entrySet()) {
                    // The boxed Float is stored as a JSON number and comes back through getDouble
                    // and a float cast in getFloatsMap.
                    section_json.put(String.valueOf(lesson.getKey()), lesson.getValue());
                }
                matter_json.put(String.valueOf(section.getKey()), section_json);
            }
            jsonObject.put(matter.getKey(), matter_json);
        }
        return jsonObject;
    }

    public static JSONObject getJsonCorrectedAnswers(Correct_Wrong_Answers correct_wrong_answers) throws JSONException {
        // Reads only the map returned by getWrong_answers and writes it in the same three-level
        // layout, with a JSON array of question-answer objects at each leaf.
        JSONObject jsonObject = new JSONObject();
        JSONObject matter_json ;
        JSONObject section_json ;
        JSONArray answers_arr ;
        for(Map.Entry<String, Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>>> matter : correct_wrong_answers.getWrong_answers().entrySet()){
            matter_json = new JSONObject();
            for(Map.Entry<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>> section : matter.getValue().entrySet()) {
                section_json = new JSONObject();
                for (Map.Entry<Integer, List<QUESTION_ANSWER_HOLDER>> lesson : section.getValue().entrySet()) {
                    answers_arr = new JSONArray();
                    for(QUESTION_ANSWER_HOLDER questionAnswerHolder : lesson.getValue()){
                        answers_arr.put(getJsonQuestionAnswerHolder(questionAnswerHolder));
                    }
                    section_json.put(String.valueOf(lesson.getKey()), answers_arr);
                }
                matter_json.put(String.valueOf(section.getKey()), section_json);
            }
            jsonObject.put(matter.getKey(), matter_json);
        }
        // The tree is wrapped under "correctedAnswers", while getCorrectedAnswersMap iterates
        // top-level keys directly, so a reader must take the inner object out first.
        return new JSONObject().put("correctedAnswers", jsonObject);
    }

    public static JSONObject getGainedCoinsJson(float gained) throws JSONException {
        // The float widens to double here, so 0.1f is written as 0.10000000149011612 and
        // getGainedCoins narrows it back to 0.1f; org.json throws JSONException for NaN or
        // infinite input. The other three single-value wrappers work the same way under their own
        // key.
        return new JSONObject().put("gainedCoins", gained);
    }

    public static JSONObject getChallengesCoinsJson(float challenges) throws JSONException {
        // Pairs with getChallengesCoins, which reads the same "challengesCoins" key.
        return new JSONObject().put("challengesCoins", challenges);
    }

    public static JSONObject getSpentCoinsJson(float spent) throws JSONException {
        return new JSONObject().put("spentCoins", spent);
    }

    public static JSONObject getExpPointsJson(float points) throws JSONException {
        return new JSONObject().put("expPoints", points);
    }

    public static JSONArray getJsonAnswerHistory(ANSWERS_HISTORY answers_history) throws JSONException {
        // Keeps the order of getAnswers() in the array, so getAnswerHistory rebuilds the list in
        // the same order.
        JSONArray jsonArray = new JSONArray();
        for(ANSWER_HOLDER answer_holder : answers_history.getAnswers()){
            jsonArray.put(getJsonAnswerHolder(answer_holder));
        }
        return jsonArray;
    }

    public static JSONObject getJsonAnswerHolder(ANSWER_HOLDER answer_holder) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // The quiz version is nested as an object and the timestamp is written as text by
        // MessageUtil.formatDateTime; this object uses "date_time" while the quiz-version object
        // uses "time_date", and getAnswerHolder and getQuizVersion read exactly these spellings.
        jsonObject.put("quiz_version", getJsonQuizVersion(answer_holder.getQuiz_version()));
        jsonObject.put("date_time", MessageUtil.formatDateTime(answer_holder.getDateTime()));
        for(QUESTION_ANSWER_HOLDER holder : answer_holder.getAnswers()){
            jsonArray.put(getJsonQuestionAnswerHolder(holder));
        }
        jsonObject.put("answers", jsonArray);
        return jsonObject;
    }

    public static JSONObject getJsonQuizVersion(QUIZ_VERSION quiz_version) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("version_name", quiz_version.getVersion_name());
        jsonObject.put("version_number", quiz_version.getVersion_number());
        jsonObject.put("time_date", MessageUtil.formatDateTime(quiz_version.getTime_date()));
        return jsonObject;
    }

    public static JSONObject getJsonQuestionAnswerHolder(QUESTION_ANSWER_HOLDER question_answer_holder) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // getQuestionAnswerHolder reads all three of these keys back and requires each of them, so
        // none may be left out.
        jsonObject.put("answer_time", question_answer_holder.getAnswer_time());
        jsonObject.put("selected_answer", question_answer_holder.getSelected_answer());
        jsonObject.put("question", getJsonQuestion(question_answer_holder.getQuestion()));
        return jsonObject;
    }

    public static JSONObject getJsonQuestion(QUESTION_HOLDER question) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The question is reduced to its id and correct answer index; getQuestion rebuilds a
        // QUESTION_HOLDER from just these two values.
        jsonObject.put("id", question.getId());
        jsonObject.put("correct_answer_index", question.getCorrect_answer_index());
        return jsonObject;
    }
    // </editor-fold>

    // <editor-fold desc="Setters">
    public static float getGainedCoins(JSONObject jsonObject) throws JSONException {
        // getDouble throws JSONException when the key is missing or not numeric. The float cast
        // narrows the value, so a stored number too large for float becomes infinity.
        return (float)jsonObject.getDouble("gainedCoins");
    }

    public static float getChallengesCoins(JSONObject jsonObject) throws JSONException {
        return (float)jsonObject.getDouble("challengesCoins");
    }

    public static float getSpentCoins(JSONObject jsonObject) throws JSONException {
        return (float)jsonObject.getDouble("spentCoins");
    }

    public static float getExpPoints(JSONObject jsonObject) throws JSONException {
        return (float)jsonObject.getDouble("expPoints");
    }

    public static Map<String, Map<Integer, Map<Integer, Float>>> getFloatsMap(JSONObject jsonObject) throws JSONException {
        // Reverses getFloatMap by walking each level with keys(). Integer.valueOf turns the second
        // and third keys back into integers and throws an unchecked NumberFormatException, not
        // JSONException, for a non-numeric key such as "a".
        Map<String, Map<Integer, Map<Integer, Float>>> map = new HashMap<>();
        Iterator<String> keys0 = jsonObject.keys();
        while(keys0.hasNext()){
            String key0 = keys0.next();
            JSONObject json0 = jsonObject.getJSONObject(key0);
            Map<Integer, Map<Integer, Float>> difficulties_info = new HashMap<>();
            Iterator<String> keys1 = json0.keys();
            while(keys1.hasNext()){
                String key1 = keys1.next();
                Integer difficulty_num = Integer.valueOf(key1);
                JSONObject json1 = json0.getJSONObject(key1);
                Map<Integer, Float> mods_info = new HashMap<>();
                Iterator<String> keys2 = json1.keys();
                while(keys2.hasNext()){
                    String key2 = keys2.next();
                    Integer mod_num = Integer.valueOf(key2);
                    // Read as double and narrowed to float, matching the Float leaves written by
                    // getFloatMap.
                    float value = (float)json1.getDouble(key2);
                    mods_info.put(mod_num, value);
                }
                // HashMap is used at every level, so the key order of the JSON is not kept.
                difficulties_info.put(difficulty_num, mods_info);
            }
            map.put(key0, difficulties_info);
        }
        return map;
    }

    public static Map<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> getAnswerHistory(JSONObject jsonObject) throws JSONException {
        // Reverses getJsonHistory: each leaf array becomes a new ANSWERS_HISTORY whose list is
        // filled in array order, and an empty array yields a history with an empty list.
        Map<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> map = new HashMap<>();
        Iterator<String> keys0 = jsonObject.keys();
        while(keys0.hasNext()){
            String key0 = keys0.next();
            JSONObject json0 = jsonObject.getJSONObject(key0);
            Map<Integer, Map<Integer, ANSWERS_HISTORY>> difficulties_info = new HashMap<>();
            Iterator<String> keys1 = json0.keys();
            while(keys1.hasNext()){
                String key1 = keys1.next();
                Integer difficulty_num = Integer.valueOf(key1);
                JSONObject json1 = json0.getJSONObject(key1);
                Map<Integer, ANSWERS_HISTORY> mods_info = new HashMap<>();
                Iterator<String> keys2 = json1.keys();
                while(keys2.hasNext()){
                    // Created inside the loop so each third-level key gets its own history and
                    // list; creating them once outside would make every key share the same
                    // objects.
                    ANSWERS_HISTORY answers_history = new ANSWERS_HISTORY();
                    ArrayList<ANSWER_HOLDER> answer_holders_arr = new ArrayList<>();
                    String key2 = keys2.next();
                    Integer mod_num = Integer.valueOf(key2);
                    JSONArray history_arr = json1.getJSONArray(key2);
                    for(int i = 0 ; i < history_arr.length() ; i++){
                        ANSWER_HOLDER answer_holder = getAnswerHolder(history_arr.getJSONObject(i));
                        answer_holders_arr.add(answer_holder);
                    }
                    answers_history.setAnswers(answer_holders_arr);
                    mods_info.put(mod_num, answers_history);
                }
                difficulties_info.put(difficulty_num, mods_info);
            }
            map.put(key0, difficulties_info);
        }
        return map;
    }

    public static Map<String, Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>>> getCorrectedAnswersMap(JSONObject jsonObject) throws JSONException {
        // Expects the inner object taken from under "correctedAnswers". Given the wrapper, the
        // second-level keys would be the first-level strings, and Integer.valueOf would throw
        // unless they happen to be numeric.
        Map<String, Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>>> map = new HashMap<>();
        Iterator<String> keys0 = jsonObject.keys();
        while(keys0.hasNext()){
            String key0 = keys0.next();
            JSONObject json0 = jsonObject.getJSONObject(key0);
            Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>> difficulties_info = new HashMap<>();
            Iterator<String> keys1 = json0.keys();
            while(keys1.hasNext()){
                String key1 = keys1.next();
                Integer difficulty_num = Integer.valueOf(key1);
                JSONObject json1 = json0.getJSONObject(key1);
                Map<Integer, List<QUESTION_ANSWER_HOLDER>> mods_info = new HashMap<>();
                Iterator<String> keys2 = json1.keys();
                while(keys2.hasNext()){
                    // A new list for each key, for the same reason as the histories above.
                    List<QUESTION_ANSWER_HOLDER> questionAnswerHolders = new ArrayList<>();
                    String key2 = keys2.next();
                    Integer mod_num = Integer.valueOf(key2);
                    JSONArray json2 = json1.getJSONArray(key2);
                    for(int i = 0 ; i < json2.length() ; i++){
                        QUESTION_ANSWER_HOLDER answer_holder = getQuestionAnswerHolder(json2.getJSONObject(i));
                        questionAnswerHolders.add(answer_holder);
                    }
                    mods_info.put(mod_num, questionAnswerHolders);
                }
                difficulties_info.put(difficulty_num, mods_info);
            }
            map.put(key0, difficulties_info);
        }
        return map;
    }

    public static QUIZ_VERSION getQuizVersion(JSONObject quiz_version_json) throws JSONException {
        // Reads the three keys written by getJsonQuizVersion; the timestamp key is "time_date",
        // and its string goes back through the String overload of MessageUtil.formatDateTime.
        QUIZ_VERSION quiz_version = new QUIZ_VERSION();
        int version_number = quiz_version_json.getInt("version_number");
        quiz_version.setVersion_number(version_number);
        String version_name = quiz_version_json.getString("version_name");
        quiz_version.setVersion_name(version_name);
        String date_time = quiz_version_json.getString("time_date");
        quiz_version.setTime_date(MessageUtil.formatDateTime(date_time));
        return quiz_version;
    }

    public static QUESTION_HOLDER getQuestion(JSONObject question_json) throws JSONException {
        // Both keys are required; a missing one throws JSONException before the holder is built.
        String id = question_json.getString("id");
        int correct_answer_index = question_json.getInt("correct_answer_index");
        QUESTION_HOLDER question_holder = new QUESTION_HOLDER(id);
        question_holder.setCorrect_answer_index(correct_answer_index);
        return question_holder;
    }

    public static QUESTION_ANSWER_HOLDER getQuestionAnswerHolder(JSONObject question_answer_json) throws JSONException {
        // Parses the nested question first, then the two int fields; getInt turns any stored
        // number into an int by truncation, so 1500 reads back as 1500 but 2.9 would read back as
        // 2.
        QUESTION_ANSWER_HOLDER holder = new QUESTION_ANSWER_HOLDER();
        holder.setQuestion(getQuestion(question_answer_json.getJSONObject("question")));
        holder.setAnswer_time(question_answer_json.getInt("answer_time"));
        holder.setSelected_answer(question_answer_json.getInt("selected_answer"));
        return holder;
    }

    public static ANSWER_HOLDER getAnswerHolder(JSONObject answer_holder_json) throws JSONException {
        // The version is parsed first because the ANSWER_HOLDER constructor takes it.
        QUIZ_VERSION quizVersion = getQuizVersion(answer_holder_json.getJSONObject("quiz_version"));
        ANSWER_HOLDER holder = new ANSWER_HOLDER(quizVersion);
        holder.setQuiz_version(quizVersion);
        String date_time = answer_holder_json.getString("date_time");
        // This key is "date_time", not the "time_date" used inside the quiz version.
        holder.setDateTime(MessageUtil.formatDateTime(date_time));
        ArrayList<QUESTION_ANSWER_HOLDER> holders_arr = new ArrayList<>();
        // Answers are rebuilt in array order, which matches the order written by
        // getJsonAnswerHolder.
        JSONArray answers_json = answer_holder_json.getJSONArray("answers");
        for(int i = 0 ; i < answers_json.length() ; i++){
            QUESTION_ANSWER_HOLDER answer_holder = getQuestionAnswerHolder(answers_json.getJSONObject(i));
            holders_arr.add(answer_holder);
        }
        holder.setAnswers(holders_arr);
        return holder;
    }
    // </editor-fold>

    // <editor-fold desc="Daily Tasks">

    public static JSONObject getTaskJson(Queue<TASK> tasks_queue, Context context) throws JSONException {
        // Output shape is {"tracker": {...}, "tasks": [...]}; each task object carries name,
        // description, coinsPrize and expPrize, plus a goal for the three subtypes tested below.
        JSONObject json = new JSONObject();
        JSONArray tasks_arr = new JSONArray();
        // Only the first task that is a SOLVE_QUIZZES_TASK, EXPERIENCE_TASK or PRECISION_TASK
        // supplies the tracker, and trackers of later tasks are not read. If none match, "tracker"
        // is absent and getTask falls back to an empty map.
        boolean tracker_added = false;
        // The for-each uses the queue's iterator without polling, so the caller's queue is left as
        // it was.
        for (TASK task : tasks_queue){

            JSONObject task_json = new JSONObject();
            task_json.put("name", task.getName());
            task_json.put("description", task.getDescription());
            task_json.put("coinsPrize", task.getCoins_prize());
            task_json.put("expPrize", task.getExp_prize());

            // Subtypes are tested in this order. A task matching none still gets the four common
            // fields but no "goal", and getTask reads "goal" with getInt, which throws when it is
            // absent.
            if(task instanceof SOLVE_QUIZZES_TASK){
                SOLVE_QUIZZES_TASK quizzes_task = (SOLVE_QUIZZES_TASK)task;
                task_json.put("goal", quizzes_task.required_quizzes_points);
                if(!tracker_added){
                    // The tracker comes from the task's tracker field using the context and is
                    // serialized by getFloatMap; getTask parses it back with getFloatsMap.
                    Map<String, Map<Integer, Map<Integer, Float>>> tracker = quizzes_task.tracker.get_daily_tasks_tracker(context);
                    json.put("tracker", getFloatMap(tracker));
                    tracker_added = true;
                }

            }else if(task instanceof EXPERIENCE_TASK){
                EXPERIENCE_TASK experience_task = (EXPERIENCE_TASK)task;
                task_json.put("goal", experience_task.required_exp_points);
                if(!tracker_added){
                    Map<String, Map<Integer, Map<Integer, Float>>> tracker = experience_task.tracker.get_daily_tasks_tracker(context);
                    json.put("tracker", getFloatMap(tracker));
                    tracker_added = true;
                }

            }else if(task instanceof PRECISION_TASK){
                PRECISION_TASK precision_task = (PRECISION_TASK)task;
                task_json.put("goal", precision_task.required_quizzes_precision);
                if(!tracker_added){
                    Map<String, Map<Integer, Map<Integer, Float>>> tracker = precision_task.tracker.get_daily_tasks_tracker(context);
                    json.put("tracker", getFloatMap(tracker));
                    tracker_added = true;
                }
            }
            tasks_arr.put(task_json);
        }
        json.put("tasks", tasks_arr);
        return json;
    }

    public static Queue<TASK> getTask(JSONObject json, Context context, TASK_TYPES task_type) throws JSONException {
        // The task_type argument, not the JSON, decides which subtype every entry becomes, so all
        // entries in one call are read as the same type.
        Queue<TASK> tasks_queue = new LinkedList<>();

        // Each of the three branches takes the same steps: parse the optional tracker, build one
        // task per array entry, then save the tracker.
        if(task_type == TASK_TYPES.QUIZ_TASK){

            Map<String, Map<Integer, Map<Integer, Float>>> tracker;
            // A missing or malformed "tracker" is caught and replaced by an empty map, which is
            // then saved. A NumberFormatException from a non-numeric key is not a JSONException
            // and is not caught here.
            try{
                JSONObject trackerJson = json.getJSONObject("tracker");
                tracker = getFloatsMap(trackerJson);
            }catch (JSONException e){
                tracker = new HashMap<>();
            }

            // "tasks" is required; if it is absent, JSONException leaves the method before
            // anything is saved.
            JSONArray tasks_json_arr = json.getJSONArray("tasks");
            for(int i = 0 ; i < tasks_json_arr.length() ; i++){

                SOLVE_QUIZZES_TASK task = new SOLVE_QUIZZES_TASK();
                task.setName(tasks_json_arr.getJSONObject(i).getString("name"));
                task.setDescription(tasks_json_arr.getJSONObject(i).getString("description"));
                // Prizes and the goal go through getInt, so any fractional value is truncated
                // toward zero, for example a goal of 7.5 reads back as 7.
                task.setCoins_prize(tasks_json_arr.getJSONObject(i).getInt("coinsPrize"));
                task.setExp_prize(tasks_json_arr.getJSONObject(i).getInt("expPrize"));
                task.setRequired_quizzes_points(tasks_json_arr.getJSONObject(i).getInt("goal"));

                tasks_queue.add(task);
            }

            // The tracker is saved only after every task entry has parsed, so a bad entry throws
            // before storage is touched.
            Track_Daily_Tasks track_daily_tasks = new Track_Daily_Tasks(TASK_TYPES.QUIZ_TASK, true);
            track_daily_tasks.save_daily_tasks_tracker(context, tracker);

        }else if(task_type == TASK_TYPES.EXP_TASK){

            Map<String, Map<Integer, Map<Integer, Float>>> tracker;
            try{
                JSONObject trackerJson = json.getJSONObject("tracker");
                tracker = getFloatsMap(trackerJson);
            }catch (JSONException e){
                tracker = new HashMap<>();
            }

            JSONArray tasks_json_arr = json.getJSONArray("tasks");
            for(int i = 0 ; i < tasks_json_arr.length() ; i++){

                EXPERIENCE_TASK task = new EXPERIENCE_TASK();
                task.setName(tasks_json_arr.getJSONObject(i).getString("name"));
                task.setDescription(tasks_json_arr.getJSONObject(i).getString("description"));
                task.setCoins_prize(tasks_json_arr.getJSONObject(i).getInt("coinsPrize"));
                task.setExp_prize(tasks_json_arr.getJSONObject(i).getInt("expPrize"));
                task.setRequired_exp_points(tasks_json_arr.getJSONObject(i).getInt("goal"));

                tasks_queue.add(task);
            }

            Track_Daily_Tasks track_daily_tasks = new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, true);
            track_daily_tasks.save_daily_tasks_tracker(context, tracker);

        }else if(task_type == TASK_TYPES.PRECISION_TASK){

            Map<String, Map<Integer, Map<Integer, Float>>> tracker;
            try{
                JSONObject trackerJson = json.getJSONObject("tracker");
                tracker = getFloatsMap(trackerJson);
            }catch (JSONException e){
                tracker = new HashMap<>();
            }

            JSONArray tasks_json_arr = json.getJSONArray("tasks");
            for(int i = 0 ; i < tasks_json_arr.length() ; i++){

                PRECISION_TASK task = new PRECISION_TASK();
                task.setName(tasks_json_arr.getJSONObject(i).getString("name"));
                task.setDescription(tasks_json_arr.getJSONObject(i).getString("description"));
                task.setCoins_prize(tasks_json_arr.getJSONObject(i).getInt("coinsPrize"));
                task.setExp_prize(tasks_json_arr.getJSONObject(i).getInt("expPrize"));
                task.setRequired_quizzes_precision(tasks_json_arr.getJSONObject(i).getInt("goal"));

                tasks_queue.add(task);
            }

            Track_Daily_Tasks track_daily_tasks = new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK, true);
            track_daily_tasks.save_daily_tasks_tracker(context, tracker);

        }else{
            // Any other task type returns null without reading the JSON or saving anything, so
            // callers must check for null.
            return null;
        }

        return tasks_queue;
    }
    // </editor-fold>

    // <editor-fold desc="Daily CheckIn">

    public static TWENTY_FOUR_HOUR_TASK getDailyCheckInTask(JSONArray daily_checkInTask_json) throws JSONException {
        TWENTY_FOUR_HOUR_TASK twentyFourHourTask = new TWENTY_FOUR_HOUR_TASK();
        // Each element is epoch milliseconds. new DateTime(long) keeps the instant but uses the
        // default time zone, so a day written from another zone keeps its instant while its zone
        // may change.
        ArrayList<DateTime> daysList = new ArrayList<>(daily_checkInTask_json.length());
        for (int i = 0 ; i < daily_checkInTask_json.length() ; i++){
            Long time = daily_checkInTask_json.getLong(i);
            DateTime dateTime = new DateTime(time);
            daysList.add(dateTime);
        }
        // The days keep the order of the array.
        twentyFourHourTask.setChecked_Days(daysList);
        return twentyFourHourTask;
    }

    public static JSONObject getDailyCheckInTaskJson(TWENTY_FOUR_HOUR_TASK twentyFourHourTask) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for(DateTime dateTime : twentyFourHourTask.getChecked_Days()){
            // getMillis keeps only the instant, and the zone is dropped.
            jsonArray.put(dateTime.getMillis());
        }
        // The array is wrapped under the DAILY_CHECK_IN enum name, while getDailyCheckInTask takes
        // the bare array, so a reader must unwrap that key first.
        return new JSONObject().put(TASK_TYPES.DAILY_CHECK_IN.name(), jsonArray);
    }

    // </editor-fold>

    // <editor-fold desc="CheckIn Promotions">

    public static Check_In getCheckInFromJson(JSONObject jsonObject) throws JSONException {
        Check_In check_in = new Check_In();
        // A missing "checkIn" key throws JSONException; otherwise each string is appended to the
        // new Check_In's queue in array order.
        JSONArray checkInArr = jsonObject.getJSONArray("checkIn");
        for(int i = 0 ; i < checkInArr.length() ; i++){
            String check_in_text = checkInArr.getString(i);
            check_in.queue.add(check_in_text);
        }
        return check_in;
    }

    public static JSONObject getCheckInJson(Check_In check_in) throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray checkInArr = new JSONArray();
        // Iterates the queue without removing entries, so the texts keep their queue order and the
        // Check_In is unchanged.
        for(String check_in_text : check_in.queue){
            checkInArr.put(check_in_text);
        }
        json.put("checkIn", checkInArr);
        return json;
    }

    // </editor-fold>

    public static JSONObject getUserID(String imei, String auth) throws JSONException {
        // Both values go into a nested object under "getUserID"; org.json removes a key whose
        // value is null rather than storing JSON null.
        JSONObject authJson = new JSONObject();
        authJson.put("imei", imei);
        authJson.put("auth", auth);

        return new JSONObject().put("getUserID", authJson);
    }

}
