/*
 * Runs one request against the score server and shows the answer in the UI. A constructor records
 * which request to make and shows a progress dialog. run() then connects and writes the request
 * code and a "token/deviceId" string. It reads an int status and, depending on the request, caches
 * the profile picture id, shows the user's position (or passes it to a callback), or fills the
 * ranking list. View updates go through runOnUiThread, the dialog is dismissed at the end of each
 * request branch and in the error handlers, and the socket is closed in finally.
 */
package com.telranix.madaure_5ap.RANKING;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;
import com.telranix.madaure_5ap.timing.SCORE_SERVER_DATA;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;

public class RANKIN_ROUTINE implements Runnable{
    private Activity activity;
    private int profile_pic;
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    /**
     * Request code from REQUEST_RESPONSE that selects the branch taken in run().
     */
    int routine;
    RecyclerView ranking_recycle_view;
    ImageButton profile_picture;
    TextView ranking_student_profile;
    /**
     * Progress dialog shown from the constructor and dismissed by run().
     */
    Dialog waiting;
    /**
     * Set only by the second constructor; when non-null, GET_MY_RANKING passes the position here
     * instead of writing it to ranking_student_profile.
     */
    Ranking_Callback rankingCallback;

    /**
     * Used when results go straight into views, so rankingCallback stays null. The Socket is
     * created unconnected and is closed at the end of run(), so an instance serves a single
     * request.
     */
    public RANKIN_ROUTINE(Activity activity, int routine, int profile_pic, RecyclerView recyclerView, ImageButton profile_picture, TextView ranking_student_profile){
        this.activity = activity;
        this.routine = routine;
        this.profile_pic = profile_pic;
        socket = new Socket();
        ranking_recycle_view = recyclerView;
        this.profile_picture = profile_picture;
        this.ranking_student_profile = ranking_student_profile;
        // Creating and showing a Dialog needs the UI thread, so both constructors must be called
        // there, before run() is handed to a background thread.
        waiting = new Dialog(activity);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();
        waiting.show();
    }

    /**
     * Reports GET_MY_RANKING through the callback; the view fields and profile_pic stay unset.
     */
    public RANKIN_ROUTINE(Activity activity, int routine, Ranking_Callback callback){
        this.activity = activity;
        this.routine = routine;
        socket = new Socket();
        this.rankingCallback = callback;
        waiting = new Dialog(activity);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();
        waiting.show();
    }

    /**
     * Does blocking socket I/O, so it must run off the main thread, where Android rejects network
     * calls.
     */
    public void run(){
        try {
            int result;
            String tokens;
            // Gives up after 5000 ms; a timeout or a refused connection is an IOException and goes
            // to the handler that shows "--".
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(SCORE_SERVER_DATA.IP_ADDRESS), SCORE_SERVER_DATA.PORT), 5000);

            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            if(routine == REQUEST_RESPONSE.GET_MY_PROFILE_PICTURE){ // fetch profile picture id
                output.writeInt(REQUEST_RESPONSE.GET_MY_PROFILE_PICTURE);
                output.flush();
                // The request body is the stored auth token and the device id joined by '/'; the
                // picture update below adds the picture number as a third field.
                tokens = (GET_AUTHORIZATION_TOKEN()) + "/" + GET_DEVICE_ID();
                output.writeUTF(tokens);
                result = input.readInt();
                if(result == REQUEST_RESPONSE.SENDING_UPDATE){ // OPERATION_SUCCESS
                    int pic_id = input.readInt();
                    // The id and the UPDATED state are written to files on this worker thread;
                    // only the image change is posted to the UI thread.
                    FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(pic_id), activity , "PROFILE_PICTURE.id");
                    FILE_MANAGEMENT.WRITE_TO_FILE("UPDATED", activity , "Profile_picture.state");
                    activity.runOnUiThread(()->PROFILE_PICTURE.SET_PROFILE_PICTURE(pic_id, profile_picture));
                }
                waiting.dismiss();
            }else if(routine == REQUEST_RESPONSE.UPDATE_MY_PROFILE_PICTURE){ // update profile picture
                output.writeInt(REQUEST_RESPONSE.UPDATE_MY_PROFILE_PICTURE);
                output.flush();
                tokens = GET_AUTHORIZATION_TOKEN() +"/"+ GET_DEVICE_ID() + "/" + profile_pic;
                output.writeUTF(tokens);
                result = input.readInt();
                if(result == REQUEST_RESPONSE.UPDATED){ // PICTURE UPDATED
                    FILE_MANAGEMENT.WRITE_TO_FILE("UPDATED", activity , "Profile_picture.state");
                }
                waiting.dismiss();
            }else if(routine == REQUEST_RESPONSE.GET_MY_RANKING){ // get user ranking
                output.writeInt(REQUEST_RESPONSE.GET_MY_RANKING);
                output.flush();
                tokens = (GET_AUTHORIZATION_TOKEN()) + "/" + GET_DEVICE_ID();
                output.writeUTF(tokens);
                result = input.readInt();
                if(result == REQUEST_RESPONSE.SENDING_UPDATE){
                    int user_position = input.readInt();
                    // The callback runs on this worker thread, so a callback that touches views
                    // must post to the UI thread itself.
                    if(rankingCallback != null){
                        rankingCallback.onRankingFetched(user_position);
                    }else{
                        activity.runOnUiThread(()-> ranking_student_profile.setText(String.valueOf(user_position)));
                    }
                }
                waiting.dismiss();
            }else if(routine == REQUEST_RESPONSE.GET_OVERALL_RANKING){ // fetch history ranking
                output.writeInt(REQUEST_RESPONSE.GET_OVERALL_RANKING);
                output.flush();
                String data =(GET_AUTHORIZATION_TOKEN()) + "/" + GET_DEVICE_ID();
                /*
                 ACKNOWLEDGMENT
                    2080 -> communication established.
                */

                output.writeUTF(data);
                result = input.readInt();
                // The overall ranking is a two-step exchange: the server first asks for the school
                // year, the client answers with SCORE_SERVER_DATA.SCHOOL_YEAR, and only then does
                // the server send its status and the ranking string.
                if(result == REQUEST_RESPONSE.SEND_ME_YOUR_SCHOOL_YEAR){
                    output.writeInt(SCORE_SERVER_DATA.SCHOOL_YEAR);
                    result = input.readInt();
                    if(result == REQUEST_RESPONSE.SENDING_UPDATE){ // OPERATION_SUCCESS
                        String response_string = input.readUTF();
                        // RANKING_CONVERTER builds the row list from the string; any non-IO
                        // exception it throws lands in the generic handler below, which only
                        // dismisses the dialog.
                        LinkedList list = RANKING_CONVERTER.CONVERT_STRING_LIST_TO_RANKING_LIST(response_string);
                        activity.runOnUiThread(()-> {
                            // This lambda runs later on the UI thread, outside run()'s try block,
                            // so it needs its own catch to dismiss the dialog if building or
                            // setting the adapter fails.
                            try{
                                RANKING_ADAPTER adapter = new RANKING_ADAPTER(list);
                                ranking_recycle_view.setAdapter(adapter);
                                waiting.dismiss();
                            }catch(Exception e){
                                waiting.dismiss();
                            }
                        });
                    }else if(result == REQUEST_RESPONSE.NO_UPDATES_TO_SEND){ // no history
                        waiting.dismiss();
                        // Shown when the server has no history for this user; the Arabic text asks
                        // the user to review lessons before the ranking becomes available.
                        activity.runOnUiThread(()-> StyleableToast.makeText(activity, "راجع الدروس لتتمكن من الدخول إلى الترتيب",R.style.mytoast).show());
                    }
                }
                // Also covers a first reply other than SEND_ME_YOUR_SCHOOL_YEAR; dismissing a
                // dialog that is already dismissed does nothing.
                waiting.dismiss();
            }
        }
        catch (IOException ioException) {
            // Only the first constructor sets ranking_student_profile; with it, a network failure
            // replaces the shown position with "--".
            if(ranking_student_profile != null)
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ranking_student_profile.setText("--");
                    }
                });
            waiting.dismiss();
        }catch(Exception e){
            waiting.dismiss();
        }finally {
            // Closing in finally releases the connection on every path through the try block,
            // including a failed connect.
            try { socket.close(); } catch (IOException e) { e.printStackTrace(); }
        }

    }


    /**
     * Reads the token saved in the AUTHORIZATION.token file and sends whatever that read returns
     * without checking it.
     */
    public String GET_AUTHORIZATION_TOKEN(){
        return FILE_MANAGEMENT.READ_FROM_FILE(activity, "AUTHORIZATION.token");
    }

    /**
     * Uses Settings.Secure.ANDROID_ID; below Android M a '5' is appended, so the id sent from
     * those devices ends with that extra character.
     */
    public String GET_DEVICE_ID(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + '5';
        }
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
