/*
 * Shows a form for adding a consultation event with a date, time, name and notes, and posts it to
 * a server. The date and time pickers fill the text fields and also store the picked numbers in
 * instance fields. The save button checks the fields and reformats the date, then sends everything
 * through an AsyncTask. When the server's JSON reply carries an event id, a wake-up alarm is set
 * for 08:00 on the event day if that moment is still ahead, and a success dialog then clears the
 * form.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEvent_doctor extends Fragment {
    EditText edt_eventdate,edt_eventname,edt_eventtime,edt_notes;
    Button btn_saveevent;
    /**
     * mdate, mmonth and myearof are written only by the date listener and read later in
     * onPostExecute; mmonth is 1-based, while month is the 0-based value rebuilt from it for
     * Calendar.
     */
    int mdate,mmonth,myearof,mhouur,mminutr,month,year,day,newhour;
    String customerval_id,uservalue_id;
    String advreminder,taskflag,uniqueid,format,fetchid;
    public static final String MY_PREFS_NAME = "0";
    String notifictit,notificmsg;
    long value;
    /**
     * Goes up once per save that passes validation and the network check, and once more per
     * scheduled alarm; its current value is sent as the alarm intent's "id" extra.
     */
    int count=0;
    String ADDEVENT_URL = Utilities.mainurl + "med_addappnt.php";
    Calendar calendar;
    private int CalendarHour, CalendarMinute;
    TimePickerDialog timepickerdialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addevent_doctor, container, false);
        AppUtils appUtils = new AppUtils(getActivity());
        fetchid = appUtils.getLoginuserid();


        uservalue_id = appUtils.getLoginuserid();
        customerval_id = Utilities.customerid;
        Utilities.setVisibilitiesConsulBottombar(getActivity());

        // Must come before initLiseners, because every listener dereferences the EditText and
        // Button fields set here.
        initViews(view);
        initLiseners();
        return view;
    }

    private void initLiseners() {
        edt_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date; the chosen value is handled by the date
                // listener field rather than an inline callback.
                final Calendar c = Calendar.getInstance();
                final int mDay = c.get(Calendar.DAY_OF_MONTH);
                final int mMonth = c.get(Calendar.MONTH);
                final int mYear = c.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date
                        , mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        edt_eventtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                                if (hourOfDay == 0) {
                                    newhour = hourOfDay;
                                    hourOfDay += 12;

                                    format = "AM";
                                } else if (hourOfDay == 12) {
                                    newhour = hourOfDay;
                                    format = "PM";
                                } else if (hourOfDay > 12) {
                                    newhour = hourOfDay;
                                    hourOfDay -= 12;

                                    format = "PM";
                                } else {

                                    format = "AM";
                                }

                                edt_eventtime.setText(hourOfDay + ":" + minutes + " " + format);
                                mhouur = hourOfDay;
                                mminutr = minutes;
                                Log.d("String", format);
                            }
                        }, CalendarHour, CalendarMinute, false);
                timepickerdialog.show();
            }
        });
        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so it does not cover the error markers or the
                // progress dialog.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The validator returns true when a field is missing, so the upload runs only when
                // all four fields are filled.
                if (!validateaddviewfielsEntered()) {
                    if (Utilities.getInstance(getActivity()).isNetAvailable()) {
                        count=count+1;
                        // The picker writes unpadded text such as "5-3-" plus a year.
                        // SimpleDateFormat still accepts one-digit fields under "dd-MM", so this
                        // becomes year-03-05 in the server's yyyy-MM-dd form. Text that does not
                        // parse shows a toast and stops the save.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date newdate = null;
                        try {
                            newdate = sdf.parse(edt_eventdate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Invalid date", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
                        String eventdate = dt.format(newdate);
                        Log.d("newdate", eventdate);
                        System.out.println(eventdate);
                        String userid = fetchid;
                        String customerid = Utilities.customerid;
                        String eventname = edt_eventname.getText().toString();
                        // The time is sent as the displayed 12-hour text, for example "3:5 PM",
                        // not as a 24-hour value.
                        String eventtime = edt_eventtime.getText().toString();
                        String eventnotes = edt_notes.getText().toString();
                        // These fixed codes go to the server as event_advancereminder and
                        // apntflag.
                        advreminder = "N";
                        taskflag = "A";
                        add_event(userid, customerid, eventname, eventdate, eventtime, eventnotes, advreminder, taskflag);
                    } else {
                        Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        edt_eventdate=(EditText)view.findViewById(R.id.edt_eventdate);
        edt_eventname=(EditText)view.findViewById(R.id.edt_eventname);
        edt_eventtime=(EditText)view.findViewById(R.id.edt_eventtime);
        edt_notes=(EditText)view.findViewById(R.id.edt_eventdesc);
        btn_saveevent=(Button)view.findViewById(R.id.btn_saveevent);
    }
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            int month = monthOfYear + 1;
            edt_eventdate.setText(dayOfMonth + "-" + month + "-" + year);           mdate = dayOfMonth;
            mmonth = month;
            myearof = year;
        }
    };

    private void add_event(String userid, String customerid, String eventname, String eventdate, String eventtime, String eventnotes, String advreminder, String taskflag) {
        // onPreExecute and onPostExecute run on the UI thread around doInBackground, which does
        // the blocking POST off the main thread.
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            Context appContext;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
                // The application context is kept for the toast and the alarm service in
                // onPostExecute.
                appContext = getActivity().getApplicationContext();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Log.d("add", s);
                try {
                    // The reply must be a JSON object with an "eventuniqueid" key. Otherwise a
                    // toast is shown and the method returns with no alarm and no success dialog,
                    // and the form keeps its text.
                    JSONObject jobj = new JSONObject(s);
                    uniqueid = jobj.getString("eventuniqueid");
                    Log.d("addunique", uniqueid);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Unable to add consultation", Toast.LENGTH_LONG).show();
                    return;
                }

                // The alarm date comes from the numbers cached by the date picker, not from the
                // submitted date text.
                day = mdate;
                month = mmonth - 1;
                year = myearof;

                // Reminder fires at 08:00 on the event day
                Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                // Only year, month and day are replaced, then the hour, minute and second are
                // forced to 08:00:00 local time, so value is the epoch milliseconds of that
                // morning.
                c.set(year, month,
                        day);
                c.set(Calendar.HOUR_OF_DAY, 8);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);

                value=c.getTimeInMillis();

                // cal holds the current moment. The later c.set runs after value has been read, so
                // valueOf is simply now in milliseconds.
                final Calendar cal = Calendar.getInstance();
                int mDay = cal.get(Calendar.DAY_OF_MONTH);
                int mMonth = cal.get(Calendar.MONTH);
                int mYear = cal.get(Calendar.YEAR);
                int mhour = cal.get(Calendar.HOUR_OF_DAY);
                int newminutes = 00;
                int newseconds = 00;
                c.set(mYear, mMonth, mDay, mhour, newminutes, newseconds);

                long valueOf = cal.getTimeInMillis();

               // The result is positive only when 08:00 on the event day is still ahead. For an
               // event today, saving at 07:30 schedules an alarm, but saving at 09:00 does not.
               int val=Long.compare(value,valueOf);

if(val>0) {
    count=count+1;
                notifictit = edt_eventname.getText().toString();
                notificmsg = edt_notes.getText().toString();

                // The server id must be a decimal integer string, since Integer.parseInt throws
                // otherwise. It serves as the PendingIntent request code, so each event id gets
                // its own alarm entry instead of replacing another.
                int ids = Integer.parseInt(uniqueid);
                AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                List<PendingIntent> pendingIntentList = new ArrayList<>();
                Intent intent = new Intent(appContext, MyBroadcastEventReceiver.class);
                // The receiver gets the counter as "id", and the title and notes each under two
                // keys.
                intent.putExtra("id", count);

                intent.putExtra("title", notifictit);
                intent.putExtra("sms", notificmsg);
                intent.putExtra("title1", notifictit);
                intent.putExtra("sms1", notificmsg);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, ids,
                        intent, 0);
                // RTC_WAKEUP fires on wall-clock time and wakes the device. On Android 4.4 and
                // later, set() lets the system delay the delivery slightly.
                alarmManager.set(AlarmManager.RTC_WAKEUP, value, pendingIntent);
                pendingIntentList.add(pendingIntent);

                Log.d("dfd", String.valueOf(pendingIntent));
// Each of the three branches shows the success dialog; only the future-time branch also schedules
// an alarm.
alertaddvitals();
            }else if(val<0){
    alertaddvitals();
}else{
    alertaddvitals();
}
            }

            @Override
            protected String doInBackground(String... params) {
                // The params indices follow the argument order of the execute call in add_event,
                // so both lists must change together.
                HashMap<String, String> data = new HashMap<>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("event_name", params[2]);
                data.put("event_date", params[3]);
                data.put("event_time", params[4]);
                data.put("event_notes", params[5]);
                data.put("event_advancereminder", params[6]);
                data.put("apntflag", params[7]);
                // The raw response string becomes the argument of onPostExecute.
                String result = ruc.sendPostRequest(ADDEVENT_URL, data);
                return result;

            }

        }


        RegisterUser ru = new RegisterUser();
        ru.execute(userid, customerid, eventname, eventdate, eventtime, eventnotes, advreminder, taskflag);
    }
    private void cleareventdata() {
        // Only the text is cleared; the cached picker numbers stay until the next pick.
        edt_eventdate.setText("");
        edt_eventtime.setText("");
        edt_notes.setText("");
        edt_eventname.setText("");
    }
    private void alertaddvitals() {
        // The dialog needs a live Activity; after detaching, nothing is shown.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so only the Ok button closes it, and that button also empties the form.
        builder.setCancelable(false);
        builder.setMessage("Consultation added successfully");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cleareventdata();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks all four fields so every empty one gets an error marker. Focus ends on the last empty
     * field in the order name, date, time, notes. Returns true when any field is missing.
     */
    private boolean validateaddviewfielsEntered() {
        String eventname = edt_eventname.getText().toString();
        String eventdate = edt_eventdate.getText().toString();
        String eventtime = edt_eventtime.getText().toString();
        String eventnotes = edt_notes.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(eventname)) {
            edt_eventname.setError(getString(R.string.error_field_eventname));
            focusView = edt_eventname;
            cancel = true;
        }
        if (TextUtils.isEmpty(eventdate)) {
            edt_eventdate.setError(getString(R.string.error_field_date));
            focusView = edt_eventdate;
            cancel = true;
        }
        if (TextUtils.isEmpty(eventtime)) {
            edt_eventtime.setError(getString( R.string.error_field_time));
            focusView = edt_eventtime;
            cancel = true;
        }
        if (TextUtils.isEmpty(eventnotes)) {
            edt_notes.setError(getString(R.string.error_field_notes));
            focusView = edt_notes;
            cancel = true;
        }


        if (cancel) {

            focusView.requestFocus();
        }

        return cancel;


    }

    /**
     * Schedules MyBroadcastReceiver at the given epoch milliseconds with request code 0, so each
     * call reuses the same pending intent, then shows the raw millisecond value in a toast.
     */
    public void setalarm(long value) {
        String text=String.valueOf(value);
        Intent intent = new Intent(getActivity(), MyBroadcastReceiver.class);

        PendingIntent pIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), 0, intent, 0);
        AlarmManager alarmManager =

                (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        alarmManager.set(AlarmManager.RTC_WAKEUP, value, pIntent);

        Toast.makeText(getActivity(),text,Toast.LENGTH_SHORT).show();

    }
}
