/*
 * Backs a list of archived document records; each row shows a decoded image, the document name,
 * and a line combining the expiry date, document number and group name. Views are reused through a
 * ViewHolder kept as the view's tag. The cancel icon on each row opens a confirmation dialog in
 * alert. Yes calls deleteadapter, which deletes by id through DatabaseHelperFor_Archivedoc and,
 * only if that succeeds, drops the row from the list, refreshes the list and shows a success
 * dialog. The list passed to the constructor is kept as is, so removals also show up in the
 * caller's list.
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

import com.velleza.velleza.Database.DatabaseHelperFor_Archivedoc;
import com.velleza.velleza.Model.ViewDocModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ArchiveDocAdapter extends BaseAdapter {
    ArrayList<ViewDocModel> archiveModel_array=new ArrayList<>();
    Context context;
    String todate;
    int val;
    private static final String DELETEEVENT_URL = Utilities.mainurl+"med_delete.php";
    public ArchiveDocAdapter(Context context, ArrayList<ViewDocModel> eventModel_array) {
        this.context = context;
        this.archiveModel_array = eventModel_array;
    }

    @Override
    public int getCount() {
        return archiveModel_array.size();
    }

    /**
     * Returns null for every position and getItemId returns 0 for every position; the adapter
     * reads archiveModel_array directly by position.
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
            view = inflater.inflate(R.layout.archivelist_itemdoc, null);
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
        // Decoding is skipped for null or empty image bytes, and the image view is cleared.
        if (dfg != null && dfg.length != 0) {
            // A byte array that does not decode gives a null bitmap, which leaves the image view
            // blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(dfg,0, dfg.length);
            holder.imgview.setImageBitmap(bitmap);
            String s= String.valueOf(bitmap);


        } else {
            holder.imgview.setImageDrawable(null);
        }


        holder.txt_upcomevt_name.setText(archiveModel_array.get(position)
                .getDocname());

        holder.txt_upcomevt_name.setText(archiveModel_array.get(position)
                .getDocname());

        Calendar.getInstance();

        // Parses the stored expiry text as dd-MM-yyyy and reformats it as dd MMM yyyy, both in the
        // device's default locale.
        DateFormat from_formatter = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat to_formatter = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        String docdate = archiveModel_array.get(position).getDocexpdate();
        String day;
        try {
            date = from_formatter.parse(docdate);
            SimpleDateFormat sdf2 = new SimpleDateFormat("E");
            System.out.println(sdf2.format(date));
            String[]days=new String[]{"Sun", "Mon", "Tue", "Wed", "Thu",
                    "Fri", "Sat"};
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar numbers days 1 (Sunday) through 7 (Saturday); subtracting one maps them
            // onto the array, for example 4 becomes index 3, "Wed".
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
        // Joined as day, ",", date, " ,", document number, " , ", group name. If parsing fails,
        // day and date are both empty, so the text begins ", ," and then the number.
        holder.txt_upcomevt_datetime.setText(datenew+" "+","+ archiveModel_array.get(position).getDocnum()+" , "+
                archiveModel_array.get(position).getTaskgrpnmae());

        final ViewHolder holder2=holder;
        // Written on each bind so a reused row's click handler reads the id of the document now
        // displayed.
        holder.str_eventid = String.valueOf(archiveModel_array.get(position).getDocid());
        // Each bind sets a fresh listener over the old one, so the captured position matches the
        // row being shown.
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
     * Holds one row's views so lookups happen once per inflated row. str_eventid is the bound
     * document's id converted to text.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_datetime;
        private ImageView img_cancel,imgview;
        private String str_eventid;
        private LinearLayout li_layout;

    }
    /**
     * Removes the document record from the local database by id and reports success or failure.
     * On success the row at posit is also removed from the list and the list is refreshed.
     */
    private void deleteadapter(final String id, final int posit) {



        boolean event=DatabaseHelperFor_Archivedoc.deletetask(context,id);
        if(event) {
            // posit comes from the last bind of the clicked row. Removing it shifts the rows after
            // it up by one index, and notifyDataSetChanged redraws them with updated positions.
            archiveModel_array.remove(posit);
            notifyDataSetChanged();
            alertmsg();
        }
        else {
            Toast.makeText(context,"Failed to delete",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A success message that only its OK button closes. It is called only from the success branch
     * of deleteadapter.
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
     * Only the buttons close this dialog. On Yes, the database delete runs and, only if it
     * succeeds, the row at posit is removed and the list is refreshed.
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
