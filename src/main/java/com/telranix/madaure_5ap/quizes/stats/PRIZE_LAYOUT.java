/*
 * Shows a reward screen and, on the next-button click, credits any pending reward and starts the
 * following activity. onCreate reads the sound and user settings and the intent extras, then takes
 * one of two paths. A positive win shows the gem box and wires the button to one of three
 * navigation methods chosen by task. That win comes from the extra, or from
 * give_prize_daily_check_in for DAILY_CHECK_IN. Otherwise, for CHALLENGES_TASK, finished but
 * uncollected challenge tasks go on a stack that give_challenges_prizes shows one per click,
 * crediting each, then saves and leaves through navigate_to_next_intent.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.Stack;

/**
 * Screen that shows a reward and then moves on. The "win" extra, or the daily check-in, sets a
 * coins reward. Otherwise, for the challenges task, finished and uncollected challenge prizes are
 * shown one per click.
 */
public class PRIZE_LAYOUT extends AppCompatActivity {

    TextView coins_win;
    LottieAnimationView coins_box;
    String matter;
    String task;
    /**
     * Forwarded unchanged as the coins extra by all three navigation methods.
     */
    private int coins_to_send;
    int section;
    LinearLayout next_btn_check;

    String source;
    int lesson ;
    String is_sound_effect;
    String is_sound_text;
    int user_type;
    String lesson_activity;
    TextView prize_text;
    MediaPlayer mediaPlayer;
    /**
     * Created only on the challenges path; give_challenges_prizes calls SAVE on it once its stack
     * is empty, so it must be set before that method runs.
     */
    TASKS_TO_SHOW tasks_to_show;
    /**
     * Reward shown in coins_win after rounding, and the amount navigate_to_chest_treasure credits
     * on click.
     */
    float win;


    EXPERIENCE_TASK exp_task;
    SOLVE_QUIZZES_TASK quizzes_task;
    PRECISION_TASK precision_task;

    Stack<TASK> prize_tasks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_layout);

        // Click sound played before navigation when is_sound_effect is empty; released in
        // onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);

        // Any read failure leaves both settings empty, which is the value the navigation methods
        // compare against before playing the click sound.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(this, "effect.sound");
            is_sound_text=FILE_MANAGEMENT.READ_FROM_FILE(this,"text.sound");
        }catch (Exception e){
            is_sound_effect = "";
            is_sound_text="";
        }

        try {
            // Takes the ninth '#'-separated field of the USER.info record; a read or parse
            // failure, or a record with fewer fields, falls back to 2.
            user_type=Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(PRIZE_LAYOUT.this,"USER.info").split("#")[8]);
        }catch (Exception e){
            user_type=2;
        }
        matter = getIntent().getStringExtra("matter");
        task = getIntent().getStringExtra("task");
        // Missing extras default to section 1, lesson 1, coins 0 and win 0; a win of 0 sends
        // onCreate to the challenges branch.
        section = getIntent().getIntExtra("section",1);
        coins_to_send = getIntent().getIntExtra("coins",0);
        source = getIntent().getStringExtra("source");
        win = getIntent().getFloatExtra("win",0);
        lesson = getIntent().getIntExtra("lesson",1);
        lesson_activity = getIntent().getStringExtra("lesson_activity");



        coins_win = findViewById(R.id.coins_win);
        prize_text = findViewById(R.id.prize_text);
        next_btn_check = findViewById(R.id.next_btn_check);
        coins_box = findViewById(R.id.coins_box_animation);


        // The daily check-in credits its coins here, before any click, and replaces whatever win
        // extra was passed.
        if (task!= null && task.equals("DAILY_CHECK_IN"))
        {
            win = give_prize_daily_check_in(task);
        }



        if (win > 0)
        {
            // Math.round on the float gives the nearest whole number, e.g. 2.5 shows 3 and 5.0
            // shows 5.
            coins_win.setText(String.valueOf(Math.round(win)));
            coins_box.setAnimation(R.raw.opned_gems_box);
            coins_box.playAnimation();
            prize_text.setText("جوهرة");

            // The two check-in tasks return early so their own listener is the only one set; any
            // other task with a positive win falls through to navigate_to_next_intent.
            if(task!=null && task.equals("DAILY_CHECK_IN"))
            {
                next_btn_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigate_to_answer_layout();
                    }
                });
                return;
            }

            if(task!=null && task.equals("TWENTY_FOUR_HOURS_CHECK_IN"))
            {
                next_btn_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigate_to_chest_treasure(win);
                    }
                });
                return;
            }
            next_btn_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigate_to_next_intent();
                }
            });
        }else {
            if(task!=null && task.equals(TASK_TYPES.CHALLENGES_TASK.name())) {

                // Push order is precision, quizzes, experience, so pops show experience first and
                // precision last; a task enters only when finished and not yet collected.
                Stack<TASK> tasks = new Stack<>();
                tasks_to_show = new TASKS_TO_SHOW(this);

                precision_task =tasks_to_show.GET_PRECISION_TASK();
                if (precision_task.isFinished() && !precision_task.isCollected())
                {
                    tasks.push(precision_task);
                }

                quizzes_task = tasks_to_show.GET_QUIZZES_TASK();
                if (quizzes_task.isFinished() && !quizzes_task.isCollected()){
                    tasks.push(quizzes_task);
                }

                exp_task = tasks_to_show.GET_EXPERIENCE_TASK();
                if (exp_task.isFinished() && !exp_task.isCollected())
                {
                    tasks.push(exp_task);
                }


                // With an empty stack, give_challenges_prizes saves and navigates at once, without
                // waiting for a click.
                give_challenges_prizes(tasks);
            }


        }

    }

    /**
     * Pops the top task, shows its coins_prize and picks the box animation and label by subclass:
     * experience and precision share the experience box, quiz tasks get the gem box. Returns null
     * on an empty stack and leaves the views unchanged; a TASK of another subclass updates the
     * number but keeps the previous animation and label.
     */
    public TASK check_for_next_prize(Stack<TASK> all_tasks)
    {

        if (!all_tasks.empty())
        {
            TASK task_prize = all_tasks.pop();
            coins_win.setText(String.valueOf(task_prize.coins_prize));


            if (task_prize instanceof EXPERIENCE_TASK){
                coins_box.setAnimation(R.raw.final_experience_box);
                coins_box.playAnimation();
                prize_text.setText("نقطة خبرة");
            }else if (task_prize instanceof SOLVE_QUIZZES_TASK)
            {
                coins_box.setAnimation(R.raw.opned_gems_box);
                coins_box.playAnimation();
                prize_text.setText("جوهرة");
            }else if (task_prize instanceof PRECISION_TASK)
            {
                coins_box.setAnimation(R.raw.final_experience_box);
                coins_box.playAnimation();
                prize_text.setText("نقطة خبرة");
            }
            return task_prize;
        }else {
            return null;

        }
    }

    /**
     * Click-driven loop: each call shows the next prize and arms the button, and the click credits
     * that prize and calls back with the same stack. That makes one pop per click until the stack
     * empties, when tasks_to_show is saved and navigation follows.
     */
    public void give_challenges_prizes(Stack<TASK> tasks){

        TASK Next_Task = check_for_next_prize(tasks);
        if (Next_Task == null)
        {


            tasks_to_show.SAVE(this);


             navigate_to_next_intent();
        }else {
            next_btn_check.setOnClickListener( view ->{
                // Adds the prize to the stored challenge coins total, e.g. 20 + 10 = 30; the new
                // total, not the increment, is what gets queued and stored.
                float updated_coins = EXPER_POINTS_Util.Get_Challenges_Coins(this) + Next_Task.coins_prize;

                // The total is queued for sync and the queue persisted before the local value is
                // updated.
                QueuedObject Coins_Queued_Object = new QueuedObject(ObjectType.challengesCoins,Float.valueOf(updated_coins));
                WaitingQueueSynchronized waitingQueueSynchronized = WaitingQueueSynchronized.getInstance(this);
                waitingQueueSynchronized.addToWaitingQueue(Coins_Queued_Object);
                waitingQueueSynchronized.saveInstance(this);

                EXPER_POINTS_Util.Update_challenges_Coins_Value(this,updated_coins);
                // Set before the recursive call so every shown task is already flagged collected
                // when SAVE runs on the empty stack.
                Next_Task.setCollected(true);
                give_challenges_prizes(tasks);

            });
        }






    }




    /**
     * Any non-empty source goes to ANSWERS_LAYOUT, with the lesson context attached only when
     * source contains ANSWERS_LAYOUT, and a failure to start is caught and ignored. Without a
     * source the target comes from QUIZ_UTIL.CLASS_NAMES: the five single-section matters use
     * entry 1, others use the section, e.g. MATH with section 3 gives Lien_Math_Section3. The
     * click sound plays only on the source path.
     */
    private void navigate_to_next_intent() {
        Intent intent = new Intent();
        intent.putExtra("coins",coins_to_send);

        if (source!= null && !source.isEmpty()) {
            if (source.contains("ANSWERS_LAYOUT")) {


                intent.putExtra("matter", matter);
                intent.putExtra("section", section);
                intent.putExtra("lesson", lesson);
                intent.putExtra("lesson_activity", lesson_activity);

            }
            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT");

            if (is_sound_effect.equals("")) {
                mediaPlayer.start();
            }
            try {
                startActivity(intent);
            }catch (Exception e){
                e.getMessage();
            }
            return;
        }

        if (matter.equals("SCIENCE") || matter.equals("FRENCH") || matter.equals("ENGLISH") || matter.equals("GEO") || matter.equals("HISTORY")){

            intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(1));


        }else{
            intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(section));
        }
        startActivity(intent);
    }

    /**
     * Carries the full lesson context back to ANSWERS_LAYOUT; used after a daily check-in, whose
     * coins were already credited in onCreate.
     */
    private void navigate_to_answer_layout() {
        Intent intent = new Intent();
        intent.putExtra("matter",matter);
        intent.putExtra("coins",coins_to_send);
        intent.putExtra("section",section);
        intent.putExtra("lesson",lesson);
        intent.putExtra("lesson_activity",lesson_activity);


        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT");
        if (is_sound_effect.equals("")){
            mediaPlayer.start();
        }
        startActivity(intent);
    }


    /**
     * Credits win at click time, unlike the daily check-in, then returns to ANSWERS_LAYOUT with
     * only the coins extra.
     */
    private void navigate_to_chest_treasure(float win)
    {
        EXPER_POINTS_Util.add_to_Coins_Value(this,win);

        Intent intent = new Intent();
        intent.putExtra("coins",coins_to_send);

        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT");
        if (is_sound_effect.equals("")){
            mediaPlayer.start();
        }
        startActivity(intent);
    }


    /**
     * Every positive series length, and zero or any negative multiple of 30, adds 5 coins and
     * returns 5; other negative lengths add nothing and return 0. A missing series_length extra
     * counts as 1, so 1 gives 5, 45 gives 5 and -3 gives 0.
     */
    private float give_prize_daily_check_in(String task) {

        if (task.equals("DAILY_CHECK_IN")) {

            int series_length = getIntent().getIntExtra("series_length", 1);

            if (series_length > 0 && series_length < 7) {

                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;


            } else if (series_length == 7) {
                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            } else if (series_length > 7 && series_length < 14) {

                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            } else if (series_length == 14) {
                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            } else if (series_length > 14 && series_length < 30) {

                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            } else if (series_length == 30) {
                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            } else if (series_length > 30) {

                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            } else if (series_length % 30 == 0) {
                EXPER_POINTS_Util.add_to_Coins_Value(this, 5f);
                return 5f;

            }
        }
        return 0f;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when it fails, hence the check before releasing.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Lets this activity load code and resources from split modules installed after the app
        // started.
        SplitCompat.installActivity(this);
    }

}
