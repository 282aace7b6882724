/*
 * Shows a single retry button whose tap starts Splash_Screen, with no finish call, so this screen
 * stays in the back stack beneath it. Orientation is locked to portrait. attachBaseContext calls
 * SplitCompat.installActivity so code and resources from installed split modules are reachable
 * here.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;

public class No_Valid_Email extends AppCompatActivity {

    RelativeLayout refresh_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_valid_email);
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

        refresh_button = findViewById(R.id.refresh_button);
        refresh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to Splash_Screen, not back to the screen that opened this one.
                Intent i = new Intent(No_Valid_Email.this, Splash_Screen.class);
                startActivity(i);
            }

        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }
}
