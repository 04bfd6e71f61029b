/*
 * A form screen that collects a task's title, notes, start and end dates and times, a group and a
 * reminder choice, then saves the task and schedules one reminder alarm for it. onCreateView fills
 * the form from the fragment arguments and wires listeners whose dialogs write their results into
 * the on-screen fields. The save button runs submitClicked, which validates and reformats the
 * field text, stores the task through DatabaseHelperFor_AddTask and hands off to alertaddvitals.
 * alertaddvitals picks an offset from the reminder label's exact text, sets an AlarmManager
 * broadcast and then clears the form.
 */
package com.velleza.velleza.calender;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Most state lives in the view fields; the String fields are filled from those views at save time,
 * so the views are the source of truth until submitClicked copies them out.
 */
public class AddTimeWithdata_Fragment extends Fragment {
    String startDate, endDate,dateee,stime,etime;
    String AM_PM;
    EditText edt_eventtitle, edt_eventdesc;
    TextView taskgroup;
    long value;
    /**
     * Static, so every instance of this fragment shares it; each branch of alertaddvitals adds one
     * per scheduled alarm, and nothing in this class reads it back.
     */
    public static int notificationCount = 0;
    RadioButton rad_buton;
    /**
     * Holds the stored task's id as an int; it is both the PendingIntent request code and the
     * "NotifyCount" extra, so alarms for different task ids stay separate.
     */
    int taskidin;
    private String timee;
    SimpleDateFormat df;
    TimePickerDialog timepickerdialog;
    private int CalendarHour, CalendarHour1;
    private int CalendarMinute, CalendarMinute1;
    String format;
    TextView edt_starttime, edt_endtime;
    String planid;
    TextView rb_notification;
    TextView edt_startdate, edt_enddate;
    Calendar calendar;
    Context mContext;
    Date previous_time, current_time;
    DatePickerDialog mDate;
    CheckBox terms;
    LinearLayout include_task;
    int mhouur, mhouur1;
    int mminutr, mminutr1;
    int minute, hour, hour1, minuteOfday1, hourOfday1, minute1;
    int myearof, myearof1, mdate, mmonth, mdate1, mmonth1;
    FrameLayout frame_home;
    /**
     * Defaults used when the user never opens the group picker, so a save without a choice files
     * the task under group "1" / "General".
     */
    String groupid = "1", groupnmae = "General";
    String eventname, eventstartdate, eventenddate, eventstarttime, eventendtime, eventnotes, advreminder;
    Button btn_saveevent;
    /**
     * ontime must match, character for character, the label text the notification dialog and
     * cleareventdata write, because alertaddvitals compares ontime1 against it with equals.
     * ontime1 is re-read from the label just before each save.
     */
    String title, note, ontime = "On time", ontime1, fifteenmin, fivemin1, notifictit, taskflag;
    String uniqueid;
    String eventstartdatesort, eventenddatesort;
    long when;
    String customerval_id;
    String fetchid;
    String uservalue_id;
    String customerid;
    /**
     * Passed unchanged to DatabaseHelperFor_AddTask.addtask on every save; nothing in this class
     * changes it.
     */
    String userid, expireflag="0";
    int count=0;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    Profile_Model profiledetails;
    SimpleDateFormat dfDate;
    AppUtils utils;
    /**
     * Goes into each TaskModel as its type. It starts as "1" and becomes "0" once the user
     * confirms the alert from the include-task row, and nothing here sets it back to "1".
     */
    String typeflag="1";
    String mm_precede = "";


    public AddTimeWithdata_Fragment() { }

    /**
     * Inflates the layout, reads the "sdate", "stime" and "etime" arguments and copies them into
     * the date and time fields, so a caller can open the form already set to a slot. initView must
     * run before the setText calls and initLiseners, since both use the view fields it assigns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStare) {
        View view = inflater.inflate(R.layout.adddtime_fragment, container, false);
        utils = new AppUtils(getActivity());

        // Without arguments, dateee, stime and etime stay null; setText on a TextView then shows
        // an empty field.
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            dateee = bundle.getString("sdate");
            stime = bundle.getString("stime");
            etime = bundle.getString("etime");
        }
        // Checks that the incoming date parses as dd-MM-yyyy; the Date result is discarded, and a
        // ParseException is only printed.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            sdf.parse(dateee);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // fetchid is later copied into userid in submitClicked; customerval_id comes from a static
        // field on Utilities, so it reflects whatever was last stored there.
        fetchid = utils.getLoginuserid();
        uservalue_id = utils.getLoginuserid();
        customerval_id = Utilities.customerid;
        mContext = getActivity();
        // initView must run before the four setText calls below, which use the views it assigns.
        initView(view);
        edt_enddate.setText(dateee);
        edt_startdate.setText(dateee);
        edt_starttime.setText(stime);
        edt_endtime.setText(etime);
        // Listeners are attached only after the fields hold the incoming values, so no dialog
        // result can be overwritten by the argument values.
        initLiseners();
        return view;
    }

    /**
     * Binds every view the listeners and save logic use; a missing id in
     * R.layout.adddtime_fragment leaves the matching field null.
     */
    private void initView(View view) {
        edt_eventtitle = view.findViewById(R.id.edt_eventtitle);
        edt_starttime = view.findViewById(R.id.edt_starttime);
        edt_endtime = view.findViewById(R.id.edt_endtime);
        edt_eventdesc = view.findViewById(R.id.edt_eventdesc);
        edt_startdate = view.findViewById(R.id.edt_startdate);
        edt_enddate = view.findViewById(R.id.edt_enddate);
        btn_saveevent = view.findViewById(R.id.btn_saveevent);
        rb_notification = view.findViewById(R.id.radio_notification);
        terms = view.findViewById(R.id.checkBox);
        taskgroup = view.findViewById(R.id.taskgrp);
        include_task = view.findViewById(R.id.terms);

    }

    /**
     * Runs after an alarm is scheduled. It empties the text fields and resets the reminder label
     * to the same "On time" text held in ontime, so the next save defaults to the on-time branch.
     * groupid, groupnmae and typeflag are not reset and carry over to the next task.
     */
    private void cleareventdata() {
        edt_eventtitle.setText("");
        edt_startdate.setText("");
        edt_enddate.setText("");
        edt_starttime.setText("");
        edt_endtime.setText("");
        edt_eventdesc.setText("");
        rb_notification.setText("On time");
    }


    /**
     * Attaches every click listener. Each dialog writes its result straight into a TextView, and
     * submitClicked later reads those TextViews rather than any picker state.
     */
    private void initLiseners() {

        // The include-task row only shows showAlert; confirming it is what switches typeflag to
        // "0".
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert("Please include events to the task");
            }
        });
        // Reloads the groups from the local store on every tap. The picker opens only when at
        // least one group exists; otherwise the tap does nothing.
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the field's list each time, so the picker indices always refer to the
                // list just loaded.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);

                }
            }
        });
        // Start-date picker. The date listener writes its result back as d-M-yyyy text in
        // edt_startdate.
        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the fixed year, month index and day passed here, not on
                // today or the field's current text. The month argument is zero-based, as in
                // Calendar.
                mDate = new DatePickerDialog(getActivity(), date, 2016, 2, 24);
                // Blocks days before now; subtracting 1000 ms keeps today itself selectable.
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });
        // Start-time picker, seeded with the current hour and minute. The final true argument
        // makes the dialog a 24-hour picker.
        edt_starttime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The shared calendar field is refreshed on each tap, so the picker always opens
                // at the current clock time rather than at the last choice.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // The result is written as zero-padded 24-hour digits followed by an AM/PM marker,
                // so 14:05 becomes "14:05 PM" and 09:30 becomes "09:30 AM".
                timepickerdialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker,
                                          int selectedHour, int selectedMinute) {


                        // Chooses the marker from the 0–23 hour: 0 through 11 give "AM", 12
                        // through 23 give "PM". hourOfday1 and mm_precede are set along the way,
                        // but the text below is built only from selectedHour and selectedMinute.
                        if (selectedHour == 0) {
                            hourOfday1 = selectedHour + 12;
                            format = "AM";
                        } else if (selectedHour == 12) {
                            format = "PM";

                        } else if (selectedHour > 12) {
                            hourOfday1 = selectedHour - 12;
                            format = "PM";

                        } else {
                            format = "AM";
                        }
                        if (selectedMinute < 10) {
                            mm_precede = "0";
                        }
                        String abc = "";
                        // %02d pads both parts to two digits, so minute 5 prints as "05"; the
                        // format and marker are shared through the format field.
                        abc = String.format("%02d:%02d", selectedHour, selectedMinute) + " " + format;

                        edt_starttime.setText(abc);
                    }

                }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }
        });
        // End-date picker; it uses the same fixed opening date and minimum as the start picker,
        // but reports through date1.
        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDate = new DatePickerDialog(getActivity(), date1, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });
        // End-time picker; it builds the same "HH:mm AM/PM" text as the start picker and writes it
        // to edt_endtime.
        edt_endtime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);
                timepickerdialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour1,
                                          int selectedMinute1) {
                        // Same marker rule as the start picker: an hour of 12 or above gives "PM".
                        if (selectedHour1 == 0) {
                            hourOfday1 = selectedHour1 + 12;
                            format = "AM";
                        } else if (selectedHour1 == 12) {
                            format = "PM";

                        } else if (selectedHour1 > 12) {
                            hourOfday1 = selectedHour1 - 12;
                            format = "PM";

                        } else {
                            format = "AM";
                        }
                        if (selectedMinute1 < 10) {
                            mm_precede = "0";
                        }
                        String abc = "";
                        // alertaddvitals later reads this text with "HH:mm". That parse stops
                        // after the minutes, so the trailing marker is ignored and "14:05 PM"
                        // means 14:05.
                        abc = String.format("%02d:%02d", selectedHour1, selectedMinute1) + " " + format;

                        edt_endtime.setText(abc);

                    }

                }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }
        });

        // The reminder choice is kept only as the label's text; alertaddvitals branches on that
        // exact string.
        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfornotificatin();
            }
        });


        // All validation, storing and alarm setup start here.
        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitClicked();

            }
        });
    }

    /**
     * Modal, non-cancelable confirmation. Its OK button also sets typeflag to "0", so any save
     * after confirming is stored with type "0".
     */
    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int id) {
                            // This assignment is the only place typeflag changes; it stays "0" for
                            // the rest of this fragment's life.
                            typeflag="0";
                            dialog.cancel();


                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows group names in list order. A tap maps its index back to the same list to pick the id
     * and name, so the names array and view_group_array must keep the same order.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        String[] type = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            type[i] = view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");

        // The chosen index selects one GroupModel; its id is stored as a String, because addtask
        // takes the group id as text.
        builder.setItems(type, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                String abc = String.valueOf(view_group_array.get(item).getGroupid());

                // These fields are what submitClicked later passes to addtask, so the last choice
                // wins until the fragment is recreated.
                groupid = String.valueOf(view_group_array.get(item).getGroupid());
                groupnmae = view_group_array.get(item).getGroupname();

                taskgroup.setText(groupnmae);

            }

        });
        builder.show();
    }


    /**
     * Listener for the start-date dialog. It formats the chosen day as day-month-year without
     * padding and records the parts in mdate, mmonth and myearof.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Applied to the picker after a date is set, so a dialog that is shown again still
            // cannot go below today.
            view.setMinDate(System.currentTimeMillis() - 1000);

            // monthOfYear is zero-based, hence the +1. Day 5 of month index 2 prints "5-3-" plus
            // the year; the dd-MM-yyyy parser in submitClicked still accepts the unpadded parts.
            edt_startdate.setText(dayOfMonth + "-"
                    + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            // Overwrites the previous line; mmonth ends up as the 1-based month.
            mmonth = monthOfYear + 1;
            myearof = year;

        }
    };

    /**
     * Listener for the end-date dialog; it writes edt_enddate the same way.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            view.setMinDate(System.currentTimeMillis() - 1000);

            edt_enddate.setText(dayOfMonth + "-"
                    + (monthOfYear + 1) + "-" + year);
            // Writes the same mdate, mmonth and myearof fields as the start listener, so after
            // both pickers are used they hold whichever date was chosen last.
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = monthOfYear + 1;
            myearof = year;

        }
    };



    /**
     * Reads the form, checks it, builds the stored date forms and calls addtask. The order
     * matters: both dates and both times must parse before any message is shown, so an unparseable
     * field makes the save stop silently with only a printed stack trace.
     */
    private void submitClicked() {
        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        Date d1 = null;
        try {
            // Both date fields must hold dd-MM-yyyy text for the checks below. A ParseException
            // here is printed and the save stops.
            d = sdf.parse(edt_enddate.getText().toString());

            d1 = sdf.parse(edt_startdate.getText().toString());

        } catch (ParseException ex) {
            ex.printStackTrace();
            return;
        }
        // The AM/PM marker is matched against the English strings the time pickers write. Times
        // are parsed without a date, so they can only be compared within one day. That is why the
        // time check below applies only when both dates are equal.
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        Date t = null;
        Date t1 = null;
        try {
            t = sdf1.parse(edt_starttime.getText().toString());

            t1 = sdf1.parse(edt_endtime.getText().toString());

        } catch (ParseException ex) {
            ex.printStackTrace();
            return;
        }


        // Checks run in order and each failure shows a non-cancelable alert and returns. A blank
        // or all-whitespace title comes first; an end date strictly before the start date comes
        // second.
        if (title.trim().equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter Event Title")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            return;
        } else if (d.before(d1)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("End date must be greater than or equal to start date!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            return;
        }

        // Reached only when the end date is not before the start date. On the same day, an end
        // time equal to or earlier than the start time is rejected; on different days, the times
        // are not compared.
        if ((d.equals(d1) && t1.equals(t)) || (d.equals(d1) && t1.before(t))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("End time must be greater than start time!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

            return;
        } else {
            // Storing happens only when Utilities reports a network; otherwise only a toast is
            // shown and nothing is stored or scheduled.
            Utilities utils = Utilities.getInstance(getActivity());
            boolean isNetAvailable = utils.isNetAvailable();
            if (isNetAvailable) {
                count++;

                // The start and end texts are each parsed twice. This yields a zero-padded
                // dd-MM-yyyy form for display and a yyyy-MM-dd form for sorting; for example,
                // start text "5-3-" plus a year becomes "05-03-" plus that year.
                SimpleDateFormat formatteds = new SimpleDateFormat("dd-MM-yyyy");
                String date = edt_startdate.getText().toString();
                Date d4 = null;
                try {
                    d4 = formatteds.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

                // These parses already succeeded above, so d4 through d7 are non-null here.
                String dateevent = formatter.format(d4);
                Log.d("newdate", dateevent);
                System.out.println(dateevent);

                String date1s = edt_startdate.getText().toString();
                Date d5 = null;
                try {
                    d5 = formatteds.parse(date1s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // yyyy-MM-dd order makes the string split into year, month and day, which are then
                // joined into a single sortable number.
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");

                String dateevent1 = formatter1.format(d5);
                Log.d("newdate", dateevent1);
                System.out.println(dateevent1);

                String date2s = edt_enddate.getText().toString();
                Date d6 = null;
                try {
                    d6 = formatteds.parse(date2s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Normalised end date, zero-padded like the start date.
                SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy");

                String dateevent2 = formatter2.format(d6);
                Log.d("newdate", dateevent2);
                System.out.println(dateevent2);


                String date3s = edt_enddate.getText().toString();
                Date d7 = null;
                try {
                    d7 = formatteds.parse(date3s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The end date in yyyy-MM-dd form, which becomes s2 below.
                SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd");

                String dateevent3 = formatter3.format(d7);
                Log.d("newdate", dateevent3);
                System.out.println(dateevent3);

                // userid comes from the login id read in onCreateView, and customerid is re-read
                // from the static Utilities field at save time.
                userid = fetchid;
                customerid = Utilities.customerid;

                eventname = edt_eventtitle.getText().toString();
                eventstartdate = dateevent;
                eventstartdatesort = dateevent1;

                eventenddate = dateevent2;
                eventenddatesort = dateevent3;
                eventstarttime = edt_starttime.getText().toString();
                eventendtime = edt_endtime.getText().toString();
                eventnotes = edt_eventdesc.getText().toString();
                // Fixed values set on each save; addtask does not receive them.
                advreminder = "N";
                taskflag = "T";
                // yyyy-MM-dd -> yyyyMMdd as a sortable number
                String[] separated = eventstartdatesort.split("-");
                String eventstartdate_sort = separated[0] + separated[1] + separated[2];
                // The joined digits, for example a year followed by "03" and "05", form an
                // eight-digit yyyyMMdd value. Later dates always give larger numbers, and the
                // value stays well within int range.
                int s1 = Integer.parseInt(eventstartdate_sort);
                String[] separated1 = eventenddatesort.split("-");
                String eventenddate_sort = separated1[0] + separated1[1] + separated1[2];
                int s2 = Integer.parseInt(eventenddate_sort);
                // Re-reads the reminder label at save time, so the value the dialog stored in
                // ontime1 is replaced by whatever the label shows now.
                ontime1 = rb_notification.getText().toString();
                // The start and end sort keys are passed as ints; only the start key reaches the
                // database helper.
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, s1, s2, ontime1, eventstarttime, eventendtime, eventnotes, groupid,groupnmae);

            } else {
                Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Builds a TaskModel from the name, dates, times and current typeflag, and stores it with the
     * start sort key, reminder text, notes, group and expire flag. A reminder is scheduled only
     * when the store returns true.
     */
    private void addtask(String userid, String customerid, String eventname, String eventstartdate, String eventenddate, int eventstartdatesort, int eventenddatesort, String ontime1, String eventstarttime, String eventendtime, String eventnotes, String groupid, String groupnmae) {

        TaskModel model=new TaskModel(eventname,eventstartdate,eventstarttime,eventenddate,eventendtime,typeflag);
        // The Boolean is auto-unboxed by the if below.
        Boolean addtask = DatabaseHelperFor_AddTask.addtask(getActivity(),model, eventstartdatesort, ontime1, eventnotes, groupid,groupnmae, expireflag);
        if (addtask) {

            // The task id is fetched from the helper after the insert and passed as a String;
            // alertaddvitals parses it back to an int for the alarm's request code.
            alertaddvitals(userid, customerid, eventname, eventstartdate, eventstarttime, eventenddate, eventendtime, eventnotes, groupid,groupnmae,String.valueOf(DatabaseHelperFor_AddTask.gettaskid(getActivity())));
        } else {
            alerfailvitals();
        }

    }


    /**
     * Opens the reminder chooser. Confirming with OK writes a label text that alertaddvitals later
     * matches exactly, so any wording changed here must also change in the matching branch there.
     */
    public void dialogfornotificatin() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated fresh on each call, so the radio group always starts from the layout's default
        // checked button, not the previous choice.
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.customdialogfornotification_dialog, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        builder.setTitle("Select notification");
        // Read before the dialog is shown, so the toast switch below reflects only the layout's
        // default selection, not a user choice.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        rad_buton = (RadioButton) dialogView.findViewById(selectedId);


        // Only shows a short toast naming the pre-checked option; it changes no state.
        switch (selectedId) {
            case R.id.rad_ontime:
                Toast.makeText(getActivity(), "ontime", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fivemin:
                Toast.makeText(getActivity(), "5 min", Toast.LENGTH_SHORT).show();
                break;

            case R.id.rad_fifteenmin:
                Toast.makeText(getActivity(), "15 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_thirtymin:
                Toast.makeText(getActivity(), "30 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_onehour:
                Toast.makeText(getActivity(), "1 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_twohour:
                Toast.makeText(getActivity(), "2 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_threehour:
                Toast.makeText(getActivity(), "3 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fourhour:
                Toast.makeText(getActivity(), "4 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_eighthour:
                Toast.makeText(getActivity(), "8 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_twelevehour:
                Toast.makeText(getActivity(), "12 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_oneday:
                Toast.makeText(getActivity(), "1 day", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getActivity(), "on time", Toast.LENGTH_SHORT).show();
                break;
        }


        // On OK, the checked button at that moment picks the label text. Cancel leaves the label,
        // and so the next save's reminder, unchanged.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // This local shadows the outer selectedId, so it reflects the user's choice rather
                // than the default read earlier.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                rad_buton = (RadioButton) dialogView.findViewById(selectedId);
                rad_buton.setChecked(true);
                // Each case writes one fixed string, and each string must equal the literal its
                // alertaddvitals branch compares. Note "30 minutes before" versus "5 min before"
                // and "15 min before".
                switch (selectedId) {
                    case R.id.rad_ontime:
                        rb_notification.setText(ontime);

                        break;
                    case R.id.rad_fivemin:
                        rb_notification.setText("5 min before");

                        fivemin1 = rb_notification.getText().toString();
                        break;
                    case R.id.rad_fifteenmin:
                        rb_notification.setText("15 min before");
                        fifteenmin = rb_notification.getText().toString();
                        break;
                    case R.id.rad_thirtymin:
                        rb_notification.setText("30 minutes before");
                        break;
                    case R.id.rad_onehour:
                        rb_notification.setText("1 hour before");
                        break;
                    case R.id.rad_twohour:
                        rb_notification.setText("2 hours before");
                        break;
                    case R.id.rad_threehour:
                        rb_notification.setText("3 hours before");
                        break;
                    case R.id.rad_fourhour:
                        rb_notification.setText("4 hours before");
                        break;
                    case R.id.rad_eighthour:
                        rb_notification.setText("8 hours before");
                        break;
                    case R.id.rad_twelevehour:
                        rb_notification.setText("12 hours before");
                        break;
                    case R.id.rad_oneday:
                        rb_notification.setText("1 day before");
                        break;
                    default:
                        rb_notification.setText(ontime);
                        // Only this case stores ontime1, and submitClicked overwrites it from the
                        // label before use anyway.
                        ontime1 = rb_notification.getText().toString();
                        break;


                }

            }
        });
        // Dismissing leaves rb_notification as it was.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();


    }

    // Schedules the reminder alarm at the end date/time, moved earlier by the chosen lead time.
    public void alertaddvitals(String userid, String customerid, String eventname, String eventstartdate, String eventstarttime, String eventenddate, String eventendtime, String eventnotes, String groupid,String groupname,String id) {
        // The branch is chosen by the field ontime1, which submitClicked set from the label text,
        // not by the addtask parameter of the same name. If the text matches none of the eleven
        // strings, nothing is scheduled, no toast appears and the form is not cleared.
        if (ontime1.equals(ontime)) {
            {
                // Integer.parseInt of the id from gettaskid; this int becomes the PendingIntent
                // request code.
                taskidin = Integer.parseInt(id);
                rb_notification.setText(ontime);
                Calendar calendarc = Calendar.getInstance();
                calendarc.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + calendarc.getTime());
                // Counts scheduled alarms across all instances of this fragment, since the field
                // is static.
                notificationCount = notificationCount + 1;

                System.out.println("timesel timeseltimesel....." + eventstarttime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);

                String formattedDate = df.format(calendarc.getTime());

                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;


                // Alarm time is the end date plus end time. The on-time branch fires at that
                // instant with no offset, so an end of 14:05 fires at 14:05.
                timee = eventenddate + " " + eventendtime;
                // HH reads the 24-hour digits the time pickers wrote. parse(String) does not need
                // to consume the whole text, so the trailing " AM" or " PM" is left unread.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf1.parse(timee);

                    System.out.println("d..123...." + d);
                } catch (ParseException ex) {
                    ex.printStackTrace();

                }
                // Milliseconds since the epoch, in the device's default time zone, because sdf1
                // uses the default zone.
                when = d.getTime();

                Long test1 = when - System.currentTimeMillis();
                System.out.println("when when when" + test1);
                // mContext was set to the hosting activity in onCreateView, so this and the
                // getActivity() calls in later branches use the same context.
                AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

                String desc = edt_eventdesc.getText().toString();
                notifyIntent.putExtra("Name", "Task Name - " + eventname);
                notifyIntent.putExtra("Description", "Discription-" + desc);
                notifyIntent.putExtra("StartTime", eventstarttime);
                notifyIntent.putExtra("StartDate", eventstartdate);
                notifyIntent.putExtra("EndTime", eventendtime);
                notifyIntent.putExtra("EndDate", eventenddate);
                notifyIntent.putExtra("Name1", eventname);
                notifyIntent.putExtra("Description1", desc);
                notifyIntent.putExtra("NotifyCount", taskidin);

                // Request code taskidin plus FLAG_UPDATE_CURRENT: an equal intent with the same
                // code reuses the existing PendingIntent with refreshed extras, and
                // AlarmManager.set with that PendingIntent replaces any earlier alarm for it.
                PendingIntent pIntent = PendingIntent.getBroadcast(mContext, taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // RTC_WAKEUP takes wall-clock time and wakes the device. A time already in the
                // past is delivered almost at once.
                alarmManager.set(AlarmManager.RTC_WAKEUP, when, pIntent);
                System.out.println("Inside .........................." + when);

                // Success is reported only after the alarm is set; the database insert has already
                // happened in addtask.
                Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
                // Clearing happens last, because the description extra above is read from
                // edt_eventdesc.
                cleareventdata();
            }
        } else if ((ontime1.equals("5 min before"))) {
            // Same steps as the on-time branch; only the offset subtracted from the end time
            // differs.
            taskidin = Integer.parseInt(id);

            rb_notification.setText("5 min before");
            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 300000 ms is 5 × 60 × 1000, so an end of 14:05 gives an alarm at 14:00.
            long vetws = when - 300000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(mContext, taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The alarm uses the offset time vetws; when itself stays the unshifted end time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if ((ontime1.equals("15 min before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("15 min before");
            // fifteenmin keeps the label text for this branch; no other code here reads it.
            fifteenmin = rb_notification.getText().toString();

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 900000 ms is 15 minutes, so an end of 14:05 fires at 13:50.
            long vetws = when - 900000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if ((ontime1.equals("30 minutes before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("30 minutes before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 1800000 ms is 30 minutes, so an end of 14:05 fires at 13:35.
            long vetws = when - 1800000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if ((ontime1.equals("1 hour before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("1 hour before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 3600000 ms is one hour, so an end of 14:05 fires at 13:05.
            long vetws = when - 3600000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if ((ontime1.equals("2 hours before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("2 hours before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 7200000 ms is two hours, so an end of 14:05 fires at 12:05.
            long vetws = when - 7200000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if ((ontime1.equals("3 hours before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("3 hours before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 10800000 ms is three hours, so an end of 14:05 fires at 11:05.
            long vetws = when - 10800000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if ((ontime1.equals("4 hours before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("4 hours before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 14400000 ms is four hours, so an end of 14:05 fires at 10:05.
            long vetws = when - 14400000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        } else if ((ontime1.equals("8 hours before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("8 hours before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 28800000 ms is eight hours, so an end of 14:05 fires at 06:05 the same day.
            long vetws = when - 28800000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        } else if ((ontime1.equals("12 hours before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("12 hours before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 43200000 ms is twelve hours, so an end of 14:05 fires at 02:05 the same day, and an
            // end of 09:00 fires at 21:00 the previous day.
            long vetws = when - 43200000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        } else if ((ontime1.equals("1 day before"))) {
            taskidin = Integer.parseInt(id);
            rb_notification.setText("1 day before");

            Calendar calendarc = Calendar.getInstance();
            calendarc.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendarc.getTime());
            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);

            String formattedDate = df.format(calendarc.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf1.parse(timee);

                System.out.println("d..123...." + d);
            } catch (ParseException ex) {
                ex.printStackTrace();

            }
            when = d.getTime();
            // 86400000 ms is 24 hours, so the alarm fires at the end's clock time on the previous
            // day.
            long vetws = when - 86400000;

            Long test1 = when - System.currentTimeMillis();
            System.out.println("when when when" + test1);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent(mContext, MyBroadcastReceiver.class);

            String desc = edt_eventdesc.getText().toString();
            notifyIntent.putExtra("Name", "Task Name - " + eventname);
            notifyIntent.putExtra("Description", "Discription-" + desc);
            notifyIntent.putExtra("StartTime", eventstarttime);
            notifyIntent.putExtra("StartDate", eventstartdate);
            notifyIntent.putExtra("EndTime", eventendtime);
            notifyIntent.putExtra("EndDate", eventenddate);
            notifyIntent.putExtra("Name1", eventname);
            notifyIntent.putExtra("Description1", desc);
            notifyIntent.putExtra("NotifyCount", taskidin);

            PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), taskidin, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Like every branch, this alarm is tied to this task's id, so saving another task with
            // a different id leaves this alarm in place.
            alarmManager.set(AlarmManager.RTC_WAKEUP, vetws, pIntent);
            System.out.println("Inside .........................." + vetws);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }
    }

    private void alerfailvitals() {
    }
}
