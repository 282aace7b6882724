/*
 * Maps integer avatar ids to drawable resources and also models one selectable avatar entry. The
 * static int constants name each id, and SET_PROFILE_PICTURE switches on an id and loads the
 * matching drawable through the ImageView's own Context. Because it needs no other setup, any code
 * holding a view can call it, as the ranking adapter does for each row. Instances pair an id with
 * a selected flag and an optional availability string through plain getters and setters. Instances
 * never call the static lookup themselves.
 */
package com.telranix.madaure_5ap.RANKING;

import android.widget.ImageView;

import com.telranix.madaure_5ap.R;

public class PROFILE_PICTURE
{
    /**
     * Id 0 matches no case in SET_PROFILE_PICTURE, so a picture left at NON_DEFINED shows the
     * default profilepic_new_app image.
     */
    public static final int NON_DEFINED =0 ;

    /**
     * Ids run from 1 to 41 without gaps, with boy, girl and teacher ids interleaved. Each must
     * stay a compile-time constant (static final) because the switch below uses them as case
     * labels, and no two may share a value or the switch will not compile.
     */
    public static final int DEFAULT_BOY_0 = 1;
    public static final int DEFAULT_GIRL_0 = 2;
    public static final int DEFAULT_BOY_1 = 3;
    public static final int DEFAULT_BOY_2 = 4;
    public static final int DEFAULT_BOY_3 = 5;
    public static final int DEFAULT_BOY_4 = 6;
    public static final int DEFAULT_BOY_5 = 7;
    public static final int DEFAULT_GIRL_1 = 8;
    public static final int DEFAULT_GIRL_2 = 9;
    public static final int DEFAULT_GIRL_3 = 10;
    public static final int DEFAULT_GIRL_4 = 11;
    /**
     * Teacher ids 12 to 23 alternate between male and female numbers in no fixed pattern, so look
     * a value up here rather than working it out from its name.
     */
    public static final int DEFAULT_TEACHER_MALE_01 = 12;
    public static final int DEFAULT_TEACHER_MALE_02 = 13;
    public static final int DEFAULT_TEACHER_FEMALE_01 = 14;
    public static final int DEFAULT_TEACHER_MALE_03 = 15;
    public static final int DEFAULT_TEACHER_FEMALE_02 = 16;
    public static final int DEFAULT_TEACHER_FEMALE_03 = 17;
    public static final int DEFAULT_TEACHER_MALE_04 = 18;
    public static final int DEFAULT_TEACHER_MALE_05 = 19;
    public static final int DEFAULT_TEACHER_FEMALE_04 = 20;
    public static final int DEFAULT_TEACHER_FEMALE_05 = 21;
    public static final int DEFAULT_TEACHER_MALE_06 = 22;
    public static final int DEFAULT_TEACHER_FEMALE_06 = 23;
    /**
     * Girl ids continue at 24 after the teacher block, so girl values are 2, 8 to 11, then 24 to
     * 41.
     */
    public static final int DEFAULT_GIRL_5 = 24;
    public static final int DEFAULT_GIRL_6 = 25;
    public static final int DEFAULT_GIRL_7 = 26;
    public static final int DEFAULT_GIRL_8 = 27;
    public static final int DEFAULT_GIRL_9 = 28;
    public static final int DEFAULT_GIRL_10 = 29;
    public static final int DEFAULT_GIRL_11 = 30;
    public static final int DEFAULT_GIRL_12 = 31;
    public static final int DEFAULT_GIRL_13 = 32;
    public static final int DEFAULT_GIRL_14 = 33;
    public static final int DEFAULT_GIRL_15 = 34;
    public static final int DEFAULT_GIRL_16 = 35;
    public static final int DEFAULT_GIRL_17 = 36;
    public static final int DEFAULT_GIRL_18 = 37;
    public static final int DEFAULT_GIRL_19 = 38;
    public static final int DEFAULT_GIRL_20 = 39;
    public static final int DEFAULT_GIRL_21 = 40;
    public static final int DEFAULT_GIRL_22 = 41;

    /**
     * Boy ids resume at 44, so boy values are 1, 3 to 7, then 44 to 62. Values 42 and 43 belong to
     * no constant, so SET_PROFILE_PICTURE sends them to the default image. A new id needs both a
     * constant here and a case in the switch, because a constant without a case also lands on the
     * default.
     */
    public static final int DEFAULT_BOY_6 = 44;
    public static final int DEFAULT_BOY_7 = 45;
    public static final int DEFAULT_BOY_8 = 46;
    public static final int DEFAULT_BOY_9 = 47;
    public static final int DEFAULT_BOY_10 = 48;
    public static final int DEFAULT_BOY_11 = 49;
    public static final int DEFAULT_BOY_12 = 50;
    public static final int DEFAULT_BOY_13 = 51;
    public static final int DEFAULT_BOY_14 = 52;
    public static final int DEFAULT_BOY_15 = 53;
    public static final int DEFAULT_BOY_16 = 54;
    public static final int DEFAULT_BOY_17 = 55;
    public static final int DEFAULT_BOY_18 = 56;
    public static final int DEFAULT_BOY_19 = 57;
    public static final int DEFAULT_BOY_20 = 58;
    public static final int DEFAULT_BOY_21 = 59;
    public static final int DEFAULT_BOY_22 = 60;
    public static final int DEFAULT_BOY_23 = 61;
    public static final int DEFAULT_BOY_24 = 62;


    /**
     * Meant to hold one of the constants above, but setId and the constructors accept any int
     * without checking it.
     */
    private int id;
    /**
     * Changed only through setSelected or a constructor; nothing in this class keeps it exclusive
     * across instances.
     */
    private boolean selected;
    /**
     * Only the three-argument constructor sets this, and there is no setter, so objects built with
     * the two-argument constructor return null from getAVAILABILITY. Because it may be null, write
     * a comparison as PROFILE_PICTURES_AVAILABILITY.FREE.equals(getAVAILABILITY()), which returns
     * false instead of throwing.
     */
    private String AVAILABILITY; // FREE





    public String getAVAILABILITY() {
        return AVAILABILITY;
    }

    /**
     * Stores the string as given; any value is accepted, not only FREE.
     */
    public PROFILE_PICTURE(int id, boolean selected, String AVAILABILITY)
    {
        this.id = id;
        this.selected = selected;
        this.AVAILABILITY = AVAILABILITY;
    }

    /**
     * AVAILABILITY keeps its default of null here.
     */
    public PROFILE_PICTURE(int id, boolean selected)
    {
        this.id = id;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id does not redraw any ImageView; the caller must call SET_PROFILE_PICTURE
     * again with the new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Setting this to true does not clear the flag on other PROFILE_PICTURE objects; whoever holds
     * the collection has to keep any one-selected-at-a-time rule.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Loads the drawable for the id through imageView.getContext() and sets it on the view; it
     * returns nothing and keeps no reference to the view. It must run on the UI thread like any
     * view change, and imageView must not be null because every branch dereferences it. Ids
     * without a case, including 0, 42, 43 and negatives, reach the default branch. Example: id 45
     * equals DEFAULT_BOY_7 and shows default_boy_7, while id 42 shows profilepic_new_app.
     */
    public static void SET_PROFILE_PICTURE(int profile_picture_id, ImageView imageView)
    {
        // Java matches case labels by value, so the grouping below into boys, girls and teachers
        // need not follow the numeric order of the ids.
        switch (profile_picture_id)
        {
            // Each case ends in break; without it, control would fall into the next case and
            // overwrite the image with the following drawable.
            case DEFAULT_BOY_0:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_0));
                break;

            case DEFAULT_BOY_1:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_1));
                break;


            case DEFAULT_BOY_2:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_2));
                break;

            case DEFAULT_BOY_3:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_3));
                break;

            case DEFAULT_BOY_4:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_4));
                break;

            case DEFAULT_BOY_5:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_5));
                break;

            // DEFAULT_BOY_6 is 44, so the boy cases jump here from id 7 to id 44.
            case DEFAULT_BOY_6:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_6));
                break;

            case DEFAULT_BOY_7:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_7));
                break;

            case DEFAULT_BOY_8:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_8));
                break;

            case DEFAULT_BOY_9:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_9));
                break;

            case DEFAULT_BOY_10:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_10));
                break;

            case DEFAULT_BOY_11:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_11));
                break;

            case DEFAULT_BOY_12:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_12));
                break;

            case DEFAULT_BOY_13:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_13));
                break;

            case DEFAULT_BOY_14:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_14));
                break;

            case DEFAULT_BOY_15:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_15));
                break;

            case DEFAULT_BOY_16:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_16));
                break;

            case DEFAULT_BOY_17:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_17));
                break;

            case DEFAULT_BOY_18:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_18));
                break;

            case DEFAULT_BOY_19:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_19));
                break;

            case DEFAULT_BOY_20:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_20));
                break;

            case DEFAULT_BOY_21:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_21));
                break;

            case DEFAULT_BOY_22:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_22));
                break;

            case DEFAULT_BOY_23:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_23));
                break;

            case DEFAULT_BOY_24:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_boy_24));
                break;






            // Girl cases cover ids 2, 8 to 11 and 24 to 41, each mapped to the drawable with the
            // same suffix.
            case DEFAULT_GIRL_0:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_0));
                break;

            case DEFAULT_GIRL_1:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_1));
                break;


            case DEFAULT_GIRL_2:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_2));
                break;

            case DEFAULT_GIRL_3:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_3));
                break;

            case DEFAULT_GIRL_4:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_4));
                break;

            case DEFAULT_GIRL_5:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_5));
                break;

            case DEFAULT_GIRL_6:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_6));
                break;

            case DEFAULT_GIRL_7:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_7));
                break;

            case DEFAULT_GIRL_8:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_8));
                break;

            case DEFAULT_GIRL_9:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_9));
                break;

            case DEFAULT_GIRL_10:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_10));
                break;

            case DEFAULT_GIRL_11:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_11));
                break;

            case DEFAULT_GIRL_12:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_12));
                break;

            case DEFAULT_GIRL_13:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_13));
                break;
            case DEFAULT_GIRL_14:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_14));
                break;
            case DEFAULT_GIRL_15:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_15));
                break;
            case DEFAULT_GIRL_16:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_16));
                break;
            case DEFAULT_GIRL_17:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_17));
                break;
            case DEFAULT_GIRL_18:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_18));
                break;
            case DEFAULT_GIRL_19:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_19));
                break;
            case DEFAULT_GIRL_20:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_20));
                break;
            case DEFAULT_GIRL_21:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_21));
                break;
            case DEFAULT_GIRL_22:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_girl_22));
                break;








            // Teacher cases pair each constant with its same-named drawable. They are listed in a
            // different order from the constant declarations, which the switch ignores.
            case DEFAULT_TEACHER_MALE_01:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_male_01));
                break;
            case DEFAULT_TEACHER_FEMALE_01:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_female_01));
                break;
            case DEFAULT_TEACHER_MALE_02:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_male_02));
                break;
            case DEFAULT_TEACHER_FEMALE_02:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_female_02));
                break;
            case DEFAULT_TEACHER_MALE_03:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_male_03));
                break;

            case DEFAULT_TEACHER_FEMALE_03:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_female_03));
                break;
            case DEFAULT_TEACHER_MALE_04:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_male_04));
                break;
            case DEFAULT_TEACHER_MALE_05:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_male_05));
                break;
            case DEFAULT_TEACHER_FEMALE_04:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_female_04));
                break;
            case DEFAULT_TEACHER_FEMALE_05:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_female_05));
                break;
            case DEFAULT_TEACHER_MALE_06:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_male_06));
                break;
            case DEFAULT_TEACHER_FEMALE_06:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.default_teacher_female_06));
                break;

            // Catches every id without a case, so an id that has a constant but no case here also
            // shows this image rather than failing.
            default:
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.profilepic_new_app));
                break;
        }
    }

}
