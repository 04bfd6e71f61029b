/*
 * Binds a list of ViewDocModel documents to rows inflated from upcominglist_itemafterdoc. Each row
 * shows a thumbnail, the document name and a line built from the expiry date, document number and
 * group name. The cancel icon asks for confirmation, then archives the document through
 * DatabaseHelperFor_Archivedoc, deletes it through DatabaseHelperFor_AddDoc and cancels its alarm.
 * The edit icon opens EditDoc_Fragment with the list and the row's id, and touching the thumbnail
 * opens a dialog with the full image. The adapter reads from and removes from the caller's own
 * list, and context must be a FragmentActivity because navigation casts it.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewDocAdapterAfter  extends BaseAdapter {
    /**
     * Used to inflate rows, build dialogs and toasts, reach both database helpers and the alarm
     * service, and is cast to FragmentActivity for fragment changes.
     */
    Context context;
    int val;
    /**
     * The constructor replaces this default with the caller's list, so removing a row here also
     * removes it from the list the caller holds.
     */
    ArrayList<ViewDocModel> viewtask_array = new ArrayList<ViewDocModel>();

    /**
     * Overwritten on every cancel click with a DocModel built from that row; the dialog works on
     * the value passed to it, not on this field.
     */
    DocModel task;

    public ViewDocAdapterAfter(Context c, ArrayList<ViewDocModel> viewtask_array) {
        this.context = c;
        this.viewtask_array = viewtask_array;
    }

    @Override
    public int getCount() {
        // The row count follows the backing list, which is why a removal must be followed by
        // notifyDataSetChanged.
        return viewtask_array.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are read straight from viewtask_array by index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Rows are recycled: a new view is inflated and its children looked up once, and later
        // calls reuse the ViewHolder stored as the view's tag.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.upcominglist_itemafterdoc, null);

            viewHolder = new ViewHolder();
            viewHolder.txt_upcomevt_name = (TextView) convertView.findViewById(R.id.upcom_evtname);
            viewHolder.txt_upcomevt_datetime = (TextView) convertView.findViewById(R.id.upcom_evttime);
            viewHolder.txt_editevent = (ImageView) convertView.findViewById(R.id.btn_edtevent);
            viewHolder.img_cancel = (ImageView) convertView.findViewById(R.id.txt_cancel);
            viewHolder.li_layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            viewHolder.imgview = (ImageView) convertView.findViewById(R.id.docimage);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An absent or empty byte array clears the thumbnail, so a recycled row does not keep
        // showing the previous row's image.
        byte[] imagedoc = viewtask_array.get(position).getImagedoc();
        if(imagedoc==null || imagedoc.length==0){
            viewHolder.imgview.setImageBitmap(null);
        }
        else {
            // Decodes the whole array; if the bytes are not a decodable image, decodeByteArray
            // returns null and the view ends up cleared.
            Bitmap btt = BitmapFactory.decodeByteArray(imagedoc, 0, imagedoc.length);
            viewHolder.imgview.setImageBitmap(btt);
            String str = String.valueOf(btt);
        }

        //first set text to particular textview below line
        viewHolder.txt_upcomevt_name.setText(viewtask_array.get(position).getDocname());

        Calendar cal = Calendar.getInstance();

        // Stays null when parsing fails, which the formatting below turns into an empty date.
        Date date1 = null;
        // Expiry dates are read as day-month-year separated by dashes and shown again with the
        // abbreviated month name.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");


        String dateofmonth = viewtask_array.get(position).getDocexpdate();

        String str= null;
        try {
            date1 = inputFormat.parse(dateofmonth);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("E"); // the day of the week abbreviated
            System.out.println(simpleDateformat.format(date1));
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // indexes this array: a Monday gives 2, then days[1], "Mon".
            String[] days = new String[] { "Sun","Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
            String dayOfWeek = days[c.get(Calendar.DAY_OF_WEEK)-1];
            str = dayOfWeek;
        } catch (ParseException e) {
            e.printStackTrace();
            str = "";
        }
        String str1 = date1 == null ? "" : outputFormat.format(date1);
        Log.d("dateout",str1);

        // Joins weekday and date, e.g. "Mon," followed by the dd MMM yyyy text; after a parse
        // failure this is just "," and the line starts with ", ," before the number and group.
        str = str +","+str1 ;
        viewHolder.txt_upcomevt_datetime.setText(str + " ," + viewtask_array.get(position).getDocnum() + " , "+viewtask_array.get(position).getTaskgrpnmae());

        // Stored on the holder so the listeners below read the id of the document this view shows
        // now, not the one it showed before recycling.
        viewHolder.str_eventid = String.valueOf(viewtask_array.get(position).getDocid());


        // Listeners are set again on every bind, replacing those left from the view's previous
        // row.
        viewHolder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All row values are captured at click time from the position this view was last
                // bound to.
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
                final byte[] docimage = viewtask_array.get(position).getImagedoc();

                // Only name, number, issue date and expiry date go into the DocModel; the other
                // values travel to the dialog as separate arguments.
                task = new DocModel(docname, docnum, docissuedate, docexpdate);
                alertfordele(event_key, pos, task,docnotif,tasknote,taskgropid,taskgrpnmae,taskexpflag,docimage);

            }
        });

        viewHolder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String selected_eventkey = viewHolder.str_eventid;
                String pos = String.valueOf(position);

                Fragment fragment = new EditDoc_Fragment();
                Bundle bundle = new Bundle();
                // The whole list goes to EditDoc_Fragment, with the id and the index both as
                // strings; putParcelableArrayList requires ViewDocModel to be Parcelable.
                bundle.putParcelableArrayList("selectedarry", viewtask_array);
                bundle.putString("eventid", selected_eventkey);
                bundle.putString("position", pos);
                fragment.setArguments(bundle);

                Utilities util = Utilities.getInstance(context);
                // The cast requires context to be a FragmentActivity; any other Context throws
                // ClassCastException.
                util.changeChildEventFragment(fragment, "EditDoc_Fragment", ((FragmentActivity) context));

            }
        });
        viewHolder.imgview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Default vertical offset when the view has no tag; a tag that is set must be an
                // Integer or the cast throws.
                int y = 100;
                // If a Tag was set, place the popup relative to the view height
                if (v.getTag() != null) {
                    // Example: tag 2 and height 80 give (2 + 1) * 80 = 240.
                    y = (((Integer) v.getTag()) + 1) * v.getHeight();
                }

                // And call our method to load the Photo into the Popup
                loadPhoto(v.getRight(), y,viewtask_array.get(position).getImagedoc());
                // Runs for each MotionEvent the view receives; returning false leaves the event
                // unconsumed, so other touch handling still runs.
                return false;
            }

            private void loadPhoto(int x, int y, byte[] docimage) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View dialogView = inflater.inflate(R.layout.fullsizedocimage, null);
                ImageView enlargedImage = dialogView.findViewById(R.id.enlargedImage);
                // Reads the image again from the list at this row's position rather than from the
                // docimage argument.
                byte[] docimage1=viewtask_array.get(position).getImagedoc();
                if (docimage1 == null || docimage1.length == 0) {

                    enlargedImage.setImageBitmap(null);
                    // With no image bytes the dialog is shown without any content view.
                    builder.setView(null);
                } else {
                    Bitmap btt = BitmapFactory.decodeByteArray(docimage1, 0, docimage1.length);
                    enlargedImage.setImageBitmap(btt);
                    builder.setView(dialogView);
                }

                // show() builds and displays its own dialog, so the one returned by create() here
                // is not kept.
                builder.create();
                builder.show();
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views and document id; one instance is stored as the tag of each
     * inflated row.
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
     * Non-cancelable confirmation that only Yes or No closes. On Yes the document is archived and
     * its source removed, then the row is dropped from the list and the list redrawn.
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

                        // Forwards its arguments in the same order to the nine-parameter
                        // deleteadapter, which passes them on by position to addtask.
                        deleteadapter(eventid,pos,task,docnotif,tasknote,taskgropd,taskgrpnmae,taskexpflag,docImage);

                        // Removal and refresh run whatever deleteadapter's result was, and after
                        // alert() has already started a fragment change on success.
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
     * Copies the document into the archive database with the constant 2 and the remaining values
     * in the order received.
     */
    private void deleteadapter(String key, int pos, DocModel task, String remindkey, String docnotif, String tasknote, String docissuedt, String taskgrpnmae, byte[] docImage) {

        Boolean result = DatabaseHelperFor_Archivedoc.addtask(context,task, 2,remindkey,docnotif,tasknote,docissuedt,taskgrpnmae,docImage);

        // The source is deleted and its alarm cancelled only when addtask succeeded.
        if (result) {
            DatabaseHelperFor_AddDoc.deletetask(context, key);
            cancelAlarm(key);
            alert();
        } else {
            Toast.makeText(context,"Failed to finish task", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes by eventid alone without archiving; the result only picks between alert() and the
     * failure toast.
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
     * Shows a toast on the toast_drawable background, then replaces the current child fragment
     * with a new ViewDoc_Fragment instance.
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

        // The document id doubles as the PendingIntent request code; a non-numeric key throws
        // NumberFormatException.
        int id = Integer.parseInt(key);

        Intent intent = new Intent(context, MyBroadcastEventReceiver.class);
        // PendingIntent matching compares the request code and intent, so this finds the alarm
        // only if it was scheduled with the same id and an intent to MyBroadcastEventReceiver.
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, id,
                intent, 0);
        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // Cancels any alarm registered with a matching PendingIntent; nothing changes when none is
        // set.
        alarm.cancel(pIntent);

    }
}
