/*
 * Shows one notification's title, message and optional image, taken from the extras of the intent
 * that opened or reopened this activity. onCreate binds the views, then passes the launch intent
 * through onNewIntent, so first launch and later deliveries share one path.
 */
package com.velleza.velleza.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;
import com.squareup.picasso.Picasso;

public class NotificationActivity extends AppCompatActivity {
    TextView txt_notfcnmsg, txt_titile;
    ImageView imgv;
    LocalNotificationModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        txt_notfcnmsg = (TextView) findViewById(R.id.txt_msg);
        txt_titile = (TextView) findViewById(R.id.txt_titile);
        imgv = (ImageView) findViewById(R.id.profileimag);
        //get some informations from intent
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Storing the new intent first lets getIntent in processExtraData see the latest extras
        // rather than those from the launch.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        Intent intent = getIntent();
        if (intent != null) {

            // The "message" extra fills txt_notfcnmsg and the "title" extra fills txt_titile; a
            // missing extra leaves that view showing empty text.
            String title = intent.getStringExtra("message");
            String mysubject = intent.getStringExtra("title");
            String imgurl = intent.getStringExtra("imageUrl");

            // A null or empty URL shows the launcher icon directly. Otherwise Picasso shows that
            // icon while loading and on failure, and fit() scales the image to the view's size.
            if (imgurl == null || imgurl.equals("")) {
                imgv.setImageResource(R.mipmap.ic_launcher);
            }
            else {
                Picasso.with(this).load(imgurl)
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fit()
                        .into(imgv);
            }
            txt_notfcnmsg.setText(title);
            txt_titile.setText(mysubject);

        }
    }
}
