/*
 * Fetches the user's archived medication entries from the server when a network connection is
 * present and shows them in a ListView. onCreateView binds the list, reads the login user id,
 * formats today's date and starts a background POST with both values. Without a network no request
 * is made and the list stays empty. The response is parsed on the UI thread into MedicationModel
 * rows with their start dates reformatted for display, and the adapter is set only when the
 * server's errorresponse code is 1.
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

import com.velleza.velleza.Adapter.ArchiveMedicationAdapter;
import com.velleza.velleza.Model.MedicationModel;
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

public class ArchiveMedication_Fragment extends Fragment {

    private static final String GETEVENT_URL = Utilities.mainurl + "med_medication.php";
    ListView list_archive;
    ArchiveMedicationAdapter archinrevent_adapter;
    int reg_details;
    String todate, nextdate, useid, customer_id;
    AppUtils utils;
    String fetchid;
    ArrayList<MedicationModel> medmodel_Array = new ArrayList<>();

    public ArchiveMedication_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.archive_medication, container, false);
        list_archive = (ListView) view.findViewById(R.id.list_archive);
        utils = new AppUtils(getActivity());
        fetchid = utils.getLoginuserid();

        // The network check is the only gate; when offline, no request is sent and no message is
        // shown.
        if (Utilities.getInstance(getActivity()).isNetAvailable()) {

            Calendar calendar = Calendar.getInstance();

            calendar.getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd");
            // todate becomes the second POST parameter, sent under the key event_date.
            todate = dateFormat.format(calendar.getTime());
            useid = fetchid;
            customer_id = Utilities.customerid;
            archiveevents(useid, todate);
        }
        return view;
    }

    private void archiveevents(final String useid, final String todate) {
        // AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
        // worker thread. This keeps the network call off the UI thread, while the dialog and list
        // are touched only from the UI thread.
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before the request starts and dismissed first thing in
                // onPostExecute, whether or not parsing then succeeds.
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
                    // The response must be a JSON object holding errorresponse and an eventarray
                    // array; a missing key throws JSONException and skips the rest of the block.
                    String error_response = response.getString("errorresponse");

                    JSONArray jsonArray = response.getJSONArray("eventarray");

                    String length = String.valueOf(jsonArray.length());
                    // Cleared before filling so that a repeated load does not append to rows from
                    // an earlier response.
                    medmodel_Array.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Every key read here must be present in each element; otherwise getString
                        // throws and the loop stops with only the earlier rows added.
                        String medicationid = jsonObject.getString("medicationid");
                        String medicinename = jsonObject.getString("medicinename");
                        String startdate = jsonObject.getString("startdate");
                        String time = jsonObject.getString("time");
                        String remarks = jsonObject.getString("remarks");
                        String frequency = jsonObject.getString("frequency");
                        String dosage = jsonObject.getString("dosage");


                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
                        // Start dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy, so a
                        // month field of 03 becomes the short month name in the default locale,
                        // such as Mar in English.
                        String formattedDate = targetFormat.format(originalFormat.parse(startdate));

                        // The constructor takes time before the formatted date, so keep this
                        // argument order matched to MedicationModel when changing fields.
                        MedicationModel entry_model = new MedicationModel(medicationid, medicinename, time, formattedDate, frequency, dosage);
                        medmodel_Array.add(entry_model);
                    }
                    Log.d("length", length);
                    // reg_details is set only after the whole array has parsed. If an exception
                    // was caught earlier, it keeps its previous value, which is 0 on a fresh
                    // fragment and leads to the no-records toast.
                    reg_details = Integer.parseInt(error_response);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // If the fragment was detached while the request ran, there is no activity for the
                // adapter or the toast, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only code 1 fills the list; any other value, including the default 0, shows the
                // toast and leaves the list as it was.
                if (reg_details == 1) {
                    savearchivevent(medmodel_Array);
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                // The POST body carries the two execute arguments in order: params[0] as userid
                // and params[1] as event_date.
                data.put("userid", params[0]);
                data.put("event_date", params[1]);

                String result = ruc.sendPostRequest(GETEVENT_URL, data);
                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(useid, todate);

    }


    private void savearchivevent(ArrayList<MedicationModel> model) {
        // A new adapter is built on every successful load over medmodel_Array, the same field that
        // the next response clears and refills.
        archinrevent_adapter = new ArchiveMedicationAdapter(getActivity(), model);
        list_archive.setAdapter(archinrevent_adapter);
Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(list_archive);
    }


}
