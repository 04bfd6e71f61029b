package com.velleza.velleza.Adapter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.velleza.velleza.Fragments.EditEvent_Fragment;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastEditEventReceiver;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpComingEventAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this with the caller's list reference, so the removal on delete
     * changes the caller's list too.
     */
    ArrayList<Event_Model> eventModel_array = new ArrayList<Event_Model>();
    /**
     * Built from Utilities.mainurl when each adapter is created.
     */
    String DELETEEVENT_URL = Utilities.mainurl + "med_delete.php";
    /**
     * Last errorresponse value parsed from a delete reply; only 1 leads to the success dialog.
     */
    int val;

    public UpComingEventAdapter(Context context, ArrayList<Event_Model> eventModel_array) {
        super();
        this.context = context;
        this.eventModel_array = eventModel_array;

    }

    @Override
    public int getCount() {
        return eventModel_array.size();
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {


        // can recycle the previously inflated view
        ViewHolder holder;
        // view doesn't exist, create layout
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.upcominglist_item, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name  = (TextView) convertView.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_datetime = (TextView) convertView.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = (ImageView) convertView.findViewById(R.id.btn_edtevent);
            holder.img_cancel = (ImageView) convertView.findViewById(R.id.txt_cancel);
            holder.li_layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_upcomevt_name.setText(eventModel_array.get(position).getEventname());
        holder.txt_upcomevt_datetime.setText(eventModel_array.get(position).getEventdate() +" "+eventModel_array.get(position).getEventtime());
        // The listeners read the id from the holder at click time, so they get the id last bound
        // to this view.
        holder.str_eventid = eventModel_array.get(position).getEventid();
        eventModel_array.get(position).getEventdate();
        Calendar.getInstance().getTime();


        // Both names refer to the same holder object; each listener captures one of them.
        final ViewHolder finalHolder = holder;
        final ViewHolder finalHolder2 = holder;
        holder.img_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String str_eventid = finalHolder.str_eventid;
                // position is fixed when this bind ran, while the id is read from the holder when
                // the icon is tapped.
                int pos = position;
                String event_id = str_eventid;
                alert(event_id,pos);


            }
        });

        holder.txt_editevent.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String  event_id = finalHolder2.str_eventid;
                String pos = String.valueOf(position);

                Fragment fr = new EditEvent_Fragment();
                Bundle bundle = new Bundle();
                // The whole list goes along with the position as a string, such as "4", so the
                // edit screen can locate the entry. The call requires Event_Model to be
                // Parcelable.
                bundle.putParcelableArrayList("selectedarry",eventModel_array);
                bundle.putString("eventid", event_id);
                bundle.putString("position", pos);
                fr.setArguments(bundle);
                // Uses changeChildEventFragment; the cast needs context to be a FragmentActivity.
                Utilities.getInstance(context).changeChildEventFragment(fr, "EditEvent_Fragment",(FragmentActivity)context);
            }
        });

        holder.li_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Reads the notes from the list at the captured position when the row is tapped.
                String notes = eventModel_array.get(position).getEventnotes();
                String msg = notes.toString();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

            }
        });

        return convertView;
    }

    /**
     * Runs one delete request per call through a local AsyncTask. The list entry is removed by the
     * caller, not here.
     */
    private void deleteadapter(String event_id) {

        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Indeterminate and cancelable; it is dismissed as soon as the reply arrives.
                loading = ProgressDialog.show(context, "Please Wait",null, true, true);

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Log.d("sugar", s);

                try {

                    // A non-JSON reply or a missing "errorresponse" key lands in the catch below,
                    // and then a failure message is shown.
                    JSONObject jsonObj = new JSONObject(s);
                    Log.d("errorlog", s);
                    // The reply must be a JSON object whose errorresponse holds an integer. For
                    // example, {"errorresponse":"1"} sets val to 1 and shows the success dialog,
                    // while any other number shows the failure toast.
                    String genid = jsonObj.getString("errorresponse");
                    val = Integer.parseInt(genid);

                    if (val == 1) {
                        alert();

                    } else {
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

        RegisterUser ru = new RegisterUser();
        ru.execute(event_id);

    }

    /**
     * Not cancelable by back press or an outside touch, so the user has to choose Yes or No.
     */
    private void alert(final String deleteitem, final int pos) {

        AlertDialog.Builder alert=new AlertDialog.Builder(context);
        alert.setCancelable(false);
        alert.setMessage("Do you want to delete Task?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Order on Yes: the alarms are cancelled, then the server request is started, then
                // the entry at pos is dropped and the list is redrawn without waiting for the
                // reply.
                cancelAlarm(deleteitem);
                deleteadapter(deleteitem);
                eventModel_array.remove(pos);
                notifyDataSetChanged();

            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        alert.create().show();
    }


    /**
     * Shown only after a delete reply whose errorresponse parses to 1.
     */
    private void alert() {
        AlertDialog.Builder alert=new AlertDialog.Builder(context);
        alert.setCancelable(false);
        alert.setMessage("Event Deleted Successfully!");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }

        });

        alert.create().show();
    }

    /**
     * eventid must parse as an int, or Integer.parseInt throws NumberFormatException before any
     * alarm is cancelled.
     */
    private void cancelAlarm(String eventid) {
        int intevent_id  = Integer.parseInt(eventid);
        Intent intent = new Intent(context, MyBroadcastEventReceiver.class);
        // AlarmManager.cancel only matches an alarm whose PendingIntent has the same receiver
        // class and request code, here the numeric event id.
        PendingIntent sender = PendingIntent.getBroadcast(context, intevent_id, intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        // Repeats the cancel for a broadcast to MyBroadcastEditEventReceiver with the same id, so
        // an alarm set through either receiver is cleared.
        alarmManager.cancel(PendingIntent.getBroadcast(context, intevent_id, new Intent(context, MyBroadcastEditEventReceiver.class), 0));


    }

    @Override
    public Object getItem(int position) {
        return null;
    }

        @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds a row's views and the event id last bound to it, and is stored in the row's tag.
     */
    static class ViewHolder {
        private TextView txt_upcomevt_name;
        private TextView txt_upcomevt_datetime;
        private ImageView txt_editevent;
        private ImageView img_cancel;
        private LinearLayout li_layout;
        private String str_eventid;



    }
}
