/*
 * Drives a subject-selection screen where the two Arabic entries open ARAB_GRAY_SUMMARY, the
 * scratch area opens Gift_Layout_Free, and each other subject entry opens an activation dialog.
 * onCreateView reads the sound setting from files, wires four icons to a shared tooltip toggle,
 * starts a repeating star animation per row and attaches the click handlers. The activation path
 * runs Open_Activation_Dialog, whose code field is kept in a field, then openDialog, whose accept
 * button reads that field and, for an 8 or 10 character code, starts MAIN_ROUTINE on a new thread.
 * Star animation sets are tracked in starsAnimators and reposted through starsHandler until
 * onDestroyView cancels them and releases the click sound.
 */
package com.telranix.free_access.free_fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.telranix.free_access.Gift_Layout_Free;
import com.telranix.free_access.Gray_Summary.ARAB_GRAY_SUMMARY;
import com.telranix.free_access.Gray_Summary.CODE_FREE_USER;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Gree_Fragment extends Fragment {

    LinearLayout  arabic_btn_click,math_btn_click,tech_btn_click,fr_btn_click
            ,eng_btn_click,geo_btn_click,history_btn_click;


    LinearLayout Tech_course,math_course,fr_course,
            eng_course,geo_course,history_course,arab_course_gray;



    /**
     * The four icons that toggle tooltips, plus tooltip_anchor, which holds the icon the latest
     * tooltip was attached to.
     */
    LottieAnimationView subjects_btn,drag_activate,coins,series_img,tooltip_anchor;

    ImageView    center_white_star_ar ,left_white_star_ar
            ,right_white_star_ar,left_white_star_math ,
            center_white_star_math,right_white_star_math,
            left_white_star_science,center_white_star_science
            ,right_white_star_science;

    MediaPlayer mediaPlayer;

    private final Handler starsHandler = new Handler();
    /**
     * Star animation sets that are currently running, kept so onDestroyView can cancel them; each
     * set removes itself when it ends.
     */
    private final List<Animator> starsAnimators = new ArrayList<>();


    AlertDialog.Builder dialogBuilder;
    /**
     * Reassigned on every call to Open_Activation_Dialog, so these always refer to the most
     * recently opened activation dialog.
     */
    AlertDialog   alertDialog;

    LinearLayout scratch_layout,activate_app;

    Button activation_app,to_website;

    EditText code_edit_text;

    /**
     * True after a tap shows a tooltip and false after a tap dismisses one; touches that close the
     * tooltip directly leave it unchanged.
     */
    private boolean is_tooltip_showing = false;

    /**
     * Hold the contents of effect.sound and text.sound; the click sound plays only when
     * is_sound_effect is the empty string, which is also the value set when reading fails.
     */
    String is_sound_effect,is_sound_text;

    public SimpleTooltip simpleTooltip;

    public View.OnClickListener click_to_show_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Stays empty when the tapped view matches none of the four ids, so the tooltip then
            // shows no text.
            String this_text = "";

            switch(view.getId()) {
                case R.id.drag_activate :
                    this_text = "المهام اليومية";
                    break;
                case R.id.series_img :
                    this_text = "السلسلة اليومية";
                    break;
                case R.id.subjects_btn :
                    this_text = "هدية المقاطع";
                    break;
                case R.id.coins :
                    this_text = "هدية الجواهر";
                    break;
            }


            // The flag alone is not enough: a tooltip closed by an outside or inside touch leaves
            // the flag true while isShowing() is false, and that case falls to the else branch and
            // builds a new tooltip.
            if (simpleTooltip != null && is_tooltip_showing && simpleTooltip.isShowing()) {
                simpleTooltip.dismiss();
                is_tooltip_showing = false;
            } else {
                showToolTips(view, this_text);
                is_tooltip_showing = true;
            }
        }
    };


    /**
     * Inflates a fresh animator from scale_up_down on each call, so every star gets its own
     * instance and target; requireContext() throws if the fragment is detached, which
     * animate_stars checks first with isAdded().
     */
    private Animator createScaleAnimator(ImageView starImageView) {

        Animator animator = AnimatorInflater.loadAnimator(requireContext(), R.animator.scale_up_down);
        animator.setTarget(starImageView);
        return animator;
    }



    public Gree_Fragment() {
        // Required empty public constructor
    }

    /**
     * Averages the values stored under keys 1 to size(), truncating toward zero. Keys must run
     * contiguously from 1, since a missing key returns null and unboxing it throws
     * NullPointerException. Example: {1=80, 2=90, 3=75} sums to 245, and 245 / 3 = 81.67 gives 81.
     * An empty map gives 0f / 0f, which is NaN, and casting NaN to int yields 0.
     */
    public static int get_Section_progress (Map<Integer,Integer> current_section){

        int score = 0;

        for(int i = 1; i < current_section.size()+1; i++){
            score += current_section.get(i);
        }

        return (int) ((float) score / (float) current_section.size());
    }


    /**
     * Averages the per-section results of get_Section_progress over keys 1 to size(), with the
     * same contiguous-key rule. Each section is truncated before summing, so sections averaging
     * 81.67 and 60.5 contribute 81 and 60, and (81 + 60) / 2 = 70.5 gives 70. An empty outer map
     * returns 0 as in the section case.
     */
    public int get_Matter_progress (Map<Integer,Map<Integer, Integer>>  current_map){

        int score = 0;

        for(int i = 1; i < current_map.size()+1; i++){
            score += get_Section_progress(current_map.get(i));
        }

        return (int) ((float) score / (float) current_map.size());
    }




    public static Gree_Fragment newInstance(String param1, String param2) {
        Gree_Fragment fragment = new Gree_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();



    }


    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {




        
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gree_, container, false);




        // One player, created for each new view, is shared by every click handler below and
        // released in onDestroyView.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.click_melodie);

        // A failed read falls back to the empty string, which means the click sound plays.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(),"effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(),"text.sound");
        } catch (Exception exception) {

            try {
                is_sound_effect = "";
                is_sound_text = "";
            } catch (Exception exception2) {

                is_sound_effect = "on";
                is_sound_text = "on";
            }
        }













        /**
         *
         * for tooltip
         *
         * */
        drag_activate = view.findViewById(R.id.drag_activate);
        coins = view.findViewById(R.id.coins);
        subjects_btn = view.findViewById(R.id.subjects_btn);
        series_img = view.findViewById(R.id.series_img);

        // All four icons share click_to_show_listener, which picks the tooltip text by view id;
        // each must be a LottieAnimationView because showToolTips casts the tapped view to that
        // type.
        drag_activate.setOnClickListener(click_to_show_listener);
        coins.setOnClickListener(click_to_show_listener);
        subjects_btn.setOnClickListener(click_to_show_listener);
        series_img.setOnClickListener(click_to_show_listener);


        left_white_star_ar = view.findViewById(R.id.left_white_star_ar);
        center_white_star_ar = view.findViewById(R.id.center_white_star_ar);
        right_white_star_ar = view.findViewById(R.id.right_white_star_ar);

        left_white_star_math = view.findViewById(R.id.left_white_star_math);
        center_white_star_math = view.findViewById(R.id.center_white_star_math);
        right_white_star_math = view.findViewById(R.id.right_white_star_math);

        left_white_star_science = view.findViewById(R.id.left_white_star_science);
        center_white_star_science = view.findViewById(R.id.center_white_star_science);
        right_white_star_science = view.findViewById(R.id.right_white_star_science);


        // Each call starts an independent loop for one row of three stars; the 100 is passed along
        // unchanged on every repost.
        animate_stars(left_white_star_ar,center_white_star_ar, right_white_star_ar, 100);
        animate_stars(left_white_star_math,center_white_star_math, right_white_star_math, 100);
        animate_stars(left_white_star_science,center_white_star_science, right_white_star_science, 100);



        activate_app = view.findViewById(R.id.activate_app);
        activate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();

                // The explicit component lives in another package and is launched with
                // FLAG_ACTIVITY_NEW_TASK, so it starts in its own task; startActivity throws
                // ActivityNotFoundException if no such activity is installed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.telranix.madaure_5ap",
                        "com.telranix.activation_module.Activation");

                startActivity(intent);

            }
        });















        // The view with id arab_course is held in arab_course_gray; it and arabic_btn_click both
        // open ARAB_GRAY_SUMMARY, the second also playing the scale animation.
        arab_course_gray = view.findViewById(R.id.arab_course);


        arab_course_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty setting means sounds are enabled; the same check guards every click
                // handler in this method.
                if(is_sound_effect.equals("")) mediaPlayer.start();


                Intent intent = new Intent(requireContext(), ARAB_GRAY_SUMMARY.class);
                startActivity(intent);

            }
        });





















        arabic_btn_click = view.findViewById(R.id.arabic_btn_click);


        arabic_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The scale animation runs on the tapped layout alongside the launch; it does not
                // delay the new activity.
                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();


                 Intent intent = new Intent(requireContext(), ARAB_GRAY_SUMMARY.class);
                 startActivity(intent);

            }
        });











        math_course = view.findViewById(R.id.math_course);




        // This course row and every row below, with their matching *_btn_click layouts, open the
        // activation dialog; only the button variants also run startReflectionAnimation.
        math_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(is_sound_effect.equals("")) mediaPlayer.start();

                Open_Activation_Dialog();

            }
        });














        // The layout id is maths_btn_click, with an s, while the field is math_btn_click.
        math_btn_click = view.findViewById(R.id.maths_btn_click);


        math_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();


                        }

        });



















        Tech_course = view.findViewById(R.id.Tech_course);


        Tech_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(is_sound_effect.equals("")) mediaPlayer.start();

                Open_Activation_Dialog();

            }
        });




        tech_btn_click = view.findViewById(R.id.tech_btn_click);


        tech_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();

                Open_Activation_Dialog();


                        }
        });









        fr_course = view.findViewById(R.id.fr_course);


        fr_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();

            }
        });







        fr_btn_click = view.findViewById(R.id.fr_btn_click);


        fr_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();

            }
        });





















        eng_course = view.findViewById(R.id.eng_course);



        eng_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();


            }
        });






        eng_btn_click = view.findViewById(R.id.eng_btn_click);


        eng_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();

            }
        });













        geo_course = view.findViewById(R.id.geo_course);



        geo_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();

            }
        });







        geo_btn_click = view.findViewById(R.id.geo_btn_click);


        geo_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();

            }
        });





















        history_course = view.findViewById(R.id.history_course);



        history_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(is_sound_effect.equals("")) mediaPlayer.start();


                Open_Activation_Dialog();

            }
        });





        history_btn_click = view.findViewById(R.id.history_btn_click);


        history_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startReflectionAnimation(view);

                if(is_sound_effect.equals("")) mediaPlayer.start();

                Open_Activation_Dialog();


                 }
        });






        // Opens Gift_Layout_Free; unlike the subject handlers it runs no scale animation.
        scratch_layout = view.findViewById(R.id.scratch_layout);



        scratch_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {




                if(is_sound_effect.equals("")) mediaPlayer.start();



                Intent intent = new Intent(requireContext(), Gift_Layout_Free.class);

                startActivity(intent);

            }
        });


        return view;
    }




    /**
     * Builds a new tooltip on every call and stores it in simpleTooltip, replacing the reference
     * to any earlier one; the click listener reads that field to decide whether to dismiss.
     */
    private void showToolTips(View view, String message) {


        // The cast throws ClassCastException for any view that is not a LottieAnimationView.
        tooltip_anchor = (LottieAnimationView) view;


        // Build the tooltip text view
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextSize(10);
        textView.setPadding(40, 10, 40, 10);
        textView.setBackgroundResource(R.drawable.tooltip_background);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // The font comes from the R class of the com.telranix.madaure_5ap module, not from this
        // module's R.
        textView.setTypeface(ResourcesCompat.getFont(getContext(), com.telranix.madaure_5ap.R.font.lamasans));
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // Create a Tooltip instance with a custom view and position
        simpleTooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(tooltip_anchor)
                .showArrow(true)
                .arrowColor(Color.parseColor("#222222"))
                .arrowDrawable(R.drawable.custom_arrow)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(true)
                .contentView(textView)
                .text(textView.getText())
                .build();


        // Show the tooltip
        simpleTooltip.show();

    }


    /**
     * This function starts the reflection animation
     *
     * @param view - the clicked layout to animate
     *
     * */
    public void startReflectionAnimation(View view) {

        // Load the reflection animation
        Animation reflectionAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_animation);
        // View.startAnimation runs a tween animation that changes only how the view is drawn, not
        // its layout bounds or touch area.
        view.startAnimation(reflectionAnimation);
    }



    /**
     * Shows the contract dialog that follows the activation dialog. It reads code_edit_text, which
     * Open_Activation_Dialog assigns, so it must only run after that method; if it ran first the
     * field would still be null and tapping accept would throw NullPointerException.
     */
    private void openDialog() {


        Dialog dialog_activation_code_Dialog = new Dialog(requireContext());
        dialog_activation_code_Dialog.setContentView(R.layout.contract_dialog_free);
        // A transparent window background leaves only the inflated layout visible.
        dialog_activation_code_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Button next =  dialog_activation_code_Dialog.findViewById(R.id.accept);
        Button refuse =  dialog_activation_code_Dialog.findViewById(R.id.refuse);


        // Attaching the listeners after show() still works because taps are delivered later on the
        // same main thread.
        dialog_activation_code_Dialog.show();


        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_activation_code_Dialog.dismiss();

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_activation_code_Dialog.dismiss();


                 // The dialog holding this EditText has already been dismissed, but the reference
                 // in code_edit_text still returns the text typed there.
                 String code = code_edit_text.getText().toString();

                // Any other length, including an empty field, closes the dialog with no message
                // and no request. The code is upper-cased with Locale.ROOT so the result does not
                // vary with the device language.
                if (code.length()  == 8 || code.length() == 10){

                    // MAIN_ROUTINE runs on a separate thread rather than the main thread;
                    // requireActivity() throws if the fragment is no longer attached when accept
                    // is tapped.
                    new Thread(new MAIN_ROUTINE(1234, "203.0.113.10",requireActivity(),1600,code.toUpperCase(Locale.ROOT))).start();

                }

            }
        });

    }




    /**
     * Builds and shows a new activation dialog on each call, reassigning the builder, dialog, both
     * buttons and code_edit_text, so a later openDialog reads the code from the most recently
     * opened dialog.
     */
    @SuppressLint("WrongViewCast")
    public void Open_Activation_Dialog() {

        dialogBuilder = new AlertDialog.Builder(requireContext());
        // The root is null because an AlertDialog view has no parent at inflation time, so the
        // layout's root layout params are not applied.
        View dialog_this_view = getLayoutInflater().inflate(R.layout.activation_dialog, null);
        dialogBuilder.setView(dialog_this_view);

        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        activation_app = dialog_this_view.findViewById(R.id.activation_app);
        to_website = dialog_this_view.findViewById(R.id.to_website);
        code_edit_text = dialog_this_view.findViewById(R.id.editText_dialog_activation);







        // Closes this dialog and opens the contract dialog, which later reads the code from
        // code_edit_text.
        activation_app.setOnClickListener(view -> {

            alertDialog.dismiss();
            openDialog();

        });








        // Starts CODE_FREE_USER without dismissing the dialog, so it is still showing when the
        // user returns.
        to_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(requireContext(), CODE_FREE_USER.class);
                startActivity(intent);

            }
        });




        alertDialog.show();
    }


    /**
     * Runs the left, center and right star animations one after another, then schedules itself
     * again 3000 ms after the set ends. The loop therefore runs until onDestroyView cancels it.
     */
    public void animate_stars(ImageView left_star, ImageView center_star, ImageView right_star, int duration) {

        // Reposted rounds can fire after the fragment has been removed; returning here ends the
        // loop for that row.
        if (!isAdded()) {
            return;
        }

        Context context = getContext();
        if(context == null) {
            return;
        }
        Drawable left_star_drawable = context.getDrawable(R.drawable.left_star);
        Drawable center_star_drawable = context.getDrawable(R.drawable.center_star);
        Drawable right_star_drawable = context.getDrawable(R.drawable.right_star);

        left_star.setPadding(10, 10, 10, 10);
        center_star.setPadding(10, 10, 10, 10);
        right_star.setPadding(10, 10, 10, 10);

        left_star.setBackground(left_star_drawable);
        center_star.setBackground(center_star_drawable);
        right_star.setBackground(right_star_drawable);


        // Any exception while loading or starting the animators is swallowed, and because no
        // repost is then scheduled, the loop for that row stops.
        try {



            Animator leftAnimator = createScaleAnimator(left_star);

            Animator centerAnimator = createScaleAnimator(center_star);

            Animator rightAnimator = createScaleAnimator(right_star);



            AnimatorSet animatorSet = new AnimatorSet();
            // Added before start so onDestroyView can cancel the set while it runs; onAnimationEnd
            // removes it again.
            starsAnimators.add(animatorSet);
            // playSequentially makes the center star wait for the left and the right wait for the
            // center, giving a left-to-right wave.
            animatorSet.playSequentially(leftAnimator, centerAnimator, rightAnimator);

            // Add a listener to know when the animation starts and ends
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Animation started
                }

                // starsHandler posts to the looper of the thread that created the fragment. That is
                // the main thread, which the views require.
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animation ended, wait for 3 seconds and then start again
                    starsAnimators.remove(animation);
                    starsHandler.postDelayed(() -> animate_stars(left_star, center_star, right_star, duration), 3000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Animation canceled , ignore
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Animation repeated, ignore
                }
            });

            // Start the sequential animation
            animatorSet.start();

        } catch (Exception ignored) {
        }

    }

    /**
     * The cancel loop iterates over a copy because each cancel runs the end listener, which
     * removes that set from starsAnimators and would otherwise change the list during iteration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling ends each set, whose end listener posts the next round; removing the posts
        // afterwards stops the loops of this view.
        for (Animator animator : new ArrayList<>(starsAnimators)) animator.cancel();
        starsHandler.removeCallbacksAndMessages(null);
        // MediaPlayer.create returns null when it fails, hence the check; a new player is created
        // on the next onCreateView.
        if (mediaPlayer != null) mediaPlayer.release();
    }

}
