/*
 * Shows a dialog for choosing one of five weekly time objectives, saves the choice into the weekly
 * progress cache, and refreshes the caller's objective text, progress bar, percentage label and
 * badge. SETTING_DIALOGUE builds the dialog on the UI thread, preselects the stored objective, and
 * keeps the static field objective in step with whichever checkbox is ticked. The save button then
 * reads that field. Saving updates this week's cached record, or creates one starting now when
 * none can be read, and pushes the record to TIMING_WAITING_QUEUE.
 */
package com.telranix.madaure_5ap.timing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telranix.madaure_5ap.R;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class WEEK_PROGRESS_SETTINGS {

    /**
     * Current selection shared by every listener of the open dialog; being static, it persists
     * between dialogs and is overwritten each time a dialog loads the stored value.
     */
    static int objective;

    /**
     * Builds a record for the given objective starting at the current moment and adds it to the
     * cache; returns null when the cache write fails with an I/O or parse error.
     */
    private static PROGRESS_WEEK ADD_THIS_WEEK_OBJECTIVE_STARTS_TODAY(Activity activity,int objective) throws WRONG_DAY_NAME_EXCEPTION {

        PROGRESS_WEEK progress_week = new PROGRESS_WEEK();

        progress_week.objective = objective;
        progress_week.starts = new Date();


        //save
        try {



            WEEKLY_PROGRESS_MANAGEMENT.ADD_PROGRESS_OBJECTIVE_TO_CACHE(activity,progress_week);
            return progress_week;

        }catch (IOException | ParseException ex){
            ex.printStackTrace();
            return null;



        }


    }
public static void SETTING_DIALOGUE(Activity activity, TextView objective_text , ImageView badge, ProgressBar pro_week_grade_state,TextView pro_week_grade_percentage){
    // All view work is posted to the UI thread, so this method may be called from a background
    // thread.
    activity.runOnUiThread(()->{
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.objectives_dialogue_app);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //Objects


            RelativeLayout accept_change_btn = dialog.findViewById(R.id.save_weekly_progress_btn);

            CheckBox bronz_obj = dialog.findViewById(R.id.bronz_check);
            CheckBox silver_obj = dialog.findViewById(R.id.silver_check);
            CheckBox golden_obj = dialog.findViewById(R.id.gold_check);
            CheckBox platinum_obj = dialog.findViewById(R.id.platinum_check);
            CheckBox diamond_obj = dialog.findViewById(R.id.diamon_check);









            try {

                // Any failure to read this week's record, including there being none, falls back
                // to 0, meaning no objective chosen.
                objective = WEEKLY_PROGRESS_MANAGEMENT.GET_THIS_WEEK_PROGRESS(activity).objective;

            }catch (Exception ex){

                objective = 0;
            }

            // These setChecked calls run before the change listeners are attached below, so they
            // leave objective untouched; a stored 0 shows bronze ticked while the field stays 0
            // until save.
            if (objective == 0 || objective == WEEKLY_OBJECTIVES.BRONZE){

                bronz_obj.setChecked(true);

            }else if (objective == WEEKLY_OBJECTIVES.SILVER){

                silver_obj.setChecked(true);

            }else if (objective == WEEKLY_OBJECTIVES.GOLD){

                golden_obj.setChecked(true);


            }else if (objective == WEEKLY_OBJECTIVES.PLATINUM){

                platinum_obj.setChecked(true);



            }else if (objective == WEEKLY_OBJECTIVES.DIAMOND){

                diamond_obj.setChecked(true);
            }

            accept_change_btn.setOnClickListener((view)->{


                startReflectionAnimation(view,activity);



                // Turns the unset value into bronze, matching the box preselected for it.
                if (objective == 0){
                    objective = WEEKLY_OBJECTIVES.BRONZE;
                }

                try {
                    // Reading the record again at click time lets a missing record be caught below
                    // and created there.
                    PROGRESS_WEEK progress_week = WEEKLY_PROGRESS_MANAGEMENT.GET_THIS_WEEK_PROGRESS(activity);


                    progress_week.objective = objective;


                    // The cache is updated before the record is queued, so the queued record
                    // already carries the new objective.
                    WEEKLY_PROGRESS_MANAGEMENT.UPDATE_THIS_WEEK_OBJECTIVE_IN_CACHE(progress_week,activity);

                    TIMING_WAITING_QUEUE waiting_queue = new TIMING_WAITING_QUEUE(activity);

                    waiting_queue.PUSH(progress_week);

                    StyleableToast.makeText(activity,objective+"دقيقة في الأسبوع",R.style.mytoast).show();

                    if (objective_text != null) objective_text.setText(objective +" دقيقة في الأسبوع ");
                    // objective is in minutes and is multiplied by 60 to compare it with the
                    // weekly progress in seconds; an objective of 120 gives a denominator of 7200.
                    int percentage = Math.round( ((progress_week.GET_WEEKLY_PROGRESS()) / (progress_week.objective * 60 /*Seconds*/)) * 100.0f);


                    if (pro_week_grade_state != null) {
                    // The two-argument setProgress that animates the change exists only from API
                    // 24; older devices jump straight to the value.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){

                        pro_week_grade_state.setProgress(percentage,true);
                    }else {

                        pro_week_grade_state.setProgress(percentage);
                    }


                    pro_week_grade_percentage.setText(percentage + " %");
                    }


                    if (badge != null) CHANGE_PROFILE_BADGE(activity,badge,objective);

                    dialog.dismiss();

                }catch (WRONG_DAY_NAME_EXCEPTION ex){

                    ex.printStackTrace();

                }catch (OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION | NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION | IOException ex){


                    // There is no readable record for this week, so a fresh one is built with the
                    // chosen objective starting now.
                    PROGRESS_WEEK progress_week = new PROGRESS_WEEK();

                    progress_week.objective = objective;
                    progress_week.starts = new Date();


                    try {


                        //Save data about progress of week

                        WEEKLY_PROGRESS_MANAGEMENT.ADD_PROGRESS_OBJECTIVE_TO_CACHE(activity,progress_week);

                        TIMING_WAITING_QUEUE waiting_queue = new TIMING_WAITING_QUEUE(activity);

                        waiting_queue.PUSH(progress_week);

                        int percentage = Math.round( ((progress_week.GET_WEEKLY_PROGRESS()) / (progress_week.objective * 60 /*Seconds*/)) * 100.0f);


                        if (pro_week_grade_state != null) {
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){

                            pro_week_grade_state.setProgress(percentage,true);
                        }else {

                            pro_week_grade_state.setProgress(percentage);
                        }




                        pro_week_grade_percentage.setText(percentage + " %");
                        }

                        if (objective_text != null) objective_text.setText(objective +"\u062f\u0642\u0640\u0640\u064a\u0642\u0629");


                        if (badge != null) CHANGE_PROFILE_BADGE(activity,badge,objective);

                        dialog.dismiss();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (WRONG_DAY_NAME_EXCEPTION e) {
                        e.printStackTrace();
                    }




                    // Dismisses the dialog even when saving the new record failed in the inner
                    // try.
                    dialog.dismiss();

                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION | PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION e) {
                    e.printStackTrace();
                }



            });


            // Each checkbox listener stores its tier and unticks the other four, so the boxes act
            // as a single choice; unticking fires the other listeners with isChecked false, which
            // they ignore, so there is no loop.
            bronz_obj.setOnCheckedChangeListener((compoundButton, isChecked) -> {


                if (isChecked){

                    objective = WEEKLY_OBJECTIVES.BRONZE;
                    silver_obj.setChecked(false);
                    golden_obj.setChecked(false);
                    platinum_obj.setChecked(false);
                    diamond_obj.setChecked(false);






                }

            });


            silver_obj.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                if (isChecked){

                    objective = WEEKLY_OBJECTIVES.SILVER;
                    bronz_obj.setChecked(false);
                    golden_obj.setChecked(false);
                    platinum_obj.setChecked(false);
                    diamond_obj.setChecked(false);


                }



            });

            golden_obj.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                if (isChecked){

                    objective = WEEKLY_OBJECTIVES.GOLD;

                    silver_obj.setChecked(false);
                    bronz_obj.setChecked(false);
                    platinum_obj.setChecked(false);
                    diamond_obj.setChecked(false);

                }

            });

            platinum_obj.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                if (isChecked){


                    objective = WEEKLY_OBJECTIVES.PLATINUM;

                    silver_obj.setChecked(false);
                    golden_obj.setChecked(false);
                    bronz_obj.setChecked(false);
                    diamond_obj.setChecked(false);





                }

            });

            diamond_obj.setOnCheckedChangeListener((compoundButton, isChecked) -> {


                if (isChecked){



                    objective = WEEKLY_OBJECTIVES.DIAMOND;


                    //Update UI

                    silver_obj.setChecked(false);
                    golden_obj.setChecked(false);
                    platinum_obj.setChecked(false);
                    bronz_obj.setChecked(false);








                }

            });

            // Shown only after every listener is attached, so no tap can reach a box before its
            // listener is set.
            dialog.show();















        }catch (Exception ex){

            // Any exception while building or showing the dialog is caught here and does not
            // escape the UI-thread runnable.
            ex.getMessage();

        }













    });





}

    /**
     * Sets the badge drawable for the objective tier; a value matching none of the five tiers,
     * such as 0, leaves the current image unchanged.
     */
    public static void CHANGE_PROFILE_BADGE(Activity activity,ImageView badge,int objective){


        if (objective == WEEKLY_OBJECTIVES.BRONZE){


            badge.setImageDrawable(activity.getDrawable(R.drawable.grade_bronz));


        }else if (objective == WEEKLY_OBJECTIVES.SILVER){
            //Silver

            badge.setImageDrawable(activity.getDrawable(R.drawable.grade_cilver));



        }else if (objective == WEEKLY_OBJECTIVES.GOLD){
            //Gold

            badge.setImageDrawable(activity.getDrawable(R.drawable.grade_golden));


        }else if (objective == WEEKLY_OBJECTIVES.PLATINUM){
            //Platinum
            badge.setImageDrawable(activity.getDrawable(R.drawable.grade_platinum));



        }else if (objective == WEEKLY_OBJECTIVES.DIAMOND){

            //Diamond
            badge.setImageDrawable(activity.getDrawable(R.drawable.grade_diamon));



        }


    }

    /**
     * Starts the scale animation on the tapped view without waiting for it, so the save logic runs
     * while it plays.
     */
    public static void startReflectionAnimation(View view,Activity activity) {

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_animation);

        view.startAnimation(animation);
    }



}
