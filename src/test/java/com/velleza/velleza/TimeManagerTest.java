/*
 * Drives the time manager reached from the home tile: a month calendar with its entry list
 * (timelist), a day view of hour rows with its own list (listforviewdaywise), and an entry dialog
 * opened from the floating button or an hour row. Each test signs in through open() itself, then
 * acts through dialogs and checks the lists on screen, the stored rows read through
 * DatabaseHelperFor_AddTask by a "dd-MM-yyyy" day key, the alarms, and the archive table.
 * Reminders are checked by comparing trigger times at minute precision and by matching each
 * alarm's request code to the entry's stored id. The noon test stores a row directly before
 * opening the tile, so that the edit dialog's reading of a bare 24-hour time can be checked.
 */
package com.velleza.velleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivetask;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.Reciever.SecondActivity;
import com.velleza.velleza.calender.Daywise_Fragment;
import com.velleza.velleza.calender.Daywisenextprevious_Fragment;
import com.velleza.velleza.calender.TimemangrMonthwiseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Time manager (home tile "Time manager"): month calendar, day view, adding, editing and completing entries. */
@RunWith(RobolectricTestRunner.class)
public class TimeManagerTest {

    /**
     * Set by open(), or by signIn alone in the noon test, which has to store a row before the tile
     * opens.
     */
    private MainActivity main;

    /** Signs in and taps the home tile, which seeds the default groups and opens the month. */
    private void open() throws Exception {
        main = TestSupport.signIn();
        TestSupport.click(root(), R.id.btn_timemanager);
    }

    private View root() {
        // Looked up again on every call, because the month and day fragments replace each other in
        // this frame.
        return main.findViewById(R.id.frame_main);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }

    private static Calendar day(int addDays) {
        Calendar day = Calendar.getInstance();
        // add rolls the month and year as needed, and the current time of day is kept, so time
        // comparisons below work at minute precision.
        day.add(Calendar.DAY_OF_MONTH, addDays);
        return day;
    }

    private static String text(Calendar day) {
        // Zero-padded, the day key gettaskdaywise takes and the format the entry screens show.
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    private static View dialogView() {
        // The dialog's decor view is the root used to find the entry form's fields.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void pickDate(View form, int id, Calendar day) {
        TestSupport.click(form, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is already zero-based, so no -1 is needed here, unlike with LocalDate.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickTime(View form, int id, int hour, int minute) {
        TestSupport.click(form, id);
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(hour, minute);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void chooseReminder(View form, int radio) {
        TestSupport.click(form, R.id.radio_notification);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) choice.findViewById(radio)).setChecked(true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills the open entry dialog: title, notes, start day (null keeps it) and start time, then saves. */
    private static void fill(View form, String title, String notes, Calendar start, int hour, int minute) {
        TestSupport.type(form, R.id.edt_eventtitle, title);
        TestSupport.type(form, R.id.edt_eventdesc, notes);
        // With null the dialog keeps its own start day; for the floating button that is today, as
        // the checks against day(0) show.
        if (start != null) {
            pickDate(form, R.id.edt_startdate, start);
        }
        pickTime(form, R.id.edt_starttime, hour, minute);
        TestSupport.click(form, R.id.btn_saveevent);
    }

    private void addFromFab(String title, String notes, Calendar start, int hour, int minute) {
        TestSupport.click(root(), R.id.floatingActionButton);
        fill(dialogView(), title, notes, start, hour, minute);
    }

    private static List<ViewTaskModel> entries(Context context, Calendar day) {
        return DatabaseHelperFor_AddTask.gettaskdaywise(context, text(day));
    }

    /** The names shown in a list of entries. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Rows are built from the adapter, so list order follows adapter order; a list without an
        // adapter yields an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.upcom_evtname)).getText().toString());
        }
        return names;
    }

    private List<String> monthList() {
        return names((ListView) root().findViewById(R.id.timelist));
    }

    private List<String> dayList() {
        return names((ListView) root().findViewById(R.id.listforviewdaywise));
    }

    /** The cell of a day on the month page that shows that day's month. */
    private View cell(Calendar day) {
        // The pager holds grids for several months; only the grid of the day's own month is
        // searched.
        ViewGroup pager = root().findViewById(R.id.calendarViewPager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            AdapterView<?> grid = (AdapterView<?>) pager.getChildAt(p);
            Calendar page = Calendar.getInstance();
            // The page's month is read from item 7, in the grid's second row, away from cells at
            // the start that may carry another month's days.
            page.setTime((Date) grid.getItemAtPosition(7));
            // Skipping other pages keeps a day shown as a spill-over cell on a neighbouring month
            // from matching.
            if (page.get(Calendar.MONTH) != day.get(Calendar.MONTH) || page.get(Calendar.YEAR) != day.get(Calendar.YEAR)) {
                continue;
            }
            for (int i = 0; i < grid.getCount(); i++) {
                if (text(day).equals(new SimpleDateFormat("dd-MM-yyyy").format((Date) grid.getItemAtPosition(i)))) {
                    // getChildAt takes a child index, so the first visible position is subtracted
                    // from the adapter position; position 15 with first visible 0 gives child 15.
                    return grid.getChildAt(i - grid.getFirstVisiblePosition());
                }
            }
        }
        throw new AssertionError("no cell for " + text(day));
    }

    private void tapDay(Calendar day) {
        View cell = cell(day);
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        // The adapter position is rebuilt as child index plus first visible position, the reverse
        // of the step in cell().
        grid.performItemClick(cell, grid.indexOfChild(cell) + grid.getFirstVisiblePosition(), 0);
    }

    private void selectView(int item) {
        TestSupport.click(root(), R.id.txtmonthorday);
        // Item 0 of the chooser opens the month view and item 1 the day view, as the tests below
        // check.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestSupport.idle();
    }

    private View row(int listId, int row, int viewId) {
        ListView list = root().findViewById(listId);
        // Uses laid-out children, not adapter-built views, so the row must be on screen and its
        // click reaches the shown row.
        return list.getChildAt(row).findViewById(viewId);
    }

    @Test
    public void monthShowsItsEntriesWithDotsAndPages() throws Exception {
        open();
        // Opening an empty month shows this toast.
        assertEquals("No task found", ShadowToast.getTextOfLatestToast());
        Calendar nextMonth = day(0);
        // Adding a month clamps the day, so the 31st can become the last day of a shorter month.
        nextMonth.add(Calendar.MONTH, 1);
        addFromFab("Standup", "", null, 9, 30);
        addFromFab("Review", "", nextMonth, 11, 0);

        // The month list shows only the current month's entry.
        assertEquals(List.of("Standup"), monthList());
        ImageView dot = cell(day(0)).findViewById(R.id.dayIcon);
        // The day's cell shows a dot drawable, created from R.mipmap.dot, once it has an entry.
        assertEquals(R.mipmap.dot, shadowOf(dot.getDrawable()).getCreatedFromResId());

        // Paging forward lists only next month's entry, and paging back restores this month's.
        TestSupport.click(root(), R.id.forwardButton);
        assertEquals(List.of("Review"), monthList());
        TestSupport.click(root(), R.id.previousButton);
        assertEquals(List.of("Standup"), monthList());
    }

    @Test
    public void tapADayToListItsEntriesDoubleTapToOpenItsDay() throws Exception {
        open();
        Calendar other = day(0);
        // Day 28, or 27 when today is the 28th, so the other day is never today; a day before
        // today moves to next month, for example today the 30th gives the 28th of next month.
        other.set(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 28 ? 27 : 28);
        if (other.before(day(0))) {
            other.add(Calendar.MONTH, 1);
        }
        addFromFab("Standup", "", null, 9, 30);
        addFromFab("Gym", "", other, 18, 0);

        tapDay(day(0));
        // 300 ms of looper time lets any delayed single-tap handling run before the list is
        // checked.
        TestSupport.idle(300);
        assertEquals(List.of("Standup"), monthList());

        // Two taps with no idle between them count as a double tap, which opens that day's view.
        tapDay(day(0));
        tapDay(day(0));
        TestSupport.idle(300);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Daywisenextprevious_Fragment);
        assertEquals(List.of("Standup"), dayList());
    }

    @Test
    public void addAnEntryWithAReminderThatOpensItsDetails() throws Exception {
        open();
        TestSupport.click(root(), R.id.floatingActionButton);
        View form = dialogView();
        TestSupport.click(form, R.id.taskgrp);
        // Item 1 is the second group in the chooser.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        chooseReminder(form, R.id.rad_fifteenmin);
        // With terms clicked, the entry is stored with type flag "0" and counted by
        // gettaskOffline; the test without this click gets "1" and an empty result.
        TestSupport.click(form, R.id.terms);
        Calendar tomorrow = day(1);
        fill(form, "Dentist", "bring card", tomorrow, 10, 30);

        // The toast text is compared after trimming.
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast().trim());
        ViewTaskModel entry = entries(main, tomorrow).get(0);
        assertEquals("Dentist", entry.getTaskname());
        // The time is stored in 12-hour form with AM or PM.
        assertEquals("10:30 AM", entry.getTasktime());
        assertEquals("15 min before", entry.getTasknotif());
        assertEquals("bring card", entry.getTasknote());
        assertEquals("0", entry.getTasktypeflag());
        assertEquals(1, DatabaseHelperFor_AddTask.gettaskOffline(main).size());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 15);
        // 10:30 minus 15 minutes gives 10:15 tomorrow; integer division by 60000 drops the seconds
        // that Calendar.getInstance() carried in.
        assertEquals(tomorrow.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
        alarms().fireAlarm(alarm);
        TestSupport.idle();
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Task Name - Dentist", n.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is sent here, and the activity it asked for is popped and built.
        n.contentIntent.send();
        SecondActivity details = (SecondActivity) TestSupport.start(TestSupport.nextStarted());
        assertEquals("Dentist", ((TextView) details.findViewById(R.id.txt_notificationhead)).getText().toString());
    }

    @Test
    public void completeAnEntryMovesItToTheArchive() throws Exception {
        open();
        addFromFab("Standup", "", null, 9, 30);
        row(R.id.timelist, 0, R.id.txt_cancel).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The time manager asks about completing, in different words from the task list's archive
        // question.
        assertEquals("Do you want to complete the Task?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertTrue(ShadowToast.showedToast("Task moved to completed List-Archive"));
        // A completed entry leaves the month list, the day's rows and the alarms, and appears in
        // the archive.
        assertEquals(List.of(), monthList());
        assertTrue(entries(main, day(0)).isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("Standup", DatabaseHelperFor_Archivetask.gettaskarchive(main).get(0).getTaskname());
    }

    @Test
    public void editAnEntryUpdatesItAndItsReminder() throws Exception {
        open();
        addFromFab("Standup", "", null, 9, 30);
        row(R.id.timelist, 0, R.id.btn_edtevent).performClick();
        View form = dialogView();
        assertEquals("Standup", ((TextView) form.findViewById(R.id.edt_eventtitle)).getText().toString());
        // A null start keeps the entry's stored day while the title, notes and time change.
        fill(form, "Standup call", "zoom", null, 9, 45);

        assertTrue(ShadowToast.showedToast("Task updated successfully"));
        assertEquals(List.of("Standup call"), monthList());
        ViewTaskModel entry = entries(main, day(0)).get(0);
        assertEquals("09:45 AM", entry.getTasktime());
        assertEquals(1, alarms().getScheduledAlarms().size());
        // One alarm whose PendingIntent request code equals the entry's id, so the edit kept a
        // single reminder for that entry.
        assertEquals(entry.getTaskid(), shadowOf(alarms().peekNextScheduledAlarm().operation).getRequestCode());
    }

    @Test
    public void tapAnEntryToShowItsNote() throws Exception {
        open();
        addFromFab("Standup", "room 2", null, 9, 30);
        // Tapping the row body shows the note as a toast.
        row(R.id.timelist, 0, R.id.linear_layout).performClick();
        assertEquals("room 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayViewAddsAnEntryAtAnHour() throws Exception {
        open();
        selectView(1);
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof Daywise_Fragment);
        // An hour row opens the entry dialog with its hour already filled, so the save needs no
        // time pick.
        TestSupport.click(root(), R.id.tenam);
        View form = dialogView();
        assertEquals("10:00 AM", ((TextView) form.findViewById(R.id.edt_starttime)).getText().toString());
        TestSupport.type(form, R.id.edt_eventtitle, "Call bank");
        TestSupport.click(form, R.id.btn_saveevent);

        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        // The hour row's second child shows the new entry's title.
        assertEquals("Call bank", ((TextView) ((ViewGroup) root().findViewById(R.id.tenam)).getChildAt(1)).getText().toString());
        assertEquals(List.of("Call bank"), dayList());
        Calendar ten = day(0);
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        // The reminder falls at 10:00 today, compared at minute precision.
        assertEquals(ten.getTimeInMillis() / 60000, alarms().peekNextScheduledAlarm().getTriggerAtMs() / 60000);
    }

    @Test
    public void dayViewMovesDayByDayAndBackToTheMonth() throws Exception {
        open();
        selectView(1);
        TestSupport.click(root(), R.id.next_day);
        Calendar tomorrow = day(1);
        // After next_day the header shows tomorrow as "d MMMM, yyyy".
        assertEquals(new SimpleDateFormat("d MMMM, yyyy").format(tomorrow.getTime()),
                ((TextView) root().findViewById(R.id.display_current_date)).getText().toString());
        TestSupport.click(root(), R.id.threepm);
        TestSupport.type(dialogView(), R.id.edt_eventtitle, "Gym");
        TestSupport.click(dialogView(), R.id.btn_saveevent);

        assertEquals(List.of("Gym"), dayList());
        // The entry is stored under tomorrow's key, the day the view shows.
        assertEquals("Gym", entries(main, tomorrow).get(0).getTaskname());
        TestSupport.click(root(), R.id.previous_day);
        // Stepping back shows today's empty list, and stepping forward shows the entry again.
        assertEquals(List.of(), dayList());
        TestSupport.click(root(), R.id.next_day);
        assertEquals(List.of("Gym"), dayList());

        selectView(0);
        // Item 0 returns to the month fragment.
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof TimemangrMonthwiseFragment);
    }

    @Test
    public void dayViewEditsAndCompletesEntries() throws Exception {
        open();
        selectView(1);
        TestSupport.click(root(), R.id.next_day);
        TestSupport.click(root(), R.id.ninepm);
        TestSupport.type(dialogView(), R.id.edt_eventtitle, "Read");
        TestSupport.click(dialogView(), R.id.btn_saveevent);

        row(R.id.listforviewdaywise, 0, R.id.btn_edtevent).performClick();
        // 21:30 is typed on the 24-hour clock picker for the 9 pm entry.
        fill(dialogView(), "Read a book", "", null, 21, 30);
        assertTrue(ShadowToast.showedToast("Task updated successfully"));
        assertEquals(List.of("Read a book"), dayList());
        ViewTaskModel entry = entries(main, day(1)).get(0);
        // The edited entry keeps a single reminder keyed by its id.
        assertEquals(entry.getTaskid(), shadowOf(alarms().peekNextScheduledAlarm().operation).getRequestCode());

        row(R.id.listforviewdaywise, 0, R.id.txt_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(List.of(), dayList());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("Read a book", DatabaseHelperFor_Archivetask.gettaskarchive(main).get(0).getTaskname());
    }

    @Test
    public void entriesNeedATitleAndANetwork() throws Exception {
        open();
        // A title of two spaces is refused with an alert, so blank text counts as no title.
        addFromFab("  ", "", null, 9, 30);
        assertEquals("Please enter Event Title", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the save is refused: nothing is stored for today and no alarm is set.
        addFromFab("Standup", "", null, 9, 30);
        assertEquals("Error in Network Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(entries(main, day(0)).isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void onlyEntriesIncludedInTheTaskListShowAmongTasks() throws Exception {
        open();
        addFromFab("Standup", "", null, 9, 30);
        // An entry saved without ticking terms gets flag "1" and is left out of gettaskOffline.
        assertEquals("1", entries(main, day(0)).get(0).getTasktypeflag());
        assertTrue(DatabaseHelperFor_AddTask.gettaskOffline(main).isEmpty());
    }

    @Test
    public void aNoonEntryRemindsAtNoon() throws Exception {
        // a task saved from the task list keeps a bare "12:30"; it opens for editing as noon
        main = TestSupport.signIn();
        Calendar today = day(0);
        // The row is inserted directly under an integer key made of today's digits in yyyyMMdd
        // form, with a bare "12:30" time and an "On time" reminder.
        DatabaseHelperFor_AddTask.addtask(main, new TaskModel("Call", text(today), "12:30", "0", "0", "0"),
                Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(today.getTime())), "On time", "", "0", "", "0");
        TestSupport.click(root(), R.id.btn_timemanager);
        row(R.id.timelist, 0, R.id.btn_edtevent).performClick();
        // The bare 12:30 opens as 12:30 PM, noon rather than midnight.
        assertEquals("12:30 PM", ((TextView) dialogView().findViewById(R.id.edt_starttime)).getText().toString());
        // Dismissing this dialog keeps the floating button's dialog, opened next, as the latest
        // dialog that the next step works on.
        ShadowDialog.getLatestDialog().dismiss();

        addFromFab("Lunch", "", null, 12, 30);
        Calendar noon = day(0);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        // Picking 12:30 gives a reminder at 12:30 today, not at 00:30.
        assertEquals(noon.getTimeInMillis() / 60000, alarms().peekNextScheduledAlarm().getTriggerAtMs() / 60000);
    }
}
