/*
 * Shows a summary screen for eight Arabic sections. On creation it reads per-section progress
 * values and per-exercise scores from files through FILE_MANAGEMENT, writes back the summed
 * progress and a running coin total, then wires the click handlers. Tapping a section label
 * toggles a tooltip showing that section's progress bar, percent text, and XP and coin figures,
 * both computed as the sum of that section's scores. Tapping the first section's row or button
 * starts an activity in another package by class name. Tapping any other section opens an
 * activation dialog whose code field is later read by a contract dialog and handed to MAIN_ROUTINE
 * on a background thread. Order matters: onCreate fills the score and progress fields that the
 * tooltip listener reads later.
 */
package com.telranix.free_access.Gray_Summary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.telranix.free_access.FREE_ACCESS_PROFILE;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.telranix.madaure_5ap.MODULES_UTIL;
import com.google.android.play.core.splitcompat.SplitCompat;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Most state lives in package-private fields filled during onCreate and read later by click
 * listeners, so those listeners assume onCreate has run to its end.
 */
public class ARAB_GRAY_SUMMARY extends AppCompatActivity {

    /**
     * Eight clickable section labels that all share click_to_show_listener; tooltip_anchor holds
     * the label the most recent tooltip was attached to.
     */
    TextView tooltip_anchor , show_tooltip_s01 , show_tooltip_s02 , show_tooltip_s03 , show_tooltip_s04,
            show_tooltip_s05 , show_tooltip_s06 , show_tooltip_s07 , show_tooltip_s08;
    /**
     * The tooltip built by the most recent showToolTips call; each call replaces it, so only the
     * latest tooltip can be dismissed through this field.
     */
    public SimpleTooltip simpleTooltip;

    /**
     * One tappable detail row per section; row 01 launches the section activity and the others
     * open the activation dialog.
     */
    LinearLayout linear_details01_gray , linear_details02_gray , linear_details03_gray , linear_details04_gray ,
            linear_details05_gray , linear_details06_gray , linear_details07_gray , linear_details08_gray ;

    /**
     * Button counterparts of the rows, with the same targets plus a scale animation on tap.
     */
    LinearLayout arab_btn_clicked_01 , arab_btn_clicked_02 , arab_btn_clicked_03 , arab_btn_clicked_04 , arab_btn_clicked_05 ,
    arab_btn_clicked_06 , arab_btn_clicked_07 , arab_btn_clicked_08  ;


    /**
     * One shared player for the click sound, created in onCreate and released in onDestroy.
     */
    MediaPlayer mediaPlayer ;

    /**
     * Builder, dialog and views of the activation dialog. Open_Activation_Dialog replaces them on
     * each call, and openDialog later reads code_edit_text from the latest one.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    EditText code_edit_text;
    Button activation_app , to_website;

    /**
     * Raw contents of the effect.sound and text.sound files. The click sound plays only while
     * is_sound_effect is empty.
     */
    String  is_sound_effect , is_sound_text;

    /**
     * Loads the scale animation anew on each call and runs it on the given view; the button
     * listeners call it before their sound and navigation.
     */
    public void startReflectionAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        view.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arab_gray_summary_free);

        // Records whether the module for Arabic section 1 is installed, as MODULES_UTIL reports it
        // at creation time; the value is not refreshed later.
        required_module_state = MODULES_UTIL.IS_MODULE_INSTALLED(this, MODULES_UTIL.ARABIC_SECTION_1);

        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);
        // Both reads share one try block, so a failure in either one leaves both values empty, and
        // that turns the click sound on.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(this, "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(this, "text.sound");
        }catch (Exception e){
            is_sound_effect = "";
            is_sound_text = "";
        }

        // Fills the eight total_progress fields and sums them into totalProgressFromFiles, which
        // the next line writes to combined_total_progress_file. The save must follow the
        // calculation, or it would write 0.
        calculateCombinedTotalProgress();
        saveCombinedTotalProgressToFile();

        // Reads the same eight progress files again, so the fields read by the tooltip listener
        // equal the file contents.
        loadTotalProgress();

        // Each call adds its section's coins to total_coins_arabic. After these eight calls the
        // file holds the sum of all eight sections.
        loadScore_ar_s01();
        loadScore_ar_s02();
        loadScore_ar_s03();
        loadScore_ar_s04();
        loadScore_ar_s05();
        loadScore_ar_s06();
        loadScore_ar_s07();
        loadScore_ar_s08();

        // Every label gets the same listener, which tells sections apart by view id.
        show_tooltip_s01 = findViewById(R.id.show_tooltip_s01);
        show_tooltip_s02 = findViewById(R.id.show_tooltip_s02);
        show_tooltip_s03 = findViewById(R.id.show_tooltip_s03);
        show_tooltip_s04 = findViewById(R.id.show_tooltip_s04);
        show_tooltip_s05 = findViewById(R.id.show_tooltip_s05);
        show_tooltip_s06 = findViewById(R.id.show_tooltip_s06);
        show_tooltip_s07 = findViewById(R.id.show_tooltip_s07);
        show_tooltip_s08 = findViewById(R.id.show_tooltip_s08);

        show_tooltip_s01.setOnClickListener(click_to_show_listener);
        show_tooltip_s02.setOnClickListener(click_to_show_listener);
        show_tooltip_s03.setOnClickListener(click_to_show_listener);
        show_tooltip_s04.setOnClickListener(click_to_show_listener);
        show_tooltip_s05.setOnClickListener(click_to_show_listener);
        show_tooltip_s06.setOnClickListener(click_to_show_listener);
        show_tooltip_s07.setOnClickListener(click_to_show_listener);
        show_tooltip_s08.setOnClickListener(click_to_show_listener);

        linear_details01_gray = findViewById(R.id.linear_details01_gray);
        linear_details02_gray = findViewById(R.id.linear_details02_gray);
        linear_details03_gray = findViewById(R.id.linear_details03_gray);
        linear_details04_gray = findViewById(R.id.linear_details04_gray);
        linear_details05_gray = findViewById(R.id.linear_details05_gray);
        linear_details06_gray = findViewById(R.id.linear_details06_gray);
        linear_details07_gray = findViewById(R.id.linear_details07_gray);
        linear_details08_gray = findViewById(R.id.linear_details08_gray);

        arab_btn_clicked_01 = findViewById(R.id.arab_btn_clicked_01);
        arab_btn_clicked_02 = findViewById(R.id.arab_btn_clicked_02);
        arab_btn_clicked_03 = findViewById(R.id.arab_btn_clicked_03);
        arab_btn_clicked_04 = findViewById(R.id.arab_btn_clicked_04);
        arab_btn_clicked_05 = findViewById(R.id.arab_btn_clicked_05);
        arab_btn_clicked_06 = findViewById(R.id.arab_btn_clicked_06);
        arab_btn_clicked_07 = findViewById(R.id.arab_btn_clicked_07);
        arab_btn_clicked_08 = findViewById(R.id.arab_btn_clicked_08);

        // Section 1 row: plays the optional click sound, then launches the section-1 activity of
        // the other package by explicit class name with FLAG_ACTIVITY_NEW_TASK set.
        linear_details01_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setClassName with a package and a class name lets this module start an activity
                // it has no compile-time reference to. If no such activity exists, startActivity
                // throws ActivityNotFoundException.
                intent.setClassName("com.telranix.madaure_5ap","com.telranix.arabic_section1.Lien_Arab_Section1");
                startActivity(intent);
            }
        });

        // Same launch as the row above, with the scale animation started on the button first.
        arab_btn_clicked_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_01);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.telranix.madaure_5ap","com.telranix.arabic_section1.Lien_Arab_Section1");
                startActivity(intent);
            }
        });

        // Sections 2 to 8 behave alike for both row and button: optional click sound, then a newly
        // built activation dialog.
        linear_details02_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        // Button form of the section-2 row: animation, optional sound, then the same activation
        // dialog.
        arab_btn_clicked_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_02);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        linear_details03_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        arab_btn_clicked_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_03);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        linear_details04_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        arab_btn_clicked_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_04);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        linear_details05_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        arab_btn_clicked_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_05);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        linear_details06_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        arab_btn_clicked_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_06);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        linear_details07_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        arab_btn_clicked_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_07);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        linear_details08_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        arab_btn_clicked_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectionAnimation(arab_btn_clicked_08);
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                Open_Activation_Dialog();
            }
        });

        // The callback is enabled from the start: back opens the profile screen and finishes this
        // activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // CLEAR_TOP combined with SINGLE_TOP brings back an existing profile activity in
                // this task and removes the activities above it, instead of stacking a new copy.
                Intent intent = new Intent(ARAB_GRAY_SUMMARY.this, FREE_ACCESS_PROFILE.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources. The null check covers a MediaPlayer.create call
        // that returned nothing.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    /**
     * Sums the score fields of one section, so loadScores must already have run for that section.
     * Section 1 adds five scores, sections 2 to 7 add six each and section 8 adds four, matching
     * the counts passed to loadScores. Any other id leaves xp at 0. Example: section 8 with scores
     * 3, 5, 0 and 2 returns "10".
     */
    private String calculateXP(int sectionId) {
        int xp = 0;
        switch (sectionId) {
            case 1:
                xp = score_s01_ar_01 + score_s01_ar_02 + score_s01_ar_03 + score_s01_ar_04 + score_s01_ar_05;
                break;
            case 2:
                xp = score_s02_ar_01 + score_s02_ar_02 + score_s02_ar_03 + score_s02_ar_04 + score_s02_ar_05 + score_s02_ar_06;
                break;
            case 3:
                xp = score_s03_ar_01 + score_s03_ar_02 + score_s03_ar_03 + score_s03_ar_04 + score_s03_ar_05 + score_s03_ar_06;
                break;
            case 4:
                xp = score_s04_ar_01 + score_s04_ar_02 + score_s04_ar_03 + score_s04_ar_04 + score_s04_ar_05 + score_s04_ar_06;
                break;
            case 5:
                xp = score_s05_ar_01 + score_s05_ar_02 + score_s05_ar_03 + score_s05_ar_04 + score_s05_ar_05 + score_s05_ar_06;
                break;
            case 6:
                xp = score_s06_ar_01 + score_s06_ar_02 + score_s06_ar_03 + score_s06_ar_04 + score_s06_ar_05 + score_s06_ar_06;
                break;
            case 7:
                xp = score_s07_ar_01 + score_s07_ar_02 + score_s07_ar_03 + score_s07_ar_04 + score_s07_ar_05 + score_s07_ar_06;
                break;
            case 8:
                xp = score_s08_ar_01 + score_s08_ar_02 + score_s08_ar_03 + score_s08_ar_04;
                break;
        }
        return String.valueOf(xp);
    }

    /**
     * Coins are reported with the same value as XP: the sum of the section's scores.
     */
    private String calculateCoins(int sectionId) {
        return calculateXP(sectionId);
    }


    int section1_progress = 0 ;
    int current_exper_points_1 = 0 ;
    int current_coins_1 = 0 ;

    /**
     * Per-exercise scores named score_sNN_ar_MM for section NN and exercise MM. loadScores fills
     * them and calculateXP reads them; each starts at 0 and stays 0 when its file yields nothing.
     */
    int score_s01_ar_01 = 0 ;
    int score_s01_ar_02 = 0 ;
    int score_s01_ar_03 = 0 ;
    int score_s01_ar_04 = 0 ;
    int score_s01_ar_05 = 0 ;

    int score_s02_ar_01 = 0 ;
    int score_s02_ar_02 = 0 ;
    int score_s02_ar_03 = 0 ;
    int score_s02_ar_04 = 0 ;
    int score_s02_ar_05 = 0 ;
    int score_s02_ar_06 = 0 ;

    int score_s03_ar_01 = 0 ;
    int score_s03_ar_02 = 0 ;
    int score_s03_ar_03 = 0 ;
    int score_s03_ar_04 = 0 ;
    int score_s03_ar_05 = 0 ;
    int score_s03_ar_06 = 0 ;

    int score_s04_ar_01 = 0 ;
    int score_s04_ar_02 = 0 ;
    int score_s04_ar_03 = 0 ;
    int score_s04_ar_04 = 0 ;
    int score_s04_ar_05 = 0 ;
    int score_s04_ar_06 = 0 ;

    int score_s05_ar_01 = 0 ;
    int score_s05_ar_02 = 0 ;
    int score_s05_ar_03 = 0 ;
    int score_s05_ar_04 = 0 ;
    int score_s05_ar_05 = 0 ;
    int score_s05_ar_06 = 0 ;

    int score_s06_ar_01 = 0 ;
    int score_s06_ar_02 = 0 ;
    int score_s06_ar_03 = 0 ;
    int score_s06_ar_04 = 0 ;
    int score_s06_ar_05 = 0 ;
    int score_s06_ar_06 = 0 ;

    int score_s07_ar_01 = 0 ;
    int score_s07_ar_02 = 0 ;
    int score_s07_ar_03 = 0 ;
    int score_s07_ar_04 = 0 ;
    int score_s07_ar_05 = 0 ;
    int score_s07_ar_06 = 0 ;

    int score_s08_ar_01 = 0 ;
    int score_s08_ar_02 = 0 ;
    int score_s08_ar_03 = 0 ;
    int score_s08_ar_04 = 0 ;

    /**
     * Running sum across sections during onCreate. It starts at 0 for each new activity instance,
     * so the stored total is rebuilt from the score files rather than added onto the previous file
     * value.
     */
    int total_coins_arabic = 0 ;

    Map<String, Map<Integer, Map<Integer, Integer>>> progress ;
    Map<String, Map<Integer, Map<Integer, Float>>> coins_map;

    /**
     * Each wrapper fixes a section id and its exercise count. That count must match both the
     * switch in loadScores and the sums in calculateXP.
     */
    private void loadScore_ar_s01() {
        loadScores("ar_s01", 5);
    }

    private void loadScore_ar_s02() {
        loadScores("ar_s02", 6);
    }

    private void loadScore_ar_s03() {
        loadScores("ar_s03", 6);
    }

    private void loadScore_ar_s04() {
        loadScores("ar_s04", 6);
    }

    private void loadScore_ar_s05() {
        loadScores("ar_s05", 6);
    }

    private void loadScore_ar_s06() {
        loadScores("ar_s06", 6);
    }

    private void loadScore_ar_s07() {
        loadScores("ar_s07", 6);
    }

    private void loadScore_ar_s08() {
        loadScores("ar_s08", 4);
    }

    /**
     * Reads total_progress_ar_s0N_file for N from 1 to 8 (for example total_progress_ar_s03_file)
     * as a Float, and a null result becomes 0.0f. The map only collects the eight values before
     * they are copied into the fields. The fixed "0" in the key works because N stays below 10.
     */
    private void loadTotalProgress() {
        Map<String, Float> progressMap = new HashMap<>();
        for (int i = 1; i <= 8; i++) {
            String sectionId = "ar_s0" + i;
            Float progress = (Float) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(this, "total_progress_" + sectionId + "_file");
            progressMap.put(sectionId, progress != null ? progress : 0.0f);
        }

        total_progress_s01 = progressMap.get("ar_s01");
        total_progress_s02 = progressMap.get("ar_s02");
        total_progress_s03 = progressMap.get("ar_s03");
        total_progress_s04 = progressMap.get("ar_s04");
        total_progress_s05 = progressMap.get("ar_s05");
        total_progress_s06 = progressMap.get("ar_s06");
        total_progress_s07 = progressMap.get("ar_s07");
        total_progress_s08 = progressMap.get("ar_s08");
    }

    /**
     * Reads score_file_<sectionId>_0<i> for i from 1 to numScores (for example
     * score_file_ar_s02_03), treating null as 0, stores each value in the matching field and sums
     * them. Example: ar_s08 with files holding 3, nothing, 5 and 2 sets the four fields to 3, 0, 5
     * and 2 and adds 10 to the total. An index with no matching branch in the switch is summed but
     * not stored.
     */
    private void loadScores(String sectionId, int numScores) {
        int totalCoins = 0;
        for (int i = 1; i <= numScores; i++) {
            // The stored object must be an Integer; any other type makes this cast throw
            // ClassCastException.
            Integer score = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(this, "score_file_" + sectionId + "_0" + i);
            int scoreValue = (score != null) ? score : 0;
            totalCoins += scoreValue;

            switch (sectionId) {
                case "ar_s01":
                    if (i == 1) score_s01_ar_01 = scoreValue;
                    if (i == 2) score_s01_ar_02 = scoreValue;
                    if (i == 3) score_s01_ar_03 = scoreValue;
                    if (i == 4) score_s01_ar_04 = scoreValue;
                    if (i == 5) score_s01_ar_05 = scoreValue;
                    break;
                case "ar_s02":
                    if (i == 1) score_s02_ar_01 = scoreValue;
                    if (i == 2) score_s02_ar_02 = scoreValue;
                    if (i == 3) score_s02_ar_03 = scoreValue;
                    if (i == 4) score_s02_ar_04 = scoreValue;
                    if (i == 5) score_s02_ar_05 = scoreValue;
                    if (i == 6) score_s02_ar_06 = scoreValue;
                    break;
                case "ar_s03":
                    if (i == 1) score_s03_ar_01 = scoreValue;
                    if (i == 2) score_s03_ar_02 = scoreValue;
                    if (i == 3) score_s03_ar_03 = scoreValue;
                    if (i == 4) score_s03_ar_04 = scoreValue;
                    if (i == 5) score_s03_ar_05 = scoreValue;
                    if (i == 6) score_s03_ar_06 = scoreValue;
                    break;
                case "ar_s04":
                    if (i == 1) score_s04_ar_01 = scoreValue;
                    if (i == 2) score_s04_ar_02 = scoreValue;
                    if (i == 3) score_s04_ar_03 = scoreValue;
                    if (i == 4) score_s04_ar_04 = scoreValue;
                    if (i == 5) score_s04_ar_05 = scoreValue;
                    if (i == 6) score_s04_ar_06 = scoreValue;
                    break;
                case "ar_s05":
                    if (i == 1) score_s05_ar_01 = scoreValue;
                    if (i == 2) score_s05_ar_02 = scoreValue;
                    if (i == 3) score_s05_ar_03 = scoreValue;
                    if (i == 4) score_s05_ar_04 = scoreValue;
                    if (i == 5) score_s05_ar_05 = scoreValue;
                    if (i == 6) score_s05_ar_06 = scoreValue;
                    break;
                case "ar_s06":
                    if (i == 1) score_s06_ar_01 = scoreValue;
                    if (i == 2) score_s06_ar_02 = scoreValue;
                    if (i == 3) score_s06_ar_03 = scoreValue;
                    if (i == 4) score_s06_ar_04 = scoreValue;
                    if (i == 5) score_s06_ar_05 = scoreValue;
                    if (i == 6) score_s06_ar_06 = scoreValue;
                    break;
                case "ar_s07":
                    if (i == 1) score_s07_ar_01 = scoreValue;
                    if (i == 2) score_s07_ar_02 = scoreValue;
                    if (i == 3) score_s07_ar_03 = scoreValue;
                    if (i == 4) score_s07_ar_04 = scoreValue;
                    if (i == 5) score_s07_ar_05 = scoreValue;
                    if (i == 6) score_s07_ar_06 = scoreValue;
                    break;
                case "ar_s08":
                    if (i == 1) score_s08_ar_01 = scoreValue;
                    if (i == 2) score_s08_ar_02 = scoreValue;
                    if (i == 3) score_s08_ar_03 = scoreValue;
                    if (i == 4) score_s08_ar_04 = scoreValue;
                    break;
            }
        }
        // Adds this section to the sections loaded before it and writes the running total.
        saveTotalCoins(total_coins_arabic += totalCoins);
    }

    /**
     * Writes the int, boxed to an Integer, under the key total_coins_arabic. It is called once per
     * section, so onCreate overwrites the file eight times, and the last write holds the full sum.
     */
    private void saveTotalCoins(int totalCoins) {
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(totalCoins, this, "total_coins_arabic");
    }

    private float combinedTotalProgress;

    /**
     * Reloads the eight progress fields and adds them without averaging: one section at 100, one
     * at 50 and six at 0 give 150.0.
     */
    private void calculateCombinedTotalProgress() {
        loadTotalProgress();

        // Sum up all the progress from Arabic files
        totalProgressFromFiles = total_progress_s01 +
                total_progress_s02 +
                total_progress_s03 +
                total_progress_s04 +
                total_progress_s05 +
                total_progress_s06 +
                total_progress_s07 +
                total_progress_s08;

    }

    private float totalProgressFromFiles;
    private int totalProgressFromSections;

    /**
     * Shared by the eight labels. The view id picks the section, and an unknown id returns without
     * touching the tooltip. The bar gets the float cast to int, so 66.7 becomes 66, while the
     * percent text uses the float's own string, "66.7 %".
     */
    public View.OnClickListener click_to_show_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int progress = 0;
            String xp = "0";
            String coins = "0";
            String percent = "0";
            String desc = "";
            switch (v.getId()) {
                case R.id.show_tooltip_s01:
                    progress = (int) total_progress_s01;
                    xp = calculateXP(1);
                    coins = calculateCoins(1);
                    percent = total_progress_s01 + " %";
                    // The text for each section goes into the tooltip_percentage_text view of the
                    // tooltip.
                    desc = "نسبة تقدم المقطع الأول";
                    break;
                case R.id.show_tooltip_s02:
                    progress = (int) total_progress_s02;
                    xp = calculateXP(2);
                    coins = calculateCoins(2);
                    percent = total_progress_s02 + " %";
                    desc = "نسبة تقدم المقطع الثاني";
                    break;
                case R.id.show_tooltip_s03:
                    progress = (int) total_progress_s03;
                    xp = calculateXP(3);
                    coins = calculateCoins(3);
                    percent = total_progress_s03 + " %";
                    desc = "نسبة تقدم المقطع الثالث";
                    break;
                case R.id.show_tooltip_s04:
                    progress = (int) total_progress_s04;
                    xp = calculateXP(4);
                    coins = calculateCoins(4);
                    percent = total_progress_s04 + " %";
                    desc = "نسبة تقدم المقطع الرابع";
                    break;
                case R.id.show_tooltip_s05:
                    progress = (int) total_progress_s05;
                    xp = calculateXP(5);
                    coins = calculateCoins(5);
                    percent = total_progress_s05 + " %";
                    desc = "نسبة تقدم المقطع الخامس";
                    break;
                case R.id.show_tooltip_s06:
                    progress = (int) total_progress_s06;
                    xp = calculateXP(6);
                    coins = calculateCoins(6);
                    percent = total_progress_s06 + " %";
                    desc = "نسبة تقدم المقطع السادس";
                    break;
                case R.id.show_tooltip_s07:
                    progress = (int) total_progress_s07;
                    xp = calculateXP(7);
                    coins = calculateCoins(7);
                    percent = total_progress_s07 + " %";
                    desc = "نسبة تقدم المقطع السابع";
                    break;
                case R.id.show_tooltip_s08:
                    progress = (int) total_progress_s08;
                    xp = calculateXP(8);
                    coins = calculateCoins(8);
                    percent = total_progress_s08 + " %";
                    desc = "نسبة تقدم المقطع الثامن";
                    break;
                default:
                    return;
            }

            // Toggle: a tap dismisses only when both the flag and isShowing() report an open
            // tooltip; otherwise a new tooltip is built. A touch dismissal leaves the flag true,
            // so isShowing() is what keeps that stale flag from blocking the next show. Tapping
            // another section's label while one tooltip is open closes it instead of switching.
            if (simpleTooltip != null && is_tooltip_showing && simpleTooltip.isShowing()) {
                simpleTooltip.dismiss();
                is_tooltip_showing = false;
            } else {
                showToolTips(v, progress, desc, percent, xp, coins);
                is_tooltip_showing = true;
            }

        }
    };


    /**
     * The listener sets this when it shows a tooltip and clears it when it dismisses one; touch
     * dismissals leave it unchanged.
     */
    private boolean is_tooltip_showing = false;
    /**
     * Per-section progress as read from the total_progress files; each stays 0 until
     * loadTotalProgress runs.
     */
    float total_progress_s01 = 0 , total_progress_s02 = 0 , total_progress_s03 = 0 , total_progress_s04 = 0 , total_progress_s05 = 0 ,
            total_progress_s06 = 0 , total_progress_s07 = 0 , total_progress_s08 = 0;
    /**
     * Builds a new tooltip below the tapped label from the tooltip_animation_free layout, then
     * fills its texts and bar before show(). Each content view is looked up in the built tooltip
     * and set only if it is found.
     */
    private void showToolTips(View v, int progress_n, String desc, String percent, String xp, String coins) {

        // The cast requires the caller to pass a TextView, which the eight labels are.
        tooltip_anchor = (TextView) v;

        // The builder is told to dismiss on both inside and outside touches, so the tooltip can
        // close without this activity's flag changing.
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this)
                .anchorView(tooltip_anchor)
                .showArrow(false)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .focusable(false)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(true)
                .contentView(R.layout.tooltip_animation_free)
                ;


        // Building before show() lets the content views be looked up and filled first.
        simpleTooltip = builder.build();

        TextView tooltip_percentage_text = (TextView) simpleTooltip.findViewById(R.id.tooltip_percentage_text);
        TextView percentage = (TextView) simpleTooltip.findViewById(R.id.percentage);
        TextView xp_text = (TextView) simpleTooltip.findViewById(R.id.xp_tooltip);
        TextView coins_text = (TextView) simpleTooltip.findViewById(R.id.coins_tooltip);
        ProgressBar weekly_progress_bar = (ProgressBar) simpleTooltip.findViewById(R.id.weekly_progress_bar);
        // Makes the bar fill from the right, matching the right-to-left text of the section
        // descriptions.
        ViewCompat.setLayoutDirection(weekly_progress_bar, ViewCompat.LAYOUT_DIRECTION_RTL);

        if (tooltip_percentage_text != null) {
            tooltip_percentage_text.setText(desc);
        }
        if (percentage != null) {
            percentage.setText(percent);
        }
        if (xp_text != null) {
            xp_text.setText(xp);
        }
        if (coins_text != null) {
            coins_text.setText(coins);
        }
        if (weekly_progress_bar != null) {
            weekly_progress_bar.setProgress(progress_n);
        }
        simpleTooltip.show();
    }

    /**
     * Writes totalProgressFromFiles, so calculateCombinedTotalProgress must run first. A thrown
     * exception is printed and onCreate carries on.
     */
    private void saveCombinedTotalProgressToFile() {
        try {
            FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(totalProgressFromFiles, this, "combined_total_progress_file");
            System.out.println("Combined total progress saved successfully.");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Failed to save combined total progress.");
        }
    }


    /**
     * Shows the contract dialog with accept and refuse buttons. Accept reads code_edit_text, which
     * belongs to the activation dialog built before this one, so this method relies on
     * Open_Activation_Dialog having run.
     */
    private void openDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.contract_dialog_free);
        // Transparent window background, so only the layout's own background shows around the
        // dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button accept = dialog.findViewById(R.id.accept);
        Button refuse = dialog.findViewById(R.id.refuse);
        dialog.show();
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String user_entered_code = code_edit_text.getText().toString() ;
                // Only codes of 8 or 10 characters are sent; any other length closes the dialog
                // and nothing else happens.
                if (user_entered_code.length() == 8 || user_entered_code.length() == 10){
                    // The code is upper-cased with Locale.ROOT so the result does not depend on
                    // the device language. MAIN_ROUTINE runs on a new thread, away from the UI
                    // thread.
                    Thread t = new Thread(new MAIN_ROUTINE(1234,"203.0.113.10",ARAB_GRAY_SUMMARY.this,1600,user_entered_code.toUpperCase(Locale.ROOT)));
                    t.start();
                }
            }
        });
    }

    /**
     * Set in onCreate from the installed-module check.
     */
    boolean required_module_state = false;

    /**
     * Inflates a new activation dialog on every call and stores its views in the shared fields
     * that openDialog reads. The activation button closes this dialog and opens the contract
     * dialog. The website button opens CODE_FREE_USER and leaves this dialog open.
     */
    public void Open_Activation_Dialog(){
        dialogBuilder = new AlertDialog.Builder(this);
        final View popupView = getLayoutInflater().inflate(R.layout.activation_dialog, null);

        dialogBuilder.setView(popupView);

        alertDialog = dialogBuilder.create();

        // Transparent window, so only the inflated layout's own background is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activation_app = popupView.findViewById(R.id.activation_app);
        to_website = popupView.findViewById(R.id.to_website);
        code_edit_text = popupView.findViewById(R.id.editText_dialog_activation);

        activation_app.setOnClickListener(v -> {
            alertDialog.dismiss();
            openDialog();
        });

        to_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ARAB_GRAY_SUMMARY.this, CODE_FREE_USER.class);
                startActivity(intent);
            }
        });

        alertDialog.show();

    }
    @Override
    protected void attachBaseContext(Context base) {
        // SplitCompat.installActivity has to follow super.attachBaseContext. It gives this
        // activity access to the code and resources of installed on-demand Play feature modules.
        super.attachBaseContext(base);
        SplitCompat.installActivity(this);
    }

}
