/*
 * Runs one multiple-choice quiz for the matter, section and lesson given by the launching intent.
 * It either plays all of the lesson's questions or replays only the wrong answers of the last
 * saved attempt. onCreate loads the saved lesson and answer history, and onDataFetched then picks
 * the mode, shuffles, and shows the first question through setAllData, which binds the option
 * listeners, the audio and the per-question timer. Select_Option records a choice, and
 * Next_Clicked grades it and shows a feedback dialog whose button calls go_to_next_question to
 * record the answer and advance. After the last question the attempt is saved, added to the
 * waiting queue, and the answers screen opens. The fields mcurrentPosition, SelectedOption,
 * ticks_count and is_dialog_showing carry state between these steps, and onResume and onPause add
 * the time spent to the daily and overall totals.
 */
package com.telranix.madaure_5ap.quizes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.ANSWER_HOLDER;
import com.telranix.madaure_5ap.quiz_answer.QUESTION_ANSWER_HOLDER;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;
import com.telranix.madaure_5ap.timing.ELAPSED_TIME;
import com.telranix.madaure_5ap.timing.OVERALL_TIME_MANAGEMENT;
import com.telranix.madaure_5ap.timing.PROGRESS_DAY;
import com.telranix.madaure_5ap.timing.PROGRESS_DAY_MANAGEMENT;
import com.telranix.madaure_5ap.timing.PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION;
import com.telranix.madaure_5ap.timing.TIMING_WAITING_QUEUE;
import com.telranix.madaure_5ap.timing.UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.droidsonroids.gif.GifImageView;

/**
 * Portrait-only activity whose main_holder stays hidden until onDataFetched has prepared a
 * question; the inner listener classes read and write its fields directly.
 */
public class QUIZ_LAYOUT extends AppCompatActivity {
    TextView question_text;
    TextView elapsed_time_text_view;
    TextView optiona,optionb,optionc,optiond;
    TextView title,objective;
    TextView quiz_header;
    /**
     * Both hold file contents read in onCreate; the click, wrong and success sounds play only when
     * is_sound_effect equals the empty string, which is also what a failed read leaves.
     */
    String is_sound_effect,is_sound_text;
    MediaPlayer wrong_sound_player,success_sound_player,click_sound_player;
    Dialog dialog;
    public int getSelectedOption() {
        return SelectedOption;
    }
    Dialog waiting;
    ProgressBar progressBar;
    ImageView question_answer_image;
    QUIZ_LESSON quiz_lesson;
    int section,lesson;
    String matter;
    LinearLayout nextBtn;
    Button again_arab_01;
    AlertDialog.Builder dialogBuilder;
    AlertDialog.Builder dialogBuilder_02;
    AlertDialog alertDialog_correct,alertDialog_wrong;
    Button cours;
    /**
     * Set when a feedback dialog is shown and cleared when its button or go_to_next_question
     * dismisses it; Next_Clicked refuses to grade while it is set, so one question cannot be
     * graded twice.
     */
    boolean is_dialog_showing=false;
    LinearLayout main_holder;
    LinearLayout header_holder;
    LinearLayout question_holder;
    TextView hearts_number;
    MediaPlayer media_player_option_a,media_player_option_b,media_player_option_c,media_player_option_d;
    ELAPSED_TIME elapsed_time;
    /**
     * Taken from the ninth '#'-separated field of USER.info; any failure to read or parse it,
     * including a record with fewer fields, leaves 2.
     */
    Integer user_type;
    /**
     * Index of the current question in the shuffled question list, or in the wrong-answer list in
     * only_wrong mode; go_to_next_question advances it after recording each answer.
     */
    int mcurrentPosition=0;
    TextView addcoins;
    private MediaPlayer firebase_question_sound;
    MediaPlayer answer_media_player;
    private GifImageView gifImageView;
    RelativeLayout question_sound_btn,answer_sound_btn;
    ImageView heart_image;
    /**
     * Index of the chosen option, 0 to 3, or -1 when nothing is chosen; reset puts it back to -1
     * for each new question and Next_Clicked grades only values above -1.
     */
    int SelectedOption=-1;
    private boolean isPlaying = false;
    LinearLayout cardOA,cardOB,cardOC,cardOD;
    /**
     * When true, the quiz replays only the wrong answers of the last saved attempt instead of the
     * lesson's questions.
     */
    boolean only_wrong;
    /**
     * Lets the full quiz be played again even when answers_history already holds an attempt;
     * without it onDataFetched goes straight to the answers screen.
     */
    boolean try_again;
    int correctCount=0;
    int wrongCount=0;
    ANSWER_HOLDER answer_holder;
    ANSWERS_HISTORY answers_history;
    String lesson_activity;
    CountDownTimer countDownTimer ;
    /**
     * About 83 hours, so the countdown does not run out during a question and the timer serves
     * only as a seconds counter.
     */
    final long initialTimeMillis=300000000;
    final long intervalMillis=1000;
    /**
     * Raised on each 1000 ms tick of countDownTimer; go_to_next_question reads it as the seconds
     * spent on the question, and onFinish sets it back to zero.
     */
    int ticks_count;
    boolean aborted=false;
    /**
     * Coins already collected, keyed by matter, then section, then lesson.
     */
    Map<String, Map<Integer, Map<Integer, Float>>>coins_map;
    /**
     * already_collected_coins starts at this lesson's entry in coins_map and is lowered by each
     * correct answer; coinCount is the part of that running total that has gone below zero, shown
     * as the coins earned.
     */
    float coinCount=0,already_collected_coins=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else because onResume, which follows onCreate, calls START on
        // it.
        elapsed_time=new ELAPSED_TIME();
        setContentView(R.layout.activity_quiz_layout);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog=new Dialog(QUIZ_LAYOUT.this);
        try {
            // The user record is a '#'-separated string; only field index 8 is used here.
            String data= FILE_MANAGEMENT.READ_FROM_FILE(QUIZ_LAYOUT.this, "USER.info");
            String[]stats=data.split("#");
            user_type=Integer.valueOf(stats[8]);
        } catch (Exception e) {
            user_type=2;
        }
        wrong_sound_player = MediaPlayer.create(QUIZ_LAYOUT.this, R.raw.negative_sound);
        success_sound_player = MediaPlayer.create(QUIZ_LAYOUT.this, R.raw.gamesuccess);
        click_sound_player = MediaPlayer.create(QUIZ_LAYOUT.this, R.raw.click_melodie);
        try {
            is_sound_effect=FILE_MANAGEMENT.READ_FROM_FILE(this,"effect.sound");
            is_sound_text=FILE_MANAGEMENT.READ_FROM_FILE(this,"text.sound");
        } catch (Exception e){
            is_sound_effect="";
            is_sound_text="";
        }

        // Launch extras pick the lesson; a missing matter falls back to ARABIC, and a missing
        // section or lesson falls back to 1.
        matter=getIntent().getStringExtra("matter");
        if(matter==null)
            matter="ARABIC";
        section= getIntent().getIntExtra("section",1);
        lesson= getIntent().getIntExtra("lesson",1);
        only_wrong=getIntent().getBooleanExtra("only_wrong",false);
        try_again=getIntent().getBooleanExtra("try_again",false);
        lesson_activity=getIntent().getStringExtra("lesson_activity");
        main_holder=findViewById(R.id.main_holder);
        hearts_number=findViewById(R.id.hearts_number);
        addcoins=findViewById(R.id.addcoins);
        heart_image=findViewById(R.id.heart_image);
        // Hidden so that no empty question is seen; onDataFetched makes it visible once a question
        // is set.
        main_holder.setVisibility(View.GONE);
        Init();
        // Both objects are read from files written before this screen opens, and onDataFetched
        // decides from them which mode and question to show.
        answers_history=(ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(this,"answers_history");
        quiz_lesson=(QUIZ_LESSON) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(this,"quiz_lesson");
        coins_map= EXPER_POINTS_Util.Get_Coins_Map(QUIZ_LAYOUT.this);
        try {
            // Unboxes the coins already earned for this matter/section/lesson, none when coins.map
            // or the lesson is missing. An IOException sends the user to the download screen.
            try { this.already_collected_coins=coins_map.get(matter).get(section).get(lesson); } catch (NullPointerException e) { this.already_collected_coins=0; }
            // onDataFetched throws IOException when writing or preparing a question's audio fails;
            // the catch below then hands off to the download screen with the same extras.
            onDataFetched(this.answers_history,this.quiz_lesson);
        } catch (IOException e) {
            QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT(QUIZ_LAYOUT.this,matter,section,lesson,only_wrong,try_again,lesson_activity);
        }
    }
    /**
     * Binds the views shared by every question; it must run before onDataFetched because
     * setAllData and reset use them.
     */
    private void Init() {
        progressBar = findViewById(R.id.progress_bar);
        question_text = findViewById(R.id.textView_question1_QAS1L1);
        question_answer_image = findViewById(R.id.image_question2_QAS1L1);
        elapsed_time_text_view=findViewById(R.id.elapsed_time);
        gifImageView = findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sound_gif);
        cardOA = findViewById(R.id.cardOA);
        cardOB = findViewById(R.id.cardOB);
        cardOC = findViewById(R.id.cardOC);
        cardOD = findViewById(R.id.cardOD);
        optiona = findViewById(R.id.optionA_text);
        optionb = findViewById(R.id.optionB_text);
        optionc = findViewById(R.id.optionC_text);
        optiond = findViewById(R.id.optionD_text);
        nextBtn = findViewById(R.id.nextBtn_QAS1L1);
        question_sound_btn = findViewById(R.id.question_sound);
    }
    /**
     * Creates one Select_Option for this question, resets the card styles and timer, then wires
     * all four cards to it, so each click is tied to the question now on screen.
     */
    private void Hooks(QUESTION_HOLDER question_holder) {
        QUIZ_LAYOUT.Select_Option click = new QUIZ_LAYOUT.Select_Option( question_holder);
        reset();
        cardOA.setOnClickListener(click);
        cardOB.setOnClickListener(click);
        cardOC.setOnClickListener(click);
        cardOD.setOnClickListener(click);
    }

    /**
     * Shows one question. It wires the option cards, replaces the previous question's audio
     * players, loads the question, answer and option sounds, and fills the text, the image and up
     * to four option cards. It throws IOException when a temp audio file cannot be written or
     * prepared.
     */
    private void setAllData(QUESTION_HOLDER question_holder) throws IOException {
        Hooks(question_holder);
        // Players from the previous question are released before new ones are created, so they are
        // not carried over between questions.
        release_question_players();
        // Both players are created for every question, even when no sound is present, so later
        // calls on them always find an object.
        firebase_question_sound =new MediaPlayer();
        answer_media_player=new MediaPlayer();
        if(question_holder.question_sound!=null) {
            // MediaPlayer is given a path here, so the raw bytes are first written to a new temp
            // file in the cache directory; the question sound then starts playing at once.
            File tempAudioFile = File.createTempFile("temp_audio", ".mp3", getCacheDir());
            FileOutputStream outputStream = new FileOutputStream(tempAudioFile);
            outputStream.write((byte[]) question_holder.question_sound);
            outputStream.close();
            firebase_question_sound.setDataSource(tempAudioFile.getAbsolutePath());
            firebase_question_sound.prepare();
            firebase_question_sound.start();
            question_sound_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isPlaying is flipped on each tap to switch between the animated GIF and the
                    // still icon, while the player itself is paused or resumed according to its
                    // own isPlaying state.
                    isPlaying = !isPlaying;
                    if (firebase_question_sound.isPlaying()) {
                        firebase_question_sound.pause();
                    } else {
                        firebase_question_sound.start();
                    }
                    if (isPlaying)
                    {
                        gifImageView.setVisibility(View.VISIBLE);
                        gifImageView.setImageResource(R.drawable.sound_gif);
                    }
                    else
                        gifImageView.setImageResource(R.drawable.sound_icone);
                }
            });
        }
        if(question_holder.answer_sound!=null) {
            File tempAudioFile = File.createTempFile("temp_audio_answer", ".mp3", getCacheDir());
            FileOutputStream outputStream = new FileOutputStream(tempAudioFile);
            outputStream.write((byte[]) question_holder.answer_sound);
            outputStream.close();
            answer_media_player.setDataSource(tempAudioFile.getAbsolutePath());
            // The answer sound is only prepared here; Next_Clicked starts it when the answer is
            // graded, and the dialog buttons stop it.
            answer_media_player.prepare();
        }
        // Option sounds are used only when there is one per option. Lists of two, three or four
        // get players in order A to D. A matching list of one or more than four leaves the players
        // null from release_question_players, and any mismatch sets them all to null, so
        // Select_Option then plays nothing.
        if(question_holder.getOptions_sounds().size()>0&&question_holder.getOptions_sounds().size()==question_holder.getOptions().size())
        {
            if(question_holder.getOptions_sounds().size()==2)
            {
                media_player_option_a=setByteArrayToMedia(question_holder.getOptions_sounds().get(0),"option_a_temp");
                media_player_option_b=setByteArrayToMedia(question_holder.getOptions_sounds().get(1),"option_b_temp");
            }else
            if(question_holder.getOptions_sounds().size()==3)
            {
                media_player_option_a=setByteArrayToMedia(question_holder.getOptions_sounds().get(0),"option_a_temp");
                media_player_option_b=setByteArrayToMedia(question_holder.getOptions_sounds().get(1),"option_b_temp");
                media_player_option_c=setByteArrayToMedia(question_holder.getOptions_sounds().get(2),"option_c_temp");
            }else
             if(question_holder.getOptions_sounds().size()==4)
             {
                 media_player_option_a=setByteArrayToMedia(question_holder.getOptions_sounds().get(0),"option_a_temp");
                 media_player_option_b=setByteArrayToMedia(question_holder.getOptions_sounds().get(1),"option_b_temp");
                 media_player_option_c=setByteArrayToMedia(question_holder.getOptions_sounds().get(2),"option_c_temp");
                 media_player_option_d=setByteArrayToMedia(question_holder.getOptions_sounds().get(3),"option_d_temp");
             }
        }else{
            media_player_option_a=null;
            media_player_option_b=null;
            media_player_option_c=null;
            media_player_option_d=null;
        }
        question_text.setText(question_holder.getQuestion());
        // A missing question image hides the image view; it is shown again by the next question
        // that has an image, or when an answer image is displayed.
        if(question_holder.getQuestion_img()==null)
            question_answer_image.setVisibility(View.GONE);
        else{
            question_answer_image.setVisibility(View.VISIBLE);
            question_answer_image.setImageDrawable(new BitmapDrawable(question_holder.getQuestion_img()));
        }
        // Every question needs at least two options. The cards of options C and D are hidden for
        // shorter lists.
        optiona.setText(question_holder.getOptions().get(0));
        optionb.setText(question_holder.getOptions().get(1));
        if(question_holder.getOptions().size()==2) {
            cardOC.setVisibility(View.GONE);
            cardOD.setVisibility(View.GONE);
        }
        if(question_holder.getOptions().size()==3)
        {
            if(cardOC.getVisibility()==View.GONE)
                cardOC.setVisibility(View.VISIBLE);
            optionc.setText(question_holder.getOptions().get(2));
            cardOD.setVisibility(View.GONE);
        }
        // Cards hidden by an earlier shorter question are made visible again here; for example, a
        // two-option question followed by a four-option one restores both C and D.
        if(question_holder.getOptions().size()==4)
        {
            if(cardOC.getVisibility()==View.GONE)
                cardOC.setVisibility(View.VISIBLE);
            optionc.setText(question_holder.getOptions().get(2));
            if(cardOD.getVisibility()==View.GONE)
                cardOD.setVisibility(View.VISIBLE);
            optiond.setText(question_holder.getOptions().get(3));
        }
    }
    /** Releases the players of the question shown before. */
    private void release_question_players() {
        // Each non-null player is released, and then only the four option fields are set to null;
        // setAllData reassigns the question and answer fields right after calling this.
        for (MediaPlayer player : new MediaPlayer[]{firebase_question_sound, answer_media_player, media_player_option_a, media_player_option_b, media_player_option_c, media_player_option_d})
            if (player != null) player.release();
        media_player_option_a = media_player_option_b = media_player_option_c = media_player_option_d = null;
    }
    /**
     * Restores a question's start state: no selection, a hidden next button, section-coloured
     * cards with black text, and a new stopwatch.
     */
    public void reset()
    {
        ticks_count=0;
        SelectedOption=-1;
        nextBtn.setVisibility(View.GONE);
        cardOA.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
        optiona.setTextColor(getResources().getColor(R.color.black));
        cardOB.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
        optionb.setTextColor(getResources().getColor(R.color.black));
        cardOC.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
        optionc.setTextColor(getResources().getColor(R.color.black));
        cardOD.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
        optiond.setTextColor(getResources().getColor(R.color.black));
        // The sound icon follows isPlaying, which carries over from the toggle state of the
        // previous question.
        if(isPlaying){
            gifImageView.setVisibility(View.VISIBLE);
            gifImageView.setImageResource(R.drawable.sound_gif);
        }
        else{
            gifImageView.setImageResource(R.drawable.sound_icone);
        }
        // counts the seconds spent on the current question
        runOnUiThread(() -> {
            // A new timer is made for every question. Next_Clicked cancels it when the answer is
            // graded, and onBackPressed and GameWon cancel it when leaving. It is built on the UI
            // thread so that CountDownTimer's internal Handler uses the main looper.
            countDownTimer =new CountDownTimer(initialTimeMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks_count++;
            }
            @Override
            public void onFinish() {
                ticks_count=0;

            }
        }.start();
        });
    }
    /**
     * Stores the chosen index without grading it; grading waits for setSelectedOptionPosition,
     * which Next_Clicked calls.
     */
    public void set_option(int selectedOptionPosition) {
       SelectedOption = selectedOptionPosition;
    }
    /**
     * Grades the choice against question_holder's correct index. A wrong pick highlights the
     * correct card without counting it, marks the chosen card wrong and shows the wrong dialog. A
     * right pick counts it, shows the correct dialog and adds coins. An answer image, if there is
     * one, then replaces the question image.
     */
    public void setSelectedOptionPosition(int selectedOptionPosition, QUESTION_HOLDER question_holder) {

        SelectedOption = selectedOptionPosition;
        if(is_sound_effect.equals("")) click_sound_player.start();
        if (question_holder.getCorrect_answer_index() != SelectedOption) {
            AnswerCorrect(question_holder.getCorrect_answer_index(),false);
            // -1 means no choice; Next_Clicked calls this only with a choice, so from there the
            // wrong card is always marked.
            if (selectedOptionPosition != -1) {
                AnswerWrong(SelectedOption);
            }
            if(is_sound_effect.equals("")) wrong_sound_player.start();
            showWrongDialog();
        } else {
            if(is_sound_effect.equals("")) success_sound_player.start();
            AnswerCorrect(question_holder.getCorrect_answer_index(),true);
            showCorrectDialog();
            addCoins();
        }
        if (question_holder.getAnswer_img() != null) {
            question_answer_image.setVisibility(View.VISIBLE);
            question_answer_image.setImageDrawable(new BitmapDrawable(question_holder.getAnswer_img()));
        }
    }

    /**
     * Each correct answer lowers already_collected_coins by the coins per quiz, and only the part
     * below zero is shown. Example: with 5 coins already collected and 2 per answer, the total
     * goes to 3, 1, -1 and -3 after four correct answers, so the label shows 0, 0, 1 and 3.
     */
    private void addCoins() {
        float coins_per_quiz = EXPER_POINTS_Util.get_coins_per_quiz(this);
        already_collected_coins -= coins_per_quiz;
        if (already_collected_coins >= 0) {
            coinCount=0;
        } else {
            coinCount= Math.abs(already_collected_coins);
        }
        updateCoinCountUI();
    }
    private void updateCoinCountUI() {
        // Math.round turns the float into a whole number for display; for example, 2.5 shows as 3.
        addcoins.setText(String.valueOf(Math.round(coinCount)));
    }
    /**
     * Builds a bottom-anchored dialog with a transparent background that back and outside taps
     * cannot dismiss, so its button is the only way on to the next question.
     */
    private void showCorrectDialog() {
        dialogBuilder_02 = new AlertDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.correct_dialog_quiz_ar_app, null);
        dialogBuilder_02.setView(layoutView);
        alertDialog_correct = dialogBuilder_02.create();
        Window window = alertDialog_correct.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        alertDialog_correct.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog_correct.setCancelable(false);
        again_arab_01 = layoutView.findViewById(R.id.again_arab_01);
        again_arab_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    is_dialog_showing = false;
                    alertDialog_correct.dismiss();
                    // Stops the answer sound that Next_Clicked started, so it does not play over
                    // the next question.
                    answer_media_player.stop();
                // The advance to the next question runs only on API level 26 and above; any
                // exception it throws, including IOException from loading the next question's
                // audio, is rethrown unchecked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        go_to_next_question(quiz_lesson);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        is_dialog_showing = true;
        alertDialog_correct.show();
    }
    /**
     * Same window setup as showCorrectDialog but with the wrong-answer layout; its button also
     * stops the answer sound and advances.
     */
    private void showWrongDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.wrong_dialog_quiz_ar_app, null);
        dialogBuilder.setView(layoutView);
        alertDialog_wrong = dialogBuilder.create();
        Window window = alertDialog_wrong.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        alertDialog_wrong.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog_wrong.setCancelable(false);
        again_arab_01 = layoutView.findViewById(R.id.again_arab_01);
        again_arab_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    is_dialog_showing = false;
                    alertDialog_wrong.dismiss();
                    answer_media_player.stop();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                                   go_to_next_question(quiz_lesson);
                            } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
              }
            }
        });
        is_dialog_showing = true;
        alertDialog_wrong.show();
    }
    /**
     * Paints the card at the given index with the correct-answer style. It counts toward
     * correctCount only when is_valid is true, so revealing the right card after a wrong pick is
     * not counted. Indexes outside 0 to 3 change nothing.
     */
    public void AnswerCorrect(int selectedOptionPosition , boolean is_valid) {
        if(is_valid)
        correctCount++;
        switch (selectedOptionPosition ) {
            case 0:
                cardOA.setBackground(getDrawable(R.drawable.btn_courss08_app));
                optiona.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                cardOB.setBackground(getDrawable(R.drawable.btn_courss08_app));
                optionb.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                cardOC.setBackground(getDrawable(R.drawable.btn_courss08_app));
                optionc.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                cardOD.setBackground(getDrawable(R.drawable.btn_courss08_app));
                optiond.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }
    /**
     * Counts a wrong answer and paints the chosen card with the wrong-answer style; indexes
     * outside 0 to 3 only add to the count.
     */
    public void AnswerWrong(int selectedOptionPosition) {
        wrongCount++;
        switch (selectedOptionPosition) {
            case 0:
                cardOA.setBackground(getDrawable(R.drawable.btn_courss03__app));
                optiona.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                cardOB.setBackground(getDrawable(R.drawable.btn_courss03__app));
                optionb.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                cardOC.setBackground(getDrawable(R.drawable.btn_courss03__app));
                optionc.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                cardOD.setBackground(getDrawable(R.drawable.btn_courss03__app));
                optiond.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }
    /**
     * Opens the answers screen by class name with the lesson extras, after stopping the question
     * timer; a failure to start it is caught and ignored.
     */
    private void GameWon() {
        Intent next = new Intent();
        next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        next.setClassName("com.telranix.madaure_5ap", "com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT");
        next.putExtra("matter", matter);
        next.putExtra("section", section);
        next.putExtra("lesson",lesson);
        next.putExtra("lesson_activity",lesson_activity);
        if(countDownTimer !=null) {
            runOnUiThread(() -> {
                countDownTimer.cancel();
            });
        }
        try {
            startActivity(next);
        } catch (Exception e) {
            String err=e.getMessage();
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // SplitCompat is installed on the activity context so that code and resources delivered by
        // dynamic feature modules can be reached from this screen.
        SplitCompat.installActivity(this);
    }

    /**
     * super is not called, so back does not close this screen itself. Instead it marks the run
     * aborted, stops the timer and both question sounds, and opens the lesson screen named by
     * lesson_activity.
     */
    @Override
    public void onBackPressed() {
        if(is_sound_effect.equals("")) {
            click_sound_player.start();
        }
        try {
            aborted = true;
            if (countDownTimer != null) {
                runOnUiThread(() -> {
                    countDownTimer.cancel();
                    // onFinish is called by hand to set ticks_count back to zero, because cancel
                    // alone does not invoke it.
                    countDownTimer.onFinish();
                });
            }
            firebase_question_sound.stop();
            answer_media_player.stop();
            // lesson_activity must be a fully qualified class name; an unknown name is caught
            // below and nothing opens.
            startActivity(new Intent(QUIZ_LAYOUT.this, Class.forName(lesson_activity)));
        } catch (ClassNotFoundException e) {
            String err = e.getMessage();
        }
    }

    /**
     * Releases the question players and then the three effect players created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        release_question_players();
        for (MediaPlayer player : new MediaPlayer[]{wrong_sound_player, success_sound_player, click_sound_player})
            if (player != null) player.release();
    }

    /**
     * The session stopwatch runs only when a user record exists; onPause applies the same check
     * before reading it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String filename = "USER.info";
        String userdata = FILE_MANAGEMENT.READ_FROM_FILE(QUIZ_LAYOUT.this, filename);
        if (userdata != null && !userdata.equals("")) {
            elapsed_time.START();
        }
    }
    /**
     * Stops the stopwatch, adds its elapsed time to today's progress entry and to the overall
     * total, and saves both. It then pushes both onto the timing waiting queue. Each listed
     * failure is only printed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String filename="USER.info";
        String userdata= FILE_MANAGEMENT.READ_FROM_FILE(QUIZ_LAYOUT.this,filename);
        if(userdata!=null&&!userdata.equals("")) {
            elapsed_time.FINISH();
            try {
                PROGRESS_DAY progress_day= PROGRESS_DAY_MANAGEMENT.GET_PROGRESS_DAY(new Date(),QUIZ_LAYOUT.this);
                progress_day.progress+=elapsed_time.getElapsed_time();
                PROGRESS_DAY_MANAGEMENT.UPDATE_PROGRESS_DAY(QUIZ_LAYOUT.this,progress_day.date,progress_day.progress);
                Float over_all_time=OVERALL_TIME_MANAGEMENT.GET_OVERALL_TIME(QUIZ_LAYOUT.this);
                over_all_time+=elapsed_time.getElapsed_time();
                OVERALL_TIME_MANAGEMENT.UPDATE_OVER_ALL_TIME(QUIZ_LAYOUT.this,over_all_time);
                TIMING_WAITING_QUEUE timing_waiting_queue=new TIMING_WAITING_QUEUE(QUIZ_LAYOUT.this);
                timing_waiting_queue.PUSH(progress_day);
                timing_waiting_queue.PUSH(over_all_time);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION e) {
                e.printStackTrace();
            } catch (UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Records the current answer and moves on; it is called from the button of either feedback
     * dialog. It must read SelectedOption and ticks_count before setAllData, because setAllData's
     * reset sets them back to -1 and 0.
     */
    public void go_to_next_question(QUIZ_LESSON quiz_lesson) throws IOException {
        if (alertDialog_correct != null && alertDialog_correct.isShowing()) {
            is_dialog_showing = false;
            alertDialog_correct.dismiss();
        }

        if (alertDialog_wrong != null && alertDialog_wrong.isShowing()) {
            is_dialog_showing = false;
            alertDialog_wrong.dismiss();
        }
        // The cards are made clickable again for the next question.
        cardOA.setClickable(true);
        cardOB.setClickable(true);
        cardOC.setClickable(true);
        cardOD.setClickable(true);
        if (!only_wrong) {
            int n = quiz_lesson.getQuiz_holder().getQuestion_holders().size();
            int per;
            // Progress is the share of questions answered including this one, in whole percent;
            // for example, with 8 questions, answering the third (position 2) gives 300 / 8 = 37.
            per = (((mcurrentPosition + 1) * 100) / n);
            progressBar.setProgress(per);
            int current_time=ticks_count;
            this.answer_holder.update_quiz_time(current_time);
            // The record pairs the question shown at this position with the chosen index and its
            // time in seconds.
            QUESTION_ANSWER_HOLDER question_answer_holder=new QUESTION_ANSWER_HOLDER(quiz_lesson.getQuiz_holder().getQuestion_holders().get(mcurrentPosition),SelectedOption);
            question_answer_holder.setAnswer_time(current_time);
            this.answer_holder.getAnswers().add(question_answer_holder);
            mcurrentPosition++;
            if (mcurrentPosition < quiz_lesson.getQuiz_holder().getQuestion_holders().size()) {
                setAllData(quiz_lesson.getQuiz_holder().getQuestion_holders().get(mcurrentPosition));
            } else if (mcurrentPosition == quiz_lesson.getQuiz_holder().getQuestion_holders().size()) {
                this.answer_holder.setDateTime(DateTime.now());
                this.answer_holder.sort_answers();
                answers_history.getAnswers().add(this.answer_holder);
                FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(answers_history,this,QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter,section,lesson));
                // The history is also wrapped in a matter, section and lesson map and added to the
                // shared waiting queue as a history object; saveInstance persists the queue before
                // the answers screen opens.
                Map<String,Map<Integer,Map<Integer,ANSWERS_HISTORY>>>  map=new HashMap<>();
                Map<Integer,Map<Integer,ANSWERS_HISTORY>>  section_map=new HashMap<>();
                Map<Integer,ANSWERS_HISTORY>  lesson_map=new HashMap<>();
                lesson_map.put(lesson,answers_history);
                section_map.put(section,lesson_map);
                map.put(matter,section_map);
                QueuedObject queuedObject = new QueuedObject(ObjectType.history, map);
                WaitingQueueSynchronized instance = WaitingQueueSynchronized.getInstance(QUIZ_LAYOUT.this);
                instance.addToWaitingQueue(queuedObject);
                instance.saveInstance(QUIZ_LAYOUT.this);
                GameWon();
            }
        } else {
            // In this mode the wrong answers of the last attempt drive the run; each entry is
            // updated in place with the new time and choice and added back to the attempt's
            // answers.
            int n = this.answer_holder.getWrong_answers().size();
            int per;
            per = (((mcurrentPosition + 1) * 100) / n);
            progressBar.setProgress(per);
            // As in normal mode, the answer time is the stopwatch's whole seconds for this question.
            int current_time = ticks_count;
            this.answer_holder.update_quiz_time(current_time);
            this.answer_holder.getWrong_answers().get(mcurrentPosition).update_answer_time(current_time);
            this.answer_holder.getWrong_answers().get(mcurrentPosition).setSelected_answer(SelectedOption);
            this.answer_holder.getAnswers().add(this.answer_holder.getWrong_answers().get(mcurrentPosition));
            mcurrentPosition++;
            if (mcurrentPosition < this.answer_holder.getWrong_answers().size()) {
                setAllData(this.answer_holder.getWrong_answers().get(mcurrentPosition).getQuestion());
            } else if (mcurrentPosition == this.answer_holder.getWrong_answers().size()) {
                this.answer_holder.setDateTime(DateTime.now());
                this.answer_holder.sort_answers();
                answers_history.getAnswers().add(this.answer_holder);
                FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(answers_history,this,QUIZ_SETTINGS.ANSWER_HISTORY_FILE_PATH(matter,section,lesson));
                Map<String,Map<Integer,Map<Integer,ANSWERS_HISTORY>>>  map=new HashMap<>();
                Map<Integer,Map<Integer,ANSWERS_HISTORY>>  section_map=new HashMap<>();
                Map<Integer,ANSWERS_HISTORY>  lesson_map=new HashMap<>();
                lesson_map.put(lesson,answers_history);
                section_map.put(section,lesson_map);
                map.put(matter,section_map);
                QueuedObject queuedObject = new QueuedObject(ObjectType.history, map);
                WaitingQueueSynchronized instance = WaitingQueueSynchronized.getInstance(QUIZ_LAYOUT.this);
                instance.addToWaitingQueue(queuedObject);
                instance.saveInstance(QUIZ_LAYOUT.this);
                GameWon();
            }
        }
    }


    /**
     * Marks a card as chosen without grading. It stores the card's index, plays its option sound
     * if one was loaded, shows the next button and resets the other three cards to the section
     * style. The user may change the choice any number of times before pressing next.
     */
    class Select_Option implements View.OnClickListener {

        /**
         * Kept so the listener stays bound to the question it was created for in Hooks.
         */
        QUESTION_HOLDER question_holder;

        public Select_Option( QUESTION_HOLDER question_holder) {
            this.question_holder = question_holder;
        }

        @Override
        public void onClick(View view) {
            nextBtn.setVisibility(View.VISIBLE);
            switch (view.getId()) {
                case R.id.cardOA:
                    set_option(0);
                    if(media_player_option_a!=null)
                    media_player_option_a.start();
                    cardOA.setBackground(getDrawable(R.drawable.btn_bleu_app));
                    optiona.setTextColor(getResources().getColor(R.color.bleu_dark));
                    cardOB.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optionb.setTextColor(getResources().getColor(R.color.black));
                    cardOC.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optionc.setTextColor(getResources().getColor(R.color.black));
                    cardOD.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optiond.setTextColor(getResources().getColor(R.color.black));
                    break;
                case R.id.cardOB:
                    set_option(1);
                    if(media_player_option_b!=null)
                    media_player_option_b.start();
                    cardOB.setBackground(getDrawable(R.drawable.btn_bleu_app));
                    optionb.setTextColor(getResources().getColor(R.color.bleu_dark));
                    cardOA.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optiona.setTextColor(getResources().getColor(R.color.black));
                    cardOC.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optionc.setTextColor(getResources().getColor(R.color.black));
                    cardOD.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optiond.setTextColor(getResources().getColor(R.color.black));
                    break;
                case R.id.cardOC:
                    set_option(2);
                    if(media_player_option_c!=null)
                    media_player_option_c.start();
                    cardOC.setBackground(getDrawable(R.drawable.btn_bleu_app));
                    optionc.setTextColor(getResources().getColor(R.color.bleu_dark));
                    cardOB.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optionb.setTextColor(getResources().getColor(R.color.black));
                    cardOA.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optiona.setTextColor(getResources().getColor(R.color.black));
                    cardOD.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optiond.setTextColor(getResources().getColor(R.color.black));
                    break;
                case R.id.cardOD:
                    set_option(3);
                    if(media_player_option_d!=null)
                        media_player_option_d.start();
                    cardOD.setBackground(getDrawable(R.drawable.btn_bleu_app));
                    optiond.setTextColor(getResources().getColor(R.color.bleu_dark));
                    cardOB.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optionb.setTextColor(getResources().getColor(R.color.black));
                    cardOC.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optionc.setTextColor(getResources().getColor(R.color.black));
                    cardOA.setBackground(QUIZ_COLORS.get_option_holder_background(QUIZ_LAYOUT.this,section));
                    optiona.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
        }
    }

    /**
     * Next-button listener that grades the current choice. onDataFetched passes either the lesson
     * for a full run or the attempt holder for an only_wrong run, never both, and a null
     * answer_holder selects the full-run branch.
     */
    class Next_Clicked implements View.OnClickListener{
        QUIZ_LESSON quiz_LESSON;
        ANSWER_HOLDER answer_holder;
        public Next_Clicked(QUIZ_LESSON quiz_LESSON, ANSWER_HOLDER answer_holder ) {
            this.quiz_LESSON = quiz_LESSON;
            this.answer_holder=answer_holder;
        }

        @Override
        public void onClick(View view) {
            // Ignored while a feedback dialog is up or before any option is chosen.
            if (!is_dialog_showing&&SelectedOption>-1 ) {
                if(answer_holder==null) {
                    if (mcurrentPosition < quiz_LESSON.getQuiz_holder().getQuestion_holders().size()) {
                        setSelectedOptionPosition(getSelectedOption(), quiz_LESSON.getQuiz_holder().getQuestion_holders().get(mcurrentPosition));
                        answer_media_player.start();
                        // Cancelling the timer freezes ticks_count, so the time recorded in
                        // go_to_next_question leaves out the time spent reading the dialog.
                        runOnUiThread(() -> {
                            countDownTimer.cancel();
                        });
                    }
                }else{
                    if(mcurrentPosition<answer_holder.getWrong_answers().size())
                    {
                        answer_media_player.start();
                        setSelectedOptionPosition(getSelectedOption(), answer_holder.getWrong_answers().get(mcurrentPosition).getQuestion());
                        runOnUiThread(() -> {
                            countDownTimer.cancel();
                        });
                    }
                }
            }
        }
    }
    /**
     * Chooses the run from the loaded data. A full run with a saved attempt and no try_again goes
     * straight to the answers screen; otherwise the questions are shuffled and the first is shown.
     * An only_wrong run needs a last attempt with wrong answers and replays those in shuffled
     * order. A null lesson leaves the screen hidden.
     */
    public void onDataFetched(ANSWERS_HISTORY answers_history,QUIZ_LESSON quiz_lesson) throws IOException {
        if (quiz_lesson != null) {
            if (!only_wrong) {
                if (!answers_history.getAnswers().isEmpty()&&!try_again)
                {
                    GameWon();
                    return;
                }else {
                    this.answer_holder = new ANSWER_HOLDER(quiz_lesson.getQuiz_version());
                    // Shuffles in place, so mcurrentPosition and go_to_next_question see the same
                    // order.
                    Collections.shuffle(quiz_lesson.getQuiz_holder().getQuestion_holders());
                    setAllData(quiz_lesson.getQuiz_holder().getQuestion_holders().get(0));
                    Next_Clicked next_clicked = new Next_Clicked(quiz_lesson, null);
                    nextBtn.setOnClickListener(next_clicked);
                }
            } else {
                if (!answers_history.getAnswers().isEmpty() && !answers_history.getAnswers().get(answers_history.getAnswers().size() - 1).getWrong_answers().isEmpty()) {
                    this.answer_holder = answers_history.getAnswers().get(answers_history.getAnswers().size() - 1);
                    // The last attempt is taken out of the history here and appended again when
                    // the replay ends.
                    answers_history.getAnswers().remove(answers_history.getAnswers().size() - 1);
                    this.answer_holder.remove_wrong_from_all_answers();
                    Collections.shuffle(this.answer_holder.getWrong_answers());
                    setAllData(answer_holder.getWrong_answers().get(0).getQuestion());
                    Next_Clicked next_clicked = new Next_Clicked(null,this.answer_holder);
                    nextBtn.setOnClickListener(next_clicked);
                }
            }
            // Stored after the mode setup so that the dialog buttons' calls to go_to_next_question
            // and the final save use these objects.
            this.quiz_lesson=quiz_lesson;
            this.answers_history=answers_history;
            // main_holder is shown in every case that does not return early, including an
            // only_wrong run with no wrong answers to replay.
            runOnUiThread(() -> {
                main_holder.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Writes the bytes to a new temp file in the cache directory and returns a prepared player for
     * it, or null when there are no bytes. A new file is created on every call.
     */
    public MediaPlayer setByteArrayToMedia(byte[]option_sound, String tempAudio_path) throws IOException {
        if (option_sound == null) return null;
        MediaPlayer mediaPlayer=new MediaPlayer();
        File tempAudioFile = File.createTempFile(tempAudio_path, ".mp3", getCacheDir());
        FileOutputStream outputStream = new FileOutputStream(tempAudioFile);
        outputStream.write(option_sound);
        outputStream.close();
        mediaPlayer.setDataSource(tempAudioFile.getAbsolutePath());
        // prepare runs synchronously, so the player is ready when Select_Option starts it on a tap
        // of its card.
        mediaPlayer.prepare();
        return mediaPlayer;
    }
}
