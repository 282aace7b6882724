/*
 * Builds and reads the JSON bodies the synchronizer exchanges with its server. constructSetMessage
 * turns a local object into an upload body chosen by its ObjectType. constructGetMessage makes a
 * one-key request naming the wanted data, and getUser makes the identity block NettyClientHandler
 * sends beside either list. SaveObjectFromMessage goes the other way: it takes one element of a
 * server reply, converts the first known key through JsonConverters and writes the result to local
 * storage. It answers {"ok":1} or {"error":0} so the caller can decide whether to reset the stored
 * user id. Both formatDateTime overloads share one pattern, so their output and input match.
 */
package com.telranix.madaure_5ap.synchronizer;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quizes.QUIZ_SETTINGS;
import com.telranix.madaure_5ap.quizes.stats.Check_In;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.Correct_Wrong_Answers;
import com.telranix.madaure_5ap.quizes.stats.EXPERIENCE_TASK;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.quizes.stats.PRECISION_TASK;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_ANSWER_Util;
import com.telranix.madaure_5ap.quizes.stats.SOLVE_QUIZZES_TASK;
import com.telranix.madaure_5ap.quizes.stats.TASK;
import com.telranix.madaure_5ap.quizes.stats.TASKS;
import com.telranix.madaure_5ap.quizes.stats.TASK_TYPES;
import com.telranix.madaure_5ap.quizes.stats.TWENTY_FOUR_HOUR_TASK;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtil {

    /**
     * The pattern has no zone and no milliseconds, so a value formatted and parsed back loses its
     * milliseconds and is read in the default zone.
     */
    private static final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Fixed tag sent as "app" in every user block built by getUser.
     */
    public static final String APP = "FIFTH_YEAR";

    /**
     * Writes the shared pattern, so the String overload can read the result back; a null argument
     * throws NullPointerException.
     */
    public static String formatDateTime(DateTime dateTime) {
        return dateTime.toString(formatter);

    }

    /**
     * Accepts only text in the shared pattern; any other text makes Joda throw
     * IllegalArgumentException.
     */
    public static DateTime formatDateTime(String dateTime) {
        return DateTime.parse(dateTime, formatter);
    }

    /**
     * The object must already have the shape its type expects. The map and queue casts are raw, so
     * a map of the wrong shape fails later inside the converter. The four coin and point types
     * accept anything whose toString() is a float, so Integer 12 is read as 12.0f. A null object
     * throws NullPointerException.
     */
    public static JSONObject constructSetMessage(Object object, ObjectType operationType, Context activity) throws JSONException {
        switch (operationType) {
            case history -> {
                // Raw cast; the key and value types are checked only when JsonConverters reads
                // them.
                Map<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> map = (Map) object;
                return new JSONObject().put("history", JsonConverters.getJsonHistory(map));
            }
            case gainedCoinsMap -> {
                Map<String, Map<Integer, Map<Integer, Float>>> map = (Map) object;
                // Sent under "coinsGainingMap", the same key constructGetMessage and
                // SaveObjectFromMessage use, not under the enum name.
                return new JSONObject().put("coinsGainingMap", JsonConverters.getFloatMap(map));
            }
            case expPoints -> {
                // Text such as "abc" throws NumberFormatException out of this method.
                return JsonConverters.getExpPointsJson(Float.parseFloat(object.toString()));
            }
            case spentCoins -> {
                return JsonConverters.getSpentCoinsJson(Float.parseFloat(object.toString()));
            }
            case gainedCoins -> {
                return JsonConverters.getGainedCoinsJson(Float.parseFloat(object.toString()));
            }
            case challengesCoins -> {
                return  JsonConverters.getChallengesCoinsJson(Float.parseFloat(object.toString()));
            }
            case checkIn -> {
                Check_In check_in = (Check_In) object;
                return JsonConverters.getCheckInJson(check_in);
            }
            case expTask -> {
                JSONObject json = new JSONObject();
                // The three task queues go out wrapped under their TASK_TYPES name, and the
                // converter receives the Context for building each task's JSON.
                json.put(TASK_TYPES.EXP_TASK.name(), JsonConverters.getTaskJson((Queue) object, activity));
                return json;
            }
            case precisionTask -> {
                JSONObject json = new JSONObject();
                json.put(TASK_TYPES.PRECISION_TASK.name(), JsonConverters.getTaskJson((Queue) object, activity));
                return json;
            }
            case solveQuizTask -> {
                JSONObject json = new JSONObject();
                json.put(TASK_TYPES.QUIZ_TASK.name(), JsonConverters.getTaskJson((Queue) object, activity));
                return json;
            }
            case correctedAnswers -> {
                Correct_Wrong_Answers correctWrongAnswers = (Correct_Wrong_Answers) object;
                return JsonConverters.getJsonCorrectedAnswers(correctWrongAnswers);
            }
            // Unlike the three queued task types, the daily check-in JSON is returned as the
            // converter builds it, with no wrapping key added here.
            case dailyCheckInTask -> {
                TWENTY_FOUR_HOUR_TASK checkInTask = (TWENTY_FOUR_HOUR_TASK) object;
                return JsonConverters.getDailyCheckInTaskJson(checkInTask);
            }
        }
        // Reached only for an ObjectType that no case above names; every current constant has a
        // case, and a null operationType throws before any case is chosen.
        return null;
    }

    /**
     * Identity block that NettyClientHandler sends as "user" next to its "get" or "set" array.
     */
    public static JSONObject getUser(int user_id, String authorizationToken) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", user_id);
        json.put("app", APP);
        json.put("authorizationToken", authorizationToken);
        return json;
    }

    /**
     * Only the key carries meaning; its value is always an empty string. The keys for history,
     * coins, points, check-in and corrected answers match those SaveObjectFromMessage looks for,
     * while the four task types ask by their TASK_TYPES name and their replies are read under a
     * "task" wrapper.
     */
    public static JSONObject constructGetMessage(ObjectType objectType) throws JSONException {
        JSONObject json = new JSONObject();
        switch (objectType) {
            case history -> {
                json.put("history", "");
            }
            case gainedCoinsMap -> {
                json.put("coinsGainingMap", "");
            }
            case expPoints -> {
                json.put("expPoints", "");
            }
            case spentCoins -> {
                json.put("spentCoins", "");
            }
            case gainedCoins -> {
                json.put("gainedCoins", "");
            }
            case challengesCoins -> {
                json.put("challengesCoins", "");
            }
            case checkIn -> {
                json.put("checkIn", "");
            }
            case expTask -> {
                json.put(TASK_TYPES.EXP_TASK.name(), "");
            }
            case precisionTask -> {
                json.put(TASK_TYPES.PRECISION_TASK.name(), "");
            }
            case solveQuizTask -> {
                json.put(TASK_TYPES.QUIZ_TASK.name(), "");
            }
            case correctedAnswers -> {
                json.put("correctedAnswers", "");
            }
            case dailyCheckInTask -> {
                json.put(TASK_TYPES.DAILY_CHECK_IN.name(), "");
            }
            // Reached only by a constant with no case; all twelve current constants have one.
            default -> {
                throw new IllegalStateException("Unexpected value: " + objectType);
            }
        }
        return json;
    }

    /**
     * Keys are tested in a fixed order (history, checkIn, coinsGainingMap, gainedCoins,
     * challengesCoins, spentCoins, correctedAnswers, expPoints, task), and only the first one
     * present is handled; the rest of the element is ignored. For all but task the nested object
     * is fetched before "ok" is checked, so a value that is not a JSON object throws JSONException
     * out of the method even on an error reply.
     */
    public static JSONObject SaveObjectFromMessage(JSONObject response, Context context) throws JSONException {
        if (response.has("history")) {
            JSONObject json = response.getJSONObject("history");
            // "ok" is looked for on the outer element, beside the data key, not inside it.
            if (response.has("ok")) {
                try {
                    // The history map sits one level deeper, at history.history.
                    Map<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> map =
                            JsonConverters.getAnswerHistory(json.getJSONObject("history"));

                    //save history
                    for (String quizGenreId : map.keySet()) {
                        // One file is written per genre, quiz and question, at the path
                        // QUIZ_SETTINGS builds from those three ids; a genre with 2 quizzes of 3
                        // questions each gives 6 writes.
                        for (Integer quizId : map.get(quizGenreId).keySet()) {
                            for (Integer generalQuestionId : map.get(quizGenreId).get(quizId).keySet()) {
                                FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(map.get(quizGenreId).get(quizId).get(generalQuestionId),
                                        context, QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(quizGenreId, quizId, generalQuestionId));
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
                // Any JSONException inside the try is swallowed, and "ok" is returned whether or
                // not the data was saved.
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        if (response.has("checkIn")) {
            // Unlike history, the check-in payload is read directly from the "checkIn" value, not
            // from a second nested key.
            JSONObject json = response.getJSONObject("checkIn");
            if (response.has("ok")) {
                try {
                    Check_In check_in = JsonConverters.getCheckInFromJson(json);
                    Check_In_Util.save_Check_in(context, check_in);
                } catch (JSONException ignored) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        if (response.has("coinsGainingMap")) {
            // Nested twice, like history: the map is read from coinsGainingMap.coinsGainingMap.
            JSONObject json = response.getJSONObject("coinsGainingMap");
            if (response.has("ok")) {
                try {
                    //coins gaining map
                    Map<String, Map<Integer, Map<Integer, Float>>> map = JsonConverters.getFloatsMap(json.getJSONObject("coinsGainingMap"));
                    EXPER_POINTS_Util.Update_Coins_Value_Map(context, map);
                } catch (JSONException ignored) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        // The gained, challenge and spent coin replies share one shape: JsonConverters reads a
        // float from the object itself and the matching EXPER_POINTS_Util method stores it.
        if (response.has("gainedCoins")) {
            JSONObject json = response.getJSONObject("gainedCoins");
            if (response.has("ok")) {
                try {
                    //update gained coins
                    float gained_coins = JsonConverters.getGainedCoins(json);
                    EXPER_POINTS_Util.Update_Coins_Value(context, gained_coins);
                } catch (JSONException e) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        if (response.has("challengesCoins")) {
            JSONObject json = response.getJSONObject("challengesCoins");
            if (response.has("ok")) {
                try {
                    //update challenges coins
                    float gained_challenges_coins = JsonConverters.getChallengesCoins(json);
                    EXPER_POINTS_Util.Update_challenges_Coins_Value(context, gained_challenges_coins);
                } catch (JSONException e) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        if (response.has("spentCoins")) {
            JSONObject json = response.getJSONObject("spentCoins");
            if (response.has("ok")) {
                try {
                    //update spent coins
                    float spentCoins = JsonConverters.getSpentCoins(json);
                    EXPER_POINTS_Util.update_spent_coins(context, spentCoins);
                } catch (JSONException e) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        if (response.has("correctedAnswers")) {
            JSONObject json = response.getJSONObject("correctedAnswers");
            if (response.has("ok")) {
                try {
                    // The converted map is set as the wrong answers of a new Correct_Wrong_Answers
                    // before that object is saved.
                    Correct_Wrong_Answers correctWrongAnswers = new Correct_Wrong_Answers();
                    // Both shapes are accepted: the map may sit under a second "correctedAnswers"
                    // key or be the object itself.
                    if (json.has("correctedAnswers")) {
                        correctWrongAnswers.setWrong_answers(JsonConverters.getCorrectedAnswersMap(json.
                                getJSONObject("correctedAnswers")));
                    } else correctWrongAnswers.setWrong_answers(JsonConverters.getCorrectedAnswersMap(json));

                    //save correct answer
                    QUIZ_ANSWER_Util.SAVE_CORRECT_WRONG_ANSWERS(correctWrongAnswers, context);
                } catch (JSONException ignored) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        if (response.has("expPoints")) {
            JSONObject json = response.getJSONObject("expPoints");
            if (response.has("ok")) {
                try {
                    //save exper points
                    float expPoints = JsonConverters.getExpPoints(json);
                    // intValue truncates toward zero, so 12.9 is stored as 12 and -1.5 as -1.
                    EXPER_POINTS_Util.set_stored_exper_points(context, Float.valueOf(expPoints).intValue());
                } catch (JSONException ignored) {
                }
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        // Here "ok" is checked before the "task" object is read. Only the first task type present
        // among PRECISION_TASK, EXP_TASK, QUIZ_TASK and DAILY_CHECK_IN is saved.
        if (response.has("task")) {
            if (response.has("ok")) {
                JSONObject json = response.getJSONObject("task");
                if (json.has(TASK_TYPES.PRECISION_TASK.name())) {
                    try {
                        Queue<TASK> tasks = JsonConverters.getTask(json.getJSONObject(TASK_TYPES.PRECISION_TASK.name()),
                                context, TASK_TYPES.PRECISION_TASK);
                        Queue<PRECISION_TASK> precision_tasks = new LinkedList<>();
                        for (TASK task : tasks) {
                            // Each element is cast to the subtype; an element of another class
                            // throws ClassCastException, which the JSONException catch does not
                            // stop.
                            precision_tasks.add((PRECISION_TASK) task);
                        }

                        //save precision tasks
                        TASKS.SAVE_PRECISION_TASKS(precision_tasks, context);
                    } catch (JSONException ignored) {
                    }
                    return new JSONObject().put("ok", 1);
                }
                if (json.has(TASK_TYPES.EXP_TASK.name())) {
                    try {
                        Queue<TASK> tasks = JsonConverters.getTask(json.getJSONObject(TASK_TYPES.EXP_TASK.name()),
                                context, TASK_TYPES.EXP_TASK);

                        Queue<EXPERIENCE_TASK> exp_tasks = new LinkedList<>();
                        for (TASK task : tasks) {
                            exp_tasks.add((EXPERIENCE_TASK) task);
                        }

                        //save exp tasks
                        TASKS.SAVE_EXP_TASKS(exp_tasks, context);
                    } catch (JSONException ignored) {
                    }
                    return new JSONObject().put("ok", 1);
                }
                if (json.has(TASK_TYPES.QUIZ_TASK.name())) {
                    try {
                        Queue<TASK> tasks = JsonConverters.getTask(json.getJSONObject(TASK_TYPES.QUIZ_TASK.name()),
                                context, TASK_TYPES.QUIZ_TASK);

                        Queue<SOLVE_QUIZZES_TASK> quiz_tasks = new LinkedList<>();
                        for (TASK task : tasks) {
                            quiz_tasks.add((SOLVE_QUIZZES_TASK) task);
                        }

                        //save quiz tasks
                        TASKS.SAVE_QUIZ_TASKS(quiz_tasks, context);
                    } catch (JSONException ignored) {
                    }
                    return new JSONObject().put("ok", 1);
                } else if (json.has(TASK_TYPES.DAILY_CHECK_IN.name())) {
                    try {
                        // The daily check-in task arrives as a JSON array, not an object.
                        TWENTY_FOUR_HOUR_TASK checkInTask = JsonConverters.getDailyCheckInTask(json
                                .getJSONArray(TASK_TYPES.DAILY_CHECK_IN.name()));
                        //save daily check in task
                        TASKS.SAVE_TWENTY_FOUR_HOURS_CHECK_IN(context, checkInTask);
                    } catch (JSONException ignored) {
                    }
                    return new JSONObject().put("ok", 1);
                }
                // A task object with none of the four keys still counts as "ok".
                return new JSONObject().put("ok", 1);
            } else return new JSONObject().put("error", 0);
        }
        // No known key matched, which the caller treats as a reason to reset the stored user id.
        return new JSONObject().put("error", 0);
    }
}
