/*
 * Portrait activity that plays the locker animation once and closes itself three seconds after it
 * is created.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.splitcompat.SplitCompat;

public class UNLOCKED_LAYOUT extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlocked_layout);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            LottieAnimationView view = findViewById(R.id.locker_dialog_anime);
            view.setAnimation(R.raw.locker_3d_animation);
            view.playAnimation();
            view.setRepeatCount(0);

            // The no-argument Handler posts to this thread's looper, and finish runs after 3000 ms
            // whether or not the animation has ended.
            new Handler().postDelayed(this::finish, 3000);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Lets this activity use code and resources from feature modules installed on demand.
        SplitCompat.installActivity(this);
    }
}
