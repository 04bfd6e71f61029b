/*
 * Sends a logged-in user's feedback text to the server with WebServices.feedBackmail in a
 * background task and reports the outcome with toasts. The submit click hides the keyboard and
 * reads the user id from AppUtils. It requires a non-empty id and more than one trimmed character,
 * then stores the text in the static message and runs the single task held in ob1. The task passes
 * its outcome through the static parserResp, set by Parser.forgotResponse: "1" clears the box and
 * shows Parser's message, "0" shows the message only, and anything else shows a no-connection
 * toast or Parser's error text. An AsyncTask runs only once, so onPostExecute puts a fresh
 * FeedBack into ob1 so the button works again.
 */
package com.velleza.velleza.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

public class FeedBack_Fragment extends Fragment {

    FeedBack ob1;
    /**
     * These statics carry the task's input and output, so they are shared by every instance of
     * this fragment; doInBackground reads user_id and message from them, not from its params.
     */
    static String user_id;
    static String response;
    static String message,emailmasg;
    static String parserResp = "";
    AppUtils utils;
    EditText edtfeedback;
    Button btn_feedback;
    /**
     * Set on the worker thread and read in onPostExecute to pick the no-connection message over
     * Parser's error text.
     */
    private Boolean neterror=false;
    ProgressDialog pDialog;
    ListView consulatatonDetails_list;
    LinearLayout nextvisit_norecordlayout,nextvisit_layout,lastvisit_layout,lastvisit_norecordlayout;


    public FeedBack_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_feedback, container, false);
        initViews(view);
        initLiseners();
        // Executing the same AsyncTask a second time throws IllegalStateException, which is why
        // ob1 is replaced after each run.
        ob1 = new FeedBack();
        utils = new AppUtils(getActivity()); 
        return view;
    }

    private void initLiseners() {


        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                        (Activity.INPUT_METHOD_SERVICE));
                View view1 = getActivity().getCurrentFocus();
                // getCurrentFocus returns null when no view holds focus, and then there is no
                // keyboard window token to hide.
                if (view1 != null)
                    inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                user_id = utils.getLoginuserid();
                // An empty id is taken as "not logged in", and nothing is sent.
                if (user_id.equals("")) {
                    Toast.makeText(getActivity(), "Please  login to perform this" +
                            "aaction", Toast.LENGTH_LONG).show();
                } else {
                    // The trimmed text must be at least two characters: "a" or "  b  " is
                    // rejected, while "ok" is sent.
                    if (edtfeedback.getText().toString().trim().length() > 1) {

                        message = edtfeedback.getText().toString().trim();
                        // The empty-string argument is ignored; the task takes its inputs from the
                        // static fields set just above.
                        ob1.execute("");
                    } else {
                        Toast.makeText(getActivity(), "Please enter  your feedback", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
    }

    private void initViews(View view) {
        edtfeedback = (EditText) view.findViewById(R.id.feedback);
        btn_feedback = (Button) view.findViewById(R.id.feedsubmit);
    }

    private class FeedBack extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            // The dialog can't be dismissed by the user, so every branch of onPostExecute
            // dismisses it itself.
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            // Reset so an earlier run's status can't be reported again if this run fails or the
            // network is down.
            parserResp = "";
            try {
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    neterror=false;
                    response = WebServices.feedBackmail(
                            user_id,message);
                    System.out.println("responsee dep===" + response);
                    // A null or empty reply leaves parserResp as "", which sends onPostExecute to
                    // its error branch.
                    if (response != null && response.length() > 0) {
                        parserResp = Parser.forgotResponse(response);
                    }
                }else{
                    neterror=true;

                    Toast.makeText(getActivity(), "No Internet Connectivity", Toast
                            .LENGTH_LONG)
                            .show();
                    pDialog.dismiss();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPostExecute ignores this return value and reads the static parserResp directly.
            return parserResp.toString();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(java.lang.String result) {
            // Only the exact strings "1" and "0" count as server replies; the text shown for both
            // comes from Parser after forgotResponse has parsed the reply.
            if (parserResp.equals("1")) {
                pDialog.dismiss();
                String passwordMessage = Parser.getPasswordMessage();
                edtfeedback.setText("");
                Toast.makeText(getActivity(), passwordMessage, Toast.LENGTH_LONG).show();
            }else if(parserResp.equals("0")){
                pDialog.dismiss();

                String passwordMessage = Parser.getPasswordMessage();
                Toast.makeText(getActivity(), passwordMessage, Toast.LENGTH_LONG).show();

            }
            else {
                if (neterror) {
                    Toast.makeText(getActivity(), "No Internet Connectivity",
                            Toast.LENGTH_LONG).show();
                    pDialog.dismiss();
                }
                else{
                    pDialog.dismiss();
                    String depError = Parser.getDepError();
                    Toast.makeText(getActivity(), depError,
                            Toast.LENGTH_LONG).show();
                }

            }

            // Replaces the finished task so the next submit click has an unstarted one to execute.
            ob1 = new FeedBack();

        }
    }

}
