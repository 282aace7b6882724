// Stand-in for Play feature delivery (com.google.android.play.core.splitinstall), which cannot deliver
// without the Play Store: the store's delivery of a module whose code this app already holds.
//
// startInstall(request): when every requested module's code is in this app (Free_Access,
// Profile_Management, Activation_Module: checked by loading a class of the module), the task completes with
// a new session id, then this manager's listeners get, on the main looper 200 ms apart, PENDING,
// DOWNLOADING and INSTALLED (1 MiB a module, all downloaded); the modules are then in
// getInstalledModules(), which the device keeps with the app's data (here its shared preferences). When
// every requested module is installed already, the task completes with session id 0 and no state is
// reported, as the store does. Otherwise (Student_Profile, Teacher_Profile, Chart_Ranking, Arabic_Section1,
// Programs_Book, ...) the task fails with a SplitInstallException of MODULE_UNAVAILABLE and, 200 ms later,
// the listeners get a FAILED state with that error code.
package com.google.android.play.core.splitinstall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SplitInstallManager {

    static final long STEP_MILLIS = 200;
    private static final long MODULE_BYTES = 1024 * 1024;
    private static final Map<String, String> MODULE_CLASSES = new HashMap<>();
    static {
        MODULE_CLASSES.put("Free_Access", "com.telranix.free_access.FREE_ACCESS_PROFILE");
        MODULE_CLASSES.put("Profile_Management", "com.telranix.profile_management.Profile_Information");
        MODULE_CLASSES.put("Activation_Module", "com.telranix.activation_module.Activation");
    }
    private static final AtomicInteger NEXT_SESSION_ID = new AtomicInteger(1);

    private final List<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SharedPreferences installed;

    SplitInstallManager(Context context) {
        installed = context.getApplicationContext().getSharedPreferences("split_install", Context.MODE_PRIVATE);
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Set<String> getInstalledModules() {
        return new HashSet<>(installed.getStringSet("modules", new HashSet<>()));
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        TaskCompletionSource<Integer> result = new TaskCompletionSource<>();
        int sessionId = NEXT_SESSION_ID.getAndIncrement();
        List<String> modules = request.getModuleNames();
        long total = MODULE_BYTES * modules.size();
        if (modules.isEmpty() || !modules.stream().allMatch(SplitInstallManager::codeIsHere)) {
            result.setException(new SplitInstallException(SplitInstallErrorCode.MODULE_UNAVAILABLE));
            report(1, new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.FAILED,
                    SplitInstallErrorCode.MODULE_UNAVAILABLE, 0, total));
            return result.getTask();
        }
        if (getInstalledModules().containsAll(modules)) {
            result.setResult(0);
            return result.getTask();
        }
        result.setResult(sessionId);
        report(1, new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.PENDING,
                SplitInstallErrorCode.NO_ERROR, 0, total));
        report(2, new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.DOWNLOADING,
                SplitInstallErrorCode.NO_ERROR, total, total));
        main.postDelayed(() -> {
            Set<String> now = getInstalledModules();
            now.addAll(modules);
            installed.edit().putStringSet("modules", now).commit();
            deliver(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.INSTALLED,
                    SplitInstallErrorCode.NO_ERROR, total, total));
        }, 3 * STEP_MILLIS);
        return result.getTask();
    }

    private void report(int step, SplitInstallSessionState state) {
        main.postDelayed(() -> deliver(state), step * STEP_MILLIS);
    }

    private void deliver(SplitInstallSessionState state) {
        for (SplitInstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }

    private static boolean codeIsHere(String module) {
        String className = MODULE_CLASSES.get(module);
        if (className == null) {
            return false;
        }
        try {
            Class.forName(className, false, SplitInstallManager.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
