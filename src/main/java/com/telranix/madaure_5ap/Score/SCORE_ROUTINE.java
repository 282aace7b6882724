/*
 * Sends a batch of scores to the score server from a Runnable. run() connects with a five-second
 * timeout, opens data streams and, for the REGISTER_SCORE routine, calls SEND_SCORE. SEND_SCORE
 * writes the request code, then the list serialized by Score_list.CONVERT_TO_STRING as one UTF
 * string, and reads back one int status. Every exception is printed and swallowed, and the socket
 * is closed in finally, so the caller of run() gets no signal of success or failure.
 */
package com.telranix.madaure_5ap.Score;

import android.app.Activity;
import android.app.Dialog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;

public class SCORE_ROUTINE implements Runnable{
    private final int port = 9020;
    private final String Address = "192.168.1.200";
    private int tentative;
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    private Activity activity;
    private Score_list message;
    private Dialog waiting;
    private int routine;
    public SCORE_ROUTINE(Activity activity, Score_list message, int routine){
        this.activity = activity;
        this.message = message;
        this.routine = routine;
        socket = new Socket();
    }
    public void run(){
        try{
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(Address), port), 5000);
            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            if(routine == REQUEST_RESPONSE.REGISTER_SCORE){
                SEND_SCORE();
            }
        }catch(Exception e){
            e.getMessage();
            e.printStackTrace();
        }finally {
            try { socket.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Returns true only when the server replies SCORE_REGISTERED; any other code gives false.
     * writeUTF allows at most 65535 encoded bytes, so a larger list makes it throw
     * UTFDataFormatException.
     */
    private boolean SEND_SCORE() throws IOException{
        String message = this.message.CONVERT_TO_STRING();
        int code;
        output.writeInt(REQUEST_RESPONSE.REGISTER_SCORE);
        output.flush();
        output.writeUTF(message);
        output.flush();
        code = input.readInt();
        if(code == REQUEST_RESPONSE.SCORE_REGISTERED){ //SCORE_RECEIVED_SUCCESSIFELY
            return true;
        }
        return false;
    }
}
