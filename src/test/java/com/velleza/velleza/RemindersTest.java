/*
 * Drives the reminder screen inside the signed-in main activity. It fills the form in one of four
 * modes, then checks the list the reminder lands in, the stored row, the AlarmManager alarm and
 * the notification posted when Robolectric fires that alarm. screen signs in and opens the
 * fragment, setting main, which root, alarms and notifications all read, so each test calls it
 * first. add works through the UI in a fixed order: mode dialog, name and description, date
 * picker, time picker, submit. fire returns null when no notification was posted, which is how the
 * repeating modes are shown to stay silent on other days.
 */
package com.velleza.velleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Reciever.SecondActivity1;
import com.velleza.velleza.reminder.DatabaseHelperFor_Reminder;
import com.velleza.velleza.reminder.RemainderNew_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Reminders (home tile "Reminder"): one-time, daily, monthly and yearly, their lists and their deletion. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Set by screen; root, alarms and notifications fail if read before it.
     */
    private MainActivity main;

    private View screen() throws Exception {
        main = TestSupport.signIn();
        TestSupport.open(main, new RemainderNew_Fragment());
        return root();
    }

    /**
     * Looked up on every call so checks always see the fragment currently in the container.
     */
    private View root() {
        return main.findViewById(R.id.frame_main);
    }

    private ShadowAlarmManager alarms() {
        // Shadow of the activity's alarm service; the alarms scheduled in a test stay listed here
        // until they are cancelled.
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Fills the form in the given mode (radio id, or 0 to keep "OnTime") and submits it. */
    private void add(int mode, String name, String description, Calendar day, int hour, int minute) {
        // Mode 0 keeps the default one-time mode; otherwise radio_notification opens an alert
        // whose radio button ids are the mode ids, and idle lets the choice apply before the
        // fields are typed.
        if (mode != 0) {
            TestSupport.click(root(), R.id.radio_notification);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((RadioButton) dialog.findViewById(mode)).setChecked(true);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
        }
        TestSupport.type(root(), R.id.edtxt_event, name);
        TestSupport.type(root(), R.id.edtxt_description, description);
        // A null day skips the date picker: daily mode needs only a time, while one-time mode is
        // then left with whatever the date field already holds.
        if (day != null) {
            TestSupport.click(root(), R.id.edtxt_date);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar months count from zero, as the picker's do, so the month passes through
            // unchanged.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestSupport.click(root(), R.id.edtxt_time);
        // The hour is given on the 24-hour clock to updateTime.
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(hour, minute);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.click(root(), R.id.bttn_eventsubmit);
    }

    /** Fires the newest alarm; returns the notification it posted, or null. */
    private Notification fire() {
        // The newest alarm is the last in the list; the call fails if nothing is scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(alarms().getScheduledAlarms().size() - 1);
        alarms().fireAlarm(alarm);
        TestSupport.idle();
        // Only the first notification is returned; each test here fires at most one alarm that
        // posts.
        return notifications().size() == 0 ? null : notifications().getAllNotifications().get(0);
    }

    private static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * Keeps the current time of day and lets Calendar roll over months, so the 31st plus one day
     * gives the 1st of the next month.
     */
    private static Calendar today(int addDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, addDays);
        return day;
    }

    private static String rowName(ListView list, int row) {
        // Builds a fresh row view for the position instead of reading laid-out children.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.ontime_evtname)).getText().toString();
    }

    @Test
    public void oneTimeReminderFiresANotificationThatOpensItsDetails() throws Exception {
        screen();
        Calendar tomorrow = today(1);
        add(0, "Pay rent", "flat 4", tomorrow, 10, 30);

        assertEquals("Pay rent", rowName((ListView) root().findViewById(R.id.ontime_list), 0));
        assertEquals("flat 4", DatabaseHelperFor_Reminder.gettaskOffline(main).get(0).getEventnote());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        // Compared in whole minutes: tomorrow still carries the current seconds and milliseconds,
        // so 10:30:42.123 and 10:30:00.000 both divide to the same count.
        assertEquals(tomorrow.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
        // An interval of 0 marks a one-shot alarm, unlike the daily one below.
        assertEquals(0, alarm.getIntervalMs());

        alarms().fireAlarm(alarm);
        TestSupport.idle();
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("Event - Pay rent", title(n));
        // Sends the notification's PendingIntent the way a tap would; the activity it starts is
        // then created from the next started intent.
        n.contentIntent.send();
        SecondActivity1 details = (SecondActivity1) TestSupport.start(TestSupport.nextStarted());
        assertEquals("Pay rent", ((TextView) details.findViewById(R.id.txt_notificationhead)).getText().toString());
        assertEquals("flat 4", ((TextView) details.findViewById(R.id.txt_notificationdesc)).getText().toString());
    }

    @Test
    public void dailyReminderRepeatsEveryDay() throws Exception {
        screen();
        add(R.id.rad_daily, "Walk", "", null, 7, 0);

        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Walk", rowName((ListView) root().findViewById(R.id.daily_list), 0));
        // INTERVAL_DAY is 86,400,000 ms, so the alarm repeats every 24 hours.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().getScheduledAlarms().get(0).getIntervalMs());
        assertEquals("Event - Walk", title(fire()));

        // a time already past today starts tomorrow
        Calendar earlier = Calendar.getInstance();
        // One minute before now is already past today, so the new alarm must be set for tomorrow;
        // the loop checks every alarm, Walk's included.
        earlier.add(Calendar.MINUTE, -1);
        add(R.id.rad_daily, "Stretch", "", null, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        }
    }

    @Test
    public void monthlyReminderNotifiesOnItsDay() throws Exception {
        screen();
        // Today's date means the receiver finds its day matching when the alarm fires, so it
        // posts.
        add(R.id.rad_monthly, "Pay card", "", today(0), 9, 0);

        assertEquals("Pay card", rowName((ListView) root().findViewById(R.id.monthly_list), 0));
        assertEquals("Event - Pay card", title(fire()));
    }

    @Test
    public void yearlyReminderNotifiesOnItsDayAndMonth() throws Exception {
        screen();
        add(R.id.rad_yearly, "Asha's birthday", "", today(0), 9, 0);

        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha's birthday", rowName((ListView) root().findViewById(R.id.yearly_list), 0));
        assertEquals("Event - Asha's birthday", title(fire()));
    }

    @Test
    public void repeatingRemindersStaySilentOnOtherDays() throws Exception {
        screen();
        // Dated tomorrow, the alarm still fires now, but the receiver posts nothing because the
        // day differs; the second check also expects null, since the first posted nothing either.
        add(R.id.rad_monthly, "Pay card", "", today(1), 9, 0);
        assertNull(fire());
        add(R.id.rad_yearly, "Anniversary", "", today(1), 9, 0);
        assertNull(fire());
    }

    @Test
    public void remindersAreListedByMode() throws Exception {
        screen();
        // An empty store gives this toast and hides every list heading.
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root().findViewById(R.id.ontimetxt).getVisibility());

        add(0, "Dentist", "", today(2), 11, 0);
        add(R.id.rad_yearly, "Anniversary", "", today(3), 9, 0);

        // A heading is shown only for modes that have at least one row.
        assertEquals(View.VISIBLE, root().findViewById(R.id.ontimetxt).getVisibility());
        assertEquals(View.VISIBLE, root().findViewById(R.id.yearlytxt).getVisibility());
        assertEquals(View.GONE, root().findViewById(R.id.dailytxt).getVisibility());
        assertEquals(View.GONE, root().findViewById(R.id.monthlytxt).getVisibility());
        assertEquals("Dentist", rowName((ListView) root().findViewById(R.id.ontime_list), 0));
        assertEquals("Anniversary", rowName((ListView) root().findViewById(R.id.yearly_list), 0));
    }

    @Test
    public void deletingAReminderCancelsItsAlarm() throws Exception {
        screen();
        add(R.id.rad_daily, "Walk", "", null, 7, 0);
        ListView list = root().findViewById(R.id.daily_list);
        // Pressing the row's delete button first asks for confirmation in an alert.
        list.getChildAt(0).findViewById(R.id.btn_deleteevent).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete the Task?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        // showedToast matches any toast shown in the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("Your Alarm is Cancelled"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(DatabaseHelperFor_Reminder.gettaskOffline(main).isEmpty());
        // With no rows left, the daily list is hidden.
        assertEquals(View.GONE, root().findViewById(R.id.daily_list).getVisibility());
    }

    @Test
    public void aReminderNeedsAName() throws Exception {
        screen();
        add(0, "", "no name", today(1), 10, 0);

        TextView name = root().findViewById(R.id.edtxt_event);
        // The empty name is reported as an error on the field, and nothing is stored or scheduled.
        assertEquals(main.getString(R.string.error_field_event), name.getError().toString());
        assertTrue(DatabaseHelperFor_Reminder.gettaskOffline(main).isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // a one-time reminder without a date sets no alarm
        TestSupport.type(root(), R.id.edtxt_date, "");
        // With the date cleared and no picker used, the one-time reminder gets no date.
        add(0, "Call mum", "", null, 10, 0);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
