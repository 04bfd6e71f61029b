/*
 * Robolectric tests that drive the document screens the way a user would, by clicking tabs,
 * filling the form, picking from dialogs and answering confirmations, then checking the two
 * document databases, the AlarmManager shadow and the posted notifications. Each test signs in
 * through open(), and every tab helper clicks its tab again so the returned view is rebuilt from
 * the current data. Alarm checks work in epoch seconds: at10 gives local 10:00 on a day, and
 * alarm(...) finds an alarm by its PendingIntent request code. openNotification fires that alarm,
 * taps the newest notification and returns the activity it starts.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.error;
import static com.velleza.velleza.TestSupport.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_AddDoc;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivedoc;
import com.velleza.velleza.Fragments.EditDoc_Fragment;
import com.velleza.velleza.Fragments.EventsMainDoc_Fragment;
import com.velleza.velleza.Fragments.ViewDoc_Fragment;
import com.velleza.velleza.Model.ViewDocModel;
import com.velleza.velleza.Reciever.SecondActivityDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** Documents: add with reminder and photo, view, edit, archive, delete from the archive. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * The date every test is built around; all issue and expiry dates are offsets from it, so the
     * results do not depend on the calendar day the suite runs.
     */
    static final LocalDate TODAY = LocalDate.now();

    // ---- one test per job ----

    @Test
    public void addDocumentWithReminderNotifiesAndOpensTheDocument() throws Exception {
        // A "one week before" reminder on a document that expires in 20 days must be set for day
        // 13 at 10:00.
        MainActivity main = open();
        addDoc(main, "Passport", "P123", TODAY.minusYears(1), TODAY.plusDays(20), -1, R.id.rad_onewk);
        assertEquals("Document added successfully   ", ShadowToast.getTextOfLatestToast());
        assertEquals("P123", DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0).getDocnum());

        // Request code 1 is the first document saved in this test.
        ScheduledAlarm alarm = alarm(main, 1);
        // triggerAtTime is in milliseconds and at10 in seconds, so the division truncates any
        // sub-second part before comparing.
        assertEquals(at10(TODAY.plusDays(13)), alarm.triggerAtTime / 1000);
        // Tapping the notification must open SecondActivityDoc with the document's name as its
        // heading.
        Activity screen = openNotification(main, alarm, "Document Name - Passport");
        assertTrue(screen instanceof SecondActivityDoc);
        assertEquals("Passport", heading(screen));
    }

    @Test
    public void photoFromTheGalleryIsStoredWithTheDocument() throws Exception {
        // The picked image is handed back through the content resolver shadow as a real 8x8 JPEG,
        // so decoding it yields a drawable.
        MainActivity main = open();
        View form = addTab(main);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(form, R.id.docimage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "Choose from Library"
        // receiveResult needs this exact started intent, so that the result is routed back to the
        // request that launched the chooser.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        TestSupport.idle();
        assertNotNull(((ImageView) form.findViewById(R.id.docimage)).getDrawable());
        fill(form, "Licence", "L9", TODAY.minusDays(3), TODAY.plusDays(30));
        TestSupport.click(form, R.id.btn_saveevent);
        // The saved record must hold image bytes, not just a drawable on the form.
        assertTrue(DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0).getImagedoc().length > 0);
        // A second save from the same form, this time without picking a photo.
        fill(form, "Old insurance", "O1", TODAY.minusDays(3), TODAY.plusDays(60));
        TestSupport.click(form, R.id.btn_saveevent);
        // The record at index 0 must now have a null image, not an empty array.
        assertNull(DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0).getImagedoc());
    }

    @Test
    public void viewSplitsTodayUpcomingExpiredAndFiltersByGroup() throws Exception {
        MainActivity main = open();
        // Expiry today lands in the today list, 40 days ahead in upcoming, and 5 days ago in the
        // expired (before) list; groups 2, 1 and 2.
        addDoc(main, "Insurance", "I1", TODAY.minusYears(1), TODAY, 2, 0);
        addDoc(main, "Visa", "V1", TODAY.minusYears(1), TODAY.plusDays(40), 1, 0);
        addDoc(main, "Old card", "C1", TODAY.minusYears(2), TODAY.minusDays(5), 2, 0);
        View view = viewTab(main);
        assertEquals(1, rows(view, R.id.today_list));
        assertEquals(1, rows(view, R.id.upcome_list));
        assertEquals(1, rows(view, R.id.before_list));
        assertTrue(rowText(view, R.id.before_list).startsWith("Old card"));

        pickGroup(view, 2); // "Work"
        assertEquals("Work", ((TextView) view.findViewById(R.id.taskgrp)).getText().toString());
        // With group 2 picked, Insurance and Old card stay and Visa (group 1) drops out of
        // upcoming.
        assertEquals(1, rows(view, R.id.today_list));
        assertEquals(0, rows(view, R.id.upcome_list));
        assertEquals(1, rows(view, R.id.before_list));
    }

    @Test
    public void documentPhotoOpensFullSize() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permission is granted first, so picking "Take Photo" starts the camera rather than a
        // permission request.
        takePhoto(main, form);
        fill(form, "Deed", "D1", TODAY.minusDays(3), TODAY.plusDays(30));
        TestSupport.click(form, R.id.btn_saveevent);
        // Expiry 30 days ahead puts the document in the upcoming list; the enlarged image opens in
        // an AlertDialog.
        touchImage(row(viewTab(main), R.id.upcome_list));
        ImageView big = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.enlargedImage);
        assertNotNull(big.getDrawable());
    }

    @Test
    public void editDocumentReplacesItsReminder() throws Exception {
        MainActivity main = open();
        addDoc(main, "Passport", "P1", TODAY.minusYears(1), TODAY.plusDays(20), -1, 0);
        View view = viewTab(main);
        // The row comes from the adapter's getView, so its edit button already has the adapter's
        // listener even though the row is not attached to the list.
        TestSupport.click(row(view, R.id.upcome_list), R.id.btn_edtevent);
        View edit = TestSupport.shown(main, R.id.frame_childevent).getView();
        assertEquals("P1", ((TextView) edit.findViewById(R.id.edt_docnum)).getText().toString());
        TestSupport.type(edit, R.id.edt_eventname, "Passport new");
        // Expiry 60 days ahead with "1 day before" must give an alarm on day 59 at 10:00.
        pickDate(edit, R.id.edt_eventdate, TODAY.plusDays(60));
        reminder(edit, R.id.rad_oneday);
        TestSupport.click(edit, R.id.btn_editevent);

        assertEquals("updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof ViewDoc_Fragment);
        ViewDocModel doc = DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0);
        assertEquals("Passport new", doc.getDocname());
        assertEquals("1 day before", doc.getDocnotif());
        // Only one alarm may remain, so the edit replaced the old reminder under the same request
        // code rather than adding another.
        assertEquals(1, alarms(main).size());
        assertEquals(at10(TODAY.plusDays(59)), alarm(main, 1).triggerAtTime / 1000);
        // The notification and the opened screen must show the edited name, not the old one.
        assertEquals("Passport new", heading(openNotification(main, alarm(main, 1), "Document Name - Passport new")));
    }

    @Test
    public void editDocumentTakesItsOwnPhoto() throws Exception {
        MainActivity main = open();
        addDoc(main, "Deed", "D1", TODAY.minusYears(1), TODAY.plusDays(20), -1, 0);
        // Expiry 20 days ahead, so the row is in the upcoming list.
        TestSupport.click(row(viewTab(main), R.id.upcome_list), R.id.btn_edtevent);
        View edit = TestSupport.shown(main, R.id.frame_childevent).getView();
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        takePhoto(main, edit);
        TestSupport.click(edit, R.id.btn_editevent);
        // The photo taken on the edit form must be stored on the existing record.
        assertTrue(DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0).getImagedoc().length > 0);
    }

    @Test
    public void archiveMovesTheDocumentToTheArchive() throws Exception {
        MainActivity main = open();
        addDoc(main, "Visa", "V1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        // The row's cancel control asks whether to archive rather than deleting at once.
        TestSupport.click(row(viewTab(main), R.id.upcome_list), R.id.txt_cancel);
        answer("Do you transfer to Archive?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Document moved to completed List-Archive"));
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof ViewDoc_Fragment);
        assertEquals(0, DatabaseHelperFor_AddDoc.gettaskOffline(main).size());
        // Archiving must also cancel the document's reminder.
        assertTrue(alarms(main).isEmpty());
        assertEquals("Visa", DatabaseHelperFor_Archivedoc.gettaskarchive(main).get(0).getDocname());
    }

    @Test
    public void archiveListsAllOrByGroup() throws Exception {
        MainActivity main = open();
        addDoc(main, "Visa", "V1", TODAY.minusYears(1), TODAY.plusDays(40), 1, 0);
        addDoc(main, "Deed", "D1", TODAY.minusYears(1), TODAY.plusDays(50), 2, 0);
        // Both documents expire 40 and 50 days ahead, so both sit in the upcoming list that
        // archiveAll empties.
        archiveAll(main);
        View archive = archiveTab(main);
        assertEquals(2, rows(archive, R.id.list_archive));
        pickGroup(archive, 1); // "Personal"
        assertEquals(1, rows(archive, R.id.list_archive));
        assertTrue(rowText(archive, R.id.list_archive).startsWith("Visa"));
    }

    @Test
    public void deleteArchivedDocumentLeavesLiveDocumentsAlone() throws Exception {
        MainActivity main = open();
        addDoc(main, "Visa", "V1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        archiveAll(main);
        addDoc(main, "Deed", "D1", TODAY.minusYears(1), TODAY.plusDays(50), -1, 0);
        View archive = archiveTab(main);
        // In the archive, the row's cancel control asks to delete the archived entry.
        TestSupport.click(row(archive, R.id.list_archive), R.id.archive_cancel);
        answer("Do you want to delete Task?", DialogInterface.BUTTON_POSITIVE);
        // Deletion is confirmed by a second dialog rather than a toast.
        assertEquals("Task Deleted Successfully!", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(0, DatabaseHelperFor_Archivedoc.gettaskarchive(main).size());
        // Only the archive table is cleared; the live document added after archiving is still
        // there.
        assertEquals("Deed", DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0).getDocname());
    }

    // ---- rules ----

    @Test
    public void addRefusesMissingFieldsExpiryBeforeIssueAndNoNetwork() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        // Saving the empty form must set an error on each of the four required fields.
        TestSupport.click(form, R.id.btn_saveevent);
        assertEquals("Enter Document Name", error(form, R.id.edt_eventname));
        assertEquals("Please enter the number", error(form, R.id.edt_docnum));
        assertEquals("Please enter the date", error(form, R.id.edt_docdate));
        assertEquals("Please enter the date", error(form, R.id.edt_eventdate));

        // Expiry one day before issue is refused with a toast.
        fill(form, "Visa", "V1", TODAY, TODAY.minusDays(1));
        TestSupport.click(form, R.id.btn_saveevent);
        assertEquals("Enter valid Expiry date", ShadowToast.getTextOfLatestToast());

        // Issue and expiry now fall on the same day, which passes the date check, so the network
        // check is what decides the next save.
        pickDate(form, R.id.edt_eventdate, TODAY);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.click(form, R.id.btn_saveevent);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());
        // A save refused for lack of network stores nothing and schedules nothing.
        assertEquals(0, DatabaseHelperFor_AddDoc.gettaskOffline(main).size());
        assertEquals(0, alarms(main).size());
    }

    @Test
    public void reminderFiresOnTheDayADayOrAMonthBeforeAtTen() throws Exception {
        MainActivity main = open();
        // Three months ahead keeps even the month-before reminder in the future; the three
        // documents get request codes 1, 2 and 3 in save order.
        LocalDate expiry = TODAY.plusMonths(3);
        addDoc(main, "A", "1", TODAY, expiry, -1, R.id.rad_ontime);
        addDoc(main, "B", "2", TODAY, expiry, -1, R.id.rad_oneday);
        addDoc(main, "C", "3", TODAY, expiry, -1, R.id.rad_onemonth);
        assertEquals(3, alarms(main).size());
        assertEquals(at10(expiry), alarm(main, 1).triggerAtTime / 1000);
        assertEquals(at10(expiry.minusDays(1)), alarm(main, 2).triggerAtTime / 1000);
        assertEquals(at10(expiry.minusMonths(1)), alarm(main, 3).triggerAtTime / 1000);
    }

    @Test
    public void reminderOfANewDocumentNamesItAfterTheLastOneWasArchived() throws Exception {
        MainActivity main = open();
        addDoc(main, "Visa", "V1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        archiveAll(main);
        addDoc(main, "Deed", "D1", TODAY.minusYears(1), TODAY.plusDays(50), -1, 0);
        // The reminder found under request code 1 must name the new document, not the one archived
        // before it.
        assertEquals("Deed", heading(openNotification(main, alarm(main, 1), "Document Name - Deed")));
    }

    @Test
    public void photoNeedsTheStoragePermissionAndNoPhotoShowsNoImageFound() throws Exception {
        MainActivity main = open();
        View form = addTab(main);
        // Permission is not granted here, so "Take Photo" (item 0) must ask for storage access.
        TestSupport.click(form, R.id.docimage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // the latest start is the permission request, not the camera
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Expiry today puts the photo-less document in the today list.
        fill(form, "Deed", "D1", TODAY.minusDays(3), TODAY);
        TestSupport.click(form, R.id.btn_saveevent);
        touchImage(row(viewTab(main), R.id.today_list));
        // Touching the image of a row with no stored photo shows a toast instead of a dialog.
        assertEquals("No image found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editRefusesEmptyNameOrExpiryAndIssueAfterExpiry() throws Exception {
        MainActivity main = open();
        addDoc(main, "Visa", "V1", TODAY.minusYears(1), TODAY.plusDays(40), -1, 0);
        TestSupport.click(row(viewTab(main), R.id.upcome_list), R.id.btn_edtevent);
        View edit = TestSupport.shown(main, R.id.frame_childevent).getView();
        // Clearing all three fields must trigger three field errors, and the edit form's name
        // message differs from the add form's.
        TestSupport.type(edit, R.id.edt_eventname, "");
        TestSupport.type(edit, R.id.edt_eventdate, "");
        TestSupport.type(edit, R.id.edt_docdate, "");
        TestSupport.click(edit, R.id.btn_editevent);
        assertEquals("Please enter the name", error(edit, R.id.edt_eventname));
        assertEquals("Please enter the date", error(edit, R.id.edt_eventdate));
        assertEquals("Please enter the date", error(edit, R.id.edt_docdate));
        TestSupport.type(edit, R.id.edt_eventname, "Visa");
        pickDate(edit, R.id.edt_eventdate, TODAY.plusDays(40));
        // Issue one day after expiry must be refused.
        pickDate(edit, R.id.edt_docdate, TODAY.plusDays(41));
        TestSupport.click(edit, R.id.btn_editevent);
        assertEquals("Enter valid Expiry date", ShadowToast.getTextOfLatestToast());
        // After the refusal the edit screen stays in place and the stored name is unchanged.
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof EditDoc_Fragment);
        assertEquals("Visa", DatabaseHelperFor_AddDoc.gettaskOffline(main).get(0).getDocname());
    }

    // ---- helpers ----

    private static MainActivity open() throws Exception {
        // The document screens are reachable only after signing in; EventsMainDoc_Fragment hosts
        // the add, view and archive tabs.
        MainActivity main = TestSupport.signIn();
        TestSupport.open(main, new EventsMainDoc_Fragment());
        return main;
    }

    /**
     * Each call clicks the tab again and returns the view of whatever fragment now fills
     * frame_childevent, so lists show the latest saved data.
     */
    private static View tab(MainActivity main, int id) {
        TestSupport.click(main.findViewById(R.id.frame_main), id);
        return TestSupport.shown(main, R.id.frame_childevent).getView();
    }

    static View addTab(MainActivity main) {
        return tab(main, R.id.btn_addevent);
    }

    static View viewTab(MainActivity main) {
        return tab(main, R.id.btn_viewevents);
    }

    static View archiveTab(MainActivity main) {
        return tab(main, R.id.btn_archive);
    }

    /** Adds a document on the Add tab; group is an index in the group list or -1, radio 0 keeps "On time". */
    private static void addDoc(MainActivity main, String name, String number, LocalDate issue, LocalDate expiry,
                               int group, int radio) {
        // A fresh Add tab for each document, so nothing carries over from the last form.
        View form = addTab(main);
        fill(form, name, number, issue, expiry);
        // Group -1 leaves the form's default group.
        if (group >= 0) {
            pickGroup(form, group);
        }
        // Radio 0 skips the reminder dialog and keeps its default choice.
        if (radio != 0) {
            reminder(form, radio);
        }
        TestSupport.click(form, R.id.btn_saveevent);
    }

    private static void archiveAll(MainActivity main) {
        // Each pass archives the first upcoming row, then reopens the View tab so the list
        // reflects that change; the loop stops once upcoming is empty and leaves the today and
        // expired lists alone.
        for (View view = viewTab(main); rows(view, R.id.upcome_list) > 0; view = viewTab(main)) {
            TestSupport.click(row(view, R.id.upcome_list), R.id.txt_cancel);
            answer("Do you transfer to Archive?", DialogInterface.BUTTON_POSITIVE);
        }
    }

    private static void fill(View form, String name, String number, LocalDate issue, LocalDate expiry) {
        TestSupport.type(form, R.id.edt_eventname, name);
        TestSupport.type(form, R.id.edt_docnum, number);
        pickDate(form, R.id.edt_docdate, issue);
        pickDate(form, R.id.edt_eventdate, expiry);
    }

    /**
     * Index is the position in the group dialog; idling lets the chosen group reach the screen
     * before the caller reads it.
     */
    static void pickGroup(View root, int index) {
        TestSupport.click(root, R.id.taskgrp);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        TestSupport.idle();
    }

    static void reminder(View form, int radio) {
        // The reminder choice lives in a dialog opened from radio_notification; checking the radio
        // alone is not enough, the positive button commits it.
        TestSupport.click(form, R.id.radio_notification);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(radio)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /** Picks "Take Photo" on the image and hands back a camera picture, as the host activity gets it. */
    static void takePhoto(MainActivity main, View form) {
        TestSupport.click(form, R.id.docimage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera intent must be passed back unchanged so the result reaches the request that
        // started it.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        TestSupport.idle();
    }

    static void answer(String message, int button) {
        // The message is checked before clicking so the test answers the dialog it expects and not
        // one left over from an earlier step.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, message(dialog));
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static int rows(View root, int list) {
        ListView listView = root.findViewById(list);
        // A hidden list or one with no adapter counts as empty, so a stale adapter behind a hidden
        // list reads as zero rows.
        return listView.getVisibility() != View.VISIBLE || listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
    }

    /** The first row of a list as the list shows it. */
    static View row(View root, int list) {
        // The caller must know the list has at least one row.
        ListView listView = root.findViewById(list);
        // A null convertView makes the adapter build a new row with its listeners attached.
        return listView.getAdapter().getView(0, null, listView);
    }

    static String rowText(View root, int list) {
        View row = row(root, list);
        // View rows and archive rows use different name ids, so whichever one the row has is read.
        TextView name = row.findViewById(R.id.upcom_evtname) != null ? row.findViewById(R.id.upcom_evtname) : row.findViewById(R.id.archive_evtname);
        return name.getText().toString();
    }

    static void touchImage(View row) {
        // The image reacts to a touch, so an ACTION_DOWN at (1,1) is dispatched instead of a
        // click.
        row.findViewById(R.id.docimage).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestSupport.idle();
    }

    /** The alarm whose request code is the given row id. */
    static ScheduledAlarm alarm(Context context, int id) {
        // Returns null when no alarm has that request code; callers read triggerAtTime directly
        // and so assume it exists.
        for (ScheduledAlarm alarm : alarms(context)) {
            if (shadowOf(alarm.operation).getRequestCode() == id) {
                return alarm;
            }
        }
        return null;
    }

    static List<ScheduledAlarm> alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    static long at10(LocalDate day) {
        // Example: a day at local 10:00 in the system zone, as epoch seconds, the form the tests
        // compare triggerAtTime / 1000 with.
        return day.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Fires an alarm, checks the notification's title, taps it and returns the opened screen. */
    static Activity openNotification(Context context, ScheduledAlarm alarm, String title) throws Exception {
        // Sending the alarm's PendingIntent stands in for the alarm going off; idling lets the
        // receiver post its notification.
        alarm.operation.send();
        TestSupport.idle();
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last notification posted is taken, so the alarm just fired must be the newest.
        Notification n = all.get(all.size() - 1);
        assertEquals(title, shadowOf(n).getContentTitle().toString());
        n.contentIntent.send();
        TestSupport.idle();
        // Tapping the notification only queues the activity start; the queued intent is launched
        // here and the resulting activity returned.
        return TestSupport.start(TestSupport.nextStarted());
    }

    static String heading(Activity screen) {
        // txt_notificationhead holds the document name on the screen a notification opens.
        return ((TextView) screen.findViewById(R.id.txt_notificationhead)).getText().toString();
    }
}
