/*
 * Runs one exchange with the server over a TCP socket and sends the user to the next screen based
 * on the reply. The constructor reads cached state files and shows a progress dialog. run() then
 * opens the socket and dispatches on the routine code to the registration check, the
 * activation-code registration or the user-info upload. Each of these writes an int code plus a
 * UTF string through SEND_AND_RECEIVE_RESPOND, which caches the returned user record on some
 * replies. If the connection fails during routine 1500, the cached record and the last successful
 * connection time decide the screen instead of the server.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telranix.madaure_5ap.ACCOUNT_DELETED;
import com.telranix.madaure_5ap.No_Connection;
import com.telranix.madaure_5ap.R;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import io.github.muddz.styleabletoast.StyleableToast;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MAIN_ROUTINE implements Runnable {
    /**
     * Play Core session id returned by the success callback of the latest startInstall. Listeners
     * ignore updates whose session id differs from this value, so progress and completion are
     * handled only after the callback has stored the id. It starts at 0.
     */
    int mySessionId = 0;

    /**
     * Connection opened in run() and shared with IS_AUTHORIZATION_TOKEN_VALID, which uses these
     * fields rather than parameters. That method therefore works only after run() has assigned
     * them.
     */
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    /**
     * device_id comes from GET_DEVICE_ID. authorization_token is the contents of
     * AUTHORIZATION.token, reloaded from the file whenever a new token is stored.
     */
    String Address, device_id, authorization_token;
    /**
     * tentative counts rejected activation codes for this instance. user_type is the number at
     * index 8 of the '#'-separated user record, and -1 when that record cannot be read.
     */
    int port, tentative, user_type;
    Activity activity;
    Dialog dialog;
    /**
     * Request selector checked in run(): 1500, 1600, 1700 or 706. Any other value opens and closes
     * the socket without sending anything.
     */
    int routine;
    /**
     * Extra payload for the chosen routine: the activation code for 1600, or the user data
     * appended to the upload for 706.
     */
    String info;
    /**
     * True when the matching state file is non-empty. The INSTALLED handlers write "true" into
     * both files, so later instances skip the Play Core query whenever both flags are set.
     */
    boolean profile_installed, chart_installed;
    /**
     * Progress dialog shown from the constructor until the exchange finishes or fails. Several
     * paths dismiss it, including ones that have already dismissed it.
     */
    Dialog waiting;
    Date last_Time_connected;
    /**
     * Epoch milliseconds of the last exchange that returned a user record. On a failed connection,
     * run() compares this value with the current time to choose between offline access and the
     * free-access screen.
     */
    Long last_time_connected_value;

    /**
     * Reads all cached state and shows the waiting dialog. Because it creates and shows dialogs,
     * it must be constructed on the UI thread. run() performs blocking socket I/O, which Android
     * refuses on the main thread, so run() belongs on a worker thread.
     */
    public MAIN_ROUTINE (int PORT, String ADDRESS, Activity a, int r, String info) {
        try {
            // Any failure (missing file, fewer than nine '#' fields, non-numeric text) leaves
            // user_type at -1. That value later sends an offline user to the No_Connection screen.
            user_type = Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(a, "USER.info").split("#")[8]);
        } catch (Exception e){
            user_type = -1;
        }
        profile_installed = !FILE_MANAGEMENT.READ_FROM_FILE(a, "Profile.state").equals("");
        chart_installed = !FILE_MANAGEMENT.READ_FROM_FILE(a, "chart.state").equals("");
        port = PORT;
        Address = ADDRESS;
        activity = a;
        // This dialog is never filled in by the code shown here. It is only dismissed if showing,
        // just before the free-access module opens.
        dialog = new Dialog(a);
        device_id = GET_DEVICE_ID(a);
        // The token is read once here. It is refreshed in memory only by the two places that store
        // a new token.
        authorization_token = FILE_MANAGEMENT.READ_FROM_FILE(a, "AUTHORIZATION.token");
        tentative = 0;
        routine = r;
        this.info = info;
        // The waiting dialog uses the shared progress layout with a transparent window background.
        // Touches outside it cannot dismiss it.
        waiting = new Dialog(activity);
        waiting.setCanceledOnTouchOutside(false);
        waiting.setContentView(R.layout.progress_bar_layout);
        waiting.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        waiting.create();
        waiting.show();
        // A stored Long from a previous successful exchange takes priority. Without one, a fixed
        // timestamp far from the present is used, so the seven-day test in run() fails over to
        // free access.
        if (FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(activity, "LAST_TIME_CONNECTION.time") != null){
            last_time_connected_value = (Long) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(activity, "LAST_TIME_CONNECTION.time");
            last_Time_connected = new Date(last_time_connected_value);
        } else {
            last_time_connected_value = new Date(2018, 1, 1).getTime();
            last_Time_connected = new Date(last_time_connected_value);
        }
    }

    /**
     * Opens the socket, runs the selected routine, then closes it. Every exception from connect,
     * I/O or record parsing lands in the single catch, which decides the fallback screen from
     * cached data.
     */
    public void run() {
        try {
            socket = new Socket();
            // The connect timeout is 5000 ms. After that a SocketTimeoutException sends control to
            // the offline fallback below.
            socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(Address), port), 5000);
            output = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            // Only one routine runs per call. 1500 checks registration and the token, 1600
            // registers with an activation code, and 706 uploads user data.
            if (routine == 1500) {
                RESPONSE_HANDLER (output, input);
            } else if (routine == 1600) {
                REGISTER_NEW_USER(info, output, input);
            } else if (routine == 1700) {
                NEW_USER_INFORMATION(output, input);
            } else if (routine == 706) {
                SEND_USER_INFORMATION(info, output, input);
            }
            // Closing the output stream also closes the socket's streams. The explicit socket
            // close after it covers the case where the routine already closed nothing.
            output.close();
            socket.close();
            waiting.dismiss();
        } catch (Exception e) {
            waiting.dismiss();
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            // Only the startup routine falls back to cached data. Every other routine just shows a
            // styled toast on the UI thread.
            if (routine == 1500) {
                // Whole day numbers since the epoch are compared, not 24-hour spans. For example,
                // day 100 against day 108 gives 8 > 7 and triggers the free-access path, while
                // exactly 7 keeps offline access. Math.abs also catches a stored time lying in the
                // future.
                if (Math.abs(TimeUnit.MILLISECONDS.toDays(new Date().getTime()) - TimeUnit.MILLISECONDS.toDays(last_time_connected_value)) > 7) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Intent intent = new Intent();

                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // The nested runOnUiThread calls run inline because they are
                                    // already on the UI thread. Clearing USER.info therefore
                                    // happens before the free-access screen opens.
                                    FILE_MANAGEMENT.WRITE_TO_FILE("", activity, "USER.info");

                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The field dialog is created in the constructor but
                                            // may never be shown, so it is checked before
                                            // dismissing.
                                            if (dialog != null && dialog.isShowing())
                                                dialog.dismiss();

                                            // The free-access activity is opened through the
                                            // on-demand module helper, giving it the activity name
                                            // and the module name Free_Access.
                                            Open_From_On_Demand_Module.Open_Intent_From_On_Demand_Module(activity, "com.telranix.free_access.FREE_ACCESS_PROFILE", "Free_Access");
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    // Offline access relies on the user_type read in the constructor, or updated
                    // by a reply received before the failure. 2 leads to the student profile, 1 to
                    // the teacher profile, and anything else to No_Connection.
                    if (user_type == 2) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // && binds tighter than ||, so the profile opens directly when
                                    // both state files were set or when Play Core reports both
                                    // modules installed. Otherwise the modules are downloaded
                                    // first.
                                    if (profile_installed && chart_installed || SplitInstallManagerFactory.create(activity).getInstalledModules().containsAll(Arrays.asList("Student_Profile", "Chart_Ranking"))) {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                                        activity.startActivity(intent);
                                    } else {
                                        // Builds a request for both modules at once, so the
                                        // INSTALLED status fires only after both are available.
                                        SplitInstallManager manager = SplitInstallManagerFactory.create(activity);

                                        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("Student_Profile").addModule("Chart_Ranking").build();

                                        // A fresh dialog with an indeterminate bar plus a
                                        // percentage label. It is first shown when a PENDING
                                        // update arrives, not here.
                                        Dialog waiting_dialog = new Dialog(activity);
                                        waiting_dialog.setCanceledOnTouchOutside(false);
                                        waiting_dialog.setContentView(R.layout.progress_bar_layout);
                                        waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        ProgressBar progressBar = waiting_dialog.findViewById(R.id.progress_waiting);
                                        TextView percentage_text = waiting_dialog.findViewById(R.id.percentage_text);
                                        progressBar.setIndeterminate(true);
                                        waiting_dialog.create();

                                        // Handles install updates on the UI thread. A FAILED
                                        // update from any session tears the flow down. Other
                                        // updates are acted on only when they carry this request's
                                        // session id.
                                        SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                                            @Override
                                            public void onStateUpdate(SplitInstallSessionState state) {
                                                // This check runs before the session filter. It
                                                // therefore also reacts to failures of other
                                                // sessions and makes the FAILED case inside the
                                                // switch unreachable.
                                                if (state.status() == SplitInstallSessionStatus.FAILED) {
                                                    waiting_dialog.dismiss();
                                                    manager.unregisterListener(this);
                                                    Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                if (state.sessionId() == mySessionId) {
                                                    switch (state.status()) {
                                                        case SplitInstallSessionStatus.DOWNLOADING:
                                                            // Integer percentage by float division, then
                                                            // truncation. For example, 3,000,000 of 12,000,000
                                                            // bytes gives 25.0 and shows "25 % ", while
                                                            // 2,999,999 gives 24.99999 and shows "24 % ". A
                                                            // total of 0 yields NaN, which the long cast turns
                                                            // into 0.
                                                            float percentage = ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100;
                                                            long progressPercentLong = (long) percentage;
                                                            percentage_text.setText(String.valueOf(progressPercentLong) + " % ");
                                                            break;
                                                        case SplitInstallSessionStatus.INSTALLED:
                                                            // Persisting both flags lets the next constructor
                                                            // set profile_installed and chart_installed, so
                                                            // later launches skip the Play Core query.
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "Profile.state");
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "chart.state");
                                                            waiting_dialog.dismiss();
                                                            // The listener is unregistered before launching so
                                                            // later updates from this manager no longer touch
                                                            // the dismissed dialog.
                                                            manager.unregisterListener(this);

                                                            Intent intent = new Intent();
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                                                            activity.startActivity(intent);
                                                            break;
                                                        // No confirmation flow is started here, so a session
                                                        // that needs user confirmation stays waiting with no
                                                        // further action from this listener.
                                                        case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                                            break;
                                                        case SplitInstallSessionStatus.PENDING:
                                                            waiting_dialog.show();
                                                            break;
                                                        case SplitInstallSessionStatus.FAILED:
                                                            try {
                                                                // "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."
                                                                StyleableToast.makeText(activity, "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", R.style.mytoast).show();
                                                            } catch (Exception e) {
                                                                String m = e.getMessage();
                                                            }
                                                            break;
                                                        default:
                                                            // do nothing
                                                            break;
                                                    }
                                                }
                                            }
                                        };

                                        // The listener is registered before startInstall so that
                                        // no early state update is missed. Those early updates
                                        // still pass the session filter only after mySessionId is
                                        // set.
                                        manager.registerListener(listener);

                                        manager.startInstall(request)
                                                .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                                                .addOnFailureListener(exception -> {
                                                    // Only insufficient storage gets a message. Every
                                                    // other start failure leaves the user with no screen
                                                    // change and no dialog, because the dialog appears
                                                    // only on PENDING.
                                                    try {
                                                        if (exception instanceof SplitInstallException
                                                                && ((SplitInstallException) exception).getErrorCode() == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                                            StyleableToast.makeText(activity, "\u0645\u0633\u0627\u062d\u0629 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a\u0629.", R.style.mytoast).show();
                                                        }
                                                    } catch (Exception e) {
                                                        String m = e.getMessage();
                                                    }
                                                });
                                    }
                                }
                            });
                        } catch (Exception e2) {
                            // This catch sees only exceptions from posting the runnable.
                            // Exceptions inside the runnable are thrown later on the UI thread.
                            // The toast text is the message of the connection failure caught by
                            // the outer block.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    StyleableToast.makeText(activity, e.getMessage(), R.style.mytoast).show();
                                }
                            });
                        }
                        // Written on the worker thread, so this may run before the posted runnable
                        // above.
                        FILE_MANAGEMENT.WRITE_TO_FILE("false", activity, "FIRST_TIME_CONNECTION.con");

                    } else if (user_type == 1) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // Same flow as the student branch above, with the
                                    // Teacher_Profile module in place of Student_Profile.
                                    // Chart_Ranking is still requested, and it shares the same
                                    // state files.
                                    if (profile_installed && chart_installed || SplitInstallManagerFactory.create(activity).getInstalledModules().containsAll(Arrays.asList("Teacher_Profile", "Chart_Ranking"))) {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                        activity.startActivity(intent);
                                    } else {
                                        SplitInstallManager manager = SplitInstallManagerFactory.create(activity);

                                        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("Teacher_Profile").addModule("Chart_Ranking").build();

                                        Dialog waiting_dialog = new Dialog(activity);
                                        waiting_dialog.setCanceledOnTouchOutside(false);
                                        waiting_dialog.setContentView(R.layout.progress_bar_layout);
                                        waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        ProgressBar progressBar = waiting_dialog.findViewById(R.id.progress_waiting);
                                        progressBar.setIndeterminate(true);
                                        TextView percentage_text = waiting_dialog.findViewById(R.id.percentage_text);
                                        waiting_dialog.create();

                                        SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                                            @Override
                                            public void onStateUpdate(SplitInstallSessionState state) {
                                                // A failed session stops the teacher install flow
                                                // here. The dialog closes, the listener is removed
                                                // and the numeric error code is shown as a plain
                                                // toast.
                                                if (state.status() == SplitInstallSessionStatus.FAILED) {
                                                    waiting_dialog.dismiss();
                                                    manager.unregisterListener(this);
                                                    Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // mySessionId is the field shared by every install
                                                // flow in this instance. A later startInstall
                                                // replaces it, and earlier listeners then ignore
                                                // their own sessions.
                                                if (state.sessionId() == mySessionId) {
                                                    switch (state.status()) {
                                                        case SplitInstallSessionStatus.DOWNLOADING:
                                                            // Same truncating percentage as the student flow.
                                                            // 6,000,000 of 8,000,000 bytes shows "75 % ".
                                                            float percentage = ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100;
                                                            long progressPercentLong = (long) percentage;
                                                            percentage_text.setText(String.valueOf(progressPercentLong) + " % ");
                                                            break;
                                                        // After the first successful install, the state
                                                        // files make later offline launches open the teacher
                                                        // profile directly.
                                                        case SplitInstallSessionStatus.INSTALLED:
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "Profile.state");
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "chart.state");
                                                            waiting_dialog.dismiss();
                                                            manager.unregisterListener(this);
                                                            Intent intent = new Intent();
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                                            activity.startActivity(intent);
                                                            break;
                                                        case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                                            break;
                                                        // PENDING is the first point where the progress
                                                        // dialog becomes visible to the user.
                                                        case SplitInstallSessionStatus.PENDING:
                                                            waiting_dialog.show();
                                                            break;
                                                        case SplitInstallSessionStatus.FAILED:
                                                            try {
                                                                // "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."
                                                                StyleableToast.makeText(activity, "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", R.style.mytoast).show();
                                                            } catch (Exception e) {
                                                                String m = e.getMessage();
                                                            }
                                                            break;
                                                        default:
                                                            // do nothing
                                                            break;
                                                    }
                                                }
                                            }
                                        };

                                        // Registering before startInstall keeps the first status
                                        // updates from being lost.
                                        manager.registerListener(listener);

                                        // The session id is stored asynchronously. Updates
                                        // arriving before this callback are compared against the
                                        // previous mySessionId value.
                                        manager.startInstall(request)
                                                .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                                                .addOnFailureListener(exception -> {
                                                    try {
                                                        if (exception instanceof SplitInstallException
                                                                && ((SplitInstallException) exception).getErrorCode() == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                                            StyleableToast.makeText(activity, "\u0645\u0633\u0627\u062d\u0629 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a\u0629.", R.style.mytoast).show();
                                                        }
                                                    } catch (Exception e) {
                                                        String m = e.getMessage();
                                                    }
                                                });
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            // Runs if posting the teacher runnable fails. The message shown is
                            // taken from the outer exception.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    StyleableToast.makeText(activity, ex.getMessage(), R.style.mytoast).show();
                                }
                            });
                        }
                        // Written after the runnable is posted, with no ordering against it.
                        FILE_MANAGEMENT.WRITE_TO_FILE("false", activity, "FIRST_TIME_CONNECTION.con");

                    } else {
                        // Reached for user_type -1 or any value other than 1 and 2, including when
                        // no readable record was cached.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The intent carries no flags and is started from the current
                                // activity while on the UI thread.
                                Intent intent = new Intent(activity, No_Connection.class);
                                activity.startActivity(intent);
                                FILE_MANAGEMENT.WRITE_TO_FILE ("false", activity, "FIRST_TIME_CONNECTION.con");
                            }
                        });
                    }
                }
            }
            else {
                // Routines 1600, 1700 and 706 have no offline path. A failed connection only
                // produces this toast.
                try {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Only the act of posting the toast is guarded. A failure inside the
                            // toast itself is not caught by this block.
                            StyleableToast.makeText(activity, "\u0644\u0627\u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a! \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0648\u0627\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627!", R.style.mytoast).show();
                        }
                    });
                } catch (Exception ex) {
                    ;
                }
            }
        }
    }

    /**
     * Sends the activation code together with the device id under request 750. On reply 708, it
     * fetches a fresh authorization token over a second connection and then always opens the
     * profile editor. Any other reply counts as a rejected attempt.
     */
    private void REGISTER_NEW_USER (String sold_token, DataOutputStream output, DataInputStream input) throws IOException {
        // The payload is '#'-separated. With device id "abc" and code "X1", the payload is
        // "abc#X1".
        String camp = device_id + "#" + sold_token;
        // tentative values 0 through 5 let six codes be sent. On the seventh call of this method
        // on the same instance, the task is closed instead.
        if (tentative <= 5) {
            // On 708, SEND_AND_RECEIVE_RESPOND has already cached the returned user record,
            // user_type and the connection time before this method sees the code.
            int response_code = SEND_AND_RECEIVE_RESPOND(output, input, 750, camp);
            if (response_code==708) {
                try {
                    // A separate socket is used for the token request. The connection from run()
                    // stays open and is closed by run() afterwards.
                    Socket socket1 = new Socket();
                    // Same server, port and 5000 ms timeout as the main connection.
                    socket1.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(Address), port), 5000);
                    DataOutputStream output1 = new DataOutputStream(socket1.getOutputStream());
                    DataInputStream input1 = new DataInputStream(new BufferedInputStream(socket1.getInputStream()));
                    // Request 744 with the device id mirrors SEND_NEW_AUTHORIZATION_TOKEN, except
                    // that reply 6003 is not treated specially here.
                    output1.writeInt(744);
                    output1.flush();
                    output1.writeUTF(device_id);
                    output1.flush();
                    // Only 752 is followed by a token string. Any other reply leaves the token
                    // untouched and skips closing these streams.
                    int response1 = input1.readInt();
                    if (response1 == 752){
                        // The token is written to the file and then read back, so the field always
                        // holds exactly what is stored on disk.
                        FILE_MANAGEMENT.WRITE_TO_FILE(input1.readUTF(), activity, "AUTHORIZATION.token");
                        authorization_token = FILE_MANAGEMENT.READ_FROM_FILE(activity, "AUTHORIZATION.token");
                        try {
                            // Refreshes the last-connection time used by the seven-day check in
                            // run(). It was also written by SEND_AND_RECEIVE_RESPOND on the 708
                            // reply.
                            FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(new Date().getTime(), activity, "LAST_TIME_CONNECTION.time");
                        } catch (Exception e) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // "لايوجد اتصال بالانترنت! تحقق من الاتصال واعد المحاولة لاحقا!"
                                    StyleableToast.makeText(activity, "\u0644\u0627\u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a! \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0648\u0627\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627!", R.style.mytoast).show();
                                }
                            });
                        }
                        // Closing the output stream closes the socket's streams. The socket is
                        // then closed explicitly.
                        output1.close();
                        input1.close();
                        socket1.close();
                    }
                } catch (Exception e) {
                    // Any failure of the second connection dismisses the waiting dialog and shows
                    // a toast. Execution still continues to open the profile editor below.
                    waiting.dismiss();
                    // "لايوجد اتصال بالانترنت! تحقق من الاتصال واعد المحاولة لاحقا!"
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            StyleableToast.makeText(activity, "\u0644\u0627\u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a! \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0648\u0627\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627!", R.style.mytoast).show();
                        }
                    });
                }
                // Reached after every 708 reply, whether or not a new token was obtained.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent ();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.profile_management.Edit_Profile_Information");
                        // The boolean extra new_user=true is passed to the editor activity.
                        intent.putExtra("new_user", true);
                        activity.startActivity(intent);
                    }
                });
            } else {
                // Counts the rejected code before the toast. The next call of this method sees the
                // higher count.
                tentative++;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        //"كـــود التفــعـيل خاطئ."
                        StyleableToast.makeText(activity, "\u0643\u0640\u0640\u0640\u0648\u062f \u0627\u0644\u062a\u0641\u0640\u0640\u0639" +
                                "\u0640\u064a\u0644 \u062e\u0627\u0637\u0626.", R.style.mytoast).show();
                    }
                });
            }
        } else {
            // After too many rejected codes, the activity and its task are closed.
            activity.finishAndRemoveTask();
        }
    }

    private void NEW_USER_INFORMATION (DataOutputStream output, DataInputStream input) {

    }

    /**
     * Startup routine. It checks registration with request 700, then the token with 740, and
     * reacts to each reply. Token replies 743, 854 and 855 store a new token and restart the whole
     * sequence on the same connection. Replies with no matching branch do nothing, and run() then
     * closes the socket.
     */
    private void RESPONSE_HANDLER (DataOutputStream output, DataInputStream input) throws IOException {
        // Only 702 continues to the token check. 701 and 780 clear the cached record and open free
        // access.
        int responseCode_is_registed_BEFORE = IS_REGISTERED_BEFORE(output, input, device_id);

        if (responseCode_is_registed_BEFORE == 702) {
            try {
                // Sends the device id and the current token field. A 742 reply also refreshes
                // USER.info, user_type and the connection time before it is returned.
                int response_authorization = IS_AUTHORIZATION_TOKEN_VALID();
                // With a valid token, routing follows the user record the server just returned.
                if (response_authorization == 742) {
                    waiting.dismiss();
                    // The record is checked on disk rather than through the field.
                    if (FILE_MANAGEMENT.READ_FROM_FILE(activity, "USER.info").equals("")) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    //"الرجاء ملىء معلومات المستخدم"
                                    StyleableToast.makeText(activity, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0645\u0644\u0649\u0621 " +
                                            "\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645", R.style.mytoast).show();
                                } catch (Exception e) {
                                    String m = e.getMessage();
                                }
                            }
                        });
                    }
                    else {
                        waiting.dismiss();
                        // user_type is parsed again from the freshly written record. A record with
                        // fewer than nine fields throws here and ends up in run()'s offline
                        // fallback.
                        user_type = Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(activity, "USER.info").split("#")[8]);
                        // Same routing as the offline fallback in run(). 2 leads to the student
                        // profile, 1 to the teacher profile, and other values to no screen change.
                        if (user_type == 2) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // Opens the student profile when both state flags are set or
                                    // Play Core reports both modules. Otherwise it installs them
                                    // first.
                                    if (profile_installed && chart_installed || SplitInstallManagerFactory.create(activity).getInstalledModules().containsAll(Arrays.asList("Student_Profile", "Chart_Ranking"))) {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                                        activity.startActivity(intent);
                                    } else {
                                        // Start of the same two-module student install flow used
                                        // in run(). A manager and a request are created fresh on
                                        // each call.
                                        SplitInstallManager manager = SplitInstallManagerFactory.create(activity);

                                        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("Student_Profile").addModule("Chart_Ranking").build();

                                        Dialog waiting_dialog = new Dialog(activity);
                                        waiting_dialog.setCanceledOnTouchOutside(false);
                                        waiting_dialog.setContentView(R.layout.progress_bar_layout);
                                        waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        ProgressBar progressBar = waiting_dialog.findViewById(R.id.progress_waiting);
                                        progressBar.setIndeterminate(true);
                                        TextView percentage_text = waiting_dialog.findViewById(R.id.percentage_text);
                                        waiting_dialog.create();

                                        // Same listener logic as in run(). A FAILED update from
                                        // any session ends the flow, and other updates count only
                                        // when they carry the stored session id.
                                        SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                                            @Override
                                            public void onStateUpdate(SplitInstallSessionState state) {
                                                // The FAILED test comes before the session filter,
                                                // so the later FAILED case in this switch never
                                                // runs.
                                                if (state.status() == SplitInstallSessionStatus.FAILED) {
                                                    waiting_dialog.dismiss();
                                                    manager.unregisterListener(this);
                                                    Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // Updates from other sessions, or ones arriving
                                                // before the success callback stores the id, are
                                                // ignored apart from failures.
                                                if (state.sessionId() == mySessionId) {
                                                    switch (state.status()) {
                                                        case SplitInstallSessionStatus.DOWNLOADING:
                                                            // Truncated percentage. 1,500,000 of 2,000,000 bytes
                                                            // gives 75.0 and "75 % ". A total of 0 yields NaN,
                                                            // which the long cast turns into 0.
                                                            float percentage = ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100;
                                                            long progressPercentLong = (long) percentage;
                                                            percentage_text.setText(String.valueOf(progressPercentLong) + " % ");
                                                            break;
                                                        // Stores both flags before launching, so the next
                                                        // startup skips the module query.
                                                        case SplitInstallSessionStatus.INSTALLED:
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "Profile.state");
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "chart.state");
                                                            waiting_dialog.dismiss();
                                                            manager.unregisterListener(this);
                                                            Intent intent = new Intent();
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                                                            activity.startActivity(intent);
                                                            break;
                                                        case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                                            break;
                                                        // The progress dialog first appears when the session
                                                        // becomes PENDING.
                                                        case SplitInstallSessionStatus.PENDING:
                                                            waiting_dialog.show();
                                                            break;
                                                        case SplitInstallSessionStatus.FAILED:
                                                            try {
                                                                // "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."
                                                                StyleableToast.makeText(activity, "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 " +
                                                                        "\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a " +
                                                                        "\u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640" +
                                                                        "\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", R.style.mytoast).show();
                                                            } catch (Exception e) {
                                                                String m = e.getMessage();
                                                            }
                                                            break;
                                                        default:
                                                            // do nothing
                                                            break;
                                                    }
                                                }
                                            }
                                        };

                                        // The listener must be registered before startInstall, or
                                        // the first updates could be missed.
                                        manager.registerListener(listener);

                                        // Only insufficient storage produces a toast. Other start
                                        // failures leave no visible change.
                                        manager.startInstall(request)
                                                .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                                                .addOnFailureListener(e -> {
                                                    try {
                                                        if (e instanceof SplitInstallException
                                                                && ((SplitInstallException) e).getErrorCode()
                                                                == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                                            // "مساحة غير كافية."
                                                            StyleableToast.makeText(activity, "\u0645\u0633\u0627\u062d\u0629 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a\u0629.", R.style.mytoast).show();
                                                        }
                                                    } catch (Exception e1) {
                                                        String m = e1.getMessage();
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                        else if (user_type == 1) {

                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // Teacher variant of the same check. It looks for
                                    // Teacher_Profile and Chart_Ranking.
                                    if (profile_installed && chart_installed || SplitInstallManagerFactory.create(activity).getInstalledModules().containsAll(Arrays.asList("Teacher_Profile", "Chart_Ranking"))) {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                        activity.startActivity(intent);
                                    } else {
                                        // The teacher install flow mirrors the student one,
                                        // differing only in the module and the activity launched
                                        // on INSTALLED.
                                        SplitInstallManager manager = SplitInstallManagerFactory.create(activity);

                                        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("Teacher_Profile").addModule("Chart_Ranking").build();

                                        Dialog waiting_dialog = new Dialog(activity);
                                        waiting_dialog.setCanceledOnTouchOutside(false);
                                        waiting_dialog.setContentView(R.layout.progress_bar_layout);
                                        waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        ProgressBar progressBar = waiting_dialog.findViewById(R.id.progress_waiting);
                                        progressBar.setIndeterminate(true);
                                        TextView percentage_text = waiting_dialog.findViewById(R.id.percentage_text);
                                        waiting_dialog.create();

                                        // The listener closes over manager and waiting_dialog so
                                        // that it can unregister itself and hide the dialog.
                                        SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                                            @Override
                                            public void onStateUpdate(SplitInstallSessionState state) {
                                                if (state.status() == SplitInstallSessionStatus.FAILED) {
                                                    waiting_dialog.dismiss();
                                                    manager.unregisterListener(this);
                                                    Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // Session filter on the shared mySessionId field.
                                                if (state.sessionId() == mySessionId) {
                                                    switch (state.status()) {
                                                        case SplitInstallSessionStatus.DOWNLOADING:
                                                            // Same truncating percentage calculation as the
                                                            // other install flows.
                                                            float percentage = ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100;
                                                            long progressPercentLong = (long) percentage;
                                                            percentage_text.setText(String.valueOf(progressPercentLong) + " % ");
                                                            break;
                                                        // Persisting both state flags lets later launches
                                                        // open the teacher profile without querying Play
                                                        // Core.
                                                        case SplitInstallSessionStatus.INSTALLED:
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "Profile.state");
                                                            FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "chart.state");
                                                            waiting_dialog.dismiss();
                                                            manager.unregisterListener(this);
                                                            Intent intent = new Intent();
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                                            activity.startActivity(intent);
                                                            break;
                                                        case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                                            break;
                                                        case SplitInstallSessionStatus.PENDING:
                                                            waiting_dialog.show();
                                                            break;
                                                        case SplitInstallSessionStatus.FAILED:
                                                            try {
                                                                // "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."
                                                                StyleableToast.makeText(activity, "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", R.style.mytoast).show();
                                                            } catch (Exception e) {
                                                                String m = e.getMessage();
                                                            }
                                                            break;
                                                        default:
                                                            // do nothing
                                                            break;
                                                    }
                                                }
                                            }
                                        };

                                        manager.registerListener(listener);

                                        // In this flow alone, the failure toast is posted to the
                                        // UI thread explicitly.
                                        manager.startInstall(request)
                                                .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                                                .addOnFailureListener(exception -> {
                                                    // The insufficient-storage check runs inside the
                                                    // posted runnable. Any exception raised while
                                                    // showing the toast is caught there.
                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                if (exception instanceof SplitInstallException
                                                                        && ((SplitInstallException) exception).getErrorCode()
                                                                        == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                                                    // "مساحة غير كافية."
                                                                    StyleableToast.makeText(activity, "\u0645\u0633\u0627\u062d\u0629 " +
                                                                            "\u063a\u064a\u0631 \u0643\u0627\u0641\u064a\u0629.", R.style.mytoast).show();
                                                                }
                                                            } catch (Exception e) {
                                                                String m = e.getMessage();
                                                            }
                                                        }
                                                    });
                                                });
                                    }
                                }
                            });
                        }
                    }
                }

                else if (response_authorization == 743 || response_authorization == 854 || response_authorization == 855) {
                    // Asks for a new token on the same streams. Reply 6003 throws and is caught
                    // below. Any other non-752 reply keeps the old token.
                    SEND_NEW_AUTHORIZATION_TOKEN(output, input);
                    // Restarts from request 700 with the token now held in the field. The
                    // recursion continues for as long as the server keeps answering 743, 854 or
                    // 855.
                    RESPONSE_HANDLER(output, input);
                }

                else if (response_authorization == 890) {

                }

                else if (response_authorization == 6003) {
                    // Started directly from the worker thread, without posting to the UI thread.
                    Intent intent = new Intent (activity, ACCOUNT_DELETED.class);
                    activity.startActivity(intent);
                }
            } catch (USER_ACCOUNT_DELETED_EXCEPTION ex) {
                // Reached when SEND_NEW_AUTHORIZATION_TOKEN receives 6003, so either path to 6003
                // ends on the same screen.
                Intent intent = new Intent (activity, ACCOUNT_DELETED.class);
                activity.startActivity(intent);
            }
        }
        else if (responseCode_is_registed_BEFORE == 701 || responseCode_is_registed_BEFORE == 780) {
            // An unregistered device loses its cached record and is sent to the free-access
            // module.
            waiting.dismiss();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // The inner runOnUiThread calls execute inline on the UI thread. The
                            // record is therefore cleared before the free-access activity starts.
                            FILE_MANAGEMENT.WRITE_TO_FILE("", activity, "USER.info");

                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    // Opens the free-access activity by name through the on-demand
                                    // module helper, as the offline fallback does.
                                    Open_From_On_Demand_Module.Open_Intent_From_On_Demand_Module(activity, "com.telranix.free_access.FREE_ACCESS_PROFILE", "Free_Access");
                                }
                            });
                        }
                    });
                }
            });
        }
        else if (responseCode_is_registed_BEFORE == 780) {
            waiting.dismiss();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            FILE_MANAGEMENT.WRITE_TO_FILE("", activity, "USER.info");

                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    Open_From_On_Demand_Module.Open_Intent_From_On_Demand_Module(activity, "com.telranix.free_access.FREE_ACCESS_PROFILE", "Free_Access");
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Request 700 carrying the device id. Because it goes through SEND_AND_RECEIVE_RESPOND, a 742
     * or 708 reply here would also cache the user record.
     */
    private int IS_REGISTERED_BEFORE (DataOutputStream output, DataInputStream input, String device_id) throws IOException {
        return SEND_AND_RECEIVE_RESPOND(output, input, 700, device_id);
    }

    /**
     * Request 740 with "deviceId#token". It uses the socket stream fields set by run() rather than
     * parameters.
     */
    private int IS_AUTHORIZATION_TOKEN_VALID () throws IOException {
        // The token is the value currently in the field, which SEND_NEW_AUTHORIZATION_TOKEN
        // replaces before a retry.
        String camp = device_id + "#" + authorization_token;
        return SEND_AND_RECEIVE_RESPOND(output, input, 740, camp);
    }

    /**
     * Wire format for every request is a 4-byte int code and a modified-UTF-8 string, each
     * flushed, followed by a blocking 4-byte int reply. Replies 742 and 708 are followed by a UTF
     * user record, which this method consumes and caches before returning the code.
     */
    private int SEND_AND_RECEIVE_RESPOND (DataOutputStream output, DataInputStream input, int request_code, String data) throws IOException {
        // Each value is flushed on its own, so the code and the data may reach the server as
        // separate writes.
        output.writeInt(request_code);
        output.flush();
        output.writeUTF(data);
        output.flush();
        // Blocks until the server answers. There is no read timeout, because only the connect call
        // sets one.
        int response = input.readInt();
        // Only these two codes carry a record. Reading it for any other code would desynchronise
        // the stream.
        if (response == 742 || response == 708){
            String info = input.readUTF();
            // Index 8 of the '#'-split record is the user type. For example, "a#b#c#d#e#f#g#h#2"
            // yields 2. Parsing happens before any file write, so a malformed record throws and
            // leaves every cached file unchanged.
            user_type = Integer.valueOf(info.split("#")[8]);
            // This timestamp drives the seven-day offline window checked in run().
            FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(new Date().getTime(), activity, "LAST_TIME_CONNECTION.time");
            // Stores the full record, so offline routing and later reads of index 8 use exactly
            // what the server sent.
            FILE_MANAGEMENT.WRITE_TO_FILE(info, activity, "USER.info");
            // Clears the first-connection flag on every successful record exchange.
            FILE_MANAGEMENT.WRITE_TO_FILE("false", activity, "FIRST_TIME_CONNECTION.con");
        }
        // The caller receives the raw code. Any record that came with it has already been consumed
        // from the stream.
        return response;
    }

    /**
     * Requests a new token with code 744 and the device id. Reply 752 is followed by the token,
     * and 6003 throws. Other replies return quietly with the token unchanged.
     */
    private void SEND_NEW_AUTHORIZATION_TOKEN (DataOutputStream output, DataInputStream input) throws IOException, USER_ACCOUNT_DELETED_EXCEPTION {
        output.writeInt(744);
        output.flush();
        output.writeUTF(device_id);
        output.flush();
        // Only 752 has a payload, so the UTF string is read only in that branch.
        int response = input.readInt();
        if (response == 752) {
            // Writes the new token and reads it back into the field. The next
            // IS_AUTHORIZATION_TOKEN_VALID call sends it.
            FILE_MANAGEMENT.WRITE_TO_FILE(input.readUTF(), activity, "AUTHORIZATION.token");
            authorization_token = FILE_MANAGEMENT.READ_FROM_FILE(activity, "AUTHORIZATION.token");
        } else if (response == 6003) {
            // Lets RESPONSE_HANDLER route deleted accounts through its catch block.
            throw new USER_ACCOUNT_DELETED_EXCEPTION();
        }
    }

    /**
     * Uploads user data with request 706 as "deviceId#token#info". On 708, it routes to the
     * profile for the returned user type, installing modules if needed. Any other reply shows an
     * error toast. It returns true in every case that finishes without an exception.
     */
    private boolean SEND_USER_INFORMATION (String info, DataOutputStream output, DataInputStream input) throws IOException {
        // A 708 reply has already rewritten USER.info with the server's record when this returns.
        int resp = SEND_AND_RECEIVE_RESPOND (output, input, 706, device_id + "#" + authorization_token + "#" + info);
        // The dialog is dismissed on the worker thread before any result handling.
        waiting.dismiss();
        // Only 708 counts as success. Every other code takes the error toast branch.
        if (resp == 708) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        //"تم حفظ البيانات"
                        StyleableToast.makeText(activity, "\u062a\u0645 \u062d\u0641\u0638 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", R.style.mytoast).show();
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
            });
            // Read back from the file that SEND_AND_RECEIVE_RESPOND just wrote, so it matches the
            // record in the reply.
            user_type = Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(activity, "USER.info").split("#")[8]);

            // Same routing rule as elsewhere. 2 leads to the student profile, 1 to the teacher
            // profile, and other values only get the success toast.
            if (user_type == 2) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Skips installation when both state flags are set or both student modules
                        // are already installed.
                        if (profile_installed && chart_installed || SplitInstallManagerFactory.create(activity).getInstalledModules().containsAll(Arrays.asList("Student_Profile", "Chart_Ranking"))) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                            activity.startActivity(intent);
                        } else {
                            // Student install flow, identical to the one in RESPONSE_HANDLER.
                            SplitInstallManager manager = SplitInstallManagerFactory.create(activity);

                            SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("Student_Profile").addModule("Chart_Ranking").build();

                            Dialog waiting_dialog = new Dialog(activity);
                            waiting_dialog.setCanceledOnTouchOutside(false);
                            waiting_dialog.setContentView(R.layout.progress_bar_layout);
                            waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            ProgressBar progressBar = waiting_dialog.findViewById(R.id.progress_waiting);
                            progressBar.setIndeterminate(true);
                            TextView percentage_text = waiting_dialog.findViewById(R.id.percentage_text);
                            waiting_dialog.create();

                            SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                                @Override
                                public void onStateUpdate(SplitInstallSessionState state) {
                                    if (state.status() == SplitInstallSessionStatus.FAILED) {
                                        waiting_dialog.dismiss();
                                        manager.unregisterListener(this);
                                        Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Acts only on updates for the session id stored by the
                                    // success callback below.
                                    if (state.sessionId() == mySessionId) {
                                        switch (state.status()) {
                                            case SplitInstallSessionStatus.DOWNLOADING:
                                                // Truncating percentage. 500 of 2,000 bytes shows
                                                // "25 % ", while a zero total shows "0 % ".
                                                float percentage = ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100;
                                                long progressPercentLong = (long) percentage;
                                                percentage_text.setText(String.valueOf(progressPercentLong) + " % ");
                                                break;
                                            // Marks both modules installed, closes the progress
                                            // dialog, stops listening and opens the student
                                            // profile.
                                            case SplitInstallSessionStatus.INSTALLED:
                                                FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "Profile.state");
                                                FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "chart.state");
                                                waiting_dialog.dismiss();
                                                manager.unregisterListener(this);
                                                Intent intent = new Intent();
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                                                activity.startActivity(intent);
                                                break;
                                            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                                break;
                                            case SplitInstallSessionStatus.PENDING:
                                                waiting_dialog.show();
                                                break;
                                            case SplitInstallSessionStatus.FAILED:
                                                try {
                                                    // "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."
                                                    StyleableToast.makeText(activity, "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", R.style.mytoast).show();
                                                } catch (Exception e) {
                                                    String m = e.getMessage();
                                                }
                                                break;
                                            default:
                                                // do nothing
                                                break;
                                        }
                                    }
                                }
                            };

                            manager.registerListener(listener);

                            // Stores the session id once the request is accepted. Only
                            // insufficient storage is reported on failure.
                            manager.startInstall(request)
                                    .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                                    .addOnFailureListener(e -> {
                                        try {
                                            if (e instanceof SplitInstallException
                                                    && ((SplitInstallException) e).getErrorCode()
                                                    == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                                // "مساحة غير كافية."
                                                StyleableToast.makeText(activity, "\u0645\u0633\u0627\u062d\u0629 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a\u0629.", R.style.mytoast).show();
                                            }
                                        } catch (Exception e1) {
                                            String m = e1.getMessage();
                                        }
                                    });
                        }
                    }
                });
            }
            else if (user_type == 1) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Teacher counterpart of the installed-module check.
                        if (profile_installed && chart_installed || SplitInstallManagerFactory.create(activity).getInstalledModules().containsAll(Arrays.asList("Teacher_Profile", "Chart_Ranking"))) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                            activity.startActivity(intent);
                        } else {
                            // Teacher install flow, identical to the one in RESPONSE_HANDLER.
                            SplitInstallManager manager = SplitInstallManagerFactory.create(activity);

                            SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("Teacher_Profile").addModule("Chart_Ranking").build();

                            Dialog waiting_dialog = new Dialog(activity);
                            waiting_dialog.setCanceledOnTouchOutside(false);
                            waiting_dialog.setContentView(R.layout.progress_bar_layout);
                            waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            ProgressBar progressBar = waiting_dialog.findViewById(R.id.progress_waiting);
                            progressBar.setIndeterminate(true);
                            TextView percentage_text = waiting_dialog.findViewById(R.id.percentage_text);
                            waiting_dialog.create();

                            SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                                @Override
                                public void onStateUpdate(SplitInstallSessionState state) {
                                    if (state.status() == SplitInstallSessionStatus.FAILED) {
                                        waiting_dialog.dismiss();
                                        manager.unregisterListener(this);
                                        Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Filter on the shared session id. A FAILED update is handled
                                    // before this point for any session.
                                    if (state.sessionId() == mySessionId) {
                                        switch (state.status()) {
                                            case SplitInstallSessionStatus.DOWNLOADING:
                                                // Same truncated percentage. 9,990 of 10,000 bytes
                                                // shows "99 % " rather than rounding up to 100.
                                                float percentage = ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100;
                                                long progressPercentLong = (long) percentage;
                                                percentage_text.setText(String.valueOf(progressPercentLong) + " % ");
                                                break;
                                            case SplitInstallSessionStatus.INSTALLED:
                                                FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "Profile.state");
                                                FILE_MANAGEMENT.WRITE_TO_FILE("true", activity, "chart.state");
                                                waiting_dialog.dismiss();
                                                manager.unregisterListener(this);
                                                Intent intent = new Intent();
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                                activity.startActivity(intent);
                                                break;
                                            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                                break;
                                            case SplitInstallSessionStatus.PENDING:
                                                waiting_dialog.show();
                                                break;
                                            case SplitInstallSessionStatus.FAILED:
                                                try {
                                                    // "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."
                                                    StyleableToast.makeText(activity, "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", R.style.mytoast).show();
                                                } catch (Exception e) {
                                                    String m = e.getMessage();
                                                }
                                                break;
                                            default:
                                                // do nothing
                                                break;
                                        }
                                    }
                                }
                            };

                            manager.registerListener(listener);

                            // Session id capture and the insufficient-storage toast, as in the
                            // student flow.
                            manager.startInstall(request)
                                    .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                                    .addOnFailureListener(e -> {
                                        try {
                                            if (e instanceof SplitInstallException
                                                    && ((SplitInstallException) e).getErrorCode()
                                                    == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                                // "مساحة غير كافية."
                                                StyleableToast.makeText(activity, "\u0645\u0633\u0627\u062d\u0629 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a\u0629.", R.style.mytoast).show();
                                            }
                                        } catch (Exception e1) {
                                            String m = e1.getMessage();
                                        }
                                    });
                        }
                    }
                });
            }
        } else {
            // Any code other than 708 shows a generic styled toast. The cached record is left as
            // it was unless the reply was 742.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        StyleableToast.makeText(activity, "\u062d\u0640\u0640\u062f\u062b \u062e\u0640\u0640\u0637\u0623 \u0645\u0627. " +
                                "\u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627", R.style.mytoast).show();
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
            });
        }

        // run() ignores this value, and failures surface as exceptions rather than false.
        return true;
    }

    /**
     * Returns the platform ANDROID_ID setting. Below API 23 a "5" is appended, so the same id
     * "abc" is sent as "abc5" on older systems.
     */
    public static String GET_DEVICE_ID (Activity a) {
        // The version check is made at run time, so the same installed app sends different id
        // strings depending on the system version.
        if (Build.VERSION.SDK_INT < 23) {
            return Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID) + "5";
        } else {
            return Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
