/*
 * Collects three text fields into a prefilled email sent through a chooser of email apps, opens a
 * social page either in its app or in a browser, and sends the back action to FREE_ACCESS_PROFILE.
 * All the wiring happens in onCreate, and the one helper builds the page intent.
 */
package com.telranix.free_access.Gray_Summary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.free_access.FREE_ACCESS_PROFILE;
import com.telranix.free_access.R;
import com.google.android.play.core.splitcompat.SplitCompat;

import io.github.muddz.styleabletoast.StyleableToast;

public class CODE_FREE_USER extends AppCompatActivity {

    private ArrayAdapter<CharSequence> matterAdapter;
    Spinner matters_spinner;
    EditText etName, etPhone, etAddress;
    Button btnSend;
    TextView facebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_free_user);

        // etName, etPhone and etAddress are bound to the views with ids mail, subject and message,
        // in that order, and their texts fill the body.
        etName = findViewById(R.id.mail);
        etPhone = findViewById(R.id.subject);
        etAddress = findViewById(R.id.message);
        btnSend = findViewById(R.id.sent_mail);
        facebook = findViewById(R.id.facebook_link);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time, so empty fields produce labels with nothing after
                // them rather than an error.
                String nam = etName.getText().toString();
                String phon = etPhone.getText().toString();
                String adress = etAddress.getText().toString();

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                intent.setType("message/rfc822");
                // EXTRA_EMAIL takes an array of recipient addresses, here holding one entry.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"publisher@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "طلب رقم التفعيل.");
                // The body is three labeled lines separated by blank lines.
                intent.putExtra(Intent.EXTRA_TEXT, "الاسم واللقب: " + nam
                        + "\n\n" +
                        "الهاتف:" + phon
                        + "\n\n" +
                        "العنوان:" + adress);

                try {
                    startActivity(Intent.createChooser(intent, "اختر تطبيق البريد الاكتروني."));

                } catch (Exception e) {
                    // Any exception from starting the chooser ends in a styled toast, whose style
                    // comes from another module's resources, instead of crashing the activity.
                    StyleableToast.makeText(CODE_FREE_USER.this, "سجل الدخول لحساب البريد الالكتروني "
                            + "الخاص بك.", com.telranix.madaure_5ap.R.style.mytoast).show();
                }

            }
        });
        //*************** facebook page ************************
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getOpenFacebookIntent());
            }
        });

        //*************** back press returns to the profile ********************
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(CODE_FREE_USER.this, FREE_ACCESS_PROFILE.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    //******************************* facebook implementation *****************************************************
    // Opens the page in the Facebook app when the package is found, otherwise in the browser
    private Intent getOpenFacebookIntent() {
        try {
            // getPackageInfo throws NameNotFoundException when no installed package has this name,
            // which sends control to the catch and the web address.
            getPackageManager().getPackageInfo("com.facebook.Example Publisher", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepublisher/"));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Same SplitCompat setup as in About_Us_Free, run after the base context is attached.
        SplitCompat.installActivity(this);
    }
}
