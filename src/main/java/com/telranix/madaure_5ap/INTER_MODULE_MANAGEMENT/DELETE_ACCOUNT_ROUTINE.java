/*
 * Deletes the user's account on the server in one socket exchange, then clears local profile files
 * and reopens the splash screen. The constructor reads the device id and stored token and shows a
 * blocking progress dialog, so it has to be built on the UI thread. run then does the network work
 * on a worker thread. It dismisses that dialog when a reply arrives or when the exchange fails.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;
import com.telranix.madaure_5ap.Splash_Screen;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class DELETE_ACCOUNT_ROUTINE implements Runnable {



    // initialize socket and input output streams
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;

    int port;
    String address;
    Activity activity;
    String device_id;
    String authorization_token;
    int tentative;

    Dialog waiting;

    public DELETE_ACCOUNT_ROUTINE(int port, String address, Activity activity) {
        this.port = port;
        this.address = address;
        this.activity=activity;
        device_id= MAIN_ROUTINE.GET_DEVICE_ID(activity);
        // The token is read once, at construction, so a token written later is not the one sent.
        authorization_token= FILE_MANAGEMENT.READ_FROM_FILE(activity,"AUTHORIZATION.token");
        tentative=0;
        waiting=new Dialog(activity);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting.create();
        waiting.show();
    }

    @Override
    public void run() {

        try{

            socket = new Socket();
            // Connect gives up after 5000 ms, and a timeout lands in the catch block below.
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(address), port), 5000);

            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

            //Sends connection request to server.
            output.writeInt(REQUEST_RESPONSE.DELETE_ACCOUNT);
            output.flush();

            // Sends Id.
            output.writeUTF(device_id+"#"+authorization_token);
            // Id and token travel as one UTF string joined by '#', so id "abc" with token "T" is
            // sent as "abc#T".
            output.flush();

            int resp=input.readInt();
            waiting.dismiss();
            // All three replies count as success, so deleting an account that is already gone
            // still clears the local files.
            if(resp==REQUEST_RESPONSE.DONE ||resp==REQUEST_RESPONSE.USER_ACCOUNT_DELETED||resp==REQUEST_RESPONSE.USER_ALREADY_DELETED){

                // Only these three files are removed; AUTHORIZATION.token stays on disk.
                FILE_MANAGEMENT.DELETE_FILE(activity,"USER.info");
                FILE_MANAGEMENT.DELETE_FILE(activity,"FIRST_TIME_CONNECTION.con");
                FILE_MANAGEMENT.DELETE_FILE(activity,"LAST_TIME_CONNECTION.time");

                Intent intent=new Intent(activity,Splash_Screen.class);
                activity.startActivity(intent);

            }else{
                // On any other reply the local data is kept, and an error toast is shown on the UI
                // thread.
                activity.runOnUiThread(() -> StyleableToast.makeText(activity,"حدث خلل أعد المحاولة لاحقا",R.style.mytoast).show());
            }

            input.close();
            output.close();
            socket.close();


        }catch (Exception e){
            // If connect failed, input and output are still null, so input.close throws, and only
            // then does the no-connection toast appear.
            try {
                waiting.dismiss();
                socket.close();
                input.close();
                output.close();
            }catch (Exception e_){
                activity.runOnUiThread(() -> StyleableToast.makeText(activity,"لا يوجد اتصال بالأنترنيت",R.style.mytoast).show());
            }

            waiting.dismiss();
        }

    }
}
