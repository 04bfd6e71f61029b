/*
 * Shows archived tasks in a list, one row each with the task name, the group, and a line built
 * from the task's date and time. Each row has a cancel icon that opens a Yes/No dialog. On Yes,
 * deleteadapter deletes the task by id through DatabaseHelperFor_Archivetask. Only if that
 * succeeds does it remove the row from the list passed to the constructor, redraw the list and
 * show a confirmation dialog. Row views are reused: their child views are looked up once and kept
 * in a ViewHolder stored in the view's tag.
 */
package com.velleza.velleza.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleza.velleza.Database.DatabaseHelperFor_Archivetask;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ArchiveTaskAdapter extends BaseAdapter {
    private static final String DELETEEVENT_URL = Utilities.mainurl+"med_delete.php";
    /**
     * The constructor replaces this empty default with the caller's list itself, not a copy. A row
     * removed after a delete is therefore also gone from the list the caller holds.
     */
    ArrayList<ViewTaskModel> archiveModel_array = new ArrayList<>();
    Context context;
    int val;
    String todate;

    public ArchiveTaskAdapter(Context con, ArrayList<ViewTaskModel> archiveModel_array) {
        this.context = con;
        this.archiveModel_array = archiveModel_array;
    }

    public int getCount() {
        return archiveModel_array.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Inflates a row only when no recycled view is offered, then rebinds every field for this
     * position. Recycled rows must have each text and the click listener overwritten.
     */
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.archivelist_item, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = (TextView) view.findViewById(R.id.archive_evtname);
            holder.txt_upcomevtgrp = (TextView) view.findViewById(R.id.archive_evtgroup);
            holder.txt_upcomevt_datetime = (TextView) view.findViewById(R.id.archive_evttime);
            holder.img_cancel = (ImageView) view.findViewById(R.id.archive_cancel);
            holder.li_layout = (LinearLayout) view.findViewById(R.id.li_layoutarchive);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txt_upcomevt_name.setText(archiveModel_array.get(position).getTaskname());
        Calendar c1 = Calendar.getInstance();
        // The stored date is read with the dd-MM-yyyy pattern and shown with dd MMM yyyy, so the
        // month appears as a short name.
        SimpleDateFormat timedateformat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String insertdate = archiveModel_array.get(position).getTaskdate();
        String datetime = "";
        Date date = null;
        String day = "";
        try {
            date = timedateformat.parse(insertdate);
            // This short day-name format is only printed to the console; the label uses the fixed
            // array below.
            SimpleDateFormat formatdate = new SimpleDateFormat("E");

            System.out.println(formatdate.format(date));
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            String[] days = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
            // array 0 to 6. For example, Calendar.MONDAY is 2 and gives index 1, "Mon".
            day = days[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable task date leaves the date part empty
        if (date != null) {
            datetime = df.format(date);
        }
        Log.d("dateout",datetime);
        // When parsing fails, day and datetime are both empty, so the label starts with a bare
        // comma before the time.
        datetime = day + "," + datetime ;
        holder.txt_upcomevt_datetime.setText(datetime +" ," + archiveModel_array.get(position).getTasktime());
        holder.txt_upcomevtgrp.setText(archiveModel_array.get(position).getTaskgrpnmae());
        // The id is kept in the holder so the listener below reads the id of the task bound to
        // this row, not one from an earlier binding.
        holder.str_eventid = String.valueOf(archiveModel_array.get(position).getTaskid());

        // holder is assigned in both branches, so it is not effectively final. The anonymous
        // listener needs this final copy.
        final ViewHolder finalHolder = holder;
        // A new listener is set on every bind, replacing the one from the view's previous
        // position.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value= finalHolder.str_eventid;
                // The position is captured at bind time. deleteadapter later uses it as the index
                // to remove from the backing list.
                int pos = position;
                alert(value,pos);
            }
        });
        return view;
    }

    /* database deletion */
    private void deleteadapter(String id, int position) {
        // id is the task id as text and position is the list index. The database result decides
        // whether the in-memory list changes at all.
        Boolean res = DatabaseHelperFor_Archivetask.deletetask(context, id);
        if (res) {
            archiveModel_array.remove(position);
            notifyDataSetChanged();
            alertmsg();
        } else {
            Toast.makeText(context, "Failed to delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside or pressing back; only OK closes
     * it.
     */
    private void alertmsg() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Task Deleted Successfully!");
        alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * setCancelable(false) forces an explicit Yes or No. The values needed for the delete are
     * passed in as final so the Yes listener can use them.
     */
    private void alert(final String value, final int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Do you want to delete Task?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        // The database delete runs first. Only if it succeeds is the row dropped from
                        // the backing list, and notifyDataSetChanged redraws the list without it.
                        deleteadapter(value, position);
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
     * Caches the row's child views and the current task id so getView avoids repeated findViewById
     * calls.
     */
    static class ViewHolder {
        private String str_eventid;
        private TextView txt_upcomevt_name, txt_upcomevt_datetime,txt_upcomevtgrp;
        private ImageView img_cancel ;
        private LinearLayout li_layout;
    }
}
