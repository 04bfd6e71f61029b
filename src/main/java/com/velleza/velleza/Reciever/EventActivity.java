/*
 * Shows the title and message of a tapped event notification and removes that notification from
 * the status bar. Extras "title", "sms" and "id" are read first, then the layout is inflated, then
 * the notification with that id is cancelled and the two text views are filled.
 */
package com.velleza.velleza.Reciever;

import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velleza.velleza.Model.LocationEventReturnModel;
import com.velleza.velleza.R;

public class EventActivity extends AppCompatActivity {
    TextView not_title, not_content;
    String evttile,evtmsg;
    Bundle eventbundle;
    LocationEventReturnModel loc_model;
    int notificid;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventbundle=getIntent().getExtras();
        if (eventbundle != null) {
            evttile=eventbundle.getString("title");
            evtmsg=eventbundle.getString("sms");
            // getInt returns 0 when "id" is absent, so a bundle without it cancels notification 0.
            notificid=eventbundle.getInt("id");
        }
        setContentView(R.layout.activity_main2);
        NotificationManager nManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        nManager.cancel(notificid);
        not_title = (TextView) findViewById(R.id.txt_notificationhead);
        not_content = (TextView) findViewById(R.id.txt_notificationdesc);
        if (eventbundle != null) {

            not_title.setText(evttile);
            not_content.setText(evtmsg);
        } else {
            // With no extras at all, both views are set to empty text.
            not_title.setText("");
            not_content.setText("");

        }
    }
}
