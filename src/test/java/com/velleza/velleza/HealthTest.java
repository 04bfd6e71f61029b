/*
 * Robolectric tests drive the Health screen of a signed-in MainActivity through its tiles: BMI,
 * daily vitals and their history tabs, consultations, medications and the three tip lists. Each
 * test signs in, opens MyHealth_Fragment into frame_main and taps a tile. It then fills forms
 * through TestSupport, answers the alert dialog that a save raises, and reads the outcome from
 * list rows, toasts, field errors, scheduled alarms and posted notifications. Reminder tests fire
 * the captured alarm, check the notification it posts and start the activity named by its tap
 * intent. The rules tests prove that a rejected save opened no dialog by comparing the latest
 * dialog, by identity, before and after.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.error;
import static com.velleza.velleza.TestSupport.pickDate;
import static com.velleza.velleza.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Fragments.FirstAidDescription_Fragment;
import com.velleza.velleza.Fragments.PregnancyDescription_Fragment;
import com.velleza.velleza.Fragments.GeneralTipsDescription_Fragment;
import com.velleza.velleza.Fragments.MyHealth_Fragment;
import com.velleza.velleza.Reciever.MyBroadcastEditEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Reciever.SecondActivity;
import com.velleza.velleza.Reciever.SecondActivityDoc;
import com.velleza.velleza.Utilities.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /** How the lists show a date. */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy");

    /**
     * Assigned by tile() or by a test's own sign-in. frame(), alarms() and the notification
     * helpers all read through it, so it must be set before they run.
     */
    private MainActivity main;

    // ------------------------------------------------------------------ helpers

    /** Signs in and taps one tile of the Health screen; returns the screen it opened. */
    private View tile(int id) throws Exception {
        main = TestSupport.signIn();
        TestSupport.open(main, new MyHealth_Fragment());
        // The click lands on the tile inside frame_main. The container is fetched after the click,
        // so searches from it reach whichever screen the tile put there.
        TestSupport.click(main.findViewById(R.id.frame_main), id);
        return main.findViewById(R.id.frame_main);
    }

    private View frame() {
        // Returns the fragment container. A search from it reaches the screen the container holds
        // at the time of the call, so callers fetch it after each step that changes screens.
        return main.findViewById(R.id.frame_main);
    }

    private static void pickTime(View root, int id, int hour, int minute) {
        // Opens the field's picker, sets hour and minute, confirms with the positive button, then
        // idles so the field's listener has written its text before the next step. The add forms
        // pass 10 and 5, which the lists later show as 10:5 AM, with the minute unpadded.
        TestSupport.click(root, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /** The message of the dialog now shown, after pressing its given button. */
    private static String answer(int button) {
        // Asserting isShowing stops a dialog left from an earlier step from being read by mistake.
        // The message is taken before the click because the click dismisses this dialog and may
        // open the next one. The delete flows work that way: a confirmation followed by a success
        // message.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        TestSupport.idle();
        return message;
    }

    /** The texts of a list's rows, one string per row (its text views joined by "|"). */
    private static String rows(View root, int listId) {
        // The adapter is checked on every pass, so a list with no adapter yet yields an empty
        // string, which the delete tests compare against. Each row is built by getView with no
        // recycled view. Example: a row whose text views read 120 and 80 becomes 120|80| followed
        // by a newline.
        ListView list = root.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static String texts(View v) {
        // Walks the view tree depth first in child order, so the joined order follows the row
        // layout. Every TextView, buttons and edit fields included, adds its trimmed text and a
        // bar, so an empty one still adds a lone bar. That is the source of the double bar at the
        // end of appointment archive rows. Views that are neither text views nor groups, such as
        // images, add nothing.
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.append(texts(g.getChildAt(i)));
        }
        return out.toString();
    }

    private static View row(View root, int listId, int position) {
        ListView list = root.findViewById(listId);
        // Builds a fresh row view for the position rather than reading one from the list on
        // screen. The tests click children of this view to run the adapter's edit, delete and open
        // handlers.
        return list.getAdapter().getView(position, null, list);
    }

    private ShadowAlarmManager alarms() {
        // The shadow lists alarms the app scheduled and can fire one at once, without waiting for
        // its trigger time.
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }

    /** Alarms set for one receiver class. */
    private List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            // Each PendingIntent keeps the intent it wraps. Receivers are told apart by the class
            // name in that intent's component, which separates add reminders from edit reminders.
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) found.add(a);
        }
        return found;
    }

    /** The time of day on a date, in seconds (the app leaves the milliseconds of "now" in its alarm times). */
    private static long seconds(LocalDate day, int hour) {
        // Converts in the system zone to whole epoch seconds. Callers divide triggerAtTime, which
        // is in milliseconds, by 1000 so the leftover milliseconds drop. Example: an alarm at
        // 08:00:00.437 divides down to the same second as seconds(day, 8).
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Fires an alarm; returns the notification it posted, whose tap is then followed. */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counting first lets the check prove that this alarm posted exactly one notification.
        // Idling lets the receiver finish posting. The newest notification is taken as the last in
        // the shadow's list.
        int before = shadowOf(nm).getAllNotifications().size();
        alarms().fireAlarm(alarm);
        TestSupport.idle();
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(before + 1, all.size());
        return all.get(all.size() - 1);
    }

    private static Activity tap(Notification n) throws Exception {
        // Starts the activity named by the notification's content PendingIntent, as a user's tap
        // would, and returns it so its views can be read.
        return TestSupport.start(shadowOf(n.contentIntent).getSavedIntent());
    }

    private static String title(Notification n) {
        // Title and text come from the notification extras. String.valueOf turns a missing value
        // into the text null, so a mismatch shows up in the assertion instead of throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String body(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Fills and saves the Add vitals form for a date; answers its dialog. */
    private String addVitals(View root, LocalDate date, String... idValue) {
        pickDate(root, R.id.edt_adddate, date);
        // idValue holds pairs: an id name, then the value for that field. getIdentifier turns each
        // name into an id at runtime, so a test can fill any subset of fields. An odd count makes
        // idValue[i + 1] run past the end of the array.
        for (int i = 0; i < idValue.length; i += 2) {
            TestSupport.type(root, root.getResources().getIdentifier(idValue[i], "id", main.getPackageName()), idValue[i + 1]);
        }
        TestSupport.click(root, R.id.btn_adddetails);
        return answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Fills and saves the Add consultation form; answers its dialog. */
    private String addAppointment(LocalDate date, String name, String notes) {
        // Fills date, name, time (always 10:05) and notes, the four fields the form requires. The
        // reminder tests expect alarms at fixed hours on the picked date, not at this time.
        View root = frame();
        pickDate(root, R.id.edt_eventdate, date);
        TestSupport.type(root, R.id.edt_eventname, name);
        pickTime(root, R.id.edt_eventtime, 10, 5);
        TestSupport.type(root, R.id.edt_eventdesc, notes);
        TestSupport.click(root, R.id.btn_saveevent);
        return answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Fills and saves the Add medication form (after food, morning and night); answers its dialog. */
    private String addMedication(String name, LocalDate start, LocalDate end, String dosage) {
        View root = frame();
        TestSupport.type(root, R.id.edt_eventname, name);
        pickDate(root, R.id.edt_eventdate, start);
        pickDate(root, R.id.edt_enddate, end);
        TestSupport.type(root, R.id.edt_eventdesc, dosage);
        // After food, morning and night are clicked in that order. The lists then show
        // Morning,Night and After Food.
        TestSupport.click(root, R.id.radio_after);
        TestSupport.click(root, R.id.radio_mrng);
        TestSupport.click(root, R.id.radio_night);
        // Remarks can be empty when adding, since no error is set on it, but the edit form
        // requires them, as the rules tests check.
        TestSupport.type(root, R.id.edt_remarks, "with water");
        TestSupport.click(root, R.id.btn_saveevent);
        return answer(DialogInterface.BUTTON_POSITIVE);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void bmiShowsValueAndStatus() throws Exception {
        // BMI is weight divided by the square of height in metres: 70 / (1.75 × 1.75) = 22.857143.
        // The value is shown followed by a dash and its band, and the printed digits are those of
        // a float.
        View root = tile(R.id.btn_bmical);
        TestSupport.type(root, R.id.bmi_height, "175");
        TestSupport.type(root, R.id.bmi_weight, "70");
        TestSupport.click(root, R.id.btn_calcbmi);
        assertEquals("22.857143-Normal", text(root, R.id.text_bmivalue));
    }

    @Test
    public void dailyVitalsShowNameAndAgeAndAreRecorded() throws Exception {
        main = TestSupport.signIn();
        // The birth date is stored as day-month-year without zero padding, exactly thirty years
        // before today, before the vitals screen opens, so the age line reads 30. The name line is
        // expected to come from the signed-in account.
        LocalDate born = LocalDate.now().minusYears(30);
        new AppUtils(main).setDob(born.getDayOfMonth() + "-" + born.getMonthValue() + "-" + born.getYear());
        TestSupport.open(main, new MyHealth_Fragment());
        TestSupport.click(frame(), R.id.btn_dailyvitals);
        View root = frame();
        assertEquals("Name : Asha Rao", text(root, R.id.text_username));
        assertEquals("Age : 30", text(root, R.id.text_age));

        // Only systolic, diastolic, pulse and height are given. A successful save clears the form,
        // which is checked on the date and systolic fields.
        assertEquals("Successfully added", addVitals(root, LocalDate.now(), "edt_systolic", "120", "edt_diastolic", "80",
                "edt_pulse", "72", "edt_height", "165"));
        assertEquals("", text(root, R.id.edt_adddate));
        assertEquals("", text(root, R.id.edt_systolic));
    }

    @Test
    public void vitalsHistoryTabsListWhatWasRecorded() throws Exception {
        View root = tile(R.id.btn_dailyvitals);
        LocalDate day = LocalDate.now().minusDays(1);
        // One record with every field filled is spread across four history tabs. Each row starts
        // with the date in SHOWN form, followed by that tab's values in form order: three values
        // each for general, BP and sugar, and five for cholestrol.
        addVitals(root, day, "edt_height", "165", "edt_weight", "60", "edt_temperature", "98.6", "edt_systolic", "120",
                "edt_diastolic", "80", "edt_pulse", "72", "edt_fbs", "95", "edt_ppbs", "130", "edt_hbac", "5.6",
                "edt_cholestrol", "180", "edt_ldl", "100", "edt_hdl", "50", "edt_trygyceride", "140", "edt_vldl", "28");
        TestSupport.click(root, R.id.btn_viewhistory);
        String d = day.format(SHOWN);
        TestSupport.click(root, R.id.btn_general);
        assertEquals(d + "|165|60|98.6|\n", rows(root, R.id.list_general));
        TestSupport.click(root, R.id.btn_bp);
        assertEquals(d + "|120|80|72|\n", rows(root, R.id.list_bp));
        TestSupport.click(root, R.id.btn_sugar);
        assertEquals(d + "|95|130|5.6|\n", rows(root, R.id.list_sugar));
        TestSupport.click(root, R.id.btn_cholestrol);
        assertEquals(d + "|180|100|50|140|28|\n", rows(root, R.id.list_cholestrol));
    }

    @Test
    public void appointmentIsAddedAndItsReminderOpensIt() throws Exception {
        tile(R.id.btn_appointments);
        LocalDate day = LocalDate.now().plusDays(3);
        assertEquals("Consultation added successfully", addAppointment(day, "Dr. Mehta", "Bring reports"));
        assertEquals("", text(frame(), R.id.edt_eventname));

        // Adding schedules one alarm for MyBroadcastEventReceiver at 08:00 on the appointment day,
        // even though the picked time is 10:05. Its notification carries the name as title and the
        // notes as text.
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(MyBroadcastEventReceiver.class);
        assertEquals(1, set.size());
        assertEquals(seconds(day, 8), set.get(0).triggerAtTime / 1000);
        Notification n = fire(set.get(0));
        assertEquals("Dr. Mehta", title(n));
        assertEquals("Bring reports", body(n));
        // The tap opens SecondActivityDoc, which shows the notes in the view with id
        // edt_eventdate.
        Activity shown = tap(n);
        assertTrue(shown instanceof SecondActivityDoc);
        assertEquals("Dr. Mehta", text(shown.getWindow().getDecorView(), R.id.txt_notificationhead));
        assertEquals("Bring reports", text(shown.getWindow().getDecorView(), R.id.edt_eventdate));
    }

    @Test
    public void upcomingAppointmentsAreListedAndShowTheirNotes() throws Exception {
        tile(R.id.btn_appointments);
        LocalDate day = LocalDate.now().plusDays(2);
        addAppointment(day, "Dr. Mehta", "Bring reports");
        // An appointment two days in the past is also added, so the list proves that it keeps only
        // future ones. The row reads the name, then the date and time.
        addAppointment(LocalDate.now().minusDays(2), "Dr. Past", "Old visit");
        TestSupport.click(frame(), R.id.btn_viewevents);
        assertEquals("Dr. Mehta|" + day.format(SHOWN) + " 10:5 AM|\n", rows(frame(), R.id.upcomingevent_list));
        // Pressing the row body shows the appointment's notes as a toast.
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.linear_layout).performClick();
        assertEquals("Bring reports", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentIsEditedAndItsNewReminderOpensIt() throws Exception {
        tile(R.id.btn_appointments);
        LocalDate day = LocalDate.now().plusDays(4);
        addAppointment(day, "Dr. Mehta", "Bring reports");
        TestSupport.click(frame(), R.id.btn_viewevents);
        // Editing starts from the row's own edit button. The edit screen uses the edtevent_ ids
        // and a button labelled Save.
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.btn_edtevent).performClick();
        TestSupport.idle();
        View root = frame();
        assertEquals("Dr. Mehta", text(root, R.id.edtevent_eventname));
        TestSupport.type(root, R.id.edtevent_eventname, "Dr. Rao");
        assertEquals("Save", text(root, R.id.btn_editevent));
        TestSupport.click(root, R.id.btn_editevent);
        assertEquals("Consultation updated successfully", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Dr. Rao|" + day.format(SHOWN) + " 10:5 AM|\n", rows(frame(), R.id.upcomingevent_list));

        // the added reminder is replaced by one at 09:00 on the same day
        assertTrue(alarmsFor(MyBroadcastEventReceiver.class).isEmpty());
        // The edit reminder goes to MyBroadcastEditEventReceiver. Its tap opens SecondActivity,
        // which shows the notes in txt_notificationdesc, not the view the add path uses.
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(MyBroadcastEditEventReceiver.class);
        assertEquals(1, set.size());
        assertEquals(seconds(day, 9), set.get(0).triggerAtTime / 1000);
        Notification n = fire(set.get(0));
        assertEquals("Dr. Rao", title(n));
        assertEquals("Bring reports", body(n));
        Activity shown = tap(n);
        assertTrue(shown instanceof SecondActivity);
        assertEquals("Dr. Rao", text(shown.getWindow().getDecorView(), R.id.txt_notificationhead));
        assertEquals("Bring reports", text(shown.getWindow().getDecorView(), R.id.txt_notificationdesc));
    }

    @Test
    public void upcomingAppointmentIsDeletedWithItsReminder() throws Exception {
        tile(R.id.btn_appointments);
        addAppointment(LocalDate.now().plusDays(2), "Dr. Mehta", "Bring reports");
        TestSupport.click(frame(), R.id.btn_viewevents);
        // txt_cancel leads to two dialogs in turn, a confirmation and then a success message, each
        // answered with positive. Afterwards the list is empty and the add alarm is cancelled.
        // Asking for the list again only gives a toast that nothing was found.
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.txt_cancel).performClick();
        assertEquals("Do you want to delete the  Task?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Event Deleted Successfully!", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", rows(frame(), R.id.upcomingevent_list));
        assertTrue(alarmsFor(MyBroadcastEventReceiver.class).isEmpty());
        TestSupport.click(frame(), R.id.btn_viewevents);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastAppointmentsAreListedAndDeleted() throws Exception {
        tile(R.id.btn_appointments);
        LocalDate day = LocalDate.now().minusDays(2);
        addAppointment(day, "Dr. Past", "Old visit");
        addAppointment(LocalDate.now().plusDays(2), "Dr. Mehta", "Bring reports");
        // The archive lists only the past appointment, and its row ends in an empty text view,
        // hence the double bar. Deleting from the archive needs a single confirmation, with no
        // success dialog.
        TestSupport.click(frame(), R.id.btn_archive);
        assertEquals("Dr. Past|" + day.format(SHOWN) + " 10:5 AM||\n", rows(frame(), R.id.list_archive));
        row(frame(), R.id.list_archive, 0).findViewById(R.id.archive_cancel).performClick();
        assertEquals("Do you want to delete Task?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", rows(frame(), R.id.list_archive));
        TestSupport.click(frame(), R.id.btn_archive);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void medicationIsAddedAndItsReminderOpensIt() throws Exception {
        tile(R.id.btn_medication);
        LocalDate start = LocalDate.now().plusDays(1);
        assertEquals("added successfully", addMedication("Metformin", start, start.plusDays(30), "500 mg"));
        assertEquals("", text(frame(), R.id.edt_eventname));

        // Morning and night are both chosen, yet one alarm is scheduled, at 08:00 on the start
        // day.
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(MyBroadcastEventReceiver.class);
        assertEquals(1, set.size());
        assertEquals(seconds(start, 8), set.get(0).triggerAtTime / 1000);
        Notification n = fire(set.get(0));
        assertEquals("Metformin", title(n));
        assertEquals("500 mg", body(n));
        // The activity type is not asserted here. It shows the name and dosage in the same views
        // as the appointment reminder.
        Activity shown = tap(n);
        assertEquals("Metformin", text(shown.getWindow().getDecorView(), R.id.txt_notificationhead));
        assertEquals("500 mg", text(shown.getWindow().getDecorView(), R.id.edt_eventdate));
    }

    @Test
    public void currentMedicationsAreListed() throws Exception {
        tile(R.id.btn_medication);
        LocalDate start = LocalDate.now().minusDays(3);
        addMedication("Metformin", start, LocalDate.now().plusDays(30), "500 mg");
        // The second course ended yesterday, so only the first, which started three days ago and
        // runs thirty more, is current. Its row shows the start date, the dosage, the chosen times
        // joined by commas, and the food timing.
        addMedication("Old course", start, LocalDate.now().minusDays(1), "1 tab");
        TestSupport.click(frame(), R.id.btn_viewevents);
        assertEquals("Metformin|" + start.format(SHOWN) + "|500 mg|Morning,Night|After Food|\n",
                rows(frame(), R.id.upcomingevent_list));
    }

    @Test
    public void medicationIsEdited() throws Exception {
        tile(R.id.btn_medication);
        LocalDate start = LocalDate.now().plusDays(1);
        addMedication("Metformin", start, start.plusDays(30), "500 mg");
        TestSupport.click(frame(), R.id.btn_viewevents);
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.btn_edtevent).performClick();
        TestSupport.idle();
        View root = frame();
        // The edit form comes back with name and dosage filled. End date and remarks must be
        // entered again, as the rules test shows, so both are set here.
        assertEquals("Metformin", text(root, R.id.edt_eventname));
        assertEquals("500 mg", text(root, R.id.edt_eventdesc));
        TestSupport.type(root, R.id.edt_eventdesc, "850 mg");
        pickDate(root, R.id.edt_enddate, start.plusDays(60));
        TestSupport.click(root, R.id.radio_noon);
        TestSupport.type(root, R.id.edt_remarks, "after lunch");
        TestSupport.click(root, R.id.btn_saveevent);
        assertEquals("Event updated successfully", answer(DialogInterface.BUTTON_POSITIVE));
        // Noon was clicked last but is listed between Morning and Night, so the order does not
        // follow clicks. The start date is unchanged.
        assertEquals("Metformin|" + start.format(SHOWN) + "|850 mg|Morning,Noon,Night|After Food|\n",
                rows(frame(), R.id.upcomingevent_list));
    }

    @Test
    public void currentMedicationIsDeletedWithItsReminder() throws Exception {
        tile(R.id.btn_medication);
        addMedication("Metformin", LocalDate.now().plusDays(1), LocalDate.now().plusDays(30), "500 mg");
        TestSupport.click(frame(), R.id.btn_viewevents);
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.txt_cancel).performClick();
        // The same confirm-then-success pair as for appointments. The medication's alarm is
        // cancelled with it.
        assertEquals("Do you want to delete Task?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Event Deleted Successfully!", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", rows(frame(), R.id.upcomingevent_list));
        assertTrue(alarmsFor(MyBroadcastEventReceiver.class).isEmpty());
        TestSupport.click(frame(), R.id.btn_viewevents);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedMedicationsAreArchivedAndDeleted() throws Exception {
        tile(R.id.btn_medication);
        LocalDate start = LocalDate.now().minusDays(10);
        addMedication("Old course", start, LocalDate.now().minusDays(1), "1 tab");
        addMedication("Metformin", start, LocalDate.now().plusDays(30), "500 mg");
        // The archive lists only the course whose end date has passed. Unlike the appointment
        // archive, its row has no trailing empty text, and its delete view is txt_cancel.
        TestSupport.click(frame(), R.id.btn_archive);
        assertEquals("Old course|" + start.format(SHOWN) + "|1 tab|Morning,Night|After Food|\n", rows(frame(), R.id.list_archive));
        row(frame(), R.id.list_archive, 0).findViewById(R.id.txt_cancel).performClick();
        assertEquals("Do you want to delete Task?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", rows(frame(), R.id.list_archive));
        TestSupport.click(frame(), R.id.btn_archive);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthTipsOpenTheirDescription() throws Exception {
        // Each tip list shows one title per row. Clicking a row's settings view swaps in the
        // description fragment for that position, here the second row.
        View root = tile(R.id.btn_tips);
        assertEquals("My Health - Health Tips", text(root, R.id.texthealth));
        assertEquals("Stay active|\nSleep well|\n", rows(root, R.id.tipsLististv));
        row(root, R.id.tipsLististv, 1).findViewById(R.id.settings).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof GeneralTipsDescription_Fragment);
        assertTip(frame(), "Sleep well", "Keep regular sleeping hours", "/img/sleep.png");
    }

    @Test
    public void firstAidTipsOpenTheirDescription() throws Exception {
        View root = tile(R.id.btn_firstaid);
        assertEquals("Minor burns|\nCuts and grazes|\nSprains|\n", rows(root, R.id.tipsLististv));
        row(root, R.id.tipsLististv, 0).findViewById(R.id.settings).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof FirstAidDescription_Fragment);
        assertTip(frame(), "Minor burns", "Cool the burn under cool running water", "/img/burns.png");
    }

    @Test
    public void pregnancyTipsOpenTheirDescription() throws Exception {
        View root = tile(R.id.btn_pregnancy);
        assertEquals("My Health - Pregnancy Tips", text(root, R.id.texthealth));
        assertEquals("Regular check-ups|\nEating well|\n", rows(root, R.id.tipsLististv));
        row(root, R.id.tipsLististv, 1).findViewById(R.id.settings).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof PregnancyDescription_Fragment);
        assertTip(frame(), "Eating well", "Eat a varied diet", "/img/diet.png");
    }

    /** A tip's screen: heading, image from the server, description as HTML in the bundled font. */
    private void assertTip(View root, String head, String desc, String image) throws Exception {
        assertEquals(head, text(root, R.id.tipsnamee));
        // The image view's tag is expected to hold the image address, so only its ending path is
        // compared.
        assertTrue(String.valueOf(root.findViewById(R.id.tipsimage).getTag()).endsWith(image));
        // Loading with the asset base URL lets the HTML refer to the bundled font by its file
        // name.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) root.findViewById(R.id.tipsdesc)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains(desc));
        assertTrue(page.data.contains("bariol-regular.ttf"));
        // Opening the asset throws if the font is not bundled, so this step proves the page's font
        // reference resolves.
        main.getAssets().open("bariol-regular.ttf").close();
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void bmiNeedsHeightAndWeightAndNamesItsBand() throws Exception {
        View root = tile(R.id.btn_bmical);
        // With both fields empty, each gets its own error and no value is shown. A lone dot for
        // height is then rejected like an empty field.
        TestSupport.click(root, R.id.btn_calcbmi);
        assertEquals("Please enter your height", error(root, R.id.bmi_height));
        assertEquals("Please enter your weight", error(root, R.id.bmi_weight));
        assertEquals("", text(root, R.id.text_bmivalue));
        TestSupport.type(root, R.id.bmi_height, ".");
        TestSupport.type(root, R.id.bmi_weight, "70");
        TestSupport.click(root, R.id.btn_calcbmi);
        assertEquals("Please enter your height", error(root, R.id.bmi_height));
        assertEquals("", text(root, R.id.text_bmivalue));

        // With a height of 100 cm the divisor is 1, so BMI equals the typed weight. Each boundary
        // value, 16, 18.5, 25 and 30, must fall into the band that starts there, and 15 into the
        // lowest band.
        TestSupport.type(root, R.id.bmi_height, "100");
        String[][] bands = {{"15", "15.0-Severely underweight"}, {"16", "16.0-Underweight"}, {"18.5", "18.5-Normal"},
                {"25", "25.0-Overweight"}, {"30", "30.0-Obese"}};
        for (String[] band : bands) {
            TestSupport.type(root, R.id.bmi_weight, band[0]);
            TestSupport.click(root, R.id.btn_calcbmi);
            assertEquals(band[1], text(root, R.id.text_bmivalue));
        }
    }

    @Test
    public void vitalsNeedOnlyADateAndEmptyHistoriesSayNoRecords() throws Exception {
        View root = tile(R.id.btn_dailyvitals);
        TestSupport.type(root, R.id.edt_systolic, "120");
        Dialog before = ShadowDialog.getLatestDialog();
        // Only the date is checked: systolic alone still gives the date error, and the latest
        // dialog stays the same object, so no dialog opened.
        TestSupport.click(root, R.id.btn_adddetails);
        assertEquals("Please enter the date", error(root, R.id.edt_adddate));
        assertSame(before, ShadowDialog.getLatestDialog());
        // Text that is not a date passes the empty check but is rejected with a toast, still
        // without a dialog.
        TestSupport.type(root, R.id.edt_adddate, "abc");
        TestSupport.click(root, R.id.btn_adddetails);
        assertEquals("Invalid date", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // History opens with nothing saved, and every tab shows a no-records toast. The toast is
        // reset first so each tab's own toast is the one read.
        TestSupport.click(root, R.id.btn_viewhistory);
        for (int tab : new int[]{R.id.btn_general, R.id.btn_bp, R.id.btn_sugar, R.id.btn_cholestrol}) {
            ShadowToast.reset();
            TestSupport.click(root, tab);
            assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void appointmentFormsNeedEveryField() throws Exception {
        View root = tile(R.id.btn_appointments);
        Dialog before = ShadowDialog.getLatestDialog();
        // All four fields report errors at once, so validation does not stop at the first failure.
        TestSupport.click(root, R.id.btn_saveevent);
        assertEquals("Please enter the name", error(root, R.id.edt_eventname));
        assertEquals("Please enter the date", error(root, R.id.edt_eventdate));
        assertEquals("Please enter the time", error(root, R.id.edt_eventtime));
        assertEquals("Please enter the notes", error(root, R.id.edt_eventdesc));
        assertSame(before, ShadowDialog.getLatestDialog());
        TestSupport.type(root, R.id.edt_eventname, "Dr. Mehta");
        TestSupport.type(root, R.id.edt_eventdate, "abc");
        pickTime(root, R.id.edt_eventtime, 10, 5);
        TestSupport.type(root, R.id.edt_eventdesc, "Bring reports");
        before = ShadowDialog.getLatestDialog();
        TestSupport.click(root, R.id.btn_saveevent);
        assertEquals("Invalid date", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // A real appointment is needed to reach the edit screen, where emptied name and notes each
        // get an error and no dialog opens.
        addAppointment(LocalDate.now().plusDays(1), "Dr. Mehta", "Bring reports");
        TestSupport.click(frame(), R.id.btn_viewevents);
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.btn_edtevent).performClick();
        TestSupport.idle();
        TestSupport.type(frame(), R.id.edtevent_eventname, "");
        TestSupport.type(frame(), R.id.edtevent_eventdesc, "");
        before = ShadowDialog.getLatestDialog();
        TestSupport.click(frame(), R.id.btn_editevent);
        assertEquals("Please enter the name", error(frame(), R.id.edtevent_eventname));
        assertEquals("Please enter the notes", error(frame(), R.id.edtevent_eventdesc));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void medicationFormsNeedNameDatesDosageAndOnEditRemarks() throws Exception {
        View root = tile(R.id.btn_medication);
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(root, R.id.btn_saveevent);
        assertEquals("Please enter the medicine name", error(root, R.id.edt_eventname));
        assertEquals("Please enter the start date", error(root, R.id.edt_eventdate));
        assertEquals("Please enter the end date", error(root, R.id.edt_enddate));
        assertEquals("Please enter the dosage", error(root, R.id.edt_eventdesc));
        // Remarks carry no error on add, so they are optional there.
        assertNull(error(root, R.id.edt_remarks));
        assertSame(before, ShadowDialog.getLatestDialog());

        addMedication("Metformin", LocalDate.now().plusDays(1), LocalDate.now().plusDays(30), "500 mg");
        TestSupport.click(frame(), R.id.btn_viewevents);
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.btn_edtevent).performClick();
        TestSupport.idle();
        // The edit form keeps the name but not the end date or remarks, so saving at once flags
        // those two fields only.
        before = ShadowDialog.getLatestDialog();
        TestSupport.click(frame(), R.id.btn_saveevent);
        assertEquals("Please enter the end date", error(frame(), R.id.edt_enddate));
        assertEquals("Please enter the remarks", error(frame(), R.id.edt_remarks));
        assertNull(error(frame(), R.id.edt_eventname));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void savesWithoutNetworkSayErrorInNetworkConnection() throws Exception {
        View root = tile(R.id.btn_dailyvitals);
        // With no active network info, each of the three saves below stops at a connection toast
        // before any dialog.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.type(root, R.id.edt_adddate, "1-1-2026");
        TestSupport.click(root, R.id.btn_adddetails);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());

        TestSupport.open(main, new MyHealth_Fragment());
        TestSupport.click(frame(), R.id.btn_appointments);
        ShadowToast.reset();
        // Every field the form requires gets the same text, which gets past the empty checks. The
        // reset before ensures the toast read belongs to this form.
        for (int id : new int[]{R.id.edt_eventdate, R.id.edt_eventname, R.id.edt_eventtime, R.id.edt_eventdesc}) {
            TestSupport.type(frame(), id, "1-1-2026");
        }
        TestSupport.click(frame(), R.id.btn_saveevent);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());

        TestSupport.open(main, new MyHealth_Fragment());
        TestSupport.click(frame(), R.id.btn_medication);
        ShadowToast.reset();
        for (int id : new int[]{R.id.edt_eventname, R.id.edt_eventdate, R.id.edt_enddate, R.id.edt_eventdesc}) {
            TestSupport.type(frame(), id, "1-1-2026");
        }
        TestSupport.click(frame(), R.id.btn_saveevent);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());
        // One identity check at the end covers all three saves, since none of them opened a
        // dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void editReminderFollowsTheLatestEditAndGoesWithTheAppointment() throws Exception {
        tile(R.id.btn_appointments);
        addAppointment(LocalDate.now().plusDays(4), "Dr. Mehta", "Bring reports");
        // Two edits in turn. Each reopens the list and edits row 0, the only appointment.
        for (String name : new String[]{"Dr. Rao", "Dr. Iyer"}) {
            TestSupport.click(frame(), R.id.btn_viewevents);
            row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.btn_edtevent).performClick();
            TestSupport.idle();
            TestSupport.type(frame(), R.id.edtevent_eventname, name);
            TestSupport.click(frame(), R.id.btn_editevent);
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        // Only one edit alarm remains, holding the latest name in its title extra, so each edit
        // replaces the previous edit alarm.
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(MyBroadcastEditEventReceiver.class);
        assertEquals(1, set.size());
        assertEquals("Dr. Iyer", shadowOf(set.get(0).operation).getSavedIntent().getStringExtra("title"));

        // The list is showing again after the last edit. Only the confirmation is answered here,
        // and by then no alarm of any kind is left.
        row(frame(), R.id.upcomingevent_list, 0).findViewById(R.id.txt_cancel).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
