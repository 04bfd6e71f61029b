/*
 * Binds task rows from a ViewTaskModel list to list items and handles three taps on each row. Each
 * row shows the task name, its group name, and a line built from the stored "dd-MM-yyyy" date and
 * the task time. The edit button opens EditTask_Fragment with the whole list and the row's id and
 * position. The cancel button asks for confirmation and then archives the task: it writes an
 * archive row, deletes the live row, cancels its alarm, removes the item from viewtask_array and
 * switches to ViewTask_Fragment. Tapping the row body shows the task note in a toast.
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

public class ViewTaskAdapterBefore extends BaseAdapter {

    Context context;
   /**
    * The empty list created here is replaced in the constructor, so the adapter always works on
    * the caller's list.
    */
   ArrayList<ViewTaskModel> viewtask_array =new ArrayList<>();
    /**
     * Rebuilt on every cancel tap and handed straight to alertfordele, so it only holds the task
     * from the latest tap.
     */
    TaskModel task;
    int val;


    /**
     * Keeps a reference to alloption rather than a copy, so the remove in deleteadapter also
     * changes the caller's list.
     */
    public ViewTaskAdapterBefore(Context context, ArrayList<ViewTaskModel> alloption) {
        this.context=context;
        this.viewtask_array=alloption;
    }

    @Override
    public int getCount() {
        return viewtask_array.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read directly from viewtask_array by position, so this returns no model and
        // getItemId returns 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Date date = null;
        // Inflates and looks up the child views only when there is no recycled view. Later calls
        // reuse the ViewHolder stored in the view's tag.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.upcominglist_itembefore, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_datetime = convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = convertView.findViewById(R.id.txt_cancel);
            holder.li_layout = convertView.findViewById(R.id.linear_layout);
            holder.txt_upcomevt_group = convertView.findViewById(R.id.upcom_evtgroup);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getTaskname());
        // The id is kept on the holder so the cancel and edit listeners read the id of the row the
        // view currently shows.
        holder.str_eventid=String.valueOf(viewtask_array.get(position).getTaskid());
        Calendar cal = Calendar.getInstance();
        // The stored date is parsed with the first pattern and shown with the second.
        DateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

        String sDatestr = viewtask_array.get(position).getTaskdate();
        String dayWeekText = "";
        try {
            // If parsing fails, the stack trace is printed, date stays null and dayWeekText stays
            // empty.
            date = dateFormat1.parse(sDatestr);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");
            System.out.println(simpleDateformat.format(date));
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);
            String[] weekDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // indexes the array. For example, 2 gives index 1, "Mon".
            dayWeekText = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String datestr = dateFormat.format(date);
        Log.d("dateout", datestr);

        String datetime = dayWeekText+","+ datestr ;

        // The row text reads "Mon,dd MMM yyyy ,<task time>".
        holder.txt_upcomevt_datetime.setText(datetime+" ," + viewtask_array.get(position).getTasktime());
        holder.txt_upcomevt_group.setText(viewtask_array.get(position).getTaskgrpnmae());
        // Copies every field of the tapped row before the dialog opens. The dialog itself receives
        // only these values, not the list item.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              String  Id = holder.str_eventid;
              int pos = position;
             String name=viewtask_array.get(position).getTaskname();
             String date=viewtask_array.get(position).getTaskdate();
             String time=viewtask_array.get(position).getTasktime();
             String notifi=viewtask_array.get(position).getTasknotif();
             String note=viewtask_array.get(position).getTasknote();
              String grpid=viewtask_array.get(position).getTaskgropid();
              String grpname = viewtask_array.get(position).getTaskgrpnmae();
              String exFlag = viewtask_array.get(position).getTaskexpflag() ;
                java.text.DateFormat dateFormat = java.text.DateFormat.getDateTimeInstance();
                // The current date and time, in the default locale's format, is passed to the
                // archive insert as time_new.
                String time_new = dateFormat.format(new Date());
                task = new TaskModel(name,date,time,"0","0","0");

                alertfordele(Id,pos,task,notifi,note,grpid,grpname,exFlag,time_new);
            }
        });

        // The position is sent as a String under "position", next to the full list and the event
        // id, for EditTask_Fragment to read.
        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mposition="" ;
                String evenid = holder.str_eventid;
                mposition=String.valueOf(position) ;
                Fragment fragment2 = new EditTask_Fragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("selectedarry",viewtask_array);
                args.putString("eventid", evenid);
                args.putString("position", mposition);
                fragment2.setArguments(args);

                // The cast requires the adapter's context to be a FragmentActivity; any other
                // Context throws ClassCastException here.
                Utilities.getInstance(context).changeChildEventFragment(fragment2,"EditTask_Fragment",(FragmentActivity)context);

            }
        });

        holder.li_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String name = viewtask_array.get(position).getTasknote().toString();

               String note = name;
                // An empty note shows no toast.
                if (!note.isEmpty()) {
                    final Toast toast = Toast.makeText(context, note, Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.toast_drawable);
                    toast.show();
                }
            }
        });

        return convertView;
    }

    /**
     * Shows a confirmation dialog for archiving the task. "Yes" runs deleteadapter and then
     * refreshes the list. "No" only closes the dialog.
     */
    private void alertfordele(final String Id, final int pos, final TaskModel task, final String notifi, final String note, final String grpid, final String grpname, final String exFlag, final String time_new){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps do not close the dialog, so the user must choose one of
        // the two buttons.
        builder.setCancelable(false);

        //Setting message manually and performing action on button click
        builder.setMessage("Do you transfer to Archive?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        // The database work runs first, removes the row when archived and may
                        // already switch fragments. The list is refreshed after it.
                        deleteadapter(Id,pos,task,notifi,note,grpid,grpname,exFlag,time_new);
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.dismiss();

                    }
                });

        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Caches the row's child views and the row's event id so that recycled views skip
     * findViewById.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name,txt_upcomevt_datetime,txt_upcomevt_group;
        private ImageView txt_editevent;
        private String str_eventid,datetime;
        private ImageView img_cancel;
        private LinearLayout li_layout;
    }

    /**
     * Archives first and deletes only if the archive insert returned true, so a failed insert
     * leaves the task, its alarm and its list item in place. pos is the position captured when the
     * row was bound. Removing it shifts every later item down by one.
     */
    private void deleteadapter(String id, int pos, final TaskModel task, String notifi, String note, String grpid, String grpname,String exflag,String time_new) {
        Boolean insertst = DatabaseHelperFor_Archivetask.addtask(context, task,notifi,note,grpid,grpname,exflag,time_new);
        if (insertst == true) {
            Boolean res = DatabaseHelperFor_AddTask.deletetask(context, id);
            cancelAlarm(id);
            viewtask_array.remove(pos);
            alert();

        }
        else
        {
            Toast.makeText(context, "Failed to finish task", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Seven-argument overload. It passes grpname as the id argument of
     * DatabaseHelperFor_AddTask.deletetask, then shows the same toast and fragment switch on
     * success. alertfordele calls the nine-argument version.
     */
    private void deleteadapter(String id, int pos, final TaskModel task, String notifi, String note, String grpid, String grpname) {

        Boolean res = DatabaseHelperFor_AddTask.deletetask(context, grpname);
        if (res == true) {
            alert();
        }
        else
        {
            Toast.makeText(context, "Failed to finish task", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the completion toast, then replaces the current fragment with a fresh
     * ViewTask_Fragment whose "groupid" argument is an empty string.
     */
    private void alert(){
        final Toast toast= Toast.makeText(context, "Task moved to completed List-Archive", Toast.LENGTH_SHORT);
        toast.getView().setBackgroundResource(R.drawable.toast_drawable);
        toast.show();

        Fragment fragment2 = new ViewTask_Fragment();
        Bundle args = new Bundle();
        args.putString("groupid","");
        fragment2.setArguments(args);

        Utilities.getInstance(context).changeChildEventFragment(fragment2,"ViewTask_Fragment",(FragmentActivity)context);
    }


    /**
     * Rebuilds a broadcast PendingIntent with the same receiver class and a request code equal to
     * the task id. AlarmManager.cancel removes alarms whose intent matches it. An id that is not
     * numeric makes Integer.parseInt throw NumberFormatException.
     */
    private void cancelAlarm(String ordernumber) {
        int requestCode = Integer.parseInt(ordernumber);
        Intent intent = new Intent(context, MyBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
