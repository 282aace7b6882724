/*
 * Collects three user-entered values into an email intent with a fixed recipient and subject, and
 * offers it through an app chooser. A link label opens a social page, using an app-scheme URI when
 * a certain package is installed and a web URL otherwise. Back navigation starts Activation again
 * instead of simply closing this screen.
 */
package com.telranix.activation_module;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;

import io.github.muddz.styleabletoast.StyleableToast;

public class CODE_ACT_USER extends AppCompatActivity {

    EditText etTo, etSubject, etMessage;
    Button btnSend;

    TextView facebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_act_user);

        etTo = (EditText) findViewById(R.id.mail);
        etSubject = (EditText) findViewById(R.id.subject);
        etMessage = (EditText) findViewById(R.id.message);

        btnSend = (Button) findViewById(R.id.sent_mail);

        facebook =  findViewById(R.id.facebook_link);

        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String to = etTo.getText().toString();
                String subject = etSubject.getText().toString();
                String message = etMessage.getText().toString();
                // The three field values go only into the message body, each after its own label;
                // the recipient and subject never change.
                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle mail messages.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"activation@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "طلب رقم التفعيل.");
                email.putExtra(Intent.EXTRA_TEXT, "الاسم واللقب: " + to + "\n\nالهاتف:" + subject
                        + "\n\nالعنوان:" + message);
                try {
                    // the user can choose the email client
                    startActivity(Intent.createChooser(email, "اختر تطبيق البريد الاكتروني."));
                } catch (ActivityNotFoundException ex) {
                    // When no activity can take the chooser intent, a styled toast using the base
                    // app's style is shown instead.
                    StyleableToast.makeText(CODE_ACT_USER.this, "سجل الدخول لحساب البريد الالكتروني الخاص بك.", com.telranix.madaure_5ap.R.style.mytoast).show();
                }
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getOpenFacebookIntent());
            }
        });

        // Passing true enables the callback, so it replaces the default back handling; this screen
        // is not finished, and a new Activation is pushed on top.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent(CODE_ACT_USER.this,Activation.class);
                startActivity(intent);
            }
        });
    }

    private Intent getOpenFacebookIntent() {
        try {
            // getPackageInfo throws when the package is not found; the catch turns that into the
            // web URL, while success returns the app-scheme URI.
            getPackageManager().getPackageInfo("com.facebook.Madaure Education", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.page/"));
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing SplitCompat after super lets this activity load resources from an installed
        // split module.
        SplitCompat.installActivity(this);
    }
}
