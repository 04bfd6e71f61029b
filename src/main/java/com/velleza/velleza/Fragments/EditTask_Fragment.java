/*
 * Edits one existing task. It fills a form from a task list passed in the fragment arguments and
 * lets the user change the name, date, time, notes, group and reminder lead time. It then writes
 * the change to the local task table and reschedules that task's reminder alarm. onCreateView
 * binds the views, copies the chosen task into the form, and only then attaches the listeners. The
 * save handler validates the form, turns the date into a yyyyMMdd integer and calls addtask.
 * addtask cancels the task's old alarm, updates the row and, on success, sets a new RTC_WAKEUP
 * alarm at the task time minus the lead time named by the notification label.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velleza.velleza.Model.ViewTaskModel;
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
 * Fragment whose fields carry form state between the dialogs, the save handler and addtask.
 * Several fields are written from more than one place, so whichever writer runs last before a save
 * decides the value that addtask sees.
 */
public class EditTask_Fragment extends Fragment {

    Button btn_editevent;
    ArrayList<GroupModel> grpmodel = null;
    TextView taskgroup;
    ImageView img_add;
    /**
     * Form inputs. The date field holds day-month-year text, either from the stored task or from
     * the date picker. The time field holds HH:mm text from the time picker, or the stored task
     * time.
     */
    EditText edit_eventname, edit_eventdate, edit_eventtime, edit_eventnotes;
    /**
     * Endpoint string formed by appending the script name to Utilities.mainurl at class load.
     */
    private static final String EDITEVENT_URL = Utilities.mainurl + "med_editevent.php";
    String uservalue_id, customerval_id, planid, notificmsg, strdate;
    String uniqueid, eventid, format, streventname, strtime, strnotes, streventflag, taskflag, postioonval;
    int myearof, mmonth, mdate, mhouur, mminutr, newhour;
    SimpleDateFormat df;
    Calendar calendar;
    String notifictit, ontime1;
    private String timee;
    /**
     * Current clock hour and minute, captured each time the time field is tapped and used as the
     * picker's starting value.
     */
    int CalendarHour, CalendarMinute;
    TimePickerDialog timepickerdialog;
    /**
     * Copy of taskid used as the alarm request code in every lead-time branch of addtask. It
     * always equals taskid at that point, so cancelAlarm(taskid) on a later save matches these
     * alarms too.
     */
    int taskidin;
    Context mContext;
    String advreminder;
    RadioButton rad_buton;
    /**
     * The reminder setting lives only as this view's text. addtask picks its branch by exact
     * string equality on it, so every label written by the notification dialog or loaded from the
     * task must match one of the strings compared there. Any other text leads to the "Not updated"
     * toast.
     */
    TextView rb_notification;
    AppUtils utils;
    /**
     * Reloaded from the local group table on every tap of the group field, so groups added
     * elsewhere show up without recreating the fragment.
     */
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    ArrayList<ViewTaskModel> array_task;
    /**
     * Starting date for the date picker. initialiseeventdetail overwrites these with the stored
     * task date; smonth is zero-based as DatePickerDialog expects. Example: stored "24-03-2016"
     * gives smday 24, smonth 2, smyr 2016.
     */
    int smyr = 2016, smonth = 2, smday = 24, taskid;

    /**
     * Group sent to updatetask. It starts from the task's own group in initialiseeventdetail and
     * is replaced when the user picks a group in the dialog.
     */
    String groupid = "1", groupnmae = "General";
    /**
     * ontime is the label for an alarm at the exact task time; it is compared with ontime1 in
     * addtask and written into the label by the dialog. typeflag is passed into the TaskModel
     * built in addtask.
     */
    String expireflag = "0", ontime = "On time", typeflag = "0";
    /**
     * Field when is written by every lead-time branch; the on-time branch uses a local of the same
     * name instead.
     */
    long value, when;
    /**
     * Static, so the count is shared by every instance of this fragment and survives recreating
     * it. Each successful save that reaches a known label branch adds one.
     */
    public static int notificationCount;
    InputMethodManager imm;
    int day;
    int month;
    int year, countf = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the form layout without attaching it; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.editevent_fragment, container, false);
        // getArguments() must be non-null and must carry "selectedarry", "eventid" and "position".
        // Otherwise the calls here or the parse in initialiseeventdetail throw.
        array_task = getArguments().getParcelableArrayList("selectedarry");
        eventid = getArguments().getString("eventid");
        Utilities.setVisibilitiesFoBottombar(getActivity());
        postioonval = getArguments().getString("position");
        utils = new AppUtils(getActivity());

        // Views must be bound before initialiseeventdetail writes into them.
        initViews(view);
        // mContext is read later by addtask to get AlarmManager and build the reminder intent.
        mContext = getActivity();

        // The form is filled before initLiseners runs. Because of this, the setText calls here do
        // not fire the TextWatchers and the button keeps its layout label until the user edits
        // something.
        initialiseeventdetail(array_task, eventid, postioonval);
        initLiseners();
        return view;

    }

    /**
     * Attaches every handler on the form. The save handler at the end is the only path that
     * reaches validation, addtask and the alarm code.
     */
    private void initLiseners() {
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries groups fresh on each tap. A null or empty result shows no dialog and
                // leaves groupid unchanged.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);
                }
            }
        });

        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the lead-time chooser, which only changes the label text; the alarm is not
                // touched until save.
                dialogfornotificatin();
            }
        });


        edit_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on smyr/smonth/smday. The date listener does not update these
                // fields, so reopening the picker after choosing a new date starts again at the
                // stored date.
                new DatePickerDialog(getActivity(), date, smyr, smonth,
                        smday).show();
            }
        });
        // Any change to name, date or time relabels the button "Save". The text is the same for
        // all three watchers, so repeated edits are harmless.
        edit_eventname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_editevent.setText("Save");


            }
        });
        edit_eventdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_editevent.setText("Save");


            }
        });

        edit_eventtime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                btn_editevent.setText("Save");
            }
        });

        edit_eventtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time picker starts at the current clock time, not at the task's stored time.
                Calendar mcurrentTime = Calendar.getInstance();
                CalendarHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = mcurrentTime.get(Calendar.MINUTE);


                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Zero-pads both parts so the text matches the HH:mm part of the
                                // pattern addtask parses. Example: hour 9, minute 5 gives "09:05".
                                String time = String.format("%02d:%02d", hourOfDay, minute);
                                edit_eventtime.setText(time);


                            }
                        }, CalendarHour, CalendarMinute,
                        true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();

            }
        });


        // Save flow: hide the keyboard, validate, normalise the date, build the yyyyMMdd number,
        // then hand everything to addtask, which also schedules the alarm and navigates away on
        // success.
        btn_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the soft keyboard only when some view has focus, since the window token
                // comes from that view.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // true means at least one required field is blank; nothing is saved in that case.
                boolean cancel = validateeditviewfielsEntered();
                if (!cancel) {
                    String str_editdate = edit_eventdate.getText().toString();
                    Date date = null;

                    try {
                        // Parsing and reformatting with the same pattern pads day and month.
                        // Example: picker text "5-3-2016" becomes "05-03-2016" in strcalender,
                        // which is the date string stored and later combined with the time for the
                        // alarm.
                        date = new SimpleDateFormat("dd-MM-yyyy").parse(str_editdate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    String strcalender = formatter.format(date);
                    Log.d("newdate", strcalender);
                    System.out.println(strcalender);

                    String uservalue_id = utils.getLoginuserid();
                    String customerval_id = Utilities.customerid;
                    String streventname = edit_eventname.getText().toString();
                    // ontime1 is read again from the label here, so the latest dialog choice is
                    // what addtask branches on.
                    ontime1 = rb_notification.getText().toString();
                    String streventtime = edit_eventtime.getText().toString();
                    String streventnotes = edit_eventnotes.getText().toString();
                    String streventdate = edit_eventdate.getText().toString();


                    Date date1 = null;

                    try {
                        date1 = new SimpleDateFormat("dd-MM-yyyy").parse(streventdate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Second parse of the same text, this time formatted year first so it can be
                    // split into the numeric date key.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String calenderdate = sdf.format(date1);
                    Log.d("newdate", calenderdate);
                    System.out.println(calenderdate);
                    // date as a yyyyMMdd number
                    String[] str_array = calenderdate.split("-");
                    // Joins year, month and day into one number. Example: "2016-03-24" splits into
                    // "2016", "03", "24", giving the int 20160324, which sorts in date order.
                    String strdatee = str_array[0] + str_array[1] + str_array[2];
                    int valuedate = Integer.parseInt(strdatee);
                    // Positional mapping: the login user id goes into the parameter named email,
                    // the padded dd-MM-yyyy string into addtaskdate, and the yyyyMMdd int into
                    // strdatevalue.
                    addtask(uservalue_id, customerval_id, streventname, strcalender, streventtime, valuedate, ontime1, streventnotes, groupid, groupnmae, expireflag, streventnotes);
                }
            }
        });

    }

    /**
     * Shows group names in list order. The clicked index maps back into the same list to get the
     * id, so the list must not change while the dialog is open. The list is final and captured, so
     * a later reload of the field does not affect it.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        final CharSequence[] items = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            items[i] = view_group_array.get(i).getGroupname();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The group id is kept as a string because updatetask and the task model carry it
                // that way.
                groupid = String.valueOf(view_group_array.get(item).getGroupid());
                groupnmae = view_group_array.get(item).getGroupname();
                taskgroup.setText(groupnmae);
                Toast.makeText(getActivity(),groupnmae, Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Rewrites the task row and rebuilds its single reminder. The old alarm is cancelled first.
     * Then, if the update reports success, the label text in ontime1 selects a lead time in
     * minutes (0, 5, 15, 30, 60, 120, 180, 240, 480, 720 or 1440). The "dd-MM-yyyy HH:mm" date and
     * time are parsed in the device's default time zone, the lead time times 60000 ms is
     * subtracted, and an RTC_WAKEUP alarm is set for that instant. Each branch then toasts and
     * switches to the task list.
     */
    private void addtask(String email, String custid, String addtaskname, String addtaskdate, String addtasktime, Integer strdatevalue, String addnotification, String addtextnote, String groupid, String groupnmae, String expireflag, String typeflag) {
        // The two "0" values are literal defaults in the model. The typeflag here is the field,
        // while the typeflag parameter goes to updatetask below.
        TaskModel taskModel = new TaskModel(addtaskname, addtaskdate, addtasktime, "0", "0", this.typeflag);

        // Runs before the update so the old reminder is gone even if the new one lands at a
        // different time. PendingIntent matching ignores extras and flags, so an intent for
        // MyBroadcastReceiver with request code taskid finds the alarm set by any earlier save.
        cancelAlarm(taskid);
        // When updatetask reports false, none of the branches run: no alarm is set, no toast is
        // shown, and the fragment stays open.
        Boolean chk_ins = DatabaseHelperFor_AddTask.updatetask(getActivity(), taskModel, strdatevalue, addnotification, taskid, groupid, groupnmae, typeflag);
        if (chk_ins == true) {
            // Lead time zero: the alarm fires at the task's own date and time.
            if (ontime1.equals(ontime)) {
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                // Counted only on branches that schedule an alarm.
                notificationCount++;

                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                // Plan id from the current epoch milliseconds followed by today's date. Example:
                // millis 1458800000000 on 24-03-2016 gives "plan-145880000000024-03-2016".
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                // Example: date "24-03-2016" and time "09:05" give "24-03-2016 09:05", read as
                // 09:05 local time on that day.
                timee = addtaskdate + " " + addtasktime;


                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A local when, so the field of the same name is left as the previous save set it.
                long when = d.getTime();

                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();
                // The prefixed strings and the raw copies ("Name1", "Description1") are both sent,
                // so the receiver can pick either form. The notes are read from the view at this
                // moment, not from the parameters.
                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                // The task id travels under "NotifyCount" and also serves as the request code
                // below.
                notificationIntent.putExtra("NotifyCount", taskid);
                // Request code taskid plus FLAG_UPDATE_CURRENT keeps one pending reminder per task
                // and replaces the extras of any matching one.
                PendingIntent broadcast = PendingIntent.getBroadcast(mContext, taskid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP wakes the device at wall-clock time. An instant already in the past
                // fires at once, and from API 19 the system may defer set() to batch alarms.
                am.set(AlarmManager.RTC_WAKEUP, when, broadcast);
                System.out.println("Inside ...." + when);
                Toast.makeText(mContext, "Task updated successfully", Toast.LENGTH_LONG).show();
                // Leaves this screen for the task list once the reminder is scheduled.
                alerteventsucess();
            } else if (ontime1.equals("5 min before")) {

                // Lead time 5 minutes. The request code is taken from taskidin, a copy of taskid.
                taskidin = taskid;
                // Writes the same text the branch matched, so the label is unchanged.
                rb_notification.setText(("5 min before"));
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 5 × 60000 = 300000 ms. Example: a 09:05 task gets its alarm at 09:00 the same
                // day.
                setTime = when - (5 * 60000);
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                // Same request code as the cancel at the top, so the next save finds and removes
                // this alarm.
                PendingIntent broadcast = PendingIntent.getBroadcast(mContext, taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("15 min before")) {
                taskidin = taskid;
                rb_notification.setText("15 min before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;

                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 15 × 60000 = 900000 ms. Example: 09:05 becomes 08:50.
                setTime = when - (15 * 60000);
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                // This branch passes getActivity() rather than mContext; both hold the same
                // activity, since mContext is assigned from getActivity() in onCreateView.
                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("30 minutes before")) {
                taskidin = taskid;
                rb_notification.setText("30 minutes before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 30 × 60000 = 1800000 ms. Example: 09:05 becomes 08:35.
                setTime = when - ((30 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("1 hour before")) {

                taskidin = taskid;
                rb_notification.setText("1 hour before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 60 × 60000 = 3600000 ms. Example: 09:05 becomes 08:05.
                setTime = when - ((60 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("2 hours before")) {
                taskidin = taskid;
                rb_notification.setText("2 hours before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;

                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 120 × 60000 = 7200000 ms. Example: 01:30 on 24-03-2016 becomes 23:30 on
                // 23-03-2016, since the subtraction works on epoch milliseconds.
                setTime = when - ((120 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("3 hours before")) {
                taskidin = taskid;
                rb_notification.setText("3 hours before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 180 × 60000 = 10800000 ms. Example: 09:05 becomes 06:05.
                setTime = when - ((180 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("4 hours before")) {
                taskidin = taskid;
                rb_notification.setText("4 hours before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;

                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 240 × 60000 = 14400000 ms. Example: 09:05 becomes 05:05.
                setTime = when - ((240 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("8 hours before")) {
                taskidin = taskid;
                rb_notification.setText("8 hours before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 480 × 60000 = 28800000 ms. Example: 09:05 becomes 01:05.
                setTime = when - ((480 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("12 hours before")) {
                taskidin = taskid;
                rb_notification.setText(("12 hours before"));
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 720 × 60000 = 43200000 ms, which stays within int range before widening to long.
                // Example: 09:05 becomes 21:05 the day before.
                setTime = when - ((720 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();
            } else if (ontime1.equals("1 day before")) {
                taskidin = taskid;
                rb_notification.setText("1 day before");
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + currentCalendar.getTime());
                notificationCount++;


                System.out.println("timesel timeseltimesel....." + addtasktime);
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(currentCalendar.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = ("plan-" + System.currentTimeMillis()) + formattedDate;
                timee = addtaskdate + " " + addtasktime;

                long setTime;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = formatter.parse(timee);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // 1440 × 60000 = 86400000 ms, still below the int maximum of 2147483647. Example:
                // 09:05 on 24-03-2016 becomes 09:05 on 23-03-2016.
                setTime = when - ((1440 * 60000));
                System.out.println("when when when" + (when - System.currentTimeMillis()));
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                Intent notificationIntent = new Intent(mContext, MyBroadcastReceiver.class);
                String edittextnotes = edit_eventnotes.getText().toString();

                notificationIntent.putExtra("Name", "Task Name - " + addtaskname);
                notificationIntent.putExtra("Description", "Discription-" + edittextnotes);
                notificationIntent.putExtra("Time", addtasktime);
                notificationIntent.putExtra("Date", addtaskdate);
                notificationIntent.putExtra("Name1", addtaskname);
                notificationIntent.putExtra("Description1", edittextnotes);
                notificationIntent.putExtra("NotifyCount", taskidin);

                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), taskidin, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.set(AlarmManager.RTC_WAKEUP, setTime, broadcast);
                System.out.println("Inside .........................." + setTime);
                Toast.makeText(getActivity(), "Task updated successfully", Toast.LENGTH_LONG).show();
                alerteventsucess();


            } else {
                // Reached only when the label matches none of the known strings. By then the row
                // has been updated and the old alarm cancelled, and the fragment stays open.
                Toast.makeText(getActivity(), "Not updated", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the task at the given position into the form and fields. postioonval must parse as an
     * int that is a valid index into array_task. The stored date must have at least three
     * dash-separated parts in day-month-year order.
     */
    private void initialiseeventdetail(ArrayList<ViewTaskModel> array_task, String eventid, String postioonval) {
        int posi = Integer.parseInt(postioonval);
        edit_eventname.setText(array_task.get(posi).getTaskname());

        // taskid is the key for both updatetask and the alarm request code. Everything that
        // cancels or schedules alarms relies on this value being set here.
        taskid = array_task.get(posi).getTaskid();
        groupid = array_task.get(posi).getTaskgropid();
        groupnmae = array_task.get(posi).getTaskgrpnmae();

        taskgroup.setText(groupnmae);
        String stredate = array_task.get(posi).getTaskdate();
        // The stored notification text becomes the label that addtask branches on when the user
        // saves without opening the dialog.
        rb_notification.setText(array_task.get(posi).getTasknotif());

        edit_eventdate.setText(stredate);
        String[] str = stredate.split("-");

        String daynm = str[0];
        String monthnm = str[1];
        String yearnm = str[2];

        // Example: "24-03-2016" gives smday 24, then smonth 3 reduced to 2, and smyr 2016.
        smday = Integer.parseInt(daynm);
        smonth = Integer.parseInt(monthnm);
        // DatePickerDialog counts months from zero, so March is 2.
        smonth = smonth - 1;
        smyr = Integer.parseInt(yearnm);
        edit_eventtime.setText(array_task.get(posi).getTasktime());
        edit_eventnotes.setText(array_task.get(posi).getTasknote());
    }

    /**
     * Binds the form views from the inflated layout. It must run before anything reads or writes
     * them.
     */
    private void initViews(View view) {
        edit_eventname = (EditText) view.findViewById(R.id.edtevent_eventname);
        edit_eventdate = (EditText) view.findViewById(R.id.edtevent_eventdate);
        edit_eventtime = (EditText) view.findViewById(R.id.edtevent_eventtime);
        edit_eventnotes = (EditText) view.findViewById(R.id.edtevent_eventdesc);
        btn_editevent = (Button) view.findViewById(R.id.btn_editevent);
        taskgroup = view.findViewById(R.id.taskgrp);
        img_add = view.findViewById(R.id.img_add);
        rb_notification = view.findViewById(R.id.radio_notification);
    }


    /**
     * monthOfYear is zero-based, hence the +1. The text is not padded; example: 2016, 2, 5 gives
     * "5-3-2016", which the save handler later pads to "05-03-2016".
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            edit_eventdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear + 1;
            myearof = year;
        }
    };

    /**
     * Replaces this fragment with the task list. An empty "groupid" argument is passed, so the
     * list gets no group id.
     */
    private void alerteventsucess() {
        Fragment fragmet;
        Bundle bundle;
        fragmet = new ViewTask_Fragment();
        bundle = new Bundle();
        String demo = "";
        bundle.putString("groupid", demo);
        fragmet.setArguments(bundle);
        Utilities.getInstance(getActivity()).changeChildEventFragment(fragmet,
                "ViewTask_Fragment", getActivity());
    }


    /**
     * Returns true when any of name, date or time is blank, marking each blank field with an
     * error. Fields are checked in the order name, date, time and focusView is overwritten each
     * time, so focus goes to the last blank one. Example: name and time blank puts focus on time.
     * It also refreshes ontime1 from the label as a side effect.
     */
    private boolean validateeditviewfielsEntered() {
        String streventname = edit_eventname.getText().toString();
        String streventdate = edit_eventdate.getText().toString();
        String streventtime = edit_eventtime.getText().toString();
        ontime1 = rb_notification.getText().toString();

        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(streventname)) {
            edit_eventname.setError(getString(R.string.error_field_eventname));
            focusView = edit_eventname;
            cancel = true;
        }
        if (TextUtils.isEmpty(streventdate)) {
            edit_eventdate.setError(getString(R.string.error_field_date));
            focusView = edit_eventdate;
            cancel = true;
        }
        if (TextUtils.isEmpty(streventtime)) {
            edit_eventtime.setError(getString(R.string.error_field_time));
            focusView = edit_eventtime;
            cancel = true;
        }


        if (cancel) {
            focusView.requestFocus();
        }

        // true means "cancel the save", the opposite of "valid".
        return cancel;
    }


    /**
     * Removes any alarm set for MyBroadcastReceiver with this request code. The intent carries no
     * extras, which is fine because PendingIntent matching compares component and request code,
     * not extras. The string round trip returns the same int.
     */
    public void cancelAlarm(int globalid) {
        int id = Integer.parseInt(String.valueOf(globalid));
        Intent intent = new Intent(getActivity(), MyBroadcastReceiver.class);
        // Flags 0 return the matching PendingIntent if one exists, or a new unused one, which
        // cancel then finds nothing for.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), id, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Builds the lead-time chooser from a fresh layout each time. Only OK writes the label; the
     * dialog does not pre-check the current setting.
     */
    public void dialogfornotificatin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.customdialogfornotification_dialog, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group);
        builder.setTitle("Select notification");

        // Read before the dialog is shown, so it reflects the freshly inflated layout, not the
        // user's current setting. With nothing checked it is -1 and the default toast appears.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        rad_buton = dialogView.findViewById(selectedId);
        switch (selectedId) {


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
            case R.id.rad_ontime:
                Toast.makeText(getActivity(), "ontime", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(getActivity(), "on time", Toast.LENGTH_SHORT).show();
                break;


        }


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read at OK time, after the user had a chance to pick; each id maps to one label
                // string that addtask recognises.
                int selectedid = radioGroup.getCheckedRadioButtonId();

                rad_buton = dialogView.findViewById(selectedid);
                rad_buton.setChecked(true);
                switch (selectedid) {
                    case R.id.rad_fivemin:
                        rb_notification.setText("5 min before");
                        break;
                    case R.id.rad_fifteenmin:
                        rb_notification.setText("15 min before");
                        break;
                    case R.id.rad_thirtymin:
                        // Written as "30 minutes before" to match the comparison string in addtask
                        // exactly.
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
                    case R.id.rad_ontime:
                        // The on-time choice writes the ontime field's text so the first branch in
                        // addtask matches it.
                        rb_notification.setText(ontime);
                        break;
                    default:
                        rb_notification.setText(ontime);
                        // Only this branch updates ontime1 right away. Other choices rely on
                        // validation and the save handler reading the label again.
                        ontime1 = rb_notification.getText().toString();
                        break;
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves the label, and so the reminder setting, as it was.
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
