/*
 * Stores one "prize collected" flag as the text "true" or "false" in a file whose name joins the
 * fixed prefix and a key, and reads it back through FILE_MANAGEMENT. Read failures yield false,
 * and write failures are swallowed.
 */
package com.telranix.madaure_5ap;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

public class Prize_Collected {
    private static final String PRIZE_DIALOGUE_LOGIN = "prize_login.dialog";

    public static boolean HAS_COLLECTED_PRIZE(Context context) {
        return GET_SHOW_DIALOG_LOGIN(context, "prize_collected");
    }

    public static void SET_PRIZE_COLLECTED(Context context, boolean hasCollected) {
        SET_SHOW_DIALOG_LOGIN(context, hasCollected, "prize_collected");
    }
    private static boolean GET_SHOW_DIALOG_LOGIN(Context context, String sub_module) {
        try {
            // Boolean.valueOf gives true only for "true" in any letter case; null or any other
            // text gives false.
            return Boolean.valueOf(
                    FILE_MANAGEMENT.READ_FROM_FILE(context, PRIZE_DIALOGUE_LOGIN + "." + sub_module));
        } catch (Exception e) {
            return false;
        }
    }

    private static void SET_SHOW_DIALOG_LOGIN(Context context, boolean show, String sub_module) {
        try {
            FILE_MANAGEMENT.WRITE_TO_FILE(
                    String.valueOf(show), context, PRIZE_DIALOGUE_LOGIN + "." + sub_module);
        } catch (Exception e) {
        }
    }
}
