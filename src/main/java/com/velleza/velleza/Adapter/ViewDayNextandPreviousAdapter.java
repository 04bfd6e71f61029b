/*
 * The adapter fills a list with the tasks of one day, and lets each row be completed or edited in
 * place. Each row shows the task name, its group, a weekday-prefixed date and a time that ends in
 * AM or PM. Completing a task copies it to the archive, deletes it, cancels its alarm and reloads
 * the day fragment. Editing opens a dialog prefilled from the row, and the dialog's widgets and
 * choices live in adapter fields that its listeners share. On save, submitClicked reads those
 * fields back and addtask updates the task, swaps its alarm (keyed by task id) and reloads
 * Daywisenextprevious_Fragment for the stored day.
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
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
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
import com.velleza.velleza.calender.Daywisenextprevious_Fragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One adapter instance serves one edit dialog at a time, because every call to callmethodfortimedd
 * overwrites the shared dialog, widget and choice fields that the later listeners and addtask
 * read.
 */
public class ViewDayNextandPreviousAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference itself, so the remove in alertfordele
     * also shrinks the list the caller passed in.
     */
    ArrayList<ViewTaskModel> viewtask_array = new ArrayList<>();
    /**
     * Built by the row's cancel listener from the row's name, dates, times and type flag, then
     * handed through alertfordele to the archive insert.
     */
    TaskModel task;

    Context context;
    ImageView img_addnewgrp;
    EditText edt_eventtitle, edt_eventdesc;
    TextView edt_startdate, edt_starttime, edt_enddate, edt_endtime;


    /**
     * The current hour and minute, refreshed on each time-field tap and used only as the time
     * picker's starting value.
     */
    private int CalendarHour, CalendarMinute;
    /**
     * Start-date seeds for the date picker, with a zero-based month as DatePickerDialog expects;
     * the literal 02 is octal and equals 2. callmethodfortimedd overwrites all three from the
     * task's date before any picker can open.
     */
    int smyr = 2016;
    int smonth = 02;
    int smday = 24;
    /**
     * End-date seeds for the end picker, filled the same way from the task's end date, or from its
     * start date when no end date is stored.
     */
    int emyr = 2016;
    int emonth = 02;
    int emday = 24;
    Calendar calendar;
    Button btn_saveevent, btn_cancelevent;
    TimePickerDialog timepickerdialog;
    List<EventDay> events = new ArrayList<>();
    DatePickerDialog mDate;
    SimpleDateFormat df;
    /**
     * Copies of the notification label, kept when the 15-minute or 5-minute choice is confirmed.
     */
    String fifteenmin, fivemin1;
    /**
     * Holds the date of whichever row getView bound most recently; alerteventsucess passes it as
     * the day to reopen.
     */
    String selectedDate;
    private int mhouur, mminutr;

    int mdate, mmonth, myearof;
    RadioButton rad_buton;
    TextView rb_notification;
    String typeflag = "0";
    private String timee;
    Dialog dialog;
    int hour, minute, hour1, minute1;
    int hourOfday1;
    private String format;
    /**
     * Lowercase suffix for the default end time; the second computation in callmethodfortimedd
     * replaces the first, so it reflects the time one hour from now.
     */
    String AM_PM;
    AppUtils utils;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    /**
     * The group the edit dialog will save with. It is seeded from the task being edited and
     * replaced when the user picks from calldialogforviewgroup, so saving without a pick keeps the
     * task's own group.
     */
    String groupid = "1", groupnmae = "General";
    TextView taskgroup;
    String userid, customerid;

    String title, note, tasktime, eventname, eventstartdate, eventstartdatesort, eventenddate, eventenddatesort;
    String eventstarttime, eventendtime, eventnotes, advreminder, ontime1, fetchid, planid;
    String mm_precede = "";
    /**
     * The label that selects the at-start-time branch in addtask; it must match the "On time" text
     * written into rb_notification by dialogfornotificatin.
     */
    String expireflag = "0";
    /**
     * taskflag becomes "0" when the include checkbox is ticked and "1" otherwise, and is passed
     * through submitClicked into the saved TaskModel.
     */
    String ontime = "On time",taskflag;
    /**
     * Task id used both as the PendingIntent request code and as the NotifyCount extra in
     * callmethodforalarm; addtask sets it before each scheduling call.
     */
    int taskidin;
    /**
     * Incremented once for each submit that passes the title and network checks.
     */
    int count = 0;
    CheckBox terms;
    LinearLayout include_task;
    String strDate;

    /**
     * The context serves as the inflater source, the dialog parent and, through casts in alert and
     * alerteventsucess, the FragmentActivity whose main fragment gets replaced.
     */
    public ViewDayNextandPreviousAdapter(Context context, ArrayList<ViewTaskModel> viewtask_array) {
        this.context = context;
        this.viewtask_array = viewtask_array;
    }

    @Override
    public int getCount() {
        // The row count is the size of the backing list, which shrinks by one when a task is
        // completed.
        return viewtask_array.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from viewtask_array by position in getView, so getItem returns
        // null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the view lookups of one row view, attached with setTag so a recycled view skips
     * findViewById. The str_ fields keep copies of the bound row's id, end date, end time and type
     * flag.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_group;
        private TextView txt_upcomevt_datetime;
        private ImageView txt_editevent;
        private ImageView img_cancel;
        private LinearLayout li_layout;
        private String str_eventid;
        private String str_enddate;
        private String str_endtime;
        private String str_taskflag;
        ImageView imgview;
        private String datetime;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent){
        final ViewHolder  holder;
        if (convertView == null) {

            // Inflated with a null parent because the list attaches the returned view itself; this
            // happens only when no view is available to recycle.
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); convertView = mInflater.inflate(R.layout.upcominglist_item, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = (TextView)convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_group = (TextView)convertView.findViewById(R.id.upcom_evtgroup);
            holder.txt_upcomevt_datetime = (TextView)convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = (ImageView) convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = (ImageView)convertView.findViewById(R.id.txt_cancel);
            holder.li_layout =(LinearLayout)convertView.findViewById(R.id.linear_layout);
            holder.imgview =(ImageView)convertView.findViewById(R.id.docimage);
            // Storing the holder on the view lets the else branch recover it when the list passes
            // this view back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The edit icon is made visible on every bind, so a recycled view never carries over a
        // hidden state.
        holder.txt_editevent.setVisibility(View.VISIBLE);
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getTaskname());

        Calendar cal = Calendar.getInstance();

        // sdf reads the stored form and sdf1 writes the display form, for example "dd MMM yyyy"
        // gives a three-letter month name from the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
        String s = viewtask_array.get(position).getTaskdate();
        String dayOfTheWeek;
        Date date = null;

        try {
            date = sdf.parse(s);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("E"); // the day of the week abbreviated
            System.out.println(simpleDateformat.format(date));
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // indexes this fixed English array; a Wednesday gives 4, index 3, "Wed", whatever the
            // device locale.
            dayOfTheWeek = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}[c.get(Calendar.DAY_OF_WEEK) - 1];

        } catch (ParseException e) {

            e.printStackTrace();
            // If the date cannot be parsed, the weekday prefix falls back to the empty string.
            dayOfTheWeek = "";
        }
        String newdate = sdf1.format(date);
        Log.d("dateout", newdate);
        // The result is the weekday, a comma, then the formatted date, such as "Wed,<dd MMM
        // yyyy>".
        newdate=dayOfTheWeek+","+newdate;

        // Written to the shared field, so after a full bind it holds the last row's converted
        // time.
        tasktime = viewtask_array.get(position).getTasktime();
        // Strings shorter than six characters are taken as bare "H:mm" or "HH:mm" times with no
        // suffix. The hour before the colon picks the suffix without being converted, so "9:30"
        // becomes "9:30 AM" and "14:30" becomes "14:30 PM". Longer strings such as "09:15 AM"
        // already carry a suffix and are left as they are.
        if(tasktime.length() < 6){
            int code = Integer.parseInt(tasktime.split(":")[0]);
            if(code < 12){
                tasktime = tasktime + " AM";
            }else{
                tasktime = tasktime + " PM";
            }
        }
        holder.txt_upcomevt_datetime.setText(newdate + " ," + tasktime);
        holder.txt_upcomevt_group.setText(viewtask_array.get(position).getTaskgrpnmae());
        // The id is kept as text; deleteadapter and addtask parse it back with Integer.parseInt,
        // so it must hold digits only.
        holder.str_eventid = String.valueOf(viewtask_array.get(position).getTaskid());
        holder.str_enddate = viewtask_array.get(position).getTaskenddate();
        // Set on every bind, so it is the day of the last row bound, not necessarily that of the
        // row later tapped.
        selectedDate = viewtask_array.get(position).getTaskdate();
        holder.str_endtime = viewtask_array.get(position).getTaskendtime();
        holder.str_taskflag = viewtask_array.get(position).getTasktypeflag();

        final ViewHolder holder1 = holder;
        // Completing a row rereads all of its fields at click time. The name, dates, times and
        // flag go into a TaskModel, and the notification, note, group and expiry values travel
        // alongside it to alertfordele.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                String val = holder1.str_eventid;
                String taskname = viewtask_array.get(position).getTaskname();
                String taskdate = viewtask_array.get(position).getTaskdate();
                String tasktime = viewtask_array.get(position).getTasktime();
                String tasknotif = viewtask_array.get(position).getTasknotif();
                String tasknote = viewtask_array.get(position).getTasknote();
                String taskgropid = viewtask_array.get(position).getTaskgropid();
                String taskgrpnmae = viewtask_array.get(position).getTaskgrpnmae();
                String taskexpflag = viewtask_array.get(position).getTaskexpflag();
                String taskenddate = viewtask_array.get(position).getTaskenddate();
                String taskendtime = viewtask_array.get(position).getTaskendtime();
                String tasktypeflag = viewtask_array.get(position).getTasktypeflag();
                // The completion moment as default-locale date-time text, stored with the archived
                // copy.
                String currenttime = DateFormat.getDateTimeInstance().format(new Date());
                task = new TaskModel(taskname, taskdate, tasktime, taskenddate, taskendtime, tasktypeflag);
                alertfordele(val, position, task, tasknotif, tasknote, taskgropid, taskgrpnmae, taskexpflag, currenttime,taskdate);

            }
        });

        // Editing passes the row's raw stored values, so the dialog redoes its own AM/PM and date
        // splitting rather than reusing what this bind displayed.
        holder1.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String val = holder1.str_eventid;
                String taskname = viewtask_array.get(position).getTaskname();
                String taskdate = viewtask_array.get(position).getTaskdate();
                String tasktime = viewtask_array.get(position).getTasktime();
                String tasknotif = viewtask_array.get(position).getTasknotif();
                String tasknote = viewtask_array.get(position).getTasknote();
                String taskgropid = viewtask_array.get(position).getTaskgropid();
                String taskgrpnmae = viewtask_array.get(position).getTaskgrpnmae();
                String taskexpflag = viewtask_array.get(position).getTaskexpflag();
                String taskenddate = viewtask_array.get(position).getTaskenddate();
                String taskendtime = viewtask_array.get(position).getTaskendtime();
                String tasktypeflag = viewtask_array.get(position).getTasktypeflag();
                String callpos=String.valueOf(position);
                callmethodfortimedd(val, taskname, taskdate, tasktime, tasknotif, tasknote, taskgropid, taskgrpnmae, taskexpflag, taskenddate, taskendtime, tasktypeflag);

            }
        });
        // Tapping the row body shows the note as a toast with a custom background, and only when
        // the note is non-empty. toast.getView() is what lets that background be set.
        holder.li_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tasknote = viewtask_array.get(position).getTasknote().toString();
                if (!tasknote.isEmpty()) {
                    Toast toast = Toast.makeText(context, tasknote, Toast.LENGTH_SHORT);
                    View view = toast.getView();
                    view.setBackgroundResource(R.drawable.toast_drawable);
                    toast.show();
                }


            }
        });
        return convertView;
    }
    /**
     * Asks a non-cancelable yes/no question. Yes dismisses the prompt, runs the archive and
     * delete, then removes the row at the bound position and refreshes the list; No only dismisses
     * it.
     */
    private void alertfordele(final String val, final int position, final TaskModel task, final String tasknotif, final String tasknote, final String taskgropid, final String taskgrpnamel, final String expflag, final String currenttime, final String taskdate) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Do you want to complete the Task?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        deleteadapter(val, position, task, tasknotif, tasknote, taskgropid, taskgrpnamel, expflag, currenttime,taskdate);
                        // Removal uses the position captured when the row was bound. It runs after
                        // deleteadapter returns, whatever the archive result was.
                        viewtask_array.remove(position);
                        notifyDataSetChanged();
                    }
                });

        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
    /**
     * The row is first copied into the archive table and then deleted from the task table. The
     * delete and alarm cancel run only when addtask reports success; otherwise the failure toast
     * is shown.
     */
    private void deleteadapter(String val, int position, TaskModel task, String tasknotif, String tasknote, String taskgropid, String taskgrpnamel, String expflag, String currenttime, String taskdate) {

        Boolean delteflag = DatabaseHelperFor_Archivetask.addtask(context, task, tasknotif, tasknote, taskgropid, taskgrpnamel, expflag, currenttime);
        if (delteflag) {
            DatabaseHelperFor_AddTask.deletetask(context, val);
            // Goes to the int overload, which targets MyBroadcastReceiver with the task id as
            // request code. That is the same component and code that callmethodforalarm registers,
            // so the pending alarm matches and is cancelled.
            cancelAlarm(Integer.parseInt(val));
            // Reloads the day view for the completed task's own date, not for selectedDate.
            alert(taskdate);
        } else {
            Toast.makeText(context, "Failed to finish task", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Replaces the main fragment with a fresh day view whose "day" argument is the given
     * "dd-MM-yyyy" text. The cast throws ClassCastException unless the adapter's context is a
     * FragmentActivity.
     */
    public void alert(String datatdisplay){
        Fragment fragment = new Daywisenextprevious_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("day", datatdisplay);
        fragment.setArguments(bundle);
        Utilities.getInstance(context).changemainFragment(fragment, "Daywisenextprevious_Fragment", (FragmentActivity) context);

    }
    /**
     * Parses the id and cancels a pending broadcast aimed at MyBroadcastEventReceiver under that
     * request code. A non-numeric id throws NumberFormatException.
     */
    private void cancelAlarm(String taskid) {
        int notificationIdx = Integer.parseInt(taskid);
        Intent intentstop = new Intent(context, MyBroadcastEventReceiver.class);
        PendingIntent senderstop = PendingIntent.getBroadcast(context, notificationIdx, intentstop, 0);
        AlarmManager alarmManagerstop = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerstop.cancel(senderstop);
    }
    /**
     * Builds and shows the edit dialog for one task. It seeds the shared fields (flag, group, date
     * seeds, default end time), then attaches a listener to each field. Saving goes through
     * submitClicked with val as the task id; cancelling only dismisses the dialog.
     */
    private void callmethodfortimedd(final String val, String taskname, String taskdate, String tasktime, String tasknotif, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag, String taskenddate, String taskendtime, String tasktypeflag) {


        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.border);
        dialog.setTitle("Edit  Task");
        // Seeding these from the task means a save that never touches the group or checkbox keeps
        // the task's existing values.
        taskflag = tasktypeflag;
        groupid = taskgropid;
        groupnmae = taskgrpnmae;
        // The content view must be set before the findViewById calls below, which would otherwise
        // return null.
        dialog.setContentView(R.layout.adddtime_fragment);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        utils = new AppUtils(context);
        // callmethodforalarm gets the AlarmManager through mContext, so scheduling depends on this
        // dialog having been opened first.
        mContext = context;
        img_addnewgrp = (ImageView)dialog.findViewById(R.id.img_add);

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

        edt_eventtitle.setText(taskname);
        edt_startdate.setText(taskdate);
        edt_starttime.setText(tasktime);
        rb_notification.setText(tasknotif);

        // A stored flag of "0" ticks the include checkbox. Any other value leaves the checkbox as
        // the layout defines it.
        if(taskflag.equals("0")){
            terms.setChecked(true);
        }
        // Same rule as in getView: "8:05" shows as "8:05 AM" and "18:05" as "18:05 PM", while
        // longer strings are shown unchanged.
        if(tasktime.length() < 6){
            int code = Integer.parseInt(tasktime.split(":")[0]);
            if(code < 12){
                edt_starttime.setText(tasktime + " AM");
            }else{
                edt_starttime.setText(tasktime + " PM");
            }
        }else{
            edt_starttime.setText(tasktime);
        }
        // The stored date must be three dash-separated numbers in day-month-year order. Fewer
        // parts throw ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String [] SplitValue = taskdate.split("-");
        String EvtDate = SplitValue[0];
        String EvtMonth = SplitValue[1];
        String EvtYear = SplitValue[2];

        smday = Integer.parseInt(EvtDate);
        smonth = Integer.parseInt(EvtMonth);
        // DatePickerDialog counts months from 0, so a stored month of 3 seeds the picker with 2.
        smonth = smonth-1;
        smyr = Integer.parseInt(EvtYear);

        edt_eventdesc.setText(tasknote);
        taskgroup.setText(taskgrpnmae);
        // Both hold the login user id; submitClicked copies fetchid into userid again before
        // saving.
        fetchid = utils.getLoginuserid();
        userid = utils.getLoginuserid();
        customerid = Utilities.customerid;

        // hour and minute keep the current time, but only the one-hour-ahead values below reach
        // the screen.
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        //AM or PM
        int a = c.get(Calendar.AM_PM);
        if (a == Calendar.PM)
            AM_PM = "pm";
        else
            AM_PM = "am";

        // Calendar.add rolls past midnight by itself, so 23:40 becomes hour1 0 and minute1 40 with
        // AM_PM "am".
        final Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.HOUR_OF_DAY, 1);
        hour1 = c1.get(Calendar.HOUR_OF_DAY);
        minute1 = c1.get(Calendar.MINUTE);
        //AM or PM
        int a1 = c1.get(Calendar.AM_PM);
        if (a1 == Calendar.PM)
            AM_PM = "pm";
        else
            AM_PM = "am";
        // The value "0" marks a task with no stored end time. The default end text then joins the
        // 24-hour hour, the raw minute and the suffix, so 13:25 plus one hour gives "14:25 pm".
        if(taskendtime.equals("0")){
            edt_endtime.setText("" + hour1 + ":" + minute1 + " " + AM_PM);
        }
        else {
            edt_endtime.setText(taskendtime);
        }
        // The value "0" marks a task with no stored end date. The end field then shows the start
        // date, and the end picker is seeded from it.
        if(taskenddate.equals("0")){
            edt_enddate.setText(taskdate);
            String [] SplitValuee = taskdate.split("-");
            String EvtDatee = SplitValuee[0];
            String EvtMonthe = SplitValuee[1];
            String EvtYeare = SplitValuee[2];
            emday = Integer.parseInt(EvtDatee);
            emonth = Integer.parseInt(EvtMonthe);
            emonth = emonth-1;
            emyr = Integer.parseInt(EvtYeare);
        }
        else {
            edt_enddate.setText(taskenddate);
            String [] SplitValuee = taskenddate.split("-");
            String EvtDatee = SplitValuee[0];
            String EvtMonthe = SplitValuee[1];
            String EvtYeare = SplitValuee[2];
            emday = Integer.parseInt(EvtDatee);
            emonth = Integer.parseInt(EvtMonthe);
            emonth = emonth-1;
            emyr = Integer.parseInt(EvtYeare);
        }

        // The dialog is shown before the listeners are attached. This is harmless because all of
        // this runs in one pass on the UI thread, so no tap is handled until it finishes.
        dialog.show();
        // Adding a group does not select it; the user picks it from the group list, which reloads
        // from the database on each tap.
        img_addnewgrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornewgroup();
            }
        });
        // Data for offline mode
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloading on every tap lets a group just added through dialogfornewgroup appear.
                // A null or empty result opens no picker.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(context);
                if (view_group_array != null && view_group_array.size() > 0) {

                    calldialogforviewgroup(view_group_array);
                }
            }
        });
        // The picker opens at the task's stored start date. The date listener writes mdate, mmonth
        // and myearof rather than smyr, smonth and smday, so reopening it starts from the stored
        // date again.
        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDate = new DatePickerDialog(context, date, smyr, smonth, smday);
                mDate.show();
            }
        });
        edt_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker starts at the current time rather than the time already shown, and
                // the final true selects 24-hour mode.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                // Hours 0 to 11 get "AM" and 12 to 23 get "PM"; only the suffix
                                // reaches the text below.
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


                                // The hour stays on the 24-hour clock and is zero-padded, with the
                                // suffix added after it: 14:05 shows "14:05 PM" and 0:07 shows
                                // "00:07 AM". addtask relies on this, because it parses the time
                                // with "HH:mm" and ignores the trailing suffix.
                                edt_starttime.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + format);


                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();
            }

        });
        // Tapping the surrounding row toggles the include checkbox, so the whole row acts as its
        // touch target.
        include_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(terms.isChecked()){

                    terms.setChecked(false);

                }else {

                    terms.setChecked(true);
                }
            }
        });
        // The end picker opens at the seeded end date, and its choice changes only the end field.
        edt_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDate = new DatePickerDialog(context, date1, emyr, emonth, emday);
                mDate.show();
            }
        });
        // Works like the start-time picker, writing a zero-padded 24-hour time plus suffix into
        // the end field.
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

                                edt_endtime.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + format);


                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();

            }
        });
        // Opens the notification chooser, whose OK button writes the chosen label into this field;
        // submitClicked later reads that label as the reminder key.
        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornotificatin();
            }
        });
        // The checkbox state becomes the type flag ("0" ticked, "1" not) saved with the task, and
        // val is the id of the task being edited.
        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (terms.isChecked())
                {
                    taskflag = "0";
                    submitClicked(val, taskflag);

                } else {
                    taskflag = "1";
                    submitClicked(val, taskflag);
                }

            }
        });
        // Dismissing discards nothing from the shared fields; the next edit overwrites them when
        // callmethodfortimedd runs again.
        btn_cancelevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
    /**
     * Asks for a group name and inserts it with an empty second argument. A blank or
     * whitespace-only name is trimmed to nothing and skips the insert, and the toast appears only
     * when addgroup reports success.
     */
    private void dialogfornewgroup() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.custom_dialog, null);
        alert.setView(view1);
        final EditText edt = (EditText) view1.findViewById(R.id.edit1);
        alert.setTitle("Add New Group");

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                String group = edt.getText().toString().trim();
                if (group.length() > 0) {
                    Boolean b = DatabaseHelperFor_AddGroup.addgroup(context,group,"");
                    if (b) {
                        Toast.makeText(context, "New task group added", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();

                }

            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.create().show();



    }
    /**
     * Choosing a start date sets both fields, so the end date snaps to the same day until the end
     * picker changes it. The text is unpadded day-month-year: day 5 and picker month 2 give "5-3-"
     * plus the year. submitClicked still parses it with "dd-MM-yyyy", because numeric fields
     * accept fewer digits when parsing.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            edt_startdate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            edt_enddate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

            mdate = dayOfMonth;
            mmonth = month;
            mmonth = mmonth + 1;

            myearof = year;


        }

    };
    /**
     * Sets only the end field. It shares mdate, mmonth and myearof with the start listener, so
     * those hold whichever date was picked last.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            edt_enddate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = month;
            mmonth = mmonth + 1;

            myearof = year;


        }

    };
    /**
     * Shows a list of reminder choices. On OK, the checked radio button's label is written into
     * rb_notification, and that text is the exact key addtask later matches.
     */
    public void dialogfornotificatin() {

        LayoutInflater li = LayoutInflater.from(context);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        final View dialogView = li.inflate(R.layout.customdialogfornotification_dialog, null);
        alertDialogBuilder.setView(dialogView);
        final RadioGroup rGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        alertDialogBuilder.setTitle("Select notification");


        // This is read before the dialog is shown, so it reflects the layout's initial selection.
        // With nothing checked the id is -1 and the switch falls to the default toast.
        int imfichid = rGroup.getCheckedRadioButtonId();
        rad_buton = (RadioButton) dialogView.findViewById(imfichid);

        switch (imfichid) {

            case R.id.rad_ontime:{
                Toast.makeText(context, "ontime", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.rad_eighthour:{
                Toast.makeText(context, "8 hour", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_twelevehour:{
                Toast.makeText(context, "12 hour", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_fourhour:{
                Toast.makeText(context, "4 hour", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_threehour:{
                Toast.makeText(context, "3 hour", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_twohour:{
                Toast.makeText(context, "2 hour", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_onehour:{
                Toast.makeText(context, "1 hour", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_thirtymin:{
                Toast.makeText(context, "30 min", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_fifteenmin:{
                Toast.makeText(context, "15 min", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_fivemin:{
                Toast.makeText(context, "5 min", Toast.LENGTH_SHORT).show();
                break;}
            case R.id.rad_oneday:{
                Toast.makeText(context, "1 day", Toast.LENGTH_SHORT).show();
                break;}
            default:{

                Toast.makeText(context, "on time", Toast.LENGTH_SHORT).show();
                break;}

        }

        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                int imfichid = rGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) dialogView.findViewById(imfichid);
                rad_buton.setChecked(true);



                // Each label must match addtask's comparison text character for character, for
                // example "30 minutes before" but "15 min before". Any label addtask does not list
                // schedules no alarm.
                switch (imfichid) {
                    case R.id.rad_ontime: {
                        String ontime = "On time";
                        rb_notification.setText(ontime);
                        break;
                    }
                    case R.id.rad_eighthour: {
                        rb_notification.setText("8 hours before");
                        break;
                    }
                    case R.id.rad_twelevehour: {
                        rb_notification.setText("12 hours before");
                        break;
                    }
                    case R.id.rad_fourhour: {
                        rb_notification.setText("4 hours before");
                        break;
                    }
                    case R.id.rad_threehour: {
                        rb_notification.setText("3 hours before");
                        break;
                    }
                    case R.id.rad_twohour: {
                        rb_notification.setText("2 hours before");
                        break;
                    }
                    case R.id.rad_onehour: {
                        rb_notification.setText("1 hour before");
                        break;
                    }
                    case R.id.rad_thirtymin: {
                        rb_notification.setText("30 minutes before");
                        break;
                    }
                    case R.id.rad_fifteenmin: {
                        rb_notification.setText("15 min before");
                        fifteenmin = rb_notification.getText().toString();
                        break;
                    }
                    case R.id.rad_fivemin: {
                        rb_notification.setText("5 min before");
                        fivemin1 = rb_notification.getText().toString();
                        break;
                    }
                    case R.id.rad_oneday: {
                        rb_notification.setText("1 day before");
                        break;
                    }
                    // An id outside the listed buttons falls back to "On time", which addtask
                    // schedules at the start time itself.
                    default: {
                        String ontime = "On time";
                        rb_notification.setText(ontime);
                        ontime1 = rb_notification.getText().toString();
                    }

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
     * Builds the name array in list order, so the tapped index maps straight back to the same
     * GroupModel. The chosen group's id, as text, and its name replace the dialog's group fields.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        String[] d = new String[view_group_array.size()];
        for(int w=0;w<view_group_array.size();w++){
            d[w]=view_group_array.get(w).getGroupname();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Group");
        builder.setItems(d , new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {

                String groupid2=String.valueOf(view_group_array.get(which).getGroupid());
                groupid=String.valueOf(view_group_array.get(which).getGroupid());
                groupnmae=view_group_array.get(which).getGroupname();
                taskgroup.setText(groupnmae);

            }
        });
        builder.show();
    }
    /**
     * Validates the edit form and converts it for saving. A blank title shows an alert and nothing
     * else happens. Without a network only a toast appears. Otherwise both dates are normalised
     * and turned into sortable integers, and everything goes to addtask together with the task id
     * a.
     */
    private void submitClicked(String a, String taskflag1) {

        title = edt_eventtitle.getText().toString();
        note = edt_eventdesc.getText().toString();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
        try {
            Date Enddate = sdf.parse(edt_enddate.getText().toString());
            Date Startdate = sdf.parse(edt_startdate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa");
        try {
            Date Starttime = sdf1.parse(edt_starttime.getText().toString());
            Date Endtime = sdf1.parse(edt_endtime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A title of spaces only counts as empty, because it is trimmed before the check.
        if (title.trim().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Please enter Event Title")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Nothing is saved while the device reports no network; the user stays in the dialog.
            if (Utilities.getInstance(context).isNetAvailable()) {

                count = count + 1;

                // Reparsing and reformatting normalises picker text: unpadded "5-3-" plus the year
                // comes out as "05-03-" plus the year. newdate2 is the same day in "yyyy-MM-dd"
                // form.
                String strDate = edt_startdate.getText().toString();
                Date date = null;
                try {
                    date = new SimpleDateFormat("dd-MM-yyyy").parse(strDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");

                String newdate = sdf2.format(date);
                Log.d("newdate", newdate);
                System.out.println(newdate);

                String strDate2 = edt_startdate.getText().toString();
                Date date2 = null;
                try {
                    date2 = new SimpleDateFormat("dd-MM-yyyy").parse(strDate2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");

                String newdate2 = sdf3.format(date2);
                Log.d("newdate", newdate2);
                System.out.println(newdate2);

                // The end date goes through the same two conversions, into padded "dd-MM-yyyy" and
                // "yyyy-MM-dd".
                String strDate1 = edt_enddate.getText().toString();
                Date date3 = null;
                try {
                    date3 = new SimpleDateFormat("dd-MM-yyyy").parse(strDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat sdf4 = new SimpleDateFormat("dd-MM-yyyy");

                String newdate3 = sdf4.format(date3);
                Log.d("newdate", newdate3);
                System.out.println(newdate3);

                String strDate3 = edt_enddate.getText().toString();
                Date date4 = null;
                try {
                    date4 = new SimpleDateFormat("dd-MM-yyyy").parse(strDate3);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd");

                String newdate4 = sdf5.format(date4);
                Log.d("newdate", newdate4);
                System.out.println(newdate4);


                userid = fetchid;
                customerid = Utilities.customerid;
                eventname = edt_eventtitle.getText().toString();
                eventstartdate = newdate;
                eventstartdatesort = newdate2;
                eventenddate = newdate3;
                eventenddatesort = newdate4;
                eventstarttime = edt_starttime.getText().toString();
                eventendtime = edt_endtime.getText().toString();
                eventnotes = edt_eventdesc.getText().toString();
                advreminder = "N";
                // Splitting the "yyyy-MM-dd" form and joining the parts gives a yyyyMMdd integer
                // whose numeric order matches date order. Zero padding is what makes this work:
                // month 3 day 5 gives the suffix 0305, while unpadded it would give 35.
                String sDate = eventstartdatesort;
                String[] datearray = sDate.split("-");
                String yr = datearray[0];
                String mth = datearray[1];
                String day = datearray[2];
                String str1 = yr + mth + day;
                int intdate = Integer.parseInt(str1);

                String sDat = eventenddatesort;
                String[] array = sDat.split("-");
                String yr1 = array[0];
                String mth1 = array[1];
                String day1 = array[2];
                String str2 = yr1 + mth1 + day1;
                int intdate1 = Integer.parseInt(str2);

                // The visible notification label is the key addtask matches to choose the reminder
                // offset.
                String str = rb_notification.getText().toString();
                ontime1 = str;
                addtask(userid, customerid, eventname, eventstartdate, eventenddate, intdate, intdate1, ontime1, eventstarttime, eventendtime, eventnotes, groupid, groupnmae, a, taskflag1);


            } else {

                Toast.makeText(context, "Error in Network Connection", Toast.LENGTH_LONG).show();

            }


        }

    }
    /**
     * Applies an edit. It cancels the task's alarm, updates the stored row, then schedules a new
     * alarm at the start time minus the lead time named by the notification label. The start
     * moment comes from joining the start date and time and parsing them as "dd-MM-yyyy HH:mm".
     */
    private void addtask(String userid, String customerid, String eventname, String startdate, String enddate, int startdatesort, int enddatesort, String notification, String starttime, String endtime, String notes, String taskgroupid, String taskgroupname, String taskid, String flag) {

        // The id is parsed once and reused as the alarm request code, so the cancel and the new
        // alarm refer to the same PendingIntent slot.
        int task = Integer.parseInt(taskid);
        TaskModel model = new TaskModel(eventname, startdate, starttime, enddate, endtime, flag);
        // The old alarm is removed before the update runs, so an update that reports failure
        // leaves the task with no pending alarm.
        cancelAlarm(task);
        Boolean b12 = DatabaseHelperFor_AddTask.updatetask(context, model, startdatesort, notification, task, taskgroupid, taskgroupname, notes);
        if (b12) {

            Date d = null;
            // The at-start-time case fires at the parsed start moment itself, with no offset
            // subtracted.
            if(notification.equals(ontime)){
                taskidin = task;
                java.util.Calendar calNow = java.util.Calendar.getInstance();
                System.out.println("Current time => " + (calNow).getTime());
                // Static, so one count is shared by all adapter instances, and it rises by one in
                // each branch that increments it.
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                // The id joins "plan-", the current epoch milliseconds and today's date text; it
                // is only kept in the field.
                planid = "plan-" + System.currentTimeMillis() + formattedDate;
                // For example, a start date followed by " 14:05 PM" parses to 14:05 on that day.
                // The trailing " PM" is ignored, because DateFormat.parse stops once the pattern
                // is satisfied.
                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                callmethodforalarm(d.getTime(),starttime,startdate,eventname,edt_eventdesc.getText().toString());
                alerteventsucess();
            }
            else  if (notification.equals("5 min before")) {

                taskidin = task;
                rb_notification.setText("5 min before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 5 × 1000 × 60 = 300000 ms, so a 14:05 start gives a reminder at 14:00.
                callmethodforalarm(when - (5 * 1000 * 60),starttime,startdate,eventname,edt_eventdesc.getText().toString());
                System.out.println("when when when" + ((when - java.util.Calendar.getInstance().getTimeInMillis())));

            }

            else if (notification.equals("15 min before")) {

                taskidin = task;
                rb_notification.setText("15 min before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 15 × 1000 × 60 = 900000 ms before the start.
                callmethodforalarm(when - (15 * 1000 * 60),starttime,startdate,eventname,edt_eventdesc.getText().toString());
                System.out.println("when when when" + ((when - java.util.Calendar.getInstance().getTimeInMillis())));

            }

           else if (notification.equals("30 minutes before")) {

                taskidin = task;
                rb_notification.setText("30 minutes before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 30 × 1000 × 60 = 1800000 ms before the start.
                callmethodforalarm(when - (30 * 1000 * 60),starttime,startdate,eventname,edt_eventdesc.getText().toString());
                System.out.println("when when when" + ((when - java.util.Calendar.getInstance().getTimeInMillis())));

            }
          else  if (notification.equals("1 hour before")) {

                taskidin = task;
                rb_notification.setText("1 hour before");


                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 3600 × 1000 = 3600000 ms, one hour before the start.
                callmethodforalarm(when - (3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());
                System.out.println("when when when" + ((when - java.util.Calendar.getInstance().getTimeInMillis())));

            }
              else if (notification.equals("2 hours before")) {

                taskidin = task;
                rb_notification.setText("2 hours before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 2 × 3600 × 1000 = 7200000 ms before the start.
                callmethodforalarm(when - (2 * 3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());

            }
             else if (notification.equals("3 hours before")) {
                taskidin = task;
                rb_notification.setText("3 hours before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 3 × 3600 × 1000 = 10800000 ms before the start.
                callmethodforalarm(when - (3 * 3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());

            }
            else if (notification.equals("4 hours before")) {
                taskidin = task;
                rb_notification.setText("4 hours before");


                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 4 × 3600 × 1000 = 14400000 ms before the start.
                callmethodforalarm(when - (4 * 3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());

            }
            else if (notification.equals("8 hours before")) {

                taskidin = task;
                rb_notification.setText("8 hours before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 8 × 3600 × 1000 = 28800000 ms, computed in int arithmetic, well inside the int
                // range.
                callmethodforalarm(when - (8 * 3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());

            }
                else if (notification.equals("12 hours before")) {
                taskidin = task;
                rb_notification.setText("12 hours before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 12 × 3600 × 1000 = 43200000 ms before the start.
                callmethodforalarm(when - (12 * 3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());

            }
            else if (notification.equals("1 day before")) {
                taskidin = task;
                rb_notification.setText("1 day before");

                java.util.Calendar calNow = java.util.Calendar.getInstance();

                System.out.println("Current time => " + (calNow).getTime());
                notificationCount++;
                df = new SimpleDateFormat("dd-MM-yyyy");
                System.out.println("bzdfvzdbfvzbf....." + df);
                String formattedDate = df.format(calNow.getTime());
                System.out.println("formattedDate....." + formattedDate);
                planid = "plan-" + System.currentTimeMillis() + formattedDate;

                timee = startdate + " " + starttime;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {
                    d = simpleDateFormat.parse(timee);
                    System.out.println("d..123...."+ d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                when = d.getTime();

                // 24 × 3600 × 1000 = 86400000 ms. This int product is still below
                // Integer.MAX_VALUE (2147483647) before it is subtracted from the long.
                callmethodforalarm(when - (24 * 3600 * 1000),starttime,startdate,eventname,edt_eventdesc.getText().toString());

            }
            else{

                // A label matching none of the branches shows this toast and schedules nothing.
                // The dialog also stays open, since only callmethodforalarm and the on-time branch
                // reach alerteventsucess.
                Toast.makeText(context,"Not updated",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * The parsed start moment in epoch milliseconds, before the lead time is subtracted.
     */
    private  long when ;

    /**
     * Static and public, so the count survives across adapter instances for as long as the class
     * stays loaded.
     */
    public static int notificationCount;
    /**
     * Assigned in callmethodfortimedd and used only by callmethodforalarm.
     */
    Context mContext;

    /**
     * Schedules a one-shot RTC_WAKEUP broadcast to MyBroadcastReceiver at wall-clock time v, then
     * confirms with a toast and reloads the day view. FLAG_UPDATE_CURRENT with request code
     * taskidin makes a repeat for the same task refresh the extras of the existing PendingIntent.
     * A v already in the past makes AlarmManager deliver the broadcast right away.
     */
    private void callmethodforalarm(long v,String time,String date,String eventname,String eventnote) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(mContext, MyBroadcastReceiver.class);
        // Two forms of name and note are sent: prefixed text for display, and the raw values in
        // Name1 and Description1.
        intent.putExtra("Name", "Task Name - " + eventname);
        intent.putExtra("Description", "Discription-" + eventnote);
        intent.putExtra("Time", time);
        intent.putExtra("Date", date);
        intent.putExtra("Name1", eventname);
        intent.putExtra("Description1", eventnote);
        // The receiver gets the task id under NotifyCount, the same number used as the request
        // code.
        intent.putExtra("NotifyCount", taskidin);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP,v, pendingIntent);
        System.out.println("Inside .........................."+ v);
        Toast.makeText(context,"Task updated successfully",Toast.LENGTH_LONG).show();
        alerteventsucess();
    }
    /**
     * PendingIntents match on the intent's component and request code, not its extras. An intent
     * with no extras therefore still finds and cancels the alarm callmethodforalarm set for the
     * same id.
     */
    public void cancelAlarm(int d) {
        // Turning the int into a String and parsing it back gives the same value.
        int notificationIdx = Integer.parseInt(String.valueOf(d));
        Intent intentstop = new Intent(context, MyBroadcastReceiver.class);
        PendingIntent senderstop = PendingIntent.getBroadcast(context, notificationIdx, intentstop, 0);
        AlarmManager alarmManagerstop = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerstop.cancel(senderstop);
    }
    /**
     * Dismisses the current edit dialog and replaces the main fragment with a day view for
     * selectedDate, the date of the last row bound rather than the edited task's new date.
     */
    private void alerteventsucess() {

        dialog.dismiss();

        Fragment fragment1 = new Daywisenextprevious_Fragment();
        Bundle bundle = new Bundle();

        bundle.putString("day",selectedDate);
        fragment1.setArguments(bundle);

        Utilities.getInstance(context).changemainFragment(fragment1, "Daywisenextprevious_Fragment", (FragmentActivity) context);

    }
}
