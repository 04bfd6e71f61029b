/*
 * Shows a month calendar of tasks kept in the local database, puts a dot on the date of every task
 * it loads, and lists the tasks of the shown month or of a tapped day beneath it. onCreateView
 * loads the current month. Paging the calendar reloads the month on the new page, a single tap
 * reloads one day, and a double tap opens the day view. The floating button opens a new-task
 * dialog whose views and values are held in fields. Saving stores the task, and alertaddvitals
 * then sets an alarm from the chosen reminder label and rebuilds this screen. Dates travel as
 * dd-MM-yyyy text and as yyyyMMdd integers used for month ranges and as the stored sort key.
 */
package com.velleza.velleza.calender;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.velleza.velleza.Adapter.ViewTimeAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * All state lives in instance fields: the new-task dialog views, and the values read from them
 * during a save, are fields so the nested listeners and the later save and alarm steps can all
 * reach them.
 */
public class TimemangrMonthwiseFragment extends Fragment {

    Calendar calendar;
    /**
     * Filled from the current clock each time a time field is tapped, and used as the time
     * picker's starting hour and minute.
     */
    private int CalendarHour, CalendarMinute;
    String mm_precede = "";
    String format;
    /**
     * These dialog views are looked up again each time the new-task dialog opens, so they always
     * refer to the most recent dialog and never to the fragment's own layout.
     */
    TextView edt_enddate, edt_endtime;
    TextView edt_startdate, edt_starttime;
    Context mContext;
    AppUtils utils;
    Button btn_cancelevent, btn_saveevent;
    EditText edt_eventtitle, edt_eventdesc;
    LinearLayout include_task;
    TextView rb_notification;
    RadioButton rad_buton;
    TimePickerDialog timepickerdialog;
    FloatingActionButton floatingActionButton;
    Dialog dialog;

    public static final String EVENT = "event";
    public static final String RESULT = "result";
    private static final int ADD_NOTE = 44;
    ListView timemanagelist;
    int hour, minute;

    int hour1, minute1;
    int hourOfday1;
    /**
     * Starts at 0, so the first tap on a day after the fragment is created can never count as a
     * double tap.
     */
    private long lastPressTime;
    /**
     * Two day taps no more than this many milliseconds apart count as a double tap. The same value
     * delays the single-tap reload, so a second tap can still cancel it.
     */
    private static final long DOUBLE_PRESS_INTERVAL = 250; // in millis
    /**
     * Read by the delayed single-tap handler. A double tap sets it to true so the reload scheduled
     * by the first tap does nothing.
     */
    private boolean mHasDoubleClicked = false;
    String userid, customerid;
    String fetchid;
    private String timee;
    TextView taskgroup;

    /**
     * Static, so the count is shared by every instance of this fragment in the process. It goes up
     * by one each time alertaddvitals schedules an alarm.
     */
    public static int notificationCount = 0;
    String fifteenmin, fivemin1, ontime1;

    private CalendarView mCalendarView;
    TextView txt_monthorday;
    /**
     * Appended to a year and a two-digit month to form yyyyMMdd range bounds. The end day is 31
     * for every month, so February 2024 gives the range 20240201 to 20240231.
     */
    String str_startday = "01";
    TextView drpdwn;
    /**
     * Id of the stored task, used both as the alarm's PendingIntent request code and as the
     * NotifyCount extra.
     */
    int taskidin;
    /**
     * Set to 1 while the new-task dialog is open, and back to 0 on cancel and on save.
     */
    int dialogcount = 0;

    CheckBox terms;

    String str_endday = "31";
    DatePickerDialog mDate;
    SimpleDateFormat df;

    /**
     * Task start time in epoch milliseconds, as computed by the last alarm scheduled.
     */
    long when;

    ViewTimeAdapter timeAdapter = null;
    /**
     * Replaced by the list each query returns, so the adapter built after a query holds exactly
     * that query's rows. The clear() before each query only empties the previous list object.
     */
    ArrayList<ViewTaskModel> viewtime_model_Array = new ArrayList<ViewTaskModel>();
    /**
     * Selected day as dd-MM-yyyy text. It holds today at start and then the last tapped day, and
     * it seeds both date fields of the new-task dialog.
     */
    String strDate;
    /**
     * Choices of the view picker. A selection is recognised by comparing its text with "Daywise".
     */
    String[] monthordayarry = {"Month and Task", "Daywise"};

    String selectedtype = "Month and Task";
    /**
     * Dots shown on the calendar. addNote only appends to this list, so dots from earlier loads
     * and earlier pages stay in it.
     */
    List<EventDay> events = new ArrayList<>();
    ImageView img_addnewgrp;
    /**
     * Set during a save from the checkbox: "0" when it is checked and "1" otherwise. addtask reads
     * it from this field, not from a parameter.
     */
    String typeflag = "0";
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    /**
     * Group stored with a new task. These defaults are used unless the user picks another group
     * from the group list.
     */
    String groupid = "1";
    String groupnmae = "General";
    String planid;

    int mdate, mmonth, myearof;
    int mhouur, mminutr;
    int count = 0;
    /**
     * Shared by the start and end default times. The end-time step overwrites the value set for
     * the start.
     */
    String AM_PM;
    String advreminder;
    String eventname;
    String eventstartdate, eventenddate;
    String eventstartdatesort, eventenddatesort;
    /**
     * Label meaning the alarm fires at the start time itself. alertaddvitals compares ontime1
     * against it.
     */
    String ontime = "On time";
    String notifictit;
    String eventstarttime;
    String note;
    String eventendtime;
    String eventnotes, title;
    /**
     * Passed unchanged to the database on every task stored from this screen.
     */
    String expireflag = "0";
    String taskflag = "0";


    /**
     * Handles the start-date picker. It writes the chosen day to both the start and end fields, so
     * a one-day task needs only one pick.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int y, final int m, final int d) {

            datePicker.setMinDate(System.currentTimeMillis() - 1000);
            String mnth;
            // DatePicker months are zero-based, so m is shifted by one. For example, March gives
            // m=2 and nn=3, written as "03".
            int nn = m + 1;
            if (nn < 10) {
                mnth = "0" + String.valueOf(nn);
            } else {
                mnth = String.valueOf(nn);
            }
            String dy;
            if (d < 10) {
                dy = "0" + String.valueOf(d);
            } else {
                dy = String.valueOf(d);
            }
            // Text is dd-MM-yyyy, so 5 March 2024 becomes "05-03-2024", the form that the save
            // step parses.
            edt_startdate.setText(dy + "-" + mnth + "-" + y);
            edt_enddate.setText(dy + "-" + mnth + "-" + y);
            mdate = d;
            // mmonth ends up holding the one-based month, because the second assignment replaces
            // the first.
            mmonth = m;
            mmonth = nn;
            myearof = y;

        }
    };

    /**
     * Handles the end-date picker with the same formatting as the start picker. Only the end field
     * changes, but it writes the same mdate, mmonth and myearof fields.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int y, final int m, final int d) {
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
            String mnth;
            int nn = m + 1;
            if (nn < 10) {
                mnth = "0" + String.valueOf(nn);
            } else {
                mnth = String.valueOf(nn);
            }
            String dy;
            if (d < 10) {
                dy = "0" + String.valueOf(d);
            } else {
                dy = String.valueOf(d);
            }
            edt_enddate.setText(dy + "-" + mnth + "-" + y);
            mdate = d;
            mmonth = m;
            mmonth = nn;
            myearof = y;
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Views are looked up before initdata runs, because initdata writes to the list view and
        // the calendar.
        View view = inflater.inflate(R.layout.monthfragment, container, false);
        initViews(view);

        utils = new AppUtils(getActivity());
        // mContext is later used by alertaddvitals to reach AlarmManager and to build the receiver
        // intent.
        mContext = getActivity();
        initdata();

        setcalenderdate();

        initLiseners();

        return view;
    }

    /**
     * Moves the calendar to the current month's page. initdata also loads the current month, so
     * the first page shown matches the list.
     */
    private void setcalenderdate() {
        mCalendarView.showCurrentMonthPage();
    }

    /**
     * Loads all tasks of the current month, adds a dot for every one of them and fills the list.
     * This is the only load that resizes the list and reports an empty month with a toast.
     */
    private void initdata() {

        Calendar cal1 = Calendar.getInstance();
        // Today as dd-MM-yyyy, for example "05-03-2024", kept in strDate as the dialog's default
        // date.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String today = formatter.format(cal1.getTime());
        strDate = today;

        Calendar tz = Calendar.getInstance(TimeZone.getDefault());
        int y = tz.get(Calendar.YEAR);
        int jTz = tz.get(Calendar.MONTH);
        String mnth;
        // Calendar.MONTH is zero-based, so indexes 0 to 8 (January to September) need a leading
        // zero after adding one. For example, index 2 gives "03" and index 10 gives "11".
        if (jTz < 9) {
            mnth = "0" + String.valueOf(jTz + 1);

        } else {
            mnth = String.valueOf(jTz + 1);
        }
        // For March 2024, fromday is "20240301" and endday is "20240331". Both are parsed to ints
        // for the month query.
        String fromday = String.valueOf(y) + mnth + str_startday;
        String endday = String.valueOf(y) + mnth + str_endday;
        int f = Integer.parseInt(fromday);
        int e = Integer.parseInt(endday);
        viewtime_model_Array.clear();
        // The returned list replaces the field. A null result goes to the else branch below, the
        // same as an empty one.
        viewtime_model_Array = DatabaseHelperFor_AddTask.gettimeOfflineformonth(getActivity(), f, e);

        if (viewtime_model_Array != null && viewtime_model_Array.size() > 0) {

            for (int i = 0; i < viewtime_model_Array.size(); i++) {

                // Task dates are read back as dd-MM-yyyy. One dot entry is added per task, so two
                // tasks on the same day add two entries for that day.
                String goaldates = viewtime_model_Array.get(i).getTaskdate();
                Date eventgoaldt = null;
                try {
                    eventgoaldt = new SimpleDateFormat("dd-MM-yyyy").parse(goaldates);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(eventgoaldt);
                addNote(startCal);

            }

            timeAdapter = new ViewTimeAdapter(getActivity(), viewtime_model_Array);
            timeAdapter.notifyDataSetChanged();
            timemanagelist.setAdapter(timeAdapter);

            // Only this first load sizes the list to its rows. Reloads from paging and from day
            // taps set the adapter without this call.
            Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(timemanagelist);
        } else {
            // With no tasks the list is emptied and, on this first load only, a toast reports it.
            timemanagelist.setAdapter(null);
            Toast.makeText(getActivity(), "No task found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the tasks of one day, given as dd-MM-yyyy text, into the list and adds their dots. An
     * empty result only clears the list, with no toast.
     */
    private void initdatabydate(String strDate) {

        viewtime_model_Array.clear();
        timeAdapter = null;
        viewtime_model_Array = DatabaseHelperFor_AddTask.gettimeOfflinebydate(getActivity(), strDate);

        if (viewtime_model_Array != null && viewtime_model_Array.size() > 0) {


            for (int i = 0; i < viewtime_model_Array.size(); i++) {

                String goaldates = viewtime_model_Array.get(i).getTaskdate();
                Date eventgoaldt = null;
                try {
                    eventgoaldt = new SimpleDateFormat("dd-MM-yyyy").parse(goaldates);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(eventgoaldt);
                addNote(startCal);
            }
            timeAdapter = new ViewTimeAdapter(getActivity(), viewtime_model_Array);
            timeAdapter.notifyDataSetChanged();
            timemanagelist.setAdapter(timeAdapter);
        } else {
            timemanagelist.setAdapter(null);
        }
    }

    /**
     * Same load as initdata but for any yyyyMMdd range, for example 20240401 to 20240431. The
     * page-change listeners use it.
     */
    private void initdatafornextmonthandprevious(int frmday, int eday) {
        viewtime_model_Array.clear();
        timeAdapter = null;
        viewtime_model_Array = DatabaseHelperFor_AddTask.gettimeOfflineformonth(getActivity(), frmday, eday);

        if (viewtime_model_Array != null && viewtime_model_Array.size() > 0) {

            for (int i = 0; i < viewtime_model_Array.size(); i++) {

                String goaldates = viewtime_model_Array.get(i).getTaskdate();
                Date eventgoaldt = null;
                try {
                    eventgoaldt = new SimpleDateFormat("dd-MM-yyyy").parse(goaldates);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(eventgoaldt);
                addNote(startCal);

            }

            timeAdapter = new ViewTimeAdapter(getActivity(), viewtime_model_Array);
            timeAdapter.notifyDataSetChanged();

            timemanagelist.setAdapter(timeAdapter);
        } else {
            timemanagelist.setAdapter(null);

        }
    }


    /**
     * Zero-based month of a date in the default time zone, so January gives 0.
     */
    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH);
    }

    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * Wires the view picker, calendar paging, the floating button and day taps. It runs once,
     * after the views exist.
     */
    private void initLiseners() {

        // The label and the dropdown icon open the same view picker.
        txt_monthorday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldialogforselection();
            }
        });
        drpdwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldialogforselection();
            }
        });

        // After paging back, reloads the month now displayed. The page's date gives the month and
        // year, which become the same yyyyMMdd range that initdata builds.
        mCalendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                Calendar calendar = mCalendarView.getCurrentPageDate();
                Date date = calendar.getTime();

                String mnth;
                int jTz = getMonth(date);
                int y = getYear(date);

                if (jTz < 9) {
                    mnth = "0" + String.valueOf(jTz + 1);

                } else {
                    mnth = String.valueOf(jTz + 1);
                }
                String fromday = String.valueOf(y) + mnth + str_startday;
                String endday = String.valueOf(y) + mnth + str_endday;
                int f = Integer.parseInt(fromday);
                int e = Integer.parseInt(endday);
                initdatafornextmonthandprevious(f, e);
            }
        });

        // After paging forward, reloads the month now displayed, with the same range building as
        // paging back.
        mCalendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {

                Calendar calendar = mCalendarView.getCurrentPageDate();
                Date date = calendar.getTime();
                String mnth;
                int jTz = getMonth(date);
                int y = getYear(date);

                if (jTz < 9) {
                    mnth = "0" + String.valueOf(jTz + 1);

                } else {
                    mnth = String.valueOf(jTz + 1);
                }
                String fromday = String.valueOf(y) + mnth + str_startday;
                String endday = String.valueOf(y) + mnth + str_endday;
                int f = Integer.parseInt(fromday);
                int e = Integer.parseInt(endday);
                initdatafornextmonthandprevious(f, e);
            }
        });

        // Opens a fresh new-task dialog on each press.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callmethodfortimedd();
            }
        });

        mCalendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

                Calendar calendar = eventDay.getCalendar();
                Date clickedDayDate = calendar.getTime();

                // Stored before the tap test, so both the day view and the delayed reload use the
                // tapped day.
                String s = new SimpleDateFormat("dd-MM-yyyy").format(clickedDayDate);
                strDate = s;

                long pressTime = System.currentTimeMillis();
                // If double click...
                if (pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL) {

                    // Example: taps at 1000 ms and 1200 ms are 200 ms apart, within 250, so the
                    // day view opens with the tapped day passed under the key "day".
                    Fragment fragment = new Daywisenextprevious_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("day", strDate);
                    fragment.setArguments(bundle);
                    Utilities.getInstance(getActivity()).changemainFragment(fragment, "Daywisenextprevious_Fragment", getActivity());
                    // Makes the reload scheduled by the first tap find the flag and skip.
                    mHasDoubleClicked = true;

                } else {     // If not double click....
                    // Cleared so this tap's own delayed reload runs, unless a second tap arrives
                    // within the interval.
                    mHasDoubleClicked = false;
                    // Handler bound to the calling thread's looper. Its message is handled on that
                    // thread once the interval has passed.
                    Handler myHandler = new Handler() {
                        public void handleMessage(Message m) {
                            if (!mHasDoubleClicked) {

                                // strDate is read when the message arrives, so a later tap on
                                // another day changes which day is loaded.
                                initdatabydate(strDate);
                            }
                        }
                    };
                    Message m = new Message();
                    myHandler.sendMessageDelayed(m, DOUBLE_PRESS_INTERVAL);
                }
                // record the last time a day was pressed.
                lastPressTime = pressTime;
            }
        });
    }

    /**
     * Builds and shows the new-task dialog, fills in default dates and times, and wires its
     * fields. Saving goes through submitClicked, and cancel only closes the dialog.
     */
    private void callmethodfortimedd() {
        dialogcount = 1;
        // A new Dialog is built on every call, and the view fields are rebound to it.
        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.border);
        dialog.setTitle("New Task");
        dialog.setContentView(R.layout.adddtime_fragment);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        img_addnewgrp = (ImageView) dialog.findViewById(R.id.img_add);
        edt_eventtitle = (EditText) dialog.findViewById(R.id.edt_eventtitle);
        edt_starttime = (TextView) dialog.findViewById(R.id.edt_starttime);
        edt_endtime = (TextView) dialog.findViewById(R.id.edt_endtime);
        edt_eventdesc = (EditText) dialog.findViewById(R.id.edt_eventdesc);
        edt_startdate = (TextView) dialog.findViewById(R.id.edt_startdate);
        edt_enddate = (TextView) dialog.findViewById(R.id.edt_enddate);
        btn_saveevent = (Button) dialog.findViewById(R.id.btn_saveevent);
        btn_cancelevent = (Button) dialog.findViewById(R.id.btn_cancel);
        rb_notification = dialog.findViewById(R.id.radio_notification);
        terms = dialog.findViewById(R.id.checkBox);
        taskgroup = dialog.findViewById(R.id.taskgrp);

        include_task = dialog.findViewById(R.id.terms);

        // Both dates default to strDate, meaning today or the last tapped day.
        edt_startdate.setText(strDate);
        edt_enddate.setText(strDate);

        // fetchid and userid both hold the login user id. submitClicked later copies fetchid back
        // into userid.
        fetchid = utils.getLoginuserid();
        userid = utils.getLoginuserid();
        customerid = Utilities.customerid;


        // Default start is now, shown with the 24-hour hour plus an am/pm word. Only the hour is
        // padded, so 14:30 gives "14:30 pm" and 9:05 gives "09:5 am".
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        int am_pm = c.get(Calendar.AM_PM);

        if (am_pm == 1) {
            AM_PM = "pm";
        } else
            AM_PM = "am";
        if (hour <= 9) {
            String s = "0" + String.valueOf(hour);
            edt_starttime.setText(s + ":" + minute + " " + AM_PM);
        } else {
            edt_starttime.setText(hour + ":" + minute + " " + AM_PM);
        }


        // Default end is one hour later, with no padding at all. For example, 23:30 rolls over to
        // 0:30 the next day and shows "0:30 am", while the date fields stay unchanged.
        Calendar cEnd = Calendar.getInstance();
        cEnd.add(Calendar.HOUR_OF_DAY, 1);
        hour1 = cEnd.get(Calendar.HOUR_OF_DAY);
        minute1 = cEnd.get(Calendar.MINUTE);
        int am_pm1 = cEnd.get(Calendar.AM_PM);
        if (am_pm1 == 1) {
            AM_PM = "pm";
        } else
            AM_PM = "am";
        edt_endtime.setText(hour1 + ":" + minute1 + " " + AM_PM);

        dialog.show();

        img_addnewgrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfornewgroup();

            }
        });
        // The group list is read from the database on every tap, so groups added meanwhile appear.
        // With no groups stored, nothing opens.
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);
                }
            }
        });

        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMinDate keeps days before the current moment out of reach, so a start date
                // cannot lie in the past.
                mDate = new DatePickerDialog(getActivity(), date, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });
        edt_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // The AM/PM word follows the picked hour: 0 to 11 give AM and 12
                                // to 23 give PM. The hour itself stays in 24-hour form.
                                if (hourOfDay == 0) {

                                    hourOfday1 = hourOfDay + 12;

                                    format = "AM";
                                } else if (hourOfDay == 12) {

                                    format = "PM";

                                } else if (hourOfDay > 12) {

                                    hourOfday1 = hourOfDay - 12;

                                    format = "PM";

                                } else {

                                    format = "AM";
                                }


                                if (minute < 10) {

                                    mm_precede = "0";
                                }
                                // Both numbers are zero-padded, so 14:05 is written as "14:05 PM".
                                // Alarm scheduling later parses only the leading HH:mm part of
                                // this text.
                                edt_starttime.setText(String.format("%02d:%02d", hourOfDay, minute) + " "
                                        + format);
                            }

                        }, CalendarHour, CalendarMinute, true);

                timepickerdialog.setTitle("Select Time");

                timepickerdialog.show();
            }
        });

        // The whole row toggles the checkbox, whose state submitClicked turns into typeflag.
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(terms.isChecked()){
                    terms.setChecked(false);
                }else {
                    terms.setChecked(true);
                }


            }
        });

        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same minimum as the start picker. The end date is not checked against the start
                // date here.
                mDate = new DatePickerDialog(getActivity(), date1, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });
        // Same 24-hour picker and text format as the start time, written to the end field.
        edt_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                if (hourOfDay == 0) {

                                    hourOfday1 = hourOfDay + 12;

                                    format = "AM";
                                } else if (hourOfDay == 12) {

                                    format = "PM";

                                } else if (hourOfDay > 12) {

                                    hourOfday1 = hourOfDay - 12;

                                    format = "PM";

                                } else {

                                    format = "AM";
                                }


                                if (minute < 10) {

                                    mm_precede = "0";
                                }
                                edt_endtime.setText(String.format("%02d:%02d", hourOfDay, minute) + " "
                                        + format);
                            }

                        }, CalendarHour, CalendarMinute, true);

                timepickerdialog.setTitle("Select Time");

                timepickerdialog.show();
            }
        });

        // Opens the reminder picker. The label it sets is what the save reads to choose the alarm
        // offset.
        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornotificatin();
            }
        });


        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClicked();
            }
        });
        btn_cancelevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the dialog closed. Nothing typed is stored.
                dialogcount = 0;
                dialog.dismiss();
            }
        });
    }

      /**
       * Asks for a group name and stores it as a new group in the local database.
       */
      private void dialogfornewgroup() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        alertDialogBuilder.setView(dialogView);
        final EditText edt = (EditText) dialogView.findViewById(R.id.edit1);
        alertDialogBuilder.setTitle("Add New Group");

        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank or whitespace-only names are not stored. The trimmed name is stored with
                // an empty second value.
                String str = edt.getText().toString().trim();
                if (str.length() > 0) {
                    Boolean aBoolean = DatabaseHelperFor_AddGroup.addgroup(getActivity(), str, "");
                    // The toast appears only when the store call reports success. The new group
                    // shows up the next time the group field is tapped.
                    if (aBoolean) {
                        Toast.makeText(getActivity(), "New task group added", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Validates the title, checks the network, converts the dialog's dates into display text and
     * an integer sort key, and calls addtask. addtask stores the task and leads to alertaddvitals.
     */
    private void submitClicked() {
        dialogcount = 0;
        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();

        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
        String strtDate = null;
        String enddates = null;
        try {
            strtDate = edt_enddate.getText().toString();
            Date dtg = formats.parse(strtDate);
            enddates = edt_startdate.getText().toString();
            Date dt = formats.parse(enddates);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formata = new SimpleDateFormat("hh:mm aa");
        String sttime = null;
        String endtime = null;
        try {
            sttime = edt_starttime.getText().toString();
            Date stt = formata.parse(sttime);
            endtime = edt_endtime.getText().toString();
            Date endt = formata.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A blank or whitespace-only title stops the save with a message. Nothing is stored and
        // the task dialog stays open.
        if (title.trim().equals("")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter Event Title")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    final int id) {
                                    dialog.cancel();
                                }
                            });

            final AlertDialog alert = builder.create();

            alert.show();
        } else if (Utilities.getInstance(getActivity()).isNetAvailable()) {

            // Counts saves that got past the title check. Past it, saving goes ahead only when
            // Utilities reports a network connection; otherwise the toast at the end is shown and
            // nothing is stored.
            count = count + 1;

            // Each date is parsed from dd-MM-yyyy and written out twice: in the same form for
            // storage and the alarm, and as yyyy-MM-dd for the sort key. For example, "05-03-2024"
            // gives "05-03-2024" and "2024-03-05".
            String strStartDate = edt_startdate.getText().toString();
            Date newstartDate = null;
            try {
                newstartDate = new SimpleDateFormat("dd-MM-yyyy").parse(strStartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String newDate1 = new SimpleDateFormat("dd-MM-yyyy").format(newstartDate);
            Log.d("newdate", newDate1);
            System.out.println(newDate1);

            String strStartDate1 = edt_startdate.getText().toString();
            Date newstartDate1 = null;
            try {
                newstartDate1 = new SimpleDateFormat("dd-MM-yyyy").parse(strStartDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String newDate2 = new SimpleDateFormat("yyyy-MM-dd").format(newstartDate1);
            Log.d("newdate", newDate2);
            System.out.println(newDate2);

            // The end date goes through the same two conversions as the start date.
            String strend = edt_enddate.getText().toString();
            Date newenddate = null;
            try {
                newenddate = new SimpleDateFormat("dd-MM-yyyy").parse(strend);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String newDate3 = new SimpleDateFormat("dd-MM-yyyy").format(newenddate);
            Log.d("newdate", newDate3);
            System.out.println(newDate3);

            String strend1 = edt_enddate.getText().toString();
            Date newenddate1 = null;
            try {
                newenddate1 = new SimpleDateFormat("dd-MM-yyyy").parse(strend1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String newDate4 = new SimpleDateFormat("yyyy-MM-dd").format(newenddate1);
            Log.d("newdate", newDate4);
            System.out.println(newDate4);


            // fetchid holds the login user id read when the dialog opened.
            userid = fetchid;
            customerid = Utilities.customerid;

            eventname = edt_eventtitle.getText().toString();
            eventstartdate = newDate1;
            eventstartdatesort = newDate2;
            eventenddate = newDate3;
            eventenddatesort = newDate4;
            eventstarttime = edt_starttime.getText().toString();
            eventendtime = edt_endtime.getText().toString();
            eventnotes = edt_eventdesc.getText().toString();
            advreminder = "N";


            // Sort key: yyyy-MM-dd is split on dashes and joined, so "2024-03-05" becomes the int
            // 20240305, the same form as the month range bounds.
            String[] st_sortkeydate = eventstartdatesort.split("-");
            String sss = st_sortkeydate[0] + st_sortkeydate[1] + st_sortkeydate[2];
            int startdatesort = Integer.parseInt(sss);

            String[] end_sortkeydate = eventenddatesort.split("-");
            String eee = end_sortkeydate[0] + end_sortkeydate[1] + end_sortkeydate[2];
            int endeventdatesort = Integer.parseInt(eee);

            // The reminder choice comes from the label text, so alertaddvitals matches it against
            // exact strings.
            ontime1 = rb_notification.getText().toString();

            // Both branches pass the same arguments and differ only in typeflag, which addtask
            // reads from the field.
            if (terms.isChecked()) {
                typeflag = "0";
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, startdatesort, endeventdatesort, ontime1, eventstarttime, eventendtime, eventnotes, groupid, groupnmae);
            } else {
                typeflag = "1";
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, startdatesort, endeventdatesort, ontime1, eventstarttime, eventendtime, eventnotes, groupid, groupnmae);
            }
        } else {
            Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the task. On success it asks the database for a task id through gettaskid and passes
     * it, as text, to alarm scheduling. A failed store calls alerfailvitals and schedules no
     * alarm.
     */
    private void addtask(String userid, String customerid, String eventname, String eventstartdate, String eventenddate, int startdatesort, int endeventdatesort, String ontime, String eventstarttime, String eventendtime, String eventnotes, String groupid, String groupnmae) {

        // The task model carries name, dates, times and typeflag. The numeric key, reminder label,
        // notes and group travel as separate arguments.
        TaskModel model = new TaskModel(eventname, eventstartdate, eventstarttime, eventenddate, eventendtime, typeflag);
        // startdatesort is the yyyyMMdd key. groupid and groupnmae are the picked group or the
        // defaults "1" and "General".
        Boolean aBoolean = DatabaseHelperFor_AddTask.addtask(getActivity(), model, startdatesort, ontime, eventnotes, groupid, groupnmae, expireflag);

        if (aBoolean) {
            int taskid = DatabaseHelperFor_AddTask.gettaskid(getActivity());
            String st_taskid = String.valueOf(taskid);
            alertaddvitals(userid, customerid, eventname, eventstartdate, eventstarttime, eventenddate, eventendtime, eventnotes, groupid, groupnmae, st_taskid);

        } else {
            alerfailvitals();
        }



    }

    private void alerfailvitals() {
    }

    /**
     * Shows group names in list order, so the tapped index also indexes view_group_array.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        String[] groups = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            groups[i] = view_group_array.get(i).getGroupname();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");

        builder.setItems(groups, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                String ss = String.valueOf(view_group_array.get(which).getGroupid());
                // The choice is kept in groupid and groupnmae for the next save and shown in the
                // group field.
                groupid = String.valueOf(view_group_array.get(which).getGroupid());
                groupnmae = view_group_array.get(which).getGroupname();

                taskgroup.setText(groupnmae);
            }
        });

        builder.show();
    }


    /**
     * Lets the user switch between this month view and the day view.
     */
    private void calldialogforselection() {

        String[] months = new String[monthordayarry.length];
        for (int i = 0; i < monthordayarry.length; i++) {
            months[i] = monthordayarry[i];
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select View");

        builder.setItems(months, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Choosing "Daywise" swaps in the day view. The other choice only closes the list,
                // since this screen is already the month view.
                selectedtype = monthordayarry[i];
                if (selectedtype.equals("Daywise")) {
                    Fragment fragment = new Daywise_Fragment();
                    Utilities.getInstance(getActivity()).changemainFragment(fragment, "Daywise_Fragment", getActivity());
                } else {
                    dialogInterface.cancel();
                }
            }
        });
        builder.show();
    }

    /**
     * Marks the given date with a dot on the calendar
     *
     * @param date - date to mark
     */

    private void addNote(Calendar date) {
        // The whole collected list is passed on each call, so the calendar receives everything
        // gathered so far, including earlier pages' dots.
        events.add(new EventDay(date, R.mipmap.dot));
        mCalendarView.setEvents(events);
    }



    /**
     * Looks up only the fragment's own views. The task-dialog views are bound later, in
     * callmethodfortimedd.
     */
    private void initViews(View view) {
        mCalendarView = view.findViewById(R.id.calendarView);
        floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);
        timemanagelist = view.findViewById(R.id.timelist);
        txt_monthorday = view.findViewById(R.id.txtmonthorday);
        drpdwn = view.findViewById(R.id.dropdwn);

    }

    /**
     * Lets the user pick a reminder offset and writes its label into rb_notification.
     * submitClicked reads that label back, so the label text is what chooses the alarm time.
     */
    public void dialogfornotificatin() {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.customdialogfornotification_dialog, null);
        alertDialogBuilder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        alertDialogBuilder.setTitle("Select notification");


        // Read before the dialog is shown, so it reflects the button checked in the freshly
        // inflated layout. The toast only reports that starting choice.
        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        rad_buton = dialogView.findViewById(radioButtonId);
        switch (radioButtonId) {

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
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the choice at the moment OK is pressed, not the one seen when the dialog
                // opened.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                rad_buton = dialogView.findViewById(selectedId);
                rad_buton.setChecked(true);

                // Labels written here must match the strings tested in alertaddvitals exactly. "5
                // min before" and "15 min before" are short forms there too, while the 30-minute
                // label is "30 minutes before".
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
                    // Any other id falls back to the on-time label, which is also copied into
                    // ontime1.
                    default:
                        String ontimes = ontime;
                        rb_notification.setText(ontimes);
                        ontime1 = rb_notification.getText().toString();
                }

            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Schedules the task's reminder through AlarmManager. The branch is picked by the reminder
     * label; each branch parses the start date and time, subtracts its offset, sets a broadcast to
     * MyBroadcastReceiver, then rebuilds the screen. If ontime1 matches no branch, no alarm or
     * toast follows and the dialog stays open.
     */
    public void alertaddvitals(String userid, String customerid, String eventname, String eventstartdate, String eventstarttime, String eventenddate, String eventendtime, String eventnotes, String groupid, String groupnmae, String taskid) {

        if (ontime1.equals(ontime)) {
            // The task id text must be a decimal int. As the request code it gives every task id
            // its own alarm.
            taskidin = Integer.parseInt(taskid);

            rb_notification.setText(ontime);

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            // Only the leading "dd-MM-yyyy HH:mm" part of the text is parsed, and the trailing
            // AM/PM word written by the time fields is ignored. An hour such as 14 is kept as
            // written, so "05-03-2024 14:30 PM" gives 14:30 local time on that day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // when is epoch milliseconds in the device's default time zone. The on-time alarm uses
            // it as is, with no offset.
            when = d.getTime();
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            // Explicit intent to the receiver class, carrying the task details as extras.
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            // Read again from the dialog field. The eventnotes argument comes from the same field.
            String description = edt_eventdesc.getText().toString();

            // The same data goes out under two sets of keys: "Name" and "Description" with a
            // prefix, "Name1" and "Description1" bare. "Time" and "Date" repeat the start time and
            // date.
            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            // The task id is the request code with FLAG_UPDATE_CURRENT. A later alarm for the same
            // id reuses this PendingIntent with the new extras, and setting it replaces the
            // earlier alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // RTC_WAKEUP uses wall-clock time and wakes the device. On newer platform levels set()
            // may deliver late, and a time already past fires at once.
            alertManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);

            System.out.println("Inside .........................." + when);

            // Success is reported only after the alarm is set. The screen is then rebuilt so the
            // new task appears.
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        } else if (ontime1.equals("5 min before")) {

            // Same steps as the on-time branch, but the alarm fires earlier by the offset below.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("5 min before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 5 * 60 * 1000 = 300,000 ms, so a 14:30 start gives a 14:25 alarm.
            long reminderin5min = when - (5 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("NotifyCount", taskidin);

            // mContext is the activity captured in onCreateView. The later branches pass
            // getActivity() instead, which is the same activity while the fragment is attached.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("15 min before")) {

            // Same steps as the 5-minute branch. The label is also copied into fifteenmin.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("15 min before");
            fifteenmin = rb_notification.getText().toString();


            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 15 * 60 * 1000 = 900,000 ms, so a 14:30 start gives a 14:15 alarm.
            long reminderin5min = when - (15 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("30 minutes before")) {


            // Same steps as the shorter offsets, with a 30-minute lead.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("30 minutes before");


            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 30 * 60 * 1000 = 1,800,000 ms, so a 14:30 start gives a 14:00 alarm.
            long reminderin5min = when - (30 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("1 hour before")) {

            // Same steps with a one-hour lead. The PendingIntent is built from getActivity(), like
            // the remaining branches.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("1 hour before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 60 * 60 * 1000 = 3,600,000 ms, so a 14:30 start gives a 13:30 alarm.
            long reminderin5min = when - (60 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("2 hours before")) {

            // Same steps with a two-hour lead.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("2 hours before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 120 * 60 * 1000 = 7,200,000 ms, so a 14:30 start gives a 12:30 alarm.
            long reminderin5min = when - (120 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("3 hours before")) {

            // Same steps with a three-hour lead.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("3 hours before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 180 * 60 * 1000 = 10,800,000 ms, so a 14:30 start gives an 11:30 alarm.
            long reminderin5min = when - (180 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("4 hours before")) {

            // Same steps with a four-hour lead.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("4 hours before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 240 * 60 * 1000 = 14,400,000 ms, so a 14:30 start gives a 10:30 alarm.
            long reminderin5min = when - (240 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("8 hours before")) {

            // Same steps with an eight-hour lead. Starts before 08:00 move the alarm to the
            // previous day.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("8 hours before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 480 * 60 * 1000 = 28,800,000 ms, so a 14:30 start gives a 06:30 alarm.
            long reminderin5min = when - (480 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("12 hours before")) {

            // Same steps with a twelve-hour lead.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("12 hours before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 720 * 60 * 1000 = 43,200,000 ms, so a 14:30 start gives a 02:30 alarm the same day,
            // and a 09:00 start gives 21:00 the day before.
            long reminderin5min = when - (720 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (ontime1.equals("1 day before")) {

            // Same steps with a one-day lead. A task starting less than a day from now gets an
            // alarm time already past.
            taskidin = Integer.parseInt(taskid);
            rb_notification.setText("1 day before");

            Calendar cal = Calendar.getInstance();//get the current date and time
            cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + cal.getTime());

            notificationCount = notificationCount + 1;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;

            timee = eventstartdate + " " + eventstarttime;
            Date d = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            when = d.getTime();
            // 1440 * 60 * 1000 = 86,400,000 ms, well within int range (max 2,147,483,647). A 14:30
            // start on 05-03-2024 gives 14:30 on 04-03-2024. Across a daylight-saving change the
            // local alarm time shifts by the change.
            long reminderin5min = when - (1440 * 60 * 1000);
            System.out.println("when when when" + (when - System.currentTimeMillis()));
            AlarmManager alertManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String description = edt_eventdesc.getText().toString();

            intent.putExtra("Name", "Task Name - " + eventname);
            intent.putExtra("Description", "Discription-" + description);
            intent.putExtra("StartTime", eventstarttime);
            intent.putExtra("StartDate", eventstartdate);

            intent.putExtra("EndTime", eventendtime);
            intent.putExtra("EndDate", eventenddate);
            intent.putExtra("Time", eventstarttime);
            intent.putExtra("Date", eventstartdate);
            intent.putExtra("Name1", eventname);
            intent.putExtra("Description1", description);
            intent.putExtra("NotifyCount", taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alertManager.set(AlarmManager.RTC_WAKEUP, reminderin5min, pendingIntent);

            System.out.println("Inside .........................." + reminderin5min);

            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }
    }


    /**
     * Closes the task dialog and hands a new instance of this fragment to changemainFragment under
     * the tag given. The calendar and list are then loaded again from the database and include the
     * new task.
     */
    private void cleareventdata() {
        dialog.dismiss();
        Fragment fragment = new TimemangrMonthwiseFragment();
        Utilities.getInstance(getActivity()).changemainFragment(fragment, "TimemangrMonthwiseFragment", getActivity());

    }


}
