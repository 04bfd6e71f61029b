/*
 * Fetches the logged-in user's events from the server for today's date and shows them in a list.
 * onCreateView reads the stored user id. Only when the network is available does it format today's
 * date, look up the list view and start upcomingevents. upcomingevents posts the user id, customer
 * id and date from a background task. onPostExecute parses the JSON reply into Event_Model rows
 * held in event_model_Array. When the reply's errorresponse is 1, saveupcomingevent binds the rows
 * to the list; otherwise a toast reports no records.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.UpComingEventAdapter;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewEvent_Fragment extends Fragment {

    /**
     * Endpoint built on the shared base URL in Utilities; every request from this fragment is
     * posted here.
     */
    private static final String GETEVENT_URL = Utilities.mainurl+"med_getselectedevent.php";

    String useid,customer_id,fetchid,todate,nextdate;
    ListView upcomingevent_list;
    /**
     * Status parsed from the reply's errorresponse field; only the value 1 lets the rows be shown.
     */
    int reg_details;
    /**
     * Backing rows for the adapter; the same list object is cleared and refilled on each reply and
     * handed to the adapter.
     */
    ArrayList<Event_Model> event_model_Array=new ArrayList<Event_Model>();
    UpComingEventAdapter upcomingevent_adapter;
    Event_Model event_model;

    public ViewEvent_Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.viewtask_fragment, container, false);

        /*
         * Set userid after login
         * */
        fetchid= new AppUtils(getActivity()).getLoginuserid();
        // Without network nothing is fetched, so the layout is returned with an empty list and no
        // message.
        if(Utilities.getInstance(getActivity()).isNetAvailable())
        {
            Calendar c = Calendar.getInstance();
            c.getTime();
            // In SimpleDateFormat a year field of any length other than two prints the full year,
            // so this still yields year-month-day text.
            SimpleDateFormat df_print = new SimpleDateFormat("yyy-MM-dd");
            todate = df_print.format(c.getTime());

            useid=fetchid;
            customer_id=Utilities.customerid;

            // Looked up before the task starts; saveupcomingevent needs it when the result
            // arrives.
            upcomingevent_list=(ListView)fragmentView.findViewById(R.id.upcomingevent_list);
            upcomingevents(useid,customer_id,todate);
        }
        return fragmentView;
    }


    private void upcomingevents(final String userid, final String custid, final String eventdate) {
        // Local AsyncTask: onPreExecute shows a progress dialog, doInBackground posts the form on
        // a worker thread, and onPostExecute parses and displays the reply on the main thread.
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // If the fragment has left its activity, this returns before touching the dialog,
                // the toast or the adapter, all of which need getActivity().
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();
                reg_details = 0;
                Log.d("sugar",s );
                try {
                    // Cleared first so that a repeated reply does not append to the earlier rows.
                    event_model_Array.clear();
                    JSONObject jobj=new JSONObject(s);
                    Log.d("errortest",s );
                    // Read before the array; if either key is missing, a JSONException ends
                    // parsing and the toast path follows.
                    String errorresponse=jobj.getString("errorresponse");
                    JSONArray j=jobj.getJSONArray("eventarray");
                    String length = String.valueOf(j.length());
                    for(int i=0; i<j.length(); i++)
                    {
                        JSONObject jobj1=j.getJSONObject(i);

                        String event_id=jobj1.getString("event_id");
                        String event_name=jobj1.getString("event_name");
                        String event_date=jobj1.getString("event_date");
                        String event_time=jobj1.getString("event_time");
                        String notes=jobj1.getString("event_notes");

                        String inputPattern = "yyyy-MM-dd";
                        String outputPattern = "dd MMM yyyy";
                        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                        // Dates arrive as year-month-day and are reprinted as a two-digit day,
                        // short month name and full year. A date that fails to parse throws
                        // ParseException, which stops the loop.
                        Date dt = inputFormat.parse(event_date);
                        event_date=outputFormat.format(dt);

                        Event_Model event_model=new Event_Model(event_id,event_name,event_date,event_time,notes);
                        event_model_Array.add(event_model);
                    }
                    Log.d("length",length);
                    // This is reached only when the whole loop succeeds. After an earlier
                    // exception reg_details stays 0 and the
                    // toast is shown. A non-numeric value throws NumberFormatException, which is
                    // not caught here.
                    reg_details=Integer.parseInt(errorresponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Any value other than 1 shows the toast, including the 0 left after a caught
                // exception; rows parsed before the failure are then not displayed.
                if(reg_details==1){
                    saveupcomingevent(event_model_Array);
                }else{
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<>();

                // Form keys take the params in the order passed to execute: user id, customer id,
                // then date.
                data.put("userid", params[0]);
                data.put("customerid",params[1]);
                data.put("event_date",params[2]);
                String result = ruc.sendPostRequest(GETEVENT_URL,data);

                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(userid,custid,eventdate);
    }


    /**
     * Builds a new adapter on each call around the fragment's own list, so later clears and
     * refills in onPostExecute change the rows it holds.
     */
    private void saveupcomingevent(ArrayList<Event_Model> uphealthcamp_model_array) {
        upcomingevent_adapter = new UpComingEventAdapter(getActivity(), uphealthcamp_model_array);
        upcomingevent_list.setAdapter(upcomingevent_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(upcomingevent_list);

    }
    /**
     * Builds a broadcast PendingIntent for MyBroadcastEventReceiver with request code 2 and
     * cancels any alarm registered with an equal intent and the same code.
     */
    private void cancelAlarm() {
        Intent myintent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                2, myintent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
