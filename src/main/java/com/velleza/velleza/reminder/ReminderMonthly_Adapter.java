/*
 * Shows reminder models as rows of reminder_monthly_list and deletes one after the user confirms.
 * getView fills or recycles a row with name, date and time and keeps the reminder id in the row's
 * ViewHolder. A tap on the cancel image opens a dialog whose Yes button calls
 * DatabaseHelperFor_Reminder.deletetask and, if a row was removed, cancels the alarm for
 * MyBroadcastReceiver1 under that id. It then removes the item, refreshes the list and replaces
 * the main fragment with a new RemainderNew_Fragment. Apart from the layout, the type of the task
 * field and the receiver used in cancelAlarm, the flow is the same as in ReminderDaily_Adapter.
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

public class ReminderMonthly_Adapter extends BaseAdapter {

    /**
     * Used for inflating, dialogs, toasts and AlarmManager. It is cast to FragmentActivity when
     * the fragment is swapped after a delete, so it must be one.
     */
    Context context;
    /**
     * Replaced in the constructor by the caller's list object itself, so a delete here removes the
     * item from the caller's list too.
     */
    ArrayList<ViewReminder_Model> viewTaskModelArrayList = new ArrayList<>();
    int val;
    /**
     * Passed along as the model argument of alertfordele and deleteadapter.
     */
    Reminder_Model task;

    public ReminderMonthly_Adapter(Context context, ArrayList<ViewReminder_Model> viewTaskModelArrayList) {
        this.context = context;
        this.viewTaskModelArrayList = viewTaskModelArrayList;
    }

    @Override
    public int getCount() {
        // Tracks the live list, so the row count drops by one after each confirmed delete.
        return viewTaskModelArrayList.size();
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
     * A recycled view brings its ViewHolder as its tag. All texts and the id are set again here
     * because that row may have shown another reminder before.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.reminder_monthly_list, null);

            holder = new ViewHolder();
            holder.txt_upcomevt_name = view.findViewById(R.id.ontime_evtname);
            holder.txt_upcomevt_datetime = view.findViewById(R.id.event_date);
            holder.img_cancel = view.findViewById(R.id.btn_deleteevent);
            holder.li_layout = view.findViewById(R.id.linear_layout);
            holder.txt_eventtime=view.findViewById(R.id.txt_evttime);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txt_upcomevt_name.setText(viewTaskModelArrayList.get(position).getEventname());
        holder.txt_upcomevt_datetime.setText(viewTaskModelArrayList.get(position).getEventdate());
        holder.str_eventid= String.valueOf(viewTaskModelArrayList.get(position).getEventid());
        holder.txt_eventtime.setText(viewTaskModelArrayList.get(position).getEventtime());




        // A new listener is attached on every bind, so a click acts on the position and holder of
        // this bind rather than an earlier one.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String eventid = holder.str_eventid;
                String evenet_name=viewTaskModelArrayList.get(position).getEventname();
                String date=viewTaskModelArrayList.get(position).getEventdate();
                String time=viewTaskModelArrayList.get(position).getEventtime();
                String notification=viewTaskModelArrayList.get(position).getEventnotif();
                String note=viewTaskModelArrayList.get(position).getEventnote();
                // The current date and time in the default locale's format; it is carried through
                // to deleteadapter.
                String mString = DateFormat.getDateTimeInstance().format(new Date());



                alertfordele(eventid,position,task,notification,evenet_name,mString);

            }
        });

        return view;
    }
    /**
     * The dialog is not cancelable, so it closes only through Yes or No.
     */
    private void alertfordele(final String eventid, final int position, Reminder_Model viewTaskModel, String notification, String evenet_name, String mString) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Do you want to delete the Task?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {



                        // Deletes from the table and cancels the alarm before the list entry is
                        // removed. The entry is removed even if deletetask found no row, and then
                        // only the failure toast shows this.
                        deleteadapter(eventid,position,viewTaskModel,notification,evenet_name,mString);
                        viewTaskModelArrayList.remove(position);
                        notifyDataSetChanged();
                        RemainderNew_Fragment remainderNew_fragment=new RemainderNew_Fragment();
                        // Rebuilds the reminder screen with a new RemainderNew_Fragment. This
                        // throws ClassCastException if the context is not a FragmentActivity.
                        Utilities.getInstance(context).changemainFragment(remainderNew_fragment,"RemainderNew_Fragment",(FragmentActivity) context);
                        dialog.dismiss();


                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }

    /**
     * contactid is the text form of an int id, so parsing it back cannot fail. The reminder id
     * doubles as the alarm request code.
     */
    private void deleteadapter(String contactid, int position, Reminder_Model data, String eventNotiFlag, String event_name, String mString) {

        boolean deletetask = DatabaseHelperFor_Reminder.deletetask(context, contactid);


        if (deletetask) {
            // the alarm was registered with the reminder id as request code
            int reqCode=Integer.parseInt(contactid);

            // Only the target class is set, so this intent equals, by Intent.filterEquals, one
            // built the same way when the alarm was scheduled.
            Intent intent = new Intent(context, MyBroadcastReceiver1.class);

            // FLAG_CANCEL_CURRENT cancels an existing PendingIntent with this request code and
            // intent and makes a new one, which AlarmManager.cancel then receives.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,reqCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarm1 = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            alarm1.cancel(pendingIntent1);

            Toast.makeText(context, "Your Alarm is Cancelled", Toast.LENGTH_SHORT).show();


        } else {
            // Shown when deletetask removed no row; the alarm is left as it is.
            Toast.makeText(context, "Failed to finish task", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches alarms aimed at MyBroadcastEventReceiver, whereas deleteadapter matches
     * MyBroadcastReceiver1, so the two cancel different alarms even for the same id. Flags 0
     * return any matching PendingIntent rather than replacing it.
     */
    private void cancelAlarm(String contactid) {
        int reqCode=Integer.parseInt(contactid);

        Intent intent = new Intent(context, MyBroadcastEventReceiver.class);

        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,reqCode, intent, 0);
        AlarmManager alarm1 = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarm1.cancel(pendingIntent1);
    }

    /**
     * Made once per inflated row and kept as its tag. str_eventid is refreshed on each bind so the
     * click handler reads the current reminder's id.
     */
    static class ViewHolder {
        private ImageView imgview, txt_editevent;
        private TextView txt_upcomevt_datetime, txt_upcomevt_group, txt_upcomevt_name, txt_notification,txt_eventtime;
        private ImageView img_cancel;
        private LinearLayout li_layout;
        private String datetime;
        private String str_eventid;
    }
}
