/*
 * Fetches the logged-in user's blood-pressure readings from the server and lists them, only when
 * the network is available when the view is created. getbpdetails starts an AsyncTask that posts
 * the user id in the background. On the main thread, onPostExecute parses bparray into BPModel
 * rows with reformatted dates. When errorresponse equals 1, savebpdetails binds them to list_bp;
 * otherwise a "No records found" toast is shown.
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

import com.velleza.velleza.Adapter.BP_Adapter;
import com.velleza.velleza.Model.BPModel;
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

public class BP_Fragment extends Fragment{

    private static final String GETBP_URL = Utilities.mainurl + "getbpdetails.php";

    ArrayList<BPModel> bpmodel_Array = new ArrayList<>();
    ArrayList bpdescent = new ArrayList();
    ArrayList bpdatge = new ArrayList();

    String fetchid;
    int reg_details;
    BP_Adapter bp_adapter;

    ListView list_bp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bp_fragment, container, false);

        AppUtils appUtils = new AppUtils(getActivity());
        fetchid = appUtils.getLoginuserid();

        if (Utilities.getInstance(getActivity()).isNetAvailable()) {
            // list_bp is assigned just after the task starts, which is enough. onPostExecute runs
            // later on the main thread, after onCreateView has returned, and savebpdetails is only
            // reached from there.
            getbpdetails(fetchid);
            list_bp = (ListView)rootView.findViewById(R.id.list_bp);
        }
        return rootView;
    }

    private void getbpdetails(final String user_id){
        class RegisterUser extends AsyncTask<String,Void,String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(),null,"Please Wait...Loading..");
            }

            @Override
            protected void onPostExecute(String param) {
                super.onPostExecute(param);
                loading.dismiss();
                Log.d("bp",param);
                try {
                    JSONObject jobj = new JSONObject(param);
                    Log.d("errorpb",param);

                    // reg_details is assigned only after all rows parse. A JSON or date parse
                    // failure skips it, so the earlier value (0 on first load) decides between the
                    // list and the toast.
                    String errorResponse = jobj.getString("errorresponse");

                    JSONArray ja1 = jobj.getJSONArray("bparray");
                    bpmodel_Array.clear();
                    String res_length = String.valueOf(ja1.length());

                    for(int j=0;j<ja1.length();j++){
                        JSONObject jo4 = ja1.getJSONObject(j);
                        String response_userdate = jo4.getString("userdate");
                        // Key spellings such as syctolic_val must match the server's JSON exactly;
                        // getString throws JSONException for a missing key, which abandons the
                        // rest of the parse.
                        String response_systollic = jo4.getString("syctolic_val");
                        String response_dystollic = jo4.getString("diastolic_val");
                        String response_pulse = jo4.getString("pulse");

                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                        // The yyyy-MM-dd userdate is shown as a two-digit day, a short month name
                        // in the default locale and the year.
                        String formattedDate = sdf.format(df.parse(response_userdate));

                        BPModel bpmodel = new BPModel( formattedDate,response_systollic,response_dystollic,response_pulse);
                        bpmodel_Array.add(bpmodel);
                    }
                    Log.d("length", res_length);

                    reg_details = Integer.parseInt(errorResponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A detached fragment has no Activity for the adapter or the toast, so a late
                // response is dropped; the dialog has already been dismissed above.
                if (getActivity() == null) {
                    return;
                }
                if(reg_details == 1){
                    savebpdetails(bpmodel_Array);
                }else {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("userid",params[0]);
                String result = ruc.sendPostRequest(GETBP_URL,data);

                return  result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(user_id);
    }

    /**
     * The adapter wraps the same field list that each response clears and refills.
     */
    private  void savebpdetails(ArrayList<BPModel> bp_modelArray) {
        bp_adapter = new BP_Adapter(getActivity(),bp_modelArray);
        list_bp.setAdapter(bp_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(list_bp);

    }
}
