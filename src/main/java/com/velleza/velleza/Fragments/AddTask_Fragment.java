/*
 * Collects a task's name, date, time, notes, group and reminder lead time, stores the task through
 * DatabaseHelperFor_AddTask and schedules a wake-up alarm that broadcasts to MyBroadcastReceiver.
 * onCreateView binds the views in initViews and then attaches listeners in initLiseners. The date,
 * time, group and reminder dialogs write their choices back into the form fields and into the
 * groupid and groupnmae fields. Pressing save validates the form, requires a network connection,
 * converts the picked date into dd-MM-yyyy, yyyy-MM-dd and a yyyyMMdd number, and calls addtask.
 * After a successful insert, alertaddvitals matches the reminder text in ontime1 against fixed
 * labels, subtracts the matching offset from the task time, registers the alarm keyed by the task
 * id and clears the form.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Form state lives in instance fields shared by the anonymous listeners, so a value set by one
 * dialog, such as the chosen group or the reminder label, is what the save button later reads;
 * nothing here resets the group between saves.
 */
public class AddTask_Fragment extends Fragment {

    /**
     * edt_eventdate is filled only by the date listener as unpadded day-month-year text, and
     * edt_eventtime only by the time picker as zero-padded HH:mm; both formats are what the save
     * path and alertaddvitals parse back.
     */
    EditText edt_eventdate, edt_eventname,edt_eventtime,edt_notes;
    /**
     * The text of rb_notification doubles as the selected reminder: validation copies it into
     * ontime1, and alertaddvitals only schedules an alarm when that text equals one of its fixed
     * labels exactly.
     */
    TextView taskgroup,rb_notification;

    private int CalendarHour, CalendarMinute;
    /**
     * groupid and groupnmae start as "1" and "General", so a task saved without opening the group
     * dialog is stored under those values; the other strings are filled on each save.
     */
    String userid,customerid,eventname,eventdate,eventnotes,eventtime,advreminder,
            taskflag,eventdatesort,taskid,customerval_id,uservalue_id,uniqueid,groupid = "1",groupnmae = "General";
    Calendar calendar;
    InputMethodManager imm;
    Button btn_saveevent;
    RadioButton rad_buton;
    ImageView img_add;
    int mHour, mMinute, newhour;
    ArrayList<GroupModel> grpmodel = null;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    String[] grparray = {"General", "Personal", "Work", "Family","Wish List"};

    String notifictit, notificmsg, planid;
    private String timee;
    public static final String MY_PREFS_NAME = "0";
    /**
     * Static, so the count is shared by every instance of this fragment in the process;
     * alertaddvitals adds one for each alarm it schedules.
     */
    public static int notificationCount = 0;
    Context mContext;
    /**
     * typeflag becomes the last TaskModel constructor argument in addtask, and expireflag is
     * passed to the database insert; both stay "0" in this class.
     */
    String typeflag = "0";
    String expireflag = "0";
    String format,fetchid,ontime1,fivemin1,fifteenmin;
    /**
     * when holds the task's start time in epoch milliseconds, parsed in alertaddvitals before the
     * reminder offset is subtracted.
     */
    long value, when;
    SimpleDateFormat df;
    /**
     * Incremented once per save that passes validation and the network check, before the date is
     * converted.
     */
    int count = 0;
    LinearLayout edtgroup;

    /**
     * Built by appending the script name to Utilities.mainurl when the fragment is constructed.
     */
    String ADDEVENT_URL = Utilities.mainurl+"med_addevent.php";

    /**
     * Label for an alarm at the task time itself; cleareventdata writes the same literal "On
     * time", so a reset form still matches the first branch of alertaddvitals.
     */
    String ontime = "On time";




    /**
     * Reads the logged-in user id from AppUtils into both fetchid and uservalue_id and the
     * customer id from the static Utilities.customerid, then keeps the hosting activity in
     * mContext, which alertaddvitals later uses for the alarm service and the broadcast intent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addevent_fragment, container, false);

        Utilities.setVisibilitiesFoBottombar(getActivity());

        AppUtils appUtils = new AppUtils(getActivity());
        fetchid = appUtils.getLoginuserid();
        uservalue_id = appUtils.getLoginuserid();
        customerval_id = Utilities.customerid;
        mContext = getActivity();


        // initViews must run first: every listener in initLiseners is attached to a view reference
        // that initViews fills, and those references would otherwise be null.
        initViews(view);
        initLiseners();

        return view;
    }

    /**
     * Shows a dialog with one text field for a new group name and inserts it through
     * DatabaseHelperFor_AddGroup with an empty second value; the new group is not selected here,
     * it only appears the next time the group list is read from the database.
     */
    private void dialogfornewgroup() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        alert.setView(view);
        final EditText edt = (EditText) view.findViewById(R.id.edit1);
        alert.setTitle("Add New Group");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String namGroup = edt.getText().toString().trim();

                // The name is trimmed first, so an empty or whitespace-only entry skips the insert
                // and the toast.
                if (namGroup.length() > 0) {
                    // Boolean.valueOf turns the helper's result into a Boolean, and the
                    // confirmation toast only appears when that result is true.
                    if (Boolean.valueOf(DatabaseHelperFor_AddGroup.addgroup(getActivity(), namGroup, ""))) {

                        Toast.makeText(getActivity(),"New task group added",Toast.LENGTH_SHORT).show();
                    }
                    dialogInterface.dismiss();
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Wires the group label, the reminder label, the date and time fields, the add-group icon and
     * the save button; each handler either opens a dialog that writes back into the form or runs
     * the save path.
     */
    private void initLiseners() {


        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The group list is re-read from the database on every tap, so groups added
                // through the add-group dialog show up without recreating the fragment; a null or
                // empty result shows nothing.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());

                if (view_group_array != null && view_group_array.size() > 0) {

                    calldialogforviewgroup(view_group_array);

                }
            }

        });



        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogfornotificatin();

            }
        });


        edt_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date, and the chosen value is delivered to the date
                // listener field declared further down.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                new DatePickerDialog(getActivity(), date, year, month, day).show();


            }

        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogfornewgroup();
            }
        });
        edt_eventtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                Calendar calendar = Calendar.getInstance();
                // The hour and minute fields seed the picker with the current time; the picker is
                // in 24-hour mode.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);


                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {

                        // Zero-pads both parts, so hour 9 and minute 5 become "09:05", which
                        // matches the HH:mm pattern alertaddvitals uses to parse the time.
                        String time = String.format("%02d:%02d", hourOfDay, minuteOfHour);
                        edt_eventtime.setText(time);

                    }
                }, hour, minute, true);//Yes 24 hour time

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();

            }
        });
        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Toggles the soft keyboard through InputMethodManager before validation runs.
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);

                // Returns true when a required field is empty; it also refreshes ontime1 from the
                // reminder label, which alertaddvitals later matches.
                boolean errorfound = validateaddviewfielsEntered();
                if (!errorfound) {
                    // The save only proceeds when Utilities reports a network connection;
                    // otherwise a long toast is shown and nothing is stored.
                    if (Utilities.getInstance(getActivity()).isNetAvailable()) {
                        count=count+1;

                        String sDob = edt_eventdate.getText().toString();

                        Date sourceDate = null;
                        try {
                            // The field holds unpadded text such as "5-3-" followed by the year;
                            // SimpleDateFormat accepts one-digit day and month here because the
                            // dashes separate the fields.
                            sourceDate = new SimpleDateFormat("dd-MM-yyyy").parse(sDob);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Formatting with the same pattern zero-pads the parsed date, so "5-3-"
                        // plus the year becomes "05-03-" plus the year; this padded form is stored
                        // as eventdate and parsed again when the alarm is built.
                        String newdate = new SimpleDateFormat("dd-MM-yyyy").format(sourceDate);

                        Log.d("newdate", newdate);
                        System.out.println(newdate);

                            String sdOB1 = edt_eventdate.getText().toString();

                            Date sourceDate1 = null;
                            try {
                                // The same field is parsed a second time only to produce the
                                // year-first form used for sorting and for the numeric date id.
                                sourceDate1 = new SimpleDateFormat("dd-MM-yyyy").parse(sdOB1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String newdate1 = new SimpleDateFormat("yyyy-MM-dd").format(sourceDate1);

                            Log.d("newdate", newdate1);
                            System.out.println(newdate1);

                            userid = fetchid;
                            customerid = Utilities.customerid;
                            eventname = edt_eventname.getText().toString();
                            eventdate = newdate;
                            eventdatesort = newdate1;
                            eventtime = edt_eventtime.getText().toString();
                            eventnotes = edt_notes.getText().toString();
                            // advreminder and taskflag are set here, while the advreminder
                            // parameter of addtask receives ontime1, the reminder label.
                            advreminder = "N";
                            taskflag = "T";

                        // date as a yyyyMMdd number
                        String[] arr = eventdatesort.split("-");
                            // The eight-digit yyyyMMdd value stays well below Integer.MAX_VALUE
                            // (2,147,483,647), so parseInt cannot overflow for four-digit years.
                            int eventdateid = Integer.parseInt(arr[0]+arr[1]+arr[2]);

                            ontime1 = rb_notification.getText().toString();
                            // The group id and name come from the last pick in the group dialog,
                            // or the defaults "1" and "General" if none was made.
                            addtask(userid, customerid, eventname, eventdate, eventdateid, ontime1, eventtime, eventnotes,groupid,groupnmae);


                        }



                        else {
                            Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                        }

                    }


            }
        });
    }


    /**
     * Builds the name array in the same order as the list, so the index passed to the click
     * handler points back at the matching GroupModel.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        String[] ArrayStrings = new String[view_group_array.size()];

        for (int i = 0; i < view_group_array.size(); i++) {

            ArrayStrings[i] = view_group_array.get(i).getGroupname();

        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());

        builderSingle.setTitle("Select Group");

        builderSingle.setItems(ArrayStrings, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {

                String groupid1="";

                groupid1= String.valueOf(view_group_array.get(which).getGroupid());
                // The chosen group's id is kept as text and its name shown on the label; both are
                // read by the next save and stay in place after the form is cleared.
                groupid =String.valueOf(view_group_array.get(which).getGroupid());
                groupnmae =view_group_array.get(which).getGroupname();
                taskgroup.setText(groupnmae);

            }
        });


        builderSingle.show();

    }


    /**
     * Writes the picked date into the field without zero padding; monthOfYear is zero-based, so
     * index 2 with day 5 produces text starting "5-3-", and the save path later pads it.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            edt_eventdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            selectedDay = dayOfMonth;
            selectedMonth = (monthOfYear + 1);
            selectedYear = year;

        }

    };

    /**
     * selectedYear, selectedMonth and selectedDay are written by the date listener; hour and
     * minute are written when the time picker opens.
     */
    int selectedYear, selectedMonth, selectedDay;
    int year, month, day, hour, minute;

    /**
     * Builds a TaskModel from name, date and time with literal "0" in the fourth and fifth
     * positions and typeflag last, then inserts it with the numeric date id, reminder label,
     * notes, group and expireflag.
     */
    public void addtask(String userid, String customerid, String eventname, String eventdate, Integer eventdateid, String advreminder, String eventtime, String eventnotes,String groupid,String groupname) {

        TaskModel taskModel = new TaskModel(eventname,eventdate,eventtime,"0","0",typeflag);
        Boolean insertAddTask = DatabaseHelperFor_AddTask.addtask(getActivity(), taskModel, eventdateid, advreminder, eventnotes, groupid, groupname,expireflag);


        // Only a successful insert goes on to alarm scheduling; a failed one shows the error
        // dialog and leaves the form filled so the user can try again.
        if (insertAddTask) {


            // The id read back right after the insert becomes the alarm's request code and the
            // NotifyCount extra in alertaddvitals.
            String taskidinsert=String.valueOf(DatabaseHelperFor_AddTask.gettaskid(getActivity()));
            alertaddvitals(userid,customerid,eventname,eventdate,eventtime,eventnotes,groupid,groupname,taskidinsert);


        } else {
            alerfailvitals();
        }
    }
    /**
     * Binds the form widgets from the inflated layout; it must run before initLiseners and before
     * any save, since every other method reads these references.
     */
    public void initViews(View view) {

        edt_eventdate = (EditText) view.findViewById(R.id.edt_eventdate);
        edt_eventname = (EditText) view.findViewById(R.id.edt_eventname);
        edt_eventtime = (EditText) view.findViewById(R.id.edt_eventtime);
        taskgroup = (TextView) view.findViewById(R.id.taskgrp);
        edt_notes = (EditText) view.findViewById(R.id.edt_eventdesc);
        btn_saveevent = (Button) view.findViewById(R.id.btn_saveevent);
        img_add = (ImageView) view.findViewById(R.id.img_add);
        edtgroup  = (LinearLayout) view.findViewById(R.id.btn_tgroup);

        rb_notification= (TextView) view.findViewById(R.id.radio_notification);

    }


    /**
     * Resets the text fields and the reminder label to "On time" after an alarm is scheduled; the
     * chosen group in groupid and groupnmae is kept for the next task.
     */
    private void cleareventdata() {
        edt_eventdate.setText("");
        edt_eventtime.setText("");
        edt_notes.setText("");
        edt_eventname.setText("");
        rb_notification.setText("On time");

    }

    /**
     * Parsed task id used as the PendingIntent request code; a different id yields a separate
     * alarm, while the same id matches the existing PendingIntent, so FLAG_UPDATE_CURRENT
     * refreshes its extras and set replaces the earlier alarm.
     */
    int taskidin;


    // Schedules the reminder alarm for the saved task, offset by the chosen notification setting
    public void alertaddvitals(String userid, String customerid, String eventname, String eventdate, String eventtime, String eventnotes, String groupid, String groupnmae,String taskid) {



        // Each branch handles one reminder label and runs the same steps with a different offset;
        // if ontime1 matches none of the labels, no alarm is set, no toast is shown and the form
        // is not cleared.
        if (ontime1.equals(ontime)) {



          // taskid is the text form of the number from gettaskid, so parseInt recovers the integer
          // request code.
          taskidin = Integer.parseInt(taskid);

            rb_notification.setText(ontime);




            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
          df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            // planid combines the current time in milliseconds with today's date formatted
            // dd-MM-yyyy.
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            // eventdate is the zero-padded dd-MM-yyyy text and eventtime the HH:mm text, so
            // "05-03-" plus the year and "09:05" join into one string matching the pattern on the
            // next line.
            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // SimpleDateFormat uses the device's default time zone, so when is the wall-clock task
            // time on this device expressed in epoch milliseconds.
            when = d.getTime();

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            // The notes are read from the field here, before cleareventdata empties it at the end
            // of the branch; clearing first would send an empty description.
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - " +eventname);
            intent.putExtra("Description", "Discription-" +getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1",eventname);
            intent.putExtra("Description1", getdisc);
            // The receiver gets prefixed Name and Description extras, the raw Name1 and
            // Description1 values, the date and time text, and the task id under NotifyCount.
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP takes a wall-clock time and wakes the device; in this branch the alarm is
            // set at the task time itself.
            alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);



            System.out.println("Inside .........................." + when);


            // The success toast and the form reset come only after the alarm is registered.
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();


        } else if (ontime1.equals("5 min before")) {
            // From here on each branch repeats the on-time steps; only the label written back and
            // the number subtracted from when differ.
            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("5 min before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 300000 ms is 5 × 60 × 1000, so a task at 09:05 alarms at 09:00; the local named
            // fivemins holds the shifted alarm time.
            long fivemins=when-300000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-" + getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();



        }  else if (ontime1.equals("15 min before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("15 min before");

           // The label just written is also copied into fifteenmin.
           fifteenmin = rb_notification.getText().toString();


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 900000 ms is 15 × 60 × 1000, so a task at 09:05 alarms at 08:50.
            long fivemins=when-900000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-"+getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            // Built with getActivity() where the earlier branches pass mContext; both are the
            // hosting activity while the fragment stays attached to the activity it had in
            // onCreateView.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();
        }
        else if (ontime1.equals("30 minutes before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("30 minutes before");




            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 1800000 ms is 30 × 60 × 1000, so a task at 09:05 alarms at 08:35.
            long fivemins=when-1800000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-"+ getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();
        }
        else if (ontime1.equals("1 hour before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("1 hour before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 3600000 ms is 60 × 60 × 1000, one hour before the task.
            long fivemins=when-3600000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-" + getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }else if (ontime1.equals("2 hours before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("2 hours before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 7200000 ms is 2 × 3600000, so a task at 09:05 alarms at 07:05.
            long fivemins=when-7200000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-" +getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }else if (ontime1.equals("3 hours before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("3 hours before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 10800000 ms is 3 × 3600000, three hours before the task.
            long fivemins=when-10800000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-" + getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }else if (ontime1.equals("4 hours before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("4 hours before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 14400000 ms is 4 × 3600000, four hours before the task.
            long fivemins=when-14400000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name","Task Name - " +eventname);
            intent.putExtra("Description","Discription-" + getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }else if (ontime1.equals("8 hours before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("8 hours before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 28800000 ms is 8 × 3600000, so a task at 09:05 alarms at 01:05 the same day.
            long fivemins=when-28800000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description","Discription-" + getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1",eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }else if (ontime1.equals("12 hours before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("12 hours before");


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 43200000 ms is 12 × 3600000, so a task at 09:05 alarms at 21:05 the day before.
            long fivemins=when-43200000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name","Task Name - " +eventname);
            intent.putExtra("Description", "Discription-" + getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1",getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }  else if (ontime1.equals("1 day before")) {

            taskidin = Integer.parseInt(taskid);

            rb_notification.setText("1 day before");



            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount++;
            System.out.println("timesel timeseltimesel....." + eventtime);
            df = new SimpleDateFormat("dd-MM-yyyy");

            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());

            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventdate + " " + eventtime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = d.getTime();

            // 86400000 ms is 24 × 60 × 60 × 1000, so a task at 09:05 alarms at 09:05 on the
            // previous day.
            long fivemins=when-86400000;

            System.out.println("when when when" + (when - System.currentTimeMillis()));


            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
            String getdisc = edt_notes.getText().toString();
            intent.putExtra("Name", "Task Name - "+eventname);
            intent.putExtra("Description", "Discription-"+getdisc);
            intent.putExtra("Time", eventtime);
            intent.putExtra("Date", eventdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", getdisc);
            intent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, fivemins, pendingIntent);



            System.out.println("Inside .........................." + fivemins);


            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }


    }
    /**
     * Shown when the insert returns false; the dialog cannot be dismissed by tapping outside it,
     * and its Ok button only closes it, leaving the form unchanged.
     */
    private void alerfailvitals() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Sorry!Failed to add Task");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog errorDialog = builder.create();
        errorDialog.show();
    }
    /**
     * Returns true when a required field is empty, so callers proceed only on false; name, date
     * and time are required, and the notes are read but may be blank.
     */
    public boolean validateaddviewfielsEntered() {

        boolean gotoerror = false;
        View gotoView = null;
        String eventname1 = edt_eventname.getText().toString();
        String eventdate1 = edt_eventdate.getText().toString();
        String eventtime1 = edt_eventtime.getText().toString();
        String eventnotes1 = edt_notes.getText().toString();
         // Side effect: ontime1 is refreshed here from the reminder label, and this copy is the
         // value alertaddvitals compares against its labels.
         ontime1 = rb_notification.getText().toString();



        // Every empty field gets its own error message, and gotoView is overwritten in order name,
        // date, time, so when several are empty focus lands on the last one checked.
        if (TextUtils.isEmpty(eventname1)) {
            edt_eventname.setError(getString(R.string.error_field_eventname));
            gotoView = edt_eventname;
            gotoerror = true;
        }
        if (TextUtils.isEmpty(eventdate1)) {
            edt_eventdate.setError(getString(R.string.error_field_date));
            gotoView = edt_eventdate;
            gotoerror = true;
        }

        if (TextUtils.isEmpty(eventtime1)) {
            edt_eventtime.setError(getString(R.string.error_field_time));
            gotoView = edt_eventtime;
            gotoerror = true;
        }


        if (gotoerror) {
            // gotoView is set together with gotoerror in every check, so it is non-null whenever
            // this line runs.
            gotoView.requestFocus();
        }

        return gotoerror;
    }

    /**
     * Opens the reminder picker; on OK the checked radio button is mapped to a label written into
     * rb_notification, and those labels must stay identical to the strings tested in
     * alertaddvitals or no alarm is scheduled.
     */
    public void dialogfornotificatin() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customdialogfornotification_dialog, null);
        alert.setView(view);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        alert.setTitle("Select notification");


        // Read immediately after inflation, before the user touches anything, so this switch
        // reflects the layout's initial checked button and only shows a short toast; no value is
        // stored by it.
        int selectedid = radioGroup.getCheckedRadioButtonId();
        rad_buton = (RadioButton) view.findViewById(selectedid);


        switch(selectedid) {

            case R.id.rad_fivemin:
                Toast.makeText(getActivity(),"5 min",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fifteenmin:
                Toast.makeText(getActivity(),"15 min",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_onehour:
                Toast.makeText(getActivity(),"1 hour",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_twohour:
                Toast.makeText(getActivity(),"2 hour",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_threehour:
                Toast.makeText(getActivity(),"3 hour",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fourhour:
                Toast.makeText(getActivity(),"4 hour",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_eighthour:
                Toast.makeText(getActivity(),"8 hour",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_twelevehour:
                Toast.makeText(getActivity(),"12 hour",Toast.LENGTH_SHORT).show();
                break;

            case R.id.rad_oneday:
                Toast.makeText(getActivity(),"1 day",Toast.LENGTH_SHORT).show();
                break;

            case R.id.rad_thirtymin:
                Toast.makeText(getActivity(),"30 min",Toast.LENGTH_SHORT).show();
                break;

            case R.id.rad_ontime:
                Toast.makeText(getActivity(),"ontime",Toast.LENGTH_SHORT).show();
                break;

            default:
                // With no recognised checked id, including none checked, the toast reads "on
                // time".
                Toast.makeText(getActivity(),"on time",Toast.LENGTH_SHORT).show();
                break;


        }
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The checked button is read again at OK time, so the user's pick, not the initial
                // state, decides the label.
                int selectedid1 = radioGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) view.findViewById(selectedid1);

                rad_buton.setChecked(true);
                    // Each case writes the exact label alertaddvitals looks for, e.g.
                    // rad_thirtymin gives "30 minutes before", which selects the 1800000 ms
                    // offset.
                    switch(selectedid1) {

                        case R.id.rad_fivemin:

                            rb_notification.setText("5 min before");

                            // The label just written is also copied into fivemin1.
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

                        case R.id.rad_thirtymin:

                            rb_notification.setText("30 minutes before");
                            break;

                        case R.id.rad_ontime:
                            // rad_ontime writes the same "On time" text held in ontime, which
                            // selects the branch that alarms at the task time itself.
                            rb_notification.setText(ontime);

                            break;


                        // Unrecognised ids fall back to the on-time label, and only this case also
                        // updates ontime1 directly; the other cases leave it until validation
                        // copies the label on save.
                        default:

                            rb_notification.setText(ontime);
                            ontime1 = rb_notification.getText().toString();
                }
            }
        });



        // Cancel keeps whatever label rb_notification already showed, so the previous reminder
        // choice stays in effect.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();


    }
}
