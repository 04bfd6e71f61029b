/*
 * Posts a reminder notification from "Name" and "Description" after playing the default ringtone.
 * Its tap action is the incoming intent, retargeted to SecondActivity1. Intents carrying
 * "DayOfMonth" are filtered first, so only the matching calendar day produces a notification.
 */
package com.velleza.velleza.Reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.velleza.velleza.R;

import java.util.Calendar;
import java.util.Random;

public class MyBroadcastReceiver1 extends BroadcastReceiver {

    private NotificationManager mNotificationManager;
    private Notification notification;
    @Override
    public void onReceive(Context context, Intent intent) {
        // a monthly reminder's alarm repeats daily and notifies only on its day of the month
        if (intent.hasExtra("DayOfMonth") && intent.getIntExtra("DayOfMonth", 0) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            return;
        }
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notifTitle=intent.getStringExtra("Name");
        String notifMsg=intent.getStringExtra("Description");
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notificationSound);
        r.play();

                intent.setClass(context.getApplicationContext(), SecondActivity1.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The random request code keeps this tap action from overwriting the one, and its
                // extras, behind an earlier reminder.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                Notification.Builder builder = new Notification.Builder(context);

                notification = builder.setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(notifTitle).setContentText(notifMsg).build();

                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;

                // The id comes from "NotifyCount", so equal counts replace each other. A missing
                // or non-numeric value throws here, after the ringtone has already started.
                mNotificationManager.notify(Integer.parseInt(intent.getExtras().get("NotifyCount").toString()), notification);

    }
}
