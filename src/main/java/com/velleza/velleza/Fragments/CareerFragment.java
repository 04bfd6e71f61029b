/*
 * Loads the career entries for the current customer in the background and shows them in a list
 * sized to its content. onCreateView binds the list and its title layout, then starts a
 * CarrerrList task. The task shows a non-cancelable progress dialog. When the network is up, it
 * fetches with WebServices.findcareers and runs Parser.tipsResponse, leaving its outcome in the
 * shared parserResp and neterror fields. onPostExecute branches on those fields. For "1" it takes
 * parallel arrays from Parser's static getters into the adapter; otherwise it hides the list and
 * shows Parser's error message.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.CarreersAdapter;
import com.velleza.velleza.Model.ClinicModel;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

public class CareerFragment extends Fragment {

    String hosp_code;
    String bookingfee;
    String databaseurl;
    static String date;
    EditText edt_billno;
    EditText edt_billdate;
    EditText edt_patient_id;
    String username;
    TextView txtv;
    String authid,userid;
    CarreersAdapter carreradapter;
    ClinicModel clinicmodel;
    /**
     * Parallel arrays filled from Parser; index i of each describes the same career entry.
     */
    static String[] nwuid, tipsid, tipscusid, tipsimage, tipshead, tipsdesc;
    public static String rsltnew = "";
    public static String rsltnewurl = "";
    WebView webView;
    Button btn_submit;
    LinearLayout lv1;
    /**
     * response and parserResp are static, so they carry the last task's values between instances
     * until doInBackground resets parserResp.
     */
    static String response;
    static String parserResp = "";
    CarrerrList obj1;
    ProgressDialog pDialog;
    ListView carrerlist;
    private static final String LOGIN_URL="http://www.app-vendor.example/medicaldp/loginmediware.php";
    private Boolean neterror = false;
    int login;




    String defaulturl = "https://cloud-portal.example/app/app/";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.careers, container, false);
        initViews(rootView);
        obj1 = new CarrerrList();
        // An AsyncTask instance can be executed only once, which is why onPostExecute replaces
        // obj1 with a fresh instance.
        obj1.execute("");
        return rootView;
    }

    private void initViews(View rootView) {

        carrerlist = (ListView) rootView.findViewById(R.id.carrerList);
        lv1 = (LinearLayout) rootView.findViewById(R.id.divtitile);


    }



    private class CarrerrList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Both flags are reset first so a result from an earlier run cannot leak into this
            // one.
            parserResp = "";
            neterror = false;
            try {
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    response = WebServices.findcareers(Utilities.customerid);
                    System.out.println("responsee dep===" + response);
                    // A null or empty response leaves parserResp as "", which lands in the error
                    // branch of onPostExecute.
                    if (response != null && response.length() > 0) {
                        parserResp = Parser.tipsResponse(response);
                    }
                } else {
                    neterror = true;
                }
            } catch (Exception e) {
                // After an exception neterror stays false and parserResp keeps whatever was set
                // before the failure, so onPostExecute takes the "1" branch only if parsing had
                // already succeeded.
                e.printStackTrace();
            }
            return parserResp;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            // The network check comes first, so the offline case shows a toast and never reads the
            // parser's arrays or error text.
            if (neterror) {
                pDialog.dismiss();
                Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
            } else if (parserResp.equals("1")) {
                pDialog.dismiss();
                tipsid = Parser.getTipssid();
                tipscusid = Parser.getTipscusid();
                tipsimage = Parser.getTipsimage();
                tipshead = Parser.getTipshead();
                tipsdesc = Parser.getTipsdesc();
                System.out.println("news id" + tipsid[0]);
                System.out.println("newshead===" + tipshead[0]);


                carrerlist.setVisibility(View.VISIBLE);
                lv1.setVisibility(View.VISIBLE);
                // The adapter receives the same four parallel arrays; their order must match that
                // of the adapter's constructor parameters.
                carreradapter = new CarreersAdapter(getActivity(), getActivity(), tipsid, tipshead, tipsdesc, tipsimage);
                carrerlist.setAdapter(carreradapter);
                // The height is recomputed after the adapter is set, because it depends on the
                // rows the adapter produces.
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(carrerlist);

            } else {
                pDialog.dismiss();
                carrerlist.destroyDrawingCache();
                // INVISIBLE hides the list and title while keeping their space in the layout.
                carrerlist.setVisibility(View.INVISIBLE);
                lv1.setVisibility(View.INVISIBLE);
                String nwsError = Parser.getNwsError();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(nwsError).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
            // Leaves obj1 as an unexecuted task, so any later start needs only execute().
            obj1 = new CarrerrList();

        }
    }

}
