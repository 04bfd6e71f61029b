/*
 * Feeds a list view with ViewDocModel documents using the upcominglist_itembeforedoc row layout,
 * showing each document's image, name and a line of weekday, expiry date, number and group.
 * Deleting a row goes through a confirmation dialog, then deleteadapter, which writes the document
 * to the archive database and only on success deletes the source record, cancels its alarm and
 * reopens ViewDoc_Fragment. Editing hands the list plus the chosen id and index to
 * EditDoc_Fragment, and touching the image shows it full size in a dialog. The list is shared with
 * the caller, and the context is cast to FragmentActivity for every fragment change.
 */
package com.velleza.velleza.Adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Database.DatabaseHelperFor_AddDoc;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivedoc;
import com.velleza.velleza.Fragments.EditDoc_Fragment;
import com.velleza.velleza.Fragments.ViewDoc_Fragment;
import com.velleza.velleza.Model.DocModel;
import com.velleza.velleza.Model.ViewDocModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewDocAdapterBefore  extends BaseAdapter {
    /**
     * Serves for inflation, dialogs, toasts, database access, the alarm service and the
     * FragmentActivity cast used in navigation.
     */
    Context context;
    int val;
    /**
     * Set to the caller's list in the constructor; the same object is later handed to
     * EditDoc_Fragment and has rows removed from it.
     */
    ArrayList<ViewDocModel> viewtask_array = new ArrayList<ViewDocModel>();

    /**
     * Reassigned on each cancel click; alertfordele receives it as a parameter rather than reading
     * this field.
     */
    DocModel task;

    public ViewDocAdapterBefore(Context c, ArrayList<ViewDocModel> viewtask_array) {
        this.context = c;
        this.viewtask_array = viewtask_array;
    }

    @Override
    public int getCount() {
        // The count tracks the backing list directly, so a removal only shows once
        // notifyDataSetChanged runs.
        return viewtask_array.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields null here, and the adapter itself indexes viewtask_array whenever
        // it needs a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Only a fresh view is inflated and searched for its children; a recycled view returns its
        // stored ViewHolder from getTag.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.upcominglist_itembeforedoc, null);

            viewHolder = new ViewHolder();
            viewHolder.txt_upcomevt_name = (TextView) convertView.findViewById(R.id.upcom_evtname);
            viewHolder.txt_upcomevt_datetime = (TextView) convertView.findViewById(R.id.upcom_evttime);
            viewHolder.txt_editevent = (ImageView) convertView.findViewById(R.id.btn_edtevent);
            viewHolder.img_cancel = (ImageView) convertView.findViewById(R.id.txt_cancel);
            viewHolder.imgview = (ImageView) convertView.findViewById(R.id.docimage);
            viewHolder.li_layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Clearing the image for missing or empty bytes keeps a reused row from showing the
        // previous document's picture.
        byte[] imagedoc = viewtask_array.get(position).getImagedoc();
        Bitmap btt;

        if(imagedoc==null || imagedoc.length==0){
            viewHolder.imgview.setImageBitmap(null);
        }
        else {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the thumbnail
            // empty.
            btt = BitmapFactory.decodeByteArray(imagedoc, 0, imagedoc.length);
            viewHolder.imgview.setImageBitmap(btt);

            String str = String.valueOf(btt);
        }

        //first set text to particular textview below line
        viewHolder.txt_upcomevt_name.setText(viewtask_array.get(position).getDocname());

        Calendar cal = Calendar.getInstance();

        String str= null;

        // Remains null on a parse failure, and the output below then uses an empty string for the
        // date.
        Date date1 = null;
        // Input must be dd-MM-yyyy with dashes; the output spells the month as a short name
        // between day and year.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");


        String dateofmonth = viewtask_array.get(position).getDocexpdate();


        try {
            date1 = inputFormat.parse(dateofmonth);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("E"); 
            System.out.println(simpleDateformat.format(date1));
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; minus one gives indexes 0 to 6,
            // so a Saturday gives 7, then days[6], "Sat".
            String[] days = new String[] { "Sun","Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
            String dayOfWeek = days[c.get(Calendar.DAY_OF_WEEK)-1];
            str = dayOfWeek;
        } catch (ParseException e) {
            e.printStackTrace();
            str = "";
        }
        String str1 = date1 == null ? "" : outputFormat.format(date1);
        Log.d("dateout",str1);


        // A parsed date yields the weekday, a comma and the formatted date; a failed one yields
        // only ",", giving a line that begins ", ," before the number and group.
        str = str +","+str1 ;
        viewHolder.txt_upcomevt_datetime.setText(str + " ," + viewtask_array.get(position).getDocnum() + " , "+viewtask_array.get(position).getTaskgrpnmae());

        // Holding the id on the ViewHolder lets the listeners, which run later, read the id of the
        // row currently bound to this view.
        viewHolder.str_eventid = String.valueOf(viewtask_array.get(position).getDocid());


        // A new listener is attached on each bind, so a recycled view acts on its current row
        // only.
        viewHolder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is read at click time from the list, using the position this view
                // was last bound to.
                final String event_key = viewHolder.str_eventid;
                final int pos = position;
                final String docname = viewtask_array.get(position).getDocname();
                final String docexpdate = viewtask_array.get(position).getDocexpdate();
                final String docnum = viewtask_array.get(position).getDocnum();
                final String docissuedate = viewtask_array.get(position).getDocissuedate();
                final String docnotif = viewtask_array.get(position).getDocnotif();
                final String tasknote = viewtask_array.get(position).getTasknote();
                final String taskgropid = viewtask_array.get(position).getTaskgropid();
                final String taskgrpnmae = viewtask_array.get(position).getTaskgrpnmae();
                final String taskexpflag = viewtask_array.get(position).getTaskexpflag();

                final byte[] docImage = viewtask_array.get(position).getImagedoc();
                String event_task = String.valueOf(DateFormat.getDateTimeInstance().format(new Date()));



                // The DocModel carries name, number, issue date and expiry date; the other fields
                // are passed separately to the dialog.
                task = new DocModel(docname, docnum, docissuedate, docexpdate);
                alertfordele(event_key, pos, task,docnotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,docImage);

            }
        });

        viewHolder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String selected_eventkey = viewHolder.str_eventid;
                String pos = String.valueOf(position);

                Fragment fragment = new EditDoc_Fragment();
                Bundle bundle = new Bundle();
                // Passes the entire list, with id and index as strings; the bundle call needs
                // ViewDocModel to be Parcelable.
                bundle.putParcelableArrayList("selectedarry", viewtask_array);
                bundle.putString("eventid", selected_eventkey);
                bundle.putString("position", pos);
                fragment.setArguments(bundle);

                Utilities util = Utilities.getInstance(context);
                // Throws ClassCastException unless context is a FragmentActivity.
                util.changeChildEventFragment(fragment, "EditDoc_Fragment", ((FragmentActivity) context));

            }
        });

        viewHolder.imgview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Offset used when the view has no tag; a set tag has to be an Integer for the
                // cast to succeed.
                int y = 100;
                // If a Tag was set, place the popup relative to the view height
                if (v.getTag() != null) {
                    // For instance, a tag of 0 and a height of 120 give (0 + 1) * 120 = 120.
                    y = (((Integer) v.getTag()) + 1) * v.getHeight();
                }

                // And call our method to load the Photo into the Popup
              loadPhoto(v.getRight(), y,viewtask_array.get(position).getImagedoc());
                // Returning false does not consume the event, and this callback is invoked for
                // each MotionEvent reaching the view.
                return false;
            }

            private void loadPhoto(int x, int y, byte[] docImage) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View dialogView = inflater.inflate(R.layout.fullsizedocimage, null);

               ImageView enlargedImage = dialogView.findViewById(R.id.enlargedImage);
               // The bytes are fetched from the list again by position; the docImage parameter is
               // not what gets shown.
               byte[] docimage1=viewtask_array.get(position).getImagedoc();
              if (docimage1 == null || docimage1.length == 0) {

                  enlargedImage.setImageBitmap(null);
                    // Without image bytes the dialog opens with no content view at all.
                    builder.setView(null);
                } else {
                   Bitmap btt = BitmapFactory.decodeByteArray(docimage1, 0, docimage1.length);
                   enlargedImage.setImageBitmap(btt);
                    builder.setView(dialogView);
                }

                builder.create();
                // show() creates and shows a dialog of its own, so the result of create() above is
                // discarded.
                builder.show();
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views and the id of its document, stored as the row view's tag.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_datetime;
        private ImageView txt_editevent;
        private ImageView img_cancel;
        private LinearLayout li_layout;
        private String str_eventid;
        private String datetime;
        private ImageView imgview;

    }

    /**
     * Confirmation that cannot be dismissed by tapping outside. On Yes it archives and removes the
     * source, then drops the row and refreshes the list.
     */
    private void alertfordele(final String eventid, final int pos, final DocModel task, final String docnotif, final String tasknote, final String taskgropd, final String taskgrpnmae, final String taskexpflag, final byte[] docImage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Do you transfer to Archive?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    // Forwards the same nine values in order to deleteadapter, which hands them on
                    // by position to addtask.
                    deleteadapter(eventid,pos,task,docnotif,tasknote,taskgropd,taskgrpnmae,taskexpflag,docImage);
                        // These run whether or not archiving succeeded, and after alert() has
                        // begun the fragment change on success.
                        viewtask_array.remove(pos);
                        notifyDataSetChanged();
                    }


                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                   }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Writes the document into the archive database with the constant 2 and the following values
     * in the order received.
     */
    private void deleteadapter(String key, int pos, DocModel task, String remindkey, String docnotif, String tasknote, String docissuedt, String taskgrpnmae, byte[] docImage) {
        Boolean result = DatabaseHelperFor_Archivedoc.addtask(context,task, 2,remindkey,docnotif,tasknote,docissuedt,taskgrpnmae,docImage);
        // The source document is removed only when addtask succeeds. The result also decides
        // between the failure toast and alert().
        if (result) {
            DatabaseHelperFor_AddDoc.deletetask(context, key);
            cancelAlarm(key);
            alert();
        } else {
            Toast.makeText(context,"Failed to finish task", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Removes the record by eventid with no archive step, then picks between alert() and the
     * failure toast from the result.
     */
    private void deleteadapter(String key, int pos, DocModel task, String remindkey, String docnotif, String tasknote, String eventid) {
        Boolean result = false;
        result = DatabaseHelperFor_AddDoc.deletetask(context, eventid);
        if (result) {
            alert();
        } else {
            Toast.makeText(context,"Failed to finish task", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Styles and shows a confirmation toast, then swaps the current child fragment for a new
     * ViewDoc_Fragment instance.
     */
    private void alert() {
        Toast toast = Toast.makeText(context, "Document moved to completed List-Archive", Toast.LENGTH_SHORT);
        View viewToast = toast.getView();
        viewToast.setBackgroundResource(R.drawable.toast_drawable);
        toast.show();
        ViewDoc_Fragment fragment = new ViewDoc_Fragment();
        Utilities u = Utilities.getInstance(context);
        u.changeChildEventFragment(fragment, "ViewDoc_Fragment", ((FragmentActivity) context));
    }

    private void cancelAlarm(String key) {

        // The id is used as the request code; a key that is not a number throws
        // NumberFormatException.
        int id = Integer.parseInt(key);

        Intent intent = new Intent(context, MyBroadcastEventReceiver.class);
        // A PendingIntent matches only on the same request code and intent, so the alarm must have
        // been set with this id and an intent to MyBroadcastEventReceiver.
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, id,
                intent, 0);
        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // Cancels any alarm matching this PendingIntent, and does nothing when none is registered.
        alarm.cancel(pIntent);

    }
}
