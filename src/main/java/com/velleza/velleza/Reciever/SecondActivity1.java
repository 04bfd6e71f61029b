/*
 * Displays "Name1", "Description1", "Date" and "Time" from the launching intent in read-only
 * fields of activity_main3, after clearing this app's notifications. MyBroadcastReceiver1 and
 * YearlyBroadcastReceiver1 retarget their alarm intents here, so these extras have to be in the
 * alarm intent already.
 */
package com.velleza.velleza.Reciever;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.EditText;

import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;

public class SecondActivity1 extends Activity {
    Bundle vibrator;
    String titile, msg, dates, times;
    EditText not_title, not_content, date1, time1;
    LocalNotificationModel loc_model;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras bundle is read without a null check, so the activity relies on being launched
        // with extras.
        vibrator = getIntent().getExtras();
        titile = vibrator.getString("Name1");
        msg = vibrator.getString("Description1");
        dates = vibrator.getString("Date");
        times = vibrator.getString("Time");
        setContentView(R.layout.activity_main3);
        NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        nMgr.cancel(100);
        // This clears all of the app's notifications, not only the one tapped, so other pending
        // reminders vanish too.
        nMgr.cancelAll();
        not_title = (EditText) findViewById(R.id.txt_notificationhead);
        not_content = (EditText) findViewById(R.id.txt_notificationdesc);
        date1 = (EditText) findViewById(R.id.edt_eventdate);
        time1 = (EditText) findViewById(R.id.edt_eventtime);
        not_title.setText(titile);
        not_content.setText(msg);
        date1.setText(dates);
        time1.setText(times);
        // Making the fields unfocusable keeps them from being edited while still using EditText
        // views.
        not_title.setFocusable(false);
        not_content.setFocusable(false);
        date1.setFocusable(false);
        time1.setFocusable(false);
    }
}
