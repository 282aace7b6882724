/*
 * Collects a phone number and an image from the user and hands them to an email app as a support
 * request. Tapping the attach button runs pickFile, and its result comes back through
 * onActivityResult into attachmentUri. Tapping send runs sendEmail, which first calls
 * isInputValid. Sending only gets past validation after an image has been picked in the same
 * activity instance, because attachmentUri starts null and validation rejects null.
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

public class HELP_SECOND extends AppCompatActivity {

    private EditText phoneSubject, emailSubject, emailBody;
    private ImageView imagePreview;
    /**
     * Request code that ties the chooser started in pickFile to the branch in onActivityResult;
     * results with any other code are ignored there.
     */
    private static final int PICK_FILE_REQUEST = 1;
    /**
     * Set only in onActivityResult; an OK result whose data carries no URI sets it back to null.
     */
    private Uri attachmentUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_second);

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
        // ACTION_PICK with an image MIME type is wrapped in a chooser so the user picks the
        // gallery app; the chosen URI arrives in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select an Image"), PICK_FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result intent leaves the previous attachment and preview
        // unchanged.
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK && data != null) {
            attachmentUri = data.getData();
            if (attachmentUri != null) {
                imagePreview.setImageURI(attachmentUri);
                imagePreview.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Image Selected: " + attachmentUri.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendEmail() {
        // isInputValid shows its own toast, so returning here is the only feedback needed.
        if (!isInputValid()) {
            return;
        }

        String phoneNumber = phoneSubject.getText().toString().trim();
        // The body is a fixed Arabic text with the trimmed phone number appended after a blank
        // line.
        String messageText = "أنا أواجه مشكلة في تفعيل التطبيق، حيث يظهر لي رسالة خطأ عند إدخال رمز التفعيل أو لا يتم قبول الرمز. أرجو منك مساعدتي في حل هذه المشكلة.\n\n" +
                "رقم الهاتف: " + phoneNumber;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser toward email clients rather than every app that
        // accepts plain text.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "حل مشكلة التفعيل");
        emailIntent.putExtra(Intent.EXTRA_TEXT, messageText);

        if (attachmentUri != null) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
        }

        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The phone is checked first, so with both inputs missing only the phone toast is shown.
     * Whitespace-only input counts as empty because of trim.
     */
    private boolean isInputValid() {
        String phoneNumber = phoneSubject.getText().toString().trim();

        if (phoneNumber.isEmpty()) {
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
