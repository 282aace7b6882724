/*
 * Shows two panels that slide in on every resume. One panel opens a web page in an outside app.
 * The other starts a two-step activation: a first dialog holds the code field, and its activation
 * button opens a confirmation dialog. The accept button of that dialog reads the code and, for a
 * length of 8 or 10, runs MAIN_ROUTINE on a new thread. code_edit_text is a shared field that
 * Open_Activation_Dialog assigns, so the confirmation step only works after the first dialog has
 * been built.
 */
package com.telranix.free_access.free_fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.telranix.free_access.Gray_Summary.CODE_FREE_USER;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;

import java.util.Locale;

public class Increption_Free_Fragment extends Fragment {

    /**
     * Assigned in onCreateView and animated in onResume, so it stays null until the view exists.
     */
    RelativeLayout inscription_mail;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    Button activation_app,to_website ;
    ImageView tablet_img;
    /**
     * Reassigned each time Open_Activation_Dialog inflates a new dialog and read later by the
     * accept button in openDialog, so it always points to the field of the most recently built
     * dialog.
     */
    EditText code_edit_text;

    /**
     * Raw contents of the sound settings files; the click sound plays only when is_sound_effect is
     * the empty string.
     */
    String is_sound_effect,is_sound_text;

    /**
     * Created per view in onCreateView and released in onDestroyView.
     */
    MediaPlayer mediaPlayer;

    Animation left_to_right,right_to_left ;

    public static Increption_Free_Fragment newInstance(String param1, String param2) {
        Increption_Free_Fragment fragment = new Increption_Free_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    /**
     * Plays the scale animation on the tapped view itself, so each panel shows feedback before its
     * action runs.
     */
    public void startReflectionAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_animation);
        view.startAnimation(animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_increption__free_, container, false);
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.click_melodie);
        // If either read throws, both settings fall back to the empty string, which the store
        // handler treats as sound enabled.
        try {
             is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "effect.sound");
             is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "text.sound");
        } catch (Exception ignored) {
            try {
                is_sound_effect = "";
                is_sound_text = "";
            } catch (Exception e) {
                is_sound_effect = "on";
                is_sound_text = "on";
            }
        }
        // Both slide animations are loaded once per view and replayed on every onResume.
        left_to_right = AnimationUtils.loadAnimation(requireContext(), com.telranix.madaure_5ap.R.anim.slide_in_left);
        right_to_left = AnimationUtils.loadAnimation(requireContext(), com.telranix.madaure_5ap.R.anim.slide_in_right);
        tablet_img = view.findViewById(R.id.tablet_img);
        inscription_mail = view.findViewById(R.id.inscription_mail);
        inscription_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startReflectionAnimation(view);
                Open_Activation_Dialog();
            }
        });
        RelativeLayout store = view.findViewById(R.id.store);
        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startReflectionAnimation(view);
                gotoUrl("http://store.example/");

            }
            private void gotoUrl(String url){
                Uri uri = Uri.parse(url);
                // Only an empty effect setting plays the click; any other file content keeps the
                // tap silent.
                if (is_sound_effect.equals("")){
                    mediaPlayer.start();
                }
                // Opens the URL with an app that handles ACTION_VIEW; startActivity throws if no
                // such app is installed.
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
            }
        });
        return view;
    }
    /**
     * Second activation step, reached only from the activation button of Open_Activation_Dialog;
     * the refuse button just closes it.
     */
    private void openDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.contract_dialog_free);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button_accept = dialog.findViewById(R.id.accept);
        Button button_refuse = dialog.findViewById(R.id.refuse);
        dialog.show();
        button_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        button_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Reads the field of the first dialog, which is dismissed by now but keeps its
                // text; the read only works because that dialog was built first.
                String code = code_edit_text.getText().toString();
                // Only lengths 8 and 10 pass; for example, "ab12cd34" has 8 characters and goes on
                // as "AB12CD34", while a 9-character code is dropped with no message.
                if (code.length() == 8 || code.length() == 10) {
                    // MAIN_ROUTINE runs on its own thread, off the UI thread; Locale.ROOT makes
                    // the upper-casing independent of the device language, so an "i" becomes "I"
                    // even under a Turkish locale.
                    new Thread(new MAIN_ROUTINE(1234, "203.0.113.10",
                            requireActivity(), 1600, code.toUpperCase(Locale.ROOT))
                    ).start();
                }

            }
        });
    }
    /**
     * Builds a fresh activation dialog on each call and rebinds the dialog fields to its views,
     * replacing any earlier ones.
     */
    public void Open_Activation_Dialog(){

        dialogBuilder = new AlertDialog.Builder(requireContext());
        final View contactPopupView = getLayoutInflater().inflate(R.layout.activation_dialog, null);
        dialogBuilder.setView(contactPopupView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activation_app = contactPopupView.findViewById(R.id.activation_app);
        to_website = contactPopupView.findViewById(R.id.to_website);
        code_edit_text = contactPopupView.findViewById(R.id.editText_dialog_activation);
        // Closes this dialog before the confirmation one appears, so only one dialog is visible at
        // a time.
        activation_app.setOnClickListener(v -> {
            alertDialog.dismiss();
            openDialog();
        });
        // Opens CODE_FREE_USER inside this app and leaves the activation dialog open.
        to_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(requireContext(),CODE_FREE_USER.class);
                startActivity(intent);

            }
        });

        alertDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Check if the views are initialized before animating
        if (tablet_img != null && inscription_mail != null) {
            // Replays both slide-ins each time the fragment resumes, for example after returning
            // from the browser or from CODE_FREE_USER.
            inscription_mail.startAnimation(left_to_right);
            tablet_img.startAnimation(right_to_left);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player tied to this view; a new one is created if the view is built again.
        if (mediaPlayer != null) mediaPlayer.release();
    }



}
