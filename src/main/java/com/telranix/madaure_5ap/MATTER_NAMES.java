/*
 * Turns subject keys, section numbers and lesson numbers into Arabic display text through fixed
 * switch tables. Each method falls back to a default text for an unknown value instead of failing.
 * A null argument throws NullPointerException, because switching on a null String or unboxing a
 * null Integer does.
 */
package com.telranix.madaure_5ap;

public class MATTER_NAMES {

    public static final String MATH = "MATH";
    public static final String GEO = "GEO";
    public static final String HISTORY = "HISTORY";
    public static final String SCIENCE = "SCIENCE";
    public static final String ENGLISH = "ENGLISH";
    public static final String FRENCH = "FRENCH";
    public static final String ARABIC = "ARABIC";

    /**
     * Works in two steps: the key is mapped to an index, then the index to text. For example,
     * FRENCH gives 4, and index 4 returns the French-language name. An unknown key gives -1, which
     * lands on the default and returns the same text as ARABIC.
     */
    public static String GET_MATTER_NAME(String name) {
        // The initial 0 is always overwritten by the first switch.
        int val_name = 0;
        switch (name) {
            case MATH:
                val_name = 0;
                break;
            case GEO:
                val_name = 1;
                break;
            case HISTORY:
                val_name = 2;
                break;
            case SCIENCE:
                val_name = 3;
                break;
            case ENGLISH:
                val_name = 5;
                break;
            case FRENCH:
                val_name = 4;
                break;
            case ARABIC:
                val_name = 6;
                break;
            default:
                val_name = -1;
                break;
        }

        switch (val_name) {
            case 0:
                return "الرياضيات";
            case 1:
                return "الجعرافيا";
            case 2:
                return "التاريخ";
            case 3:
                return "التربية العلمية";
            case 4:
                return "اللغة الفرنسية";
            case 5:
                return "اللغة الانجليزية";
            case 6:
                return "اللغة العربية";
            default:
                return "اللغة العربية";
        }
    }

    /**
     * Only 1 to 10 have their own text; 0, negatives and values above 10 return the same text as
     * 1.
     */
    public static String GET_SECTIONS_NAME(Integer nbr_section) {
        switch (nbr_section) {
            case 1:
                return "المقطع الاول";
            case 2:
                return "المقطع الثاني";
            case 3:
                return "المقطع الثالث";
            case 4:
                return "المقطع الرابع";
            case 5:
                return "المقطع الخامس";
            case 6:
                return "المقطع السادس";
            case 7:
                return "المقطع السابع";
            case 8:
                return "المقطع الثامن";
            case 9:
                return "المقطع التاسع";
            case 10:
                return "المقطع العاشر";
            default:
                return "المقطع الاول";
        }
    }

    /**
     * Same rule as GET_SECTIONS_NAME: values outside 1 to 10 return the text for 1.
     */
    public static String GET_LESSON_NAME(Integer nbr_lesson) {
        switch (nbr_lesson) {
            case 1:
                return "الدرس الاول";
            case 2:
                return "الدرس الثاني";
            case 3:
                return "الدرس الثالث";
            case 4:
                return "الدرس الرابع";
            case 5:
                return "الدرس الخامس";
            case 6:
                return "الدرس السادس";
            case 7:
                return "الدرس السابع";
            case 8:
                return "الدرس الثامن";
            case 9:
                return "الدرس التاسع";
            case 10:
                return "الدرس العاشر";
            default:
                return "الدرس الاول";
        }
    }
}
