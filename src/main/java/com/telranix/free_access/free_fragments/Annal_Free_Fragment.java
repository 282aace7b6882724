/*
 * Shows a free-access screen with two buttons: an info button that opens a reusable information
 * dialog, and an annals button that opens an activation dialog. The activation dialog's text field
 * is stored in a field that the follow-up contract dialog reads when the user accepts. An accepted
 * code of 8 or 10 characters is uppercased and handed to a MAIN_ROUTINE run on its own thread.
 * Sound preferences are loaded from files when the view is built. The view-bound animations and
 * media player are started in onResume and released in onDestroyView.
 */
package com.telranix.free_access.free_fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.telranix.free_access.Gray_Summary.CODE_FREE_USER;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;

import java.util.Locale;

public class Annal_Free_Fragment extends Fragment {

    LinearLayout quiz_info;
    Dialog dialog;
    ImageView book;
    RelativeLayout annals_btn;
    /**
     * Loaded in onCreateView and started in onResume, so they replay each time the fragment
     * returns to the foreground.
     */
    Animation small_to_big , left_to_right ,right_to_left;
    /**
     * Created per view in onCreateView and released in onDestroyView, so its lifetime matches the
     * view's.
     */
    MediaPlayer mediaPlayer;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    Button activation_app;
    Button to_website;

    /**
     * Filled from the stored files in onCreateView; if reading throws, both get a fallback value
     * instead.
     */
    String is_sound_effect ; // effect
    String is_sound_text;// text

    /**
     * Assigned only when Open_Activation_Dialog inflates its view; openDialog reads it on accept,
     * so the activation dialog must be opened first or this is still null.
     */
    EditText code_edit_text;

    public Annal_Free_Fragment() {
        // Required empty public constructor
    }

    public static Annal_Free_Fragment newInstance(String param1, String param2) {
        Annal_Free_Fragment fragment = new Annal_Free_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_annal__free_, container, false);
        // One dialog per view, reused by Quiz_Dialog_info, which swaps in its layout on every
        // call.
        dialog = new Dialog(requireContext());
        // sound click button effect
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.click_melodie);

        // A failed read is caught here so the rest of the view still gets built.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "text.sound");
        } catch (Exception e) {
            try {
                is_sound_effect = "";
                is_sound_text = "";
            } catch (Exception ex) {
                is_sound_effect = "on";
                is_sound_text = "on";
            }
        }

        quiz_info = v.findViewById(R.id.quiz_info);
        quiz_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Quiz_Dialog_info();
            }
        });


        small_to_big = AnimationUtils.loadAnimation(requireContext(), com.telranix.madaure_5ap.R.anim.smalltobig_2);
        left_to_right = AnimationUtils.loadAnimation(requireContext(), com.telranix.madaure_5ap.R.anim.slide_in_left);
        right_to_left = AnimationUtils.loadAnimation(requireContext(), com.telranix.madaure_5ap.R.anim.slide_in_right);

        book = v.findViewById(R.id.book);
        annals_btn = v.findViewById(R.id.annals_btn);

        annals_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Open_Activation_Dialog();
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views only exist after onCreateView, so this guard skips the animations if there is
        // no view.
        if (book != null && annals_btn != null) {
            book.startAnimation(small_to_big);
            annals_btn.startAnimation(right_to_left);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) mediaPlayer.release();
    }

    private void Quiz_Dialog_info() {
        // Setting the content on each call inflates a fresh layout, so the close listener below
        // binds to the button actually shown.
        dialog.setContentView(R.layout.annals_dialog_informations_free);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close_btn = dialog.findViewById(R.id.close_btn_info);

        dialog.show();

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void openDialog() {

        // This local dialog shadows the field, so the info dialog held by the field is left alone.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.contract_dialog_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button accept_btn = dialog.findViewById(R.id.accept);
        Button refuse_btn = dialog.findViewById(R.id.refuse);


        dialog.show();

        refuse_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activation dialog is already dismissed, but its EditText object keeps its
                // text, so it can still be read here.
                dialog.dismiss();

                String code = code_edit_text.getText().toString();
                // For example, "ab12cd34" has 8 characters and passes; a 9-character entry fails
                // this check and nothing happens.
                if (code.length() == 8 || code.length() == 10) {

                    // Locale.ROOT makes the uppercasing the same on every device, avoiding locale
                    // rules such as Turkish dotted and dotless i.
                    MAIN_ROUTINE save_to_file_thread = new MAIN_ROUTINE(1234, "203.0.113.10", requireActivity(), 1600, code.toUpperCase(Locale.ROOT));
                    // The routine's run method executes on this new thread, not on the UI thread.
                    Thread save_to_file = new Thread(save_to_file_thread);
                    save_to_file.start();


                }


            }
        });
    }

    public void Open_Activation_Dialog() {


        // Each call builds a new builder, view and AlertDialog, replacing the previous field
        // values, including code_edit_text.
        dialogBuilder = new AlertDialog.Builder(requireContext());
        final View contactPopupView = getLayoutInflater().inflate(R.layout.activation_dialog, null);

        dialogBuilder.setView(contactPopupView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activation_app = contactPopupView.findViewById(R.id.activation_app);
        to_website = contactPopupView.findViewById(R.id.to_website);
        code_edit_text = contactPopupView.findViewById(R.id.editText_dialog_activation);

        // Closes this alert and opens the contract dialog, where acceptance reads the code typed
        // here.
        activation_app.setOnClickListener(v -> {

            alertDialog.dismiss();
            openDialog();
        });

        to_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the CODE_FREE_USER activity; the alert is not dismissed first.
                Intent intent = new Intent(requireContext(), CODE_FREE_USER.class);

                startActivity(intent);


            }
        });

        alertDialog.show();

    }


}
