/*
 * Handles a repeating alarm that should notify once a year. It parses the day and month from the
 * "Date" extra and posts a notification only when both match today. On a match it plays the
 * default ringtone and posts a notification from "Name" and "Description". The tap action is the
 * incoming intent, retargeted to SecondActivity1.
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

public class YearlyBroadcastReceiver1 extends BroadcastReceiver {

    private NotificationManager mNotificationManager;
    private Notification notification;
    int currentday,currentMonth,month;
    @Override
    public void onReceive(Context context, Intent intent) {
        String datee=intent.getStringExtra("Date"), delim="-";
        // "Date" must hold at least two dash-separated numeric parts, day first and month second.
        // parseInt accepts leading zeros, so "07" gives 7. A missing extra, too few parts or
        // non-numeric text throws.
        String[] arrSplit = datee.split(delim);
        String dayy=arrSplit[0],mm=arrSplit[1];
        int  dafter=Integer.parseInt(dayy),monthss=Integer.parseInt(mm);
        Calendar cal = Calendar.getInstance();
        currentMonth = cal.get(Calendar.MONTH);
        currentday  = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so adding 1 aligns it with the stored month: a MONTH of 2
        // becomes 3 and matches a month part of "03".
        month=currentMonth+1;

        // only notify on the stored day and month
        if(monthss==month){

            if (dafter==currentday) {

                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                String notifTitle = intent.getStringExtra("Name");
                String notifMsg = intent.getStringExtra("Description");

                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context, notificationSound);
                r.play();

                intent.setClass(context.getApplicationContext(), SecondActivity1.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                Notification.Builder builder = new Notification.Builder(context);

                notification = builder.setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(notifTitle).setContentText(notifMsg).build();

                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;

                // The id comes from "NotifyCount", so yearly reminders with equal counts replace
                // each other in the status bar.
                mNotificationManager.notify(Integer.parseInt(intent.getExtras().get("NotifyCount").toString()), notification);

            }
        }
    }
}
