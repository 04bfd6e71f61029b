/*
 * Fetches the logged-in user's cholesterol records from the server and lists them. onCreateView
 * reads the user id from AppUtils. Only when the network is available does it start the task and
 * bind the list. The task posts the user id to the endpoint and parses a JSON object holding
 * "errorresponse" and "cholestrolarray". Each array entry becomes a Cholestrol_Model with its user
 * date reformatted. The list goes to savecholestroldetails when errorresponse parses to 1;
 * otherwise a toast is shown.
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

import com.velleza.velleza.Adapter.Cholestrol_Adapter;
import com.velleza.velleza.Model.Cholestrol_Model;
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

public class Cholestrol_Fragment extends Fragment {
    private static final String GETCHOLESTROl_URL = Utilities.mainurl + "getcholestroldetails.php";//No I18N
    String fetchid;
    ArrayList<Cholestrol_Model> cholestrolmodel_Array = new ArrayList<Cholestrol_Model>();
    /**
     * Kept as a field, so it starts at 0 and keeps its last value when a later parse fails before
     * it is assigned.
     */
    int reg_details;
    Cholestrol_Adapter cholestrol_adapter;
    ListView cholestrol_list;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cholestrol_fragment, container, false);
        AppUtils appu = new AppUtils(getActivity());
        fetchid = appu.getLoginuserid();


        if (Utilities.getInstance(getActivity()).isNetAvailable()) {
            getcholestroldetails(fetchid);
            // Binding the list after starting the task still works, because onPostExecute runs on
            // the main thread after onCreateView has returned.
            cholestrol_list = (ListView) rootView.findViewById(R.id.list_cholestrol);
        }
        return rootView;
    }


    private void getcholestroldetails(final String strfetchid) {
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait...Loading..");//No I18N

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before parsing, so a failed parse does not leave the
                // screen blocked.
                loading.dismiss();
                Log.d("cholestrol", s);

                try {
                    JSONObject jsn = new JSONObject(s);
                    Log.d("errorlog", s);
                    String errorresponse = jsn.getString("errorresponse");
                    JSONArray jAry = jsn.getJSONArray("cholestrolarray");//No I18N
                    String length = String.valueOf(jAry.length());
                    // Cleared before filling so a second run does not append duplicate rows.
                    cholestrolmodel_Array.clear();

                    for (int i = 0; i < jAry.length(); i++) {

                        JSONObject jsonobject = jAry.getJSONObject(i);
                        String userdate = jsonobject.getString("userdate");//No I18N
                        String cholestroldate = jsonobject.getString("cholestroldate");
                        String ldlval = jsonobject.getString("ldlval");//No I18N
                        String hdlval = jsonobject.getString("hdlval");//No I18N
                        String triglycerideval = jsonobject.getString("triglycerideval");//No I18N
                        String vldlval = jsonobject.getString("vldlval");//No I18N
                        DateFormat   ft = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat df =  new SimpleDateFormat("dd MMM yyyy"); //No I18N
                        // userdate must match yyyy-MM-dd and is shown as day, short month name and
                        // year; a value that does not match throws ParseException. That exception
                        // is caught below and leaves the rows added so far in the list.
                        String strdate = df.format(ft.parse(userdate));
                        Cholestrol_Model cholestrol_Model = new Cholestrol_Model(strdate,cholestroldate, ldlval, hdlval, triglycerideval,vldlval);
                        cholestrolmodel_Array.add(cholestrol_Model);

                    }
                    Log.d("length", length);

                    // Parsed only after the loop, so any JSON or date failure above skips this
                    // assignment and reg_details keeps its earlier value.
                    reg_details = Integer.parseInt(errorresponse);


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Stops when the fragment is no longer attached, because the toast and the adapter
                // both need the activity.
                if (getActivity() == null) {
                    return;
                }
                if (reg_details == 1) {
                    savecholestroldetails(cholestrolmodel_Array);
                }
                else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... param) {
                HashMap<String, String> data = new HashMap<String, String>();
                // param[0] is the user id passed to execute(), sent as the "userid" POST field.
                data.put("userid", param[0]);//No I18N
                String result = ruc.sendPostRequest(GETCHOLESTROl_URL, data);
                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(strfetchid);


    }

    private void savecholestroldetails(ArrayList<Cholestrol_Model> cholestrolmodel_array) {
        // The adapter receives the same list object that the task filled, not a copy.
        ArrayList<Cholestrol_Model> datbaseDataLst = cholestrolmodel_array;
        cholestrol_adapter = new Cholestrol_Adapter(getActivity(), datbaseDataLst);
        cholestrol_list.setAdapter(cholestrol_adapter);
        Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(cholestrol_list);

    }


}
