/*
 * Shows an about screen of ten cards whose detail texts fold open and shut with an animated
 * transition, five profile images that each open a dialog, a text link that opens a privacy policy
 * in a browser, and a button and back handler that return to FREE_ACCESS_PROFILE. onCreate binds
 * every view and reads two sound settings from files before any click can arrive. The click sound
 * in the link and button handlers depends on is_sound_effect. The card toggles rely on the layout
 * transitions enabled in onCreate, and all five dialog openers share one Dialog instance. The
 * media player made in onCreate is released in onDestroy.
 */
package com.telranix.free_access.Gray_Summary;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.free_access.FREE_ACCESS_PROFILE;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.splitcompat.SplitCompat;

public class About_Us_Free extends AppCompatActivity {
    /**
     * Card containers, each the scene root for the transition that its matching expand_card method
     * starts.
     */
    LinearLayout layout_card01, layout_card02, layout_card03, layout_card04, layout_card05, layout_card06,
            layout_card07, layout_card08, layout_card09, layout_card10;
    /**
     * Detail texts shown or hidden by the card toggles: cards 4, 7 and 9 own two, three and five
     * of them, and the other cards own one each.
     */
    TextView text_expand_about, text_expand_about01, text_expand_about02, text_expand_about03, text_expand_about03_1,
            text_expand_about04, text_expand_about05, text_expand_about06, text_expand_about06_1, text_expand_about06_2,
            text_expand_about07, text_expand_about08, text_expand_about08_1, text_expand_about08_2, text_expand_about08_3,
            text_expand_about08_4, text_expand_about09;
    /**
     * One Dialog shared by all five openDialog methods; each call swaps in a new content layout,
     * so only one of these dialogs can be on screen at a time.
     */
    Dialog dialog;
    ImageView prof_controle_image, prof_controle_image_02, prof_controle_image_03, prof_controle_image_04, prof_controle_image_05;
    FloatingActionButton floatingActionButton;
    MediaPlayer mediaPlayer;
    /**
     * Read once in onCreate from the files effect.sound and text.sound, and both set to empty
     * strings if either read throws.
     */
    String is_sound_effect, is_sound_text;
    TextView policy_free;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_free);

        policy_free = findViewById(R.id.policy_free);
        policy_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUrl("https://docs.example/privacy-policy");
            }

            // Plays the click sound only when is_sound_effect equals the empty string, then hands
            // the parsed URI to whatever app handles ACTION_VIEW for it.
            private void gotoUrl(String url) {
                Uri uri = Uri.parse(url);
                // is_sound_effect is assigned later in onCreate, but before any click can be
                // delivered, so it is set by the time this runs.
                if (is_sound_effect.equals("")) {
                    mediaPlayer.start();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        // Created once here and reused by every openDialog call.
        dialog = new Dialog(this);

        // Created before the settings are read; every click that qualifies restarts this same
        // player.
        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);
        // If either read throws, both settings fall back to the empty string, so a failure reading
        // text.sound also overwrites an effect value that was already read.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(About_Us_Free.this, "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(About_Us_Free.this, "text.sound");
        } catch (Exception e) {
            is_sound_effect = "";
            is_sound_text = "";
        }

        // Each of the five profile images opens its own dialog layout through the shared Dialog.
        prof_controle_image = findViewById(R.id.prof_controle_image);
        prof_controle_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

        prof_controle_image_02 = findViewById(R.id.prof_controle_image_02);
        prof_controle_image_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog02();
            }
        });

        prof_controle_image_03 = findViewById(R.id.prof_controle_image_03);
        prof_controle_image_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog03();
            }
        });

        prof_controle_image_04 = findViewById(R.id.prof_controle_image_04);
        prof_controle_image_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog04();
            }
        });

        prof_controle_image_05 = findViewById(R.id.prof_controle_image_05);
        prof_controle_image_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog05();
            }
        });

        floatingActionButton = findViewById(R.id.floatingActionButton);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the policy link: the sound plays only when the effect setting is
                // the empty string.
                if (is_sound_effect.equals("")) {
                    mediaPlayer.start();
                }
                Intent intent = new Intent(About_Us_Free.this, FREE_ACCESS_PROFILE.class);
                // CLEAR_TOP with SINGLE_TOP means that if FREE_ACCESS_PROFILE is already in the
                // task, the activities above it are finished and that instance receives the intent
                // through onNewIntent instead of a new copy being created; unlike the back
                // handler, this click does not call finish() itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //*************** text_view points ********************
        try {
            //***************point 01 ********************
            layout_card01 = findViewById(R.id.layout_card01);
            text_expand_about = findViewById(R.id.text_expand_about);
            // getLayoutTransition() returns null when the layout has no LayoutTransition, and
            // enabling CHANGING makes the card animate its own size change when a child text
            // toggles. If any card lacks one, the NullPointerException ends this try block and
            // every card bound after it keeps null fields.
            layout_card01.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 02 ********************
            layout_card02 = findViewById(R.id.layout_card02);
            text_expand_about01 = findViewById(R.id.text_expand_about01);
            layout_card02.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 03 ********************
            layout_card03 = findViewById(R.id.layout_card03);
            text_expand_about02 = findViewById(R.id.text_expand_about02);
            layout_card03.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 04 ********************
            layout_card04 = findViewById(R.id.layout_card04);
            text_expand_about03 = findViewById(R.id.text_expand_about03);
            text_expand_about03_1 = findViewById(R.id.text_expand_about03_1);
            layout_card04.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 05 ********************
            layout_card05 = findViewById(R.id.layout_card05);
            text_expand_about04 = findViewById(R.id.text_expand_about04);
            layout_card05.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 06 ********************
            layout_card06 = findViewById(R.id.layout_card06);
            text_expand_about05 = findViewById(R.id.text_expand_about05);
            layout_card06.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 07 ********************
            layout_card07 = findViewById(R.id.layout_card07);
            text_expand_about06 = findViewById(R.id.text_expand_about06);
            text_expand_about06_1 = findViewById(R.id.text_expand_about06_1);
            text_expand_about06_2 = findViewById(R.id.text_expand_about06_2);
            layout_card07.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 08 ********************
            layout_card08 = findViewById(R.id.layout_card08);
            text_expand_about07 = findViewById(R.id.text_expand_about07);
            layout_card08.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 09 ********************
            layout_card09 = findViewById(R.id.layout_card09);
            text_expand_about08 = findViewById(R.id.text_expand_about08);
            text_expand_about08_1 = findViewById(R.id.text_expand_about08_1);
            text_expand_about08_2 = findViewById(R.id.text_expand_about08_2);
            text_expand_about08_3 = findViewById(R.id.text_expand_about08_3);
            text_expand_about08_4 = findViewById(R.id.text_expand_about08_4);
            layout_card09.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            //***************point 10 ********************
            layout_card10 = findViewById(R.id.layout_card10);
            text_expand_about09 = findViewById(R.id.text_expand_about09);
            layout_card10.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        } catch (Exception e) {
            // The exception is only caught: its message is discarded, and onCreate goes on to
            // register the back handler.
            e.getMessage();
        }
        //*************** back press returns to the profile ********************
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // The callback is created enabled, so the system back action starts FREE_ACCESS_PROFILE
            // and finishes this activity.
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(About_Us_Free.this, FREE_ACCESS_PROFILE.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Toggles card 1's detail text: GONE becomes VISIBLE, and VISIBLE or INVISIBLE becomes GONE.
     * It is public and takes a single View, the signature an XML android:onClick handler requires.
     */
    public void expand_card01(View view) {
        int v = (text_expand_about.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        // beginDelayedTransition must run before setVisibility so it captures the layout as it was
        // and animates toward the new state on the next frame; in the reverse order the change
        // would apply with no animation.
        TransitionManager.beginDelayedTransition(layout_card01,
                new AutoTransition());
        text_expand_about.setVisibility(v);
    }

    public void expand_card02(View view) {
        int v = (text_expand_about01.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card02,
                new AutoTransition());
        text_expand_about01.setVisibility(v);
    }

    public void expand_card03(View view) {
        int v = (text_expand_about02.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card03,
                new AutoTransition());
        text_expand_about02.setVisibility(v);
    }

    /**
     * Each text's next state comes from its own current visibility, so the two views toggle
     * independently: if one were GONE and the other VISIBLE, they would swap rather than open
     * together.
     */
    public void expand_card04(View view) {
        int v = (text_expand_about03.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v1 = (text_expand_about03_1.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card04,
                new AutoTransition());
        text_expand_about03.setVisibility(v);
        text_expand_about03_1.setVisibility(v1);
    }

    public void expand_card05(View view) {
        int v = (text_expand_about04.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card05,
                new AutoTransition());
        text_expand_about04.setVisibility(v);
    }

    public void expand_card06(View view) {
        int v = (text_expand_about05.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card06,
                new AutoTransition());
        text_expand_about05.setVisibility(v);
    }

    /**
     * Same per-view toggle as expand_card04 for three texts, all changed inside one transition so
     * they animate together.
     */
    public void expand_card07(View view) {
        int v = (text_expand_about06.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v1 = (text_expand_about06_1.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v2 = (text_expand_about06_2.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card07,
                new AutoTransition());
        text_expand_about06.setVisibility(v);
        text_expand_about06_1.setVisibility(v1);
        text_expand_about06_2.setVisibility(v2);
    }

    public void expand_card08(View view) {
        int v = (text_expand_about07.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card08,
                new AutoTransition());
        text_expand_about07.setVisibility(v);
    }

    /**
     * Five texts, each flipped from its own state, all within the single transition begun on
     * layout_card09.
     */
    public void expand_card09(View view) {
        int v = (text_expand_about08.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v1 = (text_expand_about08_1.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v2 = (text_expand_about08_2.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v3 = (text_expand_about08_3.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        int v4 = (text_expand_about08_4.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card09,
                new AutoTransition());
        text_expand_about08.setVisibility(v);
        text_expand_about08_1.setVisibility(v1);
        text_expand_about08_2.setVisibility(v2);
        text_expand_about08_3.setVisibility(v3);
        text_expand_about08_4.setVisibility(v4);
    }

    /**
     * The last card follows the single-text pattern of expand_card01.
     */
    public void expand_card10(View view) {
        int v = (text_expand_about09.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
        TransitionManager.beginDelayedTransition(layout_card10,
                new AutoTransition());
        text_expand_about09.setVisibility(v);
    }

    //***************************** profile image dialogs *****************************
    private void openDialog() {
        // setContentView replaces whatever layout an earlier openDialog call left in the shared
        // dialog, so close_btn must be looked up again after it.
        dialog.setContentView(R.layout.welcome_dialog_free);
        // A transparent window background leaves only the dialog layout's own drawing visible,
        // without the default window background around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // findViewById returns null if the layout has no close_btn, which would make the
        // setOnClickListener call below throw.
        Button close = dialog.findViewById(R.id.close_btn);

        dialog.show();

        // Attaching the listener after show() still works, because clicks are processed only once
        // the UI thread returns to its event loop.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same steps as openDialog with a different layout; openDialog03, 04 and 05 repeat them with
     * their own layouts.
     */
    private void openDialog02() {
        dialog.setContentView(R.layout.welcome_dialog_02_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button close = dialog.findViewById(R.id.close_btn);

        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void openDialog03() {
        dialog.setContentView(R.layout.welcome_dialog_03_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button close = dialog.findViewById(R.id.close_btn);

        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void openDialog04() {
        dialog.setContentView(R.layout.welcome_dialog_04_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button close = dialog.findViewById(R.id.close_btn);

        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void openDialog05() {
        dialog.setContentView(R.layout.welcome_dialog_05_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button close = dialog.findViewById(R.id.close_btn);

        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; the null check covers MediaPlayer.create returning
        // null when it fails.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // SplitCompat.installActivity makes code and resources from dynamically installed split
        // modules available to this activity, and it runs after super so the base context is
        // attached first.
        SplitCompat.installActivity(this);
    }
}
