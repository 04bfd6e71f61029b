/*
 * Shows one calendar day as a column of hourly rows, fills those rows and a list beneath them with
 * the tasks stored for that day, and lets the user add a task through a pop-up form. onCreateView
 * binds the rows and reads the day's tasks from DatabaseHelperFor_AddTask twice: once to place a
 * label in the matching hour row, once to feed ViewDayNextandPreviousAdapter. It then wires the
 * listeners. Tapping an hour row opens the form prefilled with that hour. Saving writes the task,
 * fetches an id, schedules a MyBroadcastReceiver alarm offset by the chosen reminder label, and
 * replaces this fragment with a fresh one so the day reloads. The form's views, chosen group and
 * reminder label live in fields shared by the form listeners, submitClicked, addtask and
 * alertaddvitals; the arrows and view menu hand off to other fragments through
 * Utilities.changemainFragment.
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
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.EventDay;
import com.velleza.velleza.Adapter.ViewDayNextandPreviousAdapter;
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
import java.util.List;
import java.util.Locale;

/**
 * Keeps all of its state in instance fields: cal for the day shown, the open form's views and
 * chosen values, and scratch values used while loading tasks. A new instance is built after every
 * successful save, so per-form choices such as the group last only until the next save.
 */
public class Daywise_Fragment extends Fragment {

    private TextView currentDate,drpdown;
    private TextView txt_monthorday;
    private RelativeLayout mLayout;
    /**
     * The day being shown. It starts at the current moment; onCreateView formats it both for the
     * header and as the dd-MM-yyyy key, and the arrow handlers move it by one day before handing
     * off to the next fragment.
     */
    private Calendar cal= Calendar.getInstance();

    /**
     * Scratch value reused for each task inside initdatabydate; a stored "0" is replaced by
     * midnight before parsing, so it always holds the last task's end time afterwards.
     */
    String endtimecal="0";
    private ImageView previousDay, nextDay;
    private int eventIndex;
    int clickcount=0;
    /**
     * The add-task form. onCreateView creates an empty Dialog so the hour-row listeners can call
     * isShowing before any form has been opened; callmethodforaddfragment replaces it with the
     * real form and cleareventdata dismisses it.
     */
    Dialog dialog;
    Dialog viewdialog;
    /**
     * dd-MM-yyyy key of the day on screen; it is the database query key in both loaders and the
     * initial start and end date of every new form.
     */
    String selectedDate="";
    AppUtils utils;
    TextView txtdata;
    LinearLayout include_task;
    SimpleDateFormat df;
    /**
     * Static, so the count is shared by all instances and survives the fragment replacement done
     * after each save; alertaddvitals adds one for every alarm it schedules.
     */
    public static int notificationCount;
    private long lastPressTime;
    private boolean mHasDoubleClicked = false;
    Context mContext;
    ImageView img_addnewgrp;
    TimePickerDialog timepickerdialog;
    private int CalendarHour, CalendarMinute;
    /**
     * taskflag is reset to "1" each time a form opens, which makes the include-task checkbox
     * listeners hold the box checked; submitClicked sets it to "T" once a save starts.
     */
    String format,taskflag;

    String mm_precede = "";

    TextView edt_starttime, edt_endtime;

    EditText edt_eventtitle, edt_eventdesc;
    /**
     * ontime is the exact label written for the on-time reminder; alertaddvitals compares ontime1
     * with it to choose the branch with no offset.
     */
    String ontime1,ontime="On time",planid,fifteenmin,fivemin1;
    TextView  edt_startdate, edt_enddate,rb_notification;
    ArrayList<ViewTaskModel>viewtime_model_Array=new ArrayList<>();
    ArrayList<ViewTaskModel>viewtimelist_model_Array=new ArrayList<>();
    Button btn_saveevent,btn_cancelevent,btnok;
    CheckBox terms;
    int mhouur;
    int mminutr,taskidin;
    String customerid,fetchid,userid,note;
    /**
     * typeflag defaults to "1"; submitClicked sets it to "0" or "1" from the checkbox right before
     * addtask copies it into the TaskModel.
     */
    String title,typeflag = "1";
    int hour, hour1;
    int minute, minute1;
    int mdate;
    int mmonth,myearof;
    String AM_PM;
    RadioButton rad_buton;
    int hourOfday1;
    Fragment fragment;
    DatePickerDialog mDate;
    Calendar calendar;

    TextView taskgroup;
    ArrayList<GroupModel>view_group_array=new ArrayList<>();
    /**
     * Defaults used until a group is picked in calldialogforviewgroup; they stay across forms
     * within the same instance and reset when a new instance is built after a save.
     */
    String groupid="1";
    String groupnmae="General";
    ListView viewtasklist;
    ViewDayNextandPreviousAdapter viewdayadapter;
    String selectedtype="Daywise";
    /**
     * Menu entries for calldialogforselection, which compares the chosen entry with the literal
     * "Month and Task", so this text and that comparison must stay in step.
     */
    String[] monthordayarry= {"Month and Task", "Daywise"};
    List<EventDay> events = new ArrayList<>();

    String eventname;
    String eventstartdate;
    String eventstartdatesort;
    String eventenddate;
    String eventenddatesort;
    String eventstarttime;
    String eventendtime;
    String eventnotes;
    String advreminder;


    //BroadCast
    private String timee;
    /**
     * Start instant of the task in epoch millis as parsed in alertaddvitals; each reminder branch
     * subtracts its own offset from it to get the alarm time.
     */
    long when;


    String enddateval = "0";
    /**
     * "am" or "pm" marker written by initdatabydate when a start time is "0" or begins with "12"
     * or "00"; createEventView reads it only for hour 0. For any other start hour it keeps the
     * value set by the previous task.
     */
    String stramorpm = "am";

    /**
     * expireflag is passed to the database unchanged as "0" with every new task.
     */
    String expireflag = "0";
    /**
     * Counts save attempts that passed the title and network checks.
     */
    int count = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.daywise_fragment, container, false);

        // initViews must run before initdatabydate, because createEventView appends task labels to
        // the hour-row layouts bound there.
        initViews(rootView);
        eventIndex = mLayout.getChildCount();
        currentDate.setText(displayDateInString(cal.getTime()));
        Date date1 = cal.getTime();
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        selectedDate =originalFormat.format(date1);

        // utils and mContext must be set before any save: callmethodforaddfragment reads the login
        // id through utils and alertaddvitals obtains AlarmManager through mContext.
        utils=new AppUtils(getActivity());
        mContext = getActivity();
        dialog = new Dialog(getActivity());

        // Both loaders run the same day query; the first fills the hour rows, the second the list
        // below them.
        initdatabydate(selectedDate);

        callmethodforviewdaywise(selectedDate);


        // Listeners are attached last, after dialog exists, so the first tap on an hour row finds
        // a non-null dialog to test.
        initLiseners();

        return rootView;
    }

    /**
     * Binds the header, arrows and menu views, the task list, and twenty-four hour rows: eleven AM
     * rows, eleven PM rows, plus li_twelveam and li_twelvepm, between which createEventView
     * chooses for hour 0.
     */
    private void initViews(View view) {

        txt_monthorday=view.findViewById(R.id.txtmonthorday);
        drpdown=view.findViewById(R.id.dropdwn);
        mLayout = view.findViewById(R.id.left_event_column);
        currentDate = view.findViewById(R.id.display_current_date);
        previousDay = view.findViewById(R.id.previous_day);
        nextDay = view.findViewById(R.id.next_day);

        li_oneam=view.findViewById(R.id.oneam);
        li_twoam=view.findViewById(R.id.twoam);
        li_threeam=view.findViewById(R.id.threeam);
        li_fouram=view.findViewById(R.id.fouram);
        li_fiveam=view.findViewById(R.id.fiveam);
        li_sixam=view.findViewById(R.id.sixam);
        li_sevenam=view.findViewById(R.id.sevenam);
        li_eightam=view.findViewById(R.id.eightam);
        li_nineam=view.findViewById(R.id.nineam);
        li_tenam=view.findViewById(R.id.tenam);
        li_elevenam=view.findViewById(R.id.elevenam);
        li_twelveam=view.findViewById(R.id.twelveam);
        li_twelvepm=view.findViewById(R.id.twelvepm);


        li_onepm=view.findViewById(R.id.onepm);
        li_twopm=view.findViewById(R.id.twopm);
        li_threepm=view.findViewById(R.id.threepm);
        li_fourpm=view.findViewById(R.id.fourpm);
        li_fivepm=view.findViewById(R.id.fivepm);
        li_sixpm=view.findViewById(R.id.sixpm);
        li_sevenpm=view.findViewById(R.id.sevenpm);
        li_eightpm=view.findViewById(R.id.eightpm);
        li_ninepm=view.findViewById(R.id.ninepm);
        li_tenpm=view.findViewById(R.id.tenpm);
        li_elevenpm=view.findViewById(R.id.elevenpm);

        viewtasklist=view.findViewById(R.id.listforviewdaywise);
    }

    /**
     * Shows the view menu. Choosing "Month and Task" swaps in TimemangrMonthwiseFragment; choosing
     * "Daywise" only closes the menu because this fragment already shows that view.
     */
    private void calldialogforselection() {

        final String[] items = new String[monthordayarry.length];
        for (int i = 0; i < monthordayarry.length; i++) {
            String type = monthordayarry[i];
            items[i] = type;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Select View");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

                selectedtype= monthordayarry[item];
                // selectedtype keeps the last choice; only this string comparison decides whether
                // the fragment changes.
                if (selectedtype.equals("Month and Task")) {

                    TimemangrMonthwiseFragment fragment = new TimemangrMonthwiseFragment();
                    Utilities.getInstance(getActivity()).changemainFragment(fragment,"TimemangrMonthwiseFragment",getActivity());

                } else {
                    dialog.cancel();
                }
            }
        });
        builder.show();
    }

    /**
     * Both header views open the same view menu. Every hour row opens the add form with a fixed
     * start and end string, and the isShowing guard keeps a second tap from stacking another form
     * on one already open.
     */
    private void initLiseners() {


        txt_monthorday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calldialogforselection();
            }
        });

        drpdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldialogforselection();
            }
        });


        // Morning rows pass an "HH:00 AM" start and end one hour later; this row gives "01:00 AM"
        // to "02:00 AM".
        li_oneam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the tap while a form is visible, so a double tap cannot replace the open
                // form and lose what was typed.
                if (!dialog.isShowing()) {

                    String starttime1 = "01:00 AM";
                    String endtime1 = "02:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });

        // Afternoon rows keep the 24-hour number and still append PM, e.g. "13:00 PM" to "14:00
        // PM"; alertaddvitals parses only the "HH:mm" part, so the hour is read as 13.
        li_onepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "13:00 PM";
                    String endtime1 = "14:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });



        li_twoam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "02:00 AM";
                    String endtime1 = "03:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_twopm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "14:00 PM";
                    String endtime1 = "15:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });

        li_threeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "03:00 AM";
                    String endtime1 = "04:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_threepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "15:00 PM";
                    String endtime1 = "16:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });



        li_fouram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "04:00 AM";
                    String endtime1 = "05:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_fourpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "16:00 PM";
                    String endtime1 = "17:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_fiveam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "05:00 AM";
                    String endtime1 = "06:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_fivepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "17:00 PM";
                    String endtime1 = "18:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_sixam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "06:00 AM";
                    String endtime1 = "07:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_sixpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "18:00 PM";
                    String endtime1 = "19:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });



        li_sevenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "07:00 AM";
                    String endtime1 = "08:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_sevenpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "19:00 PM";
                    String endtime1 = "20:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_eightam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "08:00 AM";
                    String endtime1 = "09:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_eightpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "20:00 PM";
                    String endtime1 = "21:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_nineam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "09:00 AM";
                    String endtime1 = "10:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_ninepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "21:00 PM";
                    String endtime1 = "22:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_tenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "10:00 AM";
                    String endtime1 = "11:00 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        li_tenpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "22:00 PM";
                    String endtime1 = "23:00 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        // This row ends at "11:59 AM" rather than at the next hour.
        li_elevenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "11:00 AM";
                    String endtime1 = "11:59 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });



        // The last row of the day ends at "23:50 PM", which keeps the end inside the same day.
        li_elevenpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "23:00 PM";
                    String endtime1 = "23:50 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });



        // The midnight row starts at "00:00 AM" and ends at "00:59 AM".
        li_twelveam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "00:00 AM";
                    String endtime1 = "00:59 AM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        // The noon row gives "12:00 PM" to "12:50 PM".
        li_twelvepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog.isShowing()) {

                    String starttime1 = "12:00 PM";
                    String endtime1 = "12:50 PM";

                    callmethodforaddfragment(starttime1,endtime1);

                }
            }
        });


        // Both arrows move cal by one day and then leave this fragment for
        // Daywisenextprevious_Fragment.
        previousDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                previousCalendarDate();
            }
        });

        nextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextCalendarDate();
            }
        });
    }

    /**
     * Builds a fresh add-task form for the given start and end strings and wires its controls. Its
     * views are stored in fields, so the pickers, submitClicked and alertaddvitals always act on
     * the form opened most recently. Both dates start as selectedDate, the group row keeps
     * whatever groupid and groupnmae hold, and taskflag returns to "1".
     */
    private void callmethodforaddfragment(String s1, String s2) {


        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.border);
        dialog.setTitle("New Task");
        dialog.setContentView(R.layout.adddtime_fragment);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        img_addnewgrp=dialog.findViewById(R.id.img_add);
        edt_eventtitle = dialog.findViewById(R.id.edt_eventtitle);
        edt_starttime = dialog.findViewById(R.id.edt_starttime);
        edt_endtime = dialog.findViewById(R.id.edt_endtime);
        edt_eventdesc = dialog.findViewById(R.id.edt_eventdesc);
        edt_startdate = dialog.findViewById(R.id.edt_startdate);
        edt_enddate = dialog.findViewById(R.id.edt_enddate);
        btn_saveevent = dialog.findViewById(R.id.btn_saveevent);
        btn_cancelevent = dialog.findViewById(R.id.btn_cancel);
        rb_notification=dialog.findViewById(R.id.radio_notification);
        terms=dialog.findViewById(R.id.checkBox);
        taskgroup=dialog.findViewById(R.id.taskgrp);
        include_task=dialog.findViewById(R.id.terms);
        edt_startdate.setText(selectedDate);
        edt_enddate.setText(selectedDate);
        edt_starttime.setText(s1);
        // A start shorter than six characters, such as "9:30", gets a suffix from its hour: 9 is
        // at most 12, so it becomes "9:30 AM", while "14:30" becomes "14:30 PM". Every hour-row
        // listener passes an eight-character string like "01:00 AM", so for them the text stays as
        // given.
        if (s1.length()<6){
            if(Integer.parseInt(s1.split(":")[0])<=12){
                edt_starttime.setText(s1+" AM");
            }else {
                edt_starttime.setText(s1+" PM");
            }
        }else {
            edt_starttime.setText(s1);
        }

        edt_endtime.setText(s2);
        taskflag="1";
        // fetchid and userid both take the login id; submitClicked copies fetchid into userid
        // again right before saving.
        fetchid = utils.getLoginuserid();
        userid = utils.getLoginuserid();
        customerid = Utilities.customerid;

        // Records the current time and the time one hour ahead in hour, minute, hour1 and minute1;
        // AM_PM is written twice, so it ends up describing the later of the two.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        int AmOrPm = c.get(Calendar.AM_PM);
        if (AmOrPm == 1) {
            AM_PM = "pm";
        } else {
            AM_PM = "am";
        }

        final Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.HOUR_OF_DAY,1);
        hour1 = c1.get(Calendar.HOUR_OF_DAY);
        minute1 = c1.get(Calendar.MINUTE);
        int AmOrPm1 = c1.get(Calendar.AM_PM);
        if (AmOrPm1 == 1) {
            AM_PM = "pm";
        } else {
            AM_PM = "am";
        }

        // The form is shown before its listeners are attached; they only matter for taps that come
        // later.
        dialog.show();

        img_addnewgrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogfornewgroup();
            }
        });

        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Groups are reread from the database on every tap, so a group added through the
                // plus icon shows up the next time; with no stored groups the tap does nothing.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array!=null && view_group_array.size()>0){

                    calldialogforviewgroup(view_group_array);
                }
            }
        });

        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on the fixed initial date in the call, not on today, and the
                // minimum of now minus one second keeps today selectable while blocking earlier
                // days. The date listener fills both the start and the end field.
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

                // The picker runs in 24-hour mode and the text keeps that 24-hour value,
                // zero-padded, with an AM or PM suffix: 14:05 becomes "14:05 PM", 0:30 becomes
                // "00:30 AM" and 12:00 becomes "12:00 PM", the same shape the hour rows pass in.
                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                if (hourOfDay == 0) {

                                    hourOfday1=hourOfDay + 12;
                                    format = "AM";
                                } else if (hourOfDay == 12) {

                                    format = "PM";
                                } else if (hourOfDay > 12) {

                                    hourOfday1=hourOfDay - 12;
                                    format = "PM";
                                } else {

                                    format = "AM";
                                }
                                if (minute<10){

                                    mm_precede="0";
                                }
                                String starttime= String.format("%02d:%02d", hourOfDay, minute)+" "+format;
                                edt_starttime.setText(starttime);
                            }
                        }, CalendarHour, CalendarMinute, true);

                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }
        });


        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses date1, which writes only the end date and leaves the start date as it was.
                mDate = new DatePickerDialog(getActivity(), date1, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }


        });


        edt_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // Same formatting as the start-time picker, written to the end field: 9:07 becomes
                // "09:07 AM".
                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                if (hourOfDay == 0) {

                                    hourOfday1=hourOfDay + 12;
                                    format = "AM";
                                } else if (hourOfDay == 12) {

                                    format = "PM";
                                } else if (hourOfDay > 12) {

                                    hourOfday1=hourOfDay - 12;
                                    format = "PM";
                                } else {

                                    format = "AM";
                                }
                                if (minute<10){

                                    mm_precede="0";
                                }
                                String endtime= String.format("%02d:%02d", hourOfDay, minute)+" "+format;
                                edt_endtime.setText(endtime);
                            }
                        }, CalendarHour, CalendarMinute, true);

                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }
        });


        // The label set by the reminder dialog is what submitClicked later reads as ontime1.
        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogfornotificatin();
            }
        });

        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submitClicked();
            }
        });

        // Tapping the row or the checkbox only restores the state that taskflag dictates; while it
        // is "1", as every newly opened form sets it, the box ends up checked after any tap on
        // either view.
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (taskflag.equals("1")) {

                    terms.setChecked(true);
                } else {

                    terms.setChecked(false);
                }
            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (taskflag.equals("1")) {

                    terms.setChecked(true);
                } else {

                    terms.setChecked(false);
                }
            }
        });



        btn_cancelevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancelling only dismisses the form; nothing is saved and the fields keep the
                // last values.
                dialog.dismiss();
            }
        });

    }

    /**
     * Moves cal forward a day, updates the header, and replaces this fragment with
     * Daywisenextprevious_Fragment carrying the new date as dd-MM-yyyy under the "day" key.
     * Calendar.add rolls month and year ends over. The local selectedDate shadows the field, which
     * keeps the date this fragment loaded.
     */
    private void nextCalendarDate() {


        cal.add(Calendar.DAY_OF_MONTH, 1);
        currentDate.setText(displayDateInString(cal.getTime()));


        Date date1 = cal.getTime();
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        String selectedDate =originalFormat.format(date1);

        Fragment new_fragment=new Daywisenextprevious_Fragment();

        Bundle extras = new Bundle();
        extras.putString("day", selectedDate);
        new_fragment.setArguments(extras);
        Utilities.getInstance(getActivity()).changemainFragment(new_fragment,"Daywisenextprevious_Fragment",getActivity());
    }

    /**
     * Mirror of nextCalendarDate one day back; the same "day" key and dd-MM-yyyy format are sent
     * to Daywisenextprevious_Fragment.
     */
    private void previousCalendarDate() {

        cal.add(Calendar.DAY_OF_MONTH, -1);
        currentDate.setText(displayDateInString(cal.getTime()));


        Date date1 = cal.getTime();
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        String selectedDate =originalFormat.format(date1);

        Fragment new_fragment=new Daywisenextprevious_Fragment();

        Bundle extras = new Bundle();
        extras.putString("day", selectedDate);
        new_fragment.setArguments(extras);
        Utilities.getInstance(getActivity()).changemainFragment(new_fragment,"Daywisenextprevious_Fragment",getActivity());

    }

    /**
     * Header text with the day without padding, full English month name, a comma and the year,
     * independent of the device language.
     */
    private String displayDateInString(Date date) {
        return new SimpleDateFormat("d MMMM, yyyy", Locale.ENGLISH).format(date);
    }

    /**
     * Puts one label per stored task of the given day into the hour row of its start. For each
     * task it builds "dd-MM-yyyy hh:mm" start and end strings, falling back to midnight for a time
     * stored as "0" and to the start date for an end date stored as "0", parses both, and passes
     * the start to displayEventSection. The span from getEventTimeFrame is only logged; the label
     * height is always 20.
     */
    private void initdatabydate(String selectedDate) {
        // clear empties the old list object; the field is then replaced by whatever list the
        // helper returns, and a null or empty result leaves the rows untouched.
        viewtime_model_Array.clear();

        viewtime_model_Array = DatabaseHelperFor_AddTask.gettaskdaywise(getActivity(), selectedDate);
        if (viewtime_model_Array!=null && viewtime_model_Array.size()>0){

            for(int k=0;k<viewtime_model_Array.size();k++){

                String startdate= viewtime_model_Array.get(k).getTaskdate();
                enddateval= viewtime_model_Array.get(k).getTaskenddate();
                endtimecal= viewtime_model_Array.get(k).getTaskendtime();
                String starttime= viewtime_model_Array.get(k).getTasktime();
                String taskname= viewtime_model_Array.get(k).getTaskname();

                // A start stored as "0" is shown at midnight with the "am" marker. Otherwise only
                // an hour written "12" or "00" updates stramorpm; any other hour leaves the
                // previous task's marker, which is read only when the parsed hour is 0.
                if (starttime.equals("0")){

                    stramorpm="am";
                    starttime="00"+":"+"00";

                }else {

                    //12:10

                    String splitresult=starttime.split(":")[0];

                    if (splitresult.equals("12")){
                        stramorpm="pm";
                    }else if (splitresult.equals("00")){
                        stramorpm="am";
                    }
                }


                if (enddateval.equals("0")){

                    enddateval=startdate;
                }

                if (endtimecal.equals("0")){

                    endtimecal="00"+":"+"00";
                }

                String finalstartdate=startdate+" "+starttime;
                String finalenddate=enddateval+" "+endtimecal;

                String evntstartDate = (finalstartdate);
                // The "hh" pattern is a 1-12 clock hour, so "12:10" parses to hour 0, the same as
                // "00:10". The default lenient parser still turns "14:00" into 14:00.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm");
                Date startDate = null;
                try {
                    startDate = formatter.parse(evntstartDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String evnendDate = (finalenddate);
                SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy hh:mm");
                Date endDate = null;
                try {
                    endDate = formatter1.parse(evnendDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar startCal = Calendar.getInstance();
                startCal.setTime(startDate);

                Calendar endCal = Calendar.getInstance();
                endCal.setTime(endDate);


                int height = getEventTimeFrame(startDate, endDate);
                Log.d("ContentValues", "Height " + height);

                // The start alone decides the row; end date and end time do not affect placement.
                displayEventSection(startDate, 20,taskname);
            }
        }

    }

    /**
     * Loads the millisecond gap between start and end into a Calendar as if it were an epoch time
     * and reads its HOUR and MINUTE fields, so the result follows the device time zone. In a UTC
     * zone a 90-minute gap gives 1*60 + (30*60)/100 = 78.
     */
    private int getEventTimeFrame(Date startDate, Date endDate) {
        int evtTotalTime = 0;
        long difference = endDate.getTime() - startDate.getTime();
        Calendar diffCal = Calendar.getInstance();
        diffCal.setTimeInMillis(difference);
        int hours = diffCal.get(Calendar.HOUR) * 60;
        int minutes = (diffCal.get(Calendar.MINUTE) * 60) / 100;
        evtTotalTime = hours + minutes;
        return evtTotalTime;
    }

    /**
     * Reads hour and minute from a 24-hour rendering of the start and forwards the hour, which
     * picks the row. The margin is hour*60 plus minutes*60/100, so 14:30 gives 840 + 18 = 858;
     * height passes through unchanged.
     */
    private void displayEventSection(Date startDate, int height,String taskname) {
        SimpleDateFormat hour24format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String startTime = hour24format.format(startDate);
        String[] splitTime = startTime.split(":");
        int hour = Integer.parseInt(splitTime[0]);
        Log.d("ContentValues", "Hour value " + hour);
        int minutes = Integer.parseInt(splitTime[1]);
        Log.d("ContentValues", "Minutes value " + minutes);
        int topMargin = hour * 60 + (minutes * 60) / 100;
        Log.d("ContentValues", "Margin top " + topMargin);

        createEventView(topMargin, height,taskname,hour);
    }

    /**
     * The label most recently created by createEventView; callsettextview styles and attaches it,
     * so the two must run in that order for each task.
     */
    TextView mEventView;
    /**
     * Hour rows bound in initViews; a tap on one opens the add form and createEventView appends
     * task labels to them.
     */
    LinearLayout li_oneam,li_twoam,li_threeam,li_fouram,li_fiveam,li_sixam,li_sevenam,li_eightam,
            li_nineam,li_tenam,li_elevenam,li_twelveam,li_twelvepm;

    LinearLayout li_onepm,li_twopm,li_threepm,li_fourpm,li_fivepm,li_sixpm,li_sevenpm,li_eightpm,
            li_ninepm,li_tenpm,li_elevenpm;
    /**
     * Maps an hour of day to its row: 1-11 to the AM rows, 12 to li_twelveam, 13-23 to the PM
     * rows, and 0 to li_twelveam or li_twelvepm depending on stramorpm. Any value outside 0-23
     * adds no label.
     */
    private void createEventView( int topMargin, int height,String taskname,int hrs) {

        Log.d("hrs",String.valueOf(hrs));
        mEventView = new TextView(getActivity());

        // Hour 0 covers both a stored "00:xx" and a stored "12:xx", since the "hh" parse turns 12
        // into 0; stramorpm, taken from the written hour, sends the first to the midnight row and
        // the second to the noon row.
        if (hrs==0){
            if (stramorpm.equals("am")){
                callsettextview(taskname,li_twelveam);
            }else {
                callsettextview(taskname,li_twelvepm);
            }

        }
        else if (hrs==1){
            callsettextview(taskname,li_oneam);
        }
        else if (hrs==2){
            callsettextview(taskname,li_twoam);
        }
        else if (hrs==3){
            callsettextview(taskname,li_threeam);
        }
        else if (hrs==4){
            callsettextview(taskname,li_fouram);
        }
        else if (hrs==5){
            callsettextview(taskname,li_fiveam);
        }
        else if (hrs==6){
            callsettextview(taskname,li_sixam);
        }
        else if (hrs==7){
            callsettextview(taskname,li_sevenam);
        }
        else if (hrs==8){
            callsettextview(taskname,li_eightam);
        }
        else if (hrs==9){
            callsettextview(taskname,li_nineam);
        }
        else if (hrs==10){
            callsettextview(taskname,li_tenam);
        }
        else if (hrs==11){
            callsettextview(taskname,li_elevenam);
        }
        else if (hrs==12){
            callsettextview(taskname,li_twelveam);
        }
        else if (hrs==13){
            callsettextview(taskname,li_onepm);
        }
        else if (hrs==14){
            callsettextview(taskname,li_twopm);
        }
        else if (hrs==15){
            callsettextview(taskname,li_threepm);
        }
        else if (hrs==16){
            callsettextview(taskname,li_fourpm);
        }
        else if (hrs==17){
            callsettextview(taskname,li_fivepm);
        }
        else if (hrs==18){
            callsettextview(taskname,li_sixpm);
        }
        else if (hrs==19){
            callsettextview(taskname,li_sevenpm);
        }
        else if (hrs==20){
            callsettextview(taskname,li_eightpm);
        }
        else if (hrs==21){
            callsettextview(taskname,li_ninepm);
        }
        else if (hrs==22){
            callsettextview(taskname,li_tenpm);
        }
        else if (hrs==23){
            callsettextview(taskname,li_elevenpm);
        }
    }

    /**
     * Styles the pending label with the task name as black 14sp text on the border drawable and
     * appends it to the given row, so several tasks in one hour stack in the order the database
     * returned them.
     */
    private void callsettextview(String taskname,LinearLayout id) {
        mEventView.setText(taskname);
        mEventView.setTextSize(14);
        mEventView.setTextColor(Color.BLACK);
        mEventView.setBackground(getResources().getDrawable(R.drawable.border));
        mEventView.setPadding(10,10,5,5);
        id.addView(mEventView);
    }

    /**
     * Opens the reminder picker. Pressing OK writes the matching label into rb_notification, and
     * those labels are exactly what alertaddvitals compares against, so they must match character
     * for character, e.g. "30 minutes before" and not "30 min".
     */
    public void dialogfornotificatin() {


        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.customdialogfornotification_dialog, null);
        build.setView(view);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        build.setTitle("Select notification");

        // This switch runs once on the freshly inflated layout before the dialog appears, so its
        // toast reflects the option checked by default there, or "on time" when none is checked.
        int selectid = radioGroup.getCheckedRadioButtonId();
        rad_buton = (RadioButton) view.findViewById(selectid);

        switch (selectid) {

            case R.id.rad_fifteenmin:
                Toast.makeText(getActivity(), "15 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_thirtymin:
                Toast.makeText(getActivity(), "30 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fivemin:
               Toast.makeText(getActivity(), "5 min",Toast.LENGTH_SHORT).show();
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

                Toast.makeText(getActivity(), "1 day",  Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_ontime:

                Toast.makeText(getActivity(), "ontime",  Toast.LENGTH_SHORT).show();
                break;
            default:

                Toast.makeText(getActivity(), "on time",  Toast.LENGTH_SHORT).show();
                break;

        }

        build.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                int selectid = radioGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) view.findViewById(selectid);
                // Nothing may be selected; the default branch below covers that case
                if (rad_buton != null) {
                    rad_buton.setChecked(true);
                }

                // submitClicked reads the label back from rb_notification, so the text written
                // here, not the fifteenmin, fivemin1 or ontime1 fields set in some branches,
                // decides the alarm offset.
                switch (selectid) {

                    case R.id.rad_fifteenmin:

                        rb_notification.setText("15 min before");
                        fifteenmin=rb_notification.getText().toString();
                        break;
                    case R.id.rad_thirtymin:

                        rb_notification.setText("30 minutes before");
                        break;
                    case R.id.rad_fivemin:

                        rb_notification.setText("5 min before");
                        fivemin1=rb_notification.getText().toString();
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
                        rb_notification.setText(ontime);
                        break;
                    // With no selection, the label falls back to the on-time text, which
                    // alertaddvitals handles with no offset.
                    default:

                        rb_notification.setText(ontime);
                        ontime1=rb_notification.getText().toString();
                        break;

                }

            }
        });
        build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }

    /**
     * Start-date listener: writes the picked day to both date fields without zero padding, e.g.
     * day 5 of month 3 becomes "5-3-" plus the year, and stores day, 1-based month and year in
     * mdate, mmonth and myearof. submitClicked later reparses the text with "dd-MM-yyyy", which
     * accepts the single digits.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            view.setMinDate(System.currentTimeMillis() - 1000);
            edt_startdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = mmonth + 1;
            myearof = year;
        }
    };


    /**
     * End-date listener: writes only the end field in the same unpadded d-M-yyyy form and
     * overwrites the same mdate, mmonth and myearof fields.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            view.setMinDate(System.currentTimeMillis() - 1000);
            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = mmonth + 1;
            myearof = year;
        }
    };

    /**
     * Reads the open form, requires a non-blank title and a network check, then normalises the
     * dates, derives the numeric day key and hands everything to addtask. The title alert and the
     * network toast both leave the form open for another try.
     */
    private void submitClicked(){

        // Get user's event details...
        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();

        // Validate user's event details...
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
        try {
            dateFormat.parse(edt_enddate.getText().toString());
            dateFormat.parse(edt_startdate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
        try {
            timeFormat.parse(edt_starttime.getText().toString());
            timeFormat.parse(edt_endtime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An event title is required.
        if(title.trim().equals("")){

            android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage("Please enter Event Title")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton){
                            dialog.cancel();
                        }
                    });
            android.app.AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }

        else if(Utilities.getInstance(getActivity()).isNetAvailable()){

            // Reached only when the title is present and the network check passes.
            count++;

            // Each date is parsed once per output form: part1 and part3 re-emit dd-MM-yyyy with
            // zero padding, and part2 and part4 give yyyy-MM-dd. Both date fields must hold a
            // parseable dd-MM-yyyy value, since the parsed Date is formatted without a null check.
            String eventstartdate1=edt_startdate.getText().toString();
            Date date9 = null;
            try {
                date9 = new SimpleDateFormat("dd-MM-yyyy").parse(eventstartdate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String part1 = new SimpleDateFormat("dd-MM-yyyy").format(date9);
            Log.d("newdate", part1);
            System.out.println(part1);

            eventstartdate1=edt_startdate.getText().toString();
            Date date10 = null;
            try {
                date10 = new SimpleDateFormat("dd-MM-yyyy").parse(eventstartdate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String part2 = new SimpleDateFormat("yyyy-MM-dd").format(date10);
            Log.d("newdate", part2);
            System.out.println(part2);



            String eventenddate1=edt_enddate.getText().toString();
            Date date11 = null;
            try {
                date11 = new SimpleDateFormat("dd-MM-yyyy").parse(eventenddate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String part3 = new SimpleDateFormat("dd-MM-yyyy").format(date11);
            Log.d("newdate", part3);
            System.out.println(part3);

            eventenddate1=edt_enddate.getText().toString();
            Date date13 = null;
            try {
                date13 = new SimpleDateFormat("dd-MM-yyyy").parse(eventenddate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String part4 = new SimpleDateFormat("yyyy-MM-dd").format(date13);
            Log.d("newdate", part4);
            System.out.println(part4);

            userid = fetchid;
            customerid = Utilities.customerid;
            eventname=edt_eventtitle.getText().toString();
            eventstartdate=part1;
            eventstartdatesort=part2;
            eventenddate=part3;
            eventenddatesort=part4;
            eventstarttime=edt_starttime.getText().toString();
            eventendtime=edt_endtime.getText().toString();
            eventnotes=edt_eventdesc.getText().toString();
            // advreminder and taskflag are overwritten here, but the reminder that reaches addtask
            // is ontime1, read a few lines below.
            advreminder="N";
            taskflag="T";


            // The sortable date becomes a number by dropping the dashes: a yyyy-MM-dd value turns
            // into the eight-digit yyyyMMdd, which orders days correctly and fits in an int.
            String[] part6 = eventstartdatesort.split("-");
            String part7 = part6[0]+part6[1]+part6[2];
            int item_info_id = Integer.parseInt(part7);

            String[] part8 = eventenddatesort.split("-");
            String part9 = part8[0]+part8[1]+part8[2];
            int item_info_id1 = Integer.parseInt(part9);

            // ontime1 takes the reminder label currently shown; alertaddvitals uses it to pick the
            // alarm offset.
            ontime1=rb_notification.getText().toString();
            // Both branches make the same call; only typeflag differs, and addtask reads it from
            // the field into TaskModel, so it must be set first.
            if (terms.isChecked()){

                typeflag = "0";
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, item_info_id,
                        item_info_id1,
                        ontime1, eventstarttime, eventendtime,eventnotes,groupid,groupnmae );

            }else {
                typeflag = "1";
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, item_info_id,
                        item_info_id1,
                        ontime1, eventstarttime, eventendtime,eventnotes,groupid,groupnmae );
            }
        }
        else {
            Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the task and, on success, schedules its reminder. The advreminder parameter receives
     * the reminder label and is saved with the task, and only the start key item_info_id goes into
     * the insert. After a successful insert the id from gettaskid becomes the alarm's request
     * code; a failed insert goes to alerfailvitals.
     */
    private void addtask(String userid, String customerid, String eventname,
                         String eventstartdate, String eventenddate, int item_info_id, int item_info_id1,
                         String advreminder, String eventstarttime, String eventendtime, String eventnotes,
                         String groupid, String groupnmae) {


        TaskModel taskModel=new TaskModel(eventname,eventstartdate,eventstarttime,
                eventenddate,eventendtime,typeflag);



        Boolean isinsert = DatabaseHelperFor_AddTask.addtask(getActivity(),taskModel, item_info_id,advreminder,
                eventnotes,groupid,groupnmae,expireflag);

        if (isinsert == true) {

                String tasidinid = String.valueOf(DatabaseHelperFor_AddTask.gettaskid(getActivity()));
                alertaddvitals(userid, customerid, eventname, eventstartdate, eventstarttime, 
                    eventenddate, eventendtime, eventnotes, groupid, groupnmae,tasidinid);

        }else {
            alerfailvitals();
        }

    }

    /**
     * Schedules one alarm for the saved task, chosen by the reminder label in ontime1. Every
     * branch parses the start as "dd-MM-yyyy HH:mm", subtracts its offset (none for on time, up to
     * 86,400,000 ms for one day), sets an RTC_WAKEUP alarm for MyBroadcastReceiver with the task
     * details, toasts, and reloads through cleareventdata. A label matching no branch schedules
     * nothing and leaves the form open.
     */
    public void alertaddvitals(String userid, String customerid, String eventname,
                               String eventstartdate, String eventstarttime, String eventenddate,
                               String eventendtime, String eventnotes, String groupid, String groupnmae, String tasidinid) {


        if (ontime1.equals(ontime)) {
            // The task id is both the PendingIntent request code and the NotifyCount extra, so
            // each task gets its own alarm; with FLAG_UPDATE_CURRENT, a second schedule under the
            // same id replaces the earlier extras, and AlarmManager replaces the earlier time.
            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText(ontime);
            // Current time, used only for the date part of planid.
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            // planid joins "plan-", the current millis and today's dd-MM-yyyy date, so two saves
            // in the same millisecond would share it.
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            // The start date is "dd-MM-yyyy" and the start time looks like "14:05 PM". The "HH:mm"
            // pattern ignores the suffix and reads the hour as written, so "12:xx" is noon.
            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // The start must parse: d is used immediately, so an unparseable start throws here
            // before any alarm is set.
            when = d.getTime();
            System.out.println("when when when" + (when-System.currentTimeMillis()));

            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            // The receiver gets the task both with prefixes, under Name and Description, and raw,
            // under Name1 and Description1; the description is reread from the form field, which
            // still holds the same text as eventnotes.
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP takes wall-clock epoch millis and wakes the device; for the on-time label
            // the alarm fires at the start itself.
            alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
            System.out.println("Inside .........................." + when);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();

            cleareventdata();



        }else if (ontime1.equals("5 min before")){

            // Same steps as the on-time branch, but the alarm time is moved earlier by five
            // minutes.
            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("5 min before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*5 = 300,000 ms, so a 14:05 start rings at 14:00.
            long time = when - (1000 * 60*5);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("15 min before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("15 min before");
            fifteenmin=rb_notification.getText().toString();
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*15 = 900,000 ms, so a 14:05 start rings at 13:50.
            long time = when - (1000 * 60*15);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("30 minutes before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("30 minutes before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*30 = 1,800,000 ms, so a 14:05 start rings at 13:35.
            long time = when - (1000 * 60*30);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("1 hour before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("1 hour before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*60 = 3,600,000 ms, one hour before the start.
            long time = when - (1000 * 60*60);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);

            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("2 hours before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("2 hours before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*120 = 7,200,000 ms, two hours before the start.
            long time = when - (1000 * 60*120);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);

            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("3 hours before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("3 hours before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*180 = 10,800,000 ms, three hours before the start.
            long time = when - (1000 * 60*180);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("4 hours before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("4 hours before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*240 = 14,400,000 ms, four hours before the start.
            long time = when - (1000 * 60*240);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);

            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("8 hours before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("8 hours before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*480 = 28,800,000 ms, eight hours before the start.
            long time = when - (1000 * 60*480);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);

            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("12 hours before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("12 hours before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*720 = 43,200,000 ms, so a 14:05 start rings at 02:05 the same day.
            long time = when - (1000 * 60*720);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);

            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }else if (ontime1.equals("1 day before")){

            taskidin = Integer.parseInt(tasidinid);
            rb_notification.setText("1 day before");
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + e.getTime());
            notificationCount++;

            System.out.println("timesel timeseltimesel....." + eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(e.getTime());
            System.out.println("formattedDate....." + formattedDate);
            planid = "plan-" + System.currentTimeMillis() + formattedDate;


            timee = eventstartdate + " " + eventstarttime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = sdf.parse(timee);
                System.out.println("d..123...." + d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            when = d.getTime();
            // 1000*60*1440 = 86,400,000 ms, one day; the int product stays well below the int
            // limit of about 2.1 billion before it is widened for the long subtraction.
            long time = when - (1000 * 60*1440);
            System.out.println("when when when" + (when-System.currentTimeMillis()));
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mContext, MyBroadcastReceiver.class);
            String plandiscr = edt_eventdesc.getText().toString();
            alarmIntent.putExtra("Name", "Task Name - " + eventname);
            alarmIntent.putExtra("Description", "Discription-" + plandiscr);
            alarmIntent.putExtra("StartTime", eventstarttime);
            alarmIntent.putExtra("StartDate",eventstartdate);
            alarmIntent.putExtra("EndTime", eventendtime);
            alarmIntent.putExtra("EndDate", eventenddate);
            alarmIntent.putExtra("Time", eventstarttime);
            alarmIntent.putExtra("Date",eventstartdate);

            alarmIntent.putExtra("Name1", eventname);
            alarmIntent.putExtra("Description1", plandiscr);
            alarmIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), taskidin, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            System.out.println("Inside .........................." + time);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();

        }

    }

    /**
     * Closes the form and swaps in a new Daywise_Fragment so the hour rows and list are rebuilt
     * from the database; the new instance starts from the current day, since its cal is fresh.
     */
    private void cleareventdata() {

        dialog.dismiss();
        Daywise_Fragment af=new Daywise_Fragment();
        Utilities.getInstance(getActivity()).changemainFragment(af,"Daywise_Fragment",getActivity());

    }

    /**
     * Shows a non-cancelable message whose OK button also sets typeflag to "0" before closing.
     */
    private void showAlert(String message) {

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton){

                        typeflag = "0";
                        dialog.cancel();
                    }
                });
        android.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Runs when the insert reports failure; with an empty body the form simply stays open and
     * nothing is scheduled.
     */
    private void alerfailvitals(){

    }

    /**
     * Asks for a group name and stores it with an empty second argument; a name that is blank
     * after trimming inserts nothing. The toast appears only when the helper reports success.
     */
    private void dialogfornewgroup() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        alertDialog.setView(view);
        final EditText edt = view.findViewById(R.id.edit1);

        alertDialog.setTitle("Add New Group");

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String groupname = edt.getText().toString().trim();
                if (groupname.length()>0){

                    Boolean isinsert=DatabaseHelperFor_AddGroup.addgroup(getActivity(), groupname,"");
                    if (isinsert==true){

                        Toast.makeText(getActivity(), "New task group added", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();

                }

            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create().show();
    }

    /**
     * Lists stored group names in database order. Picking one stores its id as a string and its
     * name in the fields that submitClicked passes to addtask, and shows the name in the form. The
     * local groupid and the parameter shadow same-named fields, so assignments go through
     * Daywise_Fragment.this.
     */
    private void calldialogforviewgroup(ArrayList<GroupModel> view_group_array) {


        final String[] items = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            String type = view_group_array.get(i).getGroupname();
            items[i] = type;
        }

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

        builder.setTitle("Select Group");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

                String groupid= String.valueOf(view_group_array.get(item).getGroupid());

                Daywise_Fragment.this.groupid= String.valueOf(view_group_array.get(item).getGroupid());
                Daywise_Fragment.this.groupnmae=view_group_array.get(item).getGroupname();

                // groupnmae here is the field just assigned, so the form shows the newly picked
                // name.
                taskgroup.setText(groupnmae);


            }
        });
        builder.show();
    }

    /**
     * Fills the list under the hour rows with the same day's tasks; with none, the adapter is
     * removed so the list shows nothing.
     */
    private void callmethodforviewdaywise(String selectedDate) {

        viewtimelist_model_Array.clear();
        viewdayadapter=null;
        viewtimelist_model_Array=DatabaseHelperFor_AddTask.gettaskdaywise(getActivity(), selectedDate);
        if (viewtimelist_model_Array!=null && viewtimelist_model_Array.size()>0){

            viewdayadapter=new ViewDayNextandPreviousAdapter(getActivity(),viewtimelist_model_Array);
            viewdayadapter.notifyDataSetChanged();
            viewtasklist.setAdapter(viewdayadapter);
            // Called after setAdapter, so the Utilities helper works on the rows just attached.
            Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(viewtasklist);
        }else {

            viewtasklist.setAdapter(null);
        }
    }


}
