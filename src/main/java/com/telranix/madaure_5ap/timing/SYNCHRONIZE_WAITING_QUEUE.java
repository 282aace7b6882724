/*
 * Timer task that sends queued timing changes to the score server, one item per connection, while
 * a progress dialog is shown. The constructor creates and shows the dialog, so it has to be called
 * on the UI thread. run builds a new queue object, drains it through SYNCHRONIZE and then
 * dismisses the dialog. Weekly objectives, day progress and overall time each use their own
 * request type, and an item the server does not accept goes back into the queue and ends that run.
 */
package com.telranix.madaure_5ap.timing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.TimerTask;

public class SYNCHRONIZE_WAITING_QUEUE extends TimerTask {

    /**
     * Rebuilt at the start of each run, before draining.
     */
    TIMING_WAITING_QUEUE waiting_queue;
    private Activity context;

    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;

    private Dialog waiting; // waiting circle dialog

    /**
     * Touching outside the dialog does not close it; run dismisses it once draining ends.
     */
    public SYNCHRONIZE_WAITING_QUEUE(Activity context) {
        this.context = context;
        waiting_queue = new TIMING_WAITING_QUEUE(this.context);


        waiting = new Dialog(context);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();

        waiting.show();
    }

    @Override
    public void run() {

        waiting_queue = new TIMING_WAITING_QUEUE(this.context);
        SYNCHRONIZE();
        waiting.dismiss();
    }

    /**
     * Loops until the queue reports empty or a send fails. The connection is opened before
     * polling, so if connecting fails item is still null and nothing has left the queue. After
     * polling, a refusal or I/O error pushes the item back and returns, leaving any remaining
     * items for a later run. An item of unsupported type has already been polled, so it is dropped
     * and the loop continues.
     */
    private void SYNCHRONIZE ()
    {
        while (!waiting_queue.IS_EMPTY())
        {
            Object item = null; // I used that temporary object to push it if connection fails
            try {
                OPEN_CONNECTION();
                item = waiting_queue.POLL();

                boolean accepted;
                if (item instanceof PROGRESS_WEEK)
                    accepted = UPDATE_PROGRESS_WEEK((PROGRESS_WEEK) item);
                else if (item instanceof PROGRESS_DAY)
                    accepted = UPDATE_PROGRESS_DAY((PROGRESS_DAY) item);
                else if (item instanceof Float)
                    accepted = UPDATE_OVERALL_TIME((Float) item);
                else
                    throw new UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION(); // means that the type is incompatible
                // Closed before the answer is checked, so the connection is already released when
                // a refused item is pushed back.
                CLOSE_CONNECTION();
                if (!accepted)
                    throw new IOException("not accepted by the server");
            }

            catch (EMPTY_TIMING_WAITING_QUEUE_EXCEPTION e)
            {
                // will not happen because the while test
            }

            catch (IOException e1)
            {
                // error connecting or updating, we return this object to the wainting queue so we update it next time
                try {
                    if (item != null)
                        waiting_queue.PUSH(item);
                    socket.close();
                }
                catch (UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION | IOException e2)
                {

                }
                return;
            }
            catch (UNCOMPATIBLE_TYPE_FOR_WAITING_QUEUE_EXCEPTION e1)
            {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Each update sends an int request code, then token, device id and message separated by
     * slashes, and succeeds only on the UPDATED reply.
     */
    public boolean UPDATE_PROGRESS_WEEK (PROGRESS_WEEK progress_week) throws IOException {
        output.writeInt(REQUEST_RESPONSE.UPDATE_THIS_WEEK_OBJECTIVE);output.flush();
        output.writeUTF(GET_AUTHORIZATION_TOKEN()+"/"+GET_DEVICE_ID()+"/"+ TIMING_CONVERTER.SET_PROGRESS_WEEK_TO_MESSAGE(progress_week));
        output.flush();

        int RESPONSE_CODE = input.readInt();

        return RESPONSE_CODE == REQUEST_RESPONSE.UPDATED;
    }

    public boolean UPDATE_PROGRESS_DAY (PROGRESS_DAY progress_day) throws IOException {
        output.writeInt(REQUEST_RESPONSE.UPDATE_DAY_PROGRESS);output.flush();
        output.writeUTF(GET_AUTHORIZATION_TOKEN()+"/"+GET_DEVICE_ID()+"/"+ TIMING_CONVERTER.SET_PROGRESS_DAY_TO_MESSAGE(progress_day));
        output.flush();

        int RESPONSE_CODE = input.readInt();

        return RESPONSE_CODE == REQUEST_RESPONSE.UPDATED;
    }

    /**
     * A SEND_ME_YOUR_SCHOOL_YEAR reply starts a second round on the same connection: the school
     * year int is written and the next int decides success; any other reply counts as refused.
     */
    public boolean UPDATE_OVERALL_TIME (Float time) throws IOException {
        output.writeInt(REQUEST_RESPONSE.UPDATE_OVER_ALL_TIME);output.flush();
        output.writeUTF(GET_AUTHORIZATION_TOKEN()+"/"+GET_DEVICE_ID()+"/"+ TIMING_CONVERTER.SET_OVERALL_TIME_TO_MESSAGE(time));
        output.flush();
        int RESPONSE_CODE = input.readInt();

        if (RESPONSE_CODE == REQUEST_RESPONSE.UPDATED)                  // SUCCESS
            return true;

        if (RESPONSE_CODE == REQUEST_RESPONSE.SEND_ME_YOUR_SCHOOL_YEAR)                  // server asks for the school year
        {
            output.writeInt(SCORE_SERVER_DATA.SCHOOL_YEAR);
            if (input.readInt() == REQUEST_RESPONSE.UPDATED)
                return true;
            else
                return false;
        }
        else
            return false;
    }

    public String GET_AUTHORIZATION_TOKEN ()
    {
        return FILE_MANAGEMENT.READ_FROM_FILE(context,"AUTHORIZATION.token");
    }

    public String GET_DEVICE_ID ()
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID)+"5";
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Five-second connect timeout; a failure here throws IOException before anything is polled.
     */
    public void OPEN_CONNECTION () throws IOException
    {
        socket = new Socket();

        socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(SCORE_SERVER_DATA.IP_ADDRESS),SCORE_SERVER_DATA.PORT),5*1000);

        output = new DataOutputStream(socket.getOutputStream());
        input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

    }

    public void CLOSE_CONNECTION () throws IOException
    {
        output.close();input.close();socket.close();
    }

}
