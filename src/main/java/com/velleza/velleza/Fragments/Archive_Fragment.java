/*
 * Fetches the user's archived events from the server and lists them. When a network connection is
 * available, it sends the login user id and today's date in a background POST. The response is
 * parsed on the UI thread into Event_Model rows with their event dates reformatted for display,
 * and the adapter is set only when the response's errorresponse code is 1. With no network, the
 * request is skipped and the list stays empty.
 */
package com.velleza.velleza.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ArchiveEventAdapter;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Archive_Fragment extends Fragment {

    private static final String GETEVENT_URL = Utilities.mainurl+"med_events.php";
    ListView list_archive;
    ArchiveEventAdapter archinrevent_adapter;
    int reg_details;
    String todate, nextdate, useid, customer_id;
    AppUtils utils;
    String fetchid;
    ArrayList<Event_Model> event_model_Array = new ArrayList<>();

    public Archive_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.archive_fragment, container, false);
        list_archive = (ListView) view.findViewById(R.id.list_archive);
        utils = new AppUtils(getActivity());
         // The user id has to be read before the network branch, which passes it on as the userid
         // POST parameter.
         fetchid = utils.getLoginuserid();

        // Offline, no request is sent and no message is shown, so the list stays as inflated.
        if (Utilities.getInstance(getActivity()).isNetAvailable()) {

            Calendar calendar = Calendar.getInstance();

            calendar.getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd");
            todate = dateFormat.format(calendar.getTime());
            useid = fetchid;
            customer_id = Utilities.customerid;
            // Today's date goes out under the key event_date, next to the user id.
            archiveevents(useid, todate);
        }
        return view;
    }

    private void archiveevents(final String useid, final String todate) {
        // onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
        // thread, so only the POST runs off the UI thread.
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before the request and dismissed first in onPostExecute,
                // whatever the parse outcome.
                loading = ProgressDialog.show(getActivity(), null, "Please Wait...Loading...");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();

                Log.d("sugar", s);

                JSONObject response = null;
                try {
                    response = new JSONObject(s);
                    Log.d("errorrobin", s);
                    // The response must be a JSON object with errorresponse and an eventarray
                    // array; a missing key throws JSONException and skips the rest of the block.
                    String error_response = response.getString("errorresponse");

                    JSONArray jsonArray = response.getJSONArray("eventarray");
                    // Cleared before filling so that a second load replaces rows instead of
                    // appending to them.
                    event_model_Array.clear();

                    String length = String.valueOf(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element needs all five keys; a missing one throws and ends the loop
                        // with only the earlier events added.
                        String event_id = jsonObject.getString("event_id");
                        String event_name = jsonObject.getString("event_name");
                        String event_date = jsonObject.getString("event_date");
                        String event_time = jsonObject.getString("event_time");
                        String event_notes = jsonObject.getString("event_notes");

                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
                        // Event dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy, so a
                        // month field of 03 becomes the short month name of the default locale,
                        // such as Mar in English.
                        String formattedDate = targetFormat.format(originalFormat.parse(event_date));

                        Event_Model entry_model = new Event_Model(event_id, event_name, formattedDate, event_time, event_notes);
                        event_model_Array.add(entry_model);
                    }
                    Log.d("length", length);
                    // Set only after every element has parsed, so a caught exception leaves
                    // reg_details at its previous value, which is 0 on a fresh fragment.
                    reg_details = Integer.parseInt(error_response);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // A detached fragment has no activity for the adapter or toast, so the result is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only code 1 fills the list; any other value shows the toast and leaves the list
                // unchanged.
                if (reg_details == 1) {
                    savearchivevent(event_model_Array);
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("userid", params[0]);
                // params[0] and params[1] are the user id and date passed to execute, in that
                // order.
                data.put("event_date", params[1]);

                String result = ruc.sendPostRequest(GETEVENT_URL, data);
                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(useid, todate);

    }


    private void savearchivevent(ArrayList<Event_Model> event_model_Array) {
        // A new adapter is created per load over event_model_Array, the field that the next
        // response clears and refills.
        archinrevent_adapter = new ArchiveEventAdapter(getActivity(), event_model_Array);
        list_archive.setAdapter(archinrevent_adapter);
Utilities.getInstance(getActivity());
        // Runs after setAdapter so it works on the new adapter's rows.
        Utilities.setListViewHeightBasedOnChildren(list_archive);
    }


}
