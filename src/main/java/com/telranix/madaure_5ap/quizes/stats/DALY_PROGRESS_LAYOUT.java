/*
 * Shows progress toward three daily tasks from TASKS_TO_SHOW: experience, quiz count and
 * precision. Each bar animates from 0 to a percentage of the task's requirement, and each text
 * reads current/required. A finished task gets an opened-box animation and shows its text at the
 * full target. The tasks are saved once all finish checks have run. Continue leaves for the lesson
 * class named in QUIZ_UTIL.CLASS_NAMES when all three prizes are collected. Otherwise it opens
 * PRIZE_LAYOUT for the challenges task.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.telranix.madaure_5ap.R;
import com.google.android.play.core.splitcompat.SplitCompat;

public class DALY_PROGRESS_LAYOUT extends AppCompatActivity {
    LinearLayout continue_button;
    LottieAnimationView empty_box_animation_01 , empty_box_animation_02, empty_box_animation_03;
    ProgressBar exp_progress ,quizzes_progress ,precision_progress;
    TextView exp_progress_text ,quizzes_progress_text ,precision_progress_text;
    TextView exp_progress_description, quizzes_progress_description, precision_progress_description;
    /**
     * Defaults to 0 and is forwarded unchanged to whichever screen Continue opens.
     */
    public int coins_to_send;
    String matter;
    /**
     * Defaults to 1. It is also the inner key looked up in QUIZ_UTIL.CLASS_NAMES.
     */
    int section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daly_progress_layout);
        matter = getIntent().getStringExtra("matter");
        section = getIntent().getIntExtra("section",1);
        coins_to_send = getIntent().getIntExtra("coins",0);


        continue_button = findViewById(R.id.continue_button);

        empty_box_animation_01 = findViewById(R.id.empty_box_animation_01);
        empty_box_animation_02 = findViewById(R.id.empty_box_animation_02);
        empty_box_animation_03 = findViewById(R.id.empty_box_animation_03);

        exp_progress = findViewById(R.id.exp_task_progress);
        quizzes_progress = findViewById(R.id.quiz_task_progress);
        precision_progress = findViewById(R.id.precision_progress);

        exp_progress_text = findViewById(R.id.exp_task_progress_text);
        quizzes_progress_text = findViewById(R.id.quiz_task_progress_text);
        precision_progress_text = findViewById(R.id.precision_progress_text);

        exp_progress_description = findViewById(R.id.exp_task_description);
        quizzes_progress_description = findViewById(R.id.quiz_task_description);
        precision_progress_description = findViewById(R.id.precision_task_description);



        TASKS_TO_SHOW tasksToShow = new TASKS_TO_SHOW(this);

        exp_progress_description.setText(tasksToShow.GET_EXPERIENCE_TASK().description);
        quizzes_progress_description.setText(tasksToShow.GET_QUIZZES_TASK().description);
        precision_progress_description.setText(tasksToShow.GET_PRECISION_TASK().description);


        // Compute progress values
        int exp_progress_value  = calculateProgress((int) tasksToShow.GET_EXPERIENCE_TASK().tracker.get_tracker_value(this), tasksToShow.GET_EXPERIENCE_TASK().required_exp_points);
        int quizzes_progress_value  = calculateProgress((int) tasksToShow.GET_QUIZZES_TASK().tracker.get_tracker_value(this), tasksToShow.GET_QUIZZES_TASK().required_quizzes_points);
        int precision_progress_value  = calculateProgress((int) tasksToShow.GET_PRECISION_TASK().tracker.get_tracker_value(this), tasksToShow.GET_PRECISION_TASK().required_quizzes_precision);


        // All three animations start together and each runs for one second.
        animateProgress(exp_progress, exp_progress_value);
        animateProgress(quizzes_progress, quizzes_progress_value);
        animateProgress(precision_progress, precision_progress_value);

        ViewCompat.setLayoutDirection(exp_progress, View.
                LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(quizzes_progress, View.
                LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(precision_progress, View.
                LAYOUT_DIRECTION_RTL);

        // A finished task shows required/required instead of the tracker value. The text never
        // goes past the target: a tracker at 15 with 10 required reads 10/10.
        if (tasksToShow.GET_QUIZZES_TASK().is_finished(this)) {
            empty_box_animation_02.setAnimation(R.raw.opned_gems_box);
            empty_box_animation_02.playAnimation();
            quizzes_progress_text.setText(tasksToShow.GET_QUIZZES_TASK().required_quizzes_points + "/" + tasksToShow.GET_QUIZZES_TASK().required_quizzes_points);

        }else {
            // Math.round on a float gives an int, so 7.5 shows as 8.
            quizzes_progress_text.setText(Math.round(tasksToShow.GET_QUIZZES_TASK().tracker.get_tracker_value(this)) + "/" + tasksToShow.GET_QUIZZES_TASK().required_quizzes_points);
        }

        if (tasksToShow.GET_PRECISION_TASK().is_finished(this)) {
            empty_box_animation_03.setAnimation(R.raw.opned_gems_box);
            empty_box_animation_03.playAnimation();
            precision_progress_text.setText(tasksToShow.GET_PRECISION_TASK().required_quizzes_precision + "/" + tasksToShow.GET_PRECISION_TASK().required_quizzes_precision);

        }else {
            precision_progress_text.setText(Math.round(tasksToShow.GET_PRECISION_TASK().tracker.get_tracker_value(this)) + "/" + tasksToShow.GET_PRECISION_TASK().required_quizzes_precision);
        }


        if (tasksToShow.GET_EXPERIENCE_TASK().is_finished(this)) {
            empty_box_animation_01.setAnimation(R.raw.final_experience_box);
            empty_box_animation_01.playAnimation();
            exp_progress_text.setText(tasksToShow.GET_EXPERIENCE_TASK().required_exp_points + "/" + tasksToShow.GET_EXPERIENCE_TASK().required_exp_points);

        }else {
            exp_progress_text.setText(Math.round(tasksToShow.GET_EXPERIENCE_TASK().tracker.get_tracker_value(this)) + "/" + tasksToShow.GET_EXPERIENCE_TASK().required_exp_points);
        }


        // Runs after the is_finished checks above, which can set a task's finished flag, as
        // EXPERIENCE_TASK.is_finished does. Those flags are therefore in place when SAVE runs.
        tasksToShow.SAVE(DALY_PROGRESS_LAYOUT.this);
        continue_button.setOnClickListener(view -> {
            // isCollected is read when the button is pressed, not when the screen opened. One
            // uncollected task is enough to route to PRIZE_LAYOUT.
            if (tasksToShow.GET_EXPERIENCE_TASK().isCollected() && tasksToShow.GET_PRECISION_TASK().isCollected() && tasksToShow.GET_QUIZZES_TASK().isCollected()) {
                Intent goBack = new Intent();
                goBack.putExtra("coins", coins_to_send);
                // The target is resolved by class name. matter must be a key in
                // QUIZ_UTIL.CLASS_NAMES; a section it lacks falls back to section 1.
                goBack.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).getOrDefault(section, QUIZ_UTIL.CLASS_NAMES.get(matter).get(1)));
                startActivity(goBack);
            }else{
                Intent intent = new Intent(DALY_PROGRESS_LAYOUT.this, PRIZE_LAYOUT.class);
                intent.putExtra("task",TASK_TYPES.CHALLENGES_TASK.name());
                intent.putExtra("matter",matter);
                intent.putExtra("section",section);
                intent.putExtra("coins",coins_to_send);
                startActivity(intent);
            }


        });
    }

    /**
     * Rounded percentage. A zero total returns 0 instead of dividing by zero. For example, 3 of 8
     * is 37.5, which rounds to 38. Values above the total go past 100 (12 of 10 gives 120), and
     * ProgressBar limits that to its maximum.
     */
    private int calculateProgress(int currentValue, int totalValue) {
        if (totalValue == 0) {
            return 0;
        }
        return Math.round(((float) currentValue / totalValue) * 100);
    }

    /**
     * Sets every intermediate int from 0 up to the target on the bar over 1000 ms.
     */
    private void animateProgress(ProgressBar progressBar, int targetProgress) {
        ValueAnimator animator = ValueAnimator.ofInt(0, targetProgress);
        animator.setDuration(1000); // Animation duration in milliseconds
        animator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            progressBar.setProgress(progress);
        });
        animator.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Same SplitCompat setup as the other screens, done after super.attachBaseContext.
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }
}
