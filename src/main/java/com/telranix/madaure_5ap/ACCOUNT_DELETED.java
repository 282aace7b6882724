/*
 * Shows the deleted-account screen. Tapping its restore button runs RESTORE_ACCOUNT_ROUTINE on a
 * new background thread, with this activity passed in, so the UI thread is not held up while it
 * works. attachBaseContext installs SplitCompat for this activity.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.RESTORE_ACCOUNT_ROUTINE;
import com.google.android.play.core.splitcompat.SplitCompat;

public class ACCOUNT_DELETED extends AppCompatActivity {


    RelativeLayout restore_account_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_deleted);



        restore_account_btn=findViewById(R.id.restore_account_btn);

        restore_account_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own thread, and the button stays enabled, so repeated taps
                // start repeated restore routines.
                new Thread(new RESTORE_ACCOUNT_ROUTINE(1234, "203.0.113.10",ACCOUNT_DELETED.this )).start();

            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // only call SplitCompat.installActivity() in activity's attachBaseContext() callback
        SplitCompat.installActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Call the super method to handle the default behavior
        super.onBackPressed();
    }



}
