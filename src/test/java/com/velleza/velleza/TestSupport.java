package com.velleza.velleza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.stub.StubServer;
import com.velleza.velleza.Activity.LoginSignupActivity;
import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Utilities.MyFirebaseMessagingService;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.WebServices;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.time.LocalDate;

/** Starts the app the way Android does, with the server stand-in on 127.0.0.1, and drives its screens. */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the server stand-in once per class loader, before the app reads its address. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("velleza.mainurl", "http://127.0.0.1:" + server.port() + "/");
        }
        // background work runs at once on the calling thread; its result is posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the device's notification sound, which the reminders play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run everything due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity of an intent the app started, through its whole start-up. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Launches the app from its launcher entry; on a first run the push cloud's part hands the token. */
    public static Activity launch() throws ClassNotFoundException {
        server();
        boolean firstRun = app().getSharedPreferences("com.velleza.velleza", 0).getBoolean("firstrun", true);
        Activity splash = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        if (firstRun) {
            Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-" + System.nanoTime());
        }
        idle(3000);
        return start(nextStarted());
    }

    /**
     * A user registered on the server, signed in through the login screen: the main host, showing home.
     */
    public static MainActivity signIn() throws Exception {
        server();
        String email = "user" + System.nanoTime() + "@example.com";
        WebServices.register("Asha Rao", "5-3-1990", "+91", "9876543210", "female", "560001", email,
                Base64.encodeBytes("secret1".getBytes("UTF-8")), "", "India");
        LoginSignupActivity login = (LoginSignupActivity) launch();
        View root = login.findViewById(R.id.frame_loginsignup);
        type(root, R.id.login_email, email);
        type(root, R.id.login_password, "secret1");
        click(root, R.id.btn_login);
        MainActivity main = (MainActivity) start(nextStarted());
        idle();
        return main;
    }

    /** Opens a screen in the main frame the way the home tiles do. */
    public static <T extends Fragment> T open(FragmentActivity activity, T fragment) {
        Utilities.getInstance(activity).changemainFragment(fragment, fragment.getClass().getSimpleName(), activity);
        idle();
        return fragment;
    }

    public static Fragment shown(FragmentActivity activity, int frame) {
        return activity.getSupportFragmentManager().findFragmentById(frame);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The error a form field shows, or null. */
    public static String error(View root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Sets the date picker the view opens to the day and confirms it. */
    public static void pickDate(View root, int id, LocalDate date) {
        click(root, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The view tree under a view: class, id name and text, one view a line. */
    public static String describe(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    out.append(describe(group.getChildAt(i), indent + "  "));
                }
            }
        }
        return out.toString();
    }
}
