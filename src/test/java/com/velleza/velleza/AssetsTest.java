/*
 * Robolectric tests for the Assets screens. They add assets with dates, a group, a reminder and an
 * optional camera photo, view them split into today, upcoming and expired lists, edit them,
 * archive them and delete them from the archive. Every test signs in and opens
 * EventsMainAssets_Fragment through open(). The add, view and archive tabs, dialogs, alarms and
 * notifications are handled by helpers shared with DocumentsTest and TestSupport. Results are
 * checked on screen and straight from the asset and archive database helpers, and each reminder is
 * checked as a scheduled alarm time in seconds.
 */
package com.velleza.velleza;

import static com.velleza.velleza.DocumentsTest.TODAY;
import static com.velleza.velleza.DocumentsTest.alarm;
import static com.velleza.velleza.DocumentsTest.alarms;
import static com.velleza.velleza.DocumentsTest.answer;
import static com.velleza.velleza.DocumentsTest.at10;
import static com.velleza.velleza.TestSupport.error;
import static com.velleza.velleza.DocumentsTest.heading;
import static com.velleza.velleza.DocumentsTest.message;
import static com.velleza.velleza.DocumentsTest.openNotification;
import static com.velleza.velleza.TestSupport.pickDate;
import static com.velleza.velleza.DocumentsTest.pickGroup;
import static com.velleza.velleza.DocumentsTest.reminder;
import static com.velleza.velleza.DocumentsTest.row;
import static com.velleza.velleza.DocumentsTest.rowText;
import static com.velleza.velleza.DocumentsTest.rows;
import static com.velleza.velleza.DocumentsTest.takePhoto;
import static com.velleza.velleza.DocumentsTest.touchImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_AddAssets;
import com.velleza.velleza.Database.DatabaseHelperFor_ArchiveAsset;
import com.velleza.velleza.Fragments.EditAssets_Fragment;
import com.velleza.velleza.Fragments.EventsMainAssets_Fragment;
import com.velleza.velleza.Fragments.ViewAsset_Fragment;
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.Reciever.SecondActivityAsset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Assets: add with reminder and photo, view, edit, archive, delete from the archive. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    // ---- one test per job ----

    @Test
    public void addAssetWithReminderNotifiesAndOpensTheAsset() throws Exception {
        MainActivity main = open();
        // The reminder is set to one week before expiry: 20 - 7 = 13 days ahead, at 10:00.
        addAsset(main, "Fridge", "M-200", TODAY.minusYears(1), TODAY.plusDays(20), -1, R.id.rad_onewk);
        assertEquals("Asset added successfully   ", ShadowToast.getTextOfLatestToast());
        ViewAssetModel asset = DatabaseHelperFor_AddAssets.gettaskOffline(main).get(0);
        assertEquals("M-200", asset.getAssetnum());
        // fill() always sets the serial to "SL-" + model.
        assertEquals("SL-M-200", asset.getAssetsl());
        // triggerAtTime is in milliseconds and at10 gives seconds, hence the division by 1000.
        assertEquals(at10(TODAY.plusDays(13)), alarm(main, 1).triggerAtTime / 1000);
        // The notification text names the asset, and tapping it opens SecondActivityAsset on that
        // asset.
        Activity screen = openNotification(main, alarm(main, 1), "Asset Name - Fridge");
        assertTrue(screen instanceof SecondActivityAsset);
        assertEquals("Fridge", heading(screen));
    }

    @Test
    public void photoFromTheCameraIsStoredWithTheAsset() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        // The storage permission is granted before the photo, so the camera starts instead of a
        // permission request.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        takePhoto(main, form);
        assertNotNull(((ImageView) form.findViewById(R.id.docimage)).getDrawable());
        fill(form, "TV", "T1", TODAY.minusDays(3), TODAY.plusDays(30));
        TestSupport.click(form, R.id.btn_saveevent);
        assertTrue(DatabaseHelperFor_AddAssets.gettaskOffline(main).get(0).getImagedoc().length > 0);
        // The same form is saved again for a second asset, without a new photo.
        fill(form, "Old phone", "P1", TODAY.minusDays(3), TODAY.plusDays(60));
        TestSupport.click(form, R.id.btn_saveevent);
        assertNull(DatabaseHelperFor_AddAssets.gettaskOffline(main).get(0).getImagedoc());
    }

    @Test
    public void viewSplitsTodayUpcomingExpiredAndFiltersByGroup() throws Exception {
        MainActivity main = open();
        // Phone expires today, Car in 40 days and Laptop 5 days ago, so one lands in each list.
        // Group 2 is given to Phone and Laptop, and group 1 to Car.
        addAsset(main, "Phone", "P1", TODAY.minusYears(1), TODAY, 2, 0);
        addAsset(main, "Car", "C1", TODAY.minusYears(1), TODAY.plusDays(40), 1, 0);
        addAsset(main, "Laptop", "L1", TODAY.minusYears(2), TODAY.minusDays(5), 2, 0);
        View view = viewTab(main);
        assertEquals(1, rows(view, R.id.today_list));
        assertEquals(1, rows(view, R.id.upcome_list));
        assertEquals(1, rows(view, R.id.before_list));
        assertTrue(rowText(view, R.id.before_list).startsWith("Laptop"));

        // Filtering by the group at index 2 keeps Phone and Laptop and drops Car, which leaves the
        // upcoming list empty.
        pickGroup(view, 2); // "Work"
        assertEquals(1, rows(view, R.id.today_list));
        assertEquals(0, rows(view, R.id.upcome_list));
        assertEquals(1, rows(view, R.id.before_list));
    }

    @Test
    public void assetPhotoOpensFullSize() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        takePhoto(main, form);
        fill(form, "TV", "T1", TODAY.minusDays(3), TODAY.plusDays(30));
        TestSupport.click(form, R.id.btn_saveevent);
        // Touching the row's image opens a dialog with the photo full size.
        touchImage(row(viewTab(main), R.id.upcome_list));
        ImageView big = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.enlargedImage);
        assertNotNull(big.getDrawable());
    }

    @Test
    public void editAssetReplacesItsReminderAndPhoto() throws Exception {
        MainActivity main = open();
        addAsset(main, "Fridge", "M1", TODAY.minusYears(1), TODAY.plusDays(20), -1, 0);
        TestSupport.click(row(viewTab(main), R.id.upcome_list), R.id.btn_edtevent);
        View edit = TestSupport.shown(main, R.id.frame_childevent).getView();
        // The edit form opens filled from the stored asset.
        assertEquals("SL-M1", ((TextView) edit.findViewById(R.id.edt_slno)).getText().toString());
        TestSupport.type(edit, R.id.edt_eventname, "Fridge 2");
        pickDate(edit, R.id.edt_eventdate, TODAY.plusDays(60));
        reminder(edit, R.id.rad_onemonth);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        takePhoto(main, edit);
        TestSupport.click(edit, R.id.btn_saveevent);

        assertEquals("Asset updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof ViewAsset_Fragment);
        ViewAssetModel asset = DatabaseHelperFor_AddAssets.gettaskOffline(main).get(0);
        assertEquals("Fridge 2", asset.getAssetname());
        assertEquals("1 month before", asset.getAssetnotif());
        assertTrue(asset.getImagedoc().length > 0);
        // Editing replaces the reminder instead of adding a second one.
        assertEquals(1, alarms(main).size());
        // The new expiry is 60 days ahead and the reminder is one month before it, at 10:00.
        assertEquals(at10(TODAY.plusDays(60).minusMonths(1)), alarm(main, 1).triggerAtTime / 1000);
        // The notification and the screen it opens use the new name.
        assertEquals("Fridge 2", heading(openNotification(main, alarm(main, 1), "Asset Name - Fridge 2")));
    }

    @Test
    public void archiveMovesTheAssetToTheArchive() throws Exception {
        MainActivity main = open();
        addAsset(main, "Car", "C1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        TestSupport.click(row(viewTab(main), R.id.upcome_list), R.id.txt_cancel);
        // Confirming the archive prompt removes the asset from the live list and cancels its
        // alarm.
        answer("Do you transfer to Archive?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Document moved to completed List-Archive"));
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof ViewAsset_Fragment);
        assertEquals(0, DatabaseHelperFor_AddAssets.gettaskOffline(main).size());
        assertTrue(alarms(main).isEmpty());
        assertEquals("Car", DatabaseHelperFor_ArchiveAsset.gettaskarchive(main).get(0).getAssetname());
    }

    @Test
    public void archiveListsAllOrByGroup() throws Exception {
        MainActivity main = open();
        // Car gets group 1 and TV gets group 2, so filtering by group 1 leaves Car alone.
        addAsset(main, "Car", "C1", TODAY.minusYears(1), TODAY.plusDays(40), 1, 0);
        addAsset(main, "TV", "T1", TODAY.minusYears(1), TODAY.plusDays(50), 2, 0);
        archiveAll(main);
        View archive = archiveTab(main);
        assertEquals(2, rows(archive, R.id.list_archive));
        pickGroup(archive, 1); // "Personal"
        assertEquals(1, rows(archive, R.id.list_archive));
        assertTrue(rowText(archive, R.id.list_archive).startsWith("Car"));
    }

    @Test
    public void deleteArchivedAssetLeavesLiveAssetsAlone() throws Exception {
        MainActivity main = open();
        addAsset(main, "Car", "C1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        archiveAll(main);
        // TV is added after the archive step, so it stays live while Car is deleted from the
        // archive.
        addAsset(main, "TV", "T1", TODAY.minusYears(1), TODAY.plusDays(50), -1, 0);
        TestSupport.click(row(archiveTab(main), R.id.list_archive), R.id.archive_cancel);
        answer("Do you want to delete Task?", DialogInterface.BUTTON_POSITIVE);
        // The delete result appears as an alert message, not a toast.
        assertEquals("Task Deleted Successfully!", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(0, DatabaseHelperFor_ArchiveAsset.gettaskarchive(main).size());
        assertEquals("TV", DatabaseHelperFor_AddAssets.gettaskOffline(main).get(0).getAssetname());
    }

    // ---- rules ----

    @Test
    public void addRefusesMissingFieldsExpiryBeforePurchaseAndNoNetwork() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        // An empty form marks every required field at once.
        TestSupport.click(form, R.id.btn_saveevent);
        assertEquals("Please enter Asset name ", error(form, R.id.edt_eventname));
        assertEquals("Please enter your model number", error(form, R.id.edt_docnum));
        assertEquals("Please enter sl number/bar code", error(form, R.id.edt_slno));
        assertEquals("Please enter the date", error(form, R.id.edt_docdate));
        assertEquals("Please enter the date", error(form, R.id.edt_eventdate));

        // The expiry date is a day before the purchase date.
        fill(form, "Car", "C1", TODAY, TODAY.minusDays(1));
        TestSupport.click(form, R.id.btn_saveevent);
        assertEquals("Enter valid Expiry date", ShadowToast.getTextOfLatestToast());

        pickDate(form, R.id.edt_eventdate, TODAY);
        // Clearing the active network makes the save fail before anything is stored or scheduled.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.click(form, R.id.btn_saveevent);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseHelperFor_AddAssets.gettaskOffline(main).size());
        assertEquals(0, alarms(main).size());
    }

    @Test
    public void reminderFiresOnTheDayADayOrAMonthBeforeAtTen() throws Exception {
        MainActivity main = open();
        // All three assets share this expiry, so their alarms differ only by the reminder option.
        LocalDate expiry = TODAY.plusMonths(3);
        addAsset(main, "A", "1", TODAY, expiry, -1, R.id.rad_ontime);
        addAsset(main, "B", "2", TODAY, expiry, -1, R.id.rad_oneday);
        addAsset(main, "C", "3", TODAY, expiry, -1, R.id.rad_onemonth);
        // Alarms are numbered 1 to 3 in the order the assets were added.
        assertEquals(3, alarms(main).size());
        assertEquals(at10(expiry), alarm(main, 1).triggerAtTime / 1000);
        assertEquals(at10(expiry.minusDays(1)), alarm(main, 2).triggerAtTime / 1000);
        assertEquals(at10(expiry.minusMonths(1)), alarm(main, 3).triggerAtTime / 1000);
    }

    @Test
    public void reminderOfANewAssetNamesItAfterTheLastOneWasArchived() throws Exception {
        MainActivity main = open();
        addAsset(main, "Car", "C1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        archiveAll(main);
        addAsset(main, "TV", "T1", TODAY.minusYears(1), TODAY.plusDays(50), -1, 0);
        // After Car is archived, the new asset's alarm is number 1 and its notification names TV.
        assertEquals("TV", heading(openNotification(main, alarm(main, 1), "Asset Name - TV")));
    }

    @Test
    public void photoNeedsTheStoragePermissionAndNoPhotoShowsNoImageFound() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        TestSupport.click(form, R.id.docimage);
        // Item 0 in the image source dialog starts the camera path.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // the latest start is the permission request, not the camera
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        fill(form, "TV", "T1", TODAY.minusDays(3), TODAY.plusDays(30));
        TestSupport.click(form, R.id.btn_saveevent);
        touchImage(row(viewTab(main), R.id.upcome_list));
        // An asset saved with no photo shows a toast instead of the image dialog.
        assertEquals("No image found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editRefusesEmptyFieldsAndExpiryBeforePurchase() throws Exception {
        MainActivity main = open();
        addAsset(main, "Car", "C1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        TestSupport.click(row(viewTab(main), R.id.upcome_list), R.id.btn_edtevent);
        View edit = TestSupport.shown(main, R.id.frame_childevent).getView();
        TestSupport.type(edit, R.id.edt_eventname, "");
        TestSupport.type(edit, R.id.edt_slno, "");
        TestSupport.click(edit, R.id.btn_saveevent);
        assertEquals("Please enter Asset name ", error(edit, R.id.edt_eventname));
        assertEquals("Please enter sl number/bar code", error(edit, R.id.edt_slno));
        TestSupport.type(edit, R.id.edt_eventname, "Car");
        TestSupport.type(edit, R.id.edt_slno, "S1");
        // A purchase date 41 days ahead is after the expiry 40 days ahead, so the save is refused.
        pickDate(edit, R.id.edt_docdate, TODAY.plusDays(41));
        TestSupport.click(edit, R.id.btn_saveevent);
        assertEquals("Enter valid Expiry date", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof EditAssets_Fragment);
        // The edit screen stays open and the stored serial is unchanged.
        assertEquals("SL-C1", DatabaseHelperFor_AddAssets.gettaskOffline(main).get(0).getAssetsl());
    }

    // ---- helpers ----

    private static MainActivity open() throws Exception {
        MainActivity main = TestSupport.signIn();
        TestSupport.open(main, new EventsMainAssets_Fragment());
        return main;
    }

    private static View addTab(MainActivity main) {
        return DocumentsTest.addTab(main);
    }

    private static View viewTab(MainActivity main) {
        return DocumentsTest.viewTab(main);
    }

    private static View archiveTab(MainActivity main) {
        return DocumentsTest.archiveTab(main);
    }

    /** Adds an asset (serial "SL-" + model) on the Add tab; group is an index or -1, radio 0 keeps "On time". */
    private static void addAsset(MainActivity main, String name, String model, LocalDate purchase, LocalDate expiry,
                                 int group, int radio) {
        View form = addTab(main);
        fill(form, name, model, purchase, expiry);
        // -1 skips the group picker. Any other value is an index into the group list.
        if (group >= 0) {
            pickGroup(form, group);
        }
        // 0 keeps the form's default reminder, "On time"; any other value is a radio id.
        if (radio != 0) {
            reminder(form, radio);
        }
        TestSupport.click(form, R.id.btn_saveevent);
    }

    private static void fill(View form, String name, String model, LocalDate purchase, LocalDate expiry) {
        TestSupport.type(form, R.id.edt_eventname, name);
        TestSupport.type(form, R.id.edt_docnum, model);
        TestSupport.type(form, R.id.edt_slno, "SL-" + model);
        pickDate(form, R.id.edt_docdate, purchase);
        pickDate(form, R.id.edt_eventdate, expiry);
    }

    private static void archiveAll(MainActivity main) {
        // The view tab is fetched again after each archive, since archiving shows
        // ViewAsset_Fragment again. Only assets in the upcoming list are archived.
        for (View view = viewTab(main); rows(view, R.id.upcome_list) > 0; view = viewTab(main)) {
            TestSupport.click(row(view, R.id.upcome_list), R.id.txt_cancel);
            answer("Do you transfer to Archive?", DialogInterface.BUTTON_POSITIVE);
        }
    }
}
