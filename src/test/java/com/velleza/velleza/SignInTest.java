/*
 * Exercises the launcher's login screen, covering registration, login, forgotten password, terms
 * of use and their error messages, against the test server. start prepares the server, registers
 * one user with a known password directly through WebServices, launches the app and returns the
 * login container. E-mails are made unique with System.nanoTime, so a test never collides with
 * users registered earlier on the same server. Success is checked by starting the next started
 * intent as MainActivity and reading what AppUtils stored; failures show up as field errors, alert
 * messages or toasts. recreateWhileRunning checks that a reply arriving after the activity is
 * recreated shows nothing.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.click;
import static com.velleza.velleza.TestSupport.idle;
import static com.velleza.velleza.TestSupport.shown;
import static com.velleza.velleza.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velleza.velleza.Activity.LoginSignupActivity;
import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Fragments.HomeFirst_Fragment;
import com.velleza.velleza.Fragments.Login_Fragment;
import com.velleza.velleza.Fragments.Registration_Fragment;
import com.velleza.velleza.Fragments.TermsOfuse_Fragment;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.WebServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Set by start; the cast there fails unless the launcher opens this activity.
     */
    private LoginSignupActivity login;

    /** The launcher's login screen, with one user already on the server. */
    private View start(String email) throws Exception {
        // The server is prepared before registering, so the user exists for this test; the
        // password is sent as Base64 of its UTF-8 bytes.
        TestSupport.server();
        WebServices.register("Ravi Kumar", "1-2-1985", "+91", "9000000001", "male", "500001", email,
                Base64.encodeBytes("secret1".getBytes("UTF-8")), "", "India");
        login = (LoginSignupActivity) TestSupport.launch();
        return login.findViewById(R.id.frame_loginsignup);
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps a button and recreates the screen while its request still runs: the late reply answers nothing. */
    private void recreateWhileRunning(View root, int button) {
        // Cleared so the final check sees only toasts raised after the recreation.
        ShadowToast.reset();
        List<Runnable> running = new ArrayList<>();
        // Queues the request's task instead of running it, so the click starts the request and
        // nothing answers yet.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        root.findViewById(button).performClick();
        login.recreate();
        // Restores direct running for later tasks, then runs the held request, whose reply reaches
        // a screen that has been recreated.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        running.get(0).run();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerNewUserLandsInMainActivity() throws Exception {
        View root = start("ravi" + System.nanoTime() + "@example.com");
        click(root, R.id.txt_register);
        assertTrue(shown(login, R.id.frame_loginsignup) instanceof Registration_Fragment);
        type(root, R.id.fstname, "Meera");
        type(root, R.id.lstname, "Nair");
        click(root, R.id.eddob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 6 counts from zero, so the stored date of birth has 7 as its month and the day
        // first.
        picker.updateDate(1992, 6, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(root, R.id.countryspinner);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(countries).getItems();
        // Clicks every item starting with the country's name; the chosen code and name appear in
        // the expected string.
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().startsWith("India")) shadowOf(countries).clickOnItem(i);
        }
        type(root, R.id.mobile, "9123456780");
        click(root, R.id.radio_female);
        type(root, R.id.zipcode, "682001");
        String email = "meera" + System.nanoTime() + "@example.com";
        type(root, R.id.email, email);
        type(root, R.id.password, "pass123");
        click(root, R.id.btn_register);

        // Successful registration starts MainActivity and finishes the login activity.
        MainActivity main = (MainActivity) TestSupport.start(TestSupport.nextStarted());
        assertTrue(login.isFinishing());
        assertTrue(shown(main, R.id.frame_main) instanceof HomeFirst_Fragment);
        AppUtils utils = new AppUtils(main);
        assertFalse(utils.getLoginuserid().isEmpty());
        // Fields are joined with "|" so one assertion shows all of them; the code and country name
        // appear twice, once for the login pair and once for the profile pair, and both pairs
        // match.
        assertEquals("Meera Nair|" + email + "|pass123|9123456780|9-7-1992|682001|+91|India|+91|India",
                utils.getName() + "|" + utils.getEmail() + "|" + utils.getPassword() + "|" + utils.getTelephone()
                        + "|" + utils.getDob() + "|" + utils.getPin() + "|" + utils.getCountryLogin() + "|"
                        + utils.getCountryNameLogin() + "|" + utils.getCountry() + "|" + utils.getCountryName());
    }

    @Test
    public void logInLandsInMainActivity() throws Exception {
        String email = "ravi" + System.nanoTime() + "@example.com";
        View root = start(email);
        type(root, R.id.login_email, email);
        type(root, R.id.login_password, "secret1");
        click(root, R.id.btn_login);

        MainActivity main = (MainActivity) TestSupport.start(TestSupport.nextStarted());
        assertTrue(login.isFinishing());
        AppUtils utils = new AppUtils(main);
        // Login stores the server's record, including the date of birth registered in start.
        assertEquals("Ravi Kumar|" + email + "|secret1|1-2-1985|+91|India",
                utils.getName() + "|" + utils.getEmail() + "|" + utils.getPassword() + "|" + utils.getDob() + "|"
                        + utils.getCountry() + "|" + utils.getCountryName());
    }

    @Test
    public void forgotPasswordSendsIt() throws Exception {
        String email = "ravi" + System.nanoTime() + "@example.com";
        View root = start(email);
        click(root, R.id.txt_forgot);
        type(root, R.id.forgot_email, email);
        click(root, R.id.btn_forgotsubmit);
        assertEquals("Your password has been sent to " + email, ShadowToast.getTextOfLatestToast());
        recreateWhileRunning(root, R.id.btn_forgotsubmit);
    }

    @Test
    public void termsOfUseFromRegistrationAndBack() throws Exception {
        View root = start("ravi" + System.nanoTime() + "@example.com");
        click(root, R.id.txt_register);
        click(root, R.id.txt_terms);
        assertTrue(shown(login, R.id.frame_loginsignup) instanceof TermsOfuse_Fragment);
        assertEquals(login.getString(R.string.termsofuse), ((TextView) root.findViewById(R.id.termstext)).getText().toString());
        // Each back press pops one screen, and idle runs the pending fragment transaction before
        // the check.
        login.onBackPressed();
        idle();
        assertTrue(shown(login, R.id.frame_loginsignup) instanceof Registration_Fragment);
        login.onBackPressed();
        idle();
        assertTrue(shown(login, R.id.frame_loginsignup) instanceof Login_Fragment);
    }

    @Test
    public void errorPaths() throws Exception {
        String email = "ravi" + System.nanoTime() + "@example.com";
        View root = start(email);

        // empty login fields
        click(root, R.id.btn_login);
        // The e-mail is checked before the password: with both empty only the e-mail error is
        // expected, and the password error appears once an e-mail is typed.
        assertEquals("Please enter E-mail address!", ((EditText) root.findViewById(R.id.login_email)).getError().toString());
        type(root, R.id.login_email, email);
        click(root, R.id.btn_login);
        assertEquals("Please enter a password!", ((EditText) root.findViewById(R.id.login_password)).getError().toString());

        // wrong password
        type(root, R.id.login_password, "wrong1");
        click(root, R.id.btn_login);
        // A wrong password is reported in an alert, and the user stays on the login screen.
        assertEquals("Invalid email or password", latestMessage());
        assertFalse(login.isFinishing());
        recreateWhileRunning(root, R.id.btn_login);
        // Starts over to get a fresh login screen after the recreation.
        root = start(email);

        // forgot password: empty, then an unknown email
        click(root, R.id.txt_forgot);
        click(root, R.id.btn_forgotsubmit);
        assertEquals("Please enter E-mail address!", ((EditText) root.findViewById(R.id.forgot_email)).getError().toString());
        type(root, R.id.forgot_email, "nobody" + System.nanoTime() + "@example.com");
        click(root, R.id.btn_forgotsubmit);
        // An unknown e-mail is reported by toast, not by alert.
        assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());

        // registration: empty form, then an email already registered
        login.onBackPressed();
        idle();
        click(root, R.id.txt_register);
        click(root, R.id.btn_register);
        // On an empty form the first name is checked first.
        assertEquals("Please enter your firstname", latestMessage());
        type(root, R.id.fstname, "Ravi");
        type(root, R.id.lstname, "Kumar");
        // Date and country are typed straight into their fields, skipping the picker and the list.
        type(root, R.id.eddob, "1-2-1985");
        type(root, R.id.countryspinner, "+91");
        type(root, R.id.mobile, "9000000001");
        type(root, R.id.email, email);
        type(root, R.id.password, "secret1");
        click(root, R.id.btn_register);
        // The e-mail registered in start is refused, and the login activity stays open.
        assertEquals("Email already registered", latestMessage());
        assertFalse(login.isFinishing());
        recreateWhileRunning(root, R.id.btn_register);
    }
}
