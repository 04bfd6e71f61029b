/*
 * Loads the logged-in user's appointment events from the server and shows them in a list, but only
 * when the network is available when the view is created. onCreateView formats today's date and
 * passes it with the user id to archiveevents. Its AsyncTask posts both values in the background.
 * Back on the main thread, it parses the JSON reply into Event_Model rows held in
 * event_model_Array. When the reply's errorresponse equals 1, savearchivevent binds those rows to
 * the ListView; otherwise a "No records found" toast appears.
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

public class Archive_doctor extends Fragment {

    String fetchid, todate,nextdate;
    private static final String GETEVENT_URL = Utilities.mainurl + "med_appnts.php";
    String  useid,customer_id;
    int reg_details;
    ArrayList<Event_Model> event_model_Array = new ArrayList<>();
    ListView list_archive;
    AppUtils utils;

    ArchiveEventAdapter archinrevent_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.archive_doctor, container, false);
        list_archive = (ListView)rootView.findViewById(R.id.list_archive);
        utils = new AppUtils(getActivity());
        Utilities.setVisibilitiesConsulBottombar(getActivity());
        fetchid = utils.getLoginuserid();
        if (Utilities.getInstance(getActivity()).isNetAvailable()) {
            Calendar currentDate = Calendar.getInstance();
            currentDate.getTime();
            // With three year letters SimpleDateFormat still prints the year as a full number, so
            // the sent date has a four-digit year, then month, then day.
            SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
            todate = format.format(currentDate.getTime());
            useid = fetchid;
            customer_id = Utilities.customerid;
            archiveevents(useid,todate);
        }
        return rootView;
    }

    /**
     * The nested task owns the progress dialog and the HTTP helper; execute passes userid then
     * eventdate, which doInBackground reads back as params[0] and params[1].
     */
    private void archiveevents(final String userid, final String eventdate){
        class RegisterUser extends AsyncTask<String,Void,String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(),null,"Please Wait...Loading...");
            }

            @Override
            protected void onPostExecute(String param) {
                super.onPostExecute(param);
                loading.dismiss();
                Log.d("sugar",param);

                try {
                    JSONObject jobj = new JSONObject(param);
                    Log.d("errorasha",param);

                    // errorresponse is read here but turned into reg_details only after every row
                    // is built. A JSON or date parse failure skips that assignment, so reg_details
                    // keeps its earlier value, which is 0 before the first successful load.
                    String errorResponse = jobj.getString("errorresponse");

                    JSONArray ja1 = jobj.getJSONArray("eventarray");
                    String res_length = String.valueOf(ja1.length());
                    event_model_Array.clear();

                    for(int j=0;j<ja1.length();j++) {

                        JSONObject jo4 = ja1.getJSONObject(j);
                        String response_eventid = jo4.getString("event_id");
                        String response_eventname = jo4.getString("event_name");
                        String response_eventdate = jo4.getString("event_date");
                        String response_eventtime = jo4.getString("event_time");
                        String response_eventnotes = jo4.getString("event_notes");

                        // Each event_date in yyyy-MM-dd form is shown as a two-digit day, a short
                        // month name in the default locale and the year. An unparseable date
                        // throws ParseException and abandons the remaining rows.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                        String formattedDate = sdf.format(df.parse(response_eventdate));

                        Event_Model event_model = new Event_Model(response_eventid, response_eventname, formattedDate,response_eventtime,response_eventnotes);

                        // Rows are appended to this field list, which is cleared before each response is read.
                        event_model_Array.add(event_model);

                    }
                    Log.d("length", res_length);

                    reg_details = Integer.parseInt(errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The response can arrive after the fragment has been detached, and then there is
                // no Context for the adapter or the toast, so nothing is shown. The dialog has
                // already been dismissed above in either case.
                if (getActivity() == null) {
                    return;
                }
                if(reg_details == 1){
                    savearchivevent(event_model_Array);
                }else {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();

                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("userid",params[0]);
                data.put("event_date", params[1]);

                String result = ruc.sendPostRequest(GETEVENT_URL,data);

                return  result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(userid,eventdate);
    }


    /**
     * The adapter wraps the same ArrayList instance that each response clears and refills, so the
     * list always reflects the latest reply.
     */
    private void savearchivevent(ArrayList<Event_Model> eventModelArray) {

        archinrevent_adapter = new ArchiveEventAdapter(getActivity(), eventModelArray);
        list_archive.setAdapter(archinrevent_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(list_archive);

    }
}
