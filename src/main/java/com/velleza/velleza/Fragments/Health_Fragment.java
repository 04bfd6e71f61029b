/*
 * Fetches the health tips once per view creation and binds them to the list. onCreateView inflates
 * and labels the screen, then starts a fresh TipsList task only when a network is present. The
 * task calls the tips web service off the main thread and lets Parser store the rows. Back on the
 * main thread it builds a TipsAdapter from Parser's arrays, or shows Parser's message in a dialog.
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

import com.velleza.velleza.Adapter.TipsAdapter;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.WebServices;

/**
 * Fetches the general health tips (WebServices.findTips("H")) and shows them in a list. A row
 * opens GeneralTipsDescription_Fragment through TipsAdapter.
 */
public class Health_Fragment extends Fragment {

    TextView textView;
    ListView tipslist;
    /**
     * Shared by onPreExecute, which creates and shows it, and onPostExecute, which dismisses it;
     * it cannot be cancelled, so it stays up until the reply is handled.
     */
    ProgressDialog pDialog;
    TipsAdapter adapter;

    public Health_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_mainfragment, container, false);
        initView(view);
        // The network is checked here, on the main thread, so the toast can be shown.
        if (Utilities.getInstance(getActivity()).isNetAvailable()) {
            new TipsList().execute("");
        } else {
            Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void initView(View view) {
        // Both views come from general_mainfragment; the heading text is set in code.
        tipslist = view.findViewById(R.id.tipsLististv);
        textView = view.findViewById(R.id.texthealth);
        textView.setText("My Health - Health Tips");
    }

    /**
     * A new instance is created in each onCreateView, as an AsyncTask runs only once.
     */
    private class TipsList extends AsyncTask<String, Void, String> {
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
            // Stays "" when the reply is null or empty or the call throws; otherwise it holds the
            // status from Parser.tipsResponse, which is "-1" for an unreadable reply.
            String parserResp = "";
            try {
                String response = WebServices.findTips("H");
                if (response != null && response.length() > 0) {
                    parserResp = Parser.tipsResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return parserResp;
        }

        @Override
        protected void onPostExecute(String parserResp) {
            pDialog.dismiss();
            // "1" means the reply parsed; Parser then holds parallel arrays, one index per tip.
            if (parserResp.equals("1")) {
                tipslist.setVisibility(View.VISIBLE);
                adapter = new TipsAdapter(getActivity(), getActivity(), Parser.getTipssid(),
                        Parser.getTipshead(), Parser.getTipsdesc(), Parser.getTipsimage());
                tipslist.setAdapter(adapter);
            } else {
                // Covers "0", "-1" and "": the list is hidden and the dialog shows the message
                // Parser kept from its last tips parse.
                tipslist.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(Parser.getNwsError())
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        }
    }
}
