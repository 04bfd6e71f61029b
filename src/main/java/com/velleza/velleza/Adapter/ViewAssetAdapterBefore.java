/*
 * Binds a list of asset records to list rows that show a thumbnail, the asset name, and a line
 * built from the expiry date, asset number and group name. Each bound row gets three listeners.
 * The cancel icon asks for confirmation, then copies the record into the archive table, deletes it
 * from the active table, cancels its alarm and reloads the asset list fragment. The edit icon
 * opens the edit fragment with the whole list and the row position. Touching the thumbnail shows
 * the stored image enlarged in a dialog. The list handed to the constructor is the adapter's only
 * data, and archiving a row changes it in place.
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

import com.velleza.velleza.Database.DatabaseHelperFor_AddAssets;
import com.velleza.velleza.Database.DatabaseHelperFor_ArchiveAsset;
import com.velleza.velleza.Fragments.EditAssets_Fragment;
import com.velleza.velleza.Fragments.ViewAsset_Fragment;
import com.velleza.velleza.Model.AssetModel;
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiverAssets;
import com.velleza.velleza.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewAssetAdapterBefore extends BaseAdapter{
    Context context;

    /**
     * After the constructor runs, this field refers to the caller's own list, since assignment
     * copies no elements, so removing a row here also removes it from the caller's list.
     */
    ArrayList<ViewAssetModel> viewtask_array = new ArrayList<ViewAssetModel>();
    /**
     * Rebuilt from the row's fields on each cancel click and passed on to the confirmation dialog,
     * so it always reflects the row that was last cancelled.
     */
    AssetModel task;
    int val;

    public ViewAssetAdapterBefore(Context applicationContext, ArrayList<ViewAssetModel> viewtask_array) {
        this.context = applicationContext;
        this.viewtask_array = viewtask_array;
    }


    /**
     * The row count is the list size, so the list must not be null when the adapter is attached.
     */
    @Override
    public int getCount() {
        return viewtask_array.size();

    }

    /**
     * Rows are reached by position in viewtask_array inside getView, not through getItem or
     * getItemId.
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewAssetAdapterBefore.ViewHolder holder = null;

        // A row is inflated and its children looked up only when no recycled view is offered;
        // otherwise the holder kept in the view's tag is reused.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(
                    R.layout.upcominglist_itembeforeasset, null);

            holder = new ViewAssetAdapterBefore.ViewHolder();
            holder.txt_upcomevt_name = (TextView) view.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_datetime = (TextView)view.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = (ImageView) view.findViewById(R.id.btn_edtevent);
            holder.img_cancel = (ImageView) view.findViewById(R.id.txt_cancel);
            holder.imgview= (ImageView)view.findViewById(R.id.docimage);
            holder.li_layout = (LinearLayout) view.findViewById(R.id.linear_layout);
            view.setTag(holder);

        } else {
            holder = (ViewAssetAdapterBefore.ViewHolder) view
                    .getTag();

        }

        // The else branch clears the picture so that a recycled row does not keep the previous
        // record's image; decodeByteArray returns null for bytes it cannot decode, which also
        // leaves the image empty.
        byte[] imgeval = viewtask_array.get(position).getImagedoc();
        if(imgeval != null && imgeval.length!=0){
            Bitmap img = BitmapFactory.decodeByteArray(imgeval,0,imgeval.length);
            String imval = String.valueOf(img);
            holder.imgview.setImageBitmap(img);

        } else {
            holder.imgview.setImageBitmap(null);
        }

        holder.txt_upcomevt_name.setText(viewtask_array.get(position).getAssetname());

        Calendar mcurrentDate = Calendar.getInstance();
        // The stored expiry date is read as day-month-year separated by dashes and shown as day,
        // short month name and year.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatter12 = new SimpleDateFormat("dd MMM yyyy");
        final String dateString = viewtask_array.get(position).getAssetcexpdate();

        Date c=null;
        String days="";
        try {
            c=formatter.parse(dateString);
            SimpleDateFormat day = new SimpleDateFormat("E");
            System.out.println(day.format(c));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(c);
            String[] strDays = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // array: Sunday gives index 0, "Sun", and Saturday gives index 6, "Sat".
            days = strDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, c stays null and days stays empty, so the line shown starts with a
        // lone comma before the asset number.
        String dayString = c != null ? formatter12.format(c) : "";
        Log.d("dateout",dayString);
        String experdate = days + "," +dayString;

        holder.txt_upcomevt_datetime
                .setText(experdate+ " ," +viewtask_array.get(position).getAssetnum()
                        + " , " +viewtask_array.get(position).getTaskgrpnmae());
        // The id is rewritten on every bind, so listeners that read it from the holder get the
        // record this row currently shows.
        holder.str_eventid = String.valueOf(viewtask_array.get(position).getAssetid());

        final ViewAssetAdapterBefore.ViewHolder finalHolder = holder;

        // Listeners are replaced on every bind, so each one captures the position of the latest
        // binding of this row.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicked for cancel
                String str_eventid = finalHolder.str_eventid;
                int pos_next = position;
                String assetname = viewtask_array.get(position).getAssetname();
                String dexpdate = viewtask_array.get(position).getAssetcexpdate();
                String assetnum = viewtask_array.get(position).getAssetnum();
                String assetsl = viewtask_array.get(position).getAssetsl();
                String purchdate = viewtask_array.get(position).getPurchedate();
                String assetnot = viewtask_array.get(position).getAssetnotif();
                String notes = viewtask_array.get(position).getTasknote();
                String grpid = viewtask_array.get(position).getTaskgropid();
                String grpnam = viewtask_array.get(position).getTaskgrpnmae();
                String expflag = viewtask_array.get(position).getTaskexpflag();

                byte[] dpimg = viewtask_array.get(position).getImagedoc();
                // The model carries only name, serial, number, purchase date and expiry date;
                // notification, note, group, expiry flag and image are passed to the dialog as
                // separate arguments.
                task = new AssetModel(assetname,assetsl,assetnum,purchdate,dexpdate
                        );
                alertfordele(str_eventid,pos_next,task,assetnot,notes,grpid,grpnam,expflag,dpimg);

            }
        });
        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicked for editEvent
                String str_eventid = finalHolder.str_eventid;
                String positionstr = String.valueOf(position);
                Fragment newfragment = new EditAssets_Fragment();
                Bundle args = new Bundle();
                // The edit fragment receives the whole list, the position as a string and the
                // record id, and must select the row from these itself.
                args.putParcelableArrayList("selectedarry", viewtask_array);
                args.putString("eventid", str_eventid);
                args.putString("position", positionstr);
                newfragment.setArguments(args);
                Utilities.getInstance(context).changeChildEventFragment(newfragment, "EditAssets_Fragment", (FragmentActivity) context);

            }
        });
        holder.imgview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With no tag, y stays 100; with a tag of 2 on a view 150 pixels high, y becomes
                // (2 + 1) * 150 = 450. x is the view's right edge within its parent.
                int y = 100;
                if(view.getTag()!=null) {// If the view carries a tag,
                    // set y to be appropriate
                    y = (Integer)view.getTag() + 1;
                    y = y*view.getHeight();
                }
                int x=view.getRight();
                loadPhoto(x,y,viewtask_array.get(position).getImagedoc());

                // Returning false leaves the touch unconsumed, and the listener runs for every
                // MotionEvent delivered to the image, not only for a tap.
                return false;
            }
            // Reads the image from the list row again when touched. Without an image the dialog
            // does not open, and a toast says no image was found.
            private  void loadPhoto(int x,int y, byte[] imageByteArray) {

                AlertDialog.Builder alertadd = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.fullsizedocimage, null);

                ImageView imgThumb = v.findViewById(R.id.enlargedImage);

                byte[] imgval = viewtask_array.get(position).getImagedoc();
                if(imgval!= null && imgval.length != 0){
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgval,0,imgval.length);
                    imgThumb.setImageBitmap(bmp);
                    alertadd.setView(v);
                }
                else{
                    imgThumb.setImageBitmap(null);
                    Toast.makeText(context,"No image found",Toast.LENGTH_SHORT).show();
                    return;
                }
                alertadd.create();
                alertadd.show();
           }

        });
        return view;
    }


    /**
     * Caches the row's child views and the record id so that a recycled row skips the view
     * lookups; one holder is stored in each row's tag.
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

    private void alertfordele(final String val, final int position,final AssetModel task, String docnotifi,String note,String groupid,String grpname,String expflag,byte[] docimg){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // With cancelling turned off, the dialog closes only through the Yes or No button.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Do you transfer to Archive?");
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                deleteadapter(val,position,task,docnotifi,note,groupid,grpname,expflag,docimg);

                // The row is removed by position once deleteadapter returns, whatever the archive
                // result was, and notifyDataSetChanged redraws the list from the shortened array.
                viewtask_array.remove(position);
                notifyDataSetChanged();
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        AlertDialog b = dialogBuilder.create();

        b.show();
    }
    /**
     * Writes the asset to the archive table first and, only if that succeeds, deletes it from the
     * active table by id.
     * Only the archive result chooses between the success path and the failure toast.
     */
    private void deleteadapter(String id, int position, AssetModel task, String docnotifi, String note, String groupid,String grpname,String expflag,byte[] docimg){
        Boolean  deleted = DatabaseHelperFor_ArchiveAsset.addtask(context,task, 2,docnotifi, note, groupid, grpname,expflag,docimg);


        if(deleted) {
            Boolean deletevaldocc = DatabaseHelperFor_AddAssets.deletetask(context, id);
            // The id is parsed as an integer to find the alarm, so a non-numeric id throws
            // NumberFormatException here, after the row has already been deleted.
            cancelAlarm(id);

            alert();

        } else {
            Toast.makeText(context,  "Failed to finish", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * This overload deletes by the grpname argument, writes nothing to the archive table and
     * leaves any alarm in place.
     */
    private void deleteadapter(String id, int position, AssetModel task, String note, String docnotifi, String groupid,String grpname){
        Boolean  deletevaldocc = DatabaseHelperFor_AddAssets.deletetask(context, grpname);


        if(deletevaldocc) {

            alert();

        } else {
            Toast.makeText(context,  "Failed to finish", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a toast with a custom background, then swaps the current child fragment for a new
     * ViewAsset_Fragment. Because the context is cast to FragmentActivity, the adapter must be
     * built with an activity context, whatever the constructor's parameter name says.
     */
    private void alert(){
        Toast toast = Toast.makeText(context, "Document moved to completed List-Archive", Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        toastView.setBackgroundResource(R.drawable.toast_drawable);
        toast.show();

        ViewAsset_Fragment viewDoc_fragment = new ViewAsset_Fragment();
        Utilities.getInstance(context).changeChildEventFragment(viewDoc_fragment, "ViewAsset_Fragment", (FragmentActivity) context);

    }
    /**
     * Cancelling works only if this PendingIntent matches the one that set the alarm: the same
     * request code, taken from the record id, and an intent aimed at the same receiver class.
     */
    private void cancelAlarm(String timerequestid) {

        int val_Req_code = Integer.parseInt(timerequestid);
        Intent intent = new Intent(context, MyBroadcastEventReceiverAssets.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, val_Req_code, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
