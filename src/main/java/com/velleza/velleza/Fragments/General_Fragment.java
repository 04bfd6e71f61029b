/*
 * Loads the signed-in user's general vitals in one background request and fills a ListView once.
 * onCreateView reads the user id from AppUtils and starts getgeneraldetails only when the network
 * is up. Its task posts the id, then on the main thread parses the reply into generalmodel_Array
 * and reg_details, and hands the list to savegeneraldetails when the status is 1. With no network
 * nothing is requested and no message is shown.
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

import com.velleza.velleza.Adapter.General_Adapter;
import com.velleza.velleza.Model.General_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "General" tab of the vitals history: lists the logged-in user's height, weight and
 * temperature readings returned by med_getgeneraldetails.php.
 */
public class General_Fragment extends Fragment {

    private static final String GETGENERAL_URL = Utilities.mainurl + "med_getgeneraldetails.php";

    /**
     * Reused across replies: cleared before each refill, then passed to the adapter as is.
     */
    ArrayList<General_Model> generalmodel_Array = new ArrayList<>();
    String fetchid;
    /**
     * Status from errorresponse. It stays 0 until a reply is fully read, and 0 leads to the "No
     * records found" toast.
     */
    int reg_details;
    General_Adapter general_adapter;
    ListView list_general;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.viewdatahistory_fragment, container, false);
        list_general = (ListView) rootView.findViewById(R.id.list_general);

        fetchid = new AppUtils(getActivity()).getLoginuserid();

        if (Utilities.getInstance(getActivity()).isNetAvailable()) {
            getgeneraldetails(fetchid);
        }
        return rootView;
    }

    /**
     * Each call builds a new task instance, since an AsyncTask can run only once; the progress
     * dialog it opens is dismissed when the reply arrives.
     */
    private void getgeneraldetails(final String user_id) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait...Loading..");
            }

            @Override
            protected void onPostExecute(String param) {
                super.onPostExecute(param);
                loading.dismiss();
                Log.d("general", param);
                try {
                    JSONObject jobj = new JSONObject(param);
                    // A reply without errorresponse or generalarray throws JSONException here,
                    // which skips the loop, so reg_details keeps its earlier value.
                    String errorResponse = jobj.getString("errorresponse");

                    JSONArray ja1 = jobj.getJSONArray("generalarray");
                    generalmodel_Array.clear();
                    for (int j = 0; j < ja1.length(); j++) {
                        JSONObject jo4 = ja1.getJSONObject(j);
                        String response_userdate = jo4.getString("userdate");
                        String response_height = jo4.getString("userheight");
                        String response_weight = jo4.getString("userweight");
                        String response_temperature = jo4.getString("usertemperature");

                        // yyyy-MM-dd from the server is shown as dd MMM yyyy, as in the BP tab.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // Month abbreviations follow the device's default locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                        String formattedDate = sdf.format(df.parse(response_userdate));

                        General_Model generalmodel = new General_Model(formattedDate, response_height, response_weight, response_temperature);
                        generalmodel_Array.add(generalmodel);
                    }

                    // Set only after every row has been read, so an unparsable date on any row
                    // leaves reg_details as it was and the list is not shown.
                    reg_details = Integer.parseInt(errorResponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The fragment may have been detached while the request ran; without an activity
                // neither the toast nor the adapter can be created.
                if (getActivity() == null) {
                    return;
                }
                // Only status 1 shows the rows; 0 or any other number ends in the toast, even when
                // rows were read.
                if (reg_details == 1) {
                    savegeneraldetails(generalmodel_Array);
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                // The request carries only the userid field, with the id that onCreateView passed
                // in.
                data.put("userid", params[0]);
                return ruc.sendPostRequest(GETGENERAL_URL, data);
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(user_id);
    }

    /**
     * A new General_Adapter wraps the same list object on every successful reply; the height
     * helper runs after setAdapter, so it sees the new rows.
     */
    private void savegeneraldetails(ArrayList<General_Model> general_modelArray) {
        general_adapter = new General_Adapter(getActivity(), general_modelArray);
        list_general.setAdapter(general_adapter);
        Utilities.setListViewHeightBasedOnChildren(list_general);
    }
}
