/*
 * A Robolectric test that follows one push message from MyFirebaseMessagingService to the screens.
 * It starts the app's launcher activity, which is SplashActivity, and delivers a data-only
 * RemoteMessage. It then checks that the splash screen received the text and that a notification
 * was posted. Finally it launches the intent saved in that notification's PendingIntent and checks
 * that NotificationActivity shows the title, the message and the launcher icon.
 */
package com.velleza.velleza.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.velleza.velleza.R;
import com.velleza.velleza.TestSupport;
import com.velleza.velleza.Utilities.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushedMessageReachesTheSplashAndItsNotificationOpensNotificationActivity() throws Exception {
        TestSupport.server();
        SplashActivity splash = (SplashActivity) TestSupport.start(
                TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName()));
        Map<String, String> data = new HashMap<>();
        data.put("title", "Health camp");
        data.put("message", "Free check-up on Sunday");
        // The message carries only a data map, with "title" and "message" keys and no notification
        // payload.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        TestSupport.idle();
        // txtMessage is read as a field of the splash activity, not from a view.
        assertEquals("Free check-up on Sunday", splash.txtMessage);

        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted to the notification manager.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent returns the Intent that the content PendingIntent wraps, so starting it
        // stands in for tapping the notification.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        NotificationActivity shown = (NotificationActivity) TestSupport.start(opens);
        assertEquals("Health camp", ((TextView) shown.findViewById(R.id.txt_titile)).getText().toString());
        assertEquals("Free check-up on Sunday", ((TextView) shown.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals(R.mipmap.ic_launcher, shadowOf(((android.widget.ImageView) shown.findViewById(R.id.profileimag)).getDrawable()).getCreatedFromResId());
    }
}
