/*
 * Shows the logged-in user's sugar readings in a list. When the view is created and the network is
 * available, it posts the user id to the sugar endpoint on a background task. The JSON reply is
 * parsed into SugarModel rows, each with its date reformatted, and a status value from the reply
 * decides what happens next. A status of 1 binds the rows to the ListView through Sugar_Adapter;
 * any other value shows a "No records found" toast.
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

import com.velleza.velleza.Adapter.Sugar_Adapter;
import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.Model.SugarModel;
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

public class Sugar_Fragment extends Fragment {
    /**
     * Endpoint built from the shared base URL; the user id travels as the "userid" POST field.
     */
    private static final String GETSUGAR_URL = Utilities.mainurl + "med_getsugardetails.php";
    Profile_Model pr_modl;
    Sugar_Adapter sugar_adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled on each reply, and this same
     * instance is handed to Sugar_Adapter.
     */
    ArrayList<SugarModel> sugarmodel_Array = new ArrayList<>();
    ListView sugar_list;
    String fetchid;

    /**
     * Status read from "errorresponse": 1 shows the rows, anything else shows the toast. It starts
     * at 0 and changes only when a reply parses completely.
     */
    int reg_details;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sugar_fragment, container, false);
        fetchid = new AppUtils(getActivity()).getLoginuserid();
        // Without network no request is made and sugar_list is never looked up, so the list stays
        // unbound.
        if (Utilities.getInstance(getActivity()).isNetAvailable())
        {
            getsugardetails(fetchid);
            // The request is started before this lookup, but onPostExecute runs on the main thread
            // after onCreateView returns, so sugar_list is assigned before savesugardetails can
            // use it.
            sugar_list = (ListView) view.findViewById(R.id.list_sugar);

        }
        return view;
    }
    private void getsugardetails( String fetchid)
    {
        // Local AsyncTask: onPreExecute shows a progress dialog, doInBackground does the POST off
        // the main thread, and onPostExecute parses and binds on the main thread.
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
                loading.dismiss();
                // The dialog is dismissed first so it never stays up; if the fragment has lost its
                // activity meanwhile, there is no context for the toast or adapter, so parsing is
                // skipped.
                if (getActivity() == null) {
                    return;
                }
                Log.d("sugar", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.d("errorjesna", s);
                    // Both "errorresponse" and "sugararray" must be present; a missing key throws
                    // JSONException and skips all rows and the status update.
                    String erro_resp = jsonObject.getString("errorresponse");
                    JSONArray array = jsonObject.getJSONArray("sugararray");
                    String leng = String.valueOf(array.length());
                    sugarmodel_Array.clear();
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);

                        String fbs_val = object.getString("fbs_val");
                        String ppbs_val = object.getString("ppbs_val");
                        String hba1c = object.getString("hba1c");
                        String userdate = object.getString("userdate");
                        // Turns yyyy-MM-dd input into day, three-letter month in the default
                        // locale, then year; the formatters are rebuilt for each row.
                        SimpleDateFormat dfrom = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat dt_to_st = new SimpleDateFormat("dd MMM yyyy");
                        // A date that does not match throws ParseException, ending the loop; rows
                        // added before it stay in the list and reg_details keeps its earlier
                        // value.
                        String strdt_from = dt_to_st.format(dfrom.parse(userdate));
                        SugarModel sug_modl = new SugarModel(fbs_val,ppbs_val,hba1c,strdt_from);
                        sugarmodel_Array.add(sug_modl);
                    }
                    Log.d("length",leng);
                    // Read only after every row has parsed, so the status is updated only when the
                    // whole array succeeded.
                    reg_details = Integer.parseInt(erro_resp);
                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A status other than 1 shows the toast even when rows were parsed into the list.
                if (reg_details == 1) {

                    savesugardetails(sugarmodel_Array);
                }
                else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("userid", params[0]);

                String result = ruc.sendPostRequest(GETSUGAR_URL, data);

                return result;
            }
        }
        RegisterUser ru = new RegisterUser();
        ru.execute(fetchid);

    }
    /**
     * Attaches a new adapter over the shared list, then sets the ListView's height from its
     * children, which only measures correctly once the adapter holds the new rows.
     */
    private void savesugardetails(ArrayList<SugarModel> sugarmodel_Array){

        sugar_adapter = new Sugar_Adapter(getActivity(),sugarmodel_Array);
        sugar_list.setAdapter(sugar_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(sugar_list);

    }
}
