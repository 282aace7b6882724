/*
 * Decides where a launch goes. It first ensures the coin store exists, locks portrait orientation,
 * then reads FIRST_TIME_CONNECTION.con. When that file holds "false", it starts MAIN_ROUTINE on a
 * background thread and schedules SYNCHRONIZE_WAITING_QUEUE on Timer t2. Any other content, or any
 * exception, opens On_Boarding instead. The refresh button reopens Splash_Screen, back presses are
 * swallowed, and onDestroy cancels t2 so the periodic task stops with the activity.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.timing.SYNCHRONIZE_WAITING_QUEUE;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.Timer;

public class Confirmation extends AppCompatActivity {

    public static final String FIRST_CONNECTION_FILENAME="FIRST.con";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reading the coins doubles as an existence check: if it throws, the coin store is
        // initialized before anything else uses it.
        try {EXPER_POINTS_Util.Get_Coins(Confirmation.this);} catch (Exception e){EXPER_POINTS_Util.Init_Coins(Confirmation.this);}


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {




            setContentView(R.layout.activity_confirmation);

            // Not the first connection: start the main routine and the periodic synchronization
            if(FILE_MANAGEMENT.READ_FROM_FILE(this, "FIRST_TIME_CONNECTION.con").equals("false")) {

                new Thread(new MAIN_ROUTINE(1234, "203.0.113.10",
                        Confirmation.this,1500, "")).start();
                                    t2 = new Timer();
                    // The first run is immediate (delay 0), then it repeats every 300000 ms, which
                    // is five minutes.
                    t2.schedule(new SYNCHRONIZE_WAITING_QUEUE(Confirmation.this), 0, 300000);
            } else {

                startActivity(new Intent(Confirmation.this, On_Boarding.class));

            }





        }catch (Exception e) {
            // A failure anywhere in the try, including a missing or unreadable connection file, is
            // treated as a first connection.
            startActivity(new Intent(Confirmation.this, On_Boarding.class));
        }

        refresh_button = findViewById(R.id.refresh_button);

        refresh_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent=new Intent(Confirmation.this, Splash_Screen.class);
                startActivity(intent);
            }

        });

        // Disable the back button
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Do nothing to disable the back button functionality
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    
    // Confirmation Layout
    RelativeLayout refresh_button;
    Timer t2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (t2 != null) t2.cancel();
    }




    // Get user id method
    public int getUserID(){

        // Returns the number stored in User.id, or 0 when that file cannot be read or does not
        // hold an integer.
        int user_id=0;
        try{
            user_id=Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(Confirmation.this, "User" +".id"));
        }catch (Exception e){}

        return user_id;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }

    /**
     * Left empty, matching the dispatcher callback above, so the back key never leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }


    public void reload() {

    }
}
