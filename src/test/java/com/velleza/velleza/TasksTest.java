/*
 * Drives the task screens, the Add, View and Archive tabs that EventsMain_Fragment swaps into
 * frame_childevent, through their real views under Robolectric. Before each test a new user signs
 * in and the tab host opens in the main frame. The helpers fill forms, press buttons in the latest
 * dialog and build list rows from adapters. Each click is followed by an idle of the main looper,
 * so dialogs, toasts and fragment changes exist before anything is checked. Results are checked in
 * toasts, field errors, list contents, the alarms set through AlarmManager and the notifications
 * posted when an alarm fires. Tests run in the order the user would act: add, then view, complete,
 * edit, archive or delete.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.click;
import static com.velleza.velleza.TestSupport.idle;
import static com.velleza.velleza.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Fragments.EditTask_Fragment;
import com.velleza.velleza.Fragments.EventsMain_Fragment;
import com.velleza.velleza.Reciever.SecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private MainActivity main;
    private View tabs;

    @Before
    public void signInAndOpenTasks() throws Exception {
        main = TestSupport.signIn();
        // open idles after the fragment change, so getView() is already inflated here.
        tabs = TestSupport.open(main, new EventsMain_Fragment()).getView();
    }

    // ---- helpers -------------------------------------------------------------------------------

    private View child() {
        // Each call looks the frame up again because every tab click replaces the child fragment,
        // and a View held from an earlier tab would be stale.
        return TestSupport.shown(main, R.id.frame_childevent).getView();
    }

    private static AlertDialog dialog() {
        // Always the most recently shown AlertDialog, so press and choose act on whichever dialog
        // opened last.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // The idle runs the work the button's handler posted, such as toasts or the next dialog.
        idle();
    }

    private static void choose(int item) {
        // Indexes follow the group list order, which begins General, Personal, Work, Family, Wish
        // List, so choose(2) picks Work.
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    /** The date as the app's date picker writes it. */
    private static String day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        // No zero padding, day first: the 5th of March becomes "5-3-" followed by the year, the
        // same form addTask types into the date field.
        return d.getDayOfMonth() + "-" + d.getMonthValue() + "-" + d.getYear();
    }

    private static long at(int fromToday, int hour, int minute) {
        // Epoch milliseconds of a local wall-clock time, for example at(1, 8, 30) is 08:30
        // tomorrow in the system zone, which is the form of an RTC_WAKEUP trigger time.
        return LocalDate.now().plusDays(fromToday).atTime(hour, minute).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli();
    }

    private ShadowAlarmManager alarms() {
        // The shadow records every alarm the app set through this service, which lets tests peek
        // at, list and fire them.
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void chooseReminder(View screen, int radio) {
        // The radio id must belong to the chooser dialog that this click opens, and it is clicked
        // before the positive button confirms it.
        click(screen, R.id.radio_notification);
        dialog().findViewById(radio).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Fills the Add tab's form and saves it; group index -1 keeps the default group. */
    private void addTask(String name, int fromToday, String time, String notes, int group) {
        // Clicking the Add tab first gives a new form each time, so one call does not inherit
        // fields from the last.
        click(tabs, R.id.btn_addevent);
        View add = child();
        type(add, R.id.edt_eventname, name);
        // The date is typed as text rather than picked, so it has to match the day() format.
        type(add, R.id.edt_eventdate, day(fromToday));
        type(add, R.id.edt_eventtime, time);
        type(add, R.id.edt_eventdesc, notes);
        if (group >= 0) {
            click(add, R.id.taskgrp);
            choose(group);
        }
        click(add, R.id.btn_saveevent);
    }

    private View row(int list, int position) {
        ListView view = child().findViewById(list);
        // Builds a new row from the adapter with no convertView, so it works whether or not the
        // ListView has laid that row out; position must be below getCount().
        return view.getAdapter().getView(position, null, view);
    }

    /** Names shown in one of the screen's lists, empty when the list is hidden. */
    private List<String> names(int list, int nameId) {
        ListView view = child().findViewById(list);
        List<String> names = new ArrayList<>();
        // A hidden list or a list without an adapter yields an empty list rather than failing, and
        // the count is read again on each pass.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view.getAdapter() != null
                && i < view.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private List<String> tasks(int list) {
        return names(list, R.id.upcom_evtname);
    }

    private List<String> archived() {
        return names(R.id.list_archive, R.id.archive_evtname);
    }

    private void complete(int list, int position) {
        // The idle lets the confirmation dialog appear before its positive button is pressed.
        row(list, position).findViewById(R.id.txt_cancel).performClick();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void addedTaskRemindsAnHourBeforeAndTheNotificationOpensIt() throws Exception {
        click(tabs, R.id.btn_addevent);
        View add = child();
        type(add, R.id.edt_eventname, "Dentist");
        // This test uses the date and time pickers instead of typing, so the date the app writes
        // comes from its own picker.
        click(add, R.id.edt_eventdate);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence the -1.
        datePicker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        click(add, R.id.edt_eventtime);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 30);
        timePicker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        type(add, R.id.edt_eventdesc, "bring the card");
        // The one-hour option also relabels the reminder field, which the next line checks.
        chooseReminder(add, R.id.rad_onehour);
        assertEquals("1 hour before", ((TextView) add.findViewById(R.id.radio_notification)).getText().toString());
        click(add, R.id.btn_saveevent);

        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        // A cleared name field shows the form was reset after a successful save.
        assertEquals("", ((TextView) add.findViewById(R.id.edt_eventname)).getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // 09:30 tomorrow minus one hour gives 08:30 tomorrow, which is at(1, 8, 30).
        assertEquals(at(1, 8, 30), alarm.triggerAtTime);

        // Firing delivers the alarm's PendingIntent; the idle lets the receiver post its
        // notification.
        alarms().fireAlarm(alarm);
        idle();
        Notification notification = notifications().get(0);
        assertEquals("Task Name - Dentist", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Discription-bring the card", notification.extras.getString(Notification.EXTRA_TEXT));

        // The notification's content intent is read back and its activity built with
        // TestSupport.start.
        Activity opened = TestSupport.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(opened instanceof SecondActivity);
        assertEquals("Dentist", ((TextView) opened.findViewById(R.id.txt_notificationhead)).getText().toString());
        assertEquals("bring the card", ((TextView) opened.findViewById(R.id.txt_notificationdesc)).getText().toString());
        // The details screen shows the date zero-padded as dd-MM-yyyy, although the picker wrote
        // it without padding.
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                ((TextView) opened.findViewById(R.id.edt_eventdate)).getText().toString());
        assertEquals("09:30", ((TextView) opened.findViewById(R.id.edt_eventtime)).getText().toString());
        // After the details screen opens, no notification is left posted.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void newGroupIsOfferedForTasks() {
        click(tabs, R.id.btn_addevent);
        View add = child();
        click(add, R.id.img_add);
        // The dialog's content view is the root used to find edit1; the name is padded with spaces
        // on both sides.
        type(dialog().findViewById(android.R.id.content), R.id.edit1, "  Garden ");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("New task group added", ShadowToast.getTextOfLatestToast());

        click(add, R.id.taskgrp);
        // The new group appears as "Garden" without its spaces, after the five defaults.
        assertEquals(Arrays.asList("General", "Personal", "Work", "Family", "Wish List", "Garden"),
                Arrays.asList(shadowOf(dialog()).getItems()).stream().map(CharSequence::toString).toList());
        // Index 5 is the new group, the sixth entry in the list above.
        choose(5);
        assertEquals("Garden", ((TextView) add.findViewById(R.id.taskgrp)).getText().toString());
    }

    @Test
    public void viewSplitsTasksIntoTodayUpcomingAndEarlier() {
        // Tasks are added out of date order, with the last one three days in the past, so each
        // list has to sort and split them by itself.
        addTask("Call mum", 0, "18:00", "", -1);
        addTask("Trip", 5, "07:00", "", -1);
        addTask("Dentist", 2, "09:30", "", -1);
        addTask("Rent", -3, "10:00", "", -1);
        click(tabs, R.id.btn_viewevents);

        assertEquals(Arrays.asList("Call mum"), tasks(R.id.today_list));
        // Dentist, two days ahead, comes before Trip, five days ahead, although Trip was added
        // first.
        assertEquals(Arrays.asList("Dentist", "Trip"), tasks(R.id.upcome_list));
        assertEquals(Arrays.asList("Rent"), tasks(R.id.before_list));
        View dentist = row(R.id.upcome_list, 0);
        assertEquals("General", ((TextView) dentist.findViewById(R.id.upcom_evtgroup)).getText().toString());
        // Only the end of the time text is checked, because the part before " ,09:30" depends on
        // the date.
        assertTrue(((TextView) dentist.findViewById(R.id.upcom_evttime)).getText().toString().endsWith(" ,09:30"));
    }

    @Test
    public void filterShowsOnlyTheChosenGroup() {
        addTask("Milk", 1, "08:00", "", -1);
        // Group index 2 puts Report in Work; Milk keeps the default group, General.
        addTask("Report", 2, "11:00", "", 2);
        click(tabs, R.id.btn_viewevents);
        assertEquals(Arrays.asList("Milk", "Report"), tasks(R.id.upcome_list));

        click(tabs, R.id.linear_filter);
        // The filter chooser lists the groups in the same order, so index 2 again means Work.
        choose(2);
        assertEquals(Arrays.asList("Report"), tasks(R.id.upcome_list));
        assertEquals("Work", ((TextView) row(R.id.upcome_list, 0).findViewById(R.id.upcom_evtgroup)).getText().toString());
    }

    @Test
    public void tappingATaskShowsItsNote() {
        addTask("Pharmacy", 0, "17:00", "collect the prescription", -1);
        click(tabs, R.id.btn_viewevents);
        // Tapping the row body shows the task's note as a toast.
        row(R.id.today_list, 0).findViewById(R.id.linear_layout).performClick();
        assertEquals("collect the prescription", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedTaskMovesToTheArchive() {
        // Yesterday's task lands in before_list, the list of earlier tasks.
        addTask("Pay bill", -1, "10:00", "", -1);
        click(tabs, R.id.btn_viewevents);
        row(R.id.before_list, 0).findViewById(R.id.txt_cancel).performClick();
        idle();
        assertEquals("Do you transfer to Archive?", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);

        // showedToast searches every toast so far, because the latest toast is the "No records
        // found" that the emptied list shows next.
        assertTrue(ShadowToast.showedToast("Task moved to completed List-Archive"));
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        assertTrue(tasks(R.id.before_list).isEmpty());
        // After completion no alarm for the task remains.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        click(tabs, R.id.btn_archive);
        assertEquals(Arrays.asList("Pay bill"), archived());
    }

    @Test
    public void editedTaskAndItsReminderAreSaved() throws Exception {
        addTask("Dentist", 1, "09:30", "bring the card", -1);
        click(tabs, R.id.btn_viewevents);
        row(R.id.upcome_list, 0).findViewById(R.id.btn_edtevent).performClick();
        idle();
        View edit = child();
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof EditTask_Fragment);
        // The edit form shows the date zero-padded, dd-MM-yyyy, although addTask typed it
        // unpadded.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                ((TextView) edit.findViewById(R.id.edtevent_eventdate)).getText().toString());
        // addTask never chooses a reminder, so "On time" is the reminder a new task gets.
        assertEquals("On time", ((TextView) edit.findViewById(R.id.radio_notification)).getText().toString());

        type(edit, R.id.edtevent_eventname, "Dentist visit");
        type(edit, R.id.edtevent_eventtime, "10:00");
        assertEquals("Save", ((TextView) edit.findViewById(R.id.btn_editevent)).getText().toString());
        chooseReminder(edit, R.id.rad_thirtymin);
        click(edit, R.id.btn_editevent);

        assertEquals("Task updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Dentist visit"), tasks(R.id.upcome_list));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Exactly one alarm after the edit, so the saved edit did not leave a second alarm for the
        // same task.
        assertEquals(1, scheduled.size());
        // 10:00 tomorrow minus 30 minutes gives 09:30 tomorrow.
        assertEquals(at(1, 9, 30), scheduled.get(0).triggerAtTime);
        alarms().fireAlarm(scheduled.get(0));
        idle();
        assertEquals("Task Name - Dentist visit", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void archiveShowsAllOrOneGroup() {
        addTask("Milk", 0, "08:00", "", -1);
        addTask("Report", 0, "11:00", "", 2);
        click(tabs, R.id.btn_viewevents);
        // Position 0 is completed twice: once the first task leaves, the list reloads and the
        // second task becomes row 0.
        complete(R.id.today_list, 0);
        complete(R.id.today_list, 0);

        click(tabs, R.id.btn_archive);
        assertEquals(2, archived().size());
        // Only membership is checked, not the archive's order.
        assertTrue(archived().containsAll(Arrays.asList("Milk", "Report")));
        click(tabs, R.id.linear_archivefilter);
        choose(2);
        assertEquals(Arrays.asList("Report"), archived());
        assertEquals("Work", ((TextView) row(R.id.list_archive, 0).findViewById(R.id.archive_evtgroup)).getText().toString());
    }

    @Test
    public void deletingAnArchivedTaskRemovesItAndLeavesLiveTasks() {
        addTask("Milk", 1, "08:00", "", -1);     // task 1
        addTask("Report", 2, "11:00", "", -1);   // task 2, archived as archive row 1
        click(tabs, R.id.btn_viewevents);
        // Position 1 is Report, due two days ahead after Milk's one day, so only Report reaches
        // the archive.
        complete(R.id.upcome_list, 1);
        click(tabs, R.id.btn_archive);
        assertEquals(Arrays.asList("Report"), archived());

        row(R.id.list_archive, 0).findViewById(R.id.archive_cancel).performClick();
        idle();
        assertEquals("Do you want to delete Task?", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming the delete opens a second dialog that reports the result.
        assertEquals("Task Deleted Successfully!", shadowOf(dialog()).getMessage().toString());

        click(tabs, R.id.btn_archive);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        click(tabs, R.id.btn_viewevents);
        // Deleting from the archive leaves the still-open Milk task in place.
        assertEquals(Arrays.asList("Milk"), tasks(R.id.upcome_list));
    }

    // ---- rules ---------------------------------------------------------------------------------

    @Test
    public void addNeedsNameDateTimeAndNetwork() {
        click(tabs, R.id.btn_addevent);
        View add = child();
        // Saving an empty form sets errors on all three required fields at once, not just the
        // first.
        click(add, R.id.btn_saveevent);
        assertEquals("Please enter the name", ((TextView) add.findViewById(R.id.edt_eventname)).getError().toString());
        assertEquals("Please enter the date", ((TextView) add.findViewById(R.id.edt_eventdate)).getError().toString());
        assertEquals("Please enter the time", ((TextView) add.findViewById(R.id.edt_eventtime)).getError().toString());

        // A null active network makes connectivity checks report no connection, so the save below
        // is refused.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        addTask("Offline", 1, "08:00", "", -1);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());
        // The refused task sets no alarm, and the View tab's toast shows nothing was stored.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        click(tabs, R.id.btn_viewevents);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankGroupNameAddsNoGroup() {
        click(tabs, R.id.btn_addevent);
        click(child(), R.id.img_add);
        // A name of spaces only counts as blank.
        type(dialog().findViewById(android.R.id.content), R.id.edit1, "   ");
        press(AlertDialog.BUTTON_POSITIVE);
        click(child(), R.id.taskgrp);
        // Only the five default groups remain.
        assertEquals(5, shadowOf(dialog()).getItems().length);
    }

    @Test
    public void editNeedsNameDateAndTime() {
        addTask("Dentist", 1, "09:30", "", -1);
        click(tabs, R.id.btn_viewevents);
        row(R.id.upcome_list, 0).findViewById(R.id.btn_edtevent).performClick();
        idle();
        View edit = child();
        type(edit, R.id.edtevent_eventname, "");
        // The date is left filled, so only the name and time errors are checked.
        type(edit, R.id.edtevent_eventtime, "");
        click(edit, R.id.btn_editevent);
        assertEquals("Please enter the name", ((TextView) edit.findViewById(R.id.edtevent_eventname)).getError().toString());
        assertEquals("Please enter the time", ((TextView) edit.findViewById(R.id.edtevent_eventtime)).getError().toString());
        // The failed save leaves the edit screen in place.
        assertTrue(TestSupport.shown(main, R.id.frame_childevent) instanceof EditTask_Fragment);
    }

    @Test
    public void emptyListsSayNoRecords() {
        // This toast comes from opening the tab host in @Before with no tasks stored.
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        click(tabs, R.id.btn_addevent); // seeds the default groups
        click(tabs, R.id.btn_viewevents);
        // Reset so the next check cannot pass on a toast left from an earlier step.
        ShadowToast.reset();
        click(tabs, R.id.linear_filter);
        choose(1);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        click(tabs, R.id.btn_archive);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        click(tabs, R.id.linear_archivefilter);
        choose(1);
        // The empty archive filter uses a different text, lower case, from the other empty lists.
        assertEquals("no records", ShadowToast.getTextOfLatestToast());
    }
}
