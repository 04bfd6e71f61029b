/*
 * Shows a list of ViewAssetModel records as rows inflated from the upcominglist_itemafterasset
 * layout. Each row offers an edit button, an archive button and a tappable document thumbnail.
 * getView binds the name, the image and a line made from the parsed expiry date, asset number and
 * group name, and wires the listeners to the row's position. An archive tap opens a confirm
 * dialog. On Yes, the nine-argument deleteadapter inserts the record into the archive table and,
 * if that works, deletes the asset row, cancels its alarm and switches to a new
 * ViewAsset_Fragment. The adapter then drops the entry from the shared list it was given.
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

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Database.DatabaseHelperFor_AddAssets;
import com.velleza.velleza.Database.DatabaseHelperFor_ArchiveAsset;
import com.velleza.velleza.Fragments.EditAssets_Fragment;
import com.velleza.velleza.Fragments.ViewAsset_Fragment;
import com.velleza.velleza.Model.AssetModel;
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiverAssets;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The edit and archive paths both cast context to FragmentActivity, so the adapter needs an
 * activity of that kind as its context.
 */
public class ViewAssetAdapterAfter extends BaseAdapter {


    Context context;
    int val;
    /**
     * This is the source for getCount and for every row bind by position. The constructor replaces
     * this initial empty list with the caller's.
     */
    ArrayList<ViewAssetModel> viewtask_array = new ArrayList<ViewAssetModel>();
    /**
     * Reassigned on each archive tap with a model made from five of the row's fields, then handed
     * to the archive insert.
     */
    AssetModel task;


    /**
     * Keeps the caller's list itself, so entries removed after an archive disappear from that list
     * too.
     */
    public ViewAssetAdapterAfter(Context context, ArrayList<ViewAssetModel> viewtask_array) {

        this.context = context;
        this.viewtask_array = viewtask_array;
    }

    @Override
    public int getCount() {
        return viewtask_array.size();
    }


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses a recycled row by reading its ViewHolder from the tag, or inflates the layout and
     * caches the child views when convertView is null. All values and listeners are bound again on
     * each call, so a reused row shows only the current asset.
     */
    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing a null parent means the root element's layout parameters are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.upcominglist_itemafterasset, null);

            holder = new ViewHolder();
            holder.txt_upcomevt_name = convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_datetime = convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent=convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel=convertView.findViewById(R.id.txt_cancel);
            holder.imgview = convertView.findViewById(R.id.docimage);
            holder.li_layout=convertView.findViewById(R.id.linear_layout);


            // Storing the holder as the tag is what lets the else branch find it again on reuse.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        byte[] imgbyte = viewtask_array.get(position).getImagedoc();
        // The image is decoded only when the bytes are present and non-empty. Otherwise the image
        // view is cleared.
        if (imgbyte != null && imgbyte.length != 0) {
            Bitmap bmp = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
            holder.imgview.setImageBitmap(bmp);
            String bm = String.valueOf(bmp);
        } else {
            holder.imgview.setImageBitmap(null);
        }
        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getAssetname());

        Calendar cal = Calendar.getInstance();
        // The expiry text is parsed as dd-MM-yyyy. targetFormat then writes the same date with a
        // short month name.
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy"); // for adding month names
        Date date = null;
        String dateText = viewtask_array.get(position).getAssetcexpdate();
        String dayOfTheWeek1 = "";
        try {
            // A non-matching text leads to ParseException. date stays null and the weekday stays
            // empty, and the row then starts with a lone comma.
            date = originalFormat.parse(dateText);
            DateFormat simpleDateformat = new SimpleDateFormat("E"); // the day of the week abbreviated
            System.out.println(simpleDateformat.format(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String[] days = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            // DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday, so minus 1 indexes the
            // array. A Friday yields 6, index 5, "Fri".
            dayOfTheWeek1 = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {

            e.printStackTrace();
        }


        // An unparsed date is not passed to format. An empty string is used in its place.
        String formattedDate = date != null ? targetFormat.format(date) : "";
        Log.d("dateout", formattedDate);
        String concatText = dayOfTheWeek1 + "," + formattedDate;

        // For a Friday this reads "Fri,<dd MMM yyyy> ,<number> , <group>", with the commas and
        // spaces exactly as joined here.
        holder.txt_upcomevt_datetime.setText(concatText + " ," + viewtask_array.get(position).getAssetnum() + " , " + viewtask_array.get(position).getTaskgrpnmae());

        // The id is kept as text on the holder. cancelAlarm later turns it back into an int
        // request code.
        holder.str_eventid = String.valueOf(viewtask_array.get(position).getAssetid());
        // holder gets assigned in two branches and so cannot be captured by the anonymous
        // listeners. This single-assignment copy can.
        ViewHolder finalHolder = holder;
        // On a cancel tap, all fields of the tapped record are read and passed to the confirm
        // dialog. No data changes before the user picks Yes.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String str_eventid = finalHolder.str_eventid;
                final int posi = position;
                final String assetname = viewtask_array.get(position).getAssetname();
                final String assetcexpdate = viewtask_array.get(position).getAssetcexpdate();
                final String assetnum = viewtask_array.get(position).getAssetnum();
                final String assetsl = viewtask_array.get(position).getAssetsl();
                final String purchedate = viewtask_array.get(position).getPurchedate();
                final String assetnotif = viewtask_array.get(position).getAssetnotif();
                final String tasknotif = viewtask_array.get(position).getTasknote();
                final String taskgropid = viewtask_array.get(position).getTaskgropid();
                final String taskgrpname = viewtask_array.get(position).getTaskgrpnmae();
                final String taskexpflag = viewtask_array.get(position).getTaskexpflag();
                final byte[] imagedoc = viewtask_array.get(position).getImagedoc();
                // The model takes name, serial, number, purchase date and expiry date. The
                // remaining fields go to the archive insert as their own arguments.
                task = new AssetModel(assetname, assetsl, assetnum, purchedate, assetcexpdate);
                alertfordele(str_eventid, posi, task, assetnotif, tasknotif, taskgropid, taskgrpname, taskexpflag, imagedoc);
            }
        });
        // Sends the full backing list, the asset id and the row position as text to
        // EditAssets_Fragment through its arguments Bundle. putParcelableArrayList only compiles
        // because ViewAssetModel is Parcelable.
        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventid = finalHolder.str_eventid;
                String pos = String.valueOf(position);

                EditAssets_Fragment newFragment = new EditAssets_Fragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("selectedarry", viewtask_array);
                args.putString("eventid", eventid);
                args.putString("position", pos);

                newFragment.setArguments(args);
                Utilities.getInstance(context).changeChildEventFragment(newFragment, "EditAssets_Fragment", (FragmentActivity) context);
            }
        });


        // loadPhoto runs for each touch event that reaches the thumbnail. The false return leaves
        // the event to other handlers.
        holder.imgview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no tag, y is 100. With an Integer tag, y is (tag + 1) times the height, so
                // tag 0 on a 120-pixel view gives 120.
                int y = 100;
                if (v.getTag() != null)
                    y = ((Integer) v.getTag() + 1) * v.getHeight();

                loadPhoto(v.getRight(), y, viewtask_array.get(position).getImagedoc());
                return false;
            }

            // Inflates fullsizedocimage for the dialog body and takes the image bytes from the
            // backing list at this row's position.
            private void loadPhoto(int x, int y, byte[] img) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.fullsizedocimage, null);
                final ImageView photo = (ImageView) dialogView.findViewById(R.id.enlargedImage);

                byte[] img1 = viewtask_array.get(position).getImagedoc();
                // With no image bytes, no dialog is shown and a toast reports that no
                // image was found.
                if (img1 != null && img1.length != 0) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(img1, 0, img1.length);
                    photo.setImageBitmap(bmp);
                    dialogBuilder.setView(dialogView);
                } else {
                    photo.setImageBitmap(null);
                    Toast.makeText(context, "No image found", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }

        });
        return convertView;

    }


    /**
     * setCancelable(false) means neither back nor an outside touch closes the dialog. Yes archives
     * the record, removes the entry at position from the list and refreshes the view. No only
     * dismisses it.
     */
    private void alertfordele(final String eventtid, final int position, final AssetModel task, final String assetnotif, final String tasknotif, final String taskgropid, final String taskgrpname, final String taskexpflag, final byte[] imagedoc) {

        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(context);
        builder1.setCancelable(false);
        builder1.setMessage("Do you transfer to Archive?");
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                deleteadapter(eventtid, position, task, assetnotif, tasknotif, taskgropid, taskgrpname, taskexpflag, imagedoc);
                viewtask_array.remove(position);
                // After the removal, the list view asks getCount again and rebinds its visible
                // rows.
                notifyDataSetChanged();
            }
        });
        builder1.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder1.create();
        alert.show();
    }

    private void deleteadapter(String eventid, int position, AssetModel task, String assetnotif, String tasknotif, String taskgropid, String taskgrpname, String taskexpflag, byte[] imagedoc) {
        Boolean checkinsertdata = null;
        // The archive insert passes 2 as a fixed argument. The asset row is deleted only
        // when the insert succeeds, and only the insert result chooses the message.
        checkinsertdata = DatabaseHelperFor_ArchiveAsset.addtask(context, task, 2, assetnotif, tasknotif, taskgropid, taskgrpname, taskexpflag, imagedoc);
        if (checkinsertdata == true) {
            Boolean deletedata = DatabaseHelperFor_AddAssets.deletetask(context, eventid);
            // cancelAlarm gets the same text id that getView built from the row's asset id.
            cancelAlarm(eventid);
            alert();
        } else {
            Toast.makeText(context, "Failed to finish", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This overload removes by the group-name argument instead of the id. It skips the archive
     * insert and the alarm cancel, and shows the archive message or the failure toast depending on
     * the delete result.
     */
    private void deleteadapter(String eventid, int position, AssetModel task, String assetnotif, String tasknotif, String taskgropid, String taskgrpname) {

        Boolean deletedata = DatabaseHelperFor_AddAssets.deletetask(context, taskgrpname);
        if (deletedata == true) {
            alert();
        } else {
            Toast.makeText(context, "Failed to finish", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Styles the toast with toast_drawable and shows it, then gives
     * Utilities.changeChildEventFragment a new ViewAsset_Fragment tagged "ViewAsset_Fragment".
     */
    private void alert() {

        Toast toast = Toast.makeText(context, "Document moved to completed List-Archive", Toast.LENGTH_SHORT);
        View toast_view = toast.getView();
        toast_view.setBackgroundResource(R.drawable.toast_drawable);
        toast.show();

        ViewAsset_Fragment newFragment = new ViewAsset_Fragment();
        Utilities.getInstance(context).changeChildEventFragment(newFragment,"ViewAsset_Fragment",(FragmentActivity) context );
    }
    /**
     * Creates a broadcast PendingIntent for MyBroadcastEventReceiverAssets whose request code is
     * the asset id. AlarmManager.cancel drops any alarm set with a matching PendingIntent, and the
     * match includes that request code.
     */
    private void cancelAlarm(String eventid)
    {

        // Non-numeric id text makes Integer.parseInt throw NumberFormatException.
        int REQ_CODE = Integer.parseInt(eventid);
        Intent myIntent = new Intent(context, MyBroadcastEventReceiverAssets.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQ_CODE, myIntent, 0);
        AlarmManager alarmManager = null;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }
    /**
     * Holds a row's child views so findViewById runs only at inflation. str_eventid is rewritten
     * on every bind, so the listeners use the id of the asset the row shows now.
     */
    static class ViewHolder {

        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_datetime;
        private LinearLayout li_layout;
        private ImageView txt_editevent;
        private String str_eventid;
        private ImageView img_cancel;
        private ImageView imgview;
        private String datetime;


    }
}
