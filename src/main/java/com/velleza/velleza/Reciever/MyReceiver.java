/*
 * Posts a notification from a record returned by
 * DatabaseHelperFor_LocalNotification.getNotificationOffline, and does nothing when that call
 * returns null. The title and message come from the model, and a tap opens SecondActivity through
 * a bare intent.
 */
package com.velleza.velleza.Reciever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.velleza.velleza.Database.DatabaseHelperFor_LocalNotification;
import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;

public class MyReceiver extends BroadcastReceiver {
    LocalNotificationModel loc_model;
    @Override
    public void onReceive(Context context, Intent intent) {
        loc_model = DatabaseHelperFor_LocalNotification.getNotificationOffline(context);

            if (loc_model != null) {
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(loc_model.getNotfic_title())
                                .setContentText(loc_model.getNotific_message())
                                .setAutoCancel(true);
                Intent notificationIntent = new Intent(context, SecondActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT, together with notification id 0 below,
                // means each broadcast reuses one PendingIntent and replaces the previous
                // notification instead of adding another.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);
                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                mNotificationManager.notify(0, mBuilder.build());

            }

    }
}
