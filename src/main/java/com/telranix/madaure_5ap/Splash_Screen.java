/*
 * Splash activity fixed to portrait. It starts the profile check, plays the logo's grow animation,
 * stores "0" in home_pager.pos and ignores the back button. The animation listener leads on to
 * Confirmation through the same single-thread executor that runs the check.
 */
package com.telranix.madaure_5ap;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FIRST_TIME_CHECKING_PROFILE;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the profile check on a worker thread. When the logo animation ends, Confirmation opens as
 * soon as the check has finished.
 */
public class Splash_Screen extends AppCompatActivity {
    private static int SPLASH_SCREEN =4000;
    ImageView logo2;
    String user_info;
    String[] split_user;
    Animation smalltobig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        ExecutorService executorService = Executors.newFixedThreadPool(1);
        // Initialize myServerClient
        FIRST_TIME_CHECKING_PROFILE myServerClient = new FIRST_TIME_CHECKING_PROFILE(Splash_Screen.this,1234,"203.0.113.10");



            // The single worker runs the check, then the move to Confirmation queued behind it
            // at the animation's end, so the main thread never waits on the network.
            executorService.submit(myServerClient);


        smalltobig = AnimationUtils.loadAnimation(this,R.anim.smalltobig1);

        smalltobig.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                {
                  Intent intent = new Intent(Splash_Screen.this,Confirmation.class );
                  // The task starts on the worker thread and posts startActivity back to the main
                  // thread. Because it is queued on that single thread, it waits until the check
                  // returns.
                  executorService.execute(() -> runOnUiThread(() -> startActivity(intent)));
                  // Tasks already queued still run after shutdown, but any further execute on this
                  // executor is rejected.
                  executorService.shutdown();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        logo2 = findViewById(R.id.logo);
        logo2.setAnimation(smalltobig);

        FILE_MANAGEMENT.WRITE_TO_FILE("0", this, "home_pager.pos");



            // An enabled callback with an empty body consumes back presses, so the user cannot
            // leave the splash screen.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });
    }

        /**
         * Returns Settings.Secure.ANDROID_ID. Below API 23 the string has 5 appended, so the two
         * branches give different IDs for the same value.
         */
        public String GET_DEVICE_ID(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID) + 5;

        } else {
            return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
