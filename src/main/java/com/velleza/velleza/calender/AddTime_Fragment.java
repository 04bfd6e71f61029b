/*
 * Android fragment form that collects a task's title, notes, start and end date and time, group
 * and reminder choice, validates them, stores the task through DatabaseHelperFor_AddTask and
 * schedules an AlarmManager broadcast to MyBroadcastReceiver. onCreateView pre-fills today's date
 * and the current and next-hour times, then initLiseners wires the date and time pickers, a group
 * picker fed by DatabaseHelperFor_AddGroup, a reminder dialog and the save button. Saving
 * validates in a fixed order, reformats the dates, calls addtask, and after a successful insert
 * alertaddvitals picks the alarm offset from the reminder label and clears the form. Fields carry
 * state between steps: groupid and groupnmae come from the group dialog, typeflag from the
 * include-task alert, and ontime1 from the reminder label at save time.
 */
package com.velleza.velleza.calender;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Form state lives in instance fields rather than locals, so choices such as the selected group
 * stay in effect across several saves for as long as this fragment instance exists.
 */
public class AddTime_Fragment  extends Fragment{
    EditText edt_eventtitle,edt_eventdesc;
    TextView edt_starttime,edt_endtime,edt_startdate,edt_enddate;
    Button btn_saveevent;
    /**
     * hour and minute hold the clock time when the view is created; hour1 and minute1 hold the
     * time one hour later. They feed only the initial start and end time text.
     */
    int hour,minute,hour1,minute1;
    AppUtils utils;
    /**
     * Working copies of form values: the save handler fills userid, customerid, eventname and the
     * event date, time and notes strings just before calling addtask, and alertaddvitals writes
     * planid.
     */
    String fetchid,eventstartdate,eventenddate,eventstartdatesort,eventenddatesort,eventstarttime,eventendtime,uservalue_id,customerval_id,userid,title,note,startDate,customerid,eventname,eventnotes,advreminder,endDate,uniqueid,taskflag,notifictit,planid;
    TextView rb_notification, taskgroup;
    LinearLayout include_task;
    RadioButton rad_buton;

    /**
     * Holds the end date and end time joined by a space, which alertaddvitals parses to get the
     * alarm base time.
     */
    private String timee;
    String format;
    String fivemin1, fifteenmin;
    SimpleDateFormat df;
    CheckBox terms;
    Calendar calendar;
    int hourOfday1, minuteOfday1;
    TimePickerDialog timepickerdialog;
    private int CalendarHour, CalendarMinute, CalendarHour1, CalendarMinute1;
    Date current_time;
    Date previous_time;
    /**
     * Reminder label copied from rb_notification when the user saves; alertaddvitals compares it
     * against fixed label strings, and a label that matches none of them schedules no alarm and
     * leaves the form filled.
     */
    String ontime1;
    long value;
    /**
     * Static, so the count is shared by every instance of this fragment in the process; each
     * branch of alertaddvitals increments it once per scheduled alarm.
     */
    public static int notificationCount;
    Context mContext;
    SimpleDateFormat dfDate;
    /**
     * End date-time of the task in epoch milliseconds; every reminder offset is subtracted from
     * this value.
     */
    long when;
    int taskidin;
    /**
     * Defaults used when the user never opens the group picker; cleareventdata does not reset
     * them, so a group picked earlier stays in effect for the next save.
     */
    String groupid = "1", groupnmae = "General";
    /**
     * Must equal the label that cleareventdata writes and that the first branch of alertaddvitals
     * tests, so the default reminder fires exactly at the end time.
     */
    String ontime = "On time";
    /**
     * Passed unchanged to DatabaseHelperFor_AddTask.addtask as the expiry flag of every new task.
     */
    String expireflag = "0";
    Profile_Model profiledetails;
    ArrayList<GroupModel> view_group_array = new ArrayList<GroupModel>();

    /**
     * Incremented once per save that passes all checks and finds a network connection.
     */
    int count = 0;

     DatePickerDialog mDate;

    /**
     * Written by both date listeners, which share the same mdate, mmonth and myearof fields, so
     * these hold whichever date was picked last.
     */
    int  mdate,mmonth,myearof,mdate1,mmonth1,myearof1;
    int mhouur, mhouur1, mminutr, mminutr1;

    FrameLayout frame_home;
    /**
     * Starts at "1" and becomes "0" once the user acknowledges the include-task alert; the current
     * value goes into the TaskModel built in addtask.
     */
    String typeflag="1";

    /**
     * Reused for both initial times, so after onCreateView it holds the marker of the end time.
     */
    String AM_PM;
    String mm_precede = "";

    /**
     * Inflates the layout, takes the login user id from AppUtils and the customer id from
     * Utilities, binds views, pre-fills the form and attaches listeners. initView has to run
     * before the pre-fill because the setText calls target the views it binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.adddtime_fragment, container, false);

        utils = new AppUtils(getActivity());
        fetchid = utils.getLoginuserid();
             uservalue_id = utils.getLoginuserid();
             customerval_id = Utilities.customerid;

        mContext = getActivity();
        initView(root);

        final Calendar currentDate = Calendar.getInstance();
        // The "yyy" pattern still prints the full year, with a two-digit day and an unpadded
        // month; the trailing space stays harmless because the save handler's parse ignores text
        // past its pattern.
        SimpleDateFormat format = new SimpleDateFormat("dd-M-yyy ");
        String strdate = format.format(currentDate.getTime());
        edt_enddate.setText(strdate);
        edt_startdate.setText(strdate);

        final Calendar cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        // Calendar.AM_PM is 1 for afternoon and 0 for morning, while the digits come from
        // HOUR_OF_DAY, so the text is 24-hour with a marker and an unpadded minute, e.g. 14:05
        // shows as "14:5 pm".
        int i= cal.get(Calendar.AM_PM);
        if( i==1){
            AM_PM = "pm";
        }
        else{
            AM_PM = "am";
        }

        edt_starttime.setText( hour + ":" + minute +" "+AM_PM);

        Calendar c = Calendar.getInstance();
        // Adding one hour rolls past midnight, e.g. 23:30 gives hour1 0 and minute1 30 marked
        // "am", while the end date field still shows today's date.
        c.add(Calendar.HOUR_OF_DAY, 1);
        hour1 = c.get(Calendar.HOUR_OF_DAY);
        minute1 = c.get(Calendar.MINUTE);
        int j= c.get(Calendar.AM_PM);
        if( j==1){
            AM_PM = "pm";
        }
        else{
            AM_PM = "am";
        }

        edt_endtime.setText( hour1 + ":" + minute1+" "+AM_PM);

        initLiseners();

        return root;
    }

    /**
     * Every lookup goes through the inflated root, so this runs on the view returned by inflate
     * before any listener or text write touches these fields.
     */
    private void initView(View root) {
        edt_eventtitle = (EditText) root.findViewById(R.id.edt_eventtitle);
        edt_starttime = (TextView) root.findViewById(R.id.edt_starttime);
        edt_endtime = (TextView) root.findViewById(R.id.edt_endtime);
        edt_eventdesc = (EditText) root.findViewById(R.id.edt_eventdesc);

        edt_startdate = (TextView) root.findViewById(R.id.edt_startdate);
        edt_enddate = (TextView) root.findViewById(R.id.edt_enddate);
        btn_saveevent = (Button) root.findViewById(R.id.btn_saveevent);
        rb_notification = (TextView) root.findViewById(R.id.radio_notification);
        terms = (CheckBox) root.findViewById(R.id.checkBox);
        taskgroup = (TextView) root.findViewById(R.id.taskgrp);
        include_task = (LinearLayout) root.findViewById(R.id.terms);

    }


    /**
     * Runs after a task is scheduled; it empties both date fields, so the next save fails the date
     * check until the user picks dates again. Group, typeflag and the picker fields are left as
     * they were.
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
     * Start-date callback; the selectable range comes from the setMinDate call made before the
     * dialog is shown.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            // Sets the minimum on the picker that just reported a choice, so it only affects that
            // picker from now on and not the date already chosen.
            view.setMinDate(System.currentTimeMillis() - 1000);


            // monthOfYear is zero-based, so index 2 appears as 3; the unpadded "d-M-yyyy" text is
            // accepted by the save handler's "dd-M-yyyy" parse because numeric fields parse any
            // digit count.
            edt_startdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            // The second assignment replaces the first, leaving mmonth as the one-based calendar
            // month.
            mmonth = monthOfYear + 1;
            myearof = year;


        }
    };

    /**
     * End-date callback; it writes the same shared mdate, mmonth and myearof fields as the
     * start-date callback and differs only in updating edt_enddate.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            view.setMinDate(System.currentTimeMillis() - 1000);

            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = monthOfYear + 1;
            myearof = year;

        }
    };

    /**
     * Attaches every click handler; it needs the views bound by initView and is called once from
     * onCreateView.
     */
    private void initLiseners() {

        // Tapping the include-task row shows an alert whose OK button sets typeflag to "0" for the
        // task saved next.
        include_task.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showAlert("Please include events to the task");

            }
        });
        taskgroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The group list is reloaded from the local database on every tap, so groups added
                // meanwhile appear; a null or empty result opens no dialog and the current group
                // stays.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null) {
                    if (view_group_array.size() > 0) {
                        calldialogforviewgroup(view_group_array);
                    }
                }
            }
        });


        edt_startdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                mDate = new DatePickerDialog(getActivity(),
                        date, 2016, 2, 24);

                // Limiting the dialog to one second before now keeps today selectable while
                // earlier days are disabled.
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });

        edt_starttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The time picker opens at the current hour and minute in 24-hour mode, because
                // the last constructor argument is true.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {


                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute){


                                // hourOfDay runs 0 to 23; these branches choose only the AM or PM
                                // suffix, and the text keeps the 24-hour digits, e.g. 0:07 shows
                                // "00:07 AM" and 14:30 shows "14:30 PM".
                                if (hourOfDay == 0) {

                                    hourOfday1 = hourOfDay + 12;

                                    format = "AM";
                                }
                                else if (hourOfDay == 12) {

                                    format = "PM";

                                }
                                else if (hourOfDay > 12) {
                                    hourOfday1 = hourOfDay - 12;

                                    format = "PM";

                                }
                                else {

                                    format = "AM";
                                }
                                if (minute < 10) {


                                    mm_precede = "0";
                                }

                                // %02d pads both parts to two digits, e.g. 9:05 becomes "09:05".
                                String hora = String.format("%02d:%02d", hourOfDay, minute) + " " + format;
                                edt_starttime.setText(hora);
                            }


                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();

            }

        });

        // The end-date picker gets the same one-second-before-now minimum as the start-date
        // picker, and its result goes to date1.
        edt_enddate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               mDate = new DatePickerDialog(getActivity(),
                        date1, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });


        // Same time-picking logic as the start time, but writes edt_endtime; alertaddvitals later
        // measures the alarm from this value.
        edt_endtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {


                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                if (hourOfDay == 0) {

                                    hourOfday1 = hourOfDay + 12;

                                    format = "AM";
                                }
                                else if (hourOfDay == 12) {

                                    format = "PM";

                                }
                                else if (hourOfDay > 12) {
                                    hourOfday1 = hourOfDay - 12;

                                    format = "PM";

                                }
                                else {

                                    format = "AM";
                                }
                                if (minute < 10) {

                                    mm_precede = "0";
                                }

                                String hora = String.format("%02d:%02d", hourOfDay, minute) + " " + format;
                                edt_endtime.setText(hora);

                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();


            }

        });

        // Opens the reminder dialog, whose OK button rewrites rb_notification; the label text
        // itself later decides the alarm offset.
        rb_notification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogfornotificatin();

            }
        });

        btn_saveevent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Checks run in a fixed order (title, date order, time order, network), and only
                // the first failing one shows its message, so one save shows at most one alert.
                title = edt_eventtitle.getText().toString();
                note = edt_eventdesc.getText().toString();

                Date date = null;
                Date date1 = null;

                // Lenient digit counts let both padded and unpadded day and month text parse with
                // this pattern.
                SimpleDateFormat format2 = new SimpleDateFormat("dd-M-yyyy");

                try {
                    date1 = format2.parse(edt_enddate.getText().toString());

                    date = format2.parse(edt_startdate.getText().toString());

                } catch (ParseException e) {
                    // If parsing fails, date or date1 stays null, and the checks below reject
                    // the save. Both date fields must hold text in the
                    // "d-M-yyyy" shape.
                    e.printStackTrace();
                }

                Date time = null;
                Date time1 = null;


                // Locale.ENGLISH makes the "AM" and "PM" markers parse whatever the device
                // language is.
                SimpleDateFormat format3 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

                try {
                    // If either time fails to parse, the other is still assigned or stays null,
                    // and the null is caught by the time check below.
                    time = format3.parse(edt_starttime.getText().toString());
                    time1 = format3.parse(edt_endtime.getText().toString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // trim() makes a title of only spaces count as empty.
                if (title.trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please enter Event Title")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (date1 == null || date == null || date1.before(date)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("End date must be greater than or equal to start date!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (time1 == null || time == null || date1.equals(date) && (time1.equals(time) || time1.before(time))) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("End time must be greater than start time!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

                else if (Utilities.getInstance(getActivity()).isNetAvailable()) {

                    count++;


                    String mydate = edt_startdate.getText().toString();
                    Date myDate = null;
                    try {
                        // Parsing and reformatting with "dd-MM-yyyy" zero-pads the day and month,
                        // giving the display form stored as the start date.
                        myDate  = new SimpleDateFormat("dd-MM-yyyy").parse(mydate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String newDate = timeFormat.format(myDate);
                    Log.d("newdate",newDate);
                    System.out.println(newDate);

                    String mydate1 = edt_startdate.getText().toString();
                    Date myDate1 = null;
                    try {
                        myDate1  = new SimpleDateFormat("dd-MM-yyyy").parse(mydate1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The same start date rewritten as "yyyy-MM-dd", which the code below turns
                    // into a sortable number.
                    SimpleDateFormat timeFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    String newDate1 = timeFormat1.format(myDate1);
                    Log.d("newdate",newDate1);
                    System.out.println(newDate1);

                    String myenddate = edt_enddate.getText().toString();
                    Date myenddDate = null;
                    try {
                        // The end date goes through the same two conversions as the start date,
                        // taking its text from edt_enddate.
                        myenddDate  = new SimpleDateFormat("dd-MM-yyyy").parse(myenddate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat timeFormatend = new SimpleDateFormat("dd-MM-yyyy");
                    String newendDate = timeFormatend.format(myenddDate);
                    Log.d("newdate",newendDate);
                    System.out.println(newendDate);

                    String myenddate1 = edt_enddate.getText().toString();
                    Date myenddDate1 = null;
                    try {
                        myenddDate1  = new SimpleDateFormat("dd-MM-yyyy").parse(myenddate1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat timeFormatend1 = new SimpleDateFormat("yyyy-MM-dd");
                    String newendDate1 = timeFormatend1.format(myenddDate1);
                    Log.d("newdate",newendDate1);
                    System.out.println(newendDate1);

                    userid = fetchid;
                    customerid = Utilities.customerid;
                    eventname = edt_eventtitle.getText().toString();
                    eventstartdate = newDate;
                    eventstartdatesort = newDate1;
                    eventenddate = newendDate;
                    eventenddatesort = newendDate1;
                    eventstarttime =  edt_starttime.getText().toString();
                    eventendtime =  edt_endtime.getText().toString();
                    eventnotes =  edt_eventdesc.getText().toString();
                    advreminder = "N";
                    taskflag = "T";

                    //split string for sorting date
                    String split_string = eventstartdatesort;
                    // Splitting "yyyy-MM-dd" on "-" gives year, month and day parts; joined they
                    // form an eight-digit yyyyMMdd number, so numeric order matches calendar
                    // order, and the largest possible value, 99991231, is far below the int limit
                    // of 2147483647.
                    String split_string1[] = split_string.split("-");
                    String first1 = split_string1[0];
                    String second2 = split_string1[1];
                    String third3 = split_string1[2];
                    String finalval = first1 + second2 + third3;
                    int sendsortdate = Integer.parseInt(finalval);
                    String split_value = eventenddatesort;
                    String split_string2[] = split_value.split("-");
                    String first2 = split_string2[0];
                    String second2_1 = split_string2[1];
                    String third3_1 = split_string2[2];
                    String finalval1 = first2 + second2_1 + third3_1;
                    int sendenddate = Integer.parseInt(finalval1);

                    // The same label goes to the database as the reminder and into ontime1, which
                    // selects the alarm branch in alertaddvitals after the insert.
                    String reminder= rb_notification.getText().toString();

                    ontime1 = rb_notification.getText().toString();


                    // groupid and groupnmae are the values the group dialog last set, or the "1"
                    // and "General" defaults.
                    addtask(userid, customerid, eventname, eventstartdate, eventenddate, sendsortdate, sendenddate, reminder, eventstarttime, eventendtime, eventnotes, groupid, groupnmae);

                } else {
                    Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Shows a one-button alert; pressing OK also sets typeflag to "0", which changes the flag
     * stored with the next task.
     */
    private void showAlert(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        typeflag="0";
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a name array in the same order as the list, so the index that setItems reports picks
     * the matching GroupModel.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel>view_group_array) {
        final String[] version = new String[view_group_array.size()];

        for (int i = 0; i < view_group_array.size(); i++) {
            String type1 = view_group_array.get(i).getGroupname();

            version[i] = type1;

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");
        builder
                .setItems(version, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String hahah = String.valueOf(view_group_array.get(which).getGroupid());

                        // The group id is stored as text and given to addtask with the name; the
                        // label shows the chosen name.
                        groupid = String.valueOf(view_group_array.get(which).getGroupid());
                        groupnmae = view_group_array.get(which).getGroupname();

                        taskgroup.setText(groupnmae);


                    }
                });


        AlertDialog alert = builder.create();


        alert.show();

    }

    /**
     * Builds a TaskModel from the name, dates, times and typeflag, and passes the sort number,
     * reminder, notes, group and expireflag separately to the database helper. Only when the
     * insert reports success does it fetch the new id and schedule the alarm.
     */
    private void addtask(final String userid, final String customerid, final String eventname, final String eventstartdate, final String eventenddate, final int sendsortdate, final int sendenddate, final String reminder, final String eventstarttime, final String eventendtime, final String eventnotes, String groupid, String groupnmae) {

        TaskModel obj = new TaskModel(eventname, eventstartdate, eventstarttime, eventenddate, eventendtime, typeflag);


        int sendsortdate1 = sendsortdate;
        boolean status = DatabaseHelperFor_AddTask.addtask(getActivity(),obj, sendsortdate1, reminder, eventnotes, groupid, groupnmae,expireflag);
        if (status) {

            String new_tasklist_id = null;

            // The id from gettaskid is turned into text here and parsed back to an int in
            // alertaddvitals, where it becomes the alarm's request code.
            new_tasklist_id = String.valueOf(DatabaseHelperFor_AddTask.gettaskid(getActivity()));

            alertaddvitals(userid, customerid, eventname, eventstartdate, eventstarttime, eventenddate, eventendtime, eventnotes, groupid, groupnmae, new_tasklist_id);

        }


        else {
            // On a failed insert no alarm is set and the form keeps its contents.
            alerfailvitals();
        }
    }

    private void alerfailvitals() {
    }

    /**
     * Inflates a fresh radio group each time, so the dialog does not restore the current label;
     * the switch below reads whichever button the layout marks as checked before the dialog is
     * shown and toasts it, with -1 for none falling to the default.
     */
    public void dialogfornotificatin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.customdialogfornotification_dialog, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        builder.setTitle("Select notification");
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // get selected radio button from radioGroup
        rad_buton = (RadioButton) dialogView.findViewById(selectedId);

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


        // The selection is read again when OK is pressed, and the label written here must match a
        // string that alertaddvitals compares, otherwise no alarm is scheduled on save.
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        int selectedId =        radioGroup.getCheckedRadioButtonId();
                        rad_buton = (RadioButton) dialogView.findViewById(selectedId);

                        rad_buton.setChecked(true);

                        switch (selectedId) {
                            // Uses the ontime field so this label is the same string that the
                            // first branch of alertaddvitals compares.
                            case R.id.rad_ontime:

                                String fetch = ontime;
                                rb_notification.setText(fetch);
                                break;
                            case R.id.rad_fivemin:
                                rb_notification.setText("5 min before");
                                fivemin1 = rb_notification.getText().toString();
                                break;
                            case R.id.rad_fifteenmin:
                                rb_notification.setText("15 min before");
                                fifteenmin = rb_notification.getText().toString();

                                break;
                            case R.id.rad_onehour:
                                rb_notification.setText("1 hour before");

                                break;
                            case R.id.rad_twohour:
                                rb_notification.setText("2 hours before");

                                break;
                            case R.id.rad_thirtymin:
                                rb_notification.setText("30 minutes before");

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
                            // With no known button checked the label falls back to "On time" and
                            // ontime1 is set too; the save handler reads ontime1 from the label
                            // again anyway.
                            default:
                                String ontime1 = ontime;
                                rb_notification.setText(ontime1);
                                AddTime_Fragment.this.ontime1 =  rb_notification.getText().toString();
                                break;
                        }

                    }
                });

        // Cancel closes the dialog and leaves the current reminder label as it was.
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Runs only after a successful insert. Each branch handles one reminder label and repeats the
     * same steps (parse the id, build the end timestamp, fill the intent, set the alarm, toast,
     * clear the form), differing only in how much time it subtracts from the end time.
     */
    public void alertaddvitals(final String userid, String customerid, final String eventname, final String eventstartdate, final String eventstarttime, final String eventenddate, final String eventendtime, String eventnotes, String groupid, String groupnmae, final String new_tasklist_id) {
        if (ontime1.equals(ontime)) {
            // The task id becomes both the PendingIntent request code and the "NotifyCount" extra,
            // so tasks with different ids get separate alarms.
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText(ontime);
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);

            // planid joins the current epoch milliseconds with today's date in "dd-MM-yyyy" form.
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            // The alarm is based on the end date and end time, not the start; the "HH:mm" parse
            // stops once its pattern is used up, so a trailing " PM" is ignored and the 24-hour
            // digits are kept.
            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();

            System.out.println("when when when" + (when - System.currentTimeMillis()));
            // The intent names MyBroadcastReceiver directly, so the broadcast goes only to that
            // receiver.
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            // The description is read from the field before cleareventdata empties it; "Name" and
            // "Description" carry prefixed display text, while "Name1" and "Description1" carry
            // the raw values.
            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, and setting an alarm again with an equal PendingIntent replaces the
            // earlier alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP uses wall-clock time and wakes the device; a trigger time already in the
            // past fires at once, and from API 19 the system may deliver set() alarms late to
            // batch them.
            alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
            System.out.println("Inside .........................." + when);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();


            // Clearing comes after the description has been read into the intent, and it resets
            // the label to "On time" for the next task.
            cleareventdata();
        } else if (ontime1.equals("5 min before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("5 min before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;

            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();
            // 300000 ms = 5 × 60 × 1000, so an end time of 14:30 gives an alarm at 14:25.
            long fiveminutes = when - 300000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fiveminutes, pendingIntent);
            System.out.println("Inside .........................." + fiveminutes);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();

        } else if (ontime1.equals("15 min before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("15 min before");
            fifteenmin = rb_notification.getText().toString();
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 900000 ms = 15 × 60 × 1000, so an end time of 14:30 gives an alarm at 14:15.
            long fifteenminutes = when - 900000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            // This branch and those after it pass getActivity() as the context, which is the same
            // activity stored in mContext during onCreateView while the fragment stays attached.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fifteenminutes, pendingIntent);
            System.out.println("Inside .........................." + fifteenminutes);
            Toast.makeText(getActivity(), "Task added successfully"+"   ", Toast.LENGTH_LONG).show();

            cleareventdata();
        }

        else if (ontime1.equals("30 minutes before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("30 minutes before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 1800000 ms = 30 × 60 × 1000, so an end time of 14:30 gives an alarm at 14:00.
            long thirtyminutes = when - 1800000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, thirtyminutes, pendingIntent);
            System.out.println("Inside .........................." + thirtyminutes);
            Toast.makeText(getActivity(), "Task added successfully"+"   ", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("1 hour before")) {

            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("1 hour before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 3600000 ms = 60 × 60 × 1000, so an end time of 14:30 gives an alarm at 13:30.
            long onehour = when - 3600000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, onehour, pendingIntent);
            System.out.println("Inside .........................." + onehour);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("2 hours before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("2 hours before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 7200000 ms = 2 × 3600000, so an end time of 14:30 gives an alarm at 12:30.
            long twohour = when - 7200000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, twohour, pendingIntent);
            System.out.println("Inside .........................." + twohour);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("3 hours before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("3 hours before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 10800000 ms = 3 × 3600000, so an end time of 14:30 gives an alarm at 11:30.
            long threehour = when - 10800000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

          String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, threehour, pendingIntent);
            System.out.println("Inside .........................." + threehour);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("4 hours before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("4 hours before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());


            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 14400000 ms = 4 × 3600000, so an end time of 14:30 gives an alarm at 10:30.
            long fourhour = when - 14400000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fourhour, pendingIntent);
            System.out.println("Inside .........................." + fourhour);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("8 hours before")) {

            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("8 hours before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());


            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 28800000 ms = 8 × 3600000, so an end time of 06:00 gives an alarm at 22:00 on the
            // previous day.
            long eighthour = when - 28800000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, eighthour, pendingIntent);
            System.out.println("Inside .........................." + eighthour);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("12 hours before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("12 hours before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 43200000 ms = 12 × 3600000, so an end time of 14:30 gives an alarm at 02:30 the same
            // day.
            long twelvehour = when - 43200000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, twelvehour, pendingIntent);
            System.out.println("Inside .........................." + twelvehour);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();
        } else if (ontime1.equals("1 day before")) {
            taskidin = Integer.parseInt(new_tasklist_id);
            rb_notification.setText("1 day before");
            Calendar c= Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            System.out.println( "Current time => " + c.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventenddate + " " + eventendtime;
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 86400000 ms = 24 × 3600000, so the alarm fires at the same clock time one day before
            // the end, e.g. 09:00 the previous day for an end time of 09:00.
            long oneday = when - 86400000;


            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String notifyDescription = edt_eventdesc.getText().toString();
            intent.putExtra("Name", "Task Name -" + " " + eventname);
            intent.putExtra("Description", "Discription-" + notifyDescription);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);
            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", notifyDescription);

            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // If the task ends less than a day from now, this trigger time is already past and the
            // alarm fires as soon as it is set.
            alarmManager.set(AlarmManager.RTC_WAKEUP, oneday, pendingIntent);
            System.out.println("Inside .........................." + oneday);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            // The form is cleared only in a branch that scheduled an alarm, so an unmatched label
            // leaves the entered values in place.
            cleareventdata();
        }

    }

}
