/*
 * Shows a list of upcoming events and lets the user view, edit or delete each one. getView binds
 * the name and the date-time to a recycled row, and attaches three listeners. Tapping the row
 * shows the event's notes in a Toast. The edit icon opens EditEvent_doctor with the whole list,
 * the event id and the row position. The cancel icon asks for confirmation, then runs cancelAlarm,
 * deleteadapter and a local removal in that order, so the row disappears at once while the server
 * request is still running in the background.
 */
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

import com.velleza.velleza.Fragments.EditEvent_doctor;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEditEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpComingEventDoctor extends BaseAdapter {
    /**
     * Holds the caller's list itself, because the constructor assigns the reference. Removals made
     * in the delete dialog therefore change the caller's list too.
     */
    ArrayList<Event_Model> eventModel_array = new ArrayList<>();
    Context context;
    /**
     * Overwritten on every server reply. It is read only inside onPostExecute.
     */
    int val;
    /**
     * Delete endpoint, built from the shared base URL in Utilities.
     */
    String DELETEEVENT_URL =Utilities.mainurl+"med_delete.php";

    public UpComingEventDoctor(Context context, ArrayList<Event_Model> eventModel_array) {
        this.context = context;
        this.eventModel_array = eventModel_array;
    }


    @Override
    public int getCount() {
        return eventModel_array.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates the row and looks up its views only when no recycled row is offered. Otherwise
        // the ViewHolder stored in the tag is reused, which skips the findViewById calls.
        if (convertview == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertview = inflater.inflate(R.layout.upcominglist_itemconsul, null);
            holder = new ViewHolder();
            holder.txt_upcomevt_name = (TextView) convertview.findViewById(R.id.upcom_evtname);
            holder.txt_upcomevt_datetime = (TextView) convertview.findViewById(R.id.upcom_evttime);
            holder.txt_editevent = (ImageView) convertview.findViewById(R.id.btn_edtevent);
            holder.img_cancel = (ImageView) convertview.findViewById(R.id.txt_cancel);

            holder.li_layout=(LinearLayout)convertview.findViewById(R.id.linear_layout);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        // Every field is set again on each call, because a recycled row still shows the values of
        // the item it last displayed.
        holder.txt_upcomevt_name.setText(eventModel_array.get(position).getEventname());
        // The date and the time are joined with a single space. For example, date "D" and time "T"
        // show as "D T".
        holder.txt_upcomevt_datetime.setText(eventModel_array.get(position).getEventdate() + " " + eventModel_array.get(position).getEventtime());

        // The event id is kept on the holder so that the click listeners can read the id of the
        // item the row is currently bound to.
        holder.str_eventid = eventModel_array.get(position).getEventid();

        eventModel_array.get(position).getEventdate();

        Calendar.getInstance().getTime();

        final ViewHolder finalHolder = holder;

        // The listeners are replaced on every bind. This makes the captured position and the
        // holder's id always refer to the current item, even after the row has been recycled for
        // another position.
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tempval = finalHolder.str_eventid;
                alert(tempval,position);


            }
        });

        final ViewHolder finalHolder1 = holder;
        holder.txt_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tempid = finalHolder1.str_eventid;
                String temppos=String.valueOf(position);
                Fragment fragment =new EditEvent_doctor();
                Bundle bundle = new Bundle();
                // The fragment receives the full list, the id and the position as a string.
                // Event_Model must therefore be Parcelable, and the fragment is expected to locate
                // the item by position or id.
                bundle.putParcelableArrayList("selectedarry",eventModel_array);
                bundle.putString("eventid",tempid);
                bundle.putString("position",temppos);

                fragment.setArguments(bundle);
                // The cast needs the adapter's context to be a FragmentActivity; any other context
                // throws ClassCastException here.
                Utilities.getInstance(context).changeChildEventFragment(fragment,"EditEvent_doctor", (FragmentActivity) context);

            }
        });


        holder.li_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calling toString on the notes throws if getEventnotes returns null.
                String notes = eventModel_array.get(position).getEventnotes().toString();
                Toast.makeText(context,notes,Toast.LENGTH_LONG).show();
            }
        });



        return convertview;
    }

    static class ViewHolder {
        private TextView txt_upcomevt_name, txt_upcomevt_datetime;
        private String str_eventid;
        private ImageView txt_editevent, img_cancel;
        LinearLayout li_layout;

    }


    /**
     * Sends the delete request on a background thread, then reports the result on the UI thread.
     * It does not touch the list; the caller has already removed the row.
     */
    private void deleteadapter(final String eventid) {

        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass client = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last argument makes the progress dialog cancelable with Back. Dismissing it
                // does not stop the request.
                loading = ProgressDialog.show(context, "Please Wait", null, true, true);

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The dialog is dismissed before parsing, so it closes whether the reply parses or
                // not.
                loading.dismiss();
                Log.d("sugar", response);
                try {
                    JSONObject json = new JSONObject(response);
                    Log.d("erroralex", response);

                    // If the reply lacks the "errorresponse" key or is not JSON, a JSONException
                    // is thrown and the catch shows the failure Toast.
                    String err_response = json.getString("errorresponse");

                    // The code is kept in val; the success dialog follows only when it is 1.
                    val = Integer.parseInt(err_response);

                    if (val == 1) {
                        alert();
                    } else {
                        Toast.makeText(context, "Event could not be deleted on the server", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Event could not be deleted on the server", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            protected String doInBackground(String... strings) {
                HashMap<String, String> data2 = new HashMap<>();

                // strings[0] is the event id passed to execute below.
                data2.put("event_id", strings[0]);

                String sendPostResult = client.sendPostRequest(DELETEEVENT_URL, data2);

                return sendPostResult;
            }
        }
        RegisterUser r1 = new RegisterUser();
        r1.execute(eventid);
    }

    /**
     * Shows a confirmation dialog that cannot be cancelled. Only "Yes" deletes; "No" just closes
     * it.
     */
    private void alert(final String tempval, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Do you want to delete the  Task?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The alarm is cancelled first, then the server request starts, then the row is
                // removed locally. The removal does not wait for the server, so a failed delete
                // still leaves the row gone until the list is reloaded.
                cancelAlarm(tempval);
                deleteadapter(tempval);
                // With five items, deleting position 2 shifts items 3 and 4 down to 2 and 3.
                // notifyDataSetChanged then rebinds the rows so their listeners capture the new
                // positions.
                eventModel_array.remove(position);
                UpComingEventDoctor.this.notifyDataSetChanged();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                dialogInterface.dismiss();


            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }


    /**
     * Success message shown by onPostExecute only when the server code is 1.
     */
    private void alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Event Deleted Successfully!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                dialogInterface.dismiss();


            }
        });


        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    private void cancelAlarm(String tempval) {
        // The event id must be a numeric string; otherwise parseInt throws. The parsed value is
        // used as the PendingIntent request code, so id "42" matches an alarm registered with code
        // 42.
        int id = Integer.parseInt(tempval);
        Intent i = new Intent(context, MyBroadcastEventReceiver.class);
        // A PendingIntent with the same request code and the same receiver component matches the
        // one used when the alarm was set. Cancelling it removes that alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, i, 0);

        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager2.cancel(pi);
        // an edited appointment's reminder was set for the edit receiver under the same id
        alarmManager2.cancel(PendingIntent.getBroadcast(context, id, new Intent(context, MyBroadcastEditEventReceiver.class), 0));

    }


}
