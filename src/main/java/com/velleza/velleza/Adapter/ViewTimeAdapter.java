/*
 * Shows a list of tasks and lets the user complete, edit or read the note of each one. getView
 * fills each row and wires three taps: the cancel icon archives the task and removes its row, the
 * edit icon opens an edit dialog, and tapping the row shows the task note as a toast. The edit
 * dialog path runs callmethodfortimedd, then the pickers and sub-dialogs, then submitClicked,
 * addtask and callmethodforalarm, ending in alerteventsucess, which closes the dialog and reloads
 * the month calendar fragment. Dialog views and values such as groupid, groupnmae, taskflag,
 * taskidin and mContext are instance fields that callmethodfortimedd sets and later steps read, so
 * those steps only work after it has run.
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
import android.view.WindowManager;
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
import com.velleza.velleza.calender.TimemangrMonthwiseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The context given to the constructor must also be a FragmentActivity, because alert and
 * alerteventsucess cast it to one to swap the main fragment.
 */
public class ViewTimeAdapter extends BaseAdapter {

    /**
     * Start-date picker callback for the edit dialog. It writes the picked day into both the start
     * and end fields, so picking a start date also resets the end date to the same day.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker months are 0-based, so one is added and nothing is zero-padded: year
            // 2016, month index 1 and day 4 show as "4-2-2016". submitClicked later reparses this
            // text and rewrites it as "04-02-2016".
            edt_startdate.setText(dayOfMonth + "-" + (monthOfYear+1) + "-" + year);
            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear+1) + "-" + year);
            // mdate, mmonth and myearof keep the last pick with a 1-based month, because the
            // second assignment to mmonth replaces the first. smyr, smonth and smday are not
            // updated here, so reopening the picker starts again at the task's stored date.
            mdate=dayOfMonth;
            mmonth=monthOfYear;
            mmonth=monthOfYear+1;
            myearof=year;
        }
    };
    /**
     * End-date picker callback; unlike date it changes only the end field, with the same unpadded
     * d-M-yyyy text.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            edt_enddate.setText(dayOfMonth + "-" + (monthOfYear+1) + "-" + year);

            mdate=dayOfMonth;
            mmonth=monthOfYear;
            mmonth=monthOfYear+1;
            myearof=year;
        }
    };
    /**
     * Static, so one count is shared by every adapter instance; addtask increments it when it
     * schedules most reminder offsets.
     */
    public static int notificationCount;
    String note;
    String fetchid,strDate,userid,customerid,planid,notifictit;
    AppUtils utils;
    Context context;
    Context mContext;
    ArrayList<ViewTaskModel> viewtask_array =new ArrayList<>();
    TextView edt_startdate,edt_enddate;
    Dialog dialog;
    String title;
    ImageView img_addnewgrp;
    EditText edt_eventtitle,edt_eventdesc;
    TextView edt_starttime,edt_endtime;
    Button btn_saveevent,btn_cancelevent;
    DatePickerDialog mDate;
    int myearof;
    int mmonth;
    int mhouur;
    int mminutr;
    int mdate;
    String eventstartdate,eventstarttime,eventenddate,eventendtime,eventname,eventnotes,advreminder;
    String eventstartdatesort;
    String eventenddatesort;
    String AM_PM;
    LinearLayout include_task;
    int hour,hourOfday1;
    int hour1;
    SimpleDateFormat df;
    private String timee;
    int minute,minute1;
    int val,taskidin;
    long when;
    /**
     * Placeholder picker start values; callmethodfortimedd overwrites them from the task's dates
     * before either date picker can be opened. Months here are 0-based, as DatePickerDialog
     * expects.
     */
    int smyr=2016;
    int smonth=2;
    int smday=24,emyr=2016,emonth=2,emday=24;
    List<EventDay> events = new ArrayList<>();
    String taskflag;
    String format;
    RadioButton rad_buton;
    TextView rb_notification,taskgroup;
    String typeflag="0";
    ArrayList<GroupModel>view_group_array =new ArrayList<>();
    /**
     * Default group id and name; callmethodfortimedd replaces them with the edited task's group,
     * and calldialogforviewgroup replaces them again if the user picks another group.
     */
    String groupid="1";
    String groupnmae="General",ontime1;
    TimePickerDialog timepickerdialog;
    private int CalendarHour, CalendarMinute;
    Calendar calendar;
    String mm_precede = "",fivemin1,fifteenmin;
    TaskModel task;
    /**
     * ontime must equal the "on time" label exactly, because addtask selects its reminder branch
     * by comparing the notification text with these strings.
     */
    String expireflag="0",ontime="On time";
    CheckBox terms;
    int count=0;
    private long lastPressTime;
    private boolean mHasDoubleClicked = false;
    private static final long DOUBLE_PRESS_INTERVAL = 250;
    /**
     * The list is kept by reference, so the row removal in alertfordele also changes the caller's
     * list.
     */
    public ViewTimeAdapter(Context context, ArrayList<ViewTaskModel> viewtask_array) {
        this.context = context;
        this.viewtask_array = viewtask_array;
    }


    @Override
    public int getCount() {

        // One row per task; an empty list shows no rows.
        return viewtask_array.size();
    }


    @Override
    public Object getItem(int position) {

        return null;
    }


    @Override
    public long getItemId(int position) {

        return 0;
    }


    /**
     * Binds one task row. Every handler reads the task from viewtask_array with the captured
     * position when it is clicked, so the list must still hold that row at that index.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;
        // Standard view recycling: the layout is inflated and its views looked up only once, and a
        // recycled view reuses the ViewHolder stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.upcominglist_item, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = (TextView) convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_group = (TextView) convertView.findViewById(R.id.upcom_evtgroup);
            holder.txt_upcomevt_datetime = (TextView) convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = (ImageView) convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = (ImageView)convertView.findViewById(R.id.txt_cancel);
            holder.li_layout=(LinearLayout)convertView.findViewById(R.id.linear_layout);
            holder.imgview=(ImageView)convertView.findViewById(R.id.docimage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getTaskname());

        final Calendar c = Calendar.getInstance();
        // Stored task dates are expected as dd-MM-yyyy, and the row shows them as dd MMM yyyy.
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");


        String aa=viewtask_array.get(position).getTaskdate();
        Date date = null;
        String day1="";
        try {
            date = originalFormat.parse(aa);
            SimpleDateFormat df = new SimpleDateFormat("E");
            System.out.println(df.format(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
        // an index into this array.
        String[] days = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

        // Get day number of week. Sunday will be 0 and so on...
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        day1=days[day];
        }catch (ParseException e) {
        e.printStackTrace();
        }

        // For a task date of "24-02-2016" the parse gives a Wednesday, so day1 is "Wed" and
        // formattedDate is "24 Feb 2016".
        String formattedDate = targetFormat.format(date);
        Log.d("dateout",formattedDate);


        String strTime="";

        // With a task time of "09:30 AM" the row reads "Wed,24 Feb 2016 ,09:30 AM".
        strTime=day1+","+formattedDate;
        holder.txt_upcomevt_datetime.setText(strTime+" ,"+viewtask_array.get(position).getTasktime());
        holder.txt_upcomevt_group.setText(viewtask_array.get(position).getTaskgrpnmae());

        // These holder fields are reset on every bind, so a recycled row carries the id and end
        // values of the task it shows now, not the one it showed before.
        holder.str_eventid=String.valueOf(viewtask_array.get(position).getTaskid());

        holder.str_enddate=viewtask_array.get(position).getTaskenddate();
        holder.str_endtime=viewtask_array.get(position).getTaskendtime();
        holder.str_taskflag=viewtask_array.get(position).getTasktypeflag();

        // Complete action: it gathers every stored field of the row's task at click time and sends
        // them to the confirmation dialog, which archives the task before deleting it.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                String str_eventid= holder.str_eventid;
                int pos=position;
                String taskname=viewtask_array.get(position).getTaskname();
                String taskdate=viewtask_array.get(position).getTaskdate();
                String tasktime=viewtask_array.get(position).getTasktime();
                String tasknotif=viewtask_array.get(position).getTasknotif();
                String tasknote=viewtask_array.get(position).getTasknote();
                String taskgropid=viewtask_array.get(position).getTaskgropid();
                String taskgrpnmae=viewtask_array.get(position).getTaskgrpnmae();
                String taskexpflag=viewtask_array.get(position).getTaskexpflag();
                String enddatetask=viewtask_array.get(position).getTaskenddate();
                String endtimetask=viewtask_array.get(position).getTaskendtime();
                String tasktypeflag=viewtask_array.get(position).getTasktypeflag();
                // Completion time is the current moment in the default locale's date-time format,
                // and it is stored with the archived copy.
                String completedtimestamp= DateFormat.getDateTimeInstance().format(new Date());
                // The model holds only name, start date and time, end date and time, and type
                // flag; the other fields travel as separate arguments.
                task=new TaskModel(taskname,taskdate,tasktime,enddatetask,endtimetask,tasktypeflag);

                alertfordele(str_eventid,pos, task,tasknotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,completedtimestamp);
            }
        });

        // Edit action: it passes the row's stored values to callmethodfortimedd, which fills the
        // edit dialog with them.
        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                String str_eventid= holder.str_eventid;
                int pos=position;
                String taskname=viewtask_array.get(position).getTaskname();
                String taskdate=viewtask_array.get(position).getTaskdate();
                String tasktime=viewtask_array.get(position).getTasktime();
                String tasknotif=viewtask_array.get(position).getTasknotif();
                String tasknote=viewtask_array.get(position).getTasknote();
                String taskgropid=viewtask_array.get(position).getTaskgropid();
                String taskgrpnmae=viewtask_array.get(position).getTaskgrpnmae();
                String taskexpflag=viewtask_array.get(position).getTaskexpflag();
                String enddatetask=viewtask_array.get(position).getTaskenddate();
                String endtimetask=viewtask_array.get(position).getTaskendtime();
                String tasktypeflag=viewtask_array.get(position).getTasktypeflag();

               String positionn=String.valueOf(pos);
            callmethodfortimedd(str_eventid,taskname,taskdate,tasktime,tasknotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,enddatetask,endtimetask,tasktypeflag);

            }
        });

        // Tapping anywhere on the row shows the task's note; an empty note shows nothing.
        holder.li_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Tasknote=viewtask_array.get(position).getTasknote().toString();
                if(!Tasknote.isEmpty())
                {
                    Toast toast =Toast.makeText(context, Tasknote, Toast.LENGTH_SHORT);
                    View view = toast.getView();
                    // The toast uses a custom background by changing the view that Toast.getView
                    // returns.
                    view.setBackgroundResource(R.drawable.toast_drawable);
                    toast.show();
                }
            }
        });


        return convertView;

    }

    /**
     * Holds the row's views and the per-row strings that the click handlers read, so getView does
     * not repeat findViewById on recycled rows.
     */
    static class ViewHolder {

        private ImageView img_cancel,txt_editevent,imgview;
        private TextView txt_upcomevt_name,txt_upcomevt_datetime,txt_upcomevt_group;
private String str_taskflag,str_eventid,str_enddate,str_endtime,datetime;
        private LinearLayout li_layout;
    }

    /**
     * Confirms completion. Nothing changes on "No", and on "Yes" the task is archived and deleted,
     * then its row leaves the list.
     */
    private void alertfordele(final String str_eventid, final int pos, final TaskModel task,final String tasknotif,final String tasknote,final String taskgropid,final String taskgrpnmae,final String taskexpflag,final String completedtimestamp) {


        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // Not cancelable, so the user must choose Yes or No; tapping outside does not close it.
        alert.setCancelable(false);
        alert.setMessage("Do you want to complete the Task?");
        alert.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The database work runs before the row is removed, and both the removal
                        // and the refresh happen after deleteadapter returns, whatever it reports.
                        dialog.dismiss();
                        deleteadapter(str_eventid,pos, task,tasknotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,completedtimestamp);
                        viewtask_array.remove(pos);
                        ViewTimeAdapter.this.notifyDataSetChanged();
                    }
                });

        alert.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }


                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Archive comes first, then the delete from the active tasks. The delete runs only when the
     * archive succeeds, and the message depends on the archive result.
     */
    private void deleteadapter(String str_eventid, int pos, TaskModel task,String tasknotif,String tasknote,String taskgropid,String taskgrpnmae,String taskexpflag,String completedtimestamp) {
     // Archives with the values the user saw in the row, plus the completion time.
     Boolean archevtsk = DatabaseHelperFor_Archivetask.addtask(context, task,tasknotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,completedtimestamp);
        if(archevtsk) {
           Boolean deltask=DatabaseHelperFor_AddTask.deletetask(context,str_eventid);
           // The int overload rebuilds the reminder's PendingIntent with the task id as request
           // code, which matches the one callmethodforalarm scheduled, so the pending reminder for
           // this task is dropped.
           cancelAlarm(Integer.parseInt(str_eventid));
           alert();
        }else {
            Toast.makeText(context,"Failed to finish task",Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteadapter(String str_eventid, int pos, TaskModel task,String tasknotif,String tasknote,String taskgropid,String taskgrpnmae) {
       Boolean  deltask=DatabaseHelperFor_AddTask.deletetask(context,taskgrpnmae);
        if(deltask) {
            alert();
        }else {
            Toast.makeText(context,"Failed to finish task",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a completion it confirms with a styled toast, then replaces the main fragment with a
     * fresh month calendar so the calendar shows the change.
     */
    private void alert() {
        Toast toast =Toast.makeText(context, "Task moved to completed List-Archive", Toast.LENGTH_SHORT);
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_drawable);
        toast.show();

        TimemangrMonthwiseFragment calenderLayout = new TimemangrMonthwiseFragment();
        // The cast needs the adapter's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        Utilities.getInstance(context).changemainFragment(calenderLayout, "TimemangrMonthwiseFragment", (FragmentActivity) context);
    }

    private void cancelAlarm(String str_eventid) {
        int notid= Integer.parseInt(str_eventid);
        Intent intent = new Intent(context, MyBroadcastEventReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notid, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);

    }

    /**
     * Builds and shows the edit dialog for one task, fills its fields from the stored values, and
     * wires the pickers, the group and notification choosers, the flag checkbox and Save or
     * Cancel. Its values stay in instance fields that submitClicked, addtask, callmethodforalarm
     * and alerteventsucess read later.
     */
    private void callmethodfortimedd(final String taskid, final String taskname, final String taskdate, final String tasktime, final String tasknotif, final String tasknote, final String taskgropid, final String taskgrpnmae, final String taskexpflag, final String enddatetask, final String endtimetask, final String taskflag) {

        // Kept in a field so alerteventsucess can dismiss it after the task is saved.
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.border);
        dialog.setTitle("Edit  Task");
        // Stored so the edit keeps the task's group and flag unless the user changes them in the
        // dialog.
        this.taskflag=taskflag;
        this.groupid=taskgropid;
        this.groupnmae=taskgrpnmae;
        dialog.setContentView(R.layout.adddtime_fragment);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        utils = new AppUtils(context);
        // callmethodforalarm uses mContext, so alarms can only be scheduled after this method has
        // set it.
        mContext = context;
        img_addnewgrp=(ImageView)dialog.findViewById(R.id.img_add);
        edt_eventtitle = (EditText) dialog.findViewById(R.id.edt_eventtitle);
        edt_starttime = (TextView) dialog.findViewById(R.id.edt_starttime);
        edt_endtime = (TextView) dialog.findViewById(R.id.edt_endtime);
        edt_eventdesc = (EditText) dialog.findViewById(R.id.edt_eventdesc);
        edt_startdate = (TextView) dialog.findViewById(R.id.edt_startdate);
        edt_enddate = (TextView) dialog.findViewById(R.id.edt_enddate);
        btn_saveevent = (Button) dialog.findViewById(R.id.btn_saveevent);
        btn_cancelevent = (Button) dialog.findViewById(R.id.btn_cancel);
        rb_notification = (TextView) dialog.findViewById(R.id.radio_notification);
        terms=(CheckBox)dialog.findViewById(R.id.checkBox);
        taskgroup=(TextView)dialog.findViewById(R.id.taskgrp);
        include_task=(LinearLayout)dialog.findViewById(R.id.terms);

        edt_eventtitle.setText(taskname);
        edt_startdate.setText(taskdate);
        edt_starttime.setText(tasktime);
        rb_notification.setText(tasknotif);

        // A type flag of "0" means the checkbox is ticked; on Save a ticked box writes "0" back
        // and an unticked box writes "1".
        if(taskflag.equals("0")) {
            terms.setChecked(true);
        }

        // Times stored without a suffix, five characters such as "14:05" or "09:30", get one from
        // the hour: 14 gives "14:05 PM" and 9 gives "09:30 AM". Longer times are shown as stored.
        if (tasktime.length() < 6) {
            String finalTime;
            int hour = Integer.parseInt(tasktime.split(":")[0]);
            if (hour < 12)
                finalTime = tasktime + " AM";
            else
                finalTime = tasktime + " PM";

            edt_starttime.setText(finalTime);
        } else {
            edt_starttime.setText(tasktime);
        }

        // The task date must have three dash-separated numeric parts in day-month-year order, or
        // the split or parse throws.
        String[] dateparts=taskdate.split("-");
        String startdatepart=dateparts[0];
        String startmonthpart=dateparts[1];
        String startyearpart=dateparts[2];
        smday=Integer.parseInt(startdatepart);
        smonth=Integer.parseInt(startmonthpart);
        // DatePickerDialog takes a 0-based month, so "24-02-2016" gives smday 24, smonth 1 and
        // smyr 2016.
        smonth=smonth-1;
        smyr=Integer.parseInt(startyearpart);



        edt_eventdesc.setText(tasknote);
        taskgroup.setText(taskgrpnmae);
        fetchid = utils.getLoginuserid();
        userid = utils.getLoginuserid();
        customerid = Utilities.customerid;
        // hour and minute hold the current time, and AM_PM is set from it here, but the block
        // below sets AM_PM again from the time one hour later.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);


        if (c.get(Calendar.AM_PM) == Calendar.PM) {
            AM_PM = "pm";
        } else {
            AM_PM = "am";
        }
        // Default end time is now plus one hour. Calendar.add rolls over past midnight, so 23:40
        // gives hour1 0 and "am", and the minute is not padded: 13:05 shows "14:5 pm".
        final Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.HOUR_OF_DAY,1);
        hour1 = c1.get(Calendar.HOUR_OF_DAY);
        minute1 = c1.get(Calendar.MINUTE);

        if (c1.get(Calendar.AM_PM) == Calendar.PM) {
            AM_PM = "pm";
        } else {
            AM_PM = "am";
        }
        // An end time of "0" means none is stored, so the dialog offers the one-hour-later
        // default.
        if (endtimetask.equals("0")) {
            edt_endtime.setText(hour1 + ":" + minute1 + " " + AM_PM);
        } else {
            edt_endtime.setText(endtimetask);

        }



        // An end date of "0" means none is stored, so the end date falls back to the start date.
        // Both branches fill emday, emonth (0-based) and emyr for the end-date picker.
        if(enddatetask.equals("0")) {
            edt_enddate.setText(taskdate);
            String[] dateparts1=taskdate.split("-");
            String startdatepart1=dateparts1[0];
            String startmonthpart1=dateparts1[1];
            String startyearpart1=dateparts1[2];
            emday=Integer.parseInt(startdatepart1);
            emonth=Integer.parseInt(startmonthpart1);
            emonth=emonth-1;
            emyr=Integer.parseInt(startyearpart1);
        }else {
            edt_enddate.setText(enddatetask);
            String[] dateparts1=enddatetask.split("-");
            String startdatepart1=dateparts1[0];
            String startmonthpart1=dateparts1[1];
            String startyearpart1=dateparts1[2];
            emday=Integer.parseInt(startdatepart1);
            emonth=Integer.parseInt(startmonthpart1);
            emonth=emonth-1;
            emyr=Integer.parseInt(startyearpart1);
        }
        // The dialog is shown before its listeners are attached; they still work because no clicks
        // can arrive until the current call returns.
        dialog.show();

        img_addnewgrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfornewgroup();

            }
        });
        // The group list is reloaded from the database on every tap, so a group added with the
        // plus icon shows up next time. A null or empty list opens nothing.
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(context);
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);
                }


            }
        });
        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens at the task's stored start date, not at the last pick, because date does
                // not update smyr, smonth or smday.
                mDate = new DatePickerDialog(context, date, smyr, smonth, smday
                );
                mDate.show();


            }
        });
        edt_starttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The time picker opens at the current time in 24-hour mode, not at the task's
                // time.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                // Suffix choice by 24-hour value: 0 gives AM, 12 gives PM, 13 to
                                // 23 give PM, 1 to 11 give AM. hourOfday1 is set for 0 and above
                                // 12, but the text below is built from hourOfDay.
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
                                // The shown hour stays in 24-hour form
                                edt_starttime.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + format);

                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();


            }
        });

        // Tapping the row around the checkbox toggles it, so the whole row acts as one target.
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (terms.isChecked()) {

                    terms.setChecked(false);

                } else {
                    terms.setChecked(true);
                }

            }
        });
        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDate = new DatePickerDialog(context, date1, emyr, emonth, emday
                );
                mDate.show();

            }
        });
        // End-time picker with the same suffix rule and text format as the start picker.
        edt_endtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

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

                                // For example, hourOfDay 0 and minute 7 give "00:07 AM", and 18:45
                                // gives "18:45 PM".
                                edt_endtime.setText((String.format("%02d:%02d", hourOfDay, minute) + " " + format));


                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();


            }
        });

        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogfornotificatin();

            }
        });


        // Turns the checkbox state into the task type flag, "0" when ticked and "1" otherwise,
        // stores it in the field and passes it to submitClicked.
        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (terms.isChecked()) {
                    ViewTimeAdapter.this.taskflag = "0";

                    submitClicked(taskid,ViewTimeAdapter.this.taskflag);

                } else {
                    ViewTimeAdapter.this.taskflag = "1";
                    submitClicked(taskid,ViewTimeAdapter.this.taskflag);

                }
            }
        });
        // Closes the edit dialog without saving; nothing is written and no alarm is changed.
        btn_cancelevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Asks for a group name and stores it as a new group. The new group is not selected for the
     * task; the user must pick it from the group list.
     */
    private void dialogfornewgroup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(layout);
        final EditText edt = (EditText) layout.findViewById(R.id.edit1);


        builder.setTitle("Add New Group");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            // Override the onClick method
            public void onClick(DialogInterface dialog, int id) {

                // The name is trimmed, so an input of spaces only counts as empty and adds
                // nothing; AlertDialog buttons close the dialog either way.
                String remainder = edt.getText().toString().trim();

                if (remainder.length() > 0) {


                    Boolean addtmsk = DatabaseHelperFor_AddGroup.addgroup(context, remainder, "");
                    if (addtmsk) {
                        Toast.makeText(context, "New task group added", Toast.LENGTH_SHORT).show();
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
     * Lets the user choose how long before the start the reminder fires and shows the chosen label
     * in rb_notification, which submitClicked reads as the reminder setting.
     */
    public void dialogfornotificatin() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.customdialogfornotification_dialog, null);
        builder.setView(layout);
        final RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.radio_group);


        builder.setTitle("Select notification");
        // This first switch runs before the dialog is shown, so it reads whichever radio button
        // the inflated layout starts with checked; with none checked the id is -1 and the default
        // "on time" toast appears.
        final int selectid = radioGroup.getCheckedRadioButtonId();
        rad_buton = (RadioButton) layout.findViewById(selectid);
        switch (selectid) {
            case R.id.rad_ontime:
                Toast.makeText(context, "ontime", Toast.LENGTH_SHORT).show();
                break;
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
            default:
                Toast.makeText(context, "on time", Toast.LENGTH_SHORT).show();
                break;

        }


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            // Override the onClick method
            public void onClick(DialogInterface dialog, int id) {

                // The selection is read only when OK is pressed, so changes made while the dialog
                // is open count and Cancel leaves the old label.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                rad_buton = (RadioButton) layout.findViewById(selectedId);
                rad_buton.setChecked(true);

                switch (selectedId) {
                    case R.id.rad_ontime:
                        // Each label set here must match, character for character, a string that
                        // addtask compares against, or the save ends in its "Not updated" branch.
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
                        // Any id that matches no case, such as -1 for no selection, falls back to
                        // the on-time label.
                        rb_notification.setText(ontime);

                        ontime1=rb_notification.getText().toString();
                        break;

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
     * Shows the stored groups by name. The chosen group's id and name go into groupid and
     * groupnmae, which the save passes to the database update.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        // The names array is filled in list order, so the clicked index which points at the
        // matching GroupModel in view_group_array.
        String[] grparray = new String[view_group_array.size()];

        for (int i = 0; i < view_group_array.size(); i++) {
            grparray[i] = view_group_array.get(i).getGroupname();

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Select Group");
        builder.setItems(grparray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                String group = String.valueOf(view_group_array.get(which).getGroupid());
                groupid = String.valueOf(view_group_array.get(which).getGroupid());
                groupnmae = view_group_array.get(which).getGroupname();
                taskgroup.setText(groupnmae);
            }
        });
        builder.show();

    }

    /**
     * Checks and normalizes the dialog values and passes them to addtask. An empty title stops
     * with a message, and no network stops with a toast.
     */
    private void submitClicked(String taskid, String flag) {

        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();
        SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-M-dd");

        Date Fromdate = null, Todate = null;
        try {
            Todate = sdfdate.parse(edt_enddate.getText().toString());
            Fromdate = sdfdate.parse(edt_startdate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();

        }
        SimpleDateFormat sdftime = new SimpleDateFormat("hh:mm aa");
        Date time3 = null;
        Date time4 = null;
        try {
            time3 = sdftime.parse(edt_starttime.getText().toString());
            time4 = sdftime.parse(edt_endtime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // A title of only whitespace also counts as empty.
        if (title.trim().equals("")) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setMessage("Please enter Event Title")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert11 = builder1.create();
                alert11.show();

            }

            else if (Utilities.getInstance(context).isNetAvailable()) {

                // The start date text is parsed as dd-MM-yyyy and formatted back, so a picker
                // value such as "4-2-2016" is stored as "04-02-2016".
                count++;
                String newtod = edt_startdate.getText().toString();
                Date tod = null;
                try {
                    tod = new SimpleDateFormat("dd-MM-yyyy").parse(newtod);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String strd = new SimpleDateFormat("dd-MM-yyyy").format(tod);
                Log.d("newdate", strd);
                System.out.println(strd);


                String newtod1 = edt_startdate.getText().toString();
                Date tod1 = null;
                try {
                    tod1 = new SimpleDateFormat("dd-MM-yyyy").parse(newtod1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A year-first copy of the start date is kept for the numeric key built below.
                String strdsort = new SimpleDateFormat("yyyy-MM-dd").format(tod1);
                Log.d("newdate", strdsort);
                System.out.println(strdsort);

                String newtodenddate = edt_enddate.getText().toString();
                Date todenddate = null;
                try {
                    todenddate = new SimpleDateFormat("dd-MM-yyyy").parse(newtodenddate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String stenddate = new SimpleDateFormat("dd-MM-yyyy").format(todenddate);
                Log.d("newdate", stenddate);
                System.out.println(stenddate);


                String newtodenddate1 = edt_enddate.getText().toString();
                Date todenddate1 = null;
                try {
                    todenddate1 = new SimpleDateFormat("dd-MM-yyyy").parse(newtodenddate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String stenddate1 = new SimpleDateFormat("yyyy-MM-dd").format(todenddate1);
                Log.d("newdate", stenddate1);
                System.out.println(stenddate1);
                userid = fetchid;
                customerid = Utilities.customerid;
                eventname = edt_eventtitle.getText().toString();
                eventstartdate = strd;
                eventstartdatesort = strdsort;
                eventenddate = stenddate;
                eventenddatesort = stenddate1;
                eventstarttime = edt_starttime.getText().toString();
                eventendtime = edt_endtime.getText().toString();
                eventnotes = edt_eventdesc.getText().toString();
                advreminder = "N";

                // The yyyy-MM-dd form is joined into one number: "2016-02-24" gives "20160224" and
                // the int 20160224, which fits easily in an int.
                String[] str = eventstartdatesort.split("-");

                // yyyyMMdd as a number
                String data = String.format("%s%s%s", str[0], str[1],
                        str[2]);

                int tama = Integer.parseInt(data);

                String[] str1 = eventenddatesort.split("-");

                String data1 = String.format("%s%s%s", str1[0], str1[1],
                        str1[2]);

                int tama1 = Integer.parseInt(data1);
                // The reminder setting is taken from the label text that dialogfornotificatin
                // shows, or the stored label if the user never changed it.
                ontime1 = rb_notification.getText().toString();

                // The group id and name come from fields set in callmethodfortimedd or changed in
                // calldialogforviewgroup, and the flag comes from the Save handler.
                addtask(userid, customerid, eventname, eventstartdate,
                        eventenddate, tama, tama1, ontime1, eventstarttime, eventendtime, eventnotes,groupid,groupnmae,taskid,flag);



            } else {
                Toast.makeText(context, "Error in Network Connection", Toast.LENGTH_LONG).show();

            }
    }

    /**
     * Saves the edited task and, on success, schedules its reminder. The branch is chosen by the
     * notification label, and the trigger time is the start date-time minus that label's offset.
     */
    private void addtask(String userid, String customerid, String eventname, String eventstartdate, String eventenddate, int tama, int tama1, String ontime1, String eventstarttime, String eventendtime, String eventnotes,String grpid,String grpnmae,String taskids,String flag) {

        // The task id arrives as text from the row and must be numeric; it is the database key and
        // also the alarm's request code.
        int taskid= Integer.parseInt(taskids);
        TaskModel task=new TaskModel(eventname,eventstartdate,eventstarttime,eventenddate,eventendtime,flag);

        // The old reminder is cancelled before the update, so a changed time or offset does not
        // leave the earlier alarm pending.
        cancelAlarm(taskid);
        Boolean addtask = DatabaseHelperFor_AddTask.updatetask(context,task,tama,ontime1,taskid,grpid,grpnmae,eventnotes);
        if (addtask) {


                // On-time branch: the alarm fires at the start date-time itself, with no offset.
                if (ontime1.equals(ontime)) {

                    // taskidin must be set before callmethodforalarm, because that method reads it
                    // as the PendingIntent request code and the NotifyCount extra.
                    taskidin=taskid;
                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    // planid combines the current millisecond count with today's date.
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    // parse reads only the date and HH:mm and ignores trailing text such as the
                    // AM/PM suffix. A start time of "09:30 AM" on "24-02-2016" is read as
                    // "24-02-2016 09:30".
                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Epoch milliseconds of the start date-time in the device's default time zone,
                    // which AlarmManager.RTC_WAKEUP expects.
                    long when = d.getTime();
                    String dc = edt_eventdesc.getText().toString();
                    callmethodforalarm(when, eventstarttime, eventstartdate, eventname, dc);

                    alerteventsucess();


                } else if (ontime1.equals("5 min before")) {

                    taskidin=taskid;
                    rb_notification.setText("5 min before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();
                    String dc = edt_eventdesc.getText().toString();
                    // 100 * 3000 is 300,000 ms, five minutes, so a 09:30 start fires at 09:25.
                    callmethodforalarm(when - (100 * 3000), eventstarttime, eventstartdate, eventname, dc); // 5 minutes

                    System.out.println("when when when" + (when - System.currentTimeMillis()));


                } else if (ontime1.equals("15 min before")) {
                    taskidin=taskid;
                    rb_notification.setText("15 min before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 300 * 3000 is 900,000 ms, fifteen minutes, so a 09:30 start fires at 09:15.
                    callmethodforalarm(when - (300 * 3000), eventstarttime, eventstartdate, eventname, dc); // 15 minutes

                    System.out.println("when when when" + (when - System.currentTimeMillis()));


                } else if (ontime1.equals("30 minutes before")) {
 taskidin=taskid;
                    rb_notification.setText("30 minutes before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 30 is 1,800,000 ms, so a 09:30 start fires at 09:00.
                    callmethodforalarm(when - (60000 * 30), eventstarttime, eventstartdate, eventname, dc); // 30 minutes

                    System.out.println("when when when" + (when - System.currentTimeMillis()));


                } else if (ontime1.equals("1 hour before")) {
                    taskidin=taskid;
                    rb_notification.setText("1 hour before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 60 is 3,600,000 ms, so a 09:30 start fires at 08:30.
                    callmethodforalarm(when - (60000 * 60), eventstarttime, eventstartdate, eventname, dc); // 1 hour

                    System.out.println("when when when" + (when - System.currentTimeMillis()));


                } else if (ontime1.equals("2 hours before")) {
                    taskidin=taskid;
                    rb_notification.setText("2 hours before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();
                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 120 is 7,200,000 ms, so a 09:30 start fires at 07:30.
                    callmethodforalarm(when - (60000 * 120), eventstarttime, eventstartdate, eventname, dc); // 2 hours


                } else if (ontime1.equals("3 hours before")) {
                    taskidin=taskid;
                    rb_notification.setText("3 hours before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 180 is 10,800,000 ms, so a 09:30 start fires at 06:30.
                    callmethodforalarm(when - (60000 * 180), eventstarttime, eventstartdate, eventname, dc); // 3 hours


                } else if (ontime1.equals("4 hours before")) {
taskidin=taskid;
                    rb_notification.setText("4 hours before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 240 is 14,400,000 ms, so a 09:30 start fires at 05:30.
                    callmethodforalarm(when - (60000 * 240), eventstarttime, eventstartdate, eventname, dc); // 4 hours


                } else if (ontime1.equals("8 hours before")) {
                    taskidin=taskid;
                    rb_notification.setText("8 hours before");
                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 480 is 28,800,000 ms, so a 09:30 start fires at 01:30.
                    callmethodforalarm(when - (60000 * 480), eventstarttime, eventstartdate, eventname, dc); // 8 hours


                } else if (ontime1.equals("12 hours before")) {
                    taskidin=taskid;
                    rb_notification.setText("12 hours before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();

                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 720 is 43,200,000 ms, so a 09:30 start fires at 21:30 the day
                    // before.
                    callmethodforalarm(when - (60000 * 720), eventstarttime, eventstartdate, eventname, dc); // 12 hours


                } else if (ontime1.equals("1 day before")) {
                    taskidin=taskid;
                    rb_notification.setText("1 day before");

                    final java.util.Calendar c = java.util.Calendar.getInstance();

                    c.setTimeInMillis(System.currentTimeMillis());
                    System.out.println("Current time => " + c.getTime());
                    notificationCount++;
                    df = new SimpleDateFormat("dd-MM-yyyy");
                    System.out.println("bzdfvzdbfvzbf....." + df);
                    String formattedDate = df.format(c.getTime());
                    System.out.println("formattedDate....." + formattedDate);
                    planid = "plan-" + System.currentTimeMillis() + formattedDate;

                    timee = eventstartdate + " " + eventstarttime;

                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date d = null;
                    try {
                        d = myFormat.parse(timee);
                        System.out.println("d..123...." + d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    when = d.getTime();


                    String dc = edt_eventdesc.getText().toString();
                    // 60000 * 1440 is 86,400,000 ms, so the alarm fires at the same clock time on
                    // the previous day.
                    callmethodforalarm(when - (60000 * 1440), eventstarttime, eventstartdate, eventname, dc); // one day


                } else {
                    // Reached when the label matches none of the branches above. The database row
                    // is already updated here, but no reminder is set and the dialog stays open.
                    Toast.makeText(context, "Not updated", Toast.LENGTH_LONG).show();
                }
            }



    }

    /**
     * Schedules a one-shot reminder broadcast to MyBroadcastReceiver at the given time, then
     * confirms and closes the edit dialog through alerteventsucess.
     */
    private void callmethodforalarm(long when, String eventstarttime, String eventstartdate, String mnam, String dc) {

        // mContext is set only in callmethodfortimedd, so calling this method before that throws a
        // NullPointerException here.
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
        // Both decorated and plain copies of the name and description are sent, along with the
        // start time, the date and the task id as NotifyCount.
        intent.putExtra("Name", "Task Name - " + mnam);
        intent.putExtra("Description", "Discription-" + dc);
        intent.putExtra("Time", eventstarttime);
        intent.putExtra("Date", eventstartdate);
        intent.putExtra("Name1", mnam);
        intent.putExtra("Description1", dc);
        intent.putExtra("NotifyCount",taskidin);
        // Request code taskidin gives each task its own PendingIntent. FLAG_UPDATE_CURRENT
        // replaces the extras of a matching one, and RTC_WAKEUP treats when as wall-clock time and
        // may wake the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, when, PendingIntent.getBroadcast(context, taskidin,
                intent, PendingIntent.FLAG_UPDATE_CURRENT));
        System.out.println("Inside .........................." + when);

        Toast.makeText(context, "Task updated successfully", Toast.LENGTH_LONG).show();
        alerteventsucess();
    }

    /**
     * Cancels a task's reminder by rebuilding a PendingIntent that matches the scheduled one: same
     * receiver class and the task id as request code. Extras and flags do not take part in the
     * match.
     */
    public void cancelAlarm(int id) {
        // Converting to a string and back returns id unchanged.
        int notiId = Integer.parseInt(String.valueOf(id));
        Intent intent = new Intent(context, MyBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notiId, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
    /**
     * Ends a successful edit: it closes the edit dialog from callmethodfortimedd, then reloads the
     * month calendar fragment with the same FragmentActivity cast as alert.
     */
    private void alerteventsucess() {

        dialog.dismiss();
        TimemangrMonthwiseFragment calenderLayout = new TimemangrMonthwiseFragment();
        Utilities.getInstance(context).changemainFragment(calenderLayout, "TimemangrMonthwiseFragment", (FragmentActivity) context);
    }

}
