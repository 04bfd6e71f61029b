/*
 * Shows a list of pregnancy tips loaded from a web service. onCreateView inflates the layout,
 * binds the list and heading, and starts a background task that checks connectivity, calls
 * WebServices.findTips("P") and hands the reply to Parser.tipsResponse. The task passes its
 * outcome through the static parserResp and response fields and the neterror flag, which
 * onPostExecute reads on the main thread to pick one of three outcomes: a no-connection toast, a
 * list filled from Parser's tip arrays, or an alert holding Parser's error text.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.PregnancyAdapter;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

public class PregnancyTips_Fragment extends Fragment {
    TextView textView;
    ListView tipslist;
    ProgressDialog pDialog;
    static String response;
    static String parserResp = "";
    private Boolean neterror = false;
    static PregnancyList pregnancyList;
    PregnancyAdapter adapter;
    static String[] tipsid;
    static String[] tipscusid;
    static String[] tipsimage;
    static String[] tipshead;
    static String[] tipsdesc;
	static String nwuid[];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_mainfragment, container, false);
        initView(view);
        pregnancyList = new PregnancyList();
        // A freshly created task is always PENDING, so this check lets the first run start.
        if (pregnancyList.getStatus() != AsyncTask.Status.RUNNING) {
            System.out.println("reached inside follower ");
            pregnancyList.execute("");
        }


        return view;
    }


    private void initView(View view) {
        tipslist = view.findViewById(R.id.tipsLististv);
        textView = view.findViewById(R.id.texthealth);
        textView.setText("My Health - Pregnancy Tips");
    }

    private class PregnancyList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by the user; every branch of onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            // Both values outlive a single run, since parserResp is static, so they are reset so
            // an earlier result cannot decide this run's outcome.
            parserResp = "";
            neterror = false;
            try {
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    response = WebServices.findTips("P");

                    System.out.println("responsee dep===" + response);
                    // An empty or null response skips parsing, and parserResp stays "".
                    if (response != null &&
                            response.length() > 0) {
                        parserResp = Parser.tipsResponse(response);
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
            // The network check comes first, so an offline run shows only the toast and never
            // consults Parser.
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
                tipslist.setVisibility(View.VISIBLE);
                adapter = new PregnancyAdapter(getActivity(), getActivity(), tipsid, tipshead, tipsdesc, tipsimage);
                tipslist.setAdapter(adapter);
            } else {
                // Any other result, including the "" left by an empty reply, hides the list and
                // shows Parser's stored error message.
                pDialog.dismiss();
                tipslist.destroyDrawingCache();
                tipslist.setVisibility(View.INVISIBLE);
                String nwsError = Parser.getNwsError();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage(nwsError);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }

            // An AsyncTask instance can execute only once, so a new one is kept ready in place of
            // the finished task.
            pregnancyList = new PregnancyList();
        }

    }
}
