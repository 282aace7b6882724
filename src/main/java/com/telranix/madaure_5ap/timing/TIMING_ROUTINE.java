/*
 * Performs one request to the score server on a worker thread. run connects with a five-second
 * timeout, wraps the socket in data streams, dispatches on the routine code given to the
 * constructor, and closes the socket in finally. A request writes an int code and then a UTF
 * string, flushing after each, and any reply read is a single int. The socket is created once in
 * the constructor and closed at the end of run, so an instance serves one run. run discards the
 * booleans the private methods return; results reach the screen only through runOnUiThread or the
 * settings dialog.
 */
package com.telranix.madaure_5ap.timing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;
import com.telranix.madaure_5ap.Score.Score_list;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.util.Date;

public class TIMING_ROUTINE implements Runnable {
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    private Activity activity;
    private Score_list message;
    private int tentative;
    /**
     * Request code; a value matching no case still connects, then closes the socket without
     * sending anything.
     */
    private int routine;
    /**
     * Week whose start date and objective UPDATE_THIS_WEEK_OBJECTIVE sends.
     */
    private PROGRESS_WEEK this_week;
    private Dialog waiting;
    TextView textView;
    ImageView imageView;

    public TIMING_ROUTINE(Activity activity, Score_list message, int routine, PROGRESS_WEEK this_week,
                          TextView textView, ImageView imageView) {
        this.activity = activity;
        this.message = message;
        this.routine = routine;
        this.this_week = this_week;
        this.socket = new Socket();
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // Failing to connect, including a timeout after 5000 ms, raises an IOException that is
            // printed and ends the run before any request is written.
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(SCORE_SERVER_DATA.IP_ADDRESS), SCORE_SERVER_DATA.PORT), 5000);
            this.output = new DataOutputStream(socket.getOutputStream());
            this.input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            // 1080: send daily progress, 2087: get this week's objective, 2088: update this week's objective
            switch (routine) {
                case REQUEST_RESPONSE.REGISTER_SCORE:
                    SEND_DAILY_PROGRESS();
                    break;
                case REQUEST_RESPONSE.GET_THIS_WEEK_OBJECTIVE:
                    GET_THIS_WEEK_OBJECTIVE();
                    break;
                case REQUEST_RESPONSE.UPDATE_THIS_WEEK_OBJECTIVE:
                    UPDATE_THIS_WEEK_OBJECTIVE(this_week, textView, imageView);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION open_weekly_dialog) {
            // The dialog opens with no views attached, unlike the no-week path in
            // GET_THIS_WEEK_OBJECTIVE, which passes this routine's views.
            WEEK_PROGRESS_SETTINGS.SETTING_DIALOGUE(activity, null, null, null, null);
        } finally {
            try { socket.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    private boolean UPDATE_THIS_WEEK_OBJECTIVE(PROGRESS_WEEK week, TextView textView, ImageView imageView) {
        try {
            // Message form is token/deviceId/dd-MM-yyyy!objective; writeUTF throws an IOException
            // if its encoded form exceeds 65535 bytes.
            String message = GET_AUTHORIZATION_TOKEN() + "/" + GET_DEVICE_ID() + "/" +
                    TIMING_CONVERTER.SET_PROGRESS_WEEK_TO_MESSAGE(week);
            this.output.writeInt(REQUEST_RESPONSE.UPDATE_THIS_WEEK_OBJECTIVE);
            this.output.flush();
            this.output.writeUTF(message);
            this.output.flush();
            int ACTION_NUMBER = this.input.readInt();
            // 2091: server confirms the weekly objective was updated
            if (ACTION_NUMBER == REQUEST_RESPONSE.UPDATED) {
                // The view is changed on the UI thread because run executes on a worker thread;
                // the text is the objective followed by a fixed suffix. Any other reply leaves the
                // view unchanged, and the method returns true either way.
                activity.runOnUiThread(() -> textView.setText(week.objective + "دقيقة"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean GET_THIS_WEEK_OBJECTIVE() throws IOException, OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION {
        try {
            // No socket I/O happens here. Only NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION opens the
            // settings dialog; the other failures are only printed.
            WEEKLY_PROGRESS_MANAGEMENT.GET_THIS_WEEK_PROGRESS(activity);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (WRONG_DAY_NAME_EXCEPTION wrongDayNameException) {
            wrongDayNameException.printStackTrace();
        } catch (NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION noWeeklyProgressThisWeekException) {
            WEEK_PROGRESS_SETTINGS.SETTING_DIALOGUE(activity, textView, imageView, null, null);
        } catch (PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION progress_day_wrong_format_value_exception) {
            progress_day_wrong_format_value_exception.printStackTrace();
        }
        return true;
    }

    private boolean SEND_DAILY_PROGRESS() throws IOException {
        String message = this.message.CONVERT_TO_STRING();
        this.output.writeInt(REQUEST_RESPONSE.REGISTER_SCORE);
        this.output.flush();
        this.output.writeUTF(message);
        this.output.flush();
        // readInt blocks until four bytes arrive and throws EOFException if the server closes
        // first.
        int ACTION_NUMBER = this.input.readInt();
        // 1083: server confirms the daily progress was saved
        if (ACTION_NUMBER == REQUEST_RESPONSE.SCORE_REGISTERED) return true;
        else return false;
    }

    private boolean GET_WEEK(Date day_of_the_weak) {
        return true;
    }

    public String GET_AUTHORIZATION_TOKEN() {
        return FILE_MANAGEMENT.READ_FROM_FILE(this.activity, "AUTHORIZATION.token");
    }

    public String GET_DEVICE_ID() {
        // Below Android M, a "5" is appended to ANDROID_ID, so the server gets a different id
        // string on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return Settings.Secure.getString(this.activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) + "5";
        else
            return Settings.Secure.getString(this.activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public static void CHANGE_PROFILE_BADGE(Activity activity, ImageView grade_icon, int objective) {
        // An objective equal to none of the WEEKLY_OBJECTIVES constants leaves the image
        // unchanged. It modifies a view, so callers must be on the UI thread.
        if (objective == WEEKLY_OBJECTIVES.BRONZE) grade_icon.setImageDrawable(activity.getDrawable(R.drawable.grade_bronz));
        else if (objective == WEEKLY_OBJECTIVES.SILVER)
            grade_icon.setImageDrawable(activity.getDrawable(R.drawable.grade_cilver));
        else if (objective == WEEKLY_OBJECTIVES.GOLD)
            grade_icon.setImageDrawable(activity.getDrawable(R.drawable.grade_golden));
        else if (objective == WEEKLY_OBJECTIVES.PLATINUM)
            grade_icon.setImageDrawable(activity.getDrawable(R.drawable.grade_platinum));
        else if (objective == WEEKLY_OBJECTIVES.DIAMOND)
            grade_icon.setImageDrawable(activity.getDrawable(R.drawable.grade_diamon));
    }
}
