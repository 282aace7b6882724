/*
 * Loads the learner's score data from the score server on a worker thread while a modal progress
 * dialog is shown. run() first fetches the overall time and stores it locally, then asks for this
 * week's objective. If the server has one, the local objective cache is reset to that week and the
 * week's day progress is exchanged with the server and written locally. The week read back from
 * the cache then drives the objective text, progress bar and badge on the UI thread. Each request
 * opens its own socket, sends a request code and then a token/device-id/payload string, and closes
 * the socket afterwards.
 */
package com.telranix.madaure_5ap.timing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.util.Date;

public class VERIFY_SCORE_DATA  implements Runnable{

    /**
     * Week being worked on; GET_THIS_WEEK_DATA reassigns it several times, and the UI runnable
     * reads the last value assigned before it was posted.
     */
    PROGRESS_WEEK this_week;
    TIMING_WAITING_QUEUE waiting_queue;
    private Activity context;
    /**
     * Connection state for the current request; OPEN_CONNECTION replaces all three fields, so
     * every open must be matched by CLOSE_CONNECTION before the next one.
     */
    private Socket socket =null;
    private DataOutputStream output =null;
    private DataInputStream input = null;
    private int SCHOOL_YEAR =  3;
    private TextView objective_text;
    private ImageView badge;
    private ProgressBar progressBar;
    private TextView percentage;
    private Dialog waiting;


    /**
     * Shows the progress dialog at once and sets it not to close on an outside touch; since
     * Android dialogs must be shown from the UI thread, construct this there and call run() on a
     * worker thread. badge and progressBar may be null, and percentage is only touched when
     * progressBar is present.
     */
    public VERIFY_SCORE_DATA(Activity context,TextView objective_text, ImageView badge, ProgressBar progressBar, TextView percentage) {
        this.context = context;
        this.objective_text = objective_text;
        this.badge = badge;
        this.progressBar = progressBar;
        this.percentage = percentage;
        waiting_queue = new TIMING_WAITING_QUEUE(context);
        waiting = new Dialog(context);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();
        waiting.show();
    }

    @Override
    public void run() {
        // The overall time is fetched before the weekly data, and an IOException in the first call
        // skips the second entirely.
        try {
            GET_OVER_ALL_TIME();
            this.GET_THIS_WEEK_DATA();
        } catch (IOException e) {
            e.printStackTrace();
            // Network failures are the only exceptions reported to the user, through a toast
            // posted to the UI thread; parsing and cache exceptions are only logged.
            context.runOnUiThread(() -> StyleableToast.makeText(context,"تعذر تحميل بيانات المستخدم الرجاء التحقق من الانترنت",R.style.mytoast).show());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (WRONG_DAY_NAME_EXCEPTION wrong_day_name_exception) {
            wrong_day_name_exception.printStackTrace();
        } catch (OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION open_week_objective_dialog_exception) {
            open_week_objective_dialog_exception.printStackTrace();
        } catch (PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION progress_day_wrong_format_value_exception) {
            progress_day_wrong_format_value_exception.printStackTrace();
        } catch (NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION no_weekly_progress_this_week_exception) {
            no_weekly_progress_this_week_exception.printStackTrace();
        }catch (WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS wrong_format_overall_time_exception) {
           wrong_format_overall_time_exception.printStackTrace();
        }finally {
            // On every path the last socket is closed again and the dialog dismissed; closing an
            // already closed socket has no effect.
            try { socket.close(); } catch (IOException e) { e.printStackTrace(); }
            waiting.dismiss();
        }
    }

    private void GET_THIS_WEEK_DATA() throws IOException, WRONG_DAY_NAME_EXCEPTION, ParseException, OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION, NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION {
        this.OPEN_CONNECTION();
        output.writeInt(REQUEST_RESPONSE.GET_THIS_WEEK_OBJECTIVE);
        output.flush();
        // The request payload is a week starting now with a zero objective, serialized by
        // TIMING_CONVERTER.
        this_week = new PROGRESS_WEEK(new Date(), 0);
        output.writeUTF(this.GET_AUTHORIZATION_TOKEN()+"/"+this.GET_DEVICE_ID()+"/"+ TIMING_CONVERTER.SET_PROGRESS_WEEK_TO_MESSAGE(this_week));
        output.flush();
        int response = input.readInt();
        if(response == REQUEST_RESPONSE.SENDING_UPDATE){

            //there is a record of this week progress
            //1- first matching the dates
            this_week = TIMING_CONVERTER.GET_PROGRESS_WEEK_FROM_MESSAGE(input.readUTF());
            //delete local caching
            WEEKLY_PROGRESS_MANAGEMENT.SET_EMPTY_PROGRESS_OBJECTIVE_LIST(context);
            //storing caching
            WEEKLY_PROGRESS_MANAGEMENT.ADD_PROGRESS_OBJECTIVE_TO_CACHE(context, this_week);
            //2- retrieving the days that are learnere's progress from the server for updating local db
            //close connection
            this.CLOSE_CONNECTION();
            // The day exchange uses a fresh connection, and the week is reloaded by its start date
            // from the cache just written, so the day list sent next comes from the cached week.
            this.OPEN_CONNECTION();
            this_week = WEEKLY_PROGRESS_MANAGEMENT.GET_PROGRESS_WEEK_FROM_START_DATE(context,this_week.starts);
            output.writeInt(REQUEST_RESPONSE.GET_DAY_PROGRESS);
            output.flush();
            output.writeUTF(this.GET_AUTHORIZATION_TOKEN()+"/"+this.GET_DEVICE_ID()+"/"+ TIMING_CONVERTER.SET_PROGRESS_DAY_LIST(this_week.getDAYS()));
            output.flush();
            //3- receiving server respond
            response = input.readInt();
            // Any other reply leaves local day records unchanged, but the week is still reloaded
            // and displayed.
            if(response==REQUEST_RESPONSE.SENDING_UPDATE) {
                for (PROGRESS_DAY day:TIMING_CONVERTER.GET_PROGRESS_DAY_LIST_FROM_MESSAGE(input.readUTF())) {
                    PROGRESS_DAY_MANAGEMENT.UPDATE_PROGRESS_DAY(context, day.date, day.progress);
                }
            }
            // This throws NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION when no cached week contains
            // today; run() only logs it, so the views are not updated.
            this_week = WEEKLY_PROGRESS_MANAGEMENT.GET_THIS_WEEK_PROGRESS(context) ;

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    objective_text.setText(this_week.getObjective()+" د ");
                    // The objective in minutes is scaled by 60 before dividing; for a float
                    // progress of 1800 with an objective of 60, 1800/3600*100 rounds to 50.
                    int percentage_value = Math.round(this_week.GET_WEEKLY_PROGRESS()/(this_week.getObjective()*60)*100.0F);

                    if(progressBar!=null){

                        // The animated setProgress overload exists only from API 24 (N); older
                        // versions set the value directly.
                        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                            progressBar.setProgress(percentage_value,true);
                        }else{
                            progressBar.setProgress(percentage_value);
                        }
                        percentage.setText(percentage_value+" %");
                    }

                    if(badge!=null){
                        TIMING_ROUTINE.CHANGE_PROFILE_BADGE(context,badge,this_week.getObjective());
                    }
                }
            });



        }else if(response==REQUEST_RESPONSE.NO_UPDATES_TO_SEND){
            //no progress record of this week on the server: ask the user to set an objective
            WEEKLY_PROGRESS_MANAGEMENT.SET_EMPTY_PROGRESS_OBJECTIVE_LIST(context);
            // The cache is emptied first, so any later list read throws
            // OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION until an objective is stored; the settings
            // dialog receives the same views.
            WEEK_PROGRESS_SETTINGS.SETTING_DIALOGUE(context,objective_text, badge,progressBar,percentage);

        }else if(response == REQUEST_RESPONSE.USER_AUTHENTICATION_FAILED){
            // An authentication failure only dismisses the dialog and shows no message.
            this.waiting.dismiss();
        }else{
            // Any unrecognised response code gets the same error toast as an IOException.
            context.runOnUiThread(() -> StyleableToast.makeText(context,"تعذر تحميل بيانات المستخدم الرجاء التحقق من الانترنت",R.style.mytoast).show());
        }
        this.CLOSE_CONNECTION();
        waiting.dismiss();
    }

    /**
     * A SENDING_UPDATE reply carries a float that is stored locally, NO_UPDATES_TO_SEND stores 0,
     * and any other code leaves the stored value untouched. Unlike the weekly request, this
     * payload ends with a slash after the device id.
     */
    private void GET_OVER_ALL_TIME() throws IOException, WRONG_FORMAT_OVERALL_TIME_EXCEPTIONS {
        this.OPEN_CONNECTION();
        output.writeInt(REQUEST_RESPONSE.GET_OVER_ALL_TIME);
        output.writeUTF(this.GET_AUTHORIZATION_TOKEN()+"/"+this.GET_DEVICE_ID()+"/");
        int response = input.readInt();
        if(response==REQUEST_RESPONSE.SENDING_UPDATE){
            float overall = input.readFloat();
            OVERALL_TIME_MANAGEMENT.UPDATE_OVER_ALL_TIME(context,overall);
        }else if(response==REQUEST_RESPONSE.NO_UPDATES_TO_SEND){
           OVERALL_TIME_MANAGEMENT.UPDATE_OVER_ALL_TIME(context,0.0F);
        }
        this.CLOSE_CONNECTION();
    }

    public void OPEN_CONNECTION() throws IOException {
        socket = new Socket();
        // Connecting times out after 5000 ms with an IOException, which run() reports to the user;
        // reads are buffered, writes go straight to the socket stream.
        socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(SCORE_SERVER_DATA.IP_ADDRESS), SCORE_SERVER_DATA.PORT), 5000);
        output  = new DataOutputStream(socket.getOutputStream());

        input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
    }
    public void CLOSE_CONNECTION() throws IOException {
        // Closing the wrapping streams also closes the socket's own streams; the socket is closed
        // last.
        output.close();
        input.close();
        socket.close();
    }
    public String GET_AUTHORIZATION_TOKEN(){
        return FILE_MANAGEMENT.READ_FROM_FILE(context, "AUTHORIZATION.token");
    }
    public String GET_DEVICE_ID(){
        String deviceid = "";

        // Below API 23 (M) a literal "5" is appended to ANDROID_ID; from M on the raw value is
        // sent.
        if(android.os.Build.VERSION.SDK_INT <Build.VERSION_CODES.M){
            deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)+"5";

        }else{
            deviceid= Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceid;
    }

}
