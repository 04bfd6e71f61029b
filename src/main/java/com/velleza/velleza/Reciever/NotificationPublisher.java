/*
 * Posts a Notification object the sender has already built and placed in the intent under
 * NOTIFICATION. It uses the int under NOTIFICATION_ID as the id, or 0 when that extra is absent.
 */
package com.velleza.velleza.Reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velleza.velleza.Fragments.AddTask_Fragment;

public class NotificationPublisher extends BroadcastReceiver {
    /**
     * Senders must put their extras under these same two keys for onReceive to find them.
     */
    public static String NOTIFICATION_ID = "notification_id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        intent.setClass(context.getApplicationContext(), AddTask_Fragment.class);


        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);

        notificationManager.notify(id, notification);
    }
}
