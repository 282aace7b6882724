/*
 * Offers an activation button and a visiting button. The text stored in ACTIVATE_OR_EXPLORE.opt
 * decides what appears: "EXPLORE" hides the activation button, and any other content shows it.
 * Visiting plays a click sound and runs MAIN_ROUTINE on a new thread, while activation opens an
 * activity looked up by class name. Back presses are swallowed both by a dispatcher callback and
 * by the onBackPressed override, and the screen is kept on until onDestroy clears the flag.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.google.android.play.core.splitcompat.SplitCompat;

public class On_Boarding extends AppCompatActivity {

    RelativeLayout letgetstarted, visiting;
    Animation animation;
    /**
     * The initial "ACTIVATE" is replaced in onCreate by the file content, so only the file decides
     * which buttons show.
     */
    String button_to_show = "ACTIVATE";
    MediaPlayer mediaPlayer;

    public void startReflectionAnimation(View v1)
    {
        Animation a1= AnimationUtils.loadAnimation(this,R.anim.scale_animation);
        v1.startAnimation(a1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

        Device.getDeviceInformation(this);
        setContentView(R.layout.activity_on_boarding);
        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);

        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

        // Paired with clearFlags in onDestroy, so the screen may sleep again once this activity is
        // gone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        button_to_show = FILE_MANAGEMENT.READ_FROM_FILE(this, "ACTIVATE_OR_EXPLORE.opt");
        visiting = findViewById(R.id.visiting);
        animation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        letgetstarted = findViewById(R.id.let_get_started);
        letgetstarted.setOnClickListener(view -> skip02(view));
        visiting.setOnClickListener(view -> skip(view));

        if (button_to_show.equals("EXPLORE")) {
            letgetstarted.setClickable(false);
            letgetstarted.setVisibility(RelativeLayout.GONE);
        } else {
            letgetstarted.setVisibility(RelativeLayout.VISIBLE);
        }

        letgetstarted.setAnimation(animation);
        visiting.setAnimation(animation);
        visiting.setVisibility(RelativeLayout.VISIBLE);

        // Back navigation is disabled on this screen
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    }



    public void skip(View view) {

        mediaPlayer.start();
        // Each tap starts a fresh thread, so repeated taps run MAIN_ROUTINE several times in
        // parallel with the same fixed arguments.
        new Thread(new MAIN_ROUTINE(1234, "203.0.113.10", this, 1500, "")).start();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();



    }

    public void skip02(View view) {

        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target is given as a string, so renaming or moving that activity is not caught at
        // compile time, and the start fails at runtime instead.
        i.setClassName("com.telranix.madaure_5ap", "com.telranix.activation_module.Activation");
        startActivity(i);

    }
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }

}
