/*
 * Backs a list of archived asset records; each row shows a decoded image, the asset name, and a
 * line built from the expiry date, asset number and group name. getView binds rows through a
 * cached ViewHolder and gives each cancel icon a handler that opens a Yes/No dialog in alert. Yes
 * calls deleteadapter, which deletes the record by id through DatabaseHelperFor_ArchiveAsset. Only
 * on success is the row removed from the list, the list redrawn and a confirmation dialog shown.
 * The constructor keeps the caller's list object, so rows are read from and removed from the list
 * the caller holds.
 */
package com.velleza.velleza.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleza.velleza.Database.DatabaseHelperFor_ArchiveAsset;
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ArchiveAssetAdapter extends BaseAdapter{
    Context context;
    String todate;
    int val;
    ArrayList<ViewAssetModel> archiveModel_array=new ArrayList<>();
     private static final String DELETEEVENT_URL = Utilities.mainurl+"med_delete.php";
    public ArchiveAssetAdapter(Context context, ArrayList<ViewAssetModel> assetsList) {
        this.context = context;
        this.archiveModel_array = assetsList;
    }

    @Override
    public int getCount() {
        return archiveModel_array.size();
    }

    /**
     * Always returns null, and getItemId always returns 0; rows are read from archiveModel_array
     * by position instead.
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
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.archivelist_itemasset, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = (TextView) view
                    .findViewById(R.id.archive_evtname);
            holder.txt_upcomevt_datetime = (TextView) view
                    .findViewById(R.id.archive_evttime);
            holder.img_cancel = (ImageView) view.findViewById(R.id.archive_cancel);
            holder.li_layout = (LinearLayout) view.findViewById(R.id.li_layoutarchive);
            holder.imgview = (ImageView) view.findViewById(R.id.docimage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        byte[] dfg =archiveModel_array.get(position).getImagedoc();
        // Null or empty image bytes skip decoding, and the image view is cleared.
        if (dfg != null && dfg.length != 0) {
            // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null)
            // then leaves the image view empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(dfg,0, dfg.length);
            holder.imgview.setImageBitmap(bitmap);
            String s= String.valueOf(bitmap);


        } else {
            holder.imgview.setImageDrawable(null);
        }


        holder.txt_upcomevt_name.setText(archiveModel_array.get(position)
                .getAssetname());

        holder.txt_upcomevt_name.setText(archiveModel_array.get(position)
                .getAssetname());

        Calendar.getInstance();

        // The stored expiry date is read as day-month-year with dashes and shown with a short
        // month name, in the device's default locale.
        DateFormat from_formatter = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat to_formatter = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        String asstdate = archiveModel_array.get(position).getAssetcexpdate();
        String day;
        try {
            date = from_formatter.parse(asstdate);
            SimpleDateFormat sdf2 = new SimpleDateFormat("E");
            System.out.println(sdf2.format(date));
            String[]days=new String[]{"Sun", "Mon", "Tue", "Wed", "Thu",
                    "Fri", "Sat"};
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dow-1 indexes the array: 1
            // gives "Sun" and 7 gives "Sat".
            int dow = cal.get(Calendar.DAY_OF_WEEK);

            day =days[dow-1];
        } catch (ParseException e1) {
            e1.printStackTrace();
            day = "";
        }
        // an unparseable date leaves the date part empty
        String date_ = date != null ? to_formatter.format(date) : "";
        Log.d("dateout",date_);
        String datenew=day+","+date_;
        // The line is the day, a comma, the formatted date, " ,", the asset number, " , " and the
        // group name. With an unparseable date both day and date are empty, so the line starts ",
        // ," before the number.
        holder.txt_upcomevt_datetime.setText(datenew+" "+","+ archiveModel_array.get(position).getAssetnum()+" , "+
                        archiveModel_array.get(position).getTaskgrpnmae());

       final ViewHolder holder2=holder;
        // The id is reset on every bind, so a click on a recycled row reads the id of the row it
        // shows now.
        holder.str_eventid = String.valueOf(archiveModel_array.get(position).getAssetid());
        // Each bind replaces the previous listener, so the position and holder2 the click uses
        // belong to the row currently bound.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String storevalue=holder2.str_eventid;
                int pos=position;
                alert(storevalue,pos);
            }
        });

        return view;
    }
    /**
     * Caches one row's views so findViewById runs only when a row is inflated. str_eventid holds
     * the bound record's id as text.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_datetime;
        private ImageView img_cancel,imgview;
        private String str_eventid;
        private LinearLayout li_layout;

    }
    /**
     * Deletes the record from the local database by id and reports the outcome. On success the
     * row at posit is removed and the list is redrawn.
     */
    private void deleteadapter(final String id, final int posit) {



        boolean event=DatabaseHelperFor_ArchiveAsset.deletetask(context,id);
        if(event) {
            // posit was captured when the row was bound. After the removal, rows below it move up
            // one index, and notifyDataSetChanged rebinds them so their listeners capture the new
            // positions.
            archiveModel_array.remove(posit);
            notifyDataSetChanged();
            alertmsg();
        }
        else {
            Toast.makeText(context,"Failed to delete",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a confirmation that only its OK button closes. It is called only after the database
     * reports a successful delete.
     */
    private void alertmsg(){
        AlertDialog.Builder alertDialogss = new AlertDialog.Builder(context);

        alertDialogss.setCancelable(false);
        alertDialogss.setMessage("Task Deleted Successfully!");

        alertDialogss.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {

            public void onClick(final DialogInterface dialog, int which)
            {

                dialog.dismiss();


            }
        });

        // Showing Alert Message

        alertDialogss.create();
        alertDialogss.show();
    }
    /**
     * With cancelable off, only the buttons close the dialog. On Yes, the database delete runs,
     * and the row is removed and the list redrawn only if it succeeds.
     */
    private void alert(final String value, final int posit) {
        AlertDialog.Builder alertDialogss = new AlertDialog.Builder(context);

        alertDialogss.setCancelable(false);
        alertDialogss.setMessage("Do you want to delete Task?");

        // Setting Positive Yes Button
        alertDialogss.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {

            public void onClick(final DialogInterface dialog, int which)
            {

                dialog.dismiss();
                deleteadapter(value, posit);
            }
        });



        alertDialogss.setNegativeButton("No", new DialogInterface.OnClickListener()
        {

            public void onClick(final DialogInterface dialog, int which)
            {

                dialog.dismiss();

            }
        });

        // Showing Alert Message

        alertDialogss.create();
        alertDialogss.show();

    }

}
