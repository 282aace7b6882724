/*
 * Reads the stored check-in dates and has Check_In_Util.get_series split them into runs of
 * consecutive days. It then shows the length of the last run next to a fixed label. The next
 * button opens PRIZE_LAYOUT and passes on the run length together with the matter, section,
 * lesson, coins and lesson_activity extras this screen received. Nothing is written to storage
 * here.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.R;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.ArrayList;

/**
 * Shown when today has not yet been checked in. It displays the length of the current check-in run
 * and hands that count to PRIZE_LAYOUT.
 */
public class CHECK_IN_LAYOUT extends AppCompatActivity {
    TextView check_combo_day;
    LinearLayout next_btn_check;
    int coins_to_send;
    String matter;
    int section,lesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_layout);

        check_combo_day = findViewById(R.id.check_combo_day);
        matter = getIntent().getStringExtra("matter");
        // Section and lesson default to 1 when the caller did not set them.
        section = getIntent().getIntExtra("section",1);
        lesson = getIntent().getIntExtra("lesson",1);

        Check_In check_in = Check_In_Util.load_Check_in(this);
        ArrayList<String[]> series = new ArrayList<>();
        // get_series works with java.time.LocalDate, which needs API 26 (O). On older devices the
        // list stays empty and the screen shows 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            series = Check_In_Util.get_series(check_in);
        }
        // The latest kept run is the current one, the one holding today.
        int seriesSize = calculateSeriesSize(series);

        updateSeriesSizeText(seriesSize);

        // Defaults to 0 when absent; the value is passed on unchanged.
        coins_to_send = getIntent().getIntExtra("coins",0);
        next_btn_check = findViewById(R.id.next_btn_check);
        next_btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CHECK_IN_LAYOUT.this, PRIZE_LAYOUT.class);
                intent.putExtra("series_length",seriesSize);
                intent.putExtra("task","DAILY_CHECK_IN");
                intent.putExtra("matter",matter);
                intent.putExtra("section",section);
                intent.putExtra("coins",coins_to_send);
                intent.putExtra("lesson",lesson);
                // Copied straight from this activity's own intent, so it arrives as null if the
                // caller never set it.
                intent.putExtra("lesson_activity",getIntent().getStringExtra("lesson_activity"));
                intent.putExtra("source","com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT");
                startActivity(intent);
            }
        });
    }

    /**
     * The length of the last kept run; a null or empty list gives 0. Each stored date string
     * counts as one day.
     */
    public int calculateSeriesSize(ArrayList<String[]> series) {
        int totalSize = 0;
        if (series != null) {
            for (String[] list : series) {
                // This assigns rather than adds, so only the last array counts. For example, runs
                // of lengths 4 and 2 give 2.
                totalSize = list.length;
            }
        }
        return totalSize;
    }

    /**
     * check_combo_day must already be bound, which onCreate does before calling this. The count is
     * put in front of a fixed label string.
     */
    private void updateSeriesSizeText(int seriesSize) {
        String text = seriesSize + " \u0623\u064a\u0640\u0640\u0640\u0627\u0645";
        check_combo_day.setText(text);

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // SplitCompat.installActivity makes code and resources from on-demand split modules
        // reachable in this activity. It runs after the base context is attached.
        SplitCompat.installActivity(this);
    }
}
