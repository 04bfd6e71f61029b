/*
 * Robolectric tests for the home and dashboard screens of a signed-in MainActivity. Each test
 * signs in, lands on HomeFirst_Fragment and taps views in frame_main. Server settings for the user
 * are changed through TestSupport.server() and take effect when home is opened again, which reruns
 * the version check and stores its flags in AppUtils. The rules tests then show how those flags,
 * the chosen country, and the stored tasks and account heads decide whether the upgrade prompt,
 * the remove-ads entry or a forced update appears.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velleza.velleza.Activity.LoginSignupActivity;
import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Fragments.AccountMain_Fragment;
import com.velleza.velleza.Fragments.AppsettingsinDash_Fragment;
import com.velleza.velleza.Fragments.Balance_Fragment;
import com.velleza.velleza.Fragments.BookingFragment;
import com.velleza.velleza.Fragments.DashBoard_Fragment;
import com.velleza.velleza.Fragments.EventsMain_Fragment;
import com.velleza.velleza.Fragments.HomeFirst_Fragment;
import com.velleza.velleza.Fragments.Home_Fragment;
import com.velleza.velleza.Fragments.Information_DashFragment;
import com.velleza.velleza.Fragments.Login_Fragment;
import com.velleza.velleza.Fragments.Offers_Fragment;
import com.velleza.velleza.Fragments.PrivacyPolicy_Fragment;
import com.velleza.velleza.Fragments.RemoveAdvertisement_Fragment;
import com.velleza.velleza.Fragments.TermsOfuse_Fragment;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.Utilities.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Home and dashboard: the version check and its limits, country, quick task, voice, settings, sign out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Assigned by home(). The other helpers read frame_main through it, so it must be set first.
     */
    private MainActivity main;

    private View home() throws Exception {
        main = TestSupport.signIn();
        // Sign-in is expected to land on HomeFirst_Fragment, and the test stops here if it does
        // not.
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof HomeFirst_Fragment);
        return frame();
    }

    private View frame() {
        return main.findViewById(R.id.frame_main);
    }

    private View tap(int id) {
        // Clicks inside frame_main and returns the container afterwards, so callers search the
        // screen that the click opened.
        TestSupport.click(frame(), id);
        return frame();
    }

    private View dashboard() throws Exception {
        home();
        tap(R.id.btn_dashboard);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof DashBoard_Fragment);
        return frame();
    }

    /** The upgrade prompt (advertddialog / advertddialoghome) if one is showing. */
    private static Dialog prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The prompt is told apart from other dialogs by still showing and by holding a saveButton
        // view. Null means no prompt, which the paid-user checks rely on.
        return d != null && d.isShowing() && d.findViewById(R.id.saveButton) != null ? d : null;
    }

    /** A server setting for the signed-in user, then home opened again, which runs the version check. */
    private void serverSays(String key, String value) {
        TestSupport.server().setSetting(new AppUtils(main).getLoginuserid(), key, value);
        TestSupport.open(main, new HomeFirst_Fragment());
    }

    private void quickAdd(String task) {
        // Types into the home task field and presses add. The rules test shows that fewer than two
        // characters are rejected with a toast.
        TestSupport.type(frame(), R.id.edt_hometask, task);
        tap(R.id.img_add);
    }

    @Test
    public void versionCheckOnOpeningHomeStoresTheFlags() throws Exception {
        home();
        // Server defaults after sign-in: both upgrade flags N, a task limit of 5, the menu flag Y,
        // an amount of 100, no promo code, and no prompt showing.
        AppUtils u = new AppUtils(main);
        assertEquals("N", u.getUpgrade());
        assertEquals("N", u.getUpgradenew());
        assertEquals("5", u.gettaskupgrade());
        assertEquals("Y", u.getshowupmenu());
        assertEquals("100", u.getadvamount());
        assertEquals("", u.getadvpromocode());
        assertNull(prompt());
    }

    @Test
    public void chooseCountryCurrencyAndOffersFollow() throws Exception {
        home();
        tap(R.id.txt_countryname);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(14); // "UAE ( +971 ) "
        TestSupport.idle();
        assertEquals("UAE", text(frame(), R.id.txt_countryname));
        // The chosen country stores its dialing code and shows its name. The accounts screen then
        // shows the AED currency, and offers list the single entry for that country.
        assertEquals("+971", new AppUtils(main).getCountry());

        assertEquals("Balance (AED)", text(tap(R.id.btn_accounts), R.id.forcur));
        // Back leaves accounts so that the offers tile can be tapped.
        main.onBackPressed();
        TestSupport.idle();
        ListView offers = tap(R.id.btn_offers).findViewById(R.id.tipsLististv);
        assertEquals(1, offers.getAdapter().getCount());
        assertEquals("Eye test", text(offers.getAdapter().getView(0, null, offers), R.id.textView1).trim());
    }

    @Test
    public void quickAddTaskForToday() throws Exception {
        home();
        quickAdd("Buy milk");
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(frame(), R.id.edt_hometask));
        // The quick task is stored in the offline task table with today's date in dd-MM-yyyy form,
        // the notification choice On time, and an empty note.
        ArrayList<ViewTaskModel> tasks = DatabaseHelperFor_AddTask.gettaskOffline(main);
        assertEquals(1, tasks.size());
        assertEquals("Buy milk", tasks.get(0).getTaskname());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), tasks.get(0).getTaskdate());
        assertEquals("On time", tasks.get(0).getTasknotif());
        assertEquals("", tasks.get(0).getTasknote());
    }

    @Test
    public void voiceInputFillsTheTaskField() throws Exception {
        home();
        tap(R.id.img_mike);
        // The mike starts the speech recogniser for a result. Feeding a result back puts the first
        // recognised phrase into the task field.
        Intent speech = TestSupport.nextStarted();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> said = new ArrayList<>();
        said.add("Call the plumber");
        shadowOf(main).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        TestSupport.idle();
        assertEquals("Call the plumber", text(frame(), R.id.edt_hometask));

        shadowOf(TestSupport.app()).checkActivities(true); // no speech recogniser answers
        // With activity checks on, nothing resolves the speech intent, and the app shows the
        // speech_not_supported string as a toast.
        tap(R.id.img_mike);
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTheApp() throws Exception {
        dashboard();
        tap(R.id.btn_shareapp);
        // The share tile wraps an ACTION_SEND intent in a chooser, and the shared text carries the
        // app's store link.
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.velleza.velleza"));
    }

    @Test
    public void appSettingsSwitchKeepsItsState() throws Exception {
        dashboard();
        CompoundButton sw = tap(R.id.btn_appsetting).findViewById(R.id.switch1);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof AppsettingsinDash_Fragment);
        // The switch starts off. Turning it on stores flag 1 and shows Yes, and a reopened
        // dashboard still shows it on.
        assertEquals(false, sw.isChecked());
        sw.performClick();
        assertEquals("1", new AppUtils(main).getFlag());
        assertEquals("Yes", sw.getText().toString());

        TestSupport.open(main, new DashBoard_Fragment());
        sw = tap(R.id.btn_appsetting).findViewById(R.id.switch1);
        assertTrue(sw.isChecked());
        // Turning it off stores an empty flag, and a fresh settings screen shows it off.
        sw.performClick();
        assertEquals("", new AppUtils(main).getFlag());
        TestSupport.open(main, new DashBoard_Fragment());
        assertEquals(false, ((CompoundButton) tap(R.id.btn_appsetting).findViewById(R.id.switch1)).isChecked());
    }

    @Test
    public void termsPrivacyAndInformation() throws Exception {
        dashboard();
        // Each page shows its string resource. The dashboard is reopened between taps because each
        // tap replaces it in the frame.
        assertEquals(main.getString(R.string.termsofuse), text(tap(R.id.btn_termsofuse), R.id.termstext));
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof TermsOfuse_Fragment);
        TestSupport.open(main, new DashBoard_Fragment());
        assertEquals(main.getString(R.string.privacy), text(tap(R.id.btn_privacy), R.id.privacytext));
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof PrivacyPolicy_Fragment);
        TestSupport.open(main, new DashBoard_Fragment());
        tap(R.id.btn_info);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Information_DashFragment);
    }

    @Test
    public void openBooking() throws Exception {
        home();
        // The booking tile opens BookingFragment, which shows the stored country name, India for
        // this account, and loads a fixed booking page into its web view.
        View root = tap(R.id.btn_app1);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof BookingFragment);
        assertEquals("India", text(root, R.id.txt_countryname));
        assertEquals("https://clinic-portal.example/booking.html",
                shadowOf((WebView) root.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void signOutClearsTheSessionAndShowsLogin() throws Exception {
        dashboard();
        // The confirmation's negative button is the Yes choice. It finishes MainActivity and
        // starts LoginSignupActivity showing Login_Fragment.
        tap(R.id.btn_logout);
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        TestSupport.idle();
        assertTrue(main.isFinishing());
        LoginSignupActivity login = (LoginSignupActivity) TestSupport.start(TestSupport.nextStarted());
        assertTrue(TestSupport.shown(login, R.id.frame_loginsignup) instanceof Login_Fragment);
        // Every stored session value, from the user id to the upgradenew flag, must be cleared to
        // an empty string.
        AppUtils u = new AppUtils(main);
        for (String value : new String[]{u.getLoginuserid(), u.getLoginusername(), u.getName(), u.getTelephone(),
                u.getEmail(), u.getPassword(), u.getCountry(), u.getCountryName(), u.getDob(), u.getadvpromocode(),
                u.getadvamount(), u.getUpgradenew()}) {
            assertEquals("", value);
        }
    }

    @Test
    public void backFromASectionGoesHomeAndBackOnHomeAsksToExit() throws Exception {
        dashboard();
        // Back from the dashboard shows Home_Fragment. A second back asks before exiting, again
        // with Yes on the negative button.
        main.onBackPressed();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Home_Fragment);
        main.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit the app?", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        TestSupport.idle();
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void quickAddNeedsTwoCharacters() throws Exception {
        home();
        // An empty name and a single letter give the same toast, and neither is stored.
        for (String task : new String[]{"", "a"}) {
            quickAdd(task);
            assertEquals("Please add an event", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, DatabaseHelperFor_AddTask.gettaskOffline(main).size());
    }

    @Test
    public void versionCodeAboveTenForcesAnUpdateThatClosesTheApp() throws Exception {
        home();
        // A version code of 11 raises an update dialog whose positive button finishes the
        // activity.
        serverSays("versioncode", "11");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update New version", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unpaidUserMeetsUpgradePromptAndLimits() throws Exception {
        home();
        quickAdd("Buy milk");
        quickAdd("Pay rent");
        // Two tasks and two account heads are stored so that both exceed the limit of one set
        // below.
        DatabaseHelperFor_AccountHead.addaccounthead(main, new AccountHeadModel("Rent", "A/c Payable", 0, "1"));
        DatabaseHelperFor_AccountHead.addaccounthead(main, new AccountHeadModel("Salary", "Income", 0, "1"));
        TestSupport.server().setSetting(new AppUtils(main).getLoginuserid(), "upgradenew", "Y");
        TestSupport.server().setSetting(new AppUtils(main).getLoginuserid(), "taskupgrade", "1");
        // serverSays writes the last setting and reopens home, so all three settings apply at
        // once.
        serverSays("upgrade", "Y");
        // upgrade "Y": the prompt on home; its cancel reloads home
        TestSupport.click(prompt().getWindow().getDecorView(), R.id.cancelButton);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Home_Fragment);

        // While upgrade is Y, each reopening of home shows the prompt again, so it is dismissed
        // before a tile is tapped.
        TestSupport.open(main, new HomeFirst_Fragment());
        prompt().dismiss();
        // upgradenew "Y": the prompt before offers; cancel goes on to offers
        tap(R.id.btn_offers);
        TestSupport.click(prompt().getWindow().getDecorView(), R.id.cancelButton);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Offers_Fragment);

        // two tasks over a limit of one: the prompt; OK leads to ad removal
        TestSupport.open(main, new HomeFirst_Fragment());
        prompt().dismiss();
        tap(R.id.btn_task);
        TestSupport.click(prompt().getWindow().getDecorView(), R.id.saveButton);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof RemoveAdvertisement_Fragment);

        // two account heads over the same limit
        TestSupport.open(main, new AccountMain_Fragment());
        TestSupport.click(prompt().getWindow().getDecorView(), R.id.cancelButton);
        assertTrue(TestSupport.shown(main, R.id.frame_account) instanceof Balance_Fragment);
    }

    @Test
    public void paidUserSkipsEveryPromptAndLimit() throws Exception {
        home();
        quickAdd("Buy milk");
        quickAdd("Pay rent");
        String id = new AppUtils(main).getLoginuserid();
        TestSupport.server().setSetting(id, "upgrade", "Y");
        TestSupport.server().setSetting(id, "upgradenew", "Y");
        TestSupport.server().setSetting(id, "taskupgrade", "1");
        // Once a promo code is stored, the same flags that prompt an unpaid user raise no prompt
        // on home, tasks or offers, and the remove-ads entry is hidden.
        serverSays("removeadv_promocode", "PAID-IN-TEST");
        assertNull(prompt());
        tap(R.id.btn_task);
        assertNull(prompt());
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof EventsMain_Fragment);
        TestSupport.open(main, new HomeFirst_Fragment());
        tap(R.id.btn_offers);
        assertNull(prompt());
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Offers_Fragment);
        TestSupport.open(main, new DashBoard_Fragment());
        assertEquals(View.GONE, frame().findViewById(R.id.btn_removeadd).getVisibility());
    }

    @Test
    public void removeAdsEntryFollowsMenuFlagAndCountry() throws Exception {
        dashboard();
        // The entry is visible while the menu flag is Y. For India, tapping it opens
        // RemoveAdvertisement_Fragment.
        assertEquals(View.VISIBLE, frame().findViewById(R.id.btn_removeadd).getVisibility());
        tap(R.id.btn_removeadd); // India
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof RemoveAdvertisement_Fragment);

        // After the stored country is switched, the tap shows a not-available dialog and the
        // dashboard stays in place.
        new AppUtils(main).setCountry("+971");
        new AppUtils(main).setCountryName("UAE");
        TestSupport.open(main, new DashBoard_Fragment());
        tap(R.id.btn_removeadd);
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not available in UAE", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof DashBoard_Fragment);

        // serverSays applies upgrademenu N when home reopens, and the rebuilt dashboard then hides
        // the entry.
        serverSays("upgrademenu", "N");
        TestSupport.open(main, new DashBoard_Fragment());
        assertEquals(View.GONE, frame().findViewById(R.id.btn_removeadd).getVisibility());
    }
}
