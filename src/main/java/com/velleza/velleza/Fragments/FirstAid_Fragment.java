/*
 * Fetches the first-aid tips list when the view is created and shows it in a ListView through
 * FirstAidAdapter. TipsList calls WebServices.findTips("F") off the main thread, and
 * Parser.tipsResponse sets the status in the static parserResp. On status "1", onPostExecute
 * copies Parser's parallel arrays into static fields and builds the adapter from them. No network
 * gives a toast, and any other status hides the list and shows Parser's error text in an
 * AlertDialog.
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
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.FirstAidAdapter;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

public class FirstAid_Fragment extends Fragment {

    ProgressDialog pDialog;
    ListView tipslist;
    FirstAidAdapter adapter;
    static String response;
    static String parserResp = "";
    /**
     * Static, so the task reference is shared by every instance of the fragment; onCreateView and
     * onPostExecute each put a fresh task here.
     */
    static TipsList obj2;
    private Boolean neterror = false;
    /**
     * These arrays are parallel: the same index in each describes one tip, and the adapter gets
     * id, heading, description and image in that order.
     */
    static String[] tipsid;
    static String[] tipscusid;
    static String[] tipshead;
    static String[] tipsdesc;
    static String[] tipsimage;
    static String[] nwuid;
    public FirstAid_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.general_mainfragment, container, false);
        initView(view);
        obj2 = new TipsList();
        // obj2 was created on the line above, so its status is PENDING and execute always runs
        // here.
        if (obj2.getStatus() != AsyncTask.Status.RUNNING) {
            System.out.println("reached inside follower ");
            obj2.execute("");
        }
        return view;
    }

    private void initView(View view) {

        tipslist = (ListView) view.findViewById(R.id.tipsLististv);
    }


    private class TipsList extends
            AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            // Not cancelable by the user, so each branch of onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Both flags are reset at the start so a previous run's status or network failure
            // isn't reported again.
            parserResp = "";
            neterror = false;
            try {
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    response = WebServices.findTips("F");
                    System.out.println("responsee dep===" + response);
                    if (response != null &&
                            response.length() > 0) {
                        parserResp = Parser
                                .tipsResponse(response);
                    }
                } else {
                    neterror = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return parserResp;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            // The network flag is checked first, so an offline run never reaches the status
            // checks.
            if (neterror) {
                pDialog.dismiss();
                Toast.makeText(getActivity(),
                        "No Internet Connectivity", Toast.LENGTH_LONG).show();
            } else if (parserResp.equals("1")) {
                pDialog.dismiss();
                tipsid = Parser.getTipssid();
                tipscusid = Parser.getTipscusid();
                tipsimage = Parser.getTipsimage();
                tipshead = Parser.getTipshead();
                tipsdesc=Parser.getTipsdesc();
                // Reading index 0 needs at least one tip in the parsed arrays whenever the status
                // is "1".
                System.out.println("news id"+tipsid[0]);
                System.out.println("newshead===" + tipshead[0]);
                tipslist.setVisibility(View.VISIBLE);
                adapter = new FirstAidAdapter(getActivity(), getActivity() ,tipsid, tipshead, tipsdesc, tipsimage);
                tipslist.setAdapter(adapter);
            } else {
                pDialog.dismiss();
                tipslist.destroyDrawingCache();
                // INVISIBLE hides the rows but keeps the list's space in the layout.
                tipslist.setVisibility(View.INVISIBLE);
                String nwsError = Parser.getNwsError();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(nwsError)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Closing the dialog leaves the list hidden; nothing here retries
                                // the request.
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            // Replaces the finished task, because an AsyncTask can be executed only once.
            obj2 = new TipsList();
        }

    }

}
