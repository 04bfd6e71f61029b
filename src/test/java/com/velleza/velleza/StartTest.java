/*
 * Launches the app under Robolectric through TestSupport and checks where start-up leads: the
 * splash screen, then the login screen or, after sign-in, the home screen. The first test launches
 * twice in one process. The first launch hands over a push token and expects the login fragment
 * and a stored token. The second launch checks that the seeded country and group tables keep their
 * sizes. The splash test drives SplashActivity directly, so it never hands over a token. It checks
 * that the splash starts login only after its delay, and only while it is resumed.
 */
package com.velleza.velleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velleza.velleza.Activity.LoginSignupActivity;
import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Activity.SplashActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Fragments.HomeFirst_Fragment;
import com.velleza.velleza.Fragments.Login_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunWaitsForTheTokenThenShowsLoginAndSeedsOnce() throws Exception {
        Activity first = TestSupport.launch();
        assertTrue(first instanceof LoginSignupActivity);
        assertTrue(TestSupport.shown((LoginSignupActivity) first, R.id.frame_loginsignup) instanceof Login_Fragment);
        // TestSupport hands over "token-" plus a nanoTime value, so only the fixed five-character
        // prefix can be compared; if no token was stored, the empty default makes substring throw
        // and the test fails.
        assertEquals("token", TestSupport.app().getSharedPreferences("aht_firebase", 0).getString("regId", "").substring(0, 5));

        // a later run goes on after the splash delay alone, and seeds nothing again
        Activity second = TestSupport.launch();
        assertTrue(second instanceof LoginSignupActivity);
        // These counts are read after the second launch, so 18 countries and 6 groups must survive
        // a run that does not seed.
        assertEquals(18, DatabaseHelperFor_AddCountry.getCountryOffline(second).size());
        assertEquals(6, DatabaseHelperFor_AccountGroup.getGroupOffline(second).size());
    }

    @Test
    public void splashOpensLoginAfterItsDelayWithoutTokenAndOnlyWhileShown() throws Exception {
        // The server and its system property must exist before the splash starts, because this
        // test calls start directly instead of launch.
        TestSupport.server();
        Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        TestSupport.start(launcher);
        // 3000 ms of looper time covers the splash delay; nextStarted pops the one intent the
        // splash asked for.
        TestSupport.idle(3000);
        assertEquals(LoginSignupActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // setup runs the activity through create, start and resume, and pause then leaves it
        // paused while its delay runs out.
        ActivityController<SplashActivity> later = Robolectric.buildActivity(SplashActivity.class, launcher).setup().pause();
        TestSupport.idle(10000);
        // Ten seconds paused start nothing, so the splash holds its start while it is not shown.
        assertNull(TestSupport.nextStarted());
        later.resume();
        TestSupport.idle(3000);
        assertEquals(LoginSignupActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // A second pop returns null, so resuming started login exactly once and the earlier delay
        // did not fire as well.
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void signedInUserLandsOnHome() throws Exception {
        // Each sign-in registers a new user whose email carries nanoTime, so repeated calls do not
        // collide on the server.
        MainActivity main = TestSupport.signIn();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof HomeFirst_Fragment);
    }
}
