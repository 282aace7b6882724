/*
 * Static helpers that wrap the construction of CompletableFuture, Notification.Builder and
 * NotificationChannel, plus a blocking join and a pass-through to a project NOTIFICATION_SERVICE
 * object; LOAD_QUIZZES uses newFuture to create its per-question results.
 */
package com.telranix.madaure_5ap.quizes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

import com.telranix.madaure_5ap.NOTIFICATION_SERVICE;

import java.util.concurrent.CompletableFuture;

public final class ApiCompat {

    public static CompletableFuture newFuture() {
        return new CompletableFuture<>();
    }

    public static Object joinFuture(CompletableFuture future) {
        // join blocks the calling thread, and when the future has failed it rethrows the cause
        // wrapped in an unchecked CompletionException.
        return future.join();
    }

    public static void noOp() {}

    public static Notification.Builder createNotificationBuilder(
            Context context,
            String channelId
    ) {
        // This constructor and the NotificationChannel constructor both require API level 26 or
        // higher.
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel createNotificationChannel(
            String channelId,
            CharSequence channelName,
            int importance
    ) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static Object getSystemService(NOTIFICATION_SERVICE service, Class systemNotificationClass) {
        return service.getSystemService(systemNotificationClass);
    }
}
