package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.telranix.madaure_5ap.R;
import com.google.android.play.core.splitcompat.SplitCompat;

/**
 * Shows the lesson text one word at a time next to an animation. It closes after a timeout or when
 * the button is tapped.
 */
public class Moula_Moula_Lesson extends AppCompatActivity {

    LottieAnimationView moula_animation;

    LinearLayout next_btn_check;

    private TextView animatedTextView;
    private String fullText; // Will store the text passed from previous activity
    /**
     * Shared across runnable callbacks and never reset, so each activity instance animates the
     * text only once.
     */
    private int wordIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moula_moula_lesson);

        // Force activity to be in portrait orientation
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Retrieve the lesson text from the Intent
        fullText = getIntent().getStringExtra("lesson_text");

        // Initialize the animated TextView
        animatedTextView = findViewById(R.id.animatedTextView);

        // Start animating the text
        animateText();


        moula_animation = findViewById(R.id.moula_animation);
        moula_animation.setAnimation(R.raw.bird_new_02);
        moula_animation.playAnimation();
        moula_animation.setRepeatCount(5);


        // Closes after 6000 ms whatever the text has reached. At 100 ms per word, only about 60
        // words can appear before then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Close the current activity
                finish();
            }
        }, 6000);
        next_btn_check = findViewById(R.id.next_btn_check);
        next_btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close the current activity
                finish();
            }
        });
    }

    private void animateText() {
        // Validate the text to prevent errors
        if (fullText == null || fullText.isEmpty()) {
            fullText = "Default lesson text"; // Set default text if fullText is null or empty
        }

        // Splits on single spaces, so two spaces in a row give an empty word and an extra space in
        // the output.
        final String[] words = fullText.split(" ");

        // Handler to animate word-by-word
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stops rescheduling once the last word is shown.
                if (wordIndex < words.length) {
                    // Add the current word to the TextView
                    animatedTextView.setText(animatedTextView.getText() + " " + words[wordIndex]);
                    wordIndex++;

                    // Delay to animate the next word (adjust speed here)
                    handler.postDelayed(this, 100); // 100ms delay between words
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Lets this activity use code and resources from split-installed modules.
        SplitCompat.installActivity(this);
    }
}
