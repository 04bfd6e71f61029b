/*
 * A form for adding a medication: the user picks start and end dates from date dialogs, enters
 * name, dosage and remarks, and chooses food timing and times of day. The save button posts all of
 * this to the add-medication endpoint on a background task. Validation runs first and also fills
 * the time and freq strings that the post sends. When the server answers with a JSON
 * eventuniqueid, a wake-up alarm for 08:00 on the start date is scheduled if that moment is still
 * ahead, and a confirmation dialog then clears the text fields on Ok. The alarm reads the start
 * date's day, month and year fields set by the picker listener, not the text.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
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

public class AddMedication_fragment extends Fragment {


    EditText edt_startdate,edt_endtdate,edt_medname,edt_dosage,edt_remarks;
    String fetchid,uservalue_id,customerval_id;
    Button btn_saveevent;
    String advreminder,taskflag,format,notifictit,notificmsg,uniqueid;
    TimePickerDialog timepickerdialog;
    String time = "";
    int year;
    private int CalendarHour, CalendarMinute;
    int myearof,newhour,mhouur,mminutr;

    long value;
    int day,month;
    /**
     * Picked dates: the start date goes in mdate, mmonth and myearof, and the end date in mdate1,
     * mmonth1 and myearof1. Months are stored 1-based, so March is 3, and only the start set feeds
     * the alarm.
     */
    int mdate1,mmonth1,myearof1,mdate,mmonth;
    Calendar calendar;
      public final static String MY_PREFS_NAME = "0";
      RadioButton radiobefore,radioafter,radiomrng,radionoon,radioevng,radionight;
       RadioGroup radiogroup;
        /**
         * Static, so one value is shared by every instance of this fragment; validation rebuilds
         * it before each save.
         */
        static String freq = "";
        /**
         * Goes up once for each save click that passes validation and the network check, and once
         * more when an alarm is scheduled; that second value is put in the alarm intent as id.
         */
        int count=0;

    /**
     * Concatenated once, when the fragment object is constructed.
     */
    String ADDMEDICATION_URL = Utilities.mainurl+"med_addmedication.php";


    /**
     * initViews must look up the fields before initLiseners attaches click listeners to them.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState  ) {
        View rootView = inflater.inflate(R.layout.addmedication_fragment, container, false);
        AppUtils preferenceUtils = new AppUtils(getActivity());
        Utilities.setVisibilitiesMedFoBottombar(getActivity());
        fetchid = preferenceUtils. getLoginuserid();
        uservalue_id = preferenceUtils.getLoginuserid();
        customerval_id = Utilities.customerid;
        initViews(rootView);
        initLiseners();
        return rootView;
    }


    private void initLiseners() {

        // Opens a date dialog preset to today; the chosen date arrives in the date listener below.
        edt_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Calendar mCalender = Calendar.getInstance();
                int mDay = mCalender.get(Calendar.DAY_OF_MONTH);
                 int  mMonth = mCalender.get(Calendar.MONTH);
                int mYear = mCalender.get(Calendar.YEAR);

                DatePickerDialog mDateAndTimePickerDialog
                        = new DatePickerDialog(getActivity(), date, mYear, mMonth, mDay);

                mDateAndTimePickerDialog.show();


            }
        });

        // Same as the start date, but the result goes to the date1 listener.
        edt_endtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar mCalender = Calendar.getInstance();
                int DAY = mCalender.get(Calendar.DAY_OF_MONTH);
                int MONTH = mCalender.get(Calendar.MONTH);
                int YEAR = mCalender.get(Calendar.YEAR);

                DatePickerDialog mDateAndTimePickerDialog
                        = new DatePickerDialog(getActivity(), date1, YEAR, MONTH, DAY);

                mDateAndTimePickerDialog.show();


            }
        });

        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation returns true when a required field is missing, so only a false result
                // goes on. It also recomputes time and freq before they are sent.
                if (validateaddviewfielsEntered()==false) {
                    if (Utilities.getInstance(getActivity()).isNetAvailable()) {
                        count++;
                        String fdate = edt_startdate.getText().toString();
                        String ldate = edt_endtdate.getText().toString();
                        Date inputDate=null;
                        try {
                             // The picker writes unpadded text such as 5-3-2024; parsing with
                             // dd-MM-yyyy still reads that as 5 March 2024, which formats to
                             // 2024-03-05 for the server.
                             inputDate = new SimpleDateFormat("dd-MM-yyyy").parse(fdate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Invalid date", Toast.LENGTH_LONG).show();
                            return;
                        }

                        SimpleDateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd");
                        String newdate=outputformat.format(inputDate);
                        Log.d("newdate",newdate);
                        // falls back to the start date when the end date cannot be parsed
                        Date inputDate1=inputDate;
                        try {
                            inputDate1 = new SimpleDateFormat("dd-MM-yyyy").parse(ldate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat outputformat11 = new SimpleDateFormat("yyyy-MM-dd");
                        String newdate1=outputformat11.format(inputDate1);
                        Log.d("newdate",newdate1);

                        String medname,dosage,remarks;
                        medname = edt_medname.getText().toString();
                        remarks = edt_remarks.getText().toString();
                        dosage = edt_dosage.getText().toString();
                        advreminder="N";
                        taskflag="A";
                        // Reads Utilities.customerid at click time rather than the copy taken in
                        // onCreateView.
                        add_event(fetchid, Utilities.customerid, medname, newdate,newdate1, dosage,remarks,time,freq);

                    }
                       else{
                            Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                        }

                }
            }
        });
    }

    private void initViews(View rootView) {
        edt_startdate = rootView.findViewById(R.id.edt_eventdate);
        edt_endtdate = rootView.findViewById(R.id.edt_enddate);
        edt_medname = rootView.findViewById(R.id.edt_eventname);
        radiogroup = rootView.findViewById(R.id.radio_group);
        radioafter = rootView.findViewById(R.id.radio_after);
        radiobefore = rootView.findViewById(R.id.radio_before);
        radiomrng = rootView.findViewById(R.id.radio_mrng);
        radionoon = rootView.findViewById(R.id.radio_noon);
        radioevng = rootView.findViewById(R.id.radio_evvng);
        radionight = rootView.findViewById(R.id.radio_night);
        edt_dosage = rootView.findViewById(R.id.edt_eventdesc);
        edt_remarks = rootView.findViewById(R.id.edt_remarks);
        btn_saveevent = rootView.findViewById(R.id.btn_saveevent);
    }

    /**
     * Writes the end date as day-month-year without zero padding and keeps its parts; the dialog's
     * monthOfYear is 0-based, so one is added.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            edt_endtdate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year));

            mdate1 = dayOfMonth;
            mmonth1 = monthOfYear + 1;
            myearof1 = year;

        }
    };
    /**
     * Same for the start date; these stored parts, not the text, later set the alarm day.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            edt_startdate.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(year));

            mdate = dayOfMonth;
            mmonth = monthOfYear + 1;
            myearof = year;

        }
    };


    /**
     * Runs the POST on an AsyncTask. The nine arguments go to execute in the same order in which
     * doInBackground maps params[0] to params[8] onto form keys, so reordering either side
     * mislabels the fields.
     */
    private void add_event(final String userfetchid, final String uscustid, final String userename, final String startdate, final String enddate, final String userdose, final String userremarks, final String time, final String freq) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            Context appContext;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
                // The application context is kept so the toast and the alarm in onPostExecute use
                // a context that is not tied to the activity.
                appContext = getActivity().getApplicationContext();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                loading.dismiss();
                        Log.d("add",s);
                        try {
                            // A response that is not JSON, or that lacks eventuniqueid, ends here
                            // with a toast: no alarm is scheduled and no success dialog appears.
                            JSONObject jobj = new JSONObject(s);
                            uniqueid = jobj.getString("eventuniqueid");
                            Log.d("addunique",uniqueid);
                        } catch (JSONException ex) {

                            ex.printStackTrace();
                            Toast.makeText(appContext, "Unable to add medication", Toast.LENGTH_LONG).show();
                            return;
                             }
                        day = mdate;
                        // Undoes the 1-based storage: a start of 5-3-2024 gives month 2, which
                        // Calendar reads as March, in the default time zone.
                        month = mmonth -1;
                         year = myearof;
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                        calendar.set(year, month, day);

                        // reminder fires at 08:00 on the start date
                        calendar.set(Calendar.HOUR_OF_DAY, 8);

                        calendar.set(Calendar.MINUTE, 0);

                        calendar.set(Calendar.SECOND, 0);

                       // value is captured here, before calendar is set again below, so that later
                       // set call does not change it.
                       value = calendar.getTimeInMillis();

                        Calendar calendar1 = Calendar.getInstance();

                        int date1 = calendar1.get(Calendar.DATE);
                        int month1 = calendar1.get(Calendar.MONTH);
                        int year1 = calendar1.get(Calendar.YEAR);
                        int hour = calendar1.get(Calendar.HOUR_OF_DAY);
                        calendar.set(year1, month1, date1, hour, 0, 0);
                        long currentTimeMillis1 = calendar1.getTimeInMillis();
                         // Long.compare is positive only when 08:00 on the start date is still in
                         // the future. A past start date, or today picked after 08:00, falls to
                         // the other branches, which show the same dialog without scheduling an
                         // alarm.
                         int sub=  Long.compare(value,currentTimeMillis1);
                        if(sub>0) {

                         count++;
                         // Title and message are read from the form before alertaddvitals, because
                         // that dialog's Ok button is what clears these fields.
                         notifictit =  edt_medname.getText().toString();
                         notificmsg = edt_dosage.getText().toString();
                         // The server's eventuniqueid becomes the PendingIntent request code, so
                         // each saved medication keeps its own alarm. It must be a decimal int
                         // string.
                         int muniqueid = Integer.parseInt(uniqueid);
                         AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                         ArrayList<PendingIntent> intentArray = new ArrayList<PendingIntent>();

                         Intent intent = new Intent(appContext, MyBroadcastEventReceiver.class);
                        intent.putExtra("id",count);
                        intent.putExtra("title",notifictit);
                        intent.putExtra("sms",notificmsg);
                        intent.putExtra("title1",notifictit);
                        intent.putExtra("sms1",notificmsg);
                         PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, muniqueid, intent, 0);

                         // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the
                         // broadcast to MyBroadcastEventReceiver.
                         alarmManager.set(AlarmManager.RTC_WAKEUP, value,pendingIntent);
                         intentArray.add(pendingIntent);
                           Log.d("dfd", String.valueOf(pendingIntent));
                        alertaddvitals();

                         }
                            else if (sub < 0) {
                             alertaddvitals();

                         } else {
                             alertaddvitals();


                         }
                  }


              @Override
              protected String doInBackground(String... params) {
                  String  valuess;
                  HashMap<String, String> data = new HashMap<String, String>();

                  data.put("userid", params[0]);
                  data.put("customerid", params[1]);
                  data.put("mname", params[2]);
                  data.put("startdate", params[3]);
                  data.put("enddate", params[4]);
                  data.put("dosage", params[5]);
                  data.put("remarks", params[6]);
                  data.put("time", params[7]);
                  data.put("frequency", params[8]);

                  valuess = ruc.sendPostRequest(ADDMEDICATION_URL,data);

                  return valuess;
              }
          }
        RegisterUser ru = new RegisterUser();
        ru.execute(userfetchid, uscustid,userename,startdate,enddate,userdose,userremarks,time,freq);
    }

    /**
     * Empties only the five text fields; radio choices and the stored picker date parts keep their
     * values.
     */
    private void cleareventdata() {
        edt_medname.setText("");
        edt_startdate.setText("");
        edt_endtdate.setText("");
        edt_dosage.setText("");
        edt_remarks.setText("");

    }

    /**
     * Returns without a dialog if the fragment is no longer attached. The dialog cannot be
     * cancelled by back or an outside touch, so Ok, which clears the form, is the only way out.
     */
    private void alertaddvitals() {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        alertdialog.setCancelable(false);
        alertdialog.setMessage("added successfully");
        alertdialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                cleareventdata();
            }
        });
        AlertDialog alert11 = alertdialog.create();
        alert11.show();
    }

    /**
     * Returns true when any required field is empty, and remarks are not required. Every empty
     * field gets an error, and focus goes to the last failing one in the order name, start, end,
     * dosage: with name and dosage empty, it lands on dosage.
     */
    private boolean validateaddviewfielsEntered() {
        boolean cancel = false;
        View focusView = null;

        // Get the values at the given view
        String emedname=edt_medname.getText().toString();
        String estartdate=edt_startdate.getText().toString();
        String eenddate = edt_endtdate.getText().toString();
        String edosage=edt_dosage.getText().toString();
        edt_remarks.getText().toString();
        radiomrng.getText().toString();
        radionoon.getText().toString();
        radioevng.getText().toString();
        radionight.getText().toString();

        // Any state other than After Food checked, including nothing checked, counts as Before
        // Food.
        if (radiogroup.getCheckedRadioButtonId() == radioafter.getId()) {
            time = "After Food";
        } else {
            time = "Before Food";
        }

        // comma separated list of the checked times of day
        freq = "";
        // The order is fixed as morning, noon, evening, night, so checking morning and night gives
        // Morning,Night. With none checked, freq stays empty, which validation does not treat as
        // an error.
        if (radiomrng.isChecked()) {
            if (freq.equals("")) {
                freq = "Morning";
            } else {
                freq = freq + ","+ "Morning";
            }
        }

        if (radionoon.isChecked()) {
            if (freq.equals("")) {
                freq = "Noon";
            } else {
                freq = freq + ","+ "Noon";
            }
        }
        if (radioevng.isChecked()) {
            if (freq.equals("")) {
                freq = "Evening";
            } else {
                freq = freq + ","+ "Evening";
            }
        }
        if (radionight.isChecked()) {
            if (freq.equals("")) {
                freq = "Night";
            } else {
                freq = freq + ","+ "Night";
            }
        }

        // Each check below runs regardless of earlier failures, so every empty field shows its
        // error at once.
        if(TextUtils.isEmpty(emedname)){
            edt_medname.setError(getString(R.string.error_field_medname));
            focusView= edt_medname;
            cancel=true;
        }
       if (TextUtils.isEmpty(estartdate)) {
           edt_startdate.setError(getString(R.string.error_str_date));
           focusView= edt_startdate;
           cancel=true;
       }
        if (TextUtils.isEmpty(eenddate)) {
            edt_endtdate.setError(getString(R.string.error_end_date));
           focusView= edt_endtdate;
            cancel=true;
        }

        if(TextUtils.isEmpty(edosage)){
            edt_dosage.setError(getString(R.string.error_dosage));
            focusView= edt_dosage;
            cancel=true;
        }

        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }


    /**
     * Schedules a wake-up broadcast to MyBroadcastReceiver at the given epoch milliseconds and
     * toasts that number. Every call uses request code 0 and the same intent, so the PendingIntent
     * matches the previous one and a later call replaces the earlier alarm.
     */
    public void setalarm(long time) {
        String str = "" + time;

       Intent myIntent = new Intent(getActivity(), MyBroadcastReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), 0,myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time,pendingIntent);

        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();

    }
}
