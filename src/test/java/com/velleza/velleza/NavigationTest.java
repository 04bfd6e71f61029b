/*
 * Checks that home tiles and dashboard entries each open the expected screen in the main frame,
 * using parallel arrays of button ids and fragment classes that are paired by index. The tap
 * helper clicks inside whichever fragment currently fills the frame and then reads back the
 * fragment that replaced it, so each call sees the result of the previous navigation. Tiles are
 * checked one at a time, with a back press after each. Dashboard entries are checked from a
 * freshly opened dashboard each time.
 */
package com.velleza.velleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Fragments.AccountMain_Fragment;
import com.velleza.velleza.Fragments.AppsettingsinDash_Fragment;
import com.velleza.velleza.Fragments.BookingFragment;
import com.velleza.velleza.Fragments.CareerFragment;
import com.velleza.velleza.Fragments.DashBoard_Fragment;
import com.velleza.velleza.Fragments.EditProfile_Fragment;
import com.velleza.velleza.Fragments.EventsMainAssets_Fragment;
import com.velleza.velleza.Fragments.EventsMainDoc_Fragment;
import com.velleza.velleza.Fragments.EventsMain_Fragment;
import com.velleza.velleza.Fragments.FeedBack_Fragment;
import com.velleza.velleza.Fragments.Home_Fragment;
import com.velleza.velleza.Fragments.Information_DashFragment;
import com.velleza.velleza.Fragments.MyHealth_Fragment;
import com.velleza.velleza.Fragments.Offers_Fragment;
import com.velleza.velleza.Fragments.PrivacyPolicy_Fragment;
import com.velleza.velleza.Fragments.RemoveAdvertisement_Fragment;
import com.velleza.velleza.Fragments.TermsOfuse_Fragment;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.calender.TimemangrMonthwiseFragment;
import com.velleza.velleza.reminder.RemainderNew_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every home tile and dashboard entry opens its screen; back from a section returns home. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Looks up the shown fragment's view on every call rather than caching it, because each click
     * replaces the fragment in the frame; the returned fragment is the one the click led to.
     */
    private static Fragment tap(MainActivity main, int id) {
        TestSupport.click(TestSupport.shown(main, R.id.frame_main).getView(), id);
        return TestSupport.shown(main, R.id.frame_main);
    }

    @Test
    public void eachHomeTileOpensItsAreaAndBackReturnsHome() throws Exception {
        MainActivity main = TestSupport.signIn();
        // The ten ids here line up one-to-one with the ten classes in screens, so reordering one
        // array without the other breaks the pairing.
        int[] tiles = {R.id.btn_task, R.id.btn_documents, R.id.btn_assets, R.id.btn_accounts, R.id.btn_health,
                R.id.btn_remindr, R.id.btn_timemanager, R.id.btn_offers, R.id.btn_app1, R.id.btn_dashboard};
        Class<?>[] screens = {EventsMain_Fragment.class, EventsMainDoc_Fragment.class, EventsMainAssets_Fragment.class,
                AccountMain_Fragment.class, MyHealth_Fragment.class, RemainderNew_Fragment.class,
                TimemangrMonthwiseFragment.class, Offers_Fragment.class, BookingFragment.class, DashBoard_Fragment.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], tap(main, tiles[i]).getClass());
            // Pressing back and then idling must bring Home_Fragment back before the next tile,
            // because tap clicks inside whatever fragment is showing and the next tile id is
            // looked up there.
            main.onBackPressed();
            TestSupport.idle();
            assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Home_Fragment);
        }
    }

    @Test
    public void eachDashboardEntryOpensItsScreen() throws Exception {
        MainActivity main = TestSupport.signIn();
        int[] entries = {R.id.btn_profile, R.id.btn_appcareers, R.id.btn_feedback, R.id.btn_documents, R.id.btn_assets,
                R.id.btn_appsetting, R.id.btn_termsofuse, R.id.btn_privacy, R.id.btn_info, R.id.btn_reminder1};
        Class<?>[] screens = {EditProfile_Fragment.class, CareerFragment.class, FeedBack_Fragment.class,
                EventsMainDoc_Fragment.class, EventsMainAssets_Fragment.class, AppsettingsinDash_Fragment.class,
                TermsOfuse_Fragment.class, PrivacyPolicy_Fragment.class, Information_DashFragment.class, BookingFragment.class};
        for (int i = 0; i < entries.length; i++) {
            // A tap navigates away from the dashboard, so it is reopened on every pass; otherwise
            // the next entry id would be searched for in the previous entry's screen.
            TestSupport.open(main, new DashBoard_Fragment());
            assertEquals(screens[i], tap(main, entries[i]).getClass());
        }
        // remove ads is offered where the country allows it
        new AppUtils(main).setCountry("+91");
        // The dashboard is opened again after the country is set, so its layout is built with that
        // country already stored and the li container's visibility reflects it.
        View dashboard = TestSupport.open(main, new DashBoard_Fragment()).getView();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.li).getVisibility());
        assertEquals(RemoveAdvertisement_Fragment.class, tap(main, R.id.btn_removeadd).getClass());
    }
}
