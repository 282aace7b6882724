/*
 * Builds section-coloured drawables for the quiz screens: a question background, an option
 * background with a coloured stroke, and tinted header and lesson-title vector icons. Each method
 * loads a drawable resource through the activity, casts it to the expected drawable class, and
 * applies the light or dark colour for section numbers 1 to 8 from COLORS. The casts throw
 * ClassCastException if a resource's root type does not match. A section number outside 1 to 8
 * leaves the resource's own colours in place. The one exception is the option background, which
 * falls back to the section-one dark stroke colour.
 */
package com.telranix.madaure_5ap.quizes;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;

import com.telranix.madaure_5ap.COLORS;
import com.telranix.madaure_5ap.R;

public class QUIZ_COLORS {
    /**
     * Fills the question background with the section's light colour; for a section such as 0 or 9
     * no case matches and the fill defined in the resource is returned unchanged.
     */
    public static GradientDrawable get_question_holder_background(Activity activity , int section_number){
        GradientDrawable question_holder_background= (GradientDrawable) (activity.getResources().getDrawable(R.drawable.background_question_holder));
        switch (section_number){
            case 1:{
                question_holder_background.setColor(COLORS.section_one_light_color);
                break;
            }
            case 2:{
                question_holder_background.setColor(COLORS.section_two_light_color);
                break;
            }
            case 3:{
                question_holder_background.setColor(COLORS.section_three_light_color);
                break;
            }
            case 4:{
                question_holder_background.setColor(COLORS.section_four_light_color);
                break;
            }
            case 5:{
                question_holder_background.setColor(COLORS.section_five_light_color);
                break;
            }
            case 6:{
                question_holder_background.setColor(COLORS.section_six_light_color);
                break;
            }
            case 7:{
                question_holder_background.setColor(COLORS.section_seven_light_color);
                break;
            }
            case 8:{
                question_holder_background.setColor(COLORS.section_eight_light_color);
                break;
            }

        }

        return question_holder_background;
    }

    /**
     * Only the first layer of the layer list gets the stroke, and only when that layer is a
     * GradientDrawable; other layers and other drawable types come back as defined in the
     * resource.
     */
    public static LayerDrawable get_option_holder_background(Activity activity , int section_number){
        LayerDrawable layerDrawable= (LayerDrawable) (activity.getResources().getDrawable(R.drawable.background_option_holder));
        Drawable drawable = layerDrawable.getDrawable(0);
        // Pre-set so that an unmatched section number still yields a defined stroke colour rather
        // than 0, which would be transparent.
        int stroke_color = COLORS.section_one_dark_color;
        switch (section_number){
            case 1: {
                stroke_color=COLORS.section_one_dark_color;
                break;
            }
            case 2: {
                stroke_color=COLORS.section_two_dark_color;
                break;
            }
            case 3: {
                stroke_color=COLORS.section_three_dark_color;
                break;
            }
            case 4: {
                stroke_color=COLORS.section_four_dark_color;
                break;
            }
            case 5: {
                stroke_color=COLORS.section_five_dark_color;
                break;
            }
            case 6: {
                stroke_color=COLORS.section_six_dark_color;
                break;
            }
            case 7: {
                stroke_color=COLORS.section_seven_dark_color;
                break;
            }
            case 8: {
                stroke_color=COLORS.section_eight_dark_color;
                break;
            }
        }
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Converts half a density-independent pixel to pixels with truncation: at density 2.0 this
        // gives 1 px, at density 3.0 it gives 1 px (1.5 truncated), and at density 1.0 or 1.5 it
        // gives 0 px.
        int stroke_width = (int) (0.5* scale);
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setStroke(stroke_width, stroke_color);
        }

        return layerDrawable;
    }

    /**
     * Tints the header icon with the section's dark colour through a single-state ColorStateList,
     * so the same colour applies in every view state; unmatched sections keep the icon's own
     * colours.
     */
    public static VectorDrawable get_quiz_header_background(Activity activity , int section_number){
        VectorDrawable vectorDrawable= (VectorDrawable) (activity.getResources().getDrawable(R.drawable.case_time));
        switch (section_number){
            case 1:{

                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_one_dark_color));
                break;
            }
            case 2:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_two_dark_color));
                break;
            }
            case 3:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_three_dark_color));
                break;
            }
            case 4:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_four_dark_color));
                break;
            }
            case 5:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_five_dark_color));
                break;
            }
            case 6:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_six_dark_color));
                break;
            }
            case 7:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_seven_dark_color));
                break;
            }
            case 8:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_eight_dark_color));
                break;
            }

        }

        return vectorDrawable;
    }

    /**
     * Same tinting scheme as the header icon but for the lesson-title resource; a section outside
     * 1 to 8 returns the icon untinted.
     */
    public static VectorDrawable get_lesson_title_background(Activity activity , int section_number){
        VectorDrawable vectorDrawable= (VectorDrawable) (activity.getResources().getDrawable(R.drawable.lesson_title_icon));
        switch (section_number){
            case 1:{

                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_one_dark_color));
                break;
            }
            case 2:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_two_dark_color));
                break;
            }
            case 3:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_three_dark_color));
                break;
            }
            case 4:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_four_dark_color));
                break;
            }
            case 5:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_five_dark_color));
                break;
            }
            case 6:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_six_dark_color));
                break;
            }
            case 7:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_seven_dark_color));
                break;
            }
            case 8:{
                vectorDrawable.setTintList(ColorStateList.valueOf(COLORS.section_eight_dark_color));
                break;
            }

        }

        return vectorDrawable;
    }
}
