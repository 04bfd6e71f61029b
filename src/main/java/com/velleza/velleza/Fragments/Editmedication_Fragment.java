/*
 * Lets the user edit one medication entry. onCreateView takes a list, an id and a position from
 * the fragment arguments, fills the form from the chosen item, and wires the date pickers and the
 * save button. On save, validateaddviewfielsEntered checks for empty fields and also sets the
 * shared time and freq fields. The save handler then converts the dates from dd-MM-yyyy to
 * yyyy-MM-dd and passes everything to edit_event. edit_event posts the values on a background
 * task; on errorresponse 1 it shows a dialog whose OK button swaps in ViewMedication_Fragment.
 */
package com.velleza.velleza.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Model.MedicationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Editmedication_Fragment extends Fragment {


    /**
     * Form fields. edt_startdate and edt_endtdate hold day-month-year text, which the save handler
     * parses with the dd-MM-yyyy pattern.
     */
    EditText edt_startdate, edt_medname, edt_dosage, edt_remarks, edt_endtdate;
    RadioGroup radiogroup;
    RadioButton radioafter, radiobefore, radiomrng, radionoon, radioevng, radionight;
    Button btn_saveevent;
    Calendar calendar;
    int day, month, year, newhour, mhouur, mminutr;
    long value;
    String format;
    String strnotes, uservalue_id,uniqueid,postioonval;

    TimePickerDialog timepickerdialog;
    ArrayList<MedicationModel> array_event;
    String customerval_id, strdate, strmedicationname, strfrequency, strdosage, strremarks, strtime;
    /**
     * time and freq are written by validateaddviewfielsEntered on each save attempt and read by
     * the save handler right after it, so validation must run before edit_event is called.
     */
    String time;
    String enddate;

    /**
     * Comma-joined list of the checked times of day; it is empty when none is checked.
     */
    String freq = "";
    int countf = 0;
    String medicationid;
    String notificmsg;
    String notifictit;
    AppUtils utils;
    /**
     * Day, 1-based month and year picked for the start (mdate, mmonth, myearof) and for the end
     * (mdate1, mmonth1, myearof1). They stay 0 until a date is picked in this fragment.
     */
    int mdate,mmonth,myearof,mdate1,mmonth1,myearof1;

    /**
     * Endpoint that receives the edited medication as a POST form.
     */
    private static final String EDITMEDICATION_URL= Utilities.mainurl+"med_editmedication.php";

    public Editmedication_Fragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.editmedication_fragment, container, false);

        // The caller must set all three arguments. position is an index into this list, passed as
        // a string.
        array_event = getArguments().getParcelableArrayList("selectedarry");
        medicationid = getArguments().getString("eventid");

        postioonval = getArguments().getString("position");

        utils = new AppUtils(getActivity());
        // Views must be bound here before initialiseeventdetail and initLiseners run, since both
        // use these fields.
        initViews(rootView);
        Utilities.setVisibilitiesMedFoBottombar(getActivity());
        initialiseeventdetail(array_event, medicationid,postioonval);
        initLiseners();
        return rootView;

    }

    /**
     * Wires the two date fields to pickers, and wires the save button to validation, a network
     * check, date conversion and the upload.
     */
    private void initLiseners() {

        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each picker opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();


                final int mYear = c.get(Calendar.YEAR);
                final int mMonth = c.get(Calendar.MONTH);
                final int mDay = c.get(Calendar.DATE);


              // The date listener writes the picked value back into edt_startdate and into mdate,
              // mmonth and myearof.
              new DatePickerDialog(getActivity(), date, mYear,mMonth, mDay).show();

            }
        });



        edt_endtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();

                final int mYear = c.get(Calendar.YEAR);
                final int mMonth = c.get(Calendar.MONTH);
                final int mDay = c.get(Calendar.DATE);
                new DatePickerDialog(getActivity(), date1, mYear,mMonth, mDay).show();
            }
        });



        btn_saveevent.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {



             // The validator returns true when something is missing, so the upload runs only on
             // false. The same call refreshes time and freq, which are used below.
             if (!validateaddviewfielsEntered()) {

                 boolean chkinternetconnecton=  Utilities.getInstance(getActivity()).isNetAvailable();
                 if (chkinternetconnecton) {
                     String newDateValue = edt_startdate.getText().toString();
                     String newDateValue1 = edt_endtdate.getText().toString();

                     // Picker text has no zero padding, e.g. 5-3-Y. dd-MM-yyyy still parses it
                     // because numeric fields accept fewer digits, and the output becomes Y-03-05,
                     // the form sent to the server.
                     Date newDate = null;
                     try {
                         newDate = new SimpleDateFormat("dd-MM-yyyy").parse(newDateValue);
                     } catch (ParseException e) {
                         e.printStackTrace();
                     }
                     String start_date = new SimpleDateFormat("yyyy-MM-dd").format(newDate);
                     Log.d("newdate", start_date);

                     // newDate is reused for the end date, which gets the same dd-MM-yyyy to
                     // yyyy-MM-dd conversion.
                     try {
                         newDate = new SimpleDateFormat("dd-MM-yyyy").parse(newDateValue1);
                     } catch (ParseException e) {
                         e.printStackTrace();
                     }

                     String end_date = new SimpleDateFormat("yyyy-MM-dd").format(newDate);
                     Log.d("newdate", end_date);

                     String userid = utils.getLoginuserid();
                     String customerid = Utilities.customerid;

                     String medname = edt_medname.getText().toString();
                     String dosage = edt_dosage.getText().toString();
                     String remarks = edt_remarks.getText().toString();
                     // The order matters: edit_event passes these values positionally, and
                     // doInBackground reads them by index 0 to 9.
                     edit_event(userid, customerid,medicationid,medname,start_date,end_date,dosage,remarks,time,freq);
                 } else {
                     Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                 }
            }

        }

        });


    }

    /**
     * Fills the form from the item at the parsed position; eventid is not read here.
     * Integer.parseInt throws if position is not a number. End date and remarks are not filled by
     * this method.
     */
    private void initialiseeventdetail(ArrayList<MedicationModel> events, String eventid,String position) {

        Date newDate = null;
        int eventdid = Integer.parseInt(position);

        edt_medname.setText(events.get(eventdid).getMedname());
        edt_dosage.setText(events.get(eventdid).getDosage());
        // The stored food timing and times of day are shown, so a save keeps them unless changed.
        (events.get(eventdid).getMedtime().equals("After Food") ? radioafter : radiobefore).setChecked(true);
        String frequency = events.get(eventdid).getMedfrequency();
        // Each time-of-day button is set by a substring test. A stored value such as Morning,Night
        // checks the morning and night buttons and clears the other two.
        radiomrng.setChecked(frequency.contains("Morning"));
        radionoon.setChecked(frequency.contains("Noon"));
        radioevng.setChecked(frequency.contains("Evening"));
        radionight.setChecked(frequency.contains("Night"));

        String newDateValue = events.get(eventdid).getMedstartdate();

        try {
            // The stored start date is in dd MMM yyyy form. It is rewritten as dd-MM-yyyy so the
            // save handler can parse it back.
            newDate = new SimpleDateFormat("dd MMM yyyy").parse(newDateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String new_date = new SimpleDateFormat("dd-MM-yyyy").format(newDate);
        Log.d("newdate", new_date);

        edt_medname.setText(events.get(eventdid).getMedname());
        edt_dosage.setText(events.get(eventdid).getDosage());
        edt_startdate.setText(new_date);

    }

    /**
     * Binds the layout views. Validation later compares radiogroup's checked id with radioafter's
     * id.
     */
    private void initViews(View rootView) {
        edt_startdate = (EditText) rootView.findViewById(R.id.edt_eventdate);
        edt_endtdate =(EditText) rootView.findViewById(R.id.edt_enddate);
        edt_medname = (EditText) rootView.findViewById(R.id.edt_eventname);
        radiogroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        radioafter = (RadioButton) rootView.findViewById(R.id.radio_after);
        radiobefore = (RadioButton) rootView.findViewById(R.id.radio_before);
        radiomrng = (RadioButton) rootView.findViewById(R.id.radio_mrng);
        radionoon = (RadioButton) rootView.findViewById(R.id.radio_noon);
        radioevng = (RadioButton) rootView.findViewById(R.id.radio_evvng);
        radionight = (RadioButton) rootView.findViewById(R.id.radio_night);

        edt_dosage = (EditText) rootView.findViewById(R.id.edt_eventdesc);
        edt_remarks = (EditText) rootView.findViewById(R.id.edt_remarks);

        btn_saveevent = (Button) rootView.findViewById(R.id.btn_saveevent);


    }

    int CalendarHour, CalendarMinute;


    /**
     * Start-date listener. DatePicker months are 0-based, so 1 is added for both the text and
     * mmonth. Picking day 5 of month index 2 in year Y writes 5-3-Y and stores 5, 3 and Y.
     */
    final DatePickerDialog.OnDateSetListener date =new DatePickerDialog.OnDateSetListener(){



        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            edt_startdate.setText(""+dayOfMonth+"-"+ ( month + 1) +"-"+year);

            mdate=dayOfMonth;
            mmonth=month+1;
            myearof=year;

        }

    };

    /**
     * End-date listener. It follows the same rules as date but stores into mdate1, mmonth1 and
     * myearof1.
     */
    final DatePickerDialog.OnDateSetListener date1 =new DatePickerDialog.OnDateSetListener(){



        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            edt_endtdate.setText(""+ dayOfMonth +
                    "-"+( month + 1) +"-"+year);

            mdate1=dayOfMonth;
            mmonth1=month+1;
            myearof1=year;

        }

    };

    /*
    * Sends the edited medication to the server.
    * */

    private void edit_event(final String userid, final String customerid, final String medicationid,final String medname,final String startdate,final String enddate,final String dosage,final String remarks, final String time, final String frequency) {


        // Runs the POST off the main thread. onPreExecute shows a progress dialog and
        // doInBackground sends the form. onPostExecute, back on the main thread, dismisses the
        // dialog and reads the reply.
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();



            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                JSONObject jsonobj;

                try {
                    // The reply must be a JSON object whose errorresponse is a numeric string. 1
                    // means success; any other number shows a failure toast, and a JSON parse
                    // error shows the same toast.
                    jsonobj = new JSONObject(s);

                    String errorstring = jsonobj.getString("errorresponse");
                    int errornumber = Integer.parseInt(errorstring);
                    if (errornumber == 1) {

                        // mmonth is 1-based, so 1 is subtracted to get Calendar's 0-based month.
                        // The start date is then set to 09:00:00 local time, and its millis are
                        // kept in value.
                        day =mdate;
                        month = (mmonth-1);
                        year =myearof;

                        final Calendar mycalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                        mycalendar.set(year, month, day);

                        int cal_hours = 9;
                        int cal_minute = 00;
                        int cal_seconds = 00;

                        mycalendar.set(Calendar.HOUR_OF_DAY, cal_hours);
                        mycalendar.set(Calendar.MINUTE, cal_minute);
                        mycalendar.set(Calendar.SECOND, cal_seconds);

                        value=mycalendar.getTimeInMillis();



                        Calendar c = Calendar.getInstance();
                        int nowday = c.get(Calendar.DATE);
                        int nowmonth = c.get(Calendar.MONTH);
                        int nowyear = c.get(Calendar.YEAR);
                        int hoursaday = c.get(Calendar.HOUR_OF_DAY);

                        mycalendar.set(nowyear, nowmonth, nowday, hoursaday, 0, 0);


                        long date_ship_millis=c.getTimeInMillis();

                        // value is compared with the current time held in c; each outcome opens
                        // alerteventsucess.
                        int result  = Long.compare(value, date_ship_millis);

                        if(result>0){
                            alerteventsucess();
                        }else if(result<0){
                            alerteventsucess();
                        }else {
                            alerteventsucess();
                        }

                    } else {
                        Toast.makeText(getActivity(), "not sucess", Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "not sucess", Toast.LENGTH_LONG).show();
                }

                Log.d("errorjesna",s);
            }

            @Override
            protected String doInBackground(String... params) {

                // The keys are the form field names sent to the server. params arrive in the order
                // given to execute.
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("medicationid", params[2]);
                data.put("medicinename", params[3]);
                data.put("startdate", params[4]);
                data.put("enddate", params[5]);
                data.put("dosage", params[6]);
                data.put("remarks", params[7]);
                data.put("mtime", params[8]);
                data.put("frequency", params[9]);

                String result = ruc.sendPostRequest(EDITMEDICATION_URL, data);

                return result;
            }

        }

        RegisterUser ru = new RegisterUser();
        ru.execute(userid,customerid,medicationid,medname,startdate,enddate,dosage,remarks,time,frequency);

    }




    /**
     * The success dialog cannot be closed with back or an outside touch. OK closes it and swaps
     * the child fragment to ViewMedication_Fragment.
     */
    private void alerteventsucess() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Event updated successfully");
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                        ViewMedication_Fragment nextFrag= new ViewMedication_Fragment();
                        Utilities.getInstance(getActivity()).changeChildEventFragment(nextFrag, "ViewMedication_Fragment",getActivity());
                    }

                });

        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true when any required text field is empty, marking each empty field with an error.
     * It also sets time and freq as side effects, even when it returns true.
     */
    private boolean validateaddviewfielsEntered() {
        boolean cancel = false;
        View focusView = null;
        String strname = edt_medname.getText().toString();
        String strdate = edt_startdate.getText().toString();
        String strdesc = edt_endtdate.getText().toString();
        String strnotes = edt_dosage.getText().toString();
        String strremarks= edt_remarks.getText().toString();
        String strmorning = radiomrng.getText().toString();
        String strnoon = radionoon.getText().toString();
        String strevng = radioevng.getText().toString();
        String strnight = radionight.getText().toString();

        // Anything other than radioafter, including no selection (-1), counts as Before Food.
        int selectedId = radiogroup.getCheckedRadioButtonId();
        if (selectedId==radioafter.getId()) {
            time = "After Food";
        } else {
            time = "Before Food";
        }


        // Rebuild the frequency list from the checked buttons on every attempt.
        freq = "";
        // The order is fixed as Morning, Noon, Evening, Night. With noon and night checked, freq
        // becomes Noon,Night.
        if (radiomrng.isChecked()) {
            if (freq.equals("")) {
                freq ="Morning";
            }else{
                freq = freq+","+"Morning";
            }
        }
        if (radionoon.isChecked()) {
            if (freq.equals("")) {
                freq ="Noon";
            }else{
                freq = freq+","+"Noon";
            }
        }
        if (radioevng.isChecked()) {
            if (freq.equals("")) {
                freq ="Evening";
            }else{
                freq = freq+","+"Evening";
            }
        }
        if (radionight.isChecked()) {
            if (freq.equals("")) {
                freq ="Night";
            }else{
                freq = freq+","+"Night";
            }
        }


        // Every check runs, so each empty field gets its own error. Later checks overwrite
        // focusView.
        if (TextUtils.isEmpty(strname)) {
            edt_medname.setError(getString(R.string.error_field_medname));
            focusView = edt_medname;
            cancel = true;
        }

        if (TextUtils.isEmpty(strdate)) {
            edt_startdate.setError(getString(R.string.error_str_date));
            focusView = edt_startdate;
            cancel = true;
        }
        if (TextUtils.isEmpty(strdesc)) {
            edt_endtdate.setError(getString(R.string.error_end_date));
            focusView = edt_endtdate;
            cancel = true;
        }

        if (TextUtils.isEmpty(strnotes)) {
            edt_dosage.setError(getString(R.string.error_dosage));
            focusView = edt_dosage;
            cancel = true;
        }

        if (TextUtils.isEmpty(strremarks)) {
            edt_remarks.setError(getString(R.string.error_remarks));
            focusView = edt_remarks;
            cancel = true;
        }


        if (cancel) {
            // Focus the last field that has an error.
            focusView.requestFocus();

        }
        return cancel;
    }



}
