/*
 * Activity that shows the result of the last quiz attempt for one matter, section and lesson,
 * records rewards and daily tasks, and offers to send the wrong answers for correction. onCreate
 * first runs the daily check-in; if the day was not yet checked in it shows that layout and stops,
 * otherwise it loads data on a single-thread executor. The background task reads the saved answer
 * history and quiz content, writes a last-answered marker and computes precision. It then posts
 * Init, showQuizGeneralInfo and Quiz_Content_Finished to the UI thread in that order. A missing
 * history sends the user to the lesson or a profile; missing content is loaded and saved, and the
 * activity restarts itself.
 */
package com.telranix.madaure_5ap.quiz_answer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.MATTER_NAMES;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quizes.QUIZ_SETTINGS;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.Correct_Wrong_Answers;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.quizes.stats.OVERALL_TASK_TRACKER;
import com.telranix.madaure_5ap.quizes.stats.OVERALL_TASK_TRACKER_UTIL;
import com.telranix.madaure_5ap.quizes.stats.PRIZE_LAYOUT;
import com.telranix.madaure_5ap.quizes.stats.Progress_Quiz;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_ANSWER_Util;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_CONTENT;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_CONTENT_CALLBACK;
import com.telranix.madaure_5ap.quizes.stats.SECTION_NAMES;
import com.telranix.madaure_5ap.quizes.stats.STATS_UTIL;
import com.telranix.madaure_5ap.quizes.stats.TASKS_TO_SHOW;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANSWERS_LAYOUT extends AppCompatActivity implements QUIZ_CONTENT_CALLBACK {

     /**
      * File name under which the four-element last-answered array (matter, section, lesson,
      * correction flag) is written.
      */
     public static final String LAST_ANSWERED_QUIZ_FILE_NAME = "LAST_ANSWERED.lesson";
    /**
     * Set by calculate_coins_section in Quiz_Content_Finished and passed on as the "coins" extra
     * and to the check-in layout; it stays 0 until that runs.
     */
    int coins_to_send=0;
    TextView matter_name, lesson_title, lesson_objective, resultText, sum_text, quiz_time,precision_text;
    ImageView grade_image,wrong_notification;
    RecyclerView answers_recyclerView;
    String matter, user_info,lesson_activity;
    /**
     * precision is the rounded percentage of correct answers in the last attempt; user_type comes
     * from field 8 of USER.info, where 1 and 2 select the Teacher_Main_Profile and
     * Student_Main_Profile activities.
     */
    int section, lesson,user_type,precision;
    ANSWERS_HISTORY answers_history;
    ANSWER_HOLDER answer_holder;
    QUIZ_CONTENT content;
    boolean day_already_checked_in;
    LinearLayout only_wrong_button,try_again,continue_button;
    Dialog dialog,waiting;
    /**
     * Set on the background thread before Init is posted; Init reads its size, so it must not be
     * null by then.
     */
    List<QUESTION_ANSWER_HOLDER>wrong_answers;
    private ExecutorService executorService;
    /**
     * Created in LoadQuizDataInBackground; openDialog sets index 3 to true and writes it again.
     */
    Object[] LAST_ANSWERED_LESSON;

    public ANSWERS_LAYOUT() {
        // One worker thread runs LoadQuizDataInBackground's task, so its file reads happen in
        // order off the UI thread.
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        matter = getIntent().getStringExtra("matter");
        // Default matter when the extra is missing.
        if (matter == null) matter = "ARABIC";
        user_info = FILE_MANAGEMENT.READ_FROM_FILE(this,"USER.info");
        section = getIntent().getIntExtra("section", 1);
        lesson = getIntent().getIntExtra("lesson", 1);
        lesson_activity = getIntent().getStringExtra("lesson_activity");
        day_already_checked_in = Check_In_Util.hasCheckedInToday(this);
        // On the first visit of the day the check-in layout is shown with coins_to_send still 0
        // and onCreate returns, so no dialog, data load or back handler is set up.
        if (!day_already_checked_in) {
            Check_In_Util.add_today_to_check_in(this);
            Check_In_Util.show_check_in_layout(this, false, matter, section, lesson, coins_to_send);
            return;
        }
        dialog = new Dialog(this);
        // USER.info is '#'-separated and index 8 holds the user type; any exception here (short
        // record, non-number, failed read) gives 2.
        try {
            user_type = Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(ANSWERS_LAYOUT.this, "USER.info").split("#")[8]);
        } catch (Exception c){
            user_type = 2;
        }
        // Runs after the extras and user_type are set, since the background task uses matter,
        // section and lesson, and its navigation uses user_type.
        LoadQuizDataInBackground();
        // Handle system back button press using the recommended approach
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedClick();
            }
        });
    }
    /**
     * Binds views and buttons; it is posted only after wrong_answers is set. Without saved user
     * info the correction button is grey and disabled. With user info it is enabled, but it gets a
     * click handler and the notification image only when there is at least one wrong answer.
     */
    public void Init()
    {
        matter_name = findViewById(R.id.matter_name);
        lesson_title = findViewById(R.id.lesson_title);
        lesson_objective = findViewById(R.id.lesson_objective);
        resultText = findViewById(R.id.resultText);
        grade_image = findViewById(R.id.grade_image);
        answers_recyclerView = findViewById(R.id.answers_recyclerView);
        answers_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sum_text = findViewById(R.id.sum_text);
        quiz_time = findViewById(R.id.quiz_time);
        only_wrong_button = findViewById(R.id.only_wrong);
        wrong_notification = findViewById(R.id.wrong_notification);
        precision_text = findViewById(R.id.precision_text);
        String saved_user_info = FILE_MANAGEMENT.READ_FROM_FILE(this, "USER.info");
        if (saved_user_info == null || saved_user_info.equals("")) {
            only_wrong_button.setEnabled(false);
            only_wrong_button.setBackground(getResources().getDrawable(R.drawable.btn_white_3d_new_gray_app));
        }
        else {
            only_wrong_button.setEnabled(true);
            only_wrong_button.setBackground(getResources().getDrawable(R.drawable.btn_white_3d_new_yellow_app));
            if (wrong_answers.size()>0) {
                wrong_notification.setVisibility(View.VISIBLE);
                only_wrong_button.setOnClickListener(v -> openDialog());
            }
        }
        try_again = findViewById(R.id.try_again);
        try_again.setOnClickListener(view -> {
            QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT(this,matter,section,lesson,false,true,lesson_activity);
        });
        continue_button = findViewById(R.id.continue_button);
        // coins_to_send here holds the value Quiz_Content_Finished computed, since that is posted
        // right after Init.
        continue_button.setOnClickListener(view -> {
            Check_In_Util.show_check_in_layout(this, day_already_checked_in, matter, section, lesson, coins_to_send);
        });
    }
    /**
     * Precondition: answer_holder must be set, which the loader only does when the history has at
     * least one attempt.
     */
    public void showQuizGeneralInfo()
    {
        matter_name.setText(MATTER_NAMES.GET_MATTER_NAME(matter) + " : " + SECTION_NAMES.GET_SECTION_NAME(section));
        lesson_title.setText(answers_history.title);
        lesson_objective.setText(answers_history.objective);
        // The note is rounded to two decimals before picking the image, e.g. 7.456 gives
        // round(745.6)/100 = 7.46.
        double note = Math.round(answer_holder.getNote()*100.00)/100.00;
        grade_image.setBackground(get_grade_drawable(note));
        quiz_time.setText(answer_holder.quiz_time + " : ثانية");
        ANSWER_ADAPTER answer_adapter = new ANSWER_ADAPTER(answer_holder.answers);
        answers_recyclerView.setAdapter(answer_adapter);
    }
    /**
     * Returns to the activity named by lesson_activity, passing coins_to_send; if the name is null
     * or no such class exists, the exception is caught and nothing starts.
     */
    public void onBackPressedClick() {
        try {
            Intent i = new Intent(this, Class.forName(lesson_activity));
            i.putExtra("coins",coins_to_send);
            startActivity(i);
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Maps a 0–10 note to one of four images by quarter: up to 2.5, 5, 7.5 and 10. E.g. 6.0 fails
     * the first two checks and matches <= 7.5, giving result_image_03; a value above 10 falls back
     * to the first image.
     */
    public Drawable get_grade_drawable(double result)
    {
        if (result <= 10/4.0)
            return getDrawable(R.drawable.result_image_01);
        else if (result <= 10/2.0)
            return getDrawable(R.drawable.result_image_02);
        else if (result <= 10 * 3/4.0)
            return getDrawable(R.drawable.result_image_03);
        else if (result <= 10)
            return getDrawable(R.drawable.result_image_04);
        else return getDrawable(R.drawable.result_image_01);
    }

    /**
     * Runs on the UI thread after Init and showQuizGeneralInfo. It computes the coin and
     * experience differences for this lesson, saves the progress map to progress.STAT and fills
     * the score texts. It then records daily tasks, saves the task tracker, opens PRIZE_LAYOUT
     * when coins were gained and closes the waiting dialog.
     */
    @Override
    public void Quiz_Content_Finished(QUIZ_CONTENT content) {
        double coins_gained;
        int exp_gained;
        Map<String, Map<Integer, Map<Integer, Float>>> coins_map;
        Map<String, Map<Integer, Map<Integer, Integer>>> exper_points_map;
        try {
            // Coins are rounded to two decimals with factor 10^2 = 100, so 3.14159 becomes
            // round(314.159)/100 = 3.14.
            double exp = Math.pow(10, 2);
            coins_gained =  ( Math.round(EXPER_POINTS_Util.calculate_coins_diff(this,content,matter,section,lesson) * exp) / exp);
            exp_gained =  ( EXPER_POINTS_Util.calculate_exp_diff(this,content));
            exper_points_map = Progress_Quiz.Init_Progress(ANSWERS_LAYOUT.this,content);
            FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(exper_points_map,this, "progress.STAT");
            coins_map = EXPER_POINTS_Util.Get_Coins_Map(this);
            coins_to_send = EXPER_POINTS_Util.calculate_coins_section(coins_map,matter,section);
            resultText.setText(EXPER_POINTS_Util.calculate_exper_points_lesson(exper_points_map,matter,section,lesson) + " نقطة ");
            // Math.round on the stored float gives a whole number, so 12.6 shows as 13.
            sum_text.setText(Math.round(coins_map.get(matter).get(section).get(lesson)) + " جوهرة ");
            // precision was computed on the background thread from the last attempt.
            precision_text.setText(precision + " بالمائة ");
            TASKS_TO_SHOW tasks_to_show = new TASKS_TO_SHOW(this);
            OVERALL_TASK_TRACKER overall_task_tracker = OVERALL_TASK_TRACKER_UTIL.GET_OVERALL_TASK_TRACKER(this);
            if (overall_task_tracker==null)
                overall_task_tracker = new OVERALL_TASK_TRACKER();
            // The null check throws on purpose, so a missing entry at any level of the quiz daily
            // tracker lands in the catch. Only then is check-in recorded and the lesson added with
            // value 1 to the quiz tracker and the quiz task.
            try {
                if (overall_task_tracker.getQuiz().get_daily_tasks_tracker(this).get(matter).get(section).get(lesson)==null) throw new Exception();
            } catch (Exception e){
                day_already_checked_in = Check_In_Util.add_today_to_check_in(this);
                overall_task_tracker.getQuiz().update_add_value_daily_tasks_tracker(this,matter,section,lesson,1);
                tasks_to_show.ADD_TO_QUIZZES_TASK(this,matter,section,lesson,1);
            }
            // Experience is recorded only when positive. With an existing lesson entry the gain is
            // added to the overall tracker and to the experience task's tracker. Without one, the
            // overall tracker is updated and ADD_TO_EXPERIENCE_TASK creates the task entry.
            if (exp_gained>0) {
                try {
                    if (overall_task_tracker.getExp_tasks().get_daily_tasks_tracker(this).get(matter).get(section).get(lesson)==null) throw new Exception();
                    overall_task_tracker.getExp_tasks().update_add_value_daily_tasks_tracker(this,matter,section,lesson,exp_gained);
                    try {
                        if (tasks_to_show.GET_EXPERIENCE_TASK().tracker.get_daily_tasks_tracker(this).get(matter).get(section).get(lesson)==null) throw new Exception();
                        tasks_to_show.GET_EXPERIENCE_TASK().tracker.update_add_value_daily_tasks_tracker(this, matter, section, lesson, exp_gained);
                    } catch (Exception e2) {
                        tasks_to_show.GET_EXPERIENCE_TASK().tracker.update_add_value_daily_tasks_tracker(this, matter, section, lesson, exp_gained);
                    }
                } catch (Exception e2) {
                    overall_task_tracker.getExp_tasks().update_add_value_daily_tasks_tracker(this, matter, section, lesson, exp_gained);
                    tasks_to_show.ADD_TO_EXPERIENCE_TASK(this, matter, section, lesson, exp_gained);
                }
            }
            // A precision of 90 percent or more counts towards the precision task with value 1,
            // but only while the lesson has no entry there yet.
            if (precision>=90) {
                try {
                    if (overall_task_tracker.getPrecision().get_daily_tasks_tracker(this).get(matter).get(section).get(lesson)==null) throw new Exception();
                } catch (Exception e2) {
                    overall_task_tracker.getPrecision().update_add_value_daily_tasks_tracker(this,matter,section,lesson,1);
                    tasks_to_show.ADD_TO_PRECISION_TASK(this,matter,section,lesson,1);
                }
            }
            // Every tracker change above is made on this one object, so it is saved once after all
            // the branches.
            OVERALL_TASK_TRACKER_UTIL.SAVE_OVERALL_TASK_TRACKER(this,overall_task_tracker);
            // Only a positive coin gain opens PRIZE_LAYOUT; the gain goes as a float under "win",
            // together with the lesson's keys and lesson_activity.
            if (coins_gained>0) {
                Intent i = new Intent(ANSWERS_LAYOUT.this, PRIZE_LAYOUT.class);
                i.putExtra("source", this.getLocalClassName());
                i.putExtra("matter", matter);
                i.putExtra("task", "someTask");
                i.putExtra("section", section);
                i.putExtra("lesson", lesson);
                i.putExtra("lesson_activity", lesson_activity);
                i.putExtra("win", ((float) coins_gained));
                startActivity(i);
            }
            // Reached only when no checked exception was thrown above.
            dismiss_waiting_dialog();
        } catch (IOException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }
    /**
     * Confirmation dialog for the wrong answers. "non" just closes it. "oui" stores this lesson's
     * wrong answers under matter, then section, then lesson in the correct/wrong answers store,
     * replacing any list already there.
     */
    private void openDialog(){
        dialog.setContentView(R.layout.coins_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button oui = dialog.findViewById(R.id.oui);
        Button non = dialog.findViewById(R.id.non);
        dialog.show();
        non.setOnClickListener(v -> {
            dialog.dismiss();
        });
        oui.setOnClickListener(v -> {
            Correct_Wrong_Answers correct_wrong_answers = QUIZ_ANSWER_Util.GET_CORRECT_WRONG_ANSWERS(ANSWERS_LAYOUT.this);
            try {
                // Each missing level (matter, section, lesson) is created. spent_somme_coins with
                // 10.0 is called at whichever level first turns out missing, so once for a lesson
                // with no stored list, and never when the list is only replaced.
                Map<Integer, Map<Integer, List<QUESTION_ANSWER_HOLDER>>> MATTER_MAP = correct_wrong_answers.getWrong_answers().get(matter);
                if (MATTER_MAP == null) {
                    //initialize matter spaces
                    EXPER_POINTS_Util.spent_somme_coins(ANSWERS_LAYOUT.this,10.0F);
                    MATTER_MAP = new HashMap<>();
                    Map<Integer, List<QUESTION_ANSWER_HOLDER>> SECTION_MAP = new HashMap<>();
                    SECTION_MAP.put(lesson, wrong_answers);
                    MATTER_MAP.put(section, SECTION_MAP);

                } else {
                    Map<Integer, List<QUESTION_ANSWER_HOLDER>> SECTION_MAP = MATTER_MAP.get(section);
                    if (SECTION_MAP == null) {
                        EXPER_POINTS_Util.spent_somme_coins(ANSWERS_LAYOUT.this,10.0F);
                        SECTION_MAP = new HashMap<>();
                        SECTION_MAP.put(lesson,wrong_answers);
                        MATTER_MAP.put(section,SECTION_MAP);
                    } else {
                        List<QUESTION_ANSWER_HOLDER> CORRECTED_LESSONS = SECTION_MAP.get(lesson);
                        if (CORRECTED_LESSONS==null) {
                            EXPER_POINTS_Util.spent_somme_coins(ANSWERS_LAYOUT.this,10.0F);
                            SECTION_MAP.put(lesson,wrong_answers);
                            MATTER_MAP.put(section,SECTION_MAP);
                        } else {
                            SECTION_MAP.put(lesson,wrong_answers);
                            MATTER_MAP.put(section,SECTION_MAP);
                        }
                    }
                }
                // Marks the last-answered record as sent to correction before it is written again.
                LAST_ANSWERED_LESSON[3] = true;
                FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(LAST_ANSWERED_LESSON,this,LAST_ANSWERED_QUIZ_FILE_NAME);
                // The matter map is put back even when it already existed, which also covers the
                // newly created case.
                correct_wrong_answers.getWrong_answers().put(matter,MATTER_MAP);
                QUIZ_ANSWER_Util.SAVE_CORRECT_WRONG_ANSWERS(correct_wrong_answers,this);
                // The updated store is also queued with type correctedAnswers and the queue is
                // saved, all before navigation leaves this screen.
                QueuedObject queued_object = new QueuedObject(ObjectType.correctedAnswers, correct_wrong_answers);
                WaitingQueueSynchronized waitingQueue = WaitingQueueSynchronized.getInstance(ANSWERS_LAYOUT.this);
                waitingQueue.addToWaitingQueue(queued_object);
                waitingQueue.saveInstance(ANSWERS_LAYOUT.this);
                navigate_to_correction();
            } catch (Exception e){}
        });
    }
    /**
     * Opens the student profile for user_type 2 or the teacher profile for 1, with the
     * navigate_to_correction extra set to true; user_type must be 1 or 2 here.
     */
    public void navigate_to_correction(){
        Intent intent = null;
        if (user_type==2) {
            intent = new Intent();
            intent.setClassName("com.telranix.madaure_5ap","com.telranix.student_profile.Student_Main_Profile");
        }else if (user_type==1) {
            intent = new Intent();
            intent.setClassName("com.telranix.madaure_5ap","com.telranix.teacher_profile.Teacher_Main_Profile");
        }
        intent.putExtra("navigate_to_correction",true);
        startActivity(intent);
    }

    /**
     * Shows the waiting dialog, then does the file reads on the executor thread and posts every
     * view change back with runOnUiThread.
     */
    private void LoadQuizDataInBackground() {
        show_waiting_dialogue();
        executorService.execute(() -> {
            try {
                // The history file path is built from matter, section and lesson.
                answers_history = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(ANSWERS_LAYOUT.this, QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter,section,lesson));
                // With no saved attempt the user goes to the lesson or to a profile; this activity
                // finishes only when the lesson activity was started.
                if (answers_history == null) {
                    answers_history = new ANSWERS_HISTORY();

                    // Navigate to the lesson activity
                    runOnUiThread(()->{
                        if (navigateToLessonActivity()) {
                            // Finish the current activity
                            finish();
                        }
                    });

                    return;
                }
                // Load wrong answers
                try {
                    // Any failure leaves an empty list, so Init can still read its size.
                    wrong_answers = QUIZ_ANSWER_Util.GET_WRONG_ANSWERS(ANSWERS_LAYOUT.this, answers_history, "ARABIC", section, lesson);
                } catch (Exception e) {
                    wrong_answers = new ArrayList<>();
                }
                // Index 3 starts false and is set to true by openDialog once the wrong answers are
                // sent for correction.
                LAST_ANSWERED_LESSON = new Object[4];
                LAST_ANSWERED_LESSON[0] = matter;
                LAST_ANSWERED_LESSON[1] = section;
                LAST_ANSWERED_LESSON[2] = lesson;
                LAST_ANSWERED_LESSON[3] = false;
                FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(LAST_ANSWERED_LESSON,ANSWERS_LAYOUT.this,LAST_ANSWERED_QUIZ_FILE_NAME);
                // Calculate precision
                if (!answers_history.getAnswers().isEmpty()) {
                    // precision = round(correct / total * 100) for the last attempt, e.g. 7
                    // correct of 9 gives 77.78, rounded to 78. The float cast keeps integer
                    // division from giving 0, and an attempt with no answers gives NaN, which
                    // Math.round turns into 0.
                    answer_holder = answers_history.getAnswers().get(answers_history.getAnswers().size() - 1);
                    precision = Math.round(((answer_holder.correct_answers.size() / (float) answer_holder.answers.size()) * 100));
                }

                // Load quiz content
                content = (QUIZ_CONTENT) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(ANSWERS_LAYOUT.this,"quiz_content.STAT");
                // With no quiz content it is loaded and saved first; a fresh copy of this activity
                // is then started with the same extras and this one is finished.
                if (content == null) {
                    // The waiting dialog is dismissed here directly, because this instance
                    // finishes without reaching Quiz_Content_Finished.
                    STATS_UTIL.LOAD_CONTENT(ANSWERS_LAYOUT.this, loaded_content -> {
                        STATS_UTIL.SAVE_QUIZ_VERSION(loaded_content, ANSWERS_LAYOUT.this);
                        runOnUiThread(()->{
                            waiting.dismiss();
                            navigate_to_answer_layout();
                            finish();
                        });
                    });
                    return;
                }

            // Update UI with loaded data
                runOnUiThread(() -> {
                    // Init must come first, since showQuizGeneralInfo and Quiz_Content_Finished
                    // use the views it binds; the two posts run in order on the main thread.
                    Init();
                    showQuizGeneralInfo();
                });

                // Handle quiz content finished event
                runOnUiThread(() -> {
                    Quiz_Content_Finished(content);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Targets ANSWERS_LAYOUT by explicit class name with the same matter, section, lesson and
     * lesson_activity extras, plus coins_to_send.
     */
    private void navigate_to_answer_layout(){
        Intent intent = new Intent();
        intent.putExtra("matter", matter);
        intent.putExtra("section", section);
        intent.putExtra("lesson", lesson);
        intent.putExtra("lesson_activity", lesson_activity);
        intent.putExtra("coins", coins_to_send);
        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT");
        startActivity(intent);
    }
    /**
     * Returns true only when lesson_activity names a class that starts. Otherwise it opens a
     * profile and returns false: student for user_type 2, teacher for 1, and free access for any
     * other type or when USER.info was empty. A bad class name leads to the same profile choice in
     * the ClassNotFoundException branch.
     */
    private boolean navigateToLessonActivity() {
        // Try to navigate to the appropriate activity
        try {
            if (lesson_activity != null && !lesson_activity.isEmpty()) {
                Class<?> lessonActivityClass = Class.forName(lesson_activity);
                startActivity(new Intent(this, lessonActivityClass));
                return true;
            }
            Intent profileIntent;
            if (user_info != null && !user_info.equals("")) {
                if (user_type == 2) {
                    profileIntent = new Intent();
                    profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                } else if (user_type == 1) {
                    profileIntent = new Intent();
                    profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                } else {
                    profileIntent = new Intent();
                    profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                }
            } else {
                profileIntent = new Intent();
                profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
            }
            try {
                startActivity(profileIntent);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }catch (ClassNotFoundException ex) {
            Intent profileIntent;
            if (user_info != null && !user_info.equals("")) {
                if (user_type == 2) {
                    profileIntent = new Intent();
                    profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                } else if (user_type == 1) {
                    profileIntent = new Intent();
                    profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                } else {
                    profileIntent = new Intent();
                    profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                }
            } else {
                profileIntent = new Intent();
                profileIntent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
            }
            try {
                startActivity(profileIntent);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return false;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // SplitCompat.installActivity makes code and resources of installed on-demand feature
        // modules available to this activity, and it needs the base context attached first.
        SplitCompat.installActivity(this);
    }
    /**
     * Touching outside does not close the dialog. Cancelling it, e.g. with the back key, calls
     * onBackPressed, which the callback registered in onCreate passes on to onBackPressedClick.
     */
    public void show_waiting_dialogue() {
        // Create the waiting dialog
        waiting = new Dialog(this);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();

        // Forward dialog cancellation to the back press handling
        waiting.setOnCancelListener(dialogInterface -> {
            onBackPressed();
        });
        // Show dialog on UI thread
        runOnUiThread(() -> waiting.show());
    }
    public void dismiss_waiting_dialog(){
        // Posted to the UI thread so Quiz_Content_Finished and other callers can use it the same
        // way.
        runOnUiThread(()->{
            // Dismiss the waiting dialog if it's not null and showing
            if (waiting != null && waiting.isShowing()) {
                waiting.dismiss();
            }
        });
    }
}
