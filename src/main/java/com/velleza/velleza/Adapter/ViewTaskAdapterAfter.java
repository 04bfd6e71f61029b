/*
 * Shows the same task rows as ViewTaskAdapter, but inflates upcominglist_itemafter and leaves out
 * the document image. getView recycles rows through a ViewHolder tag, builds a weekday, date and
 * time line from the stored dd-MM-yyyy date, and rebinds click listeners to the current position
 * each time. The complete button leads through a confirmation dialog to deleteadapter, which
 * archives the task, deletes it, cancels its alarm and opens a new ViewTask_Fragment before the
 * row is removed from the shared list. The edit button passes the list, id and position to
 * EditTask_Fragment, and a row tap toasts the note; both navigations cast the Context to
 * FragmentActivity.
 */
package com.velleza.velleza.Adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivetask;
import com.velleza.velleza.Fragments.EditTask_Fragment;
import com.velleza.velleza.Fragments.ViewTask_Fragment;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewTaskAdapterAfter extends BaseAdapter {
    /**
     * Replaced by the constructor with the caller's list itself, so every removal here is visible
     * to the caller and to the edit screen that receives it.
     */
    ArrayList<ViewTaskModel> viewtask_array = new ArrayList<>();
    Context context;
    int val;
    /**
     * Rebuilt on every complete tap and passed on to the archive insert.
     */
    TaskModel task;

    /**
     * Both navigations cast this context to FragmentActivity; it also provides inflation, dialogs,
     * toasts and the alarm service.
     */
    public ViewTaskAdapterAfter(Context context, ArrayList<ViewTaskModel> viewtask_array ) {
        this.context = context;
        this.viewtask_array = viewtask_array;

    }

    @Override
    public int getCount() {
        return viewtask_array.size();
    }

    /**
     * null and 0 are returned whatever the index; rows are read straight from viewtask_array.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and findViewById happen only for a new view; the holder kept as its tag serves
        // later recycled binds.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.upcominglist_itemafter, null);

            holder = new ViewHolder();

            holder.txt_upcomevt_name = convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_group = convertView.findViewById(R.id.upcom_evtgroup);
            holder.txt_upcomevt_datetime = convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = convertView.findViewById(R.id.txt_cancel);
            holder.li_layout=convertView.findViewById(R.id.linear_layout);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The code below runs on every bind, so recycled views get this position's texts, id and
        // listeners.
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getTaskname());

        Calendar c = Calendar.getInstance();

        // df reads the stored form and df1 writes the shown form; any other stored pattern makes
        // parse throw ParseException.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
        String eventdat = viewtask_array.get(position).getTaskdate();
        Date d = null;
        String dayOfTheWeek="";
        try {
            d = df.parse(eventdat);
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            String out=sdf.format(d);
            System.out.println(out);

            // The Calendar gives DAY_OF_WEEK from 1 to 7; subtracting 1 indexes the array, so 2
            // gives "Mon" and 7 gives "Sat".
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Fixed English short day names, indexed by DAY_OF_WEEK (Sunday = 1)
           dayOfTheWeek = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}[cal.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dt = df1.format(d);
        Log.d("dateout", dt);


        // Displayed as weekday, a comma, the dd MMM yyyy date, " ," and the stored time.
        holder.txt_upcomevt_datetime.setText(dayOfTheWeek + "," + dt + " ," + viewtask_array.get(position).getTasktime());

        holder.txt_upcomevt_group.setText(viewtask_array.get(position).getTaskgrpnmae());

        // Stored on the holder so the listeners, bound in the same call, read the id of the row
        // now shown.
        holder.str_eventid=String.valueOf(viewtask_array.get(position).getTaskid());
        ViewHolder finalHolder = holder;
        // Listeners are replaced on each bind, so the captured position always matches the row the
        // recycled view displays.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String eventid= finalHolder.str_eventid;
                int pos=position;
                String taskname=viewtask_array.get(position).getTaskname();
                String taskdate=viewtask_array.get(position).getTaskdate();
                String tasktime=viewtask_array.get(position).getTasktime();
                String tasknotif=viewtask_array.get(position).getTasknotif();
                String tasknote=viewtask_array.get(position).getTasknote();
                String taskgropid=viewtask_array.get(position).getTaskgropid();
                String taskgrpnmae=viewtask_array.get(position).getTaskgrpnmae();
                String taskexpflag=viewtask_array.get(position).getTaskexpflag();
                // The completion time, in the default locale's date-time style, goes with the
                // archived record.
                String  datetime= DateFormat.getDateTimeInstance().format(new Date());
                // The name, date and time form the TaskModel; the remaining fields reach the
                // archive insert as separate arguments.
                task=new TaskModel(taskname,taskdate,tasktime,"0","0","0");
                alertfordele(eventid,pos, task,tasknotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,datetime);
            }
        });

        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String eventid= finalHolder.str_eventid;
                String pos=String.valueOf(position);
                Fragment fragmentacitvity = new EditTask_Fragment();
                Bundle bundle = new Bundle();
                // This call needs ViewTaskModel to be Parcelable; the edit fragment gets the full
                // list with the id and the position as strings.
                bundle.putParcelableArrayList("selectedarry", viewtask_array);
                bundle.putString("eventid", eventid);
                bundle.putString("position", pos);
                fragmentacitvity.setArguments(bundle);
                // Switches the child fragment via Utilities; a context that is not a
                // FragmentActivity throws ClassCastException here.
                Utilities.getInstance(context).changeChildEventFragment(fragmentacitvity,
                        "EditTask_Fragment", (FragmentActivity) context);
            }
        });
        holder.li_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is shown for an empty note; a null note would fail, since methods are
                // called on it.
                String notedesc=viewtask_array.get(position).getTasknote().toString();
                if(!notedesc.isEmpty()){
                    Toast toast = Toast.makeText(context, notedesc, Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.toast_drawable);
                    toast.show();
                }

            }
        });

        return convertView;
    }

    /**
     * Holds one row's cached views and its task id; unlike ViewTaskAdapter's holder, it has no
     * image field.
     */
    static class ViewHolder {
        private ImageView img_cancel;
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_group;
        private TextView txt_upcomevt_datetime;
        private ImageView txt_editevent;
        private String str_eventid;
        private String datetime;
       private LinearLayout li_layout;
    }
    /**
     * The Yes handler captures these values and hands them unchanged to the nine-argument
     * deleteadapter.
     */
    private void alertfordele(String eventid, int pos, TaskModel task, String
            tasknotif, String tasknote, String taskgropid,String taskgrpnmae,String taskexpflag,String datetime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancel disabled, only Yes or No closes the dialog.
        builder.setCancelable(false);
        builder.setMessage("Do you want to complete the Task?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                    // Archive, delete, alarm cancel and navigation finish before the list changes.
                    deleteadapter(eventid,pos,task,tasknotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,datetime);

                // The index comes from bind time; later rows move up one place, e.g. removing
                // index 0 of two rows leaves the old index 1 at index 0.
                viewtask_array.remove(pos);
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * The archive insert runs first; && skips the delete when it fails, so the task is never
     * removed without an archive copy.
     */
    private void deleteadapter(String eventid, int pos, TaskModel
            task, String note, String alarm, String group_id,String grp_name,String exp_flag,String date) {

        Boolean grp,isdeleted;
        grp=DatabaseHelperFor_Archivetask.addtask(context,task,note,alarm,group_id,grp_name,exp_flag,date);
        isdeleted= grp && DatabaseHelperFor_AddTask.deletetask(context,eventid);
        // The message depends on both the archive insert and the delete succeeding.
        if (isdeleted) {
            // The alarm is cancelled only after both steps succeed.
            cancelAlarm(eventid);
            alert();
        } else {
            Toast.makeText(context, "Failed to finish task",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteadapter(String eventid, int pos, TaskModel
            task, String note, String alarm, String group_id,String exp_flag) {


        Boolean isdeleted;
        isdeleted= DatabaseHelperFor_AddTask.deletetask(context,exp_flag);
        if (isdeleted) {
            alert();
        } else {
            Toast.makeText(context, "Failed to finish task",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the styled completion toast, then puts a new ViewTask_Fragment with a groupid argument
     * in place of the current child fragment.
     */
    private void
    alert() {

        Toast toast = Toast.makeText(context, "Task moved to completed List-Archive", Toast.LENGTH_SHORT);
        toast.getView().setBackgroundResource(R.drawable.toast_drawable);
        toast.show();
        Fragment fragmentacitvity = new ViewTask_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupid", "");
        fragmentacitvity.setArguments(bundle);
        Utilities.getInstance(context).changeChildEventFragment(fragmentacitvity,
                "ViewTask_Fragment", (FragmentActivity) context);
    }



    /**
     * Builds a PendingIntent matching by request code, the task id, and an Intent aimed at
     * MyBroadcastReceiver, so cancel finds an alarm set with that id and receiver; extras play no
     * part in the match.
     */
    private void cancelAlarm(String eventid) {
        // A non-numeric id throws NumberFormatException.
        int id = Integer.parseInt(eventid);

        Intent intent = new Intent(context, MyBroadcastReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
