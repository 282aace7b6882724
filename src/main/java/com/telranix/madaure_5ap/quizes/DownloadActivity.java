/*
 * Entry screen that reads the quiz choice from its launching intent and loads that lesson's answer
 * history in the background. When data comes back it opens the quiz through
 * QUIZ_SETTINGS.OPEN_QUIZ_INTENT; when nothing comes back it opens an activity named in
 * QUIZ_UTIL.CLASS_NAMES instead. The activity is both the listener and the context given to
 * LOAD_ANSWERS_HISTORY, so onDataFetched relies on the fields that onCreate sets.
 */
package com.telranix.madaure_5ap.quizes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.LOAD_ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.OnAnswerHistoryDataFetchedListener;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_UTIL;
import com.google.android.play.core.splitcompat.SplitCompat;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadActivity extends AppCompatActivity implements OnAnswerHistoryDataFetchedListener {
    String matter;
    int section;
    int lesson;
    boolean only_wrong;
    boolean try_again;
    String lesson_activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        try {
            matter =getIntent().getStringExtra("matter");
            // A missing matter falls back to ARABIC, and section and lesson default to 1, so
            // onDataFetched never compares against a null matter.
            if(matter==null)matter = "ARABIC";
             section =getIntent().getIntExtra("section",1);
            lesson = getIntent().getIntExtra("lesson",1);
            only_wrong = getIntent().getBooleanExtra("only_wrong",false);
            try_again = getIntent().getBooleanExtra("try_again",false);
            lesson_activity = getIntent().getStringExtra("lesson_activity");

            // A new single-thread executor runs the history load off the main thread, and the
            // result comes back through onDataFetched.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            LOAD_ANSWERS_HISTORY load_answers_history = new LOAD_ANSWERS_HISTORY( matter,  section,  lesson,  this,  this);
            executor.execute(load_answers_history);

        }catch (Exception e){e.getMessage();}
    }

    @Override
    public void onDataFetched(ANSWERS_HISTORY answersHistory,QUIZ_LESSON quizLesson) throws IOException {
    // When both arguments are null, no data was fetched: a styled toast is shown and a list
    // activity opens instead of the quiz.
    if(answersHistory==null&&quizLesson==null){

        StyleableToast.makeText(getApplicationContext(), "جاري تحميل التمارين، يرجى الانتظار لحظات...",   R.style.mytoast).show();

        Intent intent = new Intent();
        // Each of the five listed matters takes entry 1 of its class-name list, and any other
        // matter takes the entry at the section index. For example, ARABIC with section 3 opens
        // CLASS_NAMES.get("ARABIC").get(3).
        if (matter.equals("SCIENCE")) intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(1));
        else if (matter.equals("FRENCH")) intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(1));
        else if (matter.equals("ENGLISH")) intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(1));
        else if (matter.equals("GEO")) intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(1));
        else if (matter.equals("HISTORY")) intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(1));
        else intent.setClassName("com.telranix.madaure_5ap", QUIZ_UTIL.CLASS_NAMES.get(matter).get(section));
        startActivity(intent);
    }else {
        QUIZ_SETTINGS.OPEN_QUIZ_INTENT(this, matter, section, lesson, only_wrong, try_again, lesson_activity,answersHistory, quizLesson);
    }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Emulates installation of future on demand modules using SplitCompat.
        SplitCompat.installActivity(this);
    }
}
