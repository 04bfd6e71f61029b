package com.velleza.velleza.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Full-screen splash that moves on to LoginSignupActivity after a 3-second delay. On the first run
 * it also listens for the "registrationComplete" broadcast, which restarts that delay.
 */
public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    String ipaddress = "null";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    InputMethodManager imm;
    String txtRegId, txtMessage;
    private int STORAGE_PERMISSION_CODE = 23;

    SharedPreferences prefs = null;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        makefullscreen();
        setContentView(R.layout.splash);

        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);

        prefs = getSharedPreferences("com.velleza.velleza", MODE_PRIVATE);

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {

                    // Every completed registration subscribes this device to the "global" topic.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();
                    //if Registration completed then we will redirect to LoginSignupActivity
                    delayIntentHandler();

                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    txtMessage = message;
                }
            }
        };

    }

    public void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("aht_firebase", 0);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

        txtRegId = regId;
    }

    /**
     * Posts the switch 3000 ms later on the main thread's looper, replacing any pending switch. finish() keeps the splash out
     * of the back stack.
     */
    public void delayIntentHandler() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), LoginSignupActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // "firstrun" defaults to true, so a fresh install also listens for registration. commit() writes
        // false synchronously, so every later resume goes straight to the delay.
        if (prefs.getBoolean("firstrun", true)) {
            // Do first run stuff here then set 'firstrun' as false
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
            prefs.edit().putBoolean("firstrun", false).commit();
            delayIntentHandler();
        } else {
            delayIntentHandler();
        }

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    public void onPause() {

        super.onPause();
        handler.removeCallbacksAndMessages(null);
        // One unregister call removes the receiver for both actions registered in onResume.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mRegistrationBroadcastReceiver);

    }


    /**
     * Must run before setContentView, because requestWindowFeature cannot be applied once content
     * is set.
     */
    private void makefullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("onStart", "onStart");
    }

}
