/*
 * Lets the user create a reminder and lists the stored ones, grouped by how they repeat.
 * onCreateView binds the views, fills four lists from DatabaseHelperFor_Reminder.gettaskOffline by
 * mode text, and wires the listeners. The mode chosen in the notification dialog lives as the text
 * of rb_notification. The date and time pickers leave their picks in fields (mdate, mnoth,
 * myearof, mhour, min), which the submit handler and alertaddreminder read later. On submit the
 * event name is checked, the reminder is stored, and the screen is reloaded with a fresh fragment.
 * An AlarmManager broadcast keyed by the new task id is then scheduled: once for OnTime, repeating
 * daily for the other modes.
 */
package com.velleza.velleza.reminder;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_LocalNotification;
import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastReceiver1;
import com.velleza.velleza.Reciever.YearlyBroadcastReceiver1;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Form state passes between callbacks through these fields rather than through arguments. Pickers
 * write the fields, and the submit handler and alertaddreminder read them later, so the order of
 * user actions decides what gets scheduled.
 */
public class RemainderNew_Fragment extends Fragment {
    Context context;

    /**
     * These five are reused. The pickers fill them with the current time or date as initial
     * values. The submit handler then overwrites day, month and year with the picked date before
     * alertaddreminder's Monthly branch reads them.
     */
    int hour;
    int minute;
    int year;
    int month;
    int day;

    Button btn_remsubmit;

    EditText edt_event, edt_date, edt_time, edt_description;
    String strTextEvent, strTextDate, strTextTime, strTextDescription, fetchid,format;
    TimePickerDialog timepickerdialog;
    Calendar calendar;

    RadioButton rad_buton;
    TextView rb_notification, ontimetxt, dailytxt, monthlytxt, yearlytxt;
    /**
     * notification_time holds the mode text read from rb_notification when the date field is
     * tapped. It picks both the picker layout and the date text written by the listener date.
     */
    String notification_time, planid;

    String ontime1, eventnote, eventdate, eventtime, eventdes;
    String userid, customerid;
    private String timee;
    AppUtils utils;
    int taskidin;
    int count = 0;
    int dayof;
    int monthof;
    int yearof;
    int newhour;
    /**
     * Mode text for one-time reminders. The texts OnTime, Daily, Monthly and Yearly are compared
     * literally in initData, the date listener, the date field handler and alertaddreminder, so
     * they must match the stored and displayed values exactly.
     */
    String ontime = "OnTime";
    /**
     * viewReminderModelArrayList holds every loaded reminder. The four lists below hold the
     * entries split out by mode, each backing one ListView.
     */
    ArrayList<ViewReminder_Model> viewReminderModelArrayList = new ArrayList<>();
    ArrayList<ViewReminder_Model> ontime_task_model_arry = new ArrayList<>();
    ArrayList<ViewReminder_Model> daily_task_model_arry = new ArrayList<>();
    ArrayList<ViewReminder_Model> monthly_task_model_arry = new ArrayList<>();
    ArrayList<ViewReminder_Model> yearly_task_model_arry = new ArrayList<>();
    ListView ontime_list, daily_list, monthly_list, yearly_list;
    ReminderYearly_Adapter reminder_adapter_yearly;
    ReminderMonthly_Adapter reminder_adapter_monthly;
    ReminderDaily_Adapter reminder_adapter_daily;
    Reminder_Adapter reminder_adapter_ontime;

    /**
     * Picked date from the listener date: mdate is the day of month, mnoth the zero-based month as
     * Calendar expects, mmonth the same plus one, and myearof the year. They keep their last
     * values, or 0 if no date was ever picked.
     */
    int mdate;
    int mmonth;
    int mnoth;
    int myearof;
    SimpleDateFormat df;
    private int CalendarHour, CalendarMinute;
    DatePickerDialog mDate;

    DatabaseHelperFor_LocalNotification databaseHelperFor_localNotification;
    LocalNotificationModel locakmodel;
    /**
     * mhour and min hold the time from the time picker in 24-hour form. If no time was picked they
     * stay 0, so the repeating modes are set for 00:00.
     */
    int mhour, min, mhouur, mminutr;
    public static int notificationCount = 0;

    /**
     * Receives the picked date. Its parameters shadow the fields, so the fields are written
     * through RemainderNew_Fragment.this. The shown text depends on the mode: OnTime gives
     * day-month-year with a one-based month, Monthly only the day, Yearly day-month, and Daily
     * sets no text.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int myearof, int mnoth, int mdate) {
            if (notification_time.equals("OnTime")) {
                // Example: day 5 and month index 2 give the text 5-3- followed by the year. The
                // parts are not zero-padded, yet the OnTime parse in alertaddreminder still reads
                // them, because its pattern fields are separated by dashes.
                edt_date.setText(mdate + "-" + (mnoth + 1) + "-" + myearof);
            } else if (notification_time.equals("Daily")) {

            } else if (notification_time.equals("Monthly")) {
                edt_date.setText(mdate+ "");
            } else if (notification_time.equals("Yearly")) {
                // mnoth is zero-based, so one is added for display; month index 2 shows as 3.
                edt_date.setText(mdate+ "-" + (mnoth+1));
            }
            RemainderNew_Fragment.this.mdate = mdate;
            RemainderNew_Fragment.this.mnoth = mnoth;
            RemainderNew_Fragment.this.mmonth = mnoth + 1;
            RemainderNew_Fragment.this.myearof = myearof;

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before initData and the listeners, which both use the view fields.
        // context is set here, before any alarm can be scheduled through it.
        View view = inflater.inflate(R.layout.remaindernew_fragment, container, false);
        Utilities.setVisibilitiesFoBottombarreminder(getActivity());
        utils = new AppUtils(getActivity());
        fetchid = utils.getLoginuserid();
        context = getActivity();
        initViews(view);
        // initData runs on every creation. Because addreminder swaps in a new instance, the lists
        // are rebuilt after each successful add.
        initData();
        initLiseners();
        return view;
    }


    /**
     * Wires the date field, the mode label, the time field and the submit button. Their results
     * flow through fields rather than return values.
     */
    private void initLiseners() {
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read at tap time so the picker matches the current dialog choice.
                // For Daily no picker opens, since that mode uses only a time; for any text other
                // than the four names nothing opens either.
                notification_time = rb_notification.getText().toString();
                final Calendar calendar = Calendar.getInstance();
                day = calendar.get(Calendar.DAY_OF_MONTH);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                // The picker opens on today's date and reports to the shared listener date. This
                // local mDate shadows the field of the same name.
                DatePickerDialog mDate = new DatePickerDialog(getActivity(),
                        android.R.style.Theme_Holo_Dialog, date, year, month, day);
                if (notification_time.equals("OnTime")) {
                    mDate.show();
                } else if (notification_time.equals("Daily")) {

                } else if (notification_time.equals("Monthly")) {
                    // only the day of month is picked, so the year and month spinners are hidden
                    mDate.getDatePicker().findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
                    mDate.getDatePicker().findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
                    mDate.show();
                } else if (notification_time.equals("Yearly")) {
                    // Yearly keeps the day and month spinners and hides only the year.
                    mDate.getDatePicker().findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
                    mDate.show();
                }

            }
        });

        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfornotificatin();

            }
        });

        edt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // The picker opens on the current time in 24-hour mode, so hourOfDay arrives as 0
                // to 23.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog mTime = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Zero-padded to the HH:mm form that alertaddreminder parses for OnTime;
                        // for example, 9 and 5 give 09:05.
                        String selectedTime = String.format("%02d:%02d", hourOfDay, minute);
                        edt_time.setText(selectedTime);
                        mhour = hourOfDay;
                        min = minute;
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTime.setTitle("Select Time");
                mTime.show();
            }
        });

        btn_remsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden first. getCurrentFocus returns null when no view has
                // focus, hence the check.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // validatereminderEntered returns true to cancel, which happens only when the
                // event name is empty.
                boolean cancel = validatereminderEntered();
                if (!cancel) {
                    count = count + 1;
                    // Copies the picked date into day, month and year. alertaddreminder reads
                    // month and day from these fields for Monthly, so this copy must happen before
                    // addreminder.
                    day = mdate;
                    month = mnoth;
                    year = myearof;
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                    calendar.set(year, month, day);
                    calendar.set(Calendar.HOUR_OF_DAY, mhour);
                    calendar.set(Calendar.MINUTE, min);
                    calendar.set(Calendar.SECOND, 0);
                    long mTimee = calendar.getTimeInMillis();
                    userid = fetchid;
                    customerid = Utilities.customerid;
                    eventnote = edt_event.getText().toString();
                    eventdes = edt_description.getText().toString();
                    eventdate = edt_date.getText().toString();
                    eventtime = edt_time.getText().toString();
                    ontime1 = rb_notification.getText().toString();
                    // What is stored is the field texts, not a computed timestamp. Date and time
                    // stay in the display forms written by the pickers, and the mode is the text
                    // of rb_notification.
                    addreminder(userid, customerid, eventnote, eventdate, eventtime, eventdes, ontime1);
                    // The form is emptied right after addreminder returns, whether storing
                    // succeeded or not.
                    edt_event.setText("");
                    edt_date.setText("");
                    edt_time.setText("");
                    edt_description.setText("");
                }
            }
        });
    }

    /**
     * Splits the stored reminders into the four mode groups and shows only the groups that have
     * entries.
     */
    private void initData() {
        // Lists are emptied and hidden first, so a repeated call starts from nothing.
        viewReminderModelArrayList.clear();
        ontime_task_model_arry.clear();
        daily_task_model_arry.clear();
        monthly_task_model_arry.clear();
        yearly_task_model_arry.clear();
        ontime_list.setVisibility(View.GONE);
        daily_list.setVisibility(View.GONE);
        monthly_list.setVisibility(View.GONE);
        yearly_list.setVisibility(View.GONE);
        // Loads every stored reminder. A null or empty result falls through to the no-records
        // branch.
        viewReminderModelArrayList = DatabaseHelperFor_Reminder.gettaskOffline(getActivity());
        if (viewReminderModelArrayList != null && viewReminderModelArrayList.size() > 0) {
            for (int k = 0; k < viewReminderModelArrayList.size(); k++) {
                // Each record is sorted by its trimmed mode text. A record whose mode matches none
                // of the four names lands in no list. toString is called on getEventnotif, so that
                // value must not be null.
                String corpname = viewReminderModelArrayList.get(k).getEventnotif().toString().trim();
                if (corpname.equals("OnTime")) {
                    String selectdate = viewReminderModelArrayList.get(k).getEventname();
                    String selectdate1 = viewReminderModelArrayList.get(k).getEventdate();
                    String selectdate2 = viewReminderModelArrayList.get(k).getEventnotif();
                    int selectdate3 = viewReminderModelArrayList.get(k).getEventid();
                    String selectdate4 = viewReminderModelArrayList.get(k).getEventtime();
                    String selectdate5 = viewReminderModelArrayList.get(k).getEventnote();

                    // A new model is built from the record's values, in constructor order: id,
                    // name, date, mode, time, note.
                    ViewReminder_Model viewReminderModel = new ViewReminder_Model(selectdate3, selectdate, selectdate1, selectdate2, selectdate4, selectdate5);
                    ontime_task_model_arry.add(viewReminderModel);
                }
                if (corpname.equals("Daily")) {
                    String selectdate = viewReminderModelArrayList.get(k).getEventname();
                    String selectdate1 = viewReminderModelArrayList.get(k).getEventdate();
                    String selectdate2 = viewReminderModelArrayList.get(k).getEventnotif();
                    int selectdate3 = viewReminderModelArrayList.get(k).getEventid();
                    String selectdate4 = viewReminderModelArrayList.get(k).getEventtime();
                    String selectdate5 = viewReminderModelArrayList.get(k).getEventnote();

                    ViewReminder_Model viewReminderModel = new ViewReminder_Model(selectdate3, selectdate, selectdate1, selectdate2, selectdate4, selectdate5);
                    daily_task_model_arry.add(viewReminderModel);
                }
                if (corpname.equals("Monthly")) {
                    String selectdate = viewReminderModelArrayList.get(k).getEventname();
                    String selectdate1 = viewReminderModelArrayList.get(k).getEventdate();
                    String selectdate2 = viewReminderModelArrayList.get(k).getEventnotif();
                    int selectdate3 = viewReminderModelArrayList.get(k).getEventid();
                    String selectdate4 = viewReminderModelArrayList.get(k).getEventtime();
                    String selectdate5 = viewReminderModelArrayList.get(k).getEventnote();

                    ViewReminder_Model viewReminderModel = new ViewReminder_Model(selectdate3, selectdate, selectdate1, selectdate2, selectdate4, selectdate5);
                    monthly_task_model_arry.add(viewReminderModel);
                }
                if (corpname.equals("Yearly")) {
                    String selectdate = viewReminderModelArrayList.get(k).getEventname();
                    String selectdate1 = viewReminderModelArrayList.get(k).getEventdate();
                    String selectdate2 = viewReminderModelArrayList.get(k).getEventnotif();
                    int selectdate3 = viewReminderModelArrayList.get(k).getEventid();
                    String selectdate4 = viewReminderModelArrayList.get(k).getEventtime();
                    String selectdate5 = viewReminderModelArrayList.get(k).getEventnote();

                    ViewReminder_Model viewReminderModel = new ViewReminder_Model(selectdate3, selectdate, selectdate1, selectdate2, selectdate4, selectdate5);
                    yearly_task_model_arry.add(viewReminderModel);
                }
            }

            // Each non-empty group shows its heading and list and gets a new adapter over its
            // entries. The list height is then set through
            // Utilities.setListViewHeightBasedOnChildren.
            if (ontime_task_model_arry != null && ontime_task_model_arry.size() > 0) {
                ontimetxt.setVisibility(View.VISIBLE);
                ontime_list.setVisibility(View.VISIBLE);
                reminder_adapter_ontime = new Reminder_Adapter(getActivity(), ontime_task_model_arry);
                reminder_adapter_ontime.notifyDataSetChanged();
                ontime_list.setAdapter(reminder_adapter_ontime);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(ontime_list);
            }

            if (daily_task_model_arry != null && daily_task_model_arry.size() > 0) {
                dailytxt.setVisibility(View.VISIBLE);
                daily_list.setVisibility(View.VISIBLE);
                reminder_adapter_daily = new ReminderDaily_Adapter(getActivity(), daily_task_model_arry);
                reminder_adapter_daily.notifyDataSetChanged();
                daily_list.setAdapter(reminder_adapter_daily);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(daily_list);
            }

            if (monthly_task_model_arry != null && monthly_task_model_arry.size() > 0) {
                monthlytxt.setVisibility(View.VISIBLE);
                monthly_list.setVisibility(View.VISIBLE);
                reminder_adapter_monthly = new ReminderMonthly_Adapter(getActivity(), monthly_task_model_arry);
                reminder_adapter_monthly.notifyDataSetChanged();
                monthly_list.setAdapter(reminder_adapter_monthly);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(monthly_list);
            }
            if (yearly_task_model_arry != null && yearly_task_model_arry.size() > 0) {
                yearlytxt.setVisibility(View.VISIBLE);
                yearly_list.setVisibility(View.VISIBLE);
                reminder_adapter_yearly = new ReminderYearly_Adapter(getActivity(), yearly_task_model_arry);
                reminder_adapter_yearly.notifyDataSetChanged();
                yearly_list.setAdapter(reminder_adapter_yearly);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(yearly_list);
            }
            // Empty groups hide their heading here, since the reset at the start hid only the
            // lists.
            if (ontime_task_model_arry.size() == 0) {
                ontimetxt.setVisibility(View.GONE);
                ontime_list.setVisibility(View.GONE);
            }
            if (daily_task_model_arry.size() == 0) {
                dailytxt.setVisibility(View.GONE);
                daily_list.setVisibility(View.GONE);
            }
            if (monthly_task_model_arry.size() == 0) {
                monthlytxt.setVisibility(View.GONE);
                monthly_list.setVisibility(View.GONE);
            }
            if (yearly_task_model_arry.size() == 0) {
                yearlytxt.setVisibility(View.GONE);
                yearly_list.setVisibility(View.GONE);
            }
        } else {
            // With no stored reminders at all, every heading and list is hidden and a short toast
            // says so.
            ontimetxt.setVisibility(View.GONE);
            dailytxt.setVisibility(View.GONE);
            monthlytxt.setVisibility(View.GONE);
            yearlytxt.setVisibility(View.GONE);
            ontime_list.setVisibility(View.GONE);
            daily_list.setVisibility(View.GONE);
            monthly_list.setVisibility(View.GONE);
            yearly_list.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews(View view) {
        edt_event = view.findViewById(R.id.edtxt_event);
        edt_date = view.findViewById(R.id.edtxt_date);
        edt_time = view.findViewById(R.id.edtxt_time);
        edt_description = view.findViewById(R.id.edtxt_description);
        btn_remsubmit = view.findViewById(R.id.bttn_eventsubmit);
        rb_notification = view.findViewById(R.id.radio_notification);

        ontimetxt = view.findViewById(R.id.ontimetxt);
        dailytxt = view.findViewById(R.id.dailytxt);
        monthlytxt = view.findViewById(R.id.monthlytxt);
        yearlytxt = view.findViewById(R.id.yearlytxt);

        ontime_list = (ListView) view.findViewById(R.id.ontime_list);
        monthly_list = (ListView) view.findViewById(R.id.monthly_list);
        daily_list = (ListView) view.findViewById(R.id.daily_list);
        yearly_list = (ListView) view.findViewById(R.id.yearly_list);
    }

    /**
     * Stores a reminder and, on success, schedules its alarm. ownerID and customerID are passed on
     * to alertaddreminder.
     */
    private void addreminder(String ownerID,
                             String customerID,
                             String remainderName,
                             String date,
                             String time,
                             String description,
                             String repetadly) {
        // addtask receives both the model and the separate values. Its Boolean result chooses
        // between scheduling and the failure dialog, and unboxing it would throw if it were null.
        Reminder_Model remModel = new Reminder_Model(remainderName, date, time, description, repetadly);
        Boolean status = DatabaseHelperFor_Reminder.addtask(getActivity(), remModel, remainderName, date, time, description, repetadly);
        if (status) {
            // On success the screen is replaced with a fresh instance, whose onCreateView reloads
            // the lists. The alarm is then scheduled with the id from gettaskid, made a string
            // here and parsed back to int in alertaddreminder.
            RemainderNew_Fragment remainderNew_fragment = new RemainderNew_Fragment();
            Utilities.getInstance(getActivity()).changemainFragment(remainderNew_fragment, "RemainderNew_Fragment", getActivity());
            alertaddreminder(ownerID, customerID, remainderName, date, time, description, repetadly, String.valueOf(DatabaseHelperFor_Reminder.gettaskid(getActivity())));
        } else {
            // On failure no alarm is scheduled and only the dialog is shown.
            alerfailvitals();
        }
    }

    /**
     * Schedules one alarm, chosen by the mode text onetime. Every branch sends the same extras,
     * with NotifyCount set to the task id, and uses the task id as the PendingIntent request code.
     * Each task therefore gets its own pending broadcast, and scheduling the same id again
     * replaces its extras through FLAG_UPDATE_CURRENT. A mode matching no branch schedules
     * nothing. taskid must be numeric, or parseInt throws.
     */
    private void alertaddreminder(String m, String s, final String eventName, final String eventdate, final String eventtime, String describ, String onetime, final String taskid) {
        if (onetime .equals(ontime)) {
            String eventtime1 = eventtime;
            taskidin= Integer.parseInt(taskid);
            final Calendar c_cal = Calendar.getInstance();
            c_cal.setTimeInMillis(System.currentTimeMillis());
            System.out.println("Current time => " + c_cal.getTime());
            System.out.println("timesel timeseltimesel....." + eventtime1);
            df = new SimpleDateFormat("dd-MM-yyyy");
            System.out.println("bzdfvzdbfvzbf....." + df);
            String formattedDate = df.format(c_cal.getTime());
            System.out.println("formattedDate....." + formattedDate);
            // Joins the stored date and time texts, for example 5-3-year with 09:05, to parse them
            // against dd-MM-yyyy HH:mm.
            timee = eventdate + " " + eventtime1;
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            Date d = null;
            try {
                d = formatter.parse(timee);
                System.out.println("d..123...." + d);

            } catch (ParseException e) {
                e.printStackTrace();
                // If the date or time text cannot be parsed, for example when a field was left
                // empty, the reminder stays stored but gets no alarm.
                return;
            }
            // The formatter uses the default time zone, so millis is the local wall-clock moment
            // that was picked.
            long millis = d.getTime() ;
            long when=millis-System.currentTimeMillis();
            System.out.println("when when when"+when);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(context, MyBroadcastReceiver1.class);
            myIntent.putExtra("Name", "Event" + " - " + eventName);
            myIntent.putExtra("Description", "Discription" + "-" + describ);
            myIntent.putExtra("Time", eventtime);
            myIntent.putExtra("Date", eventdate);
            myIntent.putExtra("Name1", eventName);
            myIntent.putExtra("Description1", describ);
            myIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskidin, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // A one-shot wakeup alarm at the parsed instant. AlarmManager delivers an alarm whose
            // time has already passed right away.
            alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
            System.out.println("Inside .........................." + millis);
            cleareventdata();
        } else if (onetime .equals("Daily")) {
            taskidin= Integer.parseInt(taskid);
            Calendar calendar = Calendar.getInstance();
            // Daily keeps today's date and sets only the chosen hour and minute. If that time has
            // already passed today, the first delivery moves to tomorrow.
            calendar.set(Calendar.HOUR_OF_DAY, mhour);
            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            long millis = firstTrigger(calendar);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(context, MyBroadcastReceiver1.class);
            myIntent.putExtra("Name", "Event" + " - " + eventName);
            myIntent.putExtra("Description", "Discription" + "-" + describ);
            myIntent.putExtra("Time", eventtime);
            myIntent.putExtra("Date", eventdate);
            myIntent.putExtra("Name1", eventName);
            myIntent.putExtra("Description1", describ);
            myIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskidin, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // After the first trigger the alarm repeats every INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        } else if (onetime .equals("Monthly")) {
            taskidin= Integer.parseInt(taskid);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, month); // Since calendar's MONTH value is 0 based
            // Day and month come from the fields the submit handler copied from the picker, so the
            // day is the one the user picked.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, mhour);
            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);

            long millis = firstTrigger(calendar);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(context, MyBroadcastReceiver1.class);
            myIntent.putExtra("Name", "Event" + " - " + eventName);
            myIntent.putExtra("Description", "Discription" + "-" + describ);
            myIntent.putExtra("Time", eventtime);
            myIntent.putExtra("Date", eventdate);
            myIntent.putExtra("Name1", eventName);
            myIntent.putExtra("Description1", describ);
            myIntent.putExtra("NotifyCount", taskidin);
            // the alarm repeats daily; MyBroadcastReceiver1 notifies only on this day of the month
            myIntent.putExtra("DayOfMonth", day);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskidin, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            cleareventdata();
        } else if (onetime .equals("Yearly")) {
            taskidin= Integer.parseInt(taskid);
            // Yearly sets only today's hour and minute, sends to YearlyBroadcastReceiver1 and
            // repeats daily. The picked day and month reach the receiver only inside the Date text
            // extra.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, mhour);
            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);

            long millis = firstTrigger(calendar);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(context, YearlyBroadcastReceiver1.class);
            myIntent.putExtra("Name", "Event" + " - " + eventName);
            myIntent.putExtra("Description", "Discription" + "-" + describ);
            myIntent.putExtra("Time", eventtime);
            myIntent.putExtra("Date", eventdate);
            myIntent.putExtra("Name1", eventName);
            myIntent.putExtra("Description1", describ);
            myIntent.putExtra("NotifyCount", taskidin);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskidin, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_LONG).show();
            cleareventdata();
        }
    }

    /**
     * The repeating modes' first trigger: the set time, moved on a day when it has already passed,
     * so a reminder is not delivered at once.
     */
    private static long firstTrigger(Calendar calendar) {
        // A time equal to now counts as passed. Example: at 10:00 with 09:30 chosen, one day is
        // added, giving 09:30 tomorrow; add rolls into the next month or year at the end of one.
        // Only a single day is ever added, however far back the time is.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Empties the four form fields; the mode text on rb_notification is kept for the next
     * reminder.
     */
    private void cleareventdata() {
        edt_event.setText("");
        edt_date.setText("");
        edt_time.setText("");
        edt_description.setText("");
    }

    private void alerfailvitals() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // The dialog is not cancelable, so it closes only through Ok, which just dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Sorry!Failed to add Event");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
    }

    /**
     * Builds a new choice dialog on each tap of rb_notification, so earlier choices are not
     * remembered by the radio group.
     */
    public void dialogfornotificatin() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, since the AlertDialog supplies its own container through
        // setView.
        final View convertView = inflater.inflate(R.layout.customdialoguefor_remainder, null);
        alertDialog.setView(convertView);
        final RadioGroup radioGroup = convertView.findViewById(R.id.radio_group);
        alertDialog.setTitle("Select Notification");
        rad_buton = convertView.findViewById(radioGroup.getCheckedRadioButtonId());
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The checked radio button decides the mode text on rb_notification, which the
                // rest of the fragment reads. It also decides whether the date field is visible:
                // Daily hides it because that mode uses only the time.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                rad_buton = convertView.findViewById(selectedId);
                rad_buton.setChecked(true);
                switch (selectedId) {
                    case R.id.rad_ontime:
                        edt_date.setVisibility(View.VISIBLE);
                        rb_notification.setText(ontime);
                        break;
                    case R.id.rad_daily:
                        edt_date.setVisibility(View.GONE);
                        rb_notification.setText("Daily");
                        break;
                    case R.id.rad_monthly:
                        edt_date.setVisibility(View.VISIBLE);
                        rb_notification.setText("Monthly");
                        break;
                    case R.id.rad_yearly:
                        edt_date.setVisibility(View.VISIBLE);
                        rb_notification.setText("Yearly");
                        break;
                    // Any other id falls back to OnTime and also stores that text in ontime1.
                    default:
                        rb_notification.setText(ontime);
                        ontime1 = rb_notification.getText().toString();
                        break;
                }
            }
        });
        // Cancel leaves the earlier mode text and date field visibility unchanged.
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
    }

    private boolean validatereminderEntered() {
        // Only the event name is required; an empty date, time or description passes. On error the
        // event field gets the error text and focus, and true is returned so the submit handler
        // skips storing.
        boolean cancel = false;
        View focusView = null;
        strTextEvent = edt_event.getText().toString();
        strTextDescription = edt_description.getText().toString();
        if (TextUtils.isEmpty(strTextEvent)) {
            edt_event.setError(getString(R.string.error_field_event));
            focusView = edt_event;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }
}
