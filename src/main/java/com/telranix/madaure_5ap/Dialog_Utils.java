package com.telranix.madaure_5ap;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

/**
 * Per-badge boolean flags, one file each, named "prize_login.dialog." followed by the badge.
 */
public class Dialog_Utils {

    private static final String PRIZE_DIALOGUE_LOGIN = "prize_login.dialog";

    // Method to read the stored dialog flag for the given badge
    public static boolean GET_SHOW_DIALOG_LOGIN(Context context,String badge) {
        try {
            // Boolean.valueOf is true only for "true", ignoring case; any other content or a read
            // error gives false, meaning not yet shown.
            return Boolean.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(context, PRIZE_DIALOGUE_LOGIN+"."+badge));
        } catch (Exception e) {
            // If an exception occurs (e.g., file not found), return false by default
            return false;
        }
    }

    // Method to store the dialog flag for the given badge
    public static void SET_SHOW_DIALOG_LOGIN(Context context, boolean show,String badge) {
        // A failed write is ignored, so the flag stays unset and the dialog may show again.
        try {
            // Convert the boolean to a string and write it to the file
            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(show), context, PRIZE_DIALOGUE_LOGIN+"."+badge);
        } catch (Exception ignored) {
        }
    }
}
