/*
 * Turns an asset alarm broadcast into a notification that opens SecondActivityAsset, waking the
 * screen and CPU briefly when the screen is off. The visible text comes from "title" and "sms".
 * The values of "title1" and "sms1" are forwarded under both key pairs, and SecondActivityAsset
 * reads the "1" keys.
 */
package com.velleza.velleza.Reciever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.velleza.velleza.R;

public class MyBroadcastEventReceiverAssets extends BroadcastReceiver {
    String titile,msg;
    MediaPlayer mp;
    public  MyBroadcastEventReceiverAssets(){

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        // A missing "id" gives 0, and the value serves as both request code and notification id,
        // so two alarms with the same id share one notification.
        int id = b.getInt("id");
        titile=b.getString("title");
        msg=b.getString("sms");
        titile=b.getString("title1");
        msg=b.getString("sms1");
        String smsText = intent.getStringExtra("sms");
        String titleText = intent.getStringExtra("title");


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleText)
                        .setContentText(smsText)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true);
        Intent notificationIntent = new Intent(context, SecondActivityAsset.class);
        notificationIntent.putExtra("id", id);
        notificationIntent.putExtra("title", titile);
        notificationIntent.putExtra("sms", msg);
        notificationIntent.putExtra("title1", titile);
        notificationIntent.putExtra("sms1", msg);

        // FLAG_UPDATE_CURRENT with the event id as request code means a later broadcast for the
        // same id rewrites the extras of the existing tap action rather than creating a second
        // one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(id, mBuilder.build());

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isScreenOn is used only below API 20, where isInteractive is not available.
        boolean isScreenOn = Build.VERSION.SDK_INT >= 20 ? powerManager.isInteractive() : powerManager.isScreenOn(); // check if screen is on

        if (!isScreenOn) { // wake the screen and CPU for a short time
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");
            // The 10000 ms timeout lets the lock lapse by itself, and ON_AFTER_RELEASE keeps the
            // screen lit a little longer after it does.
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MH24_SCREENLOCK");
            wl_cpu.acquire(10000);
        }

    }

}
