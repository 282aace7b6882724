/*
 * A static helper that opens an activity from an on-demand module and installs the module first
 * when needed. A per-class marker file remembers a successful install. The module counts as
 * present when that marker holds any text or the split-install manager lists it, and then the
 * activity starts at once. Otherwise, on the UI thread, it builds a dialog with a percentage label
 * and registers a listener tied to the session id from startInstall. That listener shows the
 * dialog when pending, updates the percentage while downloading, and on install writes the marker,
 * unregisters and launches. Exceptions thrown before the UI work is posted are swallowed.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.util.concurrent.atomic.AtomicInteger;

public class Open_From_On_Demand_Module {

    public static void Open_Intent_From_On_Demand_Module(Activity activity, String class_name, String module_name){

        try{

            // This is an AtomicInteger because the lambdas below need a final holder. The success
            // callback sets it and the listener reads it, and it starts at 0.
            AtomicInteger mySessionId = new AtomicInteger();
            // The marker name is the class name from its last '.', dot included, so
            // "a.b.MyActivity" gives ".MyActivity". A name with no dot makes substring(-1) throw,
            // and the outer catch then drops the request.
            String class_state_file_name=class_name.substring(class_name.lastIndexOf('.'));

            String class_state=FILE_MANAGEMENT.READ_FROM_FILE(activity,class_state_file_name);
            // A non-empty marker alone is enough, and the install manager is queried only when the
            // marker is empty.
            boolean Module_installed= !class_state.equals("") || SplitInstallManagerFactory.create(activity).getInstalledModules().contains(module_name);

            // Everything inside runs on the UI thread, so the dialog, toasts and launch can be
            // driven from any calling thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(Module_installed){
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClassName("com.telranix.madaure_5ap",class_name);
                        activity.startActivity(intent);

                    }else {

                        SplitInstallManager splitInstallManager= SplitInstallManagerFactory.create(activity);

                        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule(module_name).build();

                        Dialog waiting_dialog = new Dialog(activity);
                        waiting_dialog.setCanceledOnTouchOutside(false);
                        waiting_dialog.setContentView(R.layout.progress_bar_layout);
                        waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ProgressBar bar = waiting_dialog.findViewById(R.id.progress_waiting);
                        TextView percentage_text=waiting_dialog.findViewById(R.id.percentage_text);
                        bar.setIndeterminate(true);
                        waiting_dialog.create();


                        // An anonymous class is used instead of a lambda so that
                        // unregisterListener(this) refers to the listener itself.
                        splitInstallManager.registerListener(new SplitInstallStateUpdatedListener() {
                            @Override
                            public void onStateUpdate(SplitInstallSessionState state) {

                                // FAILED is checked before the session filter, so a failure from
                                // any session dismisses this dialog and removes this listener.
                                if (state.status() == SplitInstallSessionStatus.FAILED) {
                                    waiting_dialog.dismiss();
                                    splitInstallManager.unregisterListener(this);

                                    try{
                                        StyleableToast.makeText(activity,"يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",R.style.mytoast).show();
                                    }catch (Exception e){
                                        e.getMessage();
                                    }

                                    return;
                                }

                                if (state.sessionId() == mySessionId.get()) {
                                    switch (state.status()) {
                                        case SplitInstallSessionStatus.PENDING:

                                            // The dialog first appears on PENDING, before any
                                            // bytes arrive.
                                            waiting_dialog.show();
                                            break;

                                        case SplitInstallSessionStatus.DOWNLOADING:

                                            // The share is computed in float and then truncated,
                                            // so 3,500,000 of 10,000,000 bytes shows "35 % ".
                                            long downloaded_percentage=  (long) ((float) state.bytesDownloaded() / (float) state.totalBytesToDownload() * 100);
                                            percentage_text.setText(String.valueOf(downloaded_percentage)+" % ");
                                            break;

                                        case SplitInstallSessionStatus.INSTALLED:
                                            // The marker is written before launching, so the next
                                            // call starts the activity without asking the install
                                            // manager.
                                            FILE_MANAGEMENT.WRITE_TO_FILE("true",activity,class_state_file_name);
                                            waiting_dialog.dismiss();
                                            splitInstallManager.unregisterListener(this);

                                            Intent intent;
                                            intent = new Intent();
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setClassName("com.telranix.madaure_5ap",class_name);
                                            activity.startActivity(intent);

                                            break;

                                        case SplitInstallSessionStatus.FAILED:
                                                try{
                                                    StyleableToast.makeText(activity,"يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",R.style.mytoast).show();
                                                }catch (Exception e){
                                                    e.getMessage();
                                                }

                                            break;
                                    }
                                }
                            }
                        });

                        splitInstallManager.startInstall(request)

                                .addOnSuccessListener(sessionId -> mySessionId.set(sessionId))

                                .addOnFailureListener(exception -> {

                                    try{
                                        // Only an insufficient-storage failure shows a toast here;
                                        // other start failures show nothing.
                                        if (exception instanceof SplitInstallException
                                                && ((SplitInstallException) exception).getErrorCode() == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                            StyleableToast.makeText(activity, "مساحة غير كافية.", R.style.mytoast).show();
                                        }
                                    }catch (Exception e){
                                        e.getMessage();
                                    }


                                });
                    }
                    }
            });
        }catch (Exception e){
        }
        }
    }
