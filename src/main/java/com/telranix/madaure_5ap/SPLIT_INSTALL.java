/*
 * Runs a Play Feature Delivery install request for either one module or a list, and skips the
 * request when MODULES_UTIL already reports the modules installed. The caller's
 * SplitInstallStateUpdatedListener is registered on a fresh SplitInstallManager just before the
 * request starts, so it receives that session's state updates. A failure raised as
 * SplitInstallException shows a toast on the UI thread, with its own message for insufficient
 * storage. The list path also stores the session id, and it records the modules itself when Play
 * reports session 0.
 */
package com.telranix.madaure_5ap;

import android.app.Activity;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import io.github.muddz.styleabletoast.StyleableToast;

import java.util.List;

public class SPLIT_INSTALL implements Runnable {
    /**
     * Only one of module_name and list_of_modules is set, depending on the constructor; run tries
     * module_name first.
     */
    String module_name;
    List<String> list_of_modules;

    /**
     * The Activity is needed for runOnUiThread and as the Context for the manager and the toasts.
     */
    Activity context;

    SplitInstallStateUpdatedListener listener;
    /**
     * Written only by the list path's success callback; the single-module path leaves it at 0.
     */
    public int mySessionId = 0;

    public SPLIT_INSTALL(
            SplitInstallStateUpdatedListener listener, Activity context, String module_name) {
        this.listener = listener;
        this.context = context;
        this.module_name = module_name;
    }

    public SPLIT_INSTALL(
            SplitInstallStateUpdatedListener listener,
            Activity context,
            List<String> list_of_modules) {
        this.listener = listener;
        this.context = context;
        this.list_of_modules = list_of_modules;
    }

    @Override
    public void run() {
        if (module_name != null) {
            // When the module is already installed nothing happens: no listener is registered and
            // no update will reach it.
            if (!MODULES_UTIL.IS_MODULE_INSTALLED(context, module_name)) {
                SplitInstallManager manager = SplitInstallManagerFactory.create(context);
                SplitInstallRequest request =
                        SplitInstallRequest.newBuilder().addModule(module_name).build();
                // Each run registers the listener on a new manager; this class never unregisters
                // it.
                manager.registerListener(listener);

                manager.startInstall(request)
                        .addOnFailureListener(
                                e -> {
                                    // Only SplitInstallException failures show a message:
                                    // INSUFFICIENT_STORAGE gets the not-enough-space toast, every
                                    // other error code gets the generic one, and other exception
                                    // types show nothing.
                                    try {
                                        if (e instanceof SplitInstallException) {
                                            if (((SplitInstallException) e).getErrorCode()
                                                    != SplitInstallErrorCode.INSUFFICIENT_STORAGE)
                                                context.runOnUiThread(
                                                        () ->
                                                                StyleableToast.makeText(
                                                                                context,
                                                                                "حدث خطأ ما.",
                                                                                R.style.mytoast)
                                                                        .show());
                                            else
                                                context.runOnUiThread(
                                                        () ->
                                                                StyleableToast.makeText(
                                                                                context,
                                                                                "مساحة غير كافية.",
                                                                                R.style.mytoast)
                                                                        .show());
                                        }
                                    } catch (Exception exception) {
                                        // A failure while showing the toast is caught and ignored,
                                        // so the failure callback ends quietly.
                                        exception.getMessage();
                                    }
                                });

            }
        } else if (list_of_modules != null) {
            // Stays true only if every module reports installed. The loop stops at the first
            // missing module, and an empty list leaves it true, so no request is made.
            boolean downloaded = true;
            for (String module : list_of_modules) {
                if (!MODULES_UTIL.IS_MODULE_INSTALLED(context, module)) {
                    downloaded = false;
                    break;
                }
            }
            if (!downloaded) {
                SplitInstallManager manager = SplitInstallManagerFactory.create(context);
                SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
                // All listed modules go into the request, installed or not; for example, with a
                // installed and b missing, the request still names both a and b.
                for (String module : list_of_modules) builder.addModule(module);
                SplitInstallRequest request = builder.build();
                manager.registerListener(listener);
                manager.startInstall(request)
                        .addOnSuccessListener(
                                integer -> {
                                    // Kept in the public field for the caller to read.
                                    mySessionId = integer;
                                    // Session 0: every module was installed already and no state
                                    // update follows, so they are recorded here.
                                    if (integer == 0)
                                        MODULES_UTIL.SET_MODULES_INSTALLED(context, list_of_modules);
                                })
                        .addOnFailureListener(
                                e -> {
                                    // Same failure handling as the single-module path.
                                    try {
                                        if (e instanceof SplitInstallException) {
                                            if (((SplitInstallException) e).getErrorCode()
                                                    != SplitInstallErrorCode.INSUFFICIENT_STORAGE)
                                                context.runOnUiThread(
                                                        () ->
                                                                StyleableToast.makeText(
                                                                                context,
                                                                                "حدث خطأ ما.",
                                                                                R.style.mytoast)
                                                                        .show());
                                            else
                                                context.runOnUiThread(
                                                        () ->
                                                                StyleableToast.makeText(
                                                                                context,
                                                                                "مساحة غير كافية.",
                                                                                R.style.mytoast)
                                                                        .show());
                                        }
                                    } catch (Exception exception) {
                                        exception.getMessage();
                                    }
                                });
            }
        }
    }
}
