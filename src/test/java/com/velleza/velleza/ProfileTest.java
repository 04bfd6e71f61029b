/*
 * Drives the signed-in main activity through the dashboard to the profile, feedback and careers
 * screens, and checks what each one shows, stores and sends. Every test begins with entry. It
 * signs in, opens the dashboard from the home tile, taps one entry, checks which fragment
 * frame_main now shows and returns that container. Profile results are read back through AppUtils
 * and the latest alert dialog. Feedback and careers results come from toasts and from the intent
 * the screen starts. Tests that read main must call entry first, because entry is what sets it.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Fragments.CareerDescriptionFragment;
import com.velleza.velleza.Fragments.CareerFragment;
import com.velleza.velleza.Fragments.DashBoard_Fragment;
import com.velleza.velleza.Fragments.EditProfile_Fragment;
import com.velleza.velleza.Fragments.FeedBack_Fragment;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.WebServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, feedback and careers, opened from the dashboard's entries. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set by entry on each sign-in and null before that, so every new AppUtils(main) in a test
     * depends on entry having run.
     */
    private MainActivity main;

    /** Signed in, then the dashboard entry tapped on the dashboard the home tile opens. */
    private View entry(int id, Class<?> screen) throws Exception {
        // Each call signs in afresh and replaces main; the dashboard button is then looked up
        // inside whatever frame_main shows after sign-in.
        main = TestSupport.signIn();
        TestSupport.click(main.findViewById(R.id.frame_main), R.id.btn_dashboard);
        // Guards the order of steps: if the home tile had not swapped in the dashboard, the next
        // tap would search the wrong screen for id.
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof DashBoard_Fragment);
        TestSupport.click(main.findViewById(R.id.frame_main), id);
        // The expected type comes in as a Class argument, so isInstance is used in place of
        // instanceof.
        assertTrue(screen.isInstance(TestSupport.shown(main, R.id.frame_main)));
        // Returns the container rather than the fragment's own view, so lookups keep reaching
        // whatever fragment is shown after later replacements.
        return main.findViewById(R.id.frame_main);
    }

    /**
     * Reads the message of the most recent alert dialog, so it assumes the action under test has
     * already raised one.
     */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Types into the change-password dialog and presses its Save. */
    private static void changePassword(View profile, String old, String next, String confirm) {
        // The password field opens a dialog instead of taking typed text; its fields live in that
        // dialog's decor view, not in the profile view.
        TestSupport.click(profile, R.id.password);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.type(dialog, R.id.oldpwd, old);
        TestSupport.type(dialog, R.id.newpwd, next);
        TestSupport.type(dialog, R.id.confirmpwd, confirm);
        // On success the new password goes into the profile's password field until the form is
        // saved; on refusal an alert explains why and the field keeps its old value.
        TestSupport.click(dialog, R.id.savep);
    }

    @Test
    public void viewProfileShowsTheSignedInUserReadOnly() throws Exception {
        // The expected values are the user that TestSupport.signIn prepares.
        View root = entry(R.id.btn_profile, EditProfile_Fragment.class);
        assertEquals("Asha Rao", text(root, R.id.fstname));
        assertEquals("9876543210", text(root, R.id.mobile));
        assertEquals("5-3-1990", text(root, R.id.eddob));
        assertEquals("+91", text(root, R.id.countryspinner));
        assertEquals("560001", text(root, R.id.zipcode));
        // Compared with the stored e-mail, not a literal, so the check holds whatever address
        // sign-in used.
        assertEquals(new AppUtils(main).getEmail(), text(root, R.id.email));
        // Before the edit button is pressed, fields are disabled, submit is shown and save is
        // hidden; pressing submit reverses all three.
        assertFalse(root.findViewById(R.id.fstname).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void editAndSaveStoresWhatTheServerReturns() throws Exception {
        View root = entry(R.id.btn_profile, EditProfile_Fragment.class);
        // submit here only switches the form to editing; save is the button that sends it.
        TestSupport.click(root, R.id.submit);
        assertTrue(root.findViewById(R.id.fstname).isEnabled());
        TestSupport.type(root, R.id.fstname, "Asha R Nair");
        TestSupport.type(root, R.id.mobile, "9123456780");
        TestSupport.click(root, R.id.save);
        // The alert appears only after the server reply has been handled, so the AppUtils values
        // below are what the server returned.
        assertEquals("You have successfully updated your profile", alert());
        AppUtils utils = new AppUtils(main);
        assertEquals("Asha R Nair", utils.getName());
        assertEquals("9123456780", utils.getTelephone());
        assertEquals("Asha R Nair", text(root, R.id.fstname));
        // OK on the success alert puts the form back to read-only; idle runs the posted work
        // before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(root.findViewById(R.id.fstname).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void changePasswordThenSaveSignsInWithTheNewOne() throws Exception {
        View root = entry(R.id.btn_profile, EditProfile_Fragment.class);
        TestSupport.click(root, R.id.submit);
        // The old password must match the stored one; the new value stays only in the field until
        // Save sends it.
        changePassword(root, "secret1", "newpass9", "newpass9");
        assertEquals("newpass9", text(root, R.id.password));
        TestSupport.click(root, R.id.save);
        assertEquals("You have successfully updated your profile", alert());
        AppUtils utils = new AppUtils(main);
        assertEquals("newpass9", utils.getPassword());
        // The stored password is plain text, but login is sent its Base64 of the UTF-8 bytes; the
        // test counts errorresponse "1" as a successful login with the new password.
        assertTrue(WebServices.login(utils.getEmail(), Base64.encodeBytes("newpass9".getBytes("UTF-8")))
                .contains("\"errorresponse\":\"1\""));
    }

    @Test
    public void cancelEditRestoresTheStoredValues() throws Exception {
        View root = entry(R.id.btn_profile, EditProfile_Fragment.class);
        // a one-word name, saved first
        TestSupport.click(root, R.id.submit);
        TestSupport.type(root, R.id.fstname, "Asha");
        TestSupport.click(root, R.id.save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        // After that Save and OK, the stored name is the one-word value; the edits typed next
        // should be thrown away by cancel.
        TestSupport.click(root, R.id.submit);
        TestSupport.type(root, R.id.fstname, "Someone Else");
        TestSupport.type(root, R.id.mobile, "1111");
        TestSupport.click(root, R.id.cancel);
        // The name comes back as last saved and the mobile as first signed in, because only the
        // name was saved before.
        assertEquals("Asha", text(root, R.id.fstname));
        assertEquals("9876543210", text(root, R.id.mobile));
        // Cancel also returns the form to read-only: fields disabled, the edit button shown again
        // and cancel hidden.
        assertFalse(root.findViewById(R.id.mobile).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void sendFeedback() throws Exception {
        View root = entry(R.id.btn_feedback, FeedBack_Fragment.class);
        TestSupport.type(root, R.id.feedback, "Please add a dark theme");
        TestSupport.click(root, R.id.feedsubmit);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // On success the text box is cleared; a refused send keeps the text, as the last test
        // checks.
        assertEquals("", text(root, R.id.feedback));
    }

    @Test
    public void browseCareersOpenOneAndUploadResume() throws Exception {
        View root = entry(R.id.btn_appcareers, CareerFragment.class);
        ListView list = root.findViewById(R.id.carrerList);
        // The two rows come from what the test server holds for careers.
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 1, the second, with no view to reuse, so the check does not depend on the
        // ListView having laid out its children.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Lab technician", text(row, R.id.textView1).trim());
        // The settings button in a row opens the description for that row in the same container.
        TestSupport.click(row, R.id.settings);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof CareerDescriptionFragment);
        root = main.findViewById(R.id.frame_main);
        assertEquals("Lab technician", text(root, R.id.tipsnamee));

        TestSupport.click(root, R.id.carrersupload);
        // The upload button starts a send intent aimed at one fixed mail app package, with the
        // recipient as the first EXTRA_EMAIL entry.
        Intent mail = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("info@clinic-portal.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With checkActivities on, starting an intent that no activity resolves fails, and the
        // screen answers with a toast instead.
        shadowOf(TestSupport.app()).checkActivities(true); // no mail app answers
        TestSupport.click(root, R.id.carrersupload);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void profileValidationMessagesAndServerRefusal() throws Exception {
        // entry is used only to sign in and set main; each case below opens a fresh profile form,
        // so values typed for one case do not carry over.
        entry(R.id.btn_profile, EditProfile_Fragment.class);
        // Each row holds the field id, the value typed into it and the expected alert; the last
        // row uses 3 characters, under the 6-character minimum.
        Object[][] cases = {
                {R.id.fstname, "", "Please enter your firstname"},
                {R.id.eddob, "", "Please enter your date of birth"},
                {R.id.mobile, "", "Please enter your PhoneNo"},
                {R.id.password, "", "Please enter a password!"},
                {R.id.password, "abc", "Please enter at least 6 for characters password!"},
        };
        for (Object[] c : cases) {
            // open returns the fragment, and its getView is the form that the clicks and typing
            // work on.
            View root = TestSupport.open(main, new EditProfile_Fragment()).getView();
            TestSupport.click(root, R.id.submit);
            TestSupport.type(root, (Integer) c[0], (String) c[1]);
            TestSupport.click(root, R.id.save);
            assertEquals(c[2], alert());
        }
        // after a refusal, one more press of Save sends the mended form
        View form = TestSupport.shown(main, R.id.frame_main).getView();
        TestSupport.type(form, R.id.password, "secret1");
        TestSupport.click(form, R.id.save);
        assertEquals("You have successfully updated your profile", alert());
        // a user the server doesn't know: its message, and the fields cleared but the e-mail
        new AppUtils(main).setLoginuserid("999999");
        // With an unknown user id, Save on the unchanged form gets the server's refusal message.
        View root = TestSupport.open(main, new EditProfile_Fragment()).getView();
        TestSupport.click(root, R.id.submit);
        TestSupport.click(root, R.id.save);
        assertEquals("User not found", alert());
        assertEquals("", text(root, R.id.fstname));
        assertEquals(new AppUtils(main).getEmail(), text(root, R.id.email));
        // The stored name is untouched because the refused reply is not written to AppUtils.
        assertEquals("Asha Rao", new AppUtils(main).getName());
    }

    @Test
    public void passwordChangeRules() throws Exception {
        // The form is put in edit mode once, and each case reopens the password dialog through
        // changePassword.
        View root = entry(R.id.btn_profile, EditProfile_Fragment.class);
        TestSupport.click(root, R.id.submit);
        // Each row holds the old, new and confirm values and the expected alert: empty old, wrong
        // old, empty new, new of 3 characters, and a confirm that differs.
        String[][] cases = {
                {"", "newpass9", "newpass9", "Please enter your old password!"},
                {"wrong12", "newpass9", "newpass9", "Old password you entered is not correct!"},
                {"secret1", "", "", "Please enter your new password!"},
                {"secret1", "abc", "abc", "Please enter at least 6 characters!"},
                {"secret1", "newpass9", "newpass8", "Your new password and confirm password must be same!"},
        };
        for (String[] c : cases) {
            changePassword(root, c[0], c[1], c[2]);
            assertEquals(c[3], alert());
            // Every case is refused, so the field keeps the signed-in password each time.
            assertEquals("secret1", text(root, R.id.password));
        }
    }

    @Test
    public void feedbackNeedsTextAndASignedInUser() throws Exception {
        View root = entry(R.id.btn_feedback, FeedBack_Fragment.class);
        // A single character is refused with the same message used for empty feedback.
        TestSupport.type(root, R.id.feedback, "a");
        TestSupport.click(root, R.id.feedsubmit);
        assertEquals("Please enter  your feedback", ShadowToast.getTextOfLatestToast());

        new AppUtils(main).setLoginuserid(""); // as sign-out leaves it
        TestSupport.type(root, R.id.feedback, "Nice app");
        TestSupport.click(root, R.id.feedsubmit);
        assertEquals("Please  login to perform thisaaction", ShadowToast.getTextOfLatestToast());
        // The refused text stays in the box, unlike after a successful send.
        assertEquals("Nice app", text(root, R.id.feedback));
    }
}
