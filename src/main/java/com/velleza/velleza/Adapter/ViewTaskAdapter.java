/*
 * Binds a list of ViewTaskModel rows into the upcominglist_item layout and handles three actions
 * on each row. getView reuses inflated rows through a ViewHolder tag, turns the stored dd-MM-yyyy
 * date into a weekday, date and time line, and reattaches click listeners for the current
 * position. Tapping the cancel image asks for confirmation; on Yes, deleteadapter copies the task
 * into the archive table, deletes it from the task table, cancels its broadcast alarm and opens a
 * new ViewTask_Fragment, and only then is the row dropped from the shared list. The edit image
 * hands the whole list, with the row's id and position, to EditTask_Fragment, and tapping the row
 * toasts its note. Fragment switches go through Utilities and need the adapter's Context to be a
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

public class ViewTaskAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty default with the caller's own list, so removals made
     * here also change the caller's list and the one later handed to EditTask_Fragment.
     */
    ArrayList<ViewTaskModel> viewtask_array = new ArrayList<>();
    Context context;
    int val;
    /**
     * Holds the TaskModel built on the most recent cancel tap; each tap overwrites it before
     * passing it on to the archive insert.
     */
    TaskModel task;

    /**
     * The context must be a FragmentActivity, because the edit and post-completion navigation cast
     * it; it also supplies the inflater, dialogs, toasts and the alarm service.
     */
    public ViewTaskAdapter(Context context, ArrayList<ViewTaskModel> viewtask_array) {
        this.context = context;
        this.viewtask_array = viewtask_array;
    }

    @Override
    public int getCount() {
        return viewtask_array.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; the code in this class
     * reads rows straight from viewtask_array by index.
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
        final ViewHolder holder;

        // With no recycled view, the layout is inflated and its children are looked up once, then
        // cached in a ViewHolder stored as the view's tag; a recycled view returns that tag, so
        // findViewById is not repeated.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.upcominglist_item, null);

            holder = new ViewHolder();

            holder.txt_upcomevt_name = convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_group = convertView.findViewById(R.id.upcom_evtgroup);
            holder.txt_upcomevt_datetime = convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = convertView.findViewById(R.id.txt_cancel);
            holder.li_layout = convertView.findViewById(R.id.linear_layout);
            holder.imgview = convertView.findViewById(R.id.docimage);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything from here runs on every bind, fresh or recycled, so each text, the id and
        // every listener are overwritten with this position's data.
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getTaskname());

        Calendar c = Calendar.getInstance();

        // df parses the stored date and df1 formats it for display, both in the default locale,
        // while the weekday comes from the fixed array below.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
        String eventdat = viewtask_array.get(position).getTaskdate();
        Date d = null;
        String dayOfTheWeek = "";
        try {
            d = df.parse(eventdat);
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            String out = sdf.format(d);
            System.out.println(out);

            // The weekday is read from a Calendar rather than from sdf's output; for example,
            // DAY_OF_WEEK 7 gives index 6, "Sat", and 1 gives index 0, "Sun".
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Fixed English short day names, indexed by DAY_OF_WEEK (Sunday = 1)
            dayOfTheWeek = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}[cal.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dt = df1.format(d);
        Log.d("dateout", dt);


        // The result has the shape "Sat," + the dd MMM yyyy text + " ," + the stored time string.
        holder.txt_upcomevt_datetime.setText(dayOfTheWeek + "," + dt + " ," + viewtask_array.get(position).getTasktime());

        holder.txt_upcomevt_group.setText(viewtask_array.get(position).getTaskgrpnmae());

        // The id is kept on the holder, and the listeners read it from there; both are rebound
        // together on each getView.
        holder.str_eventid = String.valueOf(viewtask_array.get(position).getTaskid());
        ViewHolder finalHolder = holder;
        // The listeners capture position and are replaced on every bind, so after a view is
        // recycled they act on the row it now shows, not the row it showed first.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String eventid = finalHolder.str_eventid;
                int pos = position;
                String taskname = viewtask_array.get(position).getTaskname();
                String taskdate = viewtask_array.get(position).getTaskdate();
                String tasktime = viewtask_array.get(position).getTasktime();
                String tasknotif = viewtask_array.get(position).getTasknotif();
                String tasknote = viewtask_array.get(position).getTasknote();
                String taskgropid = viewtask_array.get(position).getTaskgropid();
                String taskgrpnmae = viewtask_array.get(position).getTaskgrpnmae();
                String taskexpflag = viewtask_array.get(position).getTaskexpflag();
                // The completion moment is formatted in the default locale's date-time style and
                // is stored with the archived task.
                String datetime = DateFormat.getDateTimeInstance().format(new Date());
                // Only the name, date and time go into the TaskModel; the other fields travel as
                // separate arguments through alertfordele to the archive insert.
                task = new TaskModel(taskname, taskdate, tasktime, "0", "0", "0");
                alertfordele(eventid, pos, task, tasknotif, tasknote, taskgropid, taskgrpnmae, taskexpflag, datetime);
            }
        });

        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String eventid = finalHolder.str_eventid;
                String pos = String.valueOf(position);
                Fragment fragmentacitvity = new EditTask_Fragment();
                Bundle bundle = new Bundle();
                // putParcelableArrayList requires ViewTaskModel to be Parcelable; the edit screen
                // gets the whole list plus the id and the position, the latter as a String.
                bundle.putParcelableArrayList("selectedarry", viewtask_array);
                bundle.putString("eventid", eventid);
                bundle.putString("position", pos);
                fragmentacitvity.setArguments(bundle);
                // Swaps the current child fragment through Utilities; the cast throws
                // ClassCastException if the context is not a FragmentActivity.
                Utilities.getInstance(context).changeChildEventFragment(fragmentacitvity,
                        "EditTask_Fragment", (FragmentActivity) context);
            }
        });
        holder.li_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A note that is empty shows nothing; the note must not be null, since methods are
                // called on it.
                String notedesc = viewtask_array.get(position).getTasknote().toString();
                if (!notedesc.isEmpty()) {
                    Toast toast = Toast.makeText(context, notedesc, Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.toast_drawable);
                    toast.show();
                }

            }
        });

        return convertView;
    }

    /**
     * Caches one row's views together with its bound task id; img_cancel is the completion button
     * and txt_editevent the edit button.
     */
    static class ViewHolder {
        private ImageView img_cancel;
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_group;
        private TextView txt_upcomevt_datetime;
        private ImageView txt_editevent;
        private String str_eventid;
        private String datetime;
        private ImageView imgview;
        private LinearLayout li_layout;
    }

    /**
     * The Yes listener captures these arguments and forwards them unchanged to the nine-argument
     * deleteadapter.
     */
    private void alertfordele(String eventid, int pos, TaskModel task, String
            tasknotif, String tasknote, String taskgropid, String taskgrpnmae, String taskexpflag, String datetime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps do not close the dialog, so the user has to choose Yes or
        // No.
        builder.setCancelable(false);
        builder.setMessage("Do you want to complete the Task?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                    // Archiving, deletion, alarm cancel and navigation all run before the row
                    // leaves the list below.
                    deleteadapter(eventid, pos, task, tasknotif, tasknote, taskgropid, taskgrpnmae, taskexpflag, datetime);

                // pos is the bind-time index; removing it shifts later rows up by one, e.g. in a
                // list of three, removing index 1 makes the old index 2 the new index 1, and
                // notifyDataSetChanged rebinds them.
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
     * Completes a task in two database steps, archive insert first and then deletion from the task
     * table; because && short-circuits, a failed insert skips the delete and the task stays in
     * place.
     */
    private void deleteadapter(String eventid, int pos, TaskModel
            task, String note, String alarm, String group_id, String group_name, String expflag, String datetime) {

        Boolean grp, isdeleted;
        grp = DatabaseHelperFor_Archivetask.addtask(context, task, note, alarm, group_id, group_name, expflag, datetime);
        isdeleted = grp && DatabaseHelperFor_AddTask.deletetask(context, eventid);
        // The message shown follows the archive insert and delete results.
        if (isdeleted) {
            // The alarm is cancelled only after both database steps succeed, and before the screen
            // changes.
            cancelAlarm(eventid);
            alert();
        } else {
            Toast.makeText(context, "Failed to finish task",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteadapter(String eventid, int pos, TaskModel
            task, String note, String alarm, String group_id, String exp_flag) {


        Boolean isdeleted;
        isdeleted = DatabaseHelperFor_AddTask.deletetask(context, exp_flag);
        if (isdeleted) {
            alert();
        } else {
            Toast.makeText(context, "Failed to finish task",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirms completion with a toast styled like the note toast, then replaces the current child
     * fragment with a new ViewTask_Fragment carrying a groupid argument.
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
     * AlarmManager.cancel matches by request code, here the task id, and by an Intent equal under
     * filterEquals to one aimed at MyBroadcastReceiver, so an alarm set with the same id and
     * receiver is found; extras are not compared.
     */
    private void cancelAlarm(String eventid) {
        // Throws NumberFormatException unless the id string is a plain integer.
        int id = Integer.parseInt(eventid);

        Intent intent = new Intent(context, MyBroadcastReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }


}
