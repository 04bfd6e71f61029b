/*
 * Edits one consultation event picked from a list passed in the fragment arguments, then saves it
 * to the server and resets its reminder. onCreateView fills the form from the chosen list entry
 * and then attaches listeners. The date and time pickers write into the text fields, and the date
 * picker also writes into the mdate/mmonth/myearof fields. Save validates the form, converts the
 * date and posts every value through a background task. When the server reports success, the old
 * alarms for the event id are cancelled. A new 9:00 reminder is set only if that moment on the
 * event day is still ahead, and a dialog then leads back to the event list.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEditEventReceiver;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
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

public class EditEvent_doctor extends Fragment {
    EditText edit_eventname, edit_eventdate, edit_eventtime, edit_eventnotes;
    Button btn_editevent;
    /**
     * Server endpoint that receives the edit, built on the shared base URL in Utilities.
     */
    private static final String EDITEVENT_URL = Utilities.mainurl+"med_editappnt.php";
    String eventid, postioonval, strdate;
    /**
     * mdate, mmonth and myearof hold the reminder day with a 1-based month. They are set first
     * from the loaded event and later by the date picker. day, month and year are copies made in
     * onPostExecute, with month turned back to 0-based for Calendar.
     */
    int mdate, mmonth, myearof, month, day, year, newhour,mhouur,mminutr;
    String format,notificmsg,notifictit,customerval_id,uniqueid,uservalue_id;
    /**
     * Counts the reminders scheduled by this fragment instance and is sent as the "id" extra, so
     * the first scheduled alarm carries 1.
     */
    int countf = 0;
    String strnotes, streventname, strtime, streventflag;
    ArrayList<Event_Model> array_event;
    private int CalendarHour, CalendarMinute;
    AppUtils utils;
    Calendar calendar;
    TimePickerDialog timepickerdialog;
    /**
     * Trigger time in epoch milliseconds of the reminder built after a successful save.
     */
    long value;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editevent_doctor, container, false);
        // The arguments must hold the event list, the event id and a position string that parses
        // as an int index into that list.
        array_event = getArguments().getParcelableArrayList("selectedarry");
        eventid = getArguments().getString("eventid");
        postioonval = getArguments().getString("position");
        utils = new AppUtils(getActivity());
        initViews(view);
        Utilities.setVisibilitiesConsulBottombar(getActivity());
        // The fields are filled before the listeners are attached, so loading the event does not
        // fire the text watchers and relabel the button.
        initialiseeventdetail(array_event, eventid, postioonval);
        initLiseners();
        return view;
    }

    private void initLiseners() {
        edit_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                int mMonth = c.get(Calendar.MONTH); // current month
                int mYear = c.get(Calendar.YEAR); // current year
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Any change to the name, date or time relabels the button to "Save"; the notes field has
        // no watcher, so editing it leaves the label as it is.
        edit_eventname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_editevent.setText("Save");
            }
        });

        edit_eventdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_editevent.setText("Save");
            }
        });

        edit_eventtime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_editevent.setText("Save");
            }
        });

        edit_eventtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calender Instense
                calendar = Calendar.getInstance();
                // all calendar data and set in CalendarHour
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                // all calendar data and set in CalendarMinute
                CalendarMinute = calendar.get(Calendar.MINUTE);
                // TimePickerDialog to select time and it return 24 hours of day
                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // The 24-hour value is turned into a 12-hour value with a suffix,
                                // for example 0 gives 12 AM, 12 gives 12 PM, 15 gives 3 PM and 9
                                // stays 9 AM. newhour is written only in the first three branches.
                                if (hourOfDay == 0) {
                                    newhour =  hourOfDay;
                                    hourOfDay += 12;
                                    format = "AM";
                                } else if (hourOfDay == 12) {
                                    newhour =  hourOfDay;
                                    format = "PM";
                                } else if (hourOfDay > 12) {
                                    newhour =  hourOfDay;
                                    hourOfDay -= 12;
                                    format = "PM";
                                } else {
                                    format = "AM";
                                }
                                // set selected time to my timepicker
                                edit_eventtime.setText(hourOfDay + ":" + minute + " " + format);
                                mhouur =  hourOfDay;
                                mminutr = minute;
                                Log.d("String", format);
                            }
                        }, CalendarHour, CalendarMinute, false);
                // The trailing false in the constructor makes the dialog show a 12-hour clock,
                // opening at the current hour and minute.
                timepickerdialog.show();

            }
        });

        btn_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking keyboard should hide before button click event
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View v1 = getActivity().getCurrentFocus();
                if (v1 != null)
                    inputManager.hideSoftInputFromWindow(v1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The validator returns true when any field is empty, so the save only proceeds
                // when all four fields hold text.
                if (!validateeditviewfielsEntered()) {
                    // now splet date for changing formate in db
                    String eventdate = edit_eventdate.getText().toString();
                    Date date = null;
                    try {
                        // The picker writes day and month without padding, for example "5-3-"
                        // followed by the year, and SimpleDateFormat parsing still accepts single
                        // digits for dd and MM.
                        date = new SimpleDateFormat("dd-MM-yyyy").parse(eventdate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The server receives the date as yyyy-MM-dd, while the form shows dd-MM-yyyy.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    String newdate = sdf1.format(date);
                    Log.d("newdate",newdate);
                    System.out.println(newdate);
                    // The user id comes from AppUtils and the customer id from a static field in
                    // Utilities, both read at the moment of saving.
                    uservalue_id = utils.getLoginuserid();
                    customerval_id = Utilities.customerid;

                    streventname = edit_eventname.getText().toString();
                    strdate = newdate;
                    strtime = edit_eventtime.getText().toString();
                    strnotes = edit_eventnotes.getText().toString();

                    // The alarm stored under this event id is cancelled once the server accepts
                    // the edit.
                    // cancel alrm broadcast

                    streventflag = "A";
                    // now call function for webservice call
                    edit_event(uservalue_id, customerval_id, eventid, streventname, strdate, strtime, strnotes, streventflag);

                }

            }
        });


    }

    private void initialiseeventdetail(ArrayList<Event_Model> array_event, String eventid, String postioonval) {
        // parsing intval
        int position = Integer.parseInt(postioonval);

        edit_eventname.setText(array_event.get(position).getEventname());
        String date = array_event.get(position).getEventdate();
        // now splet date for changing formate
        Date dateobj = null;
        try {
            // Stored event dates use a day, abbreviated month name and year pattern, and the month
            // name is matched in the device's default locale.
            dateobj = new SimpleDateFormat("dd MMM yyyy").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String newdate = sdf.format(dateobj);
        // The reminder is set from these, so a save without picking a new date keeps the loaded day.
        Calendar loaded = Calendar.getInstance();
        loaded.setTime(dateobj);
        mdate = loaded.get(Calendar.DAY_OF_MONTH);
        // The +1 makes this month 1-based, matching what the date picker listener stores;
        // onPostExecute subtracts 1 again before building the reminder.
        mmonth = loaded.get(Calendar.MONTH) + 1;
        myearof = loaded.get(Calendar.YEAR);
        Log.d("newdate",newdate);
        edit_eventname.setText(array_event.get(position).getEventname());
        edit_eventdate.setText(newdate);
        edit_eventtime.setText(array_event.get(position).getEventtime());
        edit_eventnotes.setText(array_event.get(position).getEventnotes());

    }

    private void initViews(View view) {
        edit_eventname = view.findViewById(R.id.edtevent_eventname);
        edit_eventdate = view.findViewById(R.id.edtevent_eventdate);
        edit_eventtime = view.findViewById(R.id.edtevent_eventtime);
        edit_eventnotes = view.findViewById(R.id.edtevent_eventdesc);
        btn_editevent = view.findViewById(R.id.btn_editevent);
    }

    /**
     * Runs the update off the main thread. Parameter order matters because doInBackground maps
     * params by index to form keys.
     */
    private void edit_event(final String uservalue_id, final String customerval_id, final String eventid, final String streventname, final String strdate, final String strtime, final String strnotes, final String streventflag) {

        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress dialog stays up until onPostExecute dismisses it, whatever the
                // reply is.
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();

                try {
                    // The reply must be JSON whose "errorresponse" is a numeric string, with 1
                    // meaning success. A JSONException is logged and shows the same toast as a
                    // failed save.
                    JSONObject obj = new JSONObject(s);
                    // The value is parsed with Integer.parseInt, so a status must be numeric text.
                    String passstring = obj.getString("errorresponse");
                    int statusval_pass = Integer.parseInt(passstring);
                    if (statusval_pass == 1) {
                        // The old alarms are cancelled before the new one is set. The new alarm
                        // uses the same request code and receiver class as one of the cancelled
                        // intents, so cancelling afterwards would remove it. Cancelling only here
                        // also means a failed save keeps the old reminder.
                        cancelAlarm(eventid);

                        day = mdate;
                        // Calendar months are 0-based, so a stored 3 becomes 2 here.
                        month = mmonth - 1;
                        year = myearof;
                        // using Calendar class
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                        calendar.set(year, month, day);
                        // create time for notification
                        calendar.set(Calendar.HOUR_OF_DAY, 9);
                        calendar.set(Calendar.MINUTE, 00);
                        calendar.set(Calendar.SECOND, 00);
                        //get notification time in mim sec
                         value = calendar.getTimeInMillis();

                        // using current time
                        Calendar cc = Calendar.getInstance();
                        int currentdate = cc.get(Calendar.DAY_OF_MONTH);
                        // get current year month and day
                        int currentmonth = cc.get(Calendar.MONTH);
                        int currentyear = cc.get(Calendar.YEAR);
                        // current hour
                        int currenthour = cc.get(Calendar.HOUR_OF_DAY);
                        //get seted date
                        calendar.set(currentyear, currentmonth, currentdate, currenthour, 0, 0);
                        //get current date time in mim sec
                        long currenttimemillis = cc.getTimeInMillis();
                        // now comparasion
                        int result = Long.compare(value, currenttimemillis);
                        if (result > 0) {
                            countf++;
                            // The event id doubles as the PendingIntent request code, so it must
                            // parse as an int.
                            int currenteventid = Integer.parseInt(eventid);

                            // alarm manager for notification int
                            AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                            ArrayList<PendingIntent> intentArray = new ArrayList<PendingIntent>();

                            Intent inte = new Intent(getActivity(), MyBroadcastEditEventReceiver.class);
                            //alarm broadcast object for notification and send some value in it
                            inte.putExtra("id", countf);
                            inte.putExtra("title", streventname);
                            inte.putExtra("sms", strnotes);
                            // pendingIntent for objedt; a later edit of the same event replaces its extras
                            PendingIntent sender = PendingIntent.getBroadcast(getActivity(), currenteventid, inte, PendingIntent.FLAG_UPDATE_CURRENT);
                            // AlarmManager.set may be delivered later than requested on newer
                            // Android versions. RTC_WAKEUP wakes the device at the wall-clock
                            // time.
                            am.set(AlarmManager.RTC_WAKEUP, value, sender);
                            intentArray.add(sender);
                            Log.d("dfd",String.valueOf(sender));

                            // allert dialog for sucess
                            alerteventsucess();

                        } else if (result < 0) {
                            // A reminder time already past, or exactly now, schedules nothing, but
                            // the save still counts as successful.
                            alerteventsucess();

                        } else {
                            // equal
                            alerteventsucess();

                        }

                    } else {
                        // allert for error
                        Toast.makeText(getActivity(), "not sucess", Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or lacks "errorresponse", shows the same toast as
                    // a status other than 1.
                    Toast.makeText(getActivity(), "not sucess", Toast.LENGTH_LONG).show();
                }


                Log.d("errorjesna", s);

            }

            @Override
            protected String doInBackground(String... params) {
                // Keys and indexes follow the argument order of the execute call below.
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("event_id", params[2]);
                data.put("event_name", params[3]);
                data.put("event_date", params[4]);
                data.put("event_time", params[5]);
                data.put("event_notes", params[6]);
                data.put("event_flag", params[7]);

                // The POST runs on the background thread, and its returned text is handed to
                // onPostExecute.
                String result = ruc.sendPostRequest(EDITEVENT_URL, data);
                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(uservalue_id, customerval_id, eventid, streventname, strdate, strtime, strnotes, streventflag);
    }

    private void alerteventsucess() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by back or an outside tap, so Ok is the only way out, and
        // it always leads to the event list.
        builder.setCancelable(false);
        builder.setMessage("Consultation updated successfully");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A new ViewEvent_doctor instance is created, so the list is built again rather
                // than restored.
                Fragment fragment = new ViewEvent_doctor();
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_doctor", getActivity());

            }

        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Returns true when at least one field is empty, marking each empty field with an error.
     */
    private boolean validateeditviewfielsEntered() {

        String editevnename = edit_eventname.getText().toString();
        String editeventdate = edit_eventdate.getText().toString();
        String editeventtime = edit_eventtime.getText().toString();
        String editeventnotes = edit_eventnotes.getText().toString();

        View focusview = null;
        boolean cancel = false;

        // The checks run in form order and each one overwrites focusview, so focus goes to the
        // last empty field. For example, with name and time empty, the time field gets focus.
        if (TextUtils.isEmpty(editevnename)) {
            edit_eventname.setError(getString(R.string.error_field_eventname));
            focusview = edit_eventname;
            cancel = true;
        }
        if (TextUtils.isEmpty(editeventdate)) {
            edit_eventdate.setError(getString(R.string.error_field_date));
            focusview = edit_eventdate;
            cancel = true;
        }
        if (TextUtils.isEmpty(editeventtime)) {
            edit_eventtime.setError(getString(R.string.error_field_time));
            focusview = edit_eventtime;
            cancel = true;
        }
        if (TextUtils.isEmpty(editeventnotes)) {
            edit_eventnotes.setError(getString(R.string.error_field_notes));
            focusview = edit_eventnotes;
            cancel = true;
        }
        if (cancel) {
            focusview.requestFocus();
        }
        return cancel;
    }

    /**
     * Cancels alarms set under this event id for both receiver classes.
     */
    private void cancelAlarm(String eventid) {

        int oldid = Integer.parseInt(eventid);
        Intent intent1 = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        // AlarmManager.cancel matches by Intent.filterEquals, which ignores extras, so any alarm
        // set with this receiver class and request code is removed whatever extras it carried.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), oldid, intent1, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        Intent intent2 = new Intent(getActivity(), MyBroadcastEditEventReceiver.class);
        // This also removes a reminder scheduled by an earlier edit, which used the edit receiver
        // class.
        alarmManager.cancel(PendingIntent.getBroadcast(getActivity(), oldid, intent2, 0));
    }

    // gettind calender date from datepickerdialog
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear is 0-based. Picking day 5 in the third month writes "5-3-" plus the year to
        // the field, and stores mdate 5 and mmonth 3 for the reminder.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            edit_eventdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            // onth start with 0
            mmonth = monthOfYear + 1;
            // let take year on global varible
            myearof = year;

        }
    };
}
