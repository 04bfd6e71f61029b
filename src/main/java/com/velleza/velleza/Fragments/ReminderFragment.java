/*
 * Collects a reminder's title, date, time and description from four text fields and schedules a
 * one-shot wake-up alarm whose broadcast to MyBroadcastReceiver1 carries those values. Tapping the
 * date field opens a date picker whose listener fills the date text and the picked* fields.
 * Tapping the time field opens a 24-hour time picker that writes "HH:mm". The submit button first
 * checks that all four fields hold text, copies them into the event* fields, and then calls
 * setalarm(). setalarm() works out the trigger time by parsing that date and time text, so it
 * depends on the copy made just before it.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_LocalNotification;
import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastReceiver1;
import com.velleza.velleza.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReminderFragment extends Fragment {
    Button btn_remsubmit;
    int year;
    int day;
    int month;
    LocalNotificationModel localNotificationModel;
    EditText edt_event, edt_date, edt_time, edt_description;
    int count = 0;
    /**
     * Static, so the count lasts across fragment instances in the same process. setalarm
     * increments it before each alarm, which gives each reminder its own PendingIntent request
     * code and stops a new reminder from replacing an earlier pending one.
     */
    public static int notificationCount;
    DatabaseHelperFor_LocalNotification databaseHelperFor_localNotification;
    String eventnote,eventdes,eventdate,eventtime,planid,format;
    SimpleDateFormat df;
    private int CalendarHour, CalendarMinute,pickedYear,pickedMonth,displayMonth,minute,newhour,pickedDay;
    TimePickerDialog timepickerdialog;
    DatePickerDialog datePickerDialog;
    int hour;
    Calendar calendar;
    private String timee;

    public ReminderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reminderfragment, container, false);
        initViews(view);
        initLiseners();
        Utilities.setVisibilitiesFoBottombarreminder(getActivity());
        return view;
    }

    private void initViews(View view) {
        edt_event=(EditText)view.findViewById(R.id.edtxt_event);
        edt_date=(EditText)view.findViewById(R.id.edtxt_date);
        edt_time=(EditText)view.findViewById(R.id.edtxt_time);
        edt_description=(EditText)view.findViewById(R.id.edtxt_description);
        btn_remsubmit=(Button)view.findViewById(R.id.bttn_eventsubmit);
    }

    private void initLiseners() {
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum date is set 1000 ms before now, so earlier days cannot be picked
                // while today still can.
                datePickerDialog = new DatePickerDialog(getActivity(), date, 2016, 2, 24);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();

            }
        });

        edt_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                // These prefill the time picker with the current local hour and minute.
                CalendarHour = c.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                                // Pads to two digits in 24-hour form, e.g. hour 9 and minute 5
                                // become "09:05", which matches the HH:mm part of the pattern
                                // setalarm parses.
                                String time = String.format("%02d:%02d",hourOfDay, minute);

                                edt_time.setText(time);

                            }
                        }, CalendarHour, CalendarMinute, true);


                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();

            }
        });

        btn_remsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the soft keyboard. This step is skipped when no view has focus, because
                // the window token comes from the focused view.
                InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getActivity().getCurrentFocus();
                if (focus != null) {
                    inputManager.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // validatereminderEntered returns true when any field is empty, so this branch
                // runs only when all four fields have text.
                if(!validatereminderEntered()) {
                    count++;
                    day=pickedDay;
                    month=pickedMonth;
                    year=pickedYear;

                    newhour=hour;
                    int newminute=minute;
                    Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                    cal.set(year, month, day);
                    cal.set(Calendar.HOUR_OF_DAY, newhour);
                    cal.set(Calendar.MINUTE, newminute);
                    cal.set(Calendar.SECOND, 0);
                    long alertTime = cal.getTimeInMillis();

                    // These must be read before setalarm, which builds both the trigger time and
                    // the broadcast extras from them.
                    eventnote = edt_event.getText().toString();
                    eventdes = edt_description.getText().toString();
                    eventdate = edt_date.getText().toString();
                    eventtime = edt_time.getText().toString();

                    // Set the alarm here.
                    setalarm();
                    // The picker's month is zero-based, so 1 is added for display, e.g. month 0
                    // shows as 1.
                    Toast.makeText(getActivity(),"Reminder set for: "+day+"/"+(month+1)+"/"+year,Toast.LENGTH_SHORT).show();

                    // Clearing the form does not change the scheduled alarm, because setalarm has
                    // already copied the text into the intent extras.
                    edt_event.setText("");
                    edt_date.setText("");
                    edt_time.setText("");
                    edt_description.setText("");
                }

            }
        });
    }

    /**
     * This single listener is passed to every DatePickerDialog that the date field creates.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            view.setMinDate(System.currentTimeMillis() - 1000);
            // Writes day-month-year without zero padding, e.g. dayOfMonth 7 and monthOfYear 0 give
            // "7-1-" followed by the year. setalarm parses this text with dd-MM-yyyy, whose
            // numeric fields also accept one digit when a separator follows.
            edt_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            // The picked fields keep the zero-based month, as Calendar.set expects.
            pickedDay=dayOfMonth;
            pickedMonth=monthOfYear;
            displayMonth=pickedMonth+1;
            pickedYear=year;

        }
    };

    /**
     * Sets an error on every empty field and returns true if any field was empty. Each failing
     * check overwrites focusView, so with the event and time fields both empty, focus lands on the
     * time field.
     */
    private boolean validatereminderEntered() {
        boolean cancel = false;
        View focusView = null;
        String event=edt_event.getText().toString();
        String date=edt_date.getText().toString();
        String time=edt_time.getText().toString();
        String description=edt_description.getText().toString();

        if (TextUtils.isEmpty(event)) {
            edt_event.setError(getString(R.string.error_field_event));
            focusView = edt_event;
            cancel = true;
        }
        if (TextUtils.isEmpty(date)) {
            edt_date.setError(getString(R.string.error_field_date));
            focusView = edt_date;
            cancel = true;

        }
        if (TextUtils.isEmpty(time)) {
            edt_time.setError(getString(R.string.error_field_time));
            focusView = edt_time;
            cancel = true;

        }
        if (TextUtils.isEmpty(description)) {
            edt_description.setError(getString(R.string.error_field_description));
            focusView = edt_description;
            cancel = true;

        }
        if (cancel) {
            // There was an error; focus the last form field with an error.

            focusView.requestFocus();
        }
        return cancel;
    }

    /**
     * Parses eventdate and eventtime together in the device's default time zone, then sets an
     * RTC_WAKEUP alarm for that wall-clock moment. Its PendingIntent broadcasts the reminder text.
     * eventdate and eventtime must be set by the submit handler before this runs.
     */
    public void setalarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        System.out.println("Current time => " + calendar.getTime());
        notificationCount++;
        System.out.println("timesel timeseltimesel....." + eventtime);
        df = new SimpleDateFormat("dd-MM-yyyy");
        System.out.println("bzdfvzdbfvzbf....." + df);
        String formattedDate = df.format(calendar.getTime());
        System.out.println("formattedDate....." + formattedDate);
        planid = "plan-" + System.currentTimeMillis() + formattedDate;
        timee=eventdate+" "+eventtime;
        SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        Date d = null;
        try {
            d = sdfs.parse(timee);
            System.out.println("d..123...." + d);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        long when = d.getTime();
        long while1=when-System.currentTimeMillis()-300000;// time left until five minutes before the reminder, only logged

        System.out.println("when when when"+while1);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // Name and Description carry prefixed display text, while Name1 and Description1 carry the
        // raw text. NotifyCount repeats the request code used below.
        Intent notificationIntent = new Intent(getActivity(), MyBroadcastReceiver1.class);
        notificationIntent.putExtra("Name","Event - "+eventnote);
        notificationIntent.putExtra("Description","Discription-"+eventdes);
        notificationIntent.putExtra("Time",eventtime);
        notificationIntent.putExtra("Date",eventdate);
        notificationIntent.putExtra("Name1",eventnote);
        notificationIntent.putExtra("Description1",eventdes);
        notificationIntent.putExtra("NotifyCount", ReminderFragment.notificationCount);
        // The request code is notificationCount, so each reminder normally gets a distinct
        // PendingIntent. If a code ever repeats, FLAG_UPDATE_CURRENT replaces that intent's
        // extras, and set() then moves the existing alarm instead of adding a second one.
        PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), ReminderFragment.notificationCount, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP measures time in wall-clock milliseconds and wakes the device. On newer
        // Android versions set() may deliver the alarm late, within a batching window.
        alarmManager.set(AlarmManager.RTC_WAKEUP, when, broadcast);


        System.out.println("Inside .........................." + when);
    }
}
