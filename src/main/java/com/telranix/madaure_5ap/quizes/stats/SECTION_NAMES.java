/*
 * Maps a section number from 1 to 8 to a display label and to a storage key, and builds a lesson
 * key from a lesson number. The label and key lookups use the same switch layout, so a number
 * resolves to the same section in both.
 */
package com.telranix.madaure_5ap.quizes.stats;

public class SECTION_NAMES {

    public final static String SECTION_ONE_NAME  = "المقطع الأول";
    public final static String SECTION_TWO_NAME   = "المقطع الثاني";
    public final static String SECTION_THREE_NAME = "المقطع الثالث";
    public final static String SECTION_FOUR_NAME  = "المقطع الرابع";
    public final static String SECTION_FIVE_NAME  = "المقطع الخامس";
    public final static String SECTION_SIX_NAME   = "المقطع السادس";
    public final static String SECTION_SEVEN_NAME = "المقطع السابع";
    public final static String SECTION_EIGHT_NAME = "المقطع الثامن";

    /**
     * Any number outside 1 to 8, such as 0 or 9, falls to the default case and returns the first
     * section's label, so the caller cannot tell it apart from section 1.
     */
    public static String GET_SECTION_NAME(int section_number) {
        switch (section_number) {
            case 1:
                return SECTION_ONE_NAME;
            case 2:
                return SECTION_TWO_NAME;
            case 3:
                return SECTION_THREE_NAME;
            case 4:
                return SECTION_FOUR_NAME;
            case 5:
                return SECTION_FIVE_NAME;
            case 6:
                return SECTION_SIX_NAME;
            case 7:
                return SECTION_SEVEN_NAME;
            case 8:
                return SECTION_EIGHT_NAME;
            default:
                return SECTION_ONE_NAME;
        }
    }

    /**
     * Same range rule as the label lookup: 3 gives "SECTION_3", and 12 or -1 give "SECTION_1".
     */
    public static String GET_SECTION_NAME_IN_DATABASE(int section_number) {
        switch (section_number) {
            case 1:
                return "SECTION_1";
            case 2:
                return "SECTION_2";
            case 3:
                return "SECTION_3";
            case 4:
                return "SECTION_4";
            case 5:
                return "SECTION_5";
            case 6:
                return "SECTION_6";
            case 7:
                return "SECTION_7";
            case 8:
                return "SECTION_8";
            default:
                return "SECTION_1";
        }
    }

    /**
     * No range check is done, so every int yields a key, for example 4 gives "LESSON_4" and -2
     * gives "LESSON_-2".
     */
    public static String GET_LESSON_NAME_IN_DATABASE(int lesson_number) {
        return "LESSON_"+lesson_number;
    }

}
