package com.telranix.madaure_5ap;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Once-per-day gating: a badge is shown unless its stored date equals today's date.
 */
public class Dialog_Utils_Intent {

    private static final String LAST_SHOWN_TIMESTAMP = "last_shown_timestamp";
    /**
     * A single shared SimpleDateFormat, which is not thread-safe, so it should be used from one
     * thread at a time; dates are by day in the device's time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    // Method to get whether the dialog should be shown for login
    public static boolean GET_SHOW_DIALOG_LOGIN(Context context, String badge) {
        try {
            String lastShownTimestamp = FILE_MANAGEMENT.READ_FROM_FILE(context, LAST_SHOWN_TIMESTAMP + "." + badge);

            // If the timestamp is not found or is empty, it means it should be shown today
            if (lastShownTimestamp == null || lastShownTimestamp.isEmpty()) {
                return true;
            }

            // Parse the timestamp and compare with today's date
            Date lastShownDate = dateFormat.parse(lastShownTimestamp);
            Date today = new Date();

            // Comparing formatted strings drops the time of day; a stored date that differs in
            // either direction counts as not shown today.
            return !dateFormat.format(today).equals(dateFormat.format(lastShownDate));
        } catch (Exception e) {
            // If an exception occurs (e.g., parsing or file not found), return false by default
            return false;
        }
    }

    // Method to record that the dialog was shown today
    public static void SET_SHOW_DIALOG_LOGIN(Context context, boolean show, String badge) {
        try {
            // With show false nothing is written and the previous date stays.
            if (show) {
                // Store the current timestamp in the file
                FILE_MANAGEMENT.WRITE_TO_FILE(dateFormat.format(new Date()), context, LAST_SHOWN_TIMESTAMP + "." + badge);
            }
        } catch (Exception ignored) {
        }
    }
}
