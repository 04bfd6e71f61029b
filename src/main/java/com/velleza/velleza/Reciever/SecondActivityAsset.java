/*
 * Shows the "title1" and "sms1" extras forwarded by MyBroadcastEventReceiverAssets in read-only
 * fields of activity_mainasset, after clearing all of this app's notifications.
 */
package com.velleza.velleza.Reciever;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.EditText;

import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;

public class SecondActivityAsset extends Activity {
    Bundle vibrator;
    String titile, msg, dates, times;
    EditText not_title, not_content, date1, time1;
    LocalNotificationModel loc_model;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vibrator = getIntent().getExtras();
        titile = vibrator.getString("title1");
        msg = vibrator.getString("sms1");
        setContentView(R.layout.activity_mainasset);
        NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        nMgr.cancel(100);
        // cancelAll also removes notifications posted by the other receivers, not just the one
        // that was tapped.
        nMgr.cancelAll();
        not_title = (EditText) findViewById(R.id.txt_notificationhead);
        date1 = (EditText) findViewById(R.id.edt_eventdate);
        not_title.setText(titile);
        // The message goes into the edt_eventdate field; only the two views looked up above are
        // filled.
        date1.setText(msg);
        not_title.setFocusable(false);
        date1.setFocusable(false);
    }
}
