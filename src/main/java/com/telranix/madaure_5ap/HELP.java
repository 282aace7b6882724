/*
 * Activation-help screen that composes a support email. The attach button opens an image picker
 * through pickFile, and onActivityResult stores the chosen URI and shows a preview. The send
 * button runs isInputValid, which requires a phone number and an attachment. sendEmail then builds
 * an ACTION_SEND intent with a fixed Arabic subject and message, appends the phone number,
 * attaches the image as EXTRA_STREAM and lets the user choose a mail app.
 */
package com.telranix.madaure_5ap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.muddz.styleabletoast.StyleableToast;

public class HELP extends AppCompatActivity {

    /**
     * Request code that ties the picker result in onActivityResult back to pickFile.
     */
    private static final int PICK_FILE_REQUEST = 1;

    /**
     * Stays null until an image is picked, and isInputValid refuses to send while it is null.
     */
    private Uri attachmentUri = null;

    private EditText  phoneSubject, emailSubject, emailBody;
    private ImageView imagePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        phoneSubject = findViewById(R.id.phoneSubject);
        emailSubject = findViewById(R.id.emailSubject);
        emailBody = findViewById(R.id.emailBody);
        imagePreview = findViewById(R.id.imagePreview);

        LinearLayout attachFileButton = findViewById(R.id.attachFileButton);
        LinearLayout sendEmailButton = findViewById(R.id.sendEmailButton);

        attachFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });

        sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
    }

    private void pickFile() {
        Intent
                intent = new Intent(Intent.ACTION_PICK);
               intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select an Image"), PICK_FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri selectedUri = data.getData();
            // Assigned before the null check, so a result without a URI clears any earlier
            // attachment and the next send is refused.
            attachmentUri = selectedUri; // This updates the attachmentUri field
            if (selectedUri != null) {
                imagePreview.setImageURI(selectedUri);
                imagePreview.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Image Selected: " + attachmentUri.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    private void sendEmail() {
        if (!isInputValid()) return;

        // The body is a fixed Arabic request for help with activation, followed by a blank line
        // and the labeled, trimmed phone number.
        String body = "أنا أواجه مشكلة في تفعيل التطبيق، حيث يظهر لي رسالة خطأ عند إدخال رمز التفعيل أو لا يتم قبول الرمز. أرجو منك مساعدتي في حل هذه المشكلة.\n\n" +
                "رقم الهاتف: " + phoneSubject.getText().toString().trim();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"activation@support.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "حل مشكلة التفعيل");
        intent.putExtra(Intent.EXTRA_TEXT, body);

        if (attachmentUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
        }
     try {
            // If no activity can handle the chooser intent, the exception is caught and a toast is
            // shown instead.
            startActivity(Intent.createChooser(intent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(HELP.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInputValid() {
        // The checks run in order and stop at the first failure, so a missing phone number is
        // reported before a missing image.
        if (phoneSubject.getText().toString().trim().isEmpty()) {
            StyleableToast.makeText(this, "يرجى ادخال رقم الهاتف.", R.style.mytoast).show();
            return false;
        }
        if (attachmentUri == null) {
            StyleableToast.makeText(this, "يرجى ارفاق البريد بصورة لبطاقة التفعيل.", R.style.mytoast).show();
            return false;
        }
        return true;
    }
}
