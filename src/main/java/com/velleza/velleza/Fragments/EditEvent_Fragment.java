/*
 * Lets the user edit one event taken from a list passed in the fragment arguments, send the
 * changes to a server and reschedule the event's reminder alarm. onCreateView binds the views,
 * fills them from the list entry at the given position and only then attaches the listeners. The
 * date and time pickers write into the text fields and into shared int fields. On save, the date
 * text is parsed again, reformatted as yyyy-MM-dd and posted by an AsyncTask. When the server
 * replies with errorresponse 1, the old alarms for the event id are cancelled, a new one is set
 * for 9:00 on the saved date if that moment is still ahead, and a dialog leads back to the event
 * list.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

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

public class EditEvent_Fragment extends Fragment {
    /**
     * Endpoint built from the shared base URL; edit_event posts the form fields here.
     */
    private static final String EDITEVENT_URL = Utilities.mainurl+"med_editevent.php";
    TimePickerDialog timepickerdialog;
    EditText edit_eventdate;
    EditText edit_eventname;
    EditText edit_eventtime;
    EditText edit_eventnotes;
    Button btn_editevent;
    String customerval_id;
    String uservalue_id;
    private int CalendarHour, CalendarMinute;
    /**
     * mdate, mmonth and myearof hold the chosen day, month (1-based, 1 to 12) and year; mhouur and
     * mminutr hold the 12-hour clock time set by the time picker.
     */
    int mdate,mmonth,myearof,mhouur,mminutr;
    String format,streventname,strdate,strtime,strnotes,streventflag;
    Calendar calendar;
    AppUtils utils;
    ArrayList<Event_Model> array_event;
    String postioonval,eventid;
    String notifictit;
    String notificmsg;
    /**
     * Counts alarms scheduled by this fragment instance, starting from 0; each new alarm gets the
     * incremented value, so the first one is 1, as its "id" extra.
     */
    int countf=0;
    String uniqueid;
    /**
     * Reminder trigger time in epoch milliseconds, computed after a successful save.
     */
    long value;
    /**
     * Here month is 0-based, as java.util.Calendar expects, unlike mmonth.
     */
    int month,day,year;
    /**
     * Holds the 24-hour value when the picked hour is 0, 12 or 13 to 23; picking an hour from 1 to
     * 11 leaves the previous value in place.
     */
    int newhour;
    /**
     * The picker passes a 0-based month, so 5 March 2024 arrives as monthOfYear 2 and the field
     * shows "5-3-2024", with no zero padding.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            edit_eventdate.setText(dayOfMonth + "-"
                    + (monthOfYear + 1) + "-" + year);
            mdate=dayOfMonth;
            // Stored 1-based so mmonth matches the number shown in the text field.
            monthOfYear = monthOfYear + 1;
            mmonth=monthOfYear;
            myearof=year;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editevent_fragment,container,false);
        // The arguments must carry "selectedarry" (the event list), "eventid" and "position" (the
        // list index as a string).
        array_event = this.getArguments().getParcelableArrayList("selectedarry");
        eventid =this.getArguments().getString("eventid");
        postioonval =this.getArguments().getString("position");
        utils = new AppUtils(getActivity());
        // initViews runs first because both following calls use the view fields. Listeners are
        // attached last, so filling the form in initialiseeventdetail does not fire the watchers
        // that relabel the button "Save".
        initViews(view);
        initialiseeventdetail(array_event,eventid,postioonval);
        initLiseners();

        return view;
    }



    private void initLiseners() {

        edit_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);

                new DatePickerDialog(getActivity(), date, mYear, mMonth,
                        mDay).show();
            }
        });
        // Editing the name, date or time relabels the button "Save"; the notes field has no such
        // watcher.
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
            public void onClick(View view) {

                // The picker starts at the current time and shows a 12-hour clock, since the last
                // constructor argument is false.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);


                timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Converts the 24-hour picker value to 12-hour text: 0:30 becomes
                                // "12:30 AM", 12:10 stays "12:10 PM", and 15:05 becomes "3:5 PM"
                                // because the minute is not padded.
                                if (hourOfDay == 0) {
                                    newhour =hourOfDay;
                                    hourOfDay += 12;
                                    format = "AM";

                                } else if (hourOfDay == 12) {
                                    newhour =hourOfDay;
                                    format = "PM";

                                } else if (hourOfDay > 12) {
                                    newhour =hourOfDay;
                                    hourOfDay -= 12;
                                    format = "PM";

                                } else {

                                    format = "AM";

                                }

                                edit_eventtime.setText(hourOfDay + ":" + minute
                                        + " " + format);
                                // mhouur takes the 12-hour value, so 15:05 stores 3, not 15.
                                mhouur=hourOfDay;
                                mminutr=minute;
                                Log.d("String",format);
                            }
                        }, CalendarHour, CalendarMinute, false);
                timepickerdialog.show();

            }
        });

        btn_editevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The validator returns true when any field is empty, so saving goes ahead only
                // when all four fields have text.
                if(!validateeditviewfielsEntered()) {
                    String oldDateString = edit_eventdate.getText().toString();
                    String newDateString = null;

                    Date date = null;
                    try {
                        // This pattern reads text written by the date picker, such as "5-3-2024",
                        // as well as the zero-padded "05-03-2024" set when the form loads.
                        date = new SimpleDateFormat("dd-MM-yyyy").parse(oldDateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Invalid date", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Converts to the server's format: "05-03-2024" becomes "2024-03-05".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    newDateString = sdf.format(date);
                    Calendar picked = Calendar.getInstance();
                    picked.setTime(date);
                    // Day, month and year are read again from the parsed text, so the alarm uses
                    // the date shown even if the picker was never opened. For example,
                    // "05-03-2024" gives mdate 5, mmonth 3 and myearof 2024.
                    mdate = picked.get(Calendar.DAY_OF_MONTH);
                    mmonth = picked.get(Calendar.MONTH) + 1;
                    myearof = picked.get(Calendar.YEAR);
                    Log.d("newdate", newDateString);
                    System.out.println(newDateString);

                    // The user id comes from the AppUtils login store and the customer id from the
                    // static Utilities.customerid.
                    uservalue_id = utils.getLoginuserid();
                    customerval_id = Utilities.customerid;
                    streventname = edit_eventname.getText().toString();
                    strdate = newDateString;
                    // The time is sent exactly as displayed, such as "3:5 PM"; the reminder below
                    // does not use it.
                    strtime = edit_eventtime.getText().toString();
                    strnotes = edit_eventnotes.getText().toString();
                    streventflag = "T";
                    edit_event(uservalue_id, customerval_id, eventid, streventname, strdate, strtime, strnotes, streventflag);
                }
            }
        });
    }

    /**
     * Fills the form from the list entry at the position index, so the position string must parse
     * as an int within the list bounds.
     */
    private void initialiseeventdetail(ArrayList<Event_Model> array_event, String eventid, String postioonval) {

        int pos = Integer.parseInt(postioonval);
        edit_eventname.setText(array_event.get(pos).getEventname());
        String oldDateString =array_event.get(pos).getEventdate();
        Date date = null;
        try {
            // Stored dates look like "05 Mar 2024". No Locale is passed, so the month name is
            // matched using the device's default locale.
            date = new SimpleDateFormat("dd MMM yyyy").parse(oldDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Renders the date as "05-03-2024", the form that the save handler parses back.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String newdate = sdf.format(date);
        Log.d("newdate", newdate);

        edit_eventname.setText(array_event.get(pos).getEventname());
        edit_eventdate.setText(newdate);
        edit_eventtime.setText(array_event.get(pos).getEventtime());
        edit_eventnotes.setText(array_event.get(pos).getEventnotes());
    }

    private void initViews(View view) {
        edit_eventname=view.findViewById(R.id.edtevent_eventname);
        edit_eventdate=view.findViewById(R.id.edtevent_eventdate);
        edit_eventtime=view.findViewById(R.id.edtevent_eventtime);
        edit_eventnotes=view.findViewById(R.id.edtevent_eventdesc);
        btn_editevent=view.findViewById(R.id.btn_editevent);
    }
    private void edit_event(final String uservalue_id, final String customerval_id, final String eventid,final String streventname, final String strdate, final String strtime, final String strnotes, final String streventflag) {

        // onPreExecute and onPostExecute run on the UI thread around doInBackground, which sends
        // the POST request off the main thread.
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The progress dialog is dismissed before the reply is parsed, so it closes
                // whatever the outcome.
                loading.dismiss();
                JSONObject jj = null;
                try {
                    jj = new JSONObject(s);

                    // The reply must be JSON with an "errorresponse" field. A value of 1 means the
                    // edit was accepted, and any other number shows the failure toast. Text that
                    // isn't JSON, or a missing key, ends in the catch with only a stack trace.
                    if (Integer.parseInt(jj.getString("errorresponse")) == 1) {
                        // The existing alarm is cancelled only once the server accepts the edit.
                        cancelAlarm(eventid);
                        // These three fields hold the date read from the form when saving.
                        day = mdate;
                        // Calendar months are 0-based, so mmonth 3 gives month 2, which is March.
                        month = mmonth-1;
                      year = myearof;
                        Calendar calendar = Calendar . getInstance(TimeZone.getDefault(), Locale.getDefault()) ;
                      calendar.set(year,month,day);
                            // The reminder is fixed at 9:00:00 on the saved date in the default
                            // time zone, whatever event time was entered. For example, 2024-03-05
                            // gives 5 March 09:00 local time.
                            calendar.set(Calendar.HOUR_OF_DAY, 9) ;
                            calendar.set(Calendar.MINUTE, 0) ;
                            calendar.set(Calendar.SECOND,0) ;
                             value = (calendar.getTimeInMillis());




                        java.util. Calendar calendarcurrent = java.util. Calendar .getInstance();

                        int dayc = calendarcurrent.get(java.util.Calendar.DAY_OF_MONTH);
                        int monthc = calendarcurrent.get(java.util.Calendar.MONTH);
                        int yearc = calendarcurrent.get(Calendar.YEAR);
                        int hour = calendarcurrent.get(java.util.Calendar.HOUR_OF_DAY) ;
                      calendar.set(yearc,monthc,dayc,hour,0,0);
                        // value1 is the current moment, since calendarcurrent itself is never
                        // changed.
                        long value1 = (calendarcurrent.getTimeInMillis());
                        // val is positive only while the 9:00 reminder is still ahead. Saving at
                        // 10:00 on the event day gives a negative value, so no alarm is set.
                        int val=Long.compare(value,value1);
                        // All three branches show the success dialog; only the future case
                        // schedules an alarm.
                        if(val>0) {
                            countf++;
                            int idd = Integer.parseInt(eventid);
                            Intent intent = new Intent(getActivity(), MyBroadcastEditEventReceiver.class);
                            intent.putExtra("id", countf);
                            intent.putExtra("title", streventname);
                            intent.putExtra("sms", strnotes);
                            // The event id is the request code, so a later save for the same event
                            // with the same receiver class reuses this PendingIntent. With
                            // FLAG_UPDATE_CURRENT, the extras above replace the earlier ones.
                            PendingIntent pending = PendingIntent.getBroadcast(getActivity(), idd, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            ArrayList<PendingIntent> intentArray = new ArrayList<PendingIntent>();
                            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                            // RTC_WAKEUP fires at the wall-clock time in value and wakes the
                            // device if it is asleep.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, value, pending);
                            intentArray.add(pending);
                            Log.d("dfd", String.valueOf(pending));
                            alerteventsucess();

                        }

                else if(val<0){
                    alerteventsucess();
                }
                else{
                            alerteventsucess();

                         }


                    } else {
                        Toast.makeText(getActivity(),"not sucess",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("errorjesna",s);
            }

            @Override
            protected String doInBackground(String... params) {
                // The map keys follow the argument order of ru.execute, so params[0] to params[7]
                // must stay in that order.
                HashMap<String, String> data = new HashMap<>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("event_id", params[2]);
                data.put("event_name", params[3]);
                data.put("event_date", params[4]);
                data.put("event_time", params[5]);
                data.put("event_notes", params[6]);
                data.put("event_flag", params[7]);

                String result = ruc.sendPostRequest(EDITEVENT_URL, data);

                return result;
            }
        }

        // An AsyncTask instance can be executed only once, so each save builds a new one.
        RegisterUser ru = new RegisterUser();
        ru.execute(uservalue_id, customerval_id,
                eventid, streventname, strdate, strtime, strnotes, streventflag);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through Ok, which swaps the child fragment
     * for a new ViewEvent_Fragment through Utilities.
     */
    private void alerteventsucess() {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Event updated successfully");
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        ViewEvent_Fragment addcont=new  ViewEvent_Fragment();
                        Utilities.getInstance(getActivity()).changeChildEventFragment(addcont,"ViewEvent_Fragment",getActivity());


                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
    /**
     * Checks name, date, time and notes in that order and sets an error message on each empty
     * field. It returns true when at least one field is empty, which the save handler negates.
     */
    private boolean validateeditviewfielsEntered() {
        View focusView = null;
        boolean cancel = false;

        String enametxtval = edit_eventname.getText().toString();
        String edateTxtval = edit_eventdate.getText().toString();
        String stretiemnameval = edit_eventtime.getText().toString();
        String strnotestxtval = edit_eventnotes.getText().toString();

        if (TextUtils.isEmpty(enametxtval)) {
            edit_eventname.setError(getString(R.string.error_field_eventname));
            focusView =edit_eventname;
            cancel = true;
        }

        if (TextUtils.isEmpty(edateTxtval)) {
            edit_eventdate.setError(getString(R.string.error_field_date));
            focusView = edit_eventdate;
            cancel = true;

        }
        if (TextUtils.isEmpty(stretiemnameval)) {
            edit_eventtime.setError(getString(R.string.error_field_time));
            focusView = edit_eventtime;
            cancel = true;

        }

        if (TextUtils.isEmpty(strnotestxtval)) {
            edit_eventnotes.setError(getString(R.string.error_field_notes));
            focusView = edit_eventnotes;
            cancel = true;

        }
        if (cancel) {
            // There was an error; focus the last form field with an error.
            focusView.requestFocus();
        }
        return cancel;
    }
    private void cancelAlarm(String paramString)
    {
        // These intents carry no extras. PendingIntent matching ignores extras, so they still
        // match the alarms that were set with title and message extras.
        Intent localIntent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        // Cancels the alarms registered for MyBroadcastEventReceiver and MyBroadcastEditEventReceiver
        // under the event id as request code. An alarm only matches when both the receiver class and the request code are the
        // same. A non-numeric id throws NumberFormatException here.
        PendingIntent localPendingIntent = PendingIntent.getBroadcast(getActivity(), Integer.parseInt(paramString), localIntent, 0);
        ((AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(localPendingIntent);
        // A second lookup is needed because alarms set after an edit use
        // MyBroadcastEditEventReceiver, which is a different component from the one above.
        Intent editIntent = new Intent(getActivity(), MyBroadcastEditEventReceiver.class);
        PendingIntent editPendingIntent = PendingIntent.getBroadcast(getActivity(), Integer.parseInt(paramString), editIntent, 0);
        ((AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(editPendingIntent);
    }
}
