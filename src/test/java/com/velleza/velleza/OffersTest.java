/*
 * Drives the offers and ad-removal flows from the signed-in home screen: listing offers, showing
 * offer and sub-offer details, the confirm and payment screens, the form checks, and the upgrade
 * prompt. The openOffers or openRemoveAds setup assigns main, and the frame, click, text, titles
 * and tapRow helpers all search the main frame of that activity, so setup must run first. Alert
 * messages are read from the most recent AlertDialog. Custom dialogs are read through
 * ShadowDialog. The server-side settings used by the upgrade test are injected with setting, which
 * reopens home so they are fetched again.
 */
package com.velleza.velleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_AddOffer;
import com.velleza.velleza.Fragments.DashBoard_Fragment;
import com.velleza.velleza.Fragments.HomeFirst_Fragment;
import com.velleza.velleza.Fragments.Home_Fragment;
import com.velleza.velleza.Fragments.OfferPaymentConfirmFragment;
import com.velleza.velleza.Fragments.Offers_Fragment;
import com.velleza.velleza.Fragments.OffersDescription_Fragment;
import com.velleza.velleza.Fragments.RemoveAdvertisement_Fragment;
import com.velleza.velleza.Fragments.SubOfferPaymentConfirmFragment;
import com.velleza.velleza.Fragments.SubOffersDescription_Fragment;
import com.velleza.velleza.Fragments.SubOffersMain_Fragment;
import com.velleza.velleza.Model.OfferModel;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.payment.Advertisement_Payment_Fragment;
import com.velleza.velleza.payment.Offer_Payment_Fragment;
import com.velleza.velleza.payment.SubOffer_Payment_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Offers, sub-offers, their payment and ad removal, from the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Assigned by openOffers or openRemoveAds; every helper that reads views goes through it.
     */
    private MainActivity main;

    /**
     * The container view is used instead of a fragment reference, so lookups always search
     * whichever fragment is showing now.
     */
    private View frame() {
        return main.findViewById(R.id.frame_main);
    }

    private void click(int id) {
        TestSupport.click(frame(), id);
    }

    /**
     * Reads the most recent AlertDialog, so a check only proves something if the action just
     * before it showed a new dialog.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Clicks the positive button and then idles, so whatever that button starts has run before the
     * next assertion.
     */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) frame().findViewById(id)).getText().toString();
    }

    /** Signs in, optionally picks a country on the home screen, and taps the Offers tile. */
    private void openOffers(String country) throws Exception {
        main = TestSupport.signIn();
        if (country != null) {
            // Tapping the country name opens a list picker. Every item whose text starts with the
            // country plus a space is clicked, so "UK" matches an entry beginning "UK " and not a
            // longer name that happens to start with the same letters.
            click(R.id.txt_countryname);
            ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            for (int i = 0; i < picker.getItems().length; i++) {
                if (picker.getItems()[i].toString().startsWith(country + " ")) {
                    picker.clickOnItem(i);
                }
            }
            TestSupport.idle();
        }
        click(R.id.btn_offers);
    }

    private List<String> titles(int listId) {
        ListView list = frame().findViewById(listId);
        List<String> out = new ArrayList<>();
        // Each row is built through the adapter with no recycled view, so titles come back in
        // adapter order even for rows not laid out on screen. Texts are trimmed before they are
        // compared.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText().toString().trim());
        }
        return out;
    }

    private void tapRow(int listId, String title) {
        ListView list = frame().findViewById(listId);
        // If the title is not listed, indexOf gives -1 and building that row fails, which ends the
        // test early. The click goes to a row freshly built by getView, so it relies on that
        // method attaching the listener to the settings view.
        int i = titles(listId).indexOf(title);
        list.getAdapter().getView(i, null, list).findViewById(R.id.settings).performClick();
        TestSupport.idle();
    }

    private String payNow() {
        click(R.id.btn_paynow);
        return message();
    }

    @Test
    public void browseOffers() throws Exception {
        openOffers(null);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Offers_Fragment);
        // The same two offers appear in the list and in the offline store, which shows that
        // opening the screen saved what it displayed.
        assertEquals(Arrays.asList("Full body check-up", "Dental cleaning"), titles(R.id.tipsLististv));
        assertEquals(2, DatabaseHelperFor_AddOffer.getofferOffline(main).size());

        // a later open lists the stored offers, one kept from an earlier run included
        DatabaseHelperFor_AddOffer.addoffer(main, new OfferModel(9, 115, "India", "300.00", "250.00", "2026-01-01",
                "2099-12-31", "", "", "10.00", "5.00", "Eye test", "Vision check", "", "N"));
        TestSupport.open(main, new Offers_Fragment());
        assertEquals(Arrays.asList("Full body check-up", "Dental cleaning", "Eye test"), titles(R.id.tipsLististv));
    }

    @Test
    public void noOffersForTheCountryGoesHome() throws Exception {
        openOffers("UK");
        // UK has no offers, so instead of a list an alert is shown; confirming it returns to home.
        assertEquals("No offers available in UK", message());
        ok();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Home_Fragment);
    }

    @Test
    public void offerDetail() throws Exception {
        openOffers(null);
        tapRow(R.id.tipsLististv, "Dental cleaning");
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof OffersDescription_Fragment);
        assertEquals("Dental cleaning", text(R.id.tipsnamee));
        // The expected strings keep the screen's exact label padding, so any change to spacing in
        // the labels fails these checks.
        assertEquals("Actual Price     : 800.00", text(R.id.sellingprice));
        assertEquals("Discounted Price : 600.00", text(R.id.disprice));
        assertEquals("Booking/Convenience Fee : 40.00", text(R.id.bookingprice));
        // The image view's tag holds the image path, and only its ending is checked because the
        // server base part can vary.
        assertTrue(frame().findViewById(R.id.tipsimage).getTag().toString().endsWith("/img/dental.png"));
        assertEquals(View.VISIBLE, frame().findViewById(R.id.btn_offerpay).getVisibility());
    }

    @Test
    public void freeOfferHidesPayAndUsesTheCountryDecimals() throws Exception {
        openOffers("Kuwait");
        tapRow(R.id.tipsLististv, "Free health camp");
        // Kuwait prices show three decimals ("0.000"), against two ("800.00") for the default
        // country. A zero price hides both the pay button and the fee line.
        assertEquals("Actual Price     : 0.000", text(R.id.sellingprice));
        assertEquals(View.GONE, frame().findViewById(R.id.btn_offerpay).getVisibility());
        assertEquals(View.GONE, frame().findViewById(R.id.bookingprice).getVisibility());
    }

    @Test
    public void subOffersAndDetail() throws Exception {
        openOffers(null);
        tapRow(R.id.tipsLististv, "Full body check-up");
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof SubOffersMain_Fragment);
        assertEquals(Arrays.asList("Basic package", "Advanced package"), titles(R.id.suboffrLististv));
        tapRow(R.id.suboffrLististv, "Advanced package");
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof SubOffersDescription_Fragment);
        assertEquals("Advanced package", text(R.id.tipsnamee));
        assertEquals("Actual Price     : 2500.00", text(R.id.sellingprice));
        assertEquals("Discounted Price : 1799.00", text(R.id.disprice));
        // The sub-offer detail screen formats its fee label differently from the offer detail
        // screen ("Booking /Convenience Fee  : "), and both formats are asserted exactly.
        assertEquals("Booking /Convenience Fee  : 70.00", text(R.id.bookingprice));
        assertTrue(frame().findViewById(R.id.tipsimage).getTag().toString().endsWith("/img/advanced.png"));
    }

    @Test
    public void buyAnOffer() throws Exception {
        openOffers(null);
        tapRow(R.id.tipsLististv, "Dental cleaning");
        click(R.id.btn_offerpay);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof OfferPaymentConfirmFragment);
        // Name and mobile come prefilled from the signed-in user's profile, so the confirm form is
        // already valid apart from the terms checkbox.
        assertEquals("Asha Rao 9876543210", text(R.id.edt_name) + " " + text(R.id.edt_mobile));
        // The amount to pay is the booking fee shown on the detail screen (40.00), not the
        // discounted price (600.00).
        assertEquals("Pay now (\u20B9) : 40.00", text(R.id.btn_pay));
        ((CheckBox) frame().findViewById(R.id.checkBox)).setChecked(true);
        click(R.id.btn_pay);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Offer_Payment_Fragment);
        assertEquals("Pay now (\u20B9) : 40.00", text(R.id.btn_paynow));
        // No payment can complete in this environment, so the expected end of each purchase is the
        // "Payment not completed" alert.
        assertEquals("Payment not completed", payNow());
    }

    @Test
    public void buyASubOffer() throws Exception {
        openOffers(null);
        tapRow(R.id.tipsLististv, "Full body check-up");
        tapRow(R.id.suboffrLististv, "Basic package");
        click(R.id.btn_offerpay);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof SubOfferPaymentConfirmFragment);
        assertEquals("Pay now (\u20B9) : 70.00", text(R.id.btn_pay));
        ((CheckBox) frame().findViewById(R.id.checkBox)).setChecked(true);
        click(R.id.btn_pay);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof SubOffer_Payment_Fragment);
        assertEquals("Basic package", text(R.id.txt_payitem));
        assertEquals("Payment not completed", payNow());
    }

    /** Signs in and opens ad removal from the dashboard. */
    private void openRemoveAds() throws Exception {
        main = TestSupport.signIn();
        click(R.id.btn_dashboard);
        click(R.id.btn_removeadd);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof RemoveAdvertisement_Fragment);
    }

    @Test
    public void removeAdsWithPromoStaysUnpaid() throws Exception {
        openRemoveAds();
        // Worked example: the base amount is 100, and WELCOME10 takes 10% off, so 100 × 0.90 gives
        // a net amount of 90.00, shown in the dialog and in txt_netamount.
        assertEquals("100", text(R.id.txt_addamount));
        TestSupport.type(frame(), R.id.edt_promocode, "WELCOME10");
        click(R.id.img_add);
        // This confirmation is a custom dialog, not an AlertDialog, so its text is read from
        // textDialog on the latest plain dialog.
        assertEquals("You have won 10% Discount.\nNew price is Rs:90.00",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialog)).getText().toString());
        assertEquals("90.00", text(R.id.txt_netamount));
        click(R.id.btnaddpay);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Advertisement_Payment_Fragment);
        assertEquals("Payment not completed", payNow());
        // unpaid: no promo code is stored, so the remove-ads entry and the upgrade checks stay
        assertEquals("", new AppUtils(main).getadvpromocode());
        TestSupport.open(main, new DashBoard_Fragment());
        assertEquals(View.VISIBLE, frame().findViewById(R.id.btn_removeadd).getVisibility());
    }

    @Test
    public void payLaterGoesHome() throws Exception {
        openRemoveAds();
        // Pay later leaves ad removal without paying and returns to home.
        click(R.id.btnltr);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Home_Fragment);
    }

    // ---- rules ----

    @Test
    public void promoAndMobileChecks() throws Exception {
        openRemoveAds();
        click(R.id.img_add);
        // An empty code is reported in an alert, while a wrong code is reported in a toast and
        // leaves the net amount at 100.
        assertEquals("Please enter promo code", message());
        TestSupport.type(frame(), R.id.edt_promocode, "NOPE");
        click(R.id.img_add);
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        assertEquals("100", text(R.id.txt_netamount));
        TestSupport.type(frame(), R.id.txt_addmobile, "");
        click(R.id.btnaddpay);
        assertEquals("Please enter mobile no", message());
        // Mobile numbers are rejected both when too short ("+91987") and when too long
        // ("+919876543210123"), with the same message for each.
        TestSupport.type(frame(), R.id.txt_addmobile, "+91987");
        click(R.id.btnaddpay);
        assertEquals("Please enter valid mobile no", message());
        TestSupport.type(frame(), R.id.txt_addmobile, "+919876543210123");
        click(R.id.btnaddpay);
        assertEquals("Please enter valid mobile no", message());
    }

    @Test
    public void confirmScreenChecks() throws Exception {
        openOffers(null);
        // Pass 0 checks the offer confirm screen and pass 1 checks the sub-offer one. Pass 1
        // reopens the offers list first, because the earlier confirm screen replaced it.
        for (int screen = 0; screen < 2; screen++) {
            if (screen == 0) {
                tapRow(R.id.tipsLististv, "Dental cleaning");
            } else {
                TestSupport.open(main, new Offers_Fragment());
                tapRow(R.id.tipsLististv, "Full body check-up");
                tapRow(R.id.suboffrLististv, "Basic package");
            }
            click(R.id.btn_offerpay);
            // Each row gives name, mobile and email, then the expected message. Each row fixes the
            // error in the row before it, so the checks must report the first failing field in
            // this order. "98765" fails the ten-digit rule and "a@b" fails the address format. The
            // last row is fully valid but leaves the terms box unchecked.
            String[][] steps = {
                    {"", "9876543210", "a@b.com", "Please enter your Fullname"},
                    {"Asha", "", "a@b.com", "Please enter your Mobile Number"},
                    {"Asha", "98765", "a@b.com", "Please enter valid 10 digit Mobile No"},
                    {"Asha", "9876543210", "", "Please enter your E-mail address!"},
                    {"Asha", "9876543210", "a@b", "Please enter a valid E-mail address!"},
                    {"Asha", "9876543210", "a@b.com", "Please accept terms and conditions!"}};
            for (String[] step : steps) {
                TestSupport.type(frame(), R.id.edt_name, step[0]);
                TestSupport.type(frame(), R.id.edt_mobile, step[1]);
                TestSupport.type(frame(), R.id.edt_email, step[2]);
                click(R.id.btn_pay);
                assertEquals(step[3], message());
            }
            // The terms link shows an alert whose text begins with the non-refundable fee notice;
            // it is compared in lower case.
            click(R.id.txt_terms);
            assertTrue(message().toLowerCase().startsWith("booking/convenience fee cannot be cancelled"));
        }
    }

    /** Makes the server send one setting for the signed-in user, then reopens home to fetch it. */
    private void setting(String key, String value) {
        // Settings are keyed by the signed-in user's id, and reopening HomeFirst_Fragment makes
        // the app fetch them again before the next tile tap.
        TestSupport.server().setSetting(new AppUtils(main).getLoginuserid(), key, value);
        TestSupport.open(main, new HomeFirst_Fragment());
    }

    @Test
    public void offersTileAsksUnpaidUsersToUpgrade() throws Exception {
        openOffers(null);
        setting("upgradenew", "Y");
        click(R.id.btn_offers);
        // With the upgrade flag set, the Offers tile shows a prompt. Cancel still opens the
        // offers, while save leads to ad removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Offers_Fragment);

        TestSupport.open(main, new HomeFirst_Fragment());
        click(R.id.btn_offers);
        ShadowDialog.getLatestDialog().findViewById(R.id.saveButton).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof RemoveAdvertisement_Fragment);

        // a paid user (promo code from the server) goes straight to the offers
        setting("removeadv_promocode", "PAID1");
        // Once a promo code is stored from the server, no prompt appears, so the tap opens
        // Offers_Fragment directly.
        click(R.id.btn_offers);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Offers_Fragment);
    }
}
