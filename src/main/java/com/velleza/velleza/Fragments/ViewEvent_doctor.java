/*
 * Fetches the user's appointments for today's date from the server and shows them in a list
 * through the UpComingEventDoctor adapter. onCreateView reads the stored user id and sets the
 * bottom bar through Utilities. When the network is available, it starts upcomingevents with the
 * user id, customer id and formatted date. The background task posts these three values.
 * onPostExecute turns the JSON eventarray into Event_Model rows; an errorresponse of 1 binds them
 * via saveupcomingevent, and any other outcome shows a toast.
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

import com.velleza.velleza.Adapter.UpComingEventDoctor;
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

public class ViewEvent_doctor extends Fragment {

    /**
     * Appointment endpoint on the shared base URL.
     */
    private static final String GETEVENT_URL = Utilities.mainurl+"med_getselectedappnt.php";

    String useid,customer_id,fetchid,todate,nextdate;
    ListView upcomingevent_list;
    /**
     * Status from errorresponse; when parsing throws, it keeps its previous value, which is 0 on a
     * newly created fragment.
     */
    int reg_details;
    ArrayList<Event_Model> event_model_Array=new ArrayList<Event_Model>();
    UpComingEventDoctor upcomingevent_adapter;
    Event_Model event_model;

    public ViewEvent_doctor() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.viewevent_doctor, container, false);

        /*
         * Set userid after login
         * */
        fetchid= new AppUtils(getActivity()).getLoginuserid();
        // Runs whether or not the network is available.
        Utilities.setVisibilitiesConsulBottombar(getActivity());
        if(Utilities.getInstance(getActivity()).isNetAvailable())
        {
            Calendar c = Calendar.getInstance();
            c.getTime();
            // A three-letter year pattern still prints the full year in SimpleDateFormat, giving
            // year-month-day text for the server.
            SimpleDateFormat df_print = new SimpleDateFormat("yyy-MM-dd");
            todate = df_print.format(c.getTime());

            useid=fetchid;
            customer_id=Utilities.customerid;

            upcomingevents(useid,customer_id,todate);

            // Assigned after execute, which works because onPostExecute runs on the main thread
            // and so cannot run until this method has returned.
            upcomingevent_list=(ListView)fragmentView.findViewById(R.id.upcomingevent_list);

        }
        return fragmentView;
    }

    private void upcomingevents(final String userid, final String custid, final String eventdate) {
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
                // Dismissed before the activity check below, so the dialog closes even when the
                // fragment has detached.
                loading.dismiss();
                Log.d("sugar",s );
                try {
                    JSONObject jobj=new JSONObject(s);
                    Log.d("errortest",s );
                    String errorresponse=jobj.getString("errorresponse");
                    // Cleared only after errorresponse is read, so a reply without that key leaves
                    // the old rows in place.
                    event_model_Array.clear();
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
                        // Reprints the year-month-day date as day, short month name and year. A
                        // date that does not parse throws ParseException, which ends the loop and
                        // leaves reg_details unchanged.
                        Date dt = inputFormat.parse(event_date);
                        event_date=outputFormat.format(dt);

                        Event_Model event_model=new Event_Model(event_id,event_name,event_date,event_time,notes);
                        event_model_Array.add(event_model);
                    }
                    Log.d("length",length);
                    reg_details=Integer.parseInt(errorresponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Checked after parsing; the toast and the adapter both need an attached activity.
                if (getActivity() == null) {
                    return;
                }
                // Only a status of exactly 1 shows rows; a parse failure or any other code falls
                // through to the toast.
                if(reg_details==1){
                    saveupcomingevent(event_model_Array);
                }else{
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<>();

                // Form fields take the params in the same order as the arguments given to execute.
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
     * Creates a fresh adapter around the shared list and attaches it before the Utilities helper
     * receives the list.
     */
    private void saveupcomingevent(ArrayList<Event_Model> uphealthcamp_model_array) {
        upcomingevent_adapter = new UpComingEventDoctor(getActivity(), uphealthcamp_model_array);
        upcomingevent_list.setAdapter(upcomingevent_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(upcomingevent_list);

    }
    /**
     * Cancels an alarm that matches a broadcast to MyBroadcastEventReceiver with request code 2;
     * it matches only when both the intent and the code equal those used when the alarm was set.
     */
    private void cancelAlarm() {
        Intent myintent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                2, myintent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
