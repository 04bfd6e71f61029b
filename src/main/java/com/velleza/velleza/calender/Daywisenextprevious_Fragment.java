/*
 * Shows one day of tasks as a grid of hour rows plus a list, and lets the user add a task by
 * tapping an hour row. onCreateView reads the day from the "day" argument as dd-MM-yyyy, fills the
 * hour rows through initdatabydate and the list through callforviewdaywise, then wires the
 * listeners. Tapping a row opens a form dialog prefilled with that hour. Saving runs
 * submitClicked, then addtask, then alertaddvitals, which stores the task, sets an alarm offset by
 * the chosen reminder label and calls cleareventdata. Day navigation and a completed save both
 * swap in a new instance of this fragment with a new "day" argument, rather than reloading the
 * grid in place.
 */
package com.velleza.velleza.calender;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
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

import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.EventDay;
import com.velleza.velleza.Adapter.ViewDayNextandPreviousAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.Model.ViewTimeModelforsort;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Form widgets, the shown day, the chosen group and the reminder settings live in fields shared by
 * the dialog builders and their listeners. callmethodforaddfragment must run before submitClicked,
 * dialogfornotificatin or calldialogforviewgroup, because those read the form widgets it looks up.
 */
public class Daywisenextprevious_Fragment extends Fragment {
    /**
     * Static, so every instance in the process shares it. Each branch of alertaddvitals adds one
     * per scheduled alarm, and the new instances made by day navigation keep the running total.
     */
    public static int notificationCount;
    EditText edt_eventtitle, edt_eventdesc;
    TextView edt_starttime, edt_endtime, edt_startdate, edt_enddate;
    ImageView img_addnewgrp;
    private int eventIndex;
    AppUtils utils;
    /**
     * Form dialog. callmethodforaddfragment replaces it with the real form and cleareventdata
     * dismisses it after a save.
     */
    Dialog dialog;
    Button btn_saveevent, btn_cancelevent;
    private String timee;
    /**
     * Reused for each task inside initdatabydate, where "0" marks a missing end date or end time.
     * submitClicked has a local enddateval of its own that shadows this field.
     */
    String enddateval = "0", endtimecal = "0";
    DatePickerDialog mDate;
    /**
     * Written by both date listeners: the day, the 1-based month and the year of the last pick.
     */
    int mdate, mmonth, myearof,mhouur,mminutr;
    ArrayList<ViewTaskModel> viewtime_model_Array= new ArrayList<>();
    ArrayList<ViewTaskModel> newviewtime_model_Array= new ArrayList<>();
    /**
     * Options of the view switcher. calldialogforselection compares the picked entry literally
     * with "Month and Task", so renaming that entry changes which choice navigates away.
     */
    String selectedtype = "Daywise";
    String[] monthordayarry = {"Month and Task","Daywise"};
    private TextView currentDate;
    private ImageView previousDay,nextDay;
    List<EventDay> events = new ArrayList<>();
    TextView mEventView, taskgroup;
    private RelativeLayout mLayout;
    TextView txt_monthorday, drpdwn;
    /**
     * stramorpm carries the am or pm choice from initdatabydate to createEventView for tasks that
     * land on hour 0. selectedDatenew is the dd-MM-yyyy day that cleareventdata reloads after a
     * save.
     */
    String eventstartdate, eventenddate, eventstartdatesort, eventenddatesort, eventname, eventstarttime, eventendtime, eventnotes, advreminder, userid, customerid,taskflag,selectedDatenew,stramorpm = "am";
    int taskidin, hour, minute, hour1, minute1, hourOfday1;
    long when;
    private int CalendarHour, CalendarMinute;
    /**
     * typeflag is set in submitClicked from the include checkbox, "0" when checked and "1" when
     * not. addtask reads it from this field when it builds the TaskModel.
     */
    String AM_PM, fetchid, typeflag = "1";
    SimpleDateFormat df;
    String format, planid, fifteenmin, fivemin1, datee, strDate, title, note, ontime1, notifictit;
    RadioButton rad_buton;
    ListView viewtasklist;
    ViewDayNextandPreviousAdapter viewdayadapter;
    TimePickerDialog timepickerdialog;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    Calendar calendar;
    /**
     * Group sent with each save. calldialogforviewgroup replaces it, and "1" with "General" is
     * used when no group was picked.
     */
    String groupid = "1",groupnmae="General";
    /**
     * expireflag "0" is what addtask passes to the database insert.
     */
    String mm_precede = "",expireflag = "0";
    LinearLayout li_oneam,li_twoam,li_threeam,li_fouram,li_fiveam,li_sixam,li_sevenam,li_eightam,li_nineam,li_tenam,li_elevenam,li_twelveam,li_twelvepm,li_onepm,li_twopm,li_threepm,li_fourpm,li_fivepm,li_sixpm,li_sevenpm,li_eightpm,li_ninepm,li_tenpm,li_elevenpm,lione;
    View oneam;
    CheckBox terms;
    LinearLayout include_task;
    Context mContext;
    /**
     * Label for the on-time reminder. dialogfornotificatin writes it into rb_notification, and
     * alertaddvitals compares ontime1 against it with equals, so both sides must keep the same
     * text.
     */
    String ontime = "On time";
    TextView rb_notification;
    int count=0;
    ArrayList<ViewTaskModel> viewtimelist_model_Array= new ArrayList<>();


    /**
     * Order matters here: the views are looked up first, then the day is read from the arguments,
     * then the helpers are set up, the data is loaded and the listeners are attached.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.daywise_fragment,container, false);
        initViews(view);


        // The day arrives under "day" as dd-MM-yyyy. nextCalendarDate, previousCalendarDate and
        // cleareventdata all build that argument with the same pattern.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            datee = bundle.getString("day");
            selectedDatenew = datee;
        }
        Date date= null;
        try {
            date = new SimpleDateFormat("dd-MM-yyyy").parse(datee);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // cal now holds the shown day. It is the base to which the arrows add or subtract one day.
        cal.setTime(date);
        eventIndex = mLayout.getChildCount();
        currentDate.setText(displayDateInString(cal.getTime()));

        utils = new AppUtils(getActivity());
        mContext =getActivity();
        // Created before initLiseners so that the first tap on an hour row finds a dialog that
        // exists and is not showing, and goes on to open the form.
        dialog = new Dialog(getActivity());

        // The grid and the list are filled from the same daywise database query, which runs once
        // for each.
        initdatabydate(datee);
        callforviewdaywise(datee);

        initLiseners();

        return view;
    }

    /**
     * Only views of the main layout are looked up here. The form widgets come from the dialog
     * layout in callmethodforaddfragment.
     */
    private void initViews(View view) {
        txt_monthorday = view.findViewById(R.id.txtmonthorday);
        drpdwn = view.findViewById(R.id.dropdwn);
        mLayout = view.findViewById(R.id.left_event_column);
        currentDate = view.findViewById(R.id.display_current_date);
        previousDay = view.findViewById(R.id.previous_day);
        nextDay = view.findViewById(R.id.next_day);
        li_oneam = view.findViewById(R.id.oneam);
        li_twoam = view.findViewById(R.id.twoam);
        li_threeam = view.findViewById(R.id.threeam);
        li_fouram = view.findViewById(R.id.fouram);
        li_fiveam = view.findViewById(R.id.fiveam);
        li_sixam = view.findViewById(R.id.sixam);
        li_sevenam = view.findViewById(R.id.sevenam);
        li_eightam = view.findViewById(R.id.eightam);
        li_nineam = view.findViewById(R.id.nineam);
        li_tenam = view.findViewById(R.id.tenam);
        li_elevenam = view.findViewById(R.id.elevenam);
        li_twelveam = view.findViewById(R.id.twelveam);
        li_twelvepm = view.findViewById(R.id.twelvepm);
        li_onepm = view.findViewById(R.id.onepm);
        li_twopm = view.findViewById(R.id.twopm);
        li_threepm = view.findViewById(R.id.threepm);
        li_fourpm = view.findViewById(R.id.fourpm);
        li_fivepm = view.findViewById(R.id.fivepm);
        li_sixpm = view.findViewById(R.id.sixpm);
        li_sevenpm = view.findViewById(R.id.sevenpm);
        li_eightpm = view.findViewById(R.id.eightpm);
        li_ninepm = view.findViewById(R.id.ninepm);
        li_tenpm = view.findViewById(R.id.tenpm);
        li_elevenpm = view.findViewById(R.id.elevenpm);
        viewtasklist = view.findViewById(R.id.listforviewdaywise);
    }

    /**
     * Builds and shows the new-task form for one hour slot. strt and endt come in as 24-hour text
     * with an AM or PM suffix, so they look like what the time pickers write. The start and end
     * dates both default to datee, the day this fragment shows. The widgets are kept in fields
     * because later listeners and submitClicked read them.
     */
    private void callmethodforaddfragment(String strt,String endt) {
        dialog = new Dialog(getActivity());
        dialog.setTitle("New Task");
        dialog.setContentView(R.layout.adddtime_fragment);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        img_addnewgrp = dialog.findViewById(R.id.img_add);
        edt_eventtitle = dialog.findViewById(R.id.edt_eventtitle);
        edt_starttime = dialog.findViewById(R.id.edt_starttime);
        edt_endtime = dialog.findViewById(R.id.edt_endtime);
        edt_eventdesc = dialog.findViewById(R.id.edt_eventdesc);
        edt_startdate = dialog.findViewById(R.id.edt_startdate);
        edt_enddate = dialog.findViewById(R.id.edt_enddate);
        btn_saveevent = dialog.findViewById(R.id.btn_saveevent);
        btn_cancelevent = dialog.findViewById(R.id.btn_cancel);
        rb_notification = dialog.findViewById(R.id.radio_notification);
        terms = dialog.findViewById(R.id.checkBox);
        taskgroup = dialog.findViewById(R.id.taskgrp);
        include_task = dialog.findViewById(R.id.terms);

        edt_startdate.setText(datee);
        edt_enddate.setText(datee);
        edt_endtime.setText(endt);

        // A suffix is added only to bare HH:mm text shorter than six characters. "13:00" has hour
        // 13, which is above 12, so it becomes "13:00 PM", while "09:00" becomes "09:00 AM". The
        // hour rows all pass eight-character values such as "01:00 AM", so they take the else
        // branch and are shown as given.
        if(strt.length() < 6){
            String s[] = strt.split(":");
            int i = Integer.parseInt(s[0]);
            if(i <= 12) {
                edt_starttime.setText(strt + " AM");
            }else {
                edt_starttime.setText(strt + " PM");
            }
        }else {
            edt_starttime.setText(strt);
        }

        // fetchid and userid both get the login id. submitClicked later copies fetchid back into
        // userid.
        fetchid = utils.getLoginuserid();
        userid = utils.getLoginuserid();
        customerid = Utilities.customerid;

        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        int time_of_day = c.get(Calendar.AM_PM);
        if ( time_of_day == Calendar.PM){
            AM_PM="pm";
        }else {
            AM_PM="am";
        }

        // c1 is one hour ahead of now. Both blocks write AM_PM, so it ends up describing the later
        // time: at 11:30 the first block gives "am", and this block overwrites it with "pm" for
        // 12:30.
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.HOUR_OF_DAY,1);
        hour1 = c1.get(Calendar.HOUR_OF_DAY);
        minute1 = c1.get(Calendar.MINUTE);
        int time_of_day1 = c1.get(Calendar.AM_PM);
        if ( time_of_day1 == Calendar.PM){
            AM_PM="pm";
        }else {
            AM_PM="am";
        }
        dialog.show();
        img_addnewgrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornewgroup();
            }
        });

        // The group list is read from the database on every tap, so a group added through the plus
        // icon appears without reopening the form. A null or empty result shows no picker.
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);

                }

            }
        });

        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum date of one second before now stops days before today from being
                // picked. The pick goes to the date listener, which writes both the start field
                // and the end field.
                mDate = new DatePickerDialog(getActivity(), date, 2016, 02, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });
        edt_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens at the current time in 24-hour mode, set by the final true
                // argument.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Only format reaches the text; the hour shown stays the 24-hour
                                // hourOfDay. For example, 14:05 gives "14:05 PM", 0:30 gives
                                // "00:30 AM" and 12:00 gives "12:00 PM". The 24-hour digits matter
                                // because alertaddvitals parses the time with HH, which reads 14
                                // as an afternoon hour.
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



                                // %02d pads both parts, so the text is always two-digit hour,
                                // colon, two-digit minute, a space and the suffix.
                                edt_starttime.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + format);




                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }
        });

        // Tapping the row toggles the checkbox by hand, and taskflag records the state before the
        // toggle. submitClicked later overwrites taskflag with "T" and reads terms.isChecked()
        // directly when it chooses typeflag.
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(terms.isChecked()){
                    taskflag = "1";
                    terms.setChecked(false);
                }else {
                    taskflag = "0";
                    terms.setChecked(true);
                }
            }
        });


        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same picker as the start date, but date1 writes only the end field.
                mDate = new DatePickerDialog(getActivity(), date1, 2016, 02, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });

        edt_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Same AM/PM labelling as the start picker, so 23:15 becomes
                                // "23:15 PM".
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



                                edt_endtime.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + format);



                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }
        });


        // Opens the reminder chooser. The label it writes into rb_notification is what
        // submitClicked later reads as ontime1.
        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornotificatin();
            }
        });
        // Save runs validation and storage through submitClicked. Cancel only dismisses the form,
        // so nothing is written.
        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClicked();
            }
        });
        btn_cancelevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Writes the picked day into both date fields as day-month-year, with a 1-based month and no
     * zero padding, so day 5 of month index 2 shows as 5-3 followed by the year. submitClicked
     * re-parses these with dd-MM-yyyy, which accepts the single digits. Setting a start date also
     * resets the end date to the same day.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Puts the same minimum, one second before now, on the picker that fired.
            view.setMinDate(System.currentTimeMillis() - 1000);
            edt_startdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            // The first assignment is overwritten at once, so mmonth ends as the 1-based month.
            mmonth = monthOfYear;
            mmonth = monthOfYear + 1;
            myearof = year;
        }
    };
    /**
     * End-date listener. It uses the same text format but leaves the start field alone, so the end
     * date can differ from the start.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            view.setMinDate(System.currentTimeMillis() - 1000);
            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = monthOfYear + 1;
            myearof = year;
        }
    };
    /**
     * Lists the two view names. Choosing "Month and Task" has Utilities swap the main fragment for
     * the month view. Choosing "Daywise" only closes the chooser, because this fragment is already
     * the day view.
     */
    private void calldialogforselection() {
        CharSequence[] vals = new CharSequence[monthordayarry.length];
        for (int i = 0; i < monthordayarry.length; i++) {
            vals[i] = monthordayarry[i];

        }
        AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
        builder5.setTitle("Select View");
        builder5.setItems(vals, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                selectedtype = monthordayarry[item];
                if (selectedtype.equals("Month and Task")) {
                    TimemangrMonthwiseFragment monthwise = new TimemangrMonthwiseFragment();
                    Utilities.getInstance(getActivity()).changemainFragment(monthwise, "TimemangrMonthwiseFragment", getActivity());
                } else {

                    dialog.cancel();
                }
            }
        });
        builder5.show();

    }
    /**
     * Wires the view switcher, one listener per hour row and the two day arrows. Each hour row
     * opens the form only when dialog is not showing, so a second tap while the form is up is
     * ignored.
     */
    private void initLiseners() {
        txt_monthorday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calldialogforselection();
            }
        });

        drpdwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calldialogforselection();
            }
        });

        // Each row passes start and end text as 24-hour digits with a suffix. Afternoon rows read
        // like "13:00 PM", which matches the time pickers' output and the HH parse in
        // alertaddvitals. Most rows cover a single hour.
        li_oneam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("01:00 AM","02:00 AM");
            }
        });


        li_onepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("13:00 PM","14:00 PM");
            }
        });

        li_twoam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("02:00 AM","03:00 AM");
            }
        });

        li_twopm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("14:00 PM","15:00 PM");
            }
        });

        li_threeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("03:00 AM","04:00 AM");
            }
        });

        li_threepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("15:00 PM","16:00 PM");
            }
        });

        li_fouram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("04:00 AM","05:00 AM");
            }
        });

        li_fourpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("16:00 PM","17:00 PM");
            }
        });

        li_fiveam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("05:00 AM","06:00 AM");
            }
        });

        li_fivepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("17:00 PM","18:00 PM");
            }
        });

        li_sixam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("06:00 AM","07:00 AM");
            }
        });

        li_sixpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("18:00 PM","19:00 PM");
            }
        });

        li_sevenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("07:00 AM","08:00 AM");
            }
        });

        li_sevenpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("19:00 PM","20:00 PM");
            }
        });

        li_eightam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("08:00 AM","09:00 AM");
            }
        });

        li_eightpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("20:00 PM","21:00 PM");
            }
        });

        li_nineam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("09:00 AM","10:00 AM");
            }
        });

        li_ninepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("21:00 PM","22:00 PM");
            }
        });

        li_tenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("10:00 AM","11:00 AM");
            }
        });

        li_tenpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("22:00 PM","23:00 PM");
            }
        });

        // The eleven am row ends at 11:59 and the eleven pm row ends at 23:50, so neither end time
        // rolls into the next hour or into the next day.
        li_elevenam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("11:00 AM","11:59 AM");
            }
        });

        li_elevenpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("23:00 PM","23:50 PM");
            }
        });

        // The midnight row uses hour 00, the same hour the time pickers write for 0:xx, and it
        // ends at 00:59.
        li_twelveam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("00:00 AM","00:59 AM");
            }
        });

        // The noon row starts at 12:00 PM and ends at 12:50 PM.
        li_twelvepm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    return;
                else
                    callmethodforaddfragment("12:00 PM","12:50 PM");
            }
        });

        // Each arrow moves cal by one day and then loads a new fragment for the new date.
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
     * Set when the fragment is constructed and then reset to the argument day in onCreateView.
     * nextCalendarDate and previousCalendarDate change it in place before they build the
     * replacement fragment.
     */
    private Calendar cal = Calendar.getInstance();

    /**
     * Adds one day with Calendar arithmetic, so month and year ends roll over: the last day of a
     * month plus one gives the first of the next month. It then makes a new instance of this
     * fragment with the new day in dd-MM-yyyy and has Utilities put it in place. The header text
     * and selectedDatenew set here change only the outgoing instance.
     */
    private void nextCalendarDate() {
        cal.add(Calendar.DAY_OF_MONTH, 1);
        currentDate.setText(displayDateInString(cal.getTime()));
        Date currentLocalTime = cal.getTime();
        DateFormat date1 = new SimpleDateFormat("dd-MM-yyyy");
        String localTime = date1.format(currentLocalTime);
        selectedDatenew = localTime;
        Fragment fragment = new Daywisenextprevious_Fragment();
        Bundle args = new Bundle();
        args.putString("day", localTime);
        fragment.setArguments(args);
        Utilities.getInstance(getActivity()).changemainFragment(fragment, "Daywisenextprevious_Fragment", getActivity());

    }

    /**
     * Works like nextCalendarDate but subtracts one day. The first of a month steps back to the
     * last day of the month before.
     */
    private void previousCalendarDate() {
        cal.add(Calendar.DAY_OF_MONTH, -1);
        currentDate.setText(displayDateInString(cal.getTime()));
        Date currentLocalTime = cal.getTime();
        DateFormat date1 = new SimpleDateFormat("dd-MM-yyyy");
        String localTime = date1.format(currentLocalTime);
        selectedDatenew = localTime;
        Fragment fragment = new Daywisenextprevious_Fragment();
        Bundle args = new Bundle();
        args.putString("day", localTime);
        fragment.setArguments(args);
        Utilities.getInstance(getActivity()).changemainFragment(fragment, "Daywisenextprevious_Fragment", getActivity());

    }

    /**
     * Header text: the day without padding, the full English month name, a comma and the
     * four-digit year, for example 7 March followed by the year. Locale.ENGLISH keeps the month
     * name in English whatever the device language is.
     */
    private String displayDateInString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM, yyyy",Locale.ENGLISH);
        final String currentDateString = sdf.format(date);
        return currentDateString;
    }

    /**
     * Adds one label per task stored for datee to the row of the task's start hour. For each task
     * it fills the gaps marked "0", joins date and time, parses them, and passes the start Date
     * and a duration figure on to displayEventSection.
     */
    private void initdatabydate(String datee) {

        // The cleared list is then replaced by the query result, which may be null. The null check
        // below covers that case.
        viewtime_model_Array.clear();
        viewtime_model_Array = DatabaseHelperFor_AddTask.gettaskdaywise(getActivity(),datee);
        if (viewtime_model_Array != null && viewtime_model_Array.size() > 0){
            for(int i=0; i<viewtime_model_Array.size(); i++){
                String vitalstartdate = viewtime_model_Array.get(i).getTaskdate();
                enddateval = viewtime_model_Array.get(i).getTaskenddate();
                endtimecal = viewtime_model_Array.get(i).getTaskendtime();
                String starttimevalue = viewtime_model_Array.get(i).getTasktime();
                String eventname = viewtime_model_Array.get(i).getTaskname();
                // A start of "0" means no time, so the task is drawn at midnight. An hour of "12"
                // sets pm and "00" sets am. Any other hour leaves stramorpm with the value from
                // the previous task, because it is a field.
                if(starttimevalue.equals("0")){
                    stramorpm="am";
                    starttimevalue = "00:00";
                }else {
                    String stradate = starttimevalue.split(":")[0];
                    if(stradate.equals("12")){
                        stramorpm="pm";
                    }else if(stradate.equals("00")){
                        stramorpm="am";
                    }
                }
                // A stored end date of "0" falls back to the start date, and an end time of "0"
                // falls back to 00:00, so a task that has only a start still yields an end that
                // can be parsed.
                if(enddateval.equals("0"))
                {
                    enddateval = vitalstartdate;
                }
                if(endtimecal.equals("0"))
                {
                    endtimecal = "00:00";
                }

                // For example, the start date, a space and "14:30 PM". Parsing reads the leading
                // date and hh:mm and ignores any trailing suffix.
                String StartDateTime = vitalstartdate + " " + starttimevalue;
                String EndDateTime = enddateval + " " + endtimecal;

                // Parse the start and end date-times
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm");
                Date startDate = null;
                Date endDate = null;
                // The pattern uses hh, the 1-12 hour. SimpleDateFormat reads 12 in that field as
                // hour 0 and takes the morning when no am/pm field is present, while lenient
                // parsing lets 13 to 23 through as afternoon hours. So "12:30" parses to 00:30,
                // and the pm flag set above is what later tells noon from midnight.
                try {
                    startDate = sdf.parse(StartDateTime);
                    endDate = sdf.parse(EndDateTime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Convert the start and end dates to calendar objects
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(startDate);
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(endDate);

                // The start Date and the duration figure both go to displayEventSection.
                // getEventTimeFrame explains how the figure is formed.
                int eventTimeFrame = getEventTimeFrame(startDate, endDate);
                Log.d(TAG, "Date " + startDate);
                // Show the task name in the row of its start hour

                displayEventSection(startDate,eventTimeFrame,eventname);
            }
        }

    }

    /**
     * Turns the gap between end and start into a figure built from the hour and minute fields of a
     * Calendar set to that many milliseconds after the epoch. Those fields follow the default time
     * zone, so this example assumes UTC: a 90-minute gap gives HOUR 1 and MINUTE 30, so the result
     * is 1*60 + (30*60)/100 = 60 + 18 = 78. HOUR is the 12-hour field, so a 13-hour gap also gives
     * HOUR 1.
     */
    private int getEventTimeFrame(Date startDate, Date endDate) {
        // Get the difference in milliseconds between the start and end dates
        long diff = endDate.getTime() - startDate.getTime();
        // Create a new calendar object and set its time to the difference in milliseconds
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(diff);
        // Time frame from the hour and minute fields of the difference
        return (cal.get(Calendar.HOUR) * 60) + (cal.get(Calendar.MINUTE) * 60) / 100;

    }
    /**
     * Reads the start back out as 24-hour HH:mm, so hour_value runs from 0 to 23.
     */
    private void displayEventSection(Date startDate, int timeFrame, String eventname) {
        // Format the start date into a readable time format
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String dis_value = outputFormat.format(startDate);
        Log.d(TAG,"Dis value "+dis_value);
        String parts[] = dis_value.split(":");
        int hour_value = Integer.parseInt(parts[0]);
        String hv = String.valueOf(hour_value);
        int minutes_value = Integer.parseInt(parts[1]);
        Log.d(TAG,"Hour value "+hour_value);
        Log.d(TAG,"Minutes value "+minutes_value);

        // Uses integer division: 13:45 gives 13*60 + (45*60)/100 = 780 + 27 = 807. The row itself
        // is chosen from hour_value.
        int margin = (hour_value * 60) + (minutes_value * 60) / 100;
        Log.d(TAG,"Margin top "+margin);

        // Creating view dynamically
        createEventView(margin,timeFrame,eventname,hour_value);
    }
    /**
     * Makes a new TextView in mEventView on every call. callsettextview then styles and adds that
     * field, so this step must come first or the previous label would be re-added.
     */
    private void createEventView(int position, int times, String eventname, int hour_value) {
        mEventView = new TextView(getActivity());
        // Hour 0 goes to the twelve am row or the twelve pm row according to stramorpm. A stored
        // "12:xx", parsed to hour 0 but flagged pm, lands in the twelve pm row. Hours 1 to 23 go
        // through the else-if chain below.
        if(hour_value == 0){
            if(stramorpm.equals("am")){
                callsettextview(eventname,li_twelveam);
            }else {
                callsettextview(eventname,li_twelvepm);
            }
        }
        if(hour_value == 1){
            callsettextview(eventname,li_oneam);
        }else if(hour_value == 2){
            callsettextview(eventname,li_twoam);
        }else if(hour_value == 3){
            callsettextview(eventname,li_threeam);
        }else if(hour_value == 4){
            callsettextview(eventname,li_fouram);
        }else if(hour_value == 5){
            callsettextview(eventname,li_fiveam);
        }else if(hour_value == 6){
            callsettextview(eventname,li_sixam);
        }else if(hour_value == 7){
            callsettextview(eventname,li_sevenam);
        }else if(hour_value == 8){
            callsettextview(eventname,li_eightam);
        }else if(hour_value == 9){
            callsettextview(eventname,li_nineam);
        }else if(hour_value == 10){
            callsettextview(eventname,li_tenam);
        }else if(hour_value == 11){
            callsettextview(eventname,li_elevenam);
        }else if(hour_value == 12){
            callsettextview(eventname,li_twelveam);
        }else if(hour_value == 13){
            callsettextview(eventname,li_onepm);
        }else if(hour_value == 14){
            callsettextview(eventname,li_twopm);
        }else if(hour_value == 15){
            callsettextview(eventname,li_threepm);
        }else if(hour_value == 16){
            callsettextview(eventname,li_fourpm);
        }else if(hour_value == 17){
            callsettextview(eventname,li_fivepm);
        }else if(hour_value == 18){
            callsettextview(eventname,li_sixpm);
        }else if(hour_value == 19){
            callsettextview(eventname,li_sevenpm);
        }else if(hour_value == 20){
            callsettextview(eventname,li_eightpm);
        }else if(hour_value == 21){
            callsettextview(eventname,li_ninepm);
        }else if(hour_value == 22){
            callsettextview(eventname,li_tenpm);
        }else if(hour_value == 23){
            callsettextview(eventname,li_elevenpm);
        }

    }

    /**
     * Styles the view in mEventView with text size 14, black text, a bordered background and
     * padding of 10 left, 10 top, 5 right and 5 bottom. It then appends the view to the given row,
     * so a row with several tasks gets one child per task.
     */
    private void callsettextview(String eventname, LinearLayout liEta_submain) {
        mEventView.setText(eventname);
        mEventView.setTextSize(14);
        mEventView.setTextColor(Color.BLACK);
        mEventView.setBackground(getResources().getDrawable(R.drawable.border));
        mEventView.setPadding(10,10,5,5);
        liEta_submain.addView(mEventView);
    }

    /**
     * Shows the reminder chooser. The toast switch below runs while the dialog is being built, so
     * it reports the button already checked in the inflated layout. On OK, the checked button
     * decides the text put into rb_notification. These texts must match the strings that
     * alertaddvitals tests, such as "30 minutes before" and "15 min before", because that is how
     * the chosen offset reaches the alarm.
     */
    public void dialogfornotificatin() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.customdialogfornotification_dialog, null);
        builder.setView(view1);
        final RadioGroup radioGroup = (RadioGroup) view1.findViewById(R.id.radio_group);
        builder.setTitle("Select notification");
        int selectedradbtn = radioGroup.getCheckedRadioButtonId();
        // on below line we are getting radio button from our group.
        rad_buton = (RadioButton) view1.findViewById(selectedradbtn);
        // getCheckedRadioButtonId returns -1 when nothing is checked, and that falls to the
        // default toast.
        switch (selectedradbtn) {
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
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read again at OK time because the user may have changed the selection
                // after the dialog was built.
                int selectedradbtn1 = radioGroup.getCheckedRadioButtonId();
                // on below line we are getting radio button from our group.
                rad_buton = (RadioButton) view1.findViewById(selectedradbtn1);
                rad_buton.setChecked(true);

                // fifteenmin, fivemin1 and ontime1 also keep the label for their cases.
                // submitClicked reads rb_notification again, so the label text is what counts.
                switch (selectedradbtn1) {
                    case R.id.rad_ontime:
                        rb_notification.setText(ontime);
                        break;
                    case R.id.rad_eighthour:
                        rb_notification.setText("8 hours before");
                        break;
                    case R.id.rad_oneday:
                        rb_notification.setText("1 day before");
                        break;
                    case R.id.rad_fifteenmin:
                        rb_notification.setText("15 min before");
                        fifteenmin = rb_notification.getText().toString();
                        break;
                    case R.id.rad_fivemin:
                        rb_notification.setText("5 min before");
                        fivemin1 = rb_notification.getText().toString();
                        break;
                    case R.id.rad_thirtymin:
                        rb_notification.setText("30 minutes before");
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
                    case R.id.rad_onehour:
                        rb_notification.setText("1 hour before");
                        break;
                    case R.id.rad_twelevehour:
                        rb_notification.setText("12 hours before");
                        break;
                    default:
                        rb_notification.setText(ontime);
                        ontime1 = rb_notification.getText().toString();
                        break;
                }
            }
        });
        // Cancel leaves the label, and so the reminder choice, unchanged.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Validates and saves the form. A blank title shows an alert and stops. Otherwise a network
     * check must pass, and then the dates are normalised, yyyyMMdd integers are derived, and
     * everything goes to addtask with typeflag set from the include checkbox.
     */
    private void submitClicked() {

        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
        String enddate = edt_enddate.getText().toString();
        String startdate = edt_startdate.getText().toString();
        try {
            Date enddate1 = fromUser.parse(enddate);
            Date startdate1 = fromUser.parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat fromUser_time = new SimpleDateFormat("hh:mm aa");
        String startTime_sort = edt_starttime.getText().toString();
        String endTime_sort = edt_endtime.getText().toString();
        try {
            Date starttime = fromUser_time.parse(startTime_sort);
            Date endtime = fromUser_time.parse(endTime_sort);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // trim() means a title of only spaces counts as empty.
        if (title.trim().equals("")) {

            final AlertDialog.Builder vit_diab_builder = new AlertDialog.Builder(
                    getActivity());
            vit_diab_builder
                    .setMessage("Please enter Event Title")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

            AlertDialog vit_diab_alert = vit_diab_builder.create();
            vit_diab_alert.show();
        } else {
            // When Utilities reports no network, this path only shows a toast and writes nothing
            // to the database.
            boolean result = Utilities.getInstance(getActivity()).isNetAvailable();
            if (result == true) {

                count++;
                // Parsing and re-formatting with dd-MM-yyyy pads the single-digit parts written by
                // the date listeners, so 5-3 followed by the year becomes 05-03 followed by the
                // year. The yyyy-MM-dd copies below exist to form the numeric sort keys.
                String startdd = edt_startdate.getText().toString();
                Date date = null;
                try {
                    date = new SimpleDateFormat("dd-MM-yyyy").parse(startdd);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String newdate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                Log.d("newdate", newdate);
                System.out.println(newdate);

                String startddsoft = edt_startdate.getText().toString();
                Date datesoft = null;
                try {
                    datesoft = new SimpleDateFormat("dd-MM-yyyy").parse(startddsoft);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String newdatesoft = new SimpleDateFormat("yyyy-MM-dd").format(datesoft);
                Log.d("newdate", newdatesoft);
                System.out.println(newdatesoft);

                String enddateval = edt_enddate.getText().toString();
                Date datend = null;
                try {
                    datend = new SimpleDateFormat("dd-MM-yyyy").parse(enddateval);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String newenddate = new SimpleDateFormat("dd-MM-yyyy").format(datend);
                Log.d("newdate", newenddate);
                System.out.println(newenddate);

                String enddateval1 = edt_enddate.getText().toString();
                Date datend1 = null;
                try {
                    datend1 = new SimpleDateFormat("dd-MM-yyyy").parse(enddateval1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String newenddatesort = new SimpleDateFormat("yyyy-MM-dd").format(datend1);
                Log.d("newdate", newenddatesort);
                System.out.println(newenddatesort);

                userid = fetchid;
                customerid = Utilities.customerid;
                eventname = edt_eventtitle.getText().toString();
                eventstartdate = newdate;
                eventstartdatesort = newdatesoft;
                eventenddate = newenddate;
                eventenddatesort = newenddatesort;
                eventstarttime = edt_starttime.getText().toString();
                eventendtime = edt_endtime.getText().toString();
                eventnotes = edt_eventdesc.getText().toString();
                advreminder = "N";
                taskflag = "T";

                // Splitting year-month-day on "-" and joining the parts gives an eight-digit
                // number that orders like the date. For example, month 03 and day 05 of a
                // four-digit year give that year followed by 0305. Eight digits stay below the int
                // limit. The start number is what addtask passes to the insert.
                String date1[] = eventstartdatesort.split("-");
                String startdatesoft = date1[0] + date1[1] + date1[2];
                int startdatesoft1 = Integer.parseInt(startdatesoft);
                String date2[] = eventenddatesort.split("-");
                String enddatesoft = date2[0] + date2[1] + date2[2];
                int enddatesoft1 = Integer.parseInt(enddatesoft);
                // The reminder label itself, not a code, goes on as ontime1 and picks the alarm
                // offset in alertaddvitals.
                ontime1 = rb_notification.getText().toString();
                // Checked gives typeflag "0" and unchecked gives "1". It must be set before
                // addtask runs, because addtask reads the field and not a parameter.
                if(terms.isChecked()){
                    typeflag = "0";
                    addtask(userid, customerid, eventname, eventstartdate, eventenddate, startdatesoft1, enddatesoft1,
                            ontime1, eventstarttime, eventendtime, eventnotes,groupid,groupnmae);
                }else {
                    typeflag = "1";
                    addtask(userid, customerid, eventname, eventstartdate, eventenddate, startdatesoft1, enddatesoft1,
                            ontime1, eventstarttime, eventendtime, eventnotes,groupid,groupnmae);
                }


            } else {
                Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Builds a TaskModel from the name, dates, times and the typeflag field. It inserts the model
     * with the sort number, reminder label, notes, group and expireflag.
     */
    private void addtask(String userid, String customerid, String add_name,
                         String eventstartdate, String eventenddate, int eventstartdatesort, int eventenddatesort,
                         String ontime1, String eventstarttime, String eventendtime, String eventnotes,String grpid,String grpnme) {
        TaskModel taskModel = new TaskModel(add_name,eventstartdate,eventstarttime,eventenddate,eventendtime,typeflag);
        Boolean task = DatabaseHelperFor_AddTask.addtask(getActivity(), taskModel, eventstartdatesort, ontime1, eventnotes,grpid,grpnme,expireflag);
        // Only after a successful insert does it ask the database for a task id, which becomes the
        // alarm's request code in alertaddvitals. A failed insert goes to alerfailvitals and no
        // alarm is set.
        if(task) {
            int retval = DatabaseHelperFor_AddTask.gettaskid(getActivity());
            alertaddvitals(userid, customerid, add_name, eventstartdate, eventstarttime, eventenddate, eventendtime,
                    eventnotes,grpid,grpnme, String.valueOf(retval));
        }else {
            alerfailvitals();
        }
    }

    /**
     * Schedules the reminder for a saved task and reloads the day. The branch is picked by
     * comparing ontime1 with each reminder label. Every branch parses the start date and time,
     * subtracts its own offset in milliseconds, and sets an RTC_WAKEUP alarm whose PendingIntent
     * broadcasts to MyBroadcastReceiver with the task text as extras. A label that matches no
     * branch schedules nothing, shows no toast and leaves the form open.
     */
    public void alertaddvitals(final String userid, String customerid, String add_name, final String eventstartdate,
                                String eventstarttime, final String eventenddate, String eventendtime,
                                String eventnotes,String grpid,String grnnme,String taskid) {

        if (ontime1.equals(ontime)){
            // The task id serves as the PendingIntent request code and as the NotifyCount extra.
            // With FLAG_UPDATE_CURRENT, an existing PendingIntent for the same id and receiver
            // takes the new extras. AlarmManager.set with an equal PendingIntent replaces the
            // earlier alarm, so one task id holds one pending alarm.
            taskidin =Integer.parseInt(taskid);
            rb_notification.setText(ontime);

            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            // Joins date and time, for example the start date, a space and "14:30 PM".
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                // Only the "dd-MM-yyyy HH:mm" prefix of the combined string is read. The trailing
                // AM or PM suffix plays no part in the alarm time.
                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // when is the start instant, and this branch fires exactly at it. Under
            // AlarmManager.set, a trigger time that has already passed fires straight away.
            when = date.getTime();
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            // The receiver gets the name, description, date and time under two sets of keys. Name
            // and Description carry prefixed text, while Name1 and Description1 carry the raw
            // values.
            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            // The description is read from the form again instead of from eventnotes, but both
            // come from edt_eventdesc.
            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (mContext,taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);



            am.set(AlarmManager.RTC_WAKEUP,when, pendingIntent);
            System.out.println("Inside .........................."+when);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);

            toast.show();
            // cleareventdata closes the form and puts in a new instance for the same day, so the
            // new task appears in both the grid and the list.
            cleareventdata();

        }else if(ontime1.equals("5 min before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("5 min before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 300000 ms is five minutes, so a start at 14:30 gives an alarm at 14:25.
            long alarmTime = when-300000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (mContext,taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);

            toast.show();
            cleareventdata();

        }else if(ontime1.equals("15 min before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("15 min before");
            fifteenmin = rb_notification.getText().toString();
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 900000 ms is fifteen minutes, so a start at 14:30 gives an alarm at 14:15.
            long alarmTime = when-900000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("NotifyCount",taskidin);

            // From this branch on, the PendingIntent is built with getActivity() instead of
            // mContext. onCreateView set mContext from the same activity.
            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG);
            toast.show();

            cleareventdata();

        }else if(ontime1.equals("30 minutes before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("30 minutes before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 1800000 ms is thirty minutes, so a start at 14:30 gives an alarm at 14:00.
            long alarmTime = when-1800000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully   ", Toast.LENGTH_LONG);
            toast.show();
            cleareventdata();

        }else if(ontime1.equals("1 hour before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("1 hour before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 3600000 ms is one hour, so a start at 14:30 gives an alarm at 13:30.
            long alarmTime = when-3600000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
            toast.show();

            cleareventdata();

        }else if(ontime1.equals("2 hours before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("2 hours before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 7200000 ms is two hours, so a start at 14:30 gives an alarm at 12:30.
            long alarmTime = when-7200000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
            toast.show();
            cleareventdata();

        }else if(ontime1.equals("3 hours before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("3 hours before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 10800000 ms is three hours, so a start at 14:30 gives an alarm at 11:30.
            long alarmTime = when-10800000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();


            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);


            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
            toast.show();

            cleareventdata();

        }else if(ontime1.equals("4 hours before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("4 hours before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 14400000 ms is four hours, so a start at 14:30 gives an alarm at 10:30.
            long alarmTime = when-14400000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
            toast.show();

            cleareventdata();

        }else if(ontime1.equals("8 hours before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("8 hours before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 28800000 ms is eight hours, so a start at 14:30 gives an alarm at 06:30 on the same
            // day, and a start at 03:00 gives 19:00 on the previous day.
            long alarmTime = when-28800000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);



            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
            toast.show();

            cleareventdata();

        }else if(ontime1.equals("12 hours before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("12 hours before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 43200000 ms is twelve hours, so a start at 14:30 gives an alarm at 02:30 on the same
            // day.
            long alarmTime = when-43200000;
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();

            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);



            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);

            Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
            toast.show();

            cleareventdata();

        }else if(ontime1.equals("1 day before")){

            taskidin =Integer.parseInt(taskid);
            rb_notification.setText("1 day before");
            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + calendar.getTime());
            notificationCount++;
            System.out.println("timesel timeseltimesel....."+eventstarttime);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....."+df);
            String formattedDate = df.format(calendar.getTime());
            System.out.println("formattedDate....."+formattedDate);
            planid = "plan-"+System.currentTimeMillis()+formattedDate;
            timee = eventstartdate+" "+eventstarttime;

            // Parse the start date-time for the alarm
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date date = null;
            try {

                date = sdf.parse(timee);
                System.out.println("d..123...." + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            when = date.getTime();
            // 86400000 ms is twenty-four hours of absolute time. The alarm usually lands at the
            // same clock time one day earlier, but it moves by an hour when a daylight-saving
            // change falls in between.
            long alarmTime = when-86400000;
            System.out.println("when when when"+(when-System.currentTimeMillis()));
            AlarmManager am = (AlarmManager) mContext.getSystemService
                    (Context.ALARM_SERVICE);

            Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

            String e_disc = edt_eventdesc.getText().toString();
            intent.putExtra("Name","Task Name - "+ add_name);
            intent.putExtra("Description","Discription-"+e_disc);
            intent.putExtra("StartTime",eventstarttime);
            intent.putExtra("StartDate",eventstartdate);
            intent.putExtra("EndTime",eventendtime);
            intent.putExtra("EndDate",eventenddate);
            intent.putExtra("Time",eventstarttime);
            intent.putExtra("Date",eventstartdate);
            intent.putExtra("Name1",add_name);
            intent.putExtra("Description1",e_disc);
            intent.putExtra("NotifyCount",taskidin);

            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (getActivity(),taskidin,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

           am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            System.out.println("Inside .........................."+alarmTime);

           Toast toast = Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG);
           toast.show();
           cleareventdata();


        }

    }
    /**
     * Dismisses the form and replaces the main fragment with a new instance for selectedDatenew,
     * the day from this instance's argument. Labels are added to the hour rows only in
     * initdatabydate, so loading a new instance is what redraws them.
     */
    private void cleareventdata() {

        dialog.dismiss();
        Fragment fragment = new Daywisenextprevious_Fragment();
        Bundle args = new Bundle();
        args.putString("day", selectedDatenew);
        fragment.setArguments(args);
        Utilities.getInstance(getActivity()).changemainFragment(fragment,"Daywisenextprevious_Fragment", getActivity());
    }
    private void alerfailvitals() {

    }
    /**
     * Asks for a group name and stores it with an empty second value. A group added here shows up
     * the next time taskgroup is tapped, because that listener queries the database again.
     */
    private void dialogfornewgroup() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(dialogLayout);
        final EditText editText = (EditText) dialogLayout.findViewById(R.id.edit1);
        builder.setTitle("Add New Group");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = editText.getText().toString().trim();
                // Input is trimmed first, so blank or spaces-only input saves nothing.
                if(s.length()> 0) {
                    Boolean group = DatabaseHelperFor_AddGroup.addgroup(getActivity(), s,"");
                    if(group) {
                        Toast.makeText(getActivity(), "New task group added", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Lists group names in the order the list holds them. The clicked index reads back from the
     * same list, so groupid and groupnmae stay paired.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        String[] values = new String[view_group_array.size()];
        for (int i = 0 ;i< view_group_array.size(); i++) {
            values[i] = view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder builder5 = new AlertDialog.Builder (getActivity());
        builder5.setTitle("Select Group");
        builder5.setItems(values, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int item) {

                String pty = String.valueOf(view_group_array.get(item).getGroupid());
                // These fields go into the next save from the form, replacing the defaults "1" and
                // "General".
                groupid = String.valueOf(view_group_array.get(item).getGroupid());
                groupnmae = view_group_array.get(item).getGroupname();
                taskgroup.setText(groupnmae);

            }
        });
        builder5.show();
    }
    /**
     * Builds a ViewTimeModelforsort for each task of the day, carrying a numeric time key, and
     * hands the list to callfunctionforsorting.
     */
    private void callmethodforviewdaywise(String datee) {
        ArrayList<ViewTimeModelforsort> viewTimeModelforsorts = new ArrayList<>();
        viewtimelist_model_Array.clear();
        viewdayadapter = null;
        viewtimelist_model_Array = DatabaseHelperFor_AddTask.gettaskdaywise(getActivity(),datee);

        if (viewtimelist_model_Array != null && viewtimelist_model_Array.size() > 0) {

            for (int i = 0; i < viewtimelist_model_Array.size(); i++) {
                String tasktime = viewtimelist_model_Array.get(i).getTasktime();
                // The key takes up to four leading characters of the task time and joins the two
                // parts split on the colon. "09:30 AM" gives "09:3", the tokens "09" and "3", and
                // so 93, while "13:00 PM" gives 130.
                String morn = tasktime.substring(0, Math.min(tasktime.length(), 4));

                StringTokenizer st = new StringTokenizer(morn, ":");
                int timeval = Integer.parseInt(st.nextToken() + st.nextToken());
                int taskid = viewtimelist_model_Array.get(i).getTaskid();
                String taskname = viewtimelist_model_Array.get(i).getTaskname();
                String taskdate =  viewtimelist_model_Array.get(i).getTaskdate();
                String tasknotif = viewtimelist_model_Array.get(i).getTasknotif();
                String tasktime6 = viewtimelist_model_Array.get(i).getTasktime();
                String tasknote = viewtimelist_model_Array.get(i).getTasknote();
                String taskgropid = viewtimelist_model_Array.get(i).getTaskgropid();
                String taskgrpnmae = viewtimelist_model_Array.get(i).getTaskgrpnmae();
                String taskendtime = viewtimelist_model_Array.get(i).getTaskendtime();
                String taskenddate = viewtimelist_model_Array.get(i).getTaskenddate();
                String taskendtime11 = viewtimelist_model_Array.get(i).getTaskendtime();
                String tasktyoeflag = viewtimelist_model_Array.get(i).getTasktypeflag();

                ViewTimeModelforsort viewTimeModelforsort = new ViewTimeModelforsort(taskid,taskname,
                        taskdate,tasknotif,tasktime6,tasknote,taskgropid,taskgrpnmae,taskendtime,
                        taskenddate,taskendtime11,tasktyoeflag,timeval);

                viewTimeModelforsorts.add(viewTimeModelforsort);
            }

            callfunctionforsorting(viewTimeModelforsorts,viewtimelist_model_Array);
        }

    }
    /**
     * Collects the time keys, sorts them in ascending order, removes repeats in place and copies
     * the first m entries into newArray. With keys 130, 93 and 130, the sorted array is 93, 130,
     * 130, removeDuplicates returns 2, and newArray is 93, 130.
     */
    private void callfunctionforsorting(ArrayList<ViewTimeModelforsort> viewTimeModelforsorts, ArrayList<ViewTaskModel> viewtimelist_model_Array) {


        int n = viewTimeModelforsorts.size();

        int[] num =new int[n];

        for(int i=0;i<viewTimeModelforsorts.size();i++){
            int timeval = viewTimeModelforsorts.get(i).getTimevalue();
            num[i] = timeval;
        }

        Arrays.sort(num);

        int m=removeDuplicates(num,n);
        int[] newArray = new int[m];
        for(int i=0;i<m;i++) {
            newArray[i] = num[i];
        }

        callfunctionforsrt(newArray,viewTimeModelforsorts);
    }
    /**
     * Expects arr sorted so that equal values sit next to each other. The last element is always
     * kept because nothing follows it, and temp is then copied back over the front of arr. Entries
     * after the returned count are left as they were. Arrays of length 0 or 1 are returned
     * unchanged.
     */
    static int removeDuplicates(int arr[],int n){
        if(n==0 || n==1){
            return n;
        }

        int[] temp=new int[n];

        int j=0;

        // A value is kept only when it differs from its right neighbour. In 93, 130, 130, the
        // value 93 is kept, the first 130 is skipped, and the final 130 is added after the loop,
        // so j is 2.
        for(int i=0; i < (n - 1); i++)
            if(arr[i] != arr[i+1])
                temp[j++]=arr[i];

        temp[j++]=arr[n-1];

        // Changing the original array
        for(int i=0; i< j;i++)
            arr[i]=temp[i];

        return j;
    }

    /**
     * Turns each sort model back into a ViewTaskModel and appends it to newviewtime_model_Array
     * when its time key is found in newArray.
     */
    private void callfunctionforsrt(int[] newArray,ArrayList<ViewTimeModelforsort> viewTimeModelforsorts) {

        for(int i = 0; i<viewTimeModelforsorts.size(); i++) {

            for (int k = 0; k < newArray.length; k++) {
                int timein = newArray[k];
                // newArray holds each key once, and every model's key came from the same list, so
                // each model matches exactly one entry and is appended once per call.
                if (timein == viewTimeModelforsorts.get(i).getTimevalue()) {

                    int taskid = viewTimeModelforsorts.get(i).getTaskid();
                    String taskname = viewTimeModelforsorts.get(i).getTaskname();
                    String taskdate = viewTimeModelforsorts.get(i).getTaskdate();
                    String tasknotif = viewTimeModelforsorts.get(i).getTasknotif();
                    String tasktime6 = viewTimeModelforsorts.get(i).getTasktime();
                    String tasknote = viewTimeModelforsorts.get(i).getTasknote();
                    String taskgropid = viewTimeModelforsorts.get(i).getTaskgropid();
                    String taskgrpnmae = viewTimeModelforsorts.get(i).getTaskgrpnmae();
                    String taskendtime = viewTimeModelforsorts.get(i).getTaskendtime();
                    String taskenddate = viewTimeModelforsorts.get(i).getTaskenddate();
                    String taskendtime11 = viewTimeModelforsorts.get(i).getTaskendtime();
                    String tasktyoeflag = viewTimeModelforsorts.get(i).getTasktypeflag();

                    ViewTaskModel model = new ViewTaskModel(taskid, taskname,
                            taskdate, tasknotif, tasktime6, tasknote, taskgropid, taskgrpnmae, taskendtime,
                            taskenddate, taskendtime11, tasktyoeflag);

                    newviewtime_model_Array.add(model);
                }

            }
        }

        callfucforarry(newviewtime_model_Array);

    }
    /**
     * Attaches an adapter over the given list and sizes the ListView to its rows. A null or empty
     * list clears the adapter, so no earlier rows remain.
     */
    private void callfucforarry(ArrayList<ViewTaskModel> newviewtime_model_Array) {

        if (newviewtime_model_Array != null && newviewtime_model_Array.size() > 0){

            viewdayadapter = new ViewDayNextandPreviousAdapter(getActivity(),newviewtime_model_Array);
            viewdayadapter.notifyDataSetChanged();
            viewtasklist.setAdapter(viewdayadapter);
            Utilities.getInstance(getActivity());
            Utilities.setListViewHeightBasedOnChildren(viewtasklist);
        }else{
            viewtasklist.setAdapter(null);
        }
    }

    /**
     * Fills the list under the grid with the day's tasks in the order the query returns them. A
     * null or empty result clears the adapter.
     */
    private void callforviewdaywise(String datee) {

        viewtimelist_model_Array.clear();
        viewdayadapter = null;
        viewtimelist_model_Array = DatabaseHelperFor_AddTask.gettaskdaywise(getActivity(),datee);

        if (viewtimelist_model_Array != null && viewtimelist_model_Array.size() > 0){

            viewdayadapter = new ViewDayNextandPreviousAdapter(getActivity(),viewtimelist_model_Array);
            viewdayadapter.notifyDataSetChanged();
            // setListViewHeightBasedOnChildren measures the rows that come from the adapter, so it
            // must run after setAdapter.
            viewtasklist.setAdapter(viewdayadapter);
            Utilities.getInstance(getActivity());
            Utilities.setListViewHeightBasedOnChildren(viewtasklist);
        }else{
            viewtasklist.setAdapter(null);
        }

    }
}
