/*
 * Collects one set of health readings typed in by the user and posts them to the server's
 * add-vitals endpoint. Tapping the date field opens a picker seeded with today, and the chosen day
 * is written back as day-month-year text. Tapping the add button requires a date and a network
 * connection. It then reformats the date to year-month-day, gathers the other fields as plain text
 * and hands them to add_details. That method runs a background POST through RegisterUserClass;
 * when the reply's errorresponse is "1" it shows a confirmation dialog whose OK button empties the
 * form.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddView_Fragment extends Fragment {

    /**
     * Seventeen input fields, read on submit and reset by cleardata. Only edt_date is checked
     * before sending, so any other field may go out as an empty string.
     */
    EditText edt_date, edt_billno, edt_hospitalne, edt_weight,
            edt_height, edt_temperatur, edt_systolic,
            edt_diastolic, edt_pulse, edt_fbs,
            edt_ppbs, edt_hbac, edt_cholestrol,
            edt_ldl, edt_hdl, edt_vldl,edt_triglcer;

    TextView btn_adddetails;
    Profile_Model profile_model;
    String fetchid;
    /**
     * The picked day, one-based month and year, written by the date listener.
     */
    int mdate, mmonth, myearof;

    /**
     * Endpoint formed by appending the script name to the shared base URL held in Utilities.
     */
    private static final String ADDAVIEW_URL = Utilities.mainurl+"med_addvitals.php";

    // Writes the picked date into the date field as d-M-yyyy
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedyear,
                              int selectedmonth, int selectedday) {
            // DatePicker reports months from 0 to 11, so one is added to show the calendar month,
            // e.g. index 0 becomes 1. The text is not zero-padded, and the submit handler's parser
            // still accepts a single-digit day and month because the dashes separate the fields.
            selectedmonth = selectedmonth + 1;
            edt_date.setText("" + selectedday + "-" + selectedmonth + "-"
                    + selectedyear);

            mdate = selectedday;
            mmonth = selectedmonth;
            myearof = selectedyear;

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.addview_fragment, container, false);

        // Sets the host activity's bottom bar for this screen before the views are bound.
        Utilities.setVisibilitiesFoBottombardailyvitals(getActivity());
        // Views must be bound first because the listeners registered next dereference edt_date and
        // btn_adddetails.
        initViews(view);
        initLiseners();

        return view;
    }

    private void initLiseners() {

        edt_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //To show current date in the datepicker
                Calendar mcurrentDate = Calendar.getInstance();
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mYear = mcurrentDate.get(Calendar.YEAR);

                // The picked value comes back through the date listener field, which fills the
                // text and the three int fields.
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(),
                        date, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });


        btn_adddetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateaddviewfielsEntered returns true when input is missing, so the negation
                // means all required input is present. On failure the field already shows its
                // error and nothing else happens.
                if (!validateaddviewfielsEntered())
                {
                    if (Utilities.getInstance(getActivity()).isNetAvailable())
                    {
                        String my_date_s = edt_date.getText().toString();

                        String my_string_date = my_date_s;

                        Date date = null;
                        try {
                            // Parses the d-M-yyyy text from the picker. A parse failure ends the
                            // submit with a toast before any network work.
                            date = new SimpleDateFormat("dd-MM-yyyy").parse(my_string_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Invalid date", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The server receives the date as yyyy-MM-dd, e.g. day 5 of month 3
                        // becomes the year followed by -03-05.
                        String my_new_date_str = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        System.out.println(my_new_date_str);

                        AppUtils utils = new AppUtils(getActivity());

                        String userdate = my_new_date_str;
                        String billno = edt_billno.getText().toString();
                        String hname = edt_hospitalne.getText().toString();
                        String uweight = edt_weight.getText().toString();
                        String uheight = edt_height.getText().toString();
                        String utemp = edt_temperatur.getText().toString();
                        String usyc = edt_systolic.getText().toString();
                        String udst = edt_diastolic.getText().toString();
                        String upulse = edt_pulse.getText().toString();
                        String utfbs = edt_fbs.getText().toString();
                        String uppbs = edt_ppbs.getText().toString();
                        String uhbac1 = edt_hbac.getText().toString();
                        String usuchl = edt_cholestrol.getText().toString();
                        String uldl = edt_ldl.getText().toString();
                        String uhdl = edt_hdl.getText().toString();
                        String uvldl = edt_vldl.getText().toString();
                        String utri = edt_triglcer.getText().toString();
                        // The customer id comes from a static field in Utilities, while the user
                        // id below comes from the stored login through AppUtils.
                        String customerid = Utilities.customerid;

                        fetchid = utils.getLoginuserid();
                        // Argument order must match the params indexes read in doInBackground; "0"
                        // is passed as the clinic code.
                        add_details(customerid, "0", fetchid, userdate, usuchl, uldl, uhdl, utri, uvldl, utfbs, uppbs, uhbac1, usyc, udst, uheight, uweight, utemp, upulse, billno, hname);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    private void initViews(View view) {

        edt_date = (EditText) view.findViewById(R.id.edt_adddate);

        edt_billno = (EditText) view.findViewById(R.id.edt_addbilno);

        edt_hospitalne = (EditText) view.findViewById(R.id.edt_addhospitalname);

        edt_weight = (EditText) view.findViewById(R.id.edt_weight);

        edt_height = (EditText) view.findViewById(R.id.edt_height);

        edt_temperatur = (EditText) view.findViewById(R.id.edt_temperature);

        edt_systolic = (EditText) view.findViewById(R.id.edt_systolic);

        edt_diastolic = (EditText) view.findViewById(R.id.edt_diastolic);

        edt_pulse = (EditText) view.findViewById(R.id.edt_pulse);

        edt_fbs = (EditText) view.findViewById(R.id.edt_fbs);

        edt_ppbs = (EditText) view.findViewById(R.id.edt_ppbs);

        edt_hbac = (EditText) view.findViewById(R.id.edt_hbac);

        edt_cholestrol = (EditText) view.findViewById(R.id.edt_cholestrol);

        edt_ldl = (EditText) view.findViewById(R.id.edt_ldl);

        edt_hdl = (EditText) view.findViewById(R.id.edt_hdl);

        edt_vldl = (EditText) view.findViewById(R.id.edt_vldl);

        edt_triglcer = (EditText) view.findViewById(R.id.edt_trygyceride);

        btn_adddetails = (TextView) view.findViewById(R.id.btn_adddetails);
    }


    /**
     * The twenty values pass in this order into execute and are read back by index in
     * doInBackground. The parameter list, the execute call and the map keys must therefore be
     * changed together.
     */
    private void add_details(final String recid, final String clinic_code, final String userid,
                             final String userdate, final String cholesteroldate,final String ldlval,
                             final String hdlval, final String triglycerideval, final String vldl, final String fbs,
                             final String ppbs, final String hb, final String syctolic,
                             final String diastolic, final String height, final String weight,
                             final String temperature, final String pulse, final String billno, final String hspname) {
        // Declared locally so each submit creates a fresh task, since an AsyncTask instance can
        // run only once.
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Indeterminate and cancelable progress dialog. Cancelling it only hides the
                // dialog and does not stop the request.
                loading = ProgressDialog.show(getActivity(), "Please Wait", null, true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The confirmation dialog follows only a reply whose errorresponse is 1. Any other
                // reply shows a failure toast and keeps the form.
                loading.dismiss();
                try {
                    // A reply that is not JSON or lacks errorresponse throws JSONException, which
                    // falls through to the failure toast below.
                    if (new JSONObject(s).getString("errorresponse").equals("1")) {
                        alertaddvitals();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(getActivity(), "Unable to add vitals", Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... params) {
                // Runs off the main thread and builds the form body with keys fixed by position,
                // e.g. params[4], the cholesterol value, is sent under the key cholestroldate.
                HashMap<String, String> data = new HashMap<String, String>();

                data.put("customerid", params[0]);
                data.put("cliniccode", params[1]);
                data.put("userid", params[2]);
                data.put("userdate", params[3]);
                data.put("cholestroldate", params[4]);
                data.put("ldlval", params[5]);
                data.put("hdlval", params[6]);
                data.put("triglycerideval", params[7]);
                data.put("vldlval", params[8]);
                data.put("fbs_val", params[9]);
                data.put("ppbs_val", params[10]);
                data.put("hba1c", params[11]);
                data.put("syctolic_val", params[12]);
                data.put("diastolic_val", params[13]);
                data.put("userheight", params[14]);
                data.put("userweight", params[15]);
                data.put("usertemperature", params[16]);
                data.put("pulse", params[17]);
                data.put("billno", params[18]);
                data.put("hospitalname", params[19]);

                // Blocking POST whose reply string is handed unchanged to onPostExecute.
                String result = ruc.sendPostRequest(ADDAVIEW_URL, data);

                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        // Starts the task; onPreExecute and onPostExecute run on the UI thread around the
        // background POST.
        ru.execute(recid, clinic_code,  userid,userdate,cholesteroldate,ldlval,hdlval,triglycerideval,vldl,fbs,ppbs,hb,syctolic,diastolic,height,weight,temperature,pulse,billno,hspname);
    }

    /**
     * Empties every input, including the date, so the next entry starts blank. It is called only
     * from the success dialog's OK button.
     */
    private void cleardata()
    {
        edt_date.setText("");
        edt_billno.setText("");
        edt_hospitalne.setText("");
        edt_weight.setText("");
        edt_height.setText("");
        edt_temperatur.setText("");
        edt_systolic.setText("");
        edt_diastolic.setText("");
        edt_pulse.setText("");
        edt_fbs.setText("");
        edt_ppbs.setText("");
        edt_hbac.setText("");
        edt_cholestrol.setText("");
        edt_ldl.setText("");
        edt_hdl.setText("");
        edt_vldl.setText("");
        edt_triglcer.setText("");
    }

    private void alertaddvitals() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog closes only through OK, which is also the only path that
        // clears the form.
        builder.setCancelable(false);

        final String shop_varify = "Successfully added";

        //  set dialog message
        builder
                .setMessage(shop_varify)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cleardata();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    /**
     * Only the date field is required. Returns true when validation fails, after flagging the
     * field with an error.
     */
    private boolean validateaddviewfielsEntered() {

        View focusView = null;
        boolean cancel = false;

        // Check for a valid fields.
        if (TextUtils.isEmpty(edt_date.getText().toString())) {
            edt_date.setError(getString(R.string.error_field_company));
            focusView = edt_date;
            cancel = true;
        }


        // focusView is set together with cancel, so it is never null here.
        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
        }

        return cancel;
    }


}
