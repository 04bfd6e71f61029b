package com.velleza.velleza.Reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velleza.velleza.R;

import java.util.Random;

/**
 * Posts a notification built from the "title" and "sms" extras that opens SecondActivity
 * when tapped, then shows a toast.
 */
public class MyBroadcastEditEventReceiver extends BroadcastReceiver {

    private NotificationManager mNotificationManager;
    private Notification notification;
    @Override
    public void onReceive(Context context, Intent intent) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notifTitle=intent.getStringExtra("title");
        String notifMsg=intent.getStringExtra("sms");
        intent.putExtra("Name1", notifTitle);
        intent.putExtra("Description1", notifMsg);


                // The received intent is reused, so all of its extras travel on to SecondActivity.
                intent.setClass(context.getApplicationContext(), SecondActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A random request code gives each notification its own PendingIntent, so
                // FLAG_CANCEL_CURRENT does not overwrite the extras of earlier ones.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                Notification.Builder builder = new Notification.Builder(context);

                notification = builder.setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(notifTitle).setContentText(notifMsg).build();

                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;

                // "id" may be a number or a numeric string, since it is read through
                // toString. It also serves as the notification id, so equal counts replace each
                // other. A missing or non-numeric value throws.
                mNotificationManager.notify(Integer.parseInt(intent.getExtras().get("id").toString()), notification);

                Toast.makeText(context, "New Notification Received",
                        Toast.LENGTH_LONG).show();
    }
}
