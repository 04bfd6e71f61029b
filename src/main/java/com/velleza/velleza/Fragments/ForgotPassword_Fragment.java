/*
 * Sends a password reminder request for the e-mail typed in the form and shows the server's answer
 * in a toast. The button checks for a non-empty trimmed address, then starts the ForgotPassword
 * task unless it is already running. The task shows a progress dialog, checks the network, calls
 * WebServices.forgotPassword on a background thread and passes the reply to Parser.forgotResponse.
 * Its result code picks the toast in onPostExecute. Fields mail, response, parserResp and neterror
 * are shared between the click handler, the background work and onPostExecute.
 */
package com.velleza.velleza.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

/**
 * Asks the server to send the password of the given e-mail address and shows its reply.
 */
public class ForgotPassword_Fragment extends Fragment {
    EditText ed_email;
    Button btn_submit;
    /**
     * parserResp is written in doInBackground and read in onPostExecute; AsyncTask makes that
     * background write visible to the main thread.
     */
    String mail, response, parserResp = "";
    private Boolean neterror = false;
    ProgressDialog pDialog;
    /**
     * One task object is kept, because an AsyncTask can be executed only once.
     */
    ForgotPassword ob1;

    public ForgotPassword_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgotpassword_fragment, container, false);
        ed_email = (EditText) view.findViewById(R.id.forgot_email);
        btn_submit = (Button) view.findViewById(R.id.btn_forgotsubmit);
        ob1 = new ForgotPassword();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mail = ed_email.getText().toString().trim();
                if (mail.equals("")) {
                    ed_email.setError("Please enter E-mail address!");
                } else if (ob1.getStatus() != AsyncTask.Status.RUNNING) {
                    // The argument is not read; the address goes through the mail field.
                    ob1.execute("");
                }
            }
        });
        return view;
    }

    private class ForgotPassword extends AsyncTask<String, Void, String> {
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
            // Cleared on each run so that a reply from an earlier request does not decide this
            // result.
            parserResp = "";
            try {
                // neterror is set on both branches, so a flag left from an earlier run does not
                // carry over.
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    neterror = false;
                    response = WebServices.forgotPassword(mail);
                    // A null or empty reply leaves parserResp as "", which leads to the generic
                    // failure toast.
                    if (response != null && response.length() > 0) {
                        parserResp = Parser.forgotResponse(response);
                    }
                } else {
                    neterror = true;
                }
            } catch (Exception e) {
                // Any failure before parsing also leaves parserResp as "".
                e.printStackTrace();
            }
            return parserResp;
        }

        @Override
        protected void onPostExecute(String result) {
            // A screen left or recreated meanwhile has no activity or dialog window to answer in.
            if (getActivity() == null) {
                return;
            }
            pDialog.dismiss();
            // Codes "1" and "0" both show the message kept by Parser.getPasswordMessage, and the
            // network flag is checked only after them.
            if (parserResp.equals("1") || parserResp.equals("0")) {
                Toast.makeText(getActivity(), Parser.getPasswordMessage(), Toast.LENGTH_LONG).show();
            } else if (neterror) {
                Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
            } else {
                // An empty result gives the generic retry text, and any other code shows
                // Parser.getDepError.
                Toast.makeText(getActivity(), parserResp.equals("") ? "Request failed. Please try again." : Parser.getDepError(), Toast.LENGTH_LONG).show();
            }
            // A fresh task is made because a finished AsyncTask cannot be executed again.
            ob1 = new ForgotPassword();
        }
    }
}
