/*
 * Shows a day's tasks as list rows, each with its name, its group and a weekday-prefixed date plus
 * time, all read by position from a list of ViewTaskModel. Tapping a row's cancel icon asks for
 * confirmation; on Yes the task is copied to the archive table, deleted from the active task
 * table, its row is removed, and Daywise_Fragment is rebuilt. Tapping the rest of a row shows the
 * task's note as a toast. A separate edit flow runs through shared instance fields:
 * callmethodfortimedd builds the dialog, the picker listeners write into its views, submitClicked
 * validates and converts the input, and addtask updates the row and schedules a reminder through
 * callmethodforalarm. Because those methods read the dialog views, mContext and the dialog itself
 * from fields, callmethodfortimedd must run before any of them.
 */
package com.velleza.velleza.Adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.applandeo.materialcalendarview.EventDay;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivetask;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.calender.Daywise_Fragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ViewDayAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list for every row. The constructor replaces this initial list with the caller's
     * reference, so removing a completed row here also changes the caller's list.
     */
    ArrayList<ViewTaskModel> viewtask_array = new ArrayList<ViewTaskModel>();
    Button btn_cancelevent;
    Button btn_saveevent;

    /**
     * Edit dialog built by callmethodfortimedd and dismissed by alerteventsucess, so that method
     * needs this to be set first.
     */
    Dialog dialog;
    List<EventDay> events = new ArrayList<>();
    EditText edt_eventtitle;
    EditText edt_eventdesc;

    ImageView img_addnewgrp;
    AppUtils utils;
    /**
     * Login user id, customer id and the fetched id are loaded in callmethodfortimedd, and
     * submitClicked copies fetchid into userid before calling addtask.
     */
    String userid, customerid, fetchid;
    /**
     * Values submitClicked gathers from the edit dialog just before it calls addtask. The start
     * and end sort fields hold yyyy-MM-dd text.
     */
    String eventname, eventstartdate, eventstartdatesort, eventenddate, eventenddatesort, eventstarttime, eventendtime, eventnotes;
    TextView edt_starttime, edt_endtime, edt_enddate, edt_startdate;
    TextView rb_notification;
    RadioButton rad_buton;
    Calendar calendar;
    String advreminder;
    /**
     * Hour and minute the time pickers open at. Each start or end time tap resets them to the
     * current time.
     */
    private int CalendarHour;
    private int CalendarMinute;
    TimePickerDialog timepickerdialog;
    /**
     * Written by both time-set listeners. The text placed in the views is built from the picker's
     * 24-hour value and format, not from mm_precede.
     */
    String format, mm_precede = "";
    int hourOfday1;
    String strDate;
    String typeflag = "0";
    CheckBox terms;
    /**
     * Task type flag passed into TaskModel by addtask. "0" goes with a checked box in the edit
     * dialog and "1" with an unchecked one, and both click listeners keep that pairing.
     */
    String taskflag;
    ArrayList<GroupModel> view_group_array = new ArrayList<GroupModel>();
    /**
     * Group chosen for the edited task. callmethodfortimedd overwrites the default and the group
     * picker overwrites it again, and submitClicked passes the result to addtask.
     */
    String groupid = "1";
    String groupnmae = "General";
    TextView taskgroup;
    String title, note;
    String planid;
    /**
     * Reminder labels copied from the notification view. ontime1 is reset in submitClicked to the
     * view's current text just before addtask, and the branch addtask takes depends on it.
     */
    String fivemin1, fifteenmin, ontime1;
    int mhouur, mminutr;
    int hour, hour1;
    int minute, minute1;
    /**
     * Exact text addtask compares with to choose the at-start-time reminder, and the text the
     * notification chooser writes for the on-time option and for no selection.
     */
    String ontime = "On time";
    SimpleDateFormat df;
    /**
     * Last date chosen in either date picker. Both listeners write here, so these hold whichever
     * picker was used most recently, with a 1-based month.
     */
    int mdate, mmonth, myearof;
    /**
     * Start time in epoch milliseconds from addtask's most recent reminder branch, before the
     * offset is taken off.
     */
    long when;
    String AM_PM;
    private long lastPressTime;
    private boolean mHasDoubleClicked = false;
    private static final long DOUBLE_PRESS_INTERVAL = 250; // in millis
    /**
     * Completion snapshot built when the cancel icon is tapped and passed on to the archive step.
     */
    TaskModel task;
    int count = 0;
    private String timee;
    int val;

    /**
     * Static, so every adapter instance shares it. addtask adds one in the on-time branch and in
     * each reminder branch except "5 min before".
     */
    public static int notificationCount = 0;

    LinearLayout include_task;
    /**
     * Request code for the reminder PendingIntent and the NotifyCount extra. addtask sets it to
     * the task id before scheduling, so each task has at most one pending reminder under its own
     * code.
     */
    int taskidin;

    /**
     * Copy of context set in callmethodfortimedd. callmethodforalarm reads it, so the edit dialog
     * has to have been opened first.
     */
    Context mContext;
    /**
     * Shared by both the start and end date pickers. Only the listener given at creation decides
     * which text view is filled.
     */
    DatePickerDialog mDate;
    String notifictit;
    String expireflag = "0";

    /**
     * Stores the context and the list reference as given. The context must be a FragmentActivity,
     * because alert and alerteventsucess cast it when swapping fragments.
     */
    public ViewDayAdapter(Context context, ArrayList<ViewTaskModel> viewtask_array) {

        this.context = context;
        this.viewtask_array = viewtask_array;

    }

    /**
     * One row for each entry in the backing list. After a completion the list shrinks by one and
     * notifyDataSetChanged makes the list view read the new count.
     */
    @Override
    public int getCount() {
        return viewtask_array.size();
    }

    /**
     * Returns null for every position. Rows read their data straight from viewtask_array by index,
     * never through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0. Nothing in the adapter relies on stable ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a row and looks up its views only when no recycled view is offered. Otherwise
        // the ViewHolder stored as the tag supplies the cached views.
        if (convertView == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, so the list view sizes the row itself.
            convertView = layoutInflater.inflate(R.layout.upcominglist_item, null);


            holder = new ViewHolder();

            holder.txt_upcomevt_name = (TextView) convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_group = (TextView) convertView.findViewById(R.id.upcom_evtgroup);
            holder.txt_upcomevt_datetime = (TextView) convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = (ImageView) convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = (ImageView) convertView.findViewById(R.id.txt_cancel);
            holder.li_layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            holder.imgview = (ImageView) convertView.findViewById(R.id.docimage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The edit icon is hidden on every row, so editing cannot be started from this list.
        holder.txt_editevent.setVisibility(View.GONE);
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getTaskname());

        Calendar cal = Calendar.getInstance();

        String input_date = viewtask_array.get(position).getTaskdate();
        // Task dates are stored as dd-MM-yyyy and shown as dd MMM yyyy, with the month as a short
        // name.
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date9111 = null;
        String dayOfTheWeek = "";
        try {

            date9111 = inputFormat.parse(input_date);
            // Prints the short weekday from the E pattern to standard output. The label on the row
            // comes from the array lookup below instead.
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            System.out.println(sdf.format(date9111));


            Calendar c = Calendar.getInstance();

            c.setTime(date9111);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // gives an index into this array. For a Wednesday the field is 4, the index is 3 and
            // the label is "Wed".
            String[] days = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            dayOfTheWeek = days[c.get(Calendar.DAY_OF_WEEK) - 1];


        } catch (ParseException e) {
            e.printStackTrace();
        }

        String date99 = outputFormat.format(date9111);
        Log.d("dateout", date99);


        // The row text reads weekday, comma, formatted date, then " ," and the stored time, for
        // example "Wed,<dd MMM yyyy> ,14:30 PM".
        String ttt = dayOfTheWeek + "," + date99;
        holder.txt_upcomevt_datetime.setText(ttt + " ," + viewtask_array.get(position).getTasktime());

        holder.txt_upcomevt_group.setText(viewtask_array.get(position).getTaskgrpnmae());


        // Per-row values kept on the holder. The cancel listener reads str_eventid from here as
        // the id to delete.
        holder.str_eventid = String.valueOf(viewtask_array.get(position).getTaskid());
        holder.str_enddate = viewtask_array.get(position).getTaskenddate();
        holder.str_endtime = viewtask_array.get(position).getTaskendtime();
        holder.str_taskflag = viewtask_array.get(position).getTasktypeflag();

        // Rebound on every getView call. A recycled view's listener therefore captures the current
        // position, not the one the view was first built for.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {


                final String eventid = holder.str_eventid;
                final int pos = position;

                // Every field the archive row needs is read at tap time, so later changes to the
                // list cannot alter what gets archived.
                final String tasktit = viewtask_array.get(position).getTaskname();
                final String taskdate = viewtask_array.get(position).getTaskdate();
                final String tasktime = viewtask_array.get(position).getTasktime();

                final String tasknote = viewtask_array.get(position).getTasknote();
                final String taskadvreminder = viewtask_array.get(position).getTasknotif();

                final String taskgprid = viewtask_array.get(position).getTaskgropid();
                final String taskgprname = viewtask_array.get(position).getTaskgrpnmae();
                final String taskexpflag = viewtask_array.get(position).getTaskexpflag();

                final String taskenddate = viewtask_array.get(position).getTaskenddate();
                final String taskendtime = viewtask_array.get(position).getTaskendtime();

                final String taskflag = viewtask_array.get(position).getTasktypeflag();
                // Completion time formatted in the device's default date-time style. It is stored
                // with the archived task.
                DateFormat dfff = DateFormat.getDateTimeInstance();
                String formatteddateandtime = dfff.format(new Date());

                // Kept in the task field and handed to alertfordele along with the values
                // TaskModel does not carry: reminder, note, group, expiry flag and timestamp.
                task = new TaskModel(tasktit, taskdate, tasktime,
                        taskenddate, taskendtime, taskflag);

                alertfordele(eventid, pos, task, taskadvreminder, tasknote,
                        taskgprid, taskgprname, taskexpflag, formatteddateandtime);


            }
        });
        holder.li_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // An empty note shows nothing. Any other note appears as a short toast with the
                // custom toast background.
                String custom_msg = viewtask_array.get(position).getTasknote().toString();
                if (!custom_msg.isEmpty()) {

                    Toast toast = Toast.makeText(context, custom_msg, Toast.LENGTH_SHORT);
                    // Swaps the toast's default view background for the app's drawable before it
                    // is shown.
                    View view = toast.getView();
                    view.setBackgroundResource(R.drawable.toast_drawable);
                    toast.show();
                }
            }
        });


        return convertView;
    }


    /**
     * Caches a row's views so recycled rows skip findViewById, and carries the id, end date, end
     * time and type flag of the task the row currently shows.
     */
    static class ViewHolder {
        private String datetime;
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_group;
        private TextView txt_upcomevt_datetime;
        private ImageView txt_editevent;
        private ImageView img_cancel;
        private String str_eventid;
        private String str_enddate;
        private String str_endtime;
        private String str_taskflag;
        private ImageView imgview;
        private LinearLayout li_layout;
    }

    /**
     * Non-cancelable Yes/No prompt. On Yes it archives and deletes through the nine-argument
     * deleteadapter, then removes the row at pos and refreshes the list. No only closes the
     * prompt.
     */
    private void alertfordele(final String val, final int pos, final TaskModel task, final String adver, final String tasknote,
                              final String groupid, final String groupnmae, final String taskexpflag, final String dateandtime) {
        AlertDialog.Builder deleteSale = new AlertDialog.Builder(context);
        deleteSale.setCancelable(false);
        deleteSale.setMessage("Do you want to complete the Task?");
        deleteSale.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Runs before the removal so it works from the values captured at tap time. The
                // row is removed afterwards whether or not the archive step returned true.
                deleteadapter(val, pos, task, adver, tasknote, groupid,
                        groupnmae, taskexpflag, dateandtime);
                viewtask_array.remove(pos);
                notifyDataSetChanged();
            }
        });
        deleteSale.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteSale.create().show();

    }

    private void deleteadapter(
            final String eventid, final int pos, final TaskModel taskname,
            final String adver, final String tasknote, final String groupid,
            final String groupName, final String taskexpflag, final String dateandtime) {

        // archive the task first, then remove it from the active list
        Boolean taskad = DatabaseHelperFor_Archivetask.addtask(context, taskname,
                adver, tasknote, groupid, groupName, taskexpflag, dateandtime);
        // The task is deleted from the active table only after the archive insert returns true. On
        // failure it stays active and only the toast appears. The delete's own result is not
        // checked before alert runs.
        if (taskad) {
            Boolean deletetask12 = DatabaseHelperFor_AddTask.deletetask(context, eventid);
            alert();
        } else {
            Toast.makeText(context, "Failed to finish task", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the active task whose id is taskid, with no archive row written. It gives the same
     * toast and fragment reload feedback as the archiving overload.
     */
    private void deleteadapter(
            final String eventid, final int pos, final TaskModel taskname,
            final String adver, final String tasknote, final String groupid,
            final String taskid) {

        Boolean deletetask = DatabaseHelperFor_AddTask.deletetask(context, taskid);
        if (deletetask) {
            alert();
        } else {
            Toast.makeText(context, "Failed to finish task", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the completion toast, then replaces the main fragment with a new Daywise_Fragment so
     * the day view is rebuilt from the database. The cast fails with ClassCastException if context
     * is not a FragmentActivity.
     */
    private void alert() {

        Toast toast = Toast.makeText(context, "Task moved to completed List-Archive", Toast.LENGTH_SHORT);
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_drawable);
        toast.show();
        Daywise_Fragment photo_frag = new Daywise_Fragment();
        Utilities.getInstance(context).changemainFragment(photo_frag, "Daywise_Fragment", (FragmentActivity) context);
    }


    /**
     * Rebuilds a PendingIntent aimed at MyBroadcastEventReceiver under the parsed id as request
     * code. AlarmManager cancels the alarm whose intent and request code match. A non-numeric id
     * throws NumberFormatException from parseInt.
     */
    private void cancelAlarm(String cancelid) {

        int requestCode1 = Integer.parseInt(cancelid);

        Intent intent1 = new Intent(context, MyBroadcastEventReceiver.class);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, requestCode1, intent1,
                0);
        AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager1.cancel(pendingIntent1);
    }

    /**
     * Fills the edit dialog from one task's stored values and binds every control. It stores
     * taskflag, groupid and groupnmae in fields so the pickers and submitClicked can read and
     * change them.
     */
    private void callmethodfortimedd(String taskid, String tittle, String taskdate, String tasktime,
                                     String taskdateyyyyMdd, String note, final String groupids, final String groupnms,
                                     String endtimesort, String enddate, String endtime, String taskflag) {
        dialog = new Dialog(context);
        dialog.setTitle("New Task");
        // Saved in fields first because the checkbox, include row and group picker listeners
        // change these same fields, and addtask reads them later.
        this.taskflag = taskflag;
        this.groupid = groupids;
        this.groupnmae = groupnms;
        dialog.setContentView(R.layout.adddtime_fragment);

        // mContext is set here and nowhere else, so callmethodforalarm only works after this
        // method has run.
        utils = new AppUtils(context);
        mContext = context;

        img_addnewgrp = (ImageView) dialog.findViewById(R.id.img_add);
        edt_eventtitle = (EditText) dialog.findViewById(R.id.edt_eventtitle);
        edt_starttime = (TextView) dialog.findViewById(R.id.edt_starttime);
        edt_endtime = (TextView) dialog.findViewById(R.id.edt_endtime);
        edt_eventdesc = (EditText) dialog.findViewById(R.id.edt_eventdesc);
        edt_startdate = (TextView) dialog.findViewById(R.id.edt_startdate);
        edt_enddate = (TextView) dialog.findViewById(R.id.edt_enddate);
        btn_saveevent = (Button) dialog.findViewById(R.id.btn_saveevent);
        btn_cancelevent = (Button) dialog.findViewById(R.id.btn_cancel);
        rb_notification = (TextView) dialog.findViewById(R.id.radio_notification);
        terms = (CheckBox) dialog.findViewById(R.id.checkBox);
        taskgroup = (TextView) dialog.findViewById(R.id.taskgrp);
        include_task = (LinearLayout) dialog.findViewById(R.id.terms);

        edt_eventtitle.setText(tittle);

        edt_startdate.setText(taskdate);
        edt_starttime.setText(tasktime);

        // A time shorter than six characters is taken to be bare "HH:mm" and gets a suffix by its
        // hour. "14:30" becomes "14:30 PM" and "09:15" becomes "09:15 AM". The hour itself stays
        // in 24-hour form.
        if (tasktime.length() < 6) {
            String tim = tasktime;
            String[] TimeArr = tim.split(":");//splitting the string via :
            int hours = Integer.parseInt(TimeArr[0]); //getting the first value or hours

            if (hours < 12) {
                edt_starttime.setText(tasktime + " " + "AM");
            } else {
                edt_starttime.setText(tasktime + " " + "PM");
            }
        } else {
            edt_starttime.setText(tasktime);
        }


        edt_eventdesc.setText(note);
        taskgroup.setText(groupnmae);


        fetchid = utils.getLoginuserid();
        userid = utils.getLoginuserid();
        customerid = Utilities.customerid;

        // AM_PM is worked out here from the current time, but the end-time block below overwrites
        // it before anything reads it.
        Calendar instance = Calendar.getInstance();
        hour = instance.get(Calendar.HOUR_OF_DAY);
        minute = instance.get(Calendar.MINUTE);
        if (instance.get(Calendar.AM_PM) == Calendar.PM) {
            AM_PM = "pm";
        } else {
            AM_PM = "am";
        }

        // default end time is one hour from now
        Calendar instance1 = Calendar.getInstance();
        // Adding an hour rolls into the next day when needed, so at 23:40 the default end time
        // shows as 0:40 am.
        instance1.add(Calendar.HOUR_OF_DAY, 1);
        hour1 = instance1.get(Calendar.HOUR_OF_DAY);
        minute1 = instance1.get(Calendar.MINUTE);
        if (instance1.get(Calendar.AM_PM) == Calendar.PM) {
            AM_PM = "pm";
        } else {
            AM_PM = "am";
        }

        // "0" means no end time was stored. The default text is not zero-padded, so at 20:05 the
        // end time shows "21:5 pm", hour1 being the 24-hour field.
        if (endtime.equals("0")) {
            edt_endtime.setText(hour1 + ":" + minute1 + " " + AM_PM);
        } else {
            edt_endtime.setText(endtime);
        }
        // "0" means no end date was stored, and the start date is used in its place.
        if (enddate.equals("0")) {
            edt_enddate.setText(taskdate);
        } else {
            edt_enddate.setText(enddate);
        }
        // The check box starts checked exactly when the flag is "0", matching what the two click
        // listeners below keep.
        if (this.taskflag.equals("0")) {
            terms.setChecked(true);
        } else {
            terms.setChecked(false);
        }

        img_addnewgrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornewgroup();

            }
        });

        // Groups are reloaded from the database on every tap, so a group just added through the +
        // icon is listed. A null or empty result opens no picker.
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(context);//gets added groups from db to view_group_array
                if (view_group_array != null && view_group_array.size() > 0) {//checks if not null and size is greater than 0
                    calldialogforviewgroup(view_group_array);
                }


            }

        });


        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker starts from fixed values, and its minimum date is set to one second
                // before now so today can still be chosen. The choice is written to edt_startdate
                // by the date listener.
                mDate = new DatePickerDialog(context, date, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }

        });

// starttime...................................................
        edt_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens a 24-hour time picker at the current time. The chosen time is written to
                // the start time view.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Only format affects the text shown. hourOfday1 and mm_precede
                                // are set here but are not part of the result.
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


                                // The hour stays in 24-hour form, zero-padded, with a suffix from
                                // the branch above. Picking 14:05 gives "14:05 PM", 00:30 gives
                                // "00:30 AM" and 09:07 gives "09:07 AM".
                                String time2 = (String.format("%02d:%02d", hourOfDay, minute)) + " " + format;
                                edt_starttime.setText(time2);

                            }
                        }, CalendarHour, CalendarMinute, true);


                timepickerdialog.setTitle("Select Time");

                timepickerdialog.show();


            }

        });
        // Tapping the surrounding row flips the box by hand and sets the flag to match its new
        // state: the flag is "1" when the box ends up unchecked and "0" when it ends up checked.
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (terms.isChecked()) {
                    ViewDayAdapter.this.taskflag = "1";
                    terms.setChecked(false);

                } else {
                    ViewDayAdapter.this.taskflag = "0";
                    terms.setChecked(true);

                }


            }
        });
        // By the time this runs the check box has already toggled itself, so the flag is read from
        // the new state: "0" when checked, "1" when not.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (terms.isChecked()) {
                    ViewDayAdapter.this.taskflag = "0";

                } else {
                    ViewDayAdapter.this.taskflag = "1";

                }


            }
        });


// end date and time ......................................

        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same setup as the start date picker, but date1 sends the choice to edt_enddate.
                mDate = new DatePickerDialog(context, date1, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }

        });

        edt_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Mirrors the start time picker and produces the same text shape, for example
                // "14:05 PM", in the end time view.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(context,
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


                                String time2 = (String.format("%02d:%02d", hourOfDay, minute)) + " " + format;
                                edt_endtime.setText(time2);

                            }
                        }, CalendarHour, CalendarMinute, true);


                timepickerdialog.setTitle("Select Time");

                timepickerdialog.show();


            }

        });
        rb_notification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The chooser writes its phrase into rb_notification. That text later picks the
                // reminder branch in addtask.
                dialogfornotificatin();


            }

        });

        btn_saveevent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The task id captured when the dialog was built marks which row submitClicked and
                // addtask update.
                submitClicked(taskid);

            }

        });


        btn_cancelevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Asks for a group name and saves it through DatabaseHelperFor_AddGroup with "" as the second
     * value. A name that is empty after trimming is not saved. The toast appears only when the
     * insert returns true.
     */
    private void dialogfornewgroup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogview = inflater.inflate(R.layout.custom_dialog, null);
        alertDialog.setView(dialogview);
        final EditText edt = (EditText) dialogview.findViewById(R.id.edit1);
        alertDialog.setTitle("Add New Group");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String groupname = edt.getText().toString().trim();
                if (groupname.length() > 0) {
                    Boolean saveSale = DatabaseHelperFor_AddGroup.addgroup(context, groupname, "");
                    if (saveSale) {

                        Toast.makeText(context, "New task group added", Toast.LENGTH_SHORT).show();

                    }

                    dialog.dismiss();

                }
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Lets the user choose a reminder offset. The phrase written into rb_notification must match,
     * character for character, one of the strings addtask compares with, or no alarm is set.
     */
    public void dialogfornotificatin() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogview = inflater.inflate(R.layout.customdialogfornotification_dialog, null);
        alertDialog.setView(dialogview);
        final RadioGroup rdgroup = (RadioGroup) dialogview.findViewById(R.id.radio_group);
        alertDialog.setTitle("Select notification");
        // Read before the dialog is shown, so this is whichever radio button the layout checks by
        // default. The toast only echoes that preset, and -1, meaning none checked, falls to the
        // default case.
        int raid_data = rdgroup.getCheckedRadioButtonId();

        rad_buton = (RadioButton) dialogview.findViewById(raid_data);
        switch (raid_data) {
            case R.id.rad_fivemin:
                Toast.makeText(context, "5 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fifteenmin:
                Toast.makeText(context, "15 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_thirtymin:
                Toast.makeText(context, "30 min", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_onehour:
                Toast.makeText(context, "1 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_twohour:
                Toast.makeText(context, "2 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_threehour:
                Toast.makeText(context, "3 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_fourhour:
                Toast.makeText(context, "4 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_eighthour:
                Toast.makeText(context, "8 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_twelevehour:
                Toast.makeText(context, "12 hour", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_oneday:
                Toast.makeText(context, "1 day", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_ontime:
                Toast.makeText(context, "ontime", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, "on time", Toast.LENGTH_SHORT).show();
                break;
        }
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the selection again at OK time, because the user may have changed it since
                // the preview toast.
                int raid_data = rdgroup.getCheckedRadioButtonId();

                rad_buton = (RadioButton) dialogview.findViewById(raid_data);
                rad_buton.setChecked(true);
                switch (raid_data) {
                    case R.id.rad_fivemin:
                        // fivemin1 and fifteenmin keep only the phrase just written. submitClicked
                        // reads the view's text again rather than these fields.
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
                    // Writes ontime, the value addtask's first branch compares with, so this
                    // choice schedules the alarm at the start time itself.
                    case R.id.rad_ontime:
                        String on = ontime;
                        rb_notification.setText(on);
                        break;
                    // With no recognised selection the reminder falls back to the on-time text,
                    // and ontime1 keeps a copy.
                    default:
                        String onn = ontime;
                        rb_notification.setText(onn);
                        ontime1 = rb_notification.getText().toString();

                        break;
                }

            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Lists group names in the same order as the list, so the tapped index selects the matching
     * group. The chosen id and name go into the shared groupid and groupnmae fields and into the
     * group text view.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {


        String[] groupname = new String[view_group_array.size()];

        for (int i = 0; i < view_group_array.size(); i++) {
            groupname[i] = view_group_array.get(i).getGroupname();
        }


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Select Group");

        alertDialog.setItems(groupname, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String grid = String.valueOf(view_group_array.get(which).getGroupid());

                groupid = String.valueOf(view_group_array.get(which).getGroupid());
                groupnmae = view_group_array.get(which).getGroupname();
                taskgroup.setText(groupnmae);
            }
        });
        alertDialog.show();
    }

    /**
     * Reads the edit dialog, validates it, converts its dates and hands everything to addtask.
     * Checks run in order: title present, end date not before start, and on the same day an end
     * time later than the start. Only the first failing check shows its alert.
     */
    private void submitClicked(String taskid) {

        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();

        // Dates in the views are dd-MM-yyyy and times are hh:mm aa. A parse failure is printed and
        // leaves the matching Date null.
        SimpleDateFormat formatterDate = new SimpleDateFormat("dd-MM-yyyy");
        String strStartTime = edt_startdate.getText().toString();

        String strEndTime = edt_enddate.getText().toString();
        Date dateStarttime = null;
        Date dateEndtime = null;
        try {
            dateEndtime = formatterDate.parse(strEndTime);
            dateStarttime = formatterDate.parse(strStartTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm aa");
        Date fromTime = null;
        Date toTime = null;

        try {
            toTime = dateFormatter.parse(edt_endtime.getText().toString());
            fromTime = dateFormatter.parse(edt_starttime.getText().toString());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        if (title.trim().equals("")) {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage("Please enter Event Title")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        } else if (dateEndtime.before(dateStarttime)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("End date must be greater than or equal to start date!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (dateEndtime.equals(dateStarttime) && toTime.equals(fromTime) ||

                (dateEndtime.equals(dateStarttime) && toTime.before(fromTime))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("End time must be greater than start time!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // The network is checked even though the update goes to the local table through
            // addtask. With no connection only a toast is shown.
            if (Utilities.getInstance(context).isNetAvailable()) {
                // Counts submissions that passed validation during this adapter's life.
                count = count + 1;


                // Parsing and reformatting with the same pattern zero-pads the date. The picker's
                // unpadded text, day 5 and month 3, comes back with "05-03" in front of the year.
                String date = edt_startdate.getText().toString(); // date in dd-MM-yyyy format

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat pdf = new SimpleDateFormat("dd-MM-yyyy");
                Date datesx = null;
                try {
                    datesx = sdf.parse(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String xx = pdf.format(datesx);
                Log.d("newdate", xx);
                System.out.println(xx);

                String date2 = edt_startdate.getText().toString();
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                // The same start date rewritten as yyyy-MM-dd, which feeds the sortable number
                // built below.
                SimpleDateFormat pdf2 = new SimpleDateFormat("yyyy-MM-dd");
                Date datesxx = null;
                try {
                    datesxx = sdf2.parse(date2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                String xxx = pdf2.format(datesxx);
                Log.d("newdate", xxx);
                System.out.println(xxx);

                String enddate = edt_enddate.getText().toString();
                SimpleDateFormat enddat = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat enddat1 = new SimpleDateFormat("dd-MM-yyyy");
                Date datesenddate = null;
                try {
                    datesenddate = enddat.parse(enddate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                String enddatea = enddat1.format(datesenddate);
                Log.d("newdate", enddatea);
                System.out.println(enddatea);

                // The end date is normalised the same way in both forms, for storage and for
                // sorting.
                String date4 = edt_enddate.getText().toString();
                SimpleDateFormat sdf4 = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat pdf4 = new SimpleDateFormat("yyyy-MM-dd");
                Date datesxxxx = null;
                try {
                    datesxxxx = sdf4.parse(date4);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                String xxxx = pdf4.format(datesxxxx);
                Log.d("newdate", xxxx);
                System.out.println(xxxx);
                // Values are copied into fields before the call, so they stay readable after
                // addtask returns.
                userid = fetchid;
                customerid = Utilities.customerid;
                eventname = edt_eventtitle.getText().toString();
                eventstartdate = xx;
                eventstartdatesort = xxx;
                eventenddate = enddatea;
                eventenddatesort = xxxx;
                eventstarttime = edt_starttime.getText().toString();
                eventendtime = edt_endtime.getText().toString();
                eventnotes = edt_eventdesc.getText().toString();
                advreminder = "N";
                // yyyy-MM-dd turned into a sortable yyyyMMdd number
                String[] partsstartdate = eventstartdatesort.split("-");
                String startafter = partsstartdate[0] + partsstartdate[1] + partsstartdate[2];
                int startdateinteger = Integer.parseInt(startafter);

                String[] partsenddate = eventenddatesort.split("-");
                String endall = partsenddate[0] + partsenddate[1] + partsenddate[2];
                int endDate = Integer.parseInt(endall);

                // The reminder is taken from the view's current text, so the last choice made in
                // the notification chooser decides which alarm addtask sets.
                ontime1 = rb_notification.getText().toString();


                // taskid must be numeric, since addtask parses it for the database update and the
                // alarm request code.
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, startdateinteger, endDate, ontime1, eventstarttime, eventendtime, eventnotes, groupid, groupnmae, taskid);

            } else {
                Toast.makeText(context, "Error in Network Connection", Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Updates one task row and schedules its reminder. It cancels the task's pending alarm, writes
     * the new values through updatetask, then matches the reminder text against fixed phrases to
     * find how long before the start the alarm should fire.
     */
    private void addtask(String monthuserid, String monthcustomerid, String sevntname, String sevntsrtdt, String evntendt, int evntsrtdtsort, int evntenddtsort, String evntreminedmnt, String evntsrttime, String evntendtime, String notes, String groupid, String groupnmae, String taskid) {
        int taskidnum = Integer.parseInt(taskid);
        // The type flag comes from the shared taskflag field that the edit dialog's check box
        // keeps current.
        TaskModel task = new TaskModel(sevntname, sevntsrtdt,
                evntsrttime, evntendt, evntendtime, taskflag);
        // Clears any alarm still pending for this task under the same request code before the row
        // changes, so a moved task does not keep its old reminder.
        cancelAlarm(taskidnum);
        Boolean insertForlocal = DatabaseHelperFor_AddTask.updatetask(context, task, evntsrtdtsort, evntreminedmnt
                , taskidnum, groupid, groupnmae, notes);
        // When the update returns false nothing else happens: no alarm, no toast, and the dialog
        // stays open.
        if (insertForlocal) {


            // Each branch parses "start date start time" into epoch milliseconds and subtracts its
            // own offset. "On time" subtracts nothing, so the alarm is for the start time itself.
            if (evntreminedmnt.equals(ontime)) {
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                // Plan id made from the current epoch milliseconds followed by today's dd-MM-yyyy
                // text.
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;
                // Only the leading "dd-MM-yyyy HH:mm" is read. Parsing stops there, so a trailing
                // AM/PM word in the stored time takes no part in the result.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // d is null when parsing failed, so the time must begin with a valid HH:mm.
                long mills = d.getTime();
                callmethodforalarm(mills, evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());
                alerteventsucess();

            } else if (evntreminedmnt.equals("5 min before")) {
                // The request code is set before scheduling because callmethodforalarm reads it
                // from the field.
                taskidin = taskidnum;
                rb_notification.setText("5 min before");

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                String takedatetime = sevntsrtdt + " " + evntsrttime;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                when = d.getTime();
                // Five minutes is 5 * 60 * 1000 = 300,000 ms, so a 14:30 start gives an alarm at
                // 14:25.
                callmethodforalarm(when - (5 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());
                System.out.println("when when when" + (when - System.currentTimeMillis()));

            } else if (evntreminedmnt.equals("15 min before")) {
                taskidin = taskidnum;

                rb_notification.setText("15 min before");

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Fifteen minutes is 900,000 ms, so a 14:30 start gives an alarm at 14:15.
                callmethodforalarm(when - (15 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());
                System.out.println("when when when" + (when - System.currentTimeMillis()));


            } else if (evntreminedmnt.equals("30 minutes before")) {
                rb_notification.setText("30 minutes before");
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Thirty minutes is 1,800,000 ms, so a 14:30 start gives an alarm at 14:00.
                callmethodforalarm(when - (30 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());
                System.out.println("when when when" + (when - System.currentTimeMillis()));

            } else if (evntreminedmnt.equals("1 hour before")) {
                rb_notification.setText("1 hour before");
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // One hour is 3,600,000 ms, so a 14:30 start gives an alarm at 13:30.
                callmethodforalarm(when - (60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());
                System.out.println("when when when" + (when - System.currentTimeMillis()));

            } else if (evntreminedmnt.equals("2 hours before")) {
                rb_notification.setText("2 hours before");
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Two hours is 7,200,000 ms, so a 14:30 start gives an alarm at 12:30.
                callmethodforalarm(when - (2 * 60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());

            } else if (evntreminedmnt.equals("3 hours before")) {
                rb_notification.setText("3 hours before");
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Three hours is 10,800,000 ms, so a 14:30 start gives an alarm at 11:30.
                callmethodforalarm(when - (3 * 60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());

            } else if (evntreminedmnt.equals("4 hours before")) {
                rb_notification.setText("4 hours before");
                taskidin = taskidnum;


                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Four hours is 14,400,000 ms, so a 14:30 start gives an alarm at 10:30.
                callmethodforalarm(when - (4 * 60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());


            } else if (evntreminedmnt.equals("8 hours before")) {
                rb_notification.setText("8 hours before");
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Eight hours is 28,800,000 ms, so a 14:30 start gives an alarm at 06:30 the same
                // day.
                callmethodforalarm(when - (8 * 60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());

            } else if (evntreminedmnt.equals("12 hours before")) {
                rb_notification.setText("12 hours before");
                taskidin = taskidnum;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                String takedatetime = sevntsrtdt + " " + evntsrttime;

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();
                // Twelve hours is 43,200,000 ms, so a 14:30 start gives an alarm at 02:30 the same
                // day.
                callmethodforalarm(when - (12 * 60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());

            } else if (evntreminedmnt.equals("1 day before")) {
                rb_notification.setText("1 day before");

                taskidin = taskidnum;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                System.out.println("Current time => " + cal.getTime());
                notificationCount = notificationCount + 1;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(cal.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;


                String takedatetime = sevntsrtdt + " " + evntsrttime;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(takedatetime);
                    System.out.println("d..123...." + d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                when = d.getTime();
                // One day is 86,400,000 ms, which still fits in an int, so the alarm fires at the
                // same clock time on the previous day.
                callmethodforalarm(when - (24 * 60 * 60 * 1000), evntsrttime, sevntsrtdt, sevntname, edt_eventdesc.getText().toString());


            } else {
                // Reached when the row was updated but the reminder text matches none of the
                // phrases. No alarm is set in that case.
                Toast.makeText(context, "Not updated", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Schedules one wake-up broadcast to MyBroadcastReceiver at the given epoch time, with the
     * task's name, note, time and date as extras. The request code taskidin ties the alarm to its
     * task. It then confirms with a toast and closes the dialog through alerteventsucess.
     */
    private void callmethodforalarm(long millis, String evntreminedmnt, String evntstartdate, String sevntname, String notes) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(mContext, MyBroadcastReceiver.class);

        // The labelled extras carry display text, and Name1 and Description1 carry the bare
        // values. NotifyCount repeats the request code.
        intent.putExtra("Name", "Task Name - " + sevntname);
        intent.putExtra("Description", "Discription-" + notes);
        intent.putExtra("Time", evntreminedmnt);
        intent.putExtra("Date", evntstartdate);
        intent.putExtra("Name1", sevntname);
        intent.putExtra("Description1", notes);
        intent.putExtra("NotifyCount", taskidin);


        // FLAG_UPDATE_CURRENT replaces the extras of any pending intent already held under this
        // request code. RTC_WAKEUP counts in wall-clock time and wakes the device, and a trigger
        // time already past makes the alarm fire right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, millis,
                PendingIntent.getBroadcast(context, taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        System.out.println("Inside .........................." + millis);

        Toast.makeText(context, "Task updated successfully", Toast.LENGTH_LONG).show();
        alerteventsucess();
    }

    /**
     * Intent matching ignores extras, so a bare intent for MyBroadcastReceiver with the same
     * request code matches the one callmethodforalarm scheduled and cancels it.
     */
    public void cancelAlarm(int eventid) {
        int requestCode1 = Integer.parseInt(String.valueOf(eventid));

        Intent intent1 = new Intent(context, MyBroadcastReceiver.class);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, requestCode1, intent1, 0);
        AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager1.cancel(pendingIntent1);
    }


    /**
     * Writes the chosen start date as day-month-year with no zero padding. monthOfYear is
     * zero-based, so index 2 with day 5 gives "5-3-" followed by the year. submitClicked's
     * dd-MM-yyyy parse accepts it.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            view.setMinDate(System.currentTimeMillis() - 1000);

            edt_startdate.setText(dayOfMonth + "-" + ((monthOfYear) + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = mmonth + 1;
            myearof = year;

        }

    };

    /**
     * Same as the start date listener but fills the end date view. It also overwrites mdate,
     * mmonth and myearof.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            view.setMinDate(System.currentTimeMillis() - 1000);

            edt_enddate.setText(dayOfMonth + "-" + ((monthOfYear) + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear;
            mmonth = mmonth + 1;
            myearof = year;

        }

    };

    /**
     * Closes the edit dialog and rebuilds Daywise_Fragment so the day list shows the updated task.
     * The dialog field must have been set by callmethodfortimedd.
     */
    private void alerteventsucess() {

        dialog.dismiss();

        Daywise_Fragment photo_frag = new Daywise_Fragment();
        Utilities.getInstance(context).changemainFragment(photo_frag, "Daywise_Fragment", (FragmentActivity) context);

    }

}
