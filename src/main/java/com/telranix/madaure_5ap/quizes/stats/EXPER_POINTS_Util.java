/*
 * Keeps a learner's coin balance and experience points in small files in app storage, and puts
 * each change meant for the server into the WaitingQueueSynchronized queue, saving the queue right
 * after. The balance is not stored: it is the gained total in coins.data minus the running spent
 * total in spent.coins. Gained coins grow per lesson through a matter/section/lesson coin map that
 * is rebuilt from answer histories and compared with the saved copy. Experience points are
 * recomputed from lesson progress values and only ever raised. Challenge coins and per-section
 * experience points use their own files.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quizes.QUIZ_SETTINGS;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class EXPER_POINTS_Util implements Serializable {

    private static String coin_file_name="coins.data";
    private static String coins_per_quiz_filename="quiz.coins";


    private static String spent_coins_file_name = "spent.coins";

    private static String challenges_coins_file_name = "challenges.coins";

    private static String coins_map_file_name = "coins.map";

    private static String file_name="points.exper";

    /**
     * Starting gained total written by Init_Coins; get_coins_per_quiz divides the same 2000 by the
     * total quiz count.
     */
    private static float initial_coins = 2000;

    /**
     * Cached rate shared by all calls for the life of the process; 0 means not yet computed, and
     * nothing here resets it.
     */
    private static float coins_per_quiz;



    /// SPENT COINS
    public static float get_spent_coins(Context context){
        float result ;
        // Any failure, whether the file is missing or holds no number, resets spent.coins to 0 and
        // returns 0, so the first call creates the file.
        try {
            result=Float.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,spent_coins_file_name));
        }catch (Exception e){
            update_spent_coins(context,0);
            return 0;
        }
        return result;
    }

    public static void update_spent_coins(Context context,float spent_coins){
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(spent_coins),context,spent_coins_file_name);
    }

    public static void spent_somme_coins(Context context,float spent_coins) throws Not_Enough_Money_Exception {
        // The check uses the balance, gained minus already spent: gained 2000 and spent 500 leave
        // 1500, so spending 300 passes and the spent total becomes 800, while spending 1600 throws
        // and nothing is written.
        if(Get_Coins(context)>=spent_coins){
            float updated_spent_coins = get_spent_coins(context) + spent_coins;
            // The queue gets the new cumulative spent total, not this purchase's amount, and the
            // queue is saved before the local file is written.
            QueuedObject queuedObject = new QueuedObject(ObjectType.spentCoins,updated_spent_coins);
            WaitingQueueSynchronized waitingQueueSynchronized = WaitingQueueSynchronized.getInstance(context);
            waitingQueueSynchronized.addToWaitingQueue(queuedObject);
            waitingQueueSynchronized.saveInstance(context);
            update_spent_coins(context,updated_spent_coins);
        }else{
            throw new Not_Enough_Money_Exception();
        }
    }
    /// END SPENT COINS


    /// CHALLENGES COINS -----
    public static float Get_Challenges_Coins(Context context){
        float coins ;
        try {
            // Same self-initialising pattern as spent coins: an unreadable file is rewritten as
            // 0.0 and 0 is returned.
            coins = Float.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,challenges_coins_file_name));
        }catch (Exception e){
            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(0.0f),context,challenges_coins_file_name);
            return 0;
        }
        return coins;
    }

    public static void Update_challenges_Coins_Value(Context context,float new_coins_value){
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(new_coins_value),context,challenges_coins_file_name);
    }
    /// END CHALLENGES COINS -----

    ////normale coins
    public static void Init_Coins(Context context){
        // Overwrites the gained total and drops earned coins; spent.coins is left alone, so the
        // balance becomes 2000 minus what was already spent.
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(initial_coins),context,coin_file_name);
    }

    public static float Get_Coins(Context context){
        // No fallback here: coins.data must already hold a number, as Init_Coins writes, or the
        // read or parse failure reaches the caller.
        float gained_coins =Float.valueOf (FILE_MANAGEMENT.READ_FROM_FILE(context,coin_file_name));
        float spent_coins = get_spent_coins(context);
        return gained_coins - spent_coins;
    }

    public static void Update_Coins_Value(Context context, float new_coins_value){
        // Sets the gained total, not the balance; spent coins are still subtracted by Get_Coins.
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(new_coins_value),context,coin_file_name);
    }

    public static void add_to_Coins_Value(Context context, float added_coins){
        // Read, add and write on the gained total; nothing is queued on this path.
        float old_coins = Float.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,coin_file_name));
        float new_coins = old_coins + added_coins;
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(new_coins),context,coin_file_name);
    }
    //// end normal coins


    ///// coins map

    public static void Update_Coins_Value_Map(Context context, Map<String, Map<Integer,Map<Integer,Float>>> new_coins_value){
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(new_coins_value,context,coins_map_file_name);
    }


    public static Map<String, Map<Integer,Map<Integer,Float>>>  Get_Coins_Map(Context context){
        Map<String, Map<Integer,Map<Integer,Float>>>  result = null;
        try {
            // Any read or cast failure gives null, which calculate_coins_diff treats as a first
            // run.
            result = (Map<String, Map<Integer,Map<Integer,Float>>>) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context,coins_map_file_name);
        }catch (Exception e){
            return null;
        }
        return result;
    }


    public static Map<String, Map<Integer,Map<Integer,Float>>>   Construct_Coins_Map(Context context, QUIZ_CONTENT quiz_content){
        Map<String, Map<Integer,Map<Integer,Float>>>  coins_map =new HashMap<>();
        for(MATTERS_QUIZ_STATS matter:quiz_content.matters){
            // The matter key is the second '/'-separated part of the matter name; the same keys
            // also locate the answer history file.
            String matter_title = matter.getMatter_name().split("/")[1];
            coins_map.put(matter_title,new HashMap<Integer,Map<Integer,Float>>());
            for(SECTION_QUIZ_STATS section:matter.getSections()){
                // Only the digits of the name are kept, so a name whose digits are 2 and 5 split
                // by letters gives key 25; a name with no digits makes Integer.valueOf throw
                // NumberFormatException.
                int number_of_section = Integer.valueOf(section.getSection_name().replaceAll("\\D+",""));
                coins_map.get(matter_title).put(number_of_section,new HashMap<Integer,Float>());
                 for(LESSON_QUIZ_STATS lesson:section.getLessons()){
                     int number_of_lesson = Integer.valueOf(lesson.getLesson_name().split("/")[3].replaceAll("\\D+",""));
                     ANSWERS_HISTORY answers_history = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter_title,number_of_section,number_of_lesson));
                     // A lesson with no stored history is worth 0.0 coins.
                     if(answers_history==null){
                         coins_map.get(matter_title).get(number_of_section).put(number_of_lesson,0.0f);
                     }else{
                         // Lesson coins are the best correct-answer count times the rate: with
                         // rate 5.0 and a best run of 8 correct, the lesson is worth 40.0.
                         int max_correct_answer=Progress_Quiz.GET_MAX_CORRECT_ANSWERS(answers_history.getAnswers());
                         float coins_gained = max_correct_answer * get_coins_per_quiz(quiz_content);
                         coins_map.get(matter_title).get(number_of_section).put(number_of_lesson,coins_gained);
                     }
                 }
            }
        }
        return coins_map;
    }

    public static float get_coins_per_quiz(QUIZ_CONTENT quiz_content){
        // Computed once; later calls return the cached value and ignore their argument.
        if(coins_per_quiz==0) {
            float total_quiz_number = 0;
            for (MATTERS_QUIZ_STATS matter : quiz_content.matters) {
                for (SECTION_QUIZ_STATS section : matter.getSections()) {
                    for (LESSON_QUIZ_STATS lesson : section.getLessons()) {
                        total_quiz_number = total_quiz_number + lesson.getQuiz_number();
                    }
                }
            }
            // With 400 quizzes in total the rate is 5.0; a total of 0 gives Infinity under float
            // division, with no exception, and that non-zero value is then cached.
            coins_per_quiz = 2000.0f / total_quiz_number;
        }
        return coins_per_quiz;
    }

    public static float get_coins_per_quiz(Context context){
        float rate = 0;
        // Fallback chain: the stored rate file, then a rate computed from quiz_content.STAT; the
        // result is not written back to quiz.coins.
        try {
            rate  = Float.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,coins_per_quiz_filename));
        }catch (Exception e){
            try {
                QUIZ_CONTENT quiz_content = (QUIZ_CONTENT) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, "quiz_content.STAT");
                rate = get_coins_per_quiz(quiz_content);
            }catch (Exception exception){
                // Last resort is the cached static, which is still 0 if no rate was ever computed.
                rate = coins_per_quiz;
            }
        }
        return rate;
    }


    public static float calculate_coins_diff(Context context,QUIZ_CONTENT quiz_content,String matter,int section,int lesson) throws IOException, ExecutionException, InterruptedException {
         // The starting point is the gained total of coins.data; spent coins are not part of it.
         AtomicReference<Float> coins = new AtomicReference<>(Float.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,coin_file_name)));
         // Both maps use the same matter, section and lesson keys; a key missing from either makes
         // the lookups below throw NullPointerException, which is not caught here.
         Map<String, Map<Integer,Map<Integer,Float>>> new_coins_map = Construct_Coins_Map(context,quiz_content);
         Map<String, Map<Integer,Map<Integer,Float>>> old_coins_map = Get_Coins_Map(context);
         if(old_coins_map!=null) {
             // Coins only rise: only a higher value for this lesson adds the difference to the
             // gained total, queues both that total and the whole new map, saves the queue, then
             // stores the map; gained 1000, old 20 and new 35 write 1015 and return 15.
             if (new_coins_map.get(matter).get(section).get(lesson) > old_coins_map.get(matter).get(section).get(lesson)) {
                 float old_coins = old_coins_map.get(matter).get(section).get(lesson);
                 float new_coins = new_coins_map.get(matter).get(section).get(lesson);
                 coins.set(coins.get() + (new_coins - old_coins));
                 Update_Coins_Value(context, coins.get());
                 QueuedObject gainedCoins = new QueuedObject(ObjectType.gainedCoins, coins.get());
                 WaitingQueueSynchronized waitingQueueSynchronized = WaitingQueueSynchronized.getInstance(context);
                 waitingQueueSynchronized.addToWaitingQueue(gainedCoins);
                 QueuedObject gainedCoinsMap = new QueuedObject(ObjectType.gainedCoinsMap, new_coins_map);
                 waitingQueueSynchronized.addToWaitingQueue(gainedCoinsMap);
                 waitingQueueSynchronized.saveInstance(context);
                 Update_Coins_Value_Map(context, new_coins_map);
             }
             // Returned even when nothing was stored, so it can be zero or negative: old 35 and
             // new 20 returns -15 and changes no file.
             return new_coins_map.get(matter).get(section).get(lesson) - old_coins_map.get(matter).get(section).get(lesson);
         }else{
             // First run: the map is stored and queued, and the full lesson value is added to the
             // coins file and returned.
             Update_Coins_Value(context, coins.get() + new_coins_map.get(matter).get(section).get(lesson));
             Update_Coins_Value_Map(context, new_coins_map);
             // Only the map is queued on this path, not the coin total.
             QueuedObject gainedCoinsMap = new QueuedObject(ObjectType.gainedCoinsMap, new_coins_map);
             WaitingQueueSynchronized waitingQueueSynchronized = WaitingQueueSynchronized.getInstance(context);
             waitingQueueSynchronized.addToWaitingQueue(gainedCoinsMap);
             waitingQueueSynchronized.saveInstance(context);
             return new_coins_map.get(matter).get(section).get(lesson) ;
         }
    }

    /////end coins map


    ///// exper points


    public static int calculate_exp_diff(Context context,QUIZ_CONTENT quiz_content) {
        // A missing or unreadable points.exper counts as 0 old points.
        AtomicReference<Integer> old_exper_points = new AtomicReference<>();
        try {
            old_exper_points.set(get_stored_exper_points(context));
        }catch (Exception e) {
            old_exper_points.set(0);
        }
        // Progress is recomputed from the quiz content on every call, not read from a cache here.
        Map<String, Map<Integer,Map<Integer,Integer>>> progress = Progress_Quiz.Init_Progress(context, quiz_content);
        int new_exper_points= calculate_exper_points(progress);
        // Experience only moves up: stored 12 and recomputed 15 stores and queues 15 and returns
        // 3, while recomputed 10 changes nothing and returns 0.
        if(new_exper_points>old_exper_points.get()) {
            set_stored_exper_points(context, new_exper_points);
            QueuedObject expPoints = new QueuedObject(ObjectType.expPoints, new_exper_points);
            WaitingQueueSynchronized waitingQueueSynchronized = WaitingQueueSynchronized.getInstance(context);
            waitingQueueSynchronized.addToWaitingQueue(expPoints);
            waitingQueueSynchronized.saveInstance(context);
            return new_exper_points - old_exper_points.get();
        }
        return 0;
    }

    public static int  get_stored_exper_points(Context context){
        // No fallback: a missing or non-numeric file throws, which calculate_exp_diff catches.
        return Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,file_name));
    }

    public static void set_stored_exper_points(Context context,int exper_point){
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(exper_point),context,file_name);
    }

    public static int calculate_exper_points(Map<String, Map<Integer,Map<Integer,Integer>>> new_progress){
        int points =0;
        try {
            // All seven subject keys must exist, with sections keyed 1..size and lessons keyed
            // 1..size; any gap gives null, the NullPointerException is caught, and the whole
            // result is 0, not a partial sum.
            Map<Integer, Map<Integer, Integer>> Arabic = new_progress.get("ARABIC");
            Map<Integer, Map<Integer, Integer>> Math = new_progress.get("MATH");
            Map<Integer, Map<Integer, Integer>> Science = new_progress.get("SCIENCE");
            Map<Integer, Map<Integer, Integer>> History = new_progress.get("HISTORY");
            Map<Integer, Map<Integer, Integer>> Geo = new_progress.get("GEO");
            Map<Integer, Map<Integer, Integer>> French = new_progress.get("FRENCH");
            Map<Integer, Map<Integer, Integer>> English = new_progress.get("ENGLISH");
            for (int sect = 1; sect <= Arabic.size(); sect = sect + 1) {
                Map<Integer, Integer> section = Arabic.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    // Each lesson adds 20% of its progress value, and the total is cut to int at
                    // every step, so fractions are lost per lesson: two lessons at 7 give 0+1.4 →
                    // 1, then 1+1.4 → 2, not 2.8.
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
            for (int sect = 1; sect <= Math.size(); sect = sect + 1) {
                Map<Integer, Integer> section = Math.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
            for (int sect = 1; sect <= Science.size(); sect = sect + 1) {
                Map<Integer, Integer> section = Science.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
            for (int sect = 1; sect <= History.size(); sect = sect + 1) {
                Map<Integer, Integer> section = History.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
            for (int sect = 1; sect <= Geo.size(); sect = sect + 1) {
                Map<Integer, Integer> section = Geo.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
            for (int sect = 1; sect <= French.size(); sect = sect + 1) {
                Map<Integer, Integer> section = French.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
            for (int sect = 1; sect <= English.size(); sect = sect + 1) {
                Map<Integer, Integer> section = English.get(sect);
                for (int les = 1; les <= section.size(); les = les + 1) {
                    points = (int) (points + section.get(les) * 20.0f / 100.0f);
                }
            }
        }catch (Exception e){
            return 0;
        }
        return points;
    }


    public static int  get_stored_exper_points_section(Context context,String matter,int section){
        // Per-section file name, so matter MATH and section 2 read MATH_2_points.exper; there is
        // no fallback if it is missing.
        return Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context,matter+"_"+section+"_"+file_name));
    }

    public static void set_stored_exper_points_section(Context context,int exper_point,String matter,int section){
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(exper_point),context,matter+"_"+section+"_"+file_name);
    }

    public static int calculate_exper_points_section(Map<String, Map<Integer,Map<Integer,Integer>>> new_progress,String matter,int section_number){
        int points =0;
        try {
            // Same per-lesson cut to int as the total; a missing matter or section, or a gap in
            // lesson keys 1..size, returns 0.
            Map<Integer, Integer> section = new_progress.get(matter).get(section_number);
            for (int les = 1; les <= section.size(); les = les + 1) {
                points = (int) (points + section.get(les) * 20.0f / 100.0f);
            }
        }catch (Exception e){
            return 0;
        }
        return points;
    }

    public static int calculate_exper_points_lesson(Map<String, Map<Integer,Map<Integer,Integer>>> new_progress,String matter,int section_number,int lesson_number){
        try {
            // Integer arithmetic: progress 7 gives 140/100 = 1; a missing key fails on unboxing
            // and returns 0.
            return new_progress.get(matter).get(section_number).get(lesson_number) * 20 / 100;
        }catch (Exception e){
            return 0;
        }
    }

    public static int calculate_coins_section(Map<String, Map<Integer,Map<Integer,Float>>> new_progress,String matter,int section_number){
        int points =0;
        try {
            Map<Integer, Float> section = new_progress.get(matter).get(section_number);
            // Coins are also cut to int at every step: two lessons at 2.5 give 2, then 4.
            for (int les = 1; les <= section.size(); les = les + 1) {
                points = (int) (points + section.get(les));
            }
        }catch (Exception e){
            return 0;
        }
        return points;
    }


    public static int calculate_total_coins_for_matter(Map<String, Map<Integer,Map<Integer,Float>>> new_progress,String matter){
        int total_coins_gained =0;
        try {
            Map<Integer, Map<Integer,Float>> sections = new_progress.get(matter);
            if(sections!=null){
                // Walks the values, so the lesson and section keys need not run from 1; an absent
                // matter returns 0, and each addition is still cut to int.
                for(Map<Integer,Float> section:sections.values()){
                    for(Float lesson:section.values()){
                        total_coins_gained=(int)(total_coins_gained+lesson.floatValue());
                    }
                }
            }
        }catch (Exception e){
            total_coins_gained = 0;
        }
        return total_coins_gained;
    }
    //////////// end exper points



    public interface AnimationCallback{
        void onAnimationComplete(float to_level);
    }
}
