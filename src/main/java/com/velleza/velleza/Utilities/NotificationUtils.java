/*
 * Turns a pushed title and message into a notification that opens NotificationActivity when
 * tapped, and can remove all of the app's notifications. Every notification is posted under the
 * same id, so a new message replaces one still showing instead of adding a second.
 */
package com.velleza.velleza.Utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velleza.velleza.Activity.NotificationActivity;
import com.velleza.velleza.R;

/** Shows pushed messages as notifications that open NotificationActivity, and clears them. */
public class NotificationUtils {

    public static final int NOTIFICATION_ID = 100;

    public static void showNotificationMessage(Context context, String title, String message, String imageUrl) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // imageUrl is only handed on to the activity. The notification built below shows no image.
        intent.putExtra("imageUrl", imageUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap opens the activity with the latest title and message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only NOTIFICATION_ID.
        manager.cancelAll();
    }
}
