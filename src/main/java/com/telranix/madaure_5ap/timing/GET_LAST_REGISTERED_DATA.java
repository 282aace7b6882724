/*
 * Runs on a worker thread, and only when the local timing waiting queue is empty. It then shows a
 * progress dialog that outside touches do not cancel, and pulls timing data from a server over
 * TCP: first the overall time, then the latest progress week, then each day of that week, storing
 * each one locally. Each request opens a new connection through INITIALIZE_CONNECTION, writes an
 * int request code and reads an int reply code. The finally block closes the socket and dismisses
 * the dialog however the fetch ends.
 */
package com.telranix.madaure_5ap.timing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.util.Date;

public class GET_LAST_REGISTERED_DATA implements Runnable{

    /**
     * This host and port are used for every connection, with the host first passed through
     * SERVER_ADDRESS.OF.
     */
    private final int port = 9020;
    private final String Address = "192.168.1.14";
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    private int tentative;
    private Activity context;
    private Dialog waiting;
    private int routine;
    private PROGRESS_WEEK this_week;
    TIMING_WAITING_QUEUE waiting_queue;

    public GET_LAST_REGISTERED_DATA(Activity context){
        this.context = context;
        this.waiting_queue = new TIMING_WAITING_QUEUE(context);

    }
    @Override
    public void run() {

        // While the queue holds entries, run does nothing at all, and no dialog is shown.
        if (waiting_queue.IS_EMPTY()){

            // The dialog is shown on the UI thread; run() itself runs on a worker thread for the network calls.
            context.runOnUiThread(() -> {
                waiting = new Dialog(context);
                waiting.setCanceledOnTouchOutside(false);
                waiting.setContentView(R.layout.progress_bar_layout);
                waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                waiting.create();
                waiting.show();
            });
            // A fresh, unconnected socket, which INITIALIZE_CONNECTION connects on the first
            // request.
            socket = new Socket();
            try {

                FILL_LOCAL_CACHE();

                // Only the last connection's streams are closed here; each earlier socket was
                // closed when it was replaced.
                output.close();
                input.close();
                socket.close();


            }
            catch (java.io.IOException e){
                //network errors are ignored
            }catch (ParseException e) {
                e.printStackTrace();
            } catch (WRONG_DAY_NAME_EXCEPTION wrong_day_name_exception) {
                wrong_day_name_exception.printStackTrace();
            } finally {
                try { socket.close(); } catch (IOException e) { e.printStackTrace(); }
                // Posted to the UI thread after the show task, so the show task runs first and
                // waiting is already set when this reads it.
                context.runOnUiThread(() -> waiting.dismiss());
            }
        }
    }

    private void INITIALIZE_CONNECTION() throws IOException {
        //a connected socket cannot be connected again, so each request gets a fresh one
        if (socket.isConnected()) {
            socket.close();
            socket = new Socket();
        }
        // The 5000 ms timeout covers connecting only; no read timeout is set here, so reads wait
        // for the server.
        socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(Address), port), 5000);
        output = new DataOutputStream(socket.getOutputStream());
        input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
    }

    /**
     * Fills the local cache with the overall time, the most recent progress week
     * and the days of that week as sent by the server
     * @return always true
     */
    private boolean FILL_LOCAL_CACHE() throws IOException, WRONG_DAY_NAME_EXCEPTION, ParseException {
        //get the overall progress time
        INITIALIZE_CONNECTION();
        output.writeInt(REQUEST_RESPONSE.GET_OVER_ALL_TIME);
        output.flush();
        // Any reply code other than SENDING_UPDATE skips reading the float and leaves the stored
        // overall time unchanged.
        if (input.readInt() == REQUEST_RESPONSE.SENDING_UPDATE){
            float overall_time = input.readFloat();
            OVERALL_TIME_MANAGEMENT.UPDATE_OVER_ALL_TIME(context,overall_time);
        }
        //get the most recently registered progress-Week

        INITIALIZE_CONNECTION();
        output.writeInt(REQUEST_RESPONSE.GET_WEEK_PROGRESS);
        output.flush();
        // The request carries a week built from the current date and 0, converted to text by
        // TIMING_CONVERTER.
        this.output.writeUTF(TIMING_CONVERTER.SET_PROGRESS_WEEK_TO_MESSAGE(new PROGRESS_WEEK(new Date(), 0)));
        this.output.flush();
        // Without SENDING_UPDATE, neither the week nor its days are fetched.
        if (input.readInt() == REQUEST_RESPONSE.SENDING_UPDATE){
            PROGRESS_WEEK progressWeek = TIMING_CONVERTER.GET_PROGRESS_WEEK_FROM_MESSAGE(input.readUTF());

            //update the progress week in cache
            WEEKLY_PROGRESS_MANAGEMENT.UPDATE_THIS_WEEK_OBJECTIVE_IN_CACHE(progressWeek,context);

            //get all days for this week
            INITIALIZE_CONNECTION();

            output.writeInt(REQUEST_RESPONSE.GET_DAY_PROGRESS);
            output.flush();
            // The whole day list goes out in one message, and then one reply code is read per day,
            // in list order. For example, a seven-day week means seven reads. A day whose code is
            // not SENDING_UPDATE is skipped, but the loop still expects a code for the next day.
            output.writeUTF(TIMING_CONVERTER.SET_PROGRESS_DAY_LIST(progressWeek.getDAYS()));
            output.flush();

            for(int i = 0;i<progressWeek.getDAYS().size();i++){
                if (input.readInt() == REQUEST_RESPONSE.SENDING_UPDATE){
                    PROGRESS_DAY day = TIMING_CONVERTER.GET_PROGRESS_DAY_FROM_MESSAGE(input.readUTF());
                    PROGRESS_DAY_MANAGEMENT.UPDATE_PROGRESS_DAY(context,day.date,day.progress);
                }
            }
        }
        return true;
    }
}
