/*
 * Runs the start-up handshake that chooses the app mode and records it in ACTIVATE_OR_EXPLORE.opt.
 * Building the object writes ACTIVATE as the default. call connects, sends the device id under
 * code 700, and goes further only when the reply is 702. With no stored token it requests one
 * (744), saves it and validates it. With a 32-character token it validates it directly. Validation
 * may store user info and set EXPLORE. call returns true when the exchange completes and false on
 * an IOException.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

public class FIRST_TIME_CHECKING_PROFILE implements Callable<Boolean> {

    // initialize socket and input output streams
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;

    // variables
    Activity activity;

    String Address;
    int port;

    String device_id;
    String authorization_token;
    String info;


    public FIRST_TIME_CHECKING_PROFILE(Activity activity, int port, String Address){
        this.activity=activity;
        this.port=port;
        this.Address=Address;
        // This is written before any network work, so a failed or refused handshake leaves the
        // mode at ACTIVATE.
        FILE_MANAGEMENT.WRITE_TO_FILE("ACTIVATE",activity,"ACTIVATE_OR_EXPLORE.opt");

    }

    //Returns the device's Android ID.
    public String GET_DEVICE_ID(){

        // Device ID
        String android_id;

        // Below API 23 a "5" is appended to the Android ID, so ids from those releases differ from
        // the raw ID.
        if (Build.VERSION.SDK_INT < 23) {
            android_id=Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID)+"5";
        } else {
            android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return android_id;
    }

    /**
     * Sends code 740 with "deviceId#token" and reads one int. A reply of 742, 708 or 6003 sets the
     * mode to EXPLORE, and only 742 is followed by a UTF string, saved as USER.info. The streams
     * must already be open.
     */
    private void IS_AUTHORIZATION_TOKEN_VALID() throws IOException {

        String id=GET_DEVICE_ID()+"#"+authorization_token;

        output.writeInt(740);
        output.flush();

        output.writeUTF(id);
        output.flush();

        int resp=input.readInt();


        if(resp==742||resp==708||resp==6003){

            if(resp==742){
                // The string follows the int on the stream, so it has to be read before anything
                // else.
                FILE_MANAGEMENT.WRITE_TO_FILE(input.readUTF(),activity,"USER.info");
            }

            FILE_MANAGEMENT.WRITE_TO_FILE("EXPLORE",activity,"ACTIVATE_OR_EXPLORE.opt");

        }
    }


    private void SEN_ME_MY_USER_INFO() {

    }

    @Override
    public Boolean call() throws Exception {

        // Creating the socket
        socket = new Socket();
        try{

            // Creating the connection.
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(Address), port), 5000);
            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));


            // Checking if it's the first time for the user to connect.
            output.writeInt(700);
            output.flush();

            output.writeUTF(GET_DEVICE_ID());
            output.flush();

            int resp=input.readInt();

            if(resp==702){

                authorization_token= FILE_MANAGEMENT.READ_FROM_FILE(activity,"AUTHORIZATION.token");

                // An empty string means no token is stored yet.
                if("".equals(authorization_token)) {

                    // Requesting an authorization token.

                    output.writeInt(744);
                    output.flush();

                    output.writeUTF(GET_DEVICE_ID());
                    output.flush();


                    int resp2 = input.readInt();
                    if (resp2 == 752) {
                        authorization_token = input.readUTF();
                        FILE_MANAGEMENT.WRITE_TO_FILE(authorization_token, activity, "AUTHORIZATION.token");
                        FILE_MANAGEMENT.WRITE_TO_FILE("EXPLORE", activity, "ACTIVATE_OR_EXPLORE.opt");
                        // EXPLORE is already written at this point, so a validation reply outside
                        // the accepted codes still leaves explore mode.
                        IS_AUTHORIZATION_TOKEN_VALID();

                    }else if(resp2==6003){
                        // Reply 6003 to the token request records DELETED as the mode.
                        FILE_MANAGEMENT.WRITE_TO_FILE("DELETED", activity, "ACTIVATE_OR_EXPLORE.opt");
                    }

                }else if(authorization_token.length()==32){
                    IS_AUTHORIZATION_TOKEN_VALID();
                }

            }

            // Closing the connection.
            input.close();
            output.close();
            socket.close();
            return true;

        }catch (IOException e){
            // Only the socket is closed here, and the mode file keeps its last written value.
            socket.close();
            return false;
        }
    }
}
