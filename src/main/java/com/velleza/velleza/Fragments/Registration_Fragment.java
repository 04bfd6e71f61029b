/*
 * Collects a new user's details, checks them in a fixed order and registers the user in one
 * background task. Country and date of birth are filled through pickers: a dialog over the
 * countries from DatabaseHelperFor_AddCountry, and a DatePickerDialog. registerClicked reads every
 * field, stops with an alert at the first failed check, and otherwise starts the single Register
 * task held in obj1. That task sends the details through WebServices.register and parses the reply
 * with Parser.parseRegisterResponse. onPostExecute then signs the user in through
 * Login_Fragment.loginSuccess, or reports no network or the failure message.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Model.CountryModel;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * New-user form with the fields EditProfile_Fragment edits. On success the user is signed in as
 * by Login_Fragment.
 */
public class Registration_Fragment extends Fragment {
    EditText ed_fname, ed_uname, ed_dob, countryspinner, ed_mobile, ed_pin, ed_email, ed_password, ed_alter;
    RadioGroup radiogroup;
    RadioButton radioFemale, radioOthers;
    Button register;
    TextView txt_terms;
    /**
     * countryname starts as "" and is set only by the country dialog, while countrycode is read
     * from the field text at submit time.
     */
    String fname, lname, dob, countrycode, countryname = "", phno, gend, pin, mail, pass, alter;
    String response, parserResp = "";
    private Boolean neterror = false;
    ProgressDialog pDialog;
    /**
     * Replaced after each run in onPostExecute, since a finished AsyncTask cannot be executed
     * again.
     */
    Register obj1;

    public Registration_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_fragment, container, false);
        ed_fname = (EditText) view.findViewById(R.id.fstname);
        ed_uname = (EditText) view.findViewById(R.id.lstname);
        ed_dob = (EditText) view.findViewById(R.id.eddob);
        countryspinner = (EditText) view.findViewById(R.id.countryspinner);
        ed_mobile = (EditText) view.findViewById(R.id.mobile);
        radiogroup = (RadioGroup) view.findViewById(R.id.radio_group);
        radioFemale = (RadioButton) view.findViewById(R.id.radio_female);
        radioOthers = (RadioButton) view.findViewById(R.id.radio_others);
        ed_pin = (EditText) view.findViewById(R.id.zipcode);
        ed_email = (EditText) view.findViewById(R.id.email);
        ed_password = (EditText) view.findViewById(R.id.password);
        ed_alter = (EditText) view.findViewById(R.id.alt_email);
        txt_terms = (TextView) view.findViewById(R.id.txt_terms);
        register = (Button) view.findViewById(R.id.btn_register);
        obj1 = new Register();

        countryspinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With a null or empty country list the click does nothing and no dialog opens.
                final ArrayList<CountryModel> view_country_array = DatabaseHelperFor_AddCountry.getCountryOffline(getActivity());
                if (view_country_array != null && view_country_array.size() > 0) {
                    String[] country_arry = new String[view_country_array.size()];
                    for (int i = 0; i < view_country_array.size(); i++) {
                        // Each entry is the name followed by its code in parentheses, at the same
                        // index as its CountryModel, so which maps straight back to the model.
                        country_arry[i] = view_country_array.get(i).getCountryname() + " ( "
                                + view_country_array.get(i).getCountrycode() + " ) ";
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Select Country");
                    builder.setItems(country_arry, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            countryname = view_country_array.get(which).getCountryname();
                            // The field keeps only the code, which registerClicked reads as
                            // countrycode; the name goes into countryname for the request.
                            countryspinner.setText(view_country_array.get(which).getCountrycode());
                        }
                    });
                    builder.show();
                }
            }
        });
        ed_dob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The callback's month is zero-based, hence +1; day and month are not
                        // zero-padded, so a single-digit value is written as one digit.
                        ed_dob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        txt_terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Login_Fragment.show(getActivity(), new TermsOfuse_Fragment(), "TermsOfuse_Fragment");
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                registerClicked();
            }
        });
        return view;
    }

    private void registerClicked() {
        fname = ed_fname.getText().toString().trim();
        lname = ed_uname.getText().toString().trim();
        dob = ed_dob.getText().toString().trim();
        countrycode = countryspinner.getText().toString().trim();
        phno = ed_mobile.getText().toString().trim();
        pin = ed_pin.getText().toString().trim();
        mail = ed_email.getText().toString().trim();
        pass = ed_password.getText().toString().trim();
        alter = ed_alter.getText().toString().trim();

        // getCheckedRadioButtonId returns -1 when nothing is checked, which gives "male", as does
        // any id other than the female and others buttons.
        int selectedId = radiogroup.getCheckedRadioButtonId();
        if (selectedId == radioFemale.getId()) {
            gend = "female";
        } else if (selectedId == radioOthers.getId()) {
            gend = "others";
        } else {
            gend = "male";
        }

        Pattern MY_PATTERN = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        // Checks run in this order and only the first failure is shown; pin and the alternate
        // field are never checked, so they may be empty.
        if (fname.equals("")) {
            showAlert("Please enter your firstname");
        } else if (lname.equals("")) {
            showAlert("Please enter your LastName");
        } else if (dob.equals("")) {
            showAlert("Please enter your date of birth");
        } else if (countrycode.equals("")) {
            showAlert("Please enter your CountryCode");
        } else if (phno.equals("")) {
            showAlert("Please enter your PhoneNo");
        } else if (mail.equals("")) {
            showAlert("Please enter your E-mail address!");
        } else if (!MY_PATTERN.matcher(mail).matches()) {
            showAlert("Please enter a valid E-mail address!");
        } else if (pass.equals("")) {
            showAlert("Please enter a password!");
        } else if (pass.length() < 6) {
            showAlert("Please enter at least 6 for characters password!");
        } else if (obj1.getStatus() != AsyncTask.Status.RUNNING) {
            obj1.execute("");
        }
    }

    private void showAlert(String resp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(resp)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    private class Register extends AsyncTask<String, Void, String> {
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
                // With no network, no request is made, parserResp stays "" and neterror picks the
                // toast.
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    neterror = false;
                    String password = Base64.encodeBytes(pass.getBytes("UTF-8"));
                    // First and last name are joined by one space into the single name sent; the
                    // password goes as Base64 of its UTF-8 bytes, while pass keeps the typed text
                    // for loginSuccess.
                    response = WebServices.register(fname + " " + lname, dob, countrycode, phno, gend, pin, mail, password, alter, countryname);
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
            // On "1", the record Parser has just stored for the new account signs the user in, as
            // a login would.
            if (parserResp.equals("1")) {
                Login_Fragment.loginSuccess(getActivity(), pass);
            } else if (neterror) {
                Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
            } else if (parserResp.equals("")) {
                showAlert("Registration failed. Please try again.");
            } else {
                // For "0" this is the server's message; for "-1" it is the unreadable-reply text.
                showAlert(Parser.getRegError());
            }
            obj1 = new Register();
        }
    }
}
