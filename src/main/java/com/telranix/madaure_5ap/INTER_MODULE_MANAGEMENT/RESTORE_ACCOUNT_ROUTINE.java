/*
 * Asks the server to restore this device's deleted account and sends the user on according to the
 * reply. The constructor reads the device id and token, prepares a dialog for when restoring is no
 * longer possible, and shows a blocking progress dialog. So it must be created on the UI thread
 * before run executes on a worker thread. run sends the restore request and restarts at the splash
 * screen on DONE or USER_IS_NOT_DELETED. When the restoration period has passed it opens the
 * cannot-restore dialog, and for any other reply it shows an error toast.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;
import com.telranix.madaure_5ap.RESTORE_ACCOUNT_ACTIVITY;
import com.telranix.madaure_5ap.Splash_Screen;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RESTORE_ACCOUNT_ROUTINE implements Runnable {

    // initialize socket and input output streams
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;

    int port;
    String address;
    Activity activity;
    String device_id;
    String authorization_token;
    Dialog waiting;
    Dialog restoration_dialog;
    int tentative;

    public RESTORE_ACCOUNT_ROUTINE(int port, String address, Activity activity) {
        this.port = port;
        this.address = address;
        this.activity = activity;
        device_id = MAIN_ROUTINE.GET_DEVICE_ID(activity);
        authorization_token = FILE_MANAGEMENT.READ_FROM_FILE(activity, "AUTHORIZATION.token");
        tentative = 0;
        waiting = new Dialog(activity);

        restoration_dialog=new Dialog(activity);
        // Touching outside closes this dialog, unlike the waiting dialog.
        restoration_dialog.setCanceledOnTouchOutside(true);

        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();
        waiting.show();
    }

    /**
     * Called from run on the worker thread. It closes the waiting dialog, loads the cannot-restore
     * layout, and posts the show to the UI thread. The dialog's button opens
     * RESTORE_ACCOUNT_ACTIVITY.
     */
    private void openDialog(){

        waiting.dismiss();
            restoration_dialog.setContentView(R.layout.cannot_restore_account_account_dialog);
            restoration_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // This lookup works only after setContentView has loaded the layout above.
            Button contact_restore = restoration_dialog.findViewById(R.id.contact_restore);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    restoration_dialog.show();
                    contact_restore.setOnClickListener(view -> {
                        Intent intent=new Intent(activity, RESTORE_ACCOUNT_ACTIVITY.class);
                        activity.startActivity(intent);



                    });
                }
            });

    }

    @Override
    public void run() {
        try {

            socket = new Socket();
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(address), port), 5000);

            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

            //Sends connection request to server.
            output.writeInt(REQUEST_RESPONSE.RESTORE_ACCOUNT);
            output.flush();

            // Sends Id.
            output.writeUTF(device_id);
            // Only the device id is sent here, with no token joined to it as in the delete
            // request.
            output.flush();

            int resp = input.readInt();
            // The waiting dialog closes as soon as any reply arrives, before the reply is handled.
            waiting.dismiss();

            // A reply saying the user is not deleted is treated like success and also restarts at
            // the splash screen.
            if(resp==REQUEST_RESPONSE.DONE||resp==REQUEST_RESPONSE.USER_IS_NOT_DELETED){

                Intent intent=new Intent(activity,Splash_Screen.class);
                activity.startActivity(intent);

            }else if(resp==REQUEST_RESPONSE.RESTORATION_PERIOD_IS_PASSED){


                openDialog();

            }
            else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StyleableToast.makeText(activity, "حدث خلل أعد المحاولة لاحقا", R.style.mytoast).show();
                    }
                });
            }


            input.close();
            output.close();
            socket.close();


        } catch (IOException e) {
            // Only IOException is caught. When connect fails, input is still null, so input.close
            // throws and the no-connection toast is shown.
            e.getMessage();
            try {
                waiting.dismiss();
                input.close();
                output.close();
                socket.close();
            } catch (Exception e_) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StyleableToast.makeText(activity,"لا يوجد إتصال بالأنترنيت!",R.style.mytoast).show();
                    }
                });
            }

            waiting.dismiss();
        }

    }
}
