/*
 * Runs the e-mail sign-in and holds two static helpers that Registration_Fragment also calls. A
 * click on the login button checks the two fields and starts the single Login task held in obj1.
 * The task checks the network, sends the e-mail and encoded password through WebServices.login,
 * and lets Parser.parseRegisterResponse keep the user's record. On the main thread the outcome
 * leads to success, a no-network toast or an error dialog. Success runs loginSuccess, which copies
 * Parser's first user row into AppUtils and moves to the home screen.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Activity.LoginSignupActivity;
import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

/**
 * Signs in with e-mail and password. Shown in LoginSignupActivity, or inside MainActivity when a
 * home screen finds no stored user id.
 */
public class Login_Fragment extends Fragment {
    EditText ed_email, ed_password;
    Button btn_login;
    TextView txt_register, txt_forgot;
    /**
     * response and parserResp are written on the background thread and read in onPostExecute;
     * parserResp is reset to "" at the start of each run.
     */
    String mail, pass, response, parserResp = "";
    /**
     * True only when the last run found no network; parserResp then stays "", and the toast is
     * chosen over the dialog.
     */
    private Boolean neterror = false;
    ProgressDialog pDialog;
    /**
     * Replaced by a fresh Login after each run, because a finished AsyncTask cannot be executed
     * again.
     */
    Login obj1;

    public Login_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        ed_email = (EditText) view.findViewById(R.id.login_email);
        ed_password = (EditText) view.findViewById(R.id.login_password);
        btn_login = (Button) view.findViewById(R.id.btn_login);
        txt_register = (TextView) view.findViewById(R.id.txt_register);
        txt_forgot = (TextView) view.findViewById(R.id.txt_forgot);
        obj1 = new Login();

        btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both values are trimmed, so a password typed with leading or trailing spaces is
                // sent and stored without them.
                mail = ed_email.getText().toString().trim();
                pass = ed_password.getText().toString().trim();
                if (mail.equals("")) {
                    ed_email.setError("Please enter E-mail address!");
                } else if (pass.equals("")) {
                    ed_password.setError("Please enter a password!");
                } else if (obj1.getStatus() != AsyncTask.Status.RUNNING) {
                    obj1.execute("");
                }
            }
        });
        txt_register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show(getActivity(), new Registration_Fragment(), "Registration_Fragment");
            }
        });
        txt_forgot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show(getActivity(), new ForgotPassword_Fragment(), "ForgotPassword_Fragment");
            }
        });
        return view;
    }

    /**
     * Opens a sign-in screen in the frame of whichever activity hosts it: frame_loginsignup in
     * LoginSignupActivity, the main frame in MainActivity.
     */
    static void show(FragmentActivity activity, Fragment fragment, String tag) {
        if (activity instanceof LoginSignupActivity) {
            Utilities.getInstance(activity).changesignupmainFragment(fragment, tag, activity);
        } else {
            Utilities.getInstance(activity).changemainFragment(fragment, tag, activity);
        }
    }

    /**
     * Stores the session from the last Parser.parseRegisterResponse (password kept as typed, since
     * EditProfile compares the typed old password with it), then goes home: from
     * LoginSignupActivity it starts MainActivity, inside MainActivity it shows HomeFirst_Fragment.
     */
    static void loginSuccess(FragmentActivity activity, String password) {
        // Index 0 of each Parser array is the first row of userarray, taken as the signed-in user;
        // the arrays must come from a parse that returned "1".
        AppUtils utils = new AppUtils(activity);
        utils.setLoginuserid(Parser.getUserId()[0]);
        utils.setName(Parser.getUserName()[0]);
        utils.setEmail(Parser.getUserEmail()[0]);
        utils.setTelephone(Parser.getUserPhno()[0]);
        utils.setPassword(password);
        utils.setDob(Parser.getDob()[0]);
        utils.setPin(Parser.getPin()[0]);
        utils.setAlter(Parser.getAlter()[0]);
        // The country code and name go to two pairs of AppUtils setters, the login pair and the
        // plain pair, both from the same row.
        utils.setCountryLogin(Parser.getUserCountryCode()[0]);
        utils.setCountryNameLogin(Parser.getUserCountry()[0]);
        utils.setCountry(Parser.getUserCountryCode()[0]);
        utils.setCountryName(Parser.getUserCountry()[0]);

        if (activity instanceof LoginSignupActivity) {
            // finish removes LoginSignupActivity, so Back from MainActivity does not return to the
            // sign-in screen.
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            Utilities.getInstance(activity).changemainFragment(new HomeFirst_Fragment(), "HomeFirst_Fragment", activity);
        }
    }

    private class Login extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            parserResp = "";
            try {
                // The network is checked on the background thread; with none, no request is made
                // and neterror selects the toast.
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    neterror = false;
                    // Only the request carries the Base64 form of the UTF-8 password; pass keeps
                    // the typed value, which loginSuccess stores.
                    String password = Base64.encodeBytes(pass.getBytes("UTF-8"));
                    response = WebServices.login(mail, password);
                    // A null or empty reply leaves parserResp at "", which the failure dialog
                    // turns into a generic message.
                    if (response != null && response.length() > 0) {
                        parserResp = Parser.parseRegisterResponse(response);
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
        protected void onPostExecute(String result) {
            // A screen left or recreated meanwhile has no activity or dialog window to answer in.
            if (getActivity() == null) {
                return;
            }
            pDialog.dismiss();
            // parserResp holds the same value as result. "1" signs in; otherwise "0" and "-1" show
            // the regError set by the parse, and "" shows the generic text.
            if (parserResp.equals("1")) {
                loginSuccess(getActivity(), pass);
            } else if (neterror) {
                Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(parserResp.equals("") ? "Login failed. Please try again." : Parser.getRegError())
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
            obj1 = new Login();
        }
    }
}
