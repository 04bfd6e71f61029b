/*
 * Handles push token updates and incoming data messages. A new token is saved and then announced
 * inside the app. Each message is both rebroadcast locally and shown as a system notification
 * through NotificationUtils.
 */
package com.velleza.velleza.Utilities;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the push token and pushed messages. The token is stored before "registrationComplete" is
 * sent, because SplashActivity reads it on that broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Mode 0 is MODE_PRIVATE. The token lives in its own "aht_firebase" file, apart from the
        // user settings.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("aht_firebase", 0);
        pref.edit().putString("regId", token).commit();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent pushNotification = new Intent("pushNotification");
        // data.get returns null for a key the message lacks, and that null is then carried in the
        // extra and the notification.
        pushNotification.putExtra("message", data.get("message"));
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        NotificationUtils.showNotificationMessage(getApplicationContext(), data.get("title"), data.get("message"), data.get("imageUrl"));
    }
}
