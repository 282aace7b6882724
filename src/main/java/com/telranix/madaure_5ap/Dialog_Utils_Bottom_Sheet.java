package com.telranix.madaure_5ap;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

/**
 * Same flag scheme as Dialog_Utils but with the "dialog_state_" prefix, so the two never share a
 * file.
 */
public class Dialog_Utils_Bottom_Sheet {

    private static final String DIALOG_FILE_PREFIX_Z = "dialog_state_";

    public static boolean getShowDialogState(Context context, String bottomId) {
        try {
            String fileName = DIALOG_FILE_PREFIX_Z + bottomId;
            // Null or any content other than "true" (any case) parses as false.
            String fileContent = FILE_MANAGEMENT.READ_FROM_FILE(context, fileName);

            // Parse the file content to determine the dialog state
            return Boolean.parseBoolean(fileContent);
        } catch (Exception e) {
            e.printStackTrace();
            // Handle exceptions, e.g., if the file is not found
            return false; // Default to false if an exception occurs
        }
    }

    /**
     * Stores "true" or "false"; on failure the trace is printed and the previous state stays.
     */
    public static void setShowDialogState(Context context, boolean show, String bottomId) {
        try {
            String fileName = DIALOG_FILE_PREFIX_Z + bottomId;
            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(show), context, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
