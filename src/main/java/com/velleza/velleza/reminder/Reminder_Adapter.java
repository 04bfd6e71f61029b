/*
 * Backs the reminder list: each row shows a reminder's name, date and time from a
 * ViewReminder_Model, and its delete icon asks for confirmation. On "Yes", the reminder is deleted
 * through DatabaseHelperFor_Reminder, and its alarm for MyBroadcastReceiver1 is cancelled with the
 * reminder id as the request code. The item is then removed from the caller's list, which is kept
 * by reference rather than copied, and a new RemainderNew_Fragment replaces the main fragment.
 */
package com.velleza.velleza.reminder;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastReceiver1;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Reminder_Adapter extends BaseAdapter{

    Context context;
    /**
     * Replaced in the constructor by the caller's list. Rows are read from it by position, and
     * confirmed deletes remove from it.
     */
    ArrayList<ViewReminder_Model> viewTaskModelArrayList = new ArrayList<>();
    int val;
    Reminder_Model task;
    public Reminder_Adapter(Context context, ArrayList<ViewReminder_Model> viewTaskModelArrayList) {
        this.context = context;
        this.viewTaskModelArrayList = viewTaskModelArrayList;
    }

    /**
     * The row count is the list size, so getView is called for indexes 0 to size - 1.
     */
    public int getCount() {

        return viewTaskModelArrayList.size();
    }


    /**
     * Rows are looked up in viewTaskModelArrayList by position, so the item and id callbacks
     * return fixed values.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View v, ViewGroup arg2) {

        final ViewHolder holder;

        // The list passes null when it has no row to recycle. Only then is the layout inflated and
        // its views cached in a ViewHolder set as the tag.
        if (v == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = mInflater.inflate(R.layout.reminder_list_item, null);

            holder = new ViewHolder();

            holder.txt_upcomevt_name = (TextView) v.findViewById(R.id.ontime_evtname);

            holder.txt_upcomevt_datetime = (TextView) v.findViewById(R.id.event_date);

            holder.img_cancel = (ImageView) v.findViewById(R.id.btn_deleteevent);

            holder.li_layout = (LinearLayout) v.findViewById(R.id.linear_layout);

            holder.txt_eventtime=(TextView)v.findViewById(R.id.txt_evttime);


            v.setTag(holder);

        } else {
            // A recycled row already holds its ViewHolder as a tag from when it was inflated.
            holder = (ViewHolder) v.getTag();
        }

        holder.txt_upcomevt_name.setText(viewTaskModelArrayList.get(position).getEventname());

        holder.txt_upcomevt_datetime.setText(viewTaskModelArrayList.get(position).getEventdate());

        // The id is stored as text because the delete path parses it back with Integer.parseInt.
        holder.str_eventid=(String.valueOf(viewTaskModelArrayList.get(position).getEventid()));

        holder.txt_eventtime.setText(viewTaskModelArrayList.get(position).getEventtime());


        // The listener is replaced on each bind, so a recycled row never keeps the position of the
        // item it showed before.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read when the click happens, so it is the id of the reminder the row currently
                // shows.
                final String val=holder.str_eventid;
                String tasknote, tasknotif, datetime;

                // tasknote gets the name. tasknotif ends with the notification value, since each
                // assignment overwrites the one before.
                tasknote = viewTaskModelArrayList.get(position).getEventname();
                tasknotif = viewTaskModelArrayList.get(position).getEventdate();
                tasknotif = viewTaskModelArrayList.get(position).getEventtime();
                tasknotif = viewTaskModelArrayList.get(position).getEventnotif();
                viewTaskModelArrayList.get(position).getEventnote();


                // The current time is formatted in the default locale's date-time style and handed
                // on with the delete request.
                DateFormat dateformat = DateFormat.getDateTimeInstance();

                datetime = dateformat.format(new Date());


                // Deletion waits for the dialog's "Yes"; choosing "No" leaves the reminder and the
                // list unchanged.
                alertfordele(val,position,task,tasknotif,tasknote,datetime);
            }

        });

        return v;
    }

    /**
     * Holds a row's looked-up views and the bound reminder id, so a reused row needs no new
     * lookups.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name,txt_upcomevt_group,txt_upcomevt_datetime,txt_eventtime;
        private ImageView img_cancel,imgview,txt_editevent;
        private String str_eventid,datetime;
        private LinearLayout li_layout;


    }

    /**
     * The confirmation dialog is not cancelable, so the user has to answer "Yes" or "No" before it
     * closes.
     */
    private void alertfordele(final String val, final int position, Reminder_Model task, String tasknotif, String tasknote, String datetime) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setCancelable(false);
        adb.setMessage("Do you want to delete the Task?");
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The database row and the alarm are addressed by id. The position is used only
                // for the list removal that follows.
                deleteadapter(val,position,task,tasknotif,tasknote,datetime);
                // Later items move down one index. notifyDataSetChanged redraws the rows so their
                // click listeners pick up the new positions.
                viewTaskModelArrayList.remove(position);
                notifyDataSetChanged();

                RemainderNew_Fragment fragmentTask = new RemainderNew_Fragment();
                // The cast requires the adapter's context to be a FragmentActivity; any other
                // context throws ClassCastException here.
                Utilities.getInstance(context).changemainFragment(fragmentTask, "RemainderNew_Fragment", (FragmentActivity) context);

                dialog.dismiss();

            }
        });
        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    private void deleteadapter(String eventid, final int position, Reminder_Model model, String eventnotif, String eventnote, String datetime) {
        // Only a true result from deletetask cancels the alarm and shows the confirmation toast.
        if (Boolean.valueOf(DatabaseHelperFor_Reminder.deletetask(context,eventid))) {
            int idtask=Integer.parseInt(eventid);
            Intent intent=new Intent(context, MyBroadcastReceiver1.class);
            // An alarm is cancelled only if it was set with an equal intent for
            // MyBroadcastReceiver1 and the same request code. The id must match the code used when
            // the alarm was scheduled.
            PendingIntent sender= PendingIntent.getBroadcast(context,idtask,intent,PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
            Toast.makeText(context, "Your Alarm is Cancelled",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Failed to finish task",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Cancels the alarm registered for MyBroadcastEventReceiver with the reminder's numeric id as
     * the request code.
     */
    private void cancelAlarm(String eventid) {
        int idtask=Integer.parseInt(eventid);
        Intent intent = new Intent(context, MyBroadcastEventReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,idtask , intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

}
