/*
 * Lists archived events by name with their date and time, and lets the user delete one from a
 * row's cancel icon. After a Yes in the confirmation dialog, the event id is posted to a remote
 * delete endpoint on a background task. The row is removed from the list and the list refreshed
 * right away, without waiting for the reply. When the reply arrives, it is read as JSON, and a
 * toast is shown unless its errorresponse is 1. The constructor keeps the caller's list object, so
 * removals change that list too.
 */
package com.velleza.velleza.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveEventAdapter extends BaseAdapter {
    ArrayList<Event_Model> eventModel_array=new ArrayList<>();
    Context context;
    String todate;
    int val;
    /**
     * Endpoint the delete request is posted to, appended to the shared base URL from Utilities.
     */
    private static final String DELETEEVENT_URL = Utilities.mainurl+"med_delete.php";
    public ArchiveEventAdapter(Context context, ArrayList<Event_Model> eventModel_array) {
        this.context = context;
        this.eventModel_array = eventModel_array;
    }

    @Override
    public int getCount() {
        return eventModel_array.size();
    }

    /**
     * Always null, and getItemId always 0; rows are read from eventModel_array by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates and looks up views only when no view is recycled, otherwise reuses the tagged
     * holder. Name and the date-and-time text are then rewritten for this position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.archivelist_item, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = (TextView) view
                    .findViewById(R.id.archive_evtname);
            holder.txt_upcomevt_datetime = (TextView) view
                    .findViewById(R.id.archive_evttime);
            holder.img_cancel = (ImageView) view.findViewById(R.id.archive_cancel);
            holder.li_layout = (LinearLayout) view.findViewById(R.id.li_layoutarchive);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txt_upcomevt_name.setText(eventModel_array.get(position)
                .getEventname());
        holder.txt_upcomevt_datetime.setText(eventModel_array.get(position)
                        .getEventdate() + " "
                        + eventModel_array.get(position).getEventtime());

       final ViewHolder holder2=holder;
        // Reset on each bind so a reused row's click handler sends the id of the event it now
        // shows.
        holder.str_eventid = eventModel_array.get(position).getEventid();
        // Each bind replaces the listener, so the captured position always matches the currently
        // bound row.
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
     * Caches a row's views so findViewById runs once per inflated row. str_eventid is the bound
     * event's id.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_datetime;
        private ImageView img_cancel;
        private String str_eventid;
        private LinearLayout li_layout;

    }
    /**
     * On Yes, the server request is only started; the row at posit is removed and the list redrawn
     * in the same click. A failed reply is reported only by a toast.
     */
    private void alert(final String value, final int posit) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setCancelable(false);
        alertbox.setMessage("Do you want to delete Task?");

        alertbox.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteadapter(value);
                        eventModel_array.remove(posit);
                        notifyDataSetChanged();
                    }
                });

        alertbox.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });


        alertbox.show();

    }
    /**
     * A new task object is made on each call because an AsyncTask instance can be executed only
     * once; the id passed to execute arrives as params[0].
     */
    private void deleteadapter(final String id) {
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();
            @Override
            protected void onPreExecute() {

                super.onPreExecute();
                // The spinner is indeterminate and cancelable, so back can close it, but that does
                // not stop the request.
                loading = ProgressDialog.show(context, "Please Wait", null, true, true);

            }

            @Override
            protected void onPostExecute(String sData) {

                super.onPostExecute(sData);
                loading.dismiss();
                Log.d("sugar",sData);
                JSONObject jsonObj = null;
                try {
                    // The reply is read as JSON whose "errorresponse" field holds an integer,
                    // which is stored in val. Any other value than 1, or a JSON error, shows a failure toast.
                    jsonObj = new JSONObject(sData);
                    Log.d("errordana",sData);
                    String errorresponse=jsonObj.getString("errorresponse");
                    val = Integer.parseInt(errorresponse);
                    if (val != 1) {
                        Toast.makeText(context, "Event could not be deleted.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Event could not be deleted.", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("event_id", params[0]);
                String result = ruc.sendPostRequest(DELETEEVENT_URL, data);

                return result;
            }

        }

        RegisterUser reg = new RegisterUser();
        reg.execute(id);
    }
}
