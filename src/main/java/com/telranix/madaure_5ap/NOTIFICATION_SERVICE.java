/*
 * Turns each incoming Firebase Cloud Messaging message into a high-importance notification, on API
 * 26 and above only. The title and body come from the message's notification part, with a
 * placeholder word replaced by the user's name from USER.info. When the data payload has a "page"
 * entry naming a class that resolves, tapping the notification opens it; otherwise the
 * notification has no tap action. Every message is posted under the same notification id, so a new
 * one replaces the one before.
 */
package com.telranix.madaure_5ap;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NOTIFICATION_SERVICE extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Notification channels exist only from API 26, so on older versions the message produces
        // no notification.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // Starts as the same word that is replaced below, so when USER.info cannot be read or
            // split, the title and body stay as sent.
            String user_name = "المستخدم";
            try {
                // The user's name is the first field of USER.info
                user_name = FILE_MANAGEMENT.READ_FROM_FILE(this, "USER.info").split("#")[0];
            } catch (Exception e) {
            }


            String title = "";
            String message = "";
            Map<String, String> data = remoteMessage.getData();

            // With USER.info holding "name#other", every occurrence of the placeholder in the
            // title and body becomes "name".
            title = remoteMessage.getNotification().getTitle().replace("المستخدم", user_name);
            message = remoteMessage.getNotification().getBody().replace("المستخدم", user_name);

            NotificationChannel notificationChannel = new NotificationChannel("HEADS_UP_NOTIFICATION", "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);
            Notification.Builder notification_builder;
            if (data.containsKey("page")) {

                String fullyQualifiedClassName = data.get("page");

                try {
                    // Resolves the class from the full name sent in the data. A name that does not
                    // resolve falls to the catch, which builds the same notification without a tap
                    // intent.
                    Class<?> myClass = Class.forName(fullyQualifiedClassName);

                    Intent redirection_intent = new Intent(this, myClass);
                    redirection_intent.putExtra("page", fullyQualifiedClassName);
                    // Request code 0 with FLAG_UPDATE_CURRENT makes each new message overwrite the
                    // extras of the previous pending intent; FLAG_IMMUTABLE is required for
                    // pending intents on API 31 and above.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    // Creating a channel with an existing id only updates it, so calling this for
                    // every message does not add channels.
                    manager.createNotificationChannel(notificationChannel);

                    notification_builder = new Notification.Builder(this, "HEADS_UP_NOTIFICATION")
                            .setContentTitle(title)
                            .setContentText(message)
                            .setSmallIcon(R.mipmap.ic_launcher_fourth_ap_round)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    manager.createNotificationChannel(notificationChannel);

                    notification_builder = new Notification.Builder(this, "HEADS_UP_NOTIFICATION")
                            .setContentTitle(title)
                            .setContentText(message)
                            .setSmallIcon(R.mipmap.ic_launcher_fourth_ap_round)
                            .setAutoCancel(true);
                }

            } else {
                NotificationManager manager = getSystemService(NotificationManager.class);
                manager.createNotificationChannel(notificationChannel);
                notification_builder = new Notification.Builder(this, "HEADS_UP_NOTIFICATION")
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.ic_launcher_fourth_ap_round)
                        .setAutoCancel(true);
            }

            // On API 33 and above, without the POST_NOTIFICATIONS permission, the built
            // notification is discarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            NotificationManagerCompat.from(this).notify(1, notification_builder.build());
        }
    }
}
