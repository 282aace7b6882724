/*
 * Opens an activity that lives in a dynamic feature module, first installing the module through
 * the Play Core split-install API when it is missing. START_INTENT launches at once if the module
 * is installed. Otherwise it registers a state listener and starts the install. The listener
 * reacts only to updates for the session id that startInstall returns. It shows a progress dialog
 * while downloading, launches the activity once installed, and unregisters itself on installed,
 * failed or canceled. If startInstall fails, the listener is removed and a storage or connectivity
 * toast is shown.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.app.Dialog;
import android.content.Context;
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
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import io.github.muddz.styleabletoast.StyleableToast;

public class INTER_MODULE_INTENT {

    /**
     * The context serves the install manager, the dialog and the launch. FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start the activity.
     */
    public INTER_MODULE_INTENT(Context context) {
        this.context = context;
    }

    Context context;
    /**
     * The manager, session id and listener are fields so the lambda can unregister itself by
     * reference. Each START_INTENT call replaces them, so overlapping calls on one instance share
     * them.
     */
    SplitInstallManager splitInstallManager;
    /**
     * Holds 0 until startInstall succeeds, so earlier updates pass the session check only if their
     * id is also 0.
     */
    int mySessionId;
    Dialog dialog_cours;
    TextView downloading_text;
    SplitInstallStateUpdatedListener listener;

    public void START_INTENT(String module_name, String intent_class_name) {

        splitInstallManager = SplitInstallManagerFactory.create(context);
        if (splitInstallManager.getInstalledModules().contains(module_name)) {
            // The activity is named by a string within the app package, so the base module needs
            // no compile-time reference to the module's class.
            context.startActivity(new Intent().setClassName("com.telranix.madaure_5ap", intent_class_name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }

        dialog_cours = new Dialog(context);
        dialog_cours.setCanceledOnTouchOutside(false);
        dialog_cours.setContentView(R.layout.progress_bar_layout);
        dialog_cours.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ProgressBar bar = dialog_cours.findViewById(R.id.progress_waiting);
        // The spinner is indeterminate; this dialog shows no byte counts.
        bar.setIndeterminate(true);

        dialog_cours.create();

        SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule(module_name).build();

        listener = state -> {
            // Updates for other install sessions are dropped here.
            if (state.sessionId() == mySessionId) {
                switch (state.status()) {
                    case SplitInstallSessionStatus.PENDING:
                        try {
                            throw new Exception("PENDING");
                        } catch (Exception ignored) {
                        }
                        break;
                    case SplitInstallSessionStatus.DOWNLOADING:
                        // DOWNLOADING can arrive many times; show on a dialog that is already
                        // visible changes nothing.
                        dialog_cours.show();
                        break;
                    case SplitInstallSessionStatus.INSTALLING:
                        try {
                            throw new Exception("INSTALLING");
                        } catch (Exception ignored) {
                        }
                        break;
                    case SplitInstallSessionStatus.DOWNLOADED:
                        try {
                            throw new Exception("DOWNLOADED");
                        } catch (Exception ignored) {
                        }
                        break;
                    case SplitInstallSessionStatus.INSTALLED:
                        dialog_cours.dismiss();
                        // The listener is unregistered before launching, so later updates for this
                        // session cannot start the activity a second time.
                        splitInstallManager.unregisterListener(listener);
                        Intent intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap",intent_class_name);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case SplitInstallSessionStatus.FAILED:
                        try {
                            throw new Exception("FAILED");
                        } catch (Exception ignored) {
                        }
                        dialog_cours.dismiss();
                        splitInstallManager.unregisterListener(listener);
                        StyleableToast.makeText(context,"يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",R.style.mytoast).show();
                        break;
                    case SplitInstallSessionStatus.CANCELING:
                        try {
                            throw new Exception("CANCELING");
                        } catch (Exception ignored) {
                        }
                        break;
                    case SplitInstallSessionStatus.CANCELED:
                        try {
                            throw new Exception("CANCELED");
                        } catch (Exception ignored) {
                        }
                        // A canceled install closes the dialog and stops listening without any
                        // message.
                        dialog_cours.dismiss();
                        splitInstallManager.unregisterListener(listener);
                        break;
                }
            }
        };

        // Registering before startInstall means no update for the new session is missed. Updates
        // that arrive before mySessionId is set are still filtered.
        splitInstallManager.registerListener(listener);

        splitInstallManager.startInstall(request)
                .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                .addOnFailureListener(exception -> {
                    splitInstallManager.unregisterListener(listener);
                    // INSUFFICIENT_STORAGE gets its own message, and every other start failure
                    // gets the connectivity message.
                    if (exception instanceof SplitInstallException
                            && ((SplitInstallException) exception).getErrorCode() == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                        StyleableToast.makeText(context,"مساحة غير كافية.",R.style.mytoast).show();
                    } else {
                        StyleableToast.makeText(context,"يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",R.style.mytoast).show();
                    }
                });
    }
}
