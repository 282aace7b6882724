/*
 * Screen with one button that drafts an account-restore e-mail to a fixed support address, appends
 * the device identifier to the body, and lets the user pick a mail app from a chooser.
 */
package com.telranix.madaure_5ap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;

import io.github.muddz.styleabletoast.StyleableToast;

public class RESTORE_ACCOUNT_ACTIVITY extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_account);

        Button restore_mail = findViewById(R.id.restore_mail);
        restore_mail.setOnClickListener(v -> {
            Intent email = new Intent(Intent.ACTION_SEND);
            // The rfc822 type narrows the chooser to apps that handle e-mail.
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"activation@support.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "طلب استرجاع الحساب.");
            // The device id is fetched each time the button is pressed, not once when the screen
            // opens.
            email.putExtra(Intent.EXTRA_TEXT, "أرجو استرجاع حسابي.\n\nمعرف الجهاز: " + MAIN_ROUTINE.GET_DEVICE_ID(this));
            try {
                startActivity(Intent.createChooser(email, "اختر تطبيق البريد الاكتروني."));
            } catch (ActivityNotFoundException ex) {
                StyleableToast.makeText(this, "سجل الدخول لحساب البريد الالكتروني الخاص بك.", R.style.mytoast).show();
            }
        });
    }
}
