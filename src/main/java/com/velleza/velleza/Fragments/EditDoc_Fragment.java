/*
 * Edits one stored document entry: it fills the form from the entry at the given position of the
 * parcelable list passed in the arguments, and lets the user change it through date and time
 * pickers, a group list, a reminder dialog and a camera or gallery image. Fields such as groupid,
 * groupnmae, taskid and the static byteArray carry those choices from the listeners to the save
 * handler. On save the form is validated, the dates are normalised, and the entry is updated in
 * the local database by taskid. The old alarm is cancelled, and when the update succeeds and the
 * reminder label matches, a local notification row and a new 10:00 alarm are added before
 * returning to the document list.
 */
package com.velleza.velleza.Fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddDoc;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_LocalNotification;
import com.velleza.velleza.Model.DocModel;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.Model.ViewDocModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.Utilities.Utility;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EditDoc_Fragment extends Fragment{

    Context mContext;
    SimpleDateFormat df;
    /**
     * mdate, mmonth and myearof are set by the expiry date listener, and mdate1, mmonth1 and
     * myearof1 by the issue date listener, both with a 1-based month; the save handler reads the
     * field texts instead.
     */
    int day, mdate, mmonth, myearof,mdate1, mmonth1, myearof1;
    /**
     * Together with day and year, holds the expiry date parsed in addtask and then shifted to the
     * reminder day before it goes to the Calendar.
     */
    int month;
    int year;
    long when, value;
    private String timee;
    Calendar calendar;
    int mhouur, mminutr;
    /**
     * Id of the entry being edited, taken from getDocid; it is the database key for the update and
     * the request code of its alarm.
     */
    int taskid;
    String taskflag;
    String eventid, postioonval;
    /**
     * Copy of taskid that setalarm puts into the broadcast extras and uses as the PendingIntent
     * request code.
     */
    int taskidin;
    int newhour;
    String notificmsg, advreminder, notifictit;

    String customerval_id, uservalue_id;
    String format, ontime1, uniqueid;
    ArrayList<GroupModel> grpmodel = null;
    ArrayList<ViewDocModel> array_task;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    /**
     * Static, so the count is shared by every instance; each scheduled reminder adds one.
     */
    public static int notificationCount;
    private static final String EDITEVENT_URL = Utilities.mainurl + "med_editevent.php";
    Bitmap bitmapprofileimmge;
    private String userChoosenTask;
    String strdate, strnotes, strtime, streventflag, streventname;
    EditText edit_eventname, edit_eventdate, edit_eventtime, edit_eventnotes,edt_issue,edit_number;
    TextView taskgroup;
    LinearLayout edtgroup;
    TextView rb_notification;
    RadioButton rad_buton;

    Button btn_editevent;
    AppUtils utils;

    private int REQUEST_CAMERA = 23;
    private int SELECT_FILE = 1;
    ImageView profileimg;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;
    /**
     * The image bytes are static, so they outlive one fragment; onCreateView clears byteArray
     * before loading an entry so an entry without an image does not save the previous one's bytes.
     */
    static ByteArrayOutputStream byteArrayOutputStream;
    static byte[] byteArray;
    static String ConvertImage;

    ImageView img_add;
    /**
     * Initial dates for the pickers, with a 0-based month; initialiseeventdetail overwrites them
     * with the stored issue and expiry dates.
     */
    int smyr = 2016, smonth = 02, smday = 24,emyr=2016,emonth=02,emday=24;
    /**
     * Defaults replaced by the entry's own group in initialiseeventdetail and by the group dialog;
     * save sends whatever is here.
     */
    String groupid = "1";
    String groupnmae = "General";
    String expireflag = "0";
    /**
     * Label compared in addtask to pick the same-day reminder, and written by the reminder dialog,
     * so both sides must use this exact text.
     */
    String ontime = "On time";
    InputMethodManager imm;
    int CalendarHour, CalendarMinute;
    TimePickerDialog timepickerdialog;
    int countf = 0;

    /**
     * DatePicker reports a 0-based month, so one is added for display; picking 5 March 2024 writes
     * "5-3-2024", which the save handler later pads to "05-03-2024".
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int month, int day) {
            edit_eventdate.setText(day + "-" + (month + 1) + "-" + year);
            mdate = day;
            mmonth = month + 1;
            myearof = year;

        }
    };
    /**
     * Same as the expiry listener but for the issue date field; the text is unpadded, as in
     * "5-3-2024".
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int month, int day) {
            edt_issue.setText(day + "-" + (month + 1) + "-" + year);

            mdate1 = day;
            mmonth1 = month + 1;
            myearof1 = year;

        }
    };

    /**
     * The arguments must hold "selectedarry", "eventid" and "position". Views are bound before
     * initialiseeventdetail writes into them, and listeners are attached after it, so loading the
     * stored values does not fire the text watchers that relabel the button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.editdoc_fragment, container, false);
        array_task = this.getArguments().getParcelableArrayList("selectedarry");
        eventid = this.getArguments().getString("eventid");

        Utilities.setVisibilitiesFoBottombarDoc(getActivity());
        postioonval = this.getArguments().getString("position");
        utils = new AppUtils(getActivity());
        initViews(rootView);
        // Cleared before the entry is loaded because the field is static and may still hold
        // another entry's image.
        byteArray =null;

        mContext = getActivity();
        initialiseeventdetail(array_task, eventid, postioonval);
        initLiseners();
        return rootView;
    }

    /**
     * Wires every input to its picker or dialog, relabels the button on edits, and sets up the
     * save path.
     */
    private void initLiseners() {
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group list is reloaded from the database on each tap; with no groups the tap
                // does nothing.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if(view_group_array != null && view_group_array.size() > 0){
                    calldialogforviewgroup(view_group_array);
                }


            }
        });

        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();

            }
        });


        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfornotificatin();

            }
        });

        edit_eventdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens at the stored expiry date (emonth is 0-based), not at the last picked one,
                // because the listener never updates emyr, emonth or emday.
                new DatePickerDialog(getActivity(), date, emyr,
                        emonth, emday).show();



            }
        });

        edt_issue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();

                // Opens at the stored issue date held in smyr, smonth and smday.
                new DatePickerDialog(getActivity(), date1, smyr,
                        smonth, smday).show();



            }
        });

        // Any edit to the name, expiry or issue date relabels the button "Save".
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
        edt_issue.addTextChangedListener(new TextWatcher() {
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
                // The picker starts at the current time in 24-hour mode and writes zero-padded
                // text, so 9:05 becomes "09:05".
                Calendar mcurrentTime = Calendar.getInstance();
                CalendarHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                String a = String.format("%02d:%02d", hourOfDay,
                                        minute);
                                edit_eventtime.setText(a);
                            }
                        }, CalendarHour, CalendarMinute, true);//Yes 24 hour time

                timepickerdialog.setTitle("Select Time");
                timepickerdialog.show();

            }
        });
        btn_editevent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation so error hints and toasts are not
                // covered.
                InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = getActivity().getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

                // validateeditviewfielsEntered returns true when saving must stop.
                boolean cancel = validateeditviewfielsEntered();
                if (!cancel) {

                    // Parse and re-format in the same pattern to normalise the expiry text, as
                    // "5-3-2024" to "05-03-2024".
                    String name = edit_eventdate.getText().toString();
                    SimpleDateFormat formatf = new SimpleDateFormat("dd-MM-yyyy");
                    Date dateff = null;
                    try {
                        dateff = formatf.parse(name);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdfsn = new SimpleDateFormat("dd-MM-yyyy");
                    String Date_strrn = sdfsn.format(dateff);
                    Log.d("newdate", String.valueOf(Date_strrn));
                    System.out.println(Date_strrn);

                    String userid = utils.getLoginuserid();
                    String customerid = Utilities.customerid;
                    String title = edit_eventname.getText().toString();
                    ontime1 = rb_notification.getText().toString();
                    String docnumber = edit_number.getText().toString();

                    // The issue date is normalised the same way before it is saved.
                    String issuedate = edt_issue.getText().toString();
                    SimpleDateFormat formatss = new SimpleDateFormat("dd-MM-yyyy");
                    Date datess = null;
                    try {
                        datess = formatss.parse(issuedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdfsns = new SimpleDateFormat("dd-MM-yyyy");
                    String Date_strrn_s = sdfsns.format(datess);
                    Log.d("newdate", String.valueOf(Date_strrn_s));
                    System.out.println(Date_strrn_s);

                    edit_eventtime.getText().toString();
                    String strnotes = edit_eventnotes.getText().toString();


                    // The expiry date is re-formatted again as yyyy-MM-dd so it can be split into
                    // year, month and day, as "05-03-2024" to "2024-03-05".
                    String strdate = edit_eventdate.getText().toString();
                       SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    try {
                       date = format.parse(strdate);
                   } catch (ParseException e) {
                       e.printStackTrace();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String Date_strr = sdf.format(date);

                    Log.d("newdate", String.valueOf(Date_strr));
                    System.out.println(Date_strr);


                    // expiry date as a yyyyMMdd number
                    String s = Date_strr;
                    // Joining the parts of "2024-03-05" gives "20240305", which parses to the int
                    // 20240305; such numbers sort in date order and fit in an int.
                    String[] splited = s.split("-");
                    String ym = splited[0];
                    String mm = splited[1];
                    String cm = splited[2];
                    String intMD = ym + mm + cm;


                    int intMDd = Integer.parseInt(intMD);

                    Log.d("tye", String.valueOf(byteArray));

                    // The issue date goes into the issuedate parameter and the dd-MM-yyyy expiry
                    // into doctdate; byteArray is the current image's JPEG bytes, or null if there
                    // is none.
                    addtask(userid, customerid, title, docnumber, Date_strrn_s, Date_strrn, intMDd, ontime1, strnotes,groupid,groupnmae,expireflag,byteArray );



                }

            }
        });
    }


    /**
     * A null bitmap is ignored. Otherwise the bitmap is shown and re-encoded as JPEG at quality
     * 100 into the static byteArray, with a Base64 copy in ConvertImage, so the most recently
     * shown image is the one saved.
     */
    public void setimageinedit(Bitmap bitmapprofileimmge) {

        if(bitmapprofileimmge !=null){

             this.bitmapprofileimmge = bitmapprofileimmge;
            profileimg.setImageBitmap(bitmapprofileimmge);
            // The cast holds because setImageBitmap has just put a BitmapDrawable into the view.
            Bitmap bm = ((BitmapDrawable) profileimg.getDrawable()).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Log.d("tyyyyye", String.valueOf(byteArray =stream.toByteArray()));

            System.out.println("arr: " + Arrays.toString(byteArray));
            ConvertImage = Base64.encodeToString(byteArray, 0);


        }

    }
    /**
     * Utility.checkPermission runs for whichever item is tapped, and the camera or gallery is
     * started only when it returns true; userChoosenTask records the choice either way.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) { // Checks if there is any app which is compatible to handle the request

            startActivityForResult(intent, 1000); // 1000 is the request code checked in onActivityResult

        }
    }


    /**
     * Started through the activity with this fragment as target, so the result reaches this
     * fragment's onActivityResult under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getActivity().startActivityFromFragment(EditDoc_Fragment.this, cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

    }

    /**
     * The names are built in list order, so the tapped index maps straight back to the same
     * GroupModel; the choice sets groupid and groupnmae for the next save.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        String[] strings = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            strings[i] = view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Select Group");
        alert.setItems(strings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichOne) {
                String s = String.valueOf(view_group_array.get(whichOne).getGroupid());

                groupid = String.valueOf(view_group_array.get(whichOne).getGroupid());
                groupnmae = view_group_array.get(whichOne).getGroupname();
                taskgroup.setText(groupnmae);
                Toast.makeText(getActivity(),groupnmae,Toast.LENGTH_SHORT).show();

            }
        });
        alert.show();
    }

    /**
     * identity is the trigger time in wall-clock milliseconds; RTC_WAKEUP wakes the device to
     * deliver the broadcast to MyBroadcastEventReceiver, which gets the raw texts and the prefixed
     * labels as extras.
     */
    public void setalarm(long identity, String title, String message) {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        ArrayList<PendingIntent> intentArray = new ArrayList<PendingIntent>();
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        intent.putExtra("id", taskidin);
        intent.putExtra("title1", title);
        intent.putExtra("sms1", message);
        intent.putExtra("title", "Document Name - " + title);
        intent.putExtra("sms", "Expiry Date-" + message);
        // The request code is taskidin, so each document keeps one alarm slot that cancelAlarm can
        // find. FLAG_UPDATE_CURRENT puts the edited texts into the PendingIntent the earlier alarm
        // left behind.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // set schedules a single delivery; there is no repeat.
        alarmManager.set(AlarmManager.RTC_WAKEUP, identity, pendingIntent);

        intentArray.add(pendingIntent);

    }

    /**
     * The old alarm is cancelled before the update, so a failed update, or a reminder label
     * matching none of the branches, leaves the entry with no alarm and shows no success message.
     * When the update succeeds, the matching branch adds a notification row, schedules the new
     * alarm and leaves the screen; at most one branch can run because the labels differ.
     */
    private void addtask(String userid, String customerid, String title, String docnumber, String issuedate, String doctdate, Integer intMDd, String ontime1, String strnotes, String groupid, String groupnmae, String expireflag, byte[] byteArray ) {
        DocModel objtask = new DocModel(title,docnumber,issuedate,doctdate);

        cancelAlarm(taskid);
        Log.d("fdtyty", String.valueOf(byteArray));
        Boolean isInserted = DatabaseHelperFor_AddDoc.updatetask(getActivity(), objtask, intMDd, ontime1, taskid, groupid, groupnmae, strnotes, byteArray);

        if(isInserted) {
            Log.d("fdtyffty", String.valueOf(byteArray));

            // doctdate is dd-MM-yyyy, so the parts are day, month and year in that order.
            String date_str = doctdate;
            String[] strArray = date_str.split("-");
            String strdate = strArray[0];
            String strmonth = strArray[1];
            String strt = strArray[2];

             day = Integer.parseInt(strdate);
              month = Integer.parseInt(strmonth);
              year = Integer.parseInt(strt);


            // Keeps the alarm's request code equal to the one cancelAlarm used, so the next edit
            // can find and cancel it.
            taskidin = taskid;
            if (ontime1.equals(ontime)) {
                taskidin = taskid;
                rb_notification.setText(ontime);
                notificationCount = (notificationCount + 1);
                day = (day);
                // Calendar months are 0-based, so 1 is taken off; the reminder fires at 10:00:00
                // local time on the expiry day.
                month = (month - 1);
                year = (year);

                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long millis1 = calendar.getTimeInMillis();

                notifictit = title;
                notificmsg = doctdate;
                LocalNotificationModel localNotificationModel = new LocalNotificationModel(notifictit, notificmsg);
                DatabaseHelperFor_LocalNotification.addnotification(getActivity(),localNotificationModel);

                setalarm(millis1, notifictit, notificmsg);
                alerteventsucess();
            } else if (ontime1.equals("1 day before")) {
                taskidin = taskid;
                rb_notification.setText("1 day before");
                notificationCount = (notificationCount + 1);
                // Calendar is lenient, so day 0 rolls back into the previous month: an expiry of
                // 01-03-2024 gives set(2024, 2, 0), which is 29 February 2024.
                day = (day - 1);
                month = (month - 1);
                year = (year);
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long millis1 = calendar.getTimeInMillis();

                notifictit = title;
                notificmsg = doctdate;
                LocalNotificationModel localNotificationModel = new LocalNotificationModel(notifictit, notificmsg);
                DatabaseHelperFor_LocalNotification.addnotification(getActivity(),localNotificationModel);

                setalarm(millis1, notifictit, notificmsg);
                alerteventsucess();
            }

            if (ontime1.equals("1 week before")) {
                taskidin = taskid;
                rb_notification.setText("1 week before");
                notificationCount = (notificationCount + 1);
                // Negative days also roll back: for 03-03-2024, day becomes -4 and set(2024, 2,
                // -4) gives 25 February 2024.
                day = (day - 7);
                 month = (month - 1);
                 year = (year);
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long millis1 = calendar.getTimeInMillis();


                notifictit = title;
                notificmsg = doctdate;
                LocalNotificationModel localNotificationModel = new LocalNotificationModel(notifictit, notificmsg);
                DatabaseHelperFor_LocalNotification.addnotification(getActivity(),localNotificationModel);
                setalarm(millis1, notifictit, notificmsg);
                alerteventsucess();
            }
            if (ontime1.equals("1 month before")) {
                taskidin = taskid;
                rb_notification.setText("1 month before");
                notificationCount = (notificationCount + 1);

                day = (day);
                // Taking 2 gives the 0-based month before the expiry month; for 15-01-2024 the
                // month is -1 and set(2024, -1, 15) gives 15 December 2023.
                month = (month - 2);
                year = (year);

                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long millis1 = calendar.getTimeInMillis();


                notifictit = title;
                notificmsg = doctdate;
                LocalNotificationModel localNotificationModel = new LocalNotificationModel(notifictit, notificmsg);
                DatabaseHelperFor_LocalNotification.addnotification(getActivity(),localNotificationModel);
                setalarm(millis1, notifictit, notificmsg);
                alerteventsucess();
            }
        }
    }

    /**
     * position is the index, as text, into the list passed in the arguments. Stored dates are
     * split on "-" as day, month and year, with the month lowered by 1 for the pickers, so
     * "05-03-2024" gives emday 5, emonth 2, emyr 2024. The stored reminder label is shown, so
     * saving without opening the dialog keeps the old choice.
     */
    private void initialiseeventdetail(ArrayList<ViewDocModel> array_task, String eventid, String postioonval) {
        int position = Integer.parseInt(postioonval);
        edit_eventname.setText(array_task.get(position).getDocname());

        edit_number.setText(array_task.get(position).getDocnum());
        taskid = array_task.get(position).getDocid();
        groupid = array_task.get(position).getTaskgropid();
        groupnmae = array_task.get(position).getTaskgrpnmae();
        taskgroup.setText(groupnmae);
        String strdate = array_task.get(position).getDocexpdate();

        String[] strArray = strdate.split("-");
        String strdatet = strArray[0];
        String strmonth = strArray[1];
        String strt = strArray[2];

        emday = Integer.parseInt(strdatet);
        emonth = Integer.parseInt(strmonth);
        emonth = emonth-1;
        emyr = Integer.parseInt(strt);



        String strdate1= array_task.get(position).getDocissuedate();

        String[] strArray1 = strdate1.split("-");
        String strdatet1 = strArray1[0];
        String strmonth1 = strArray1[1];
        String strt1 = strArray1[2];

        smday = Integer.parseInt(strdatet1);
        smonth = Integer.parseInt(strmonth1);
        smonth = smonth-1;
        smyr = Integer.parseInt(strt1);

        rb_notification.setText(array_task.get(position).getDocnotif());

        edit_eventdate.setText(strdate);

        edt_issue.setText(strdate1);
        edit_eventnotes.setText(array_task.get(position).getTasknote());

        // A stored image is decoded and passed through setimageinedit, which re-encodes it into
        // byteArray, so saving without picking a new image keeps it (as JPEG). If decodeByteArray
        // returns null for bytes it cannot read, setimageinedit ignores it and byteArray stays
        // null.
        byte[] imaebytearray = array_task.get(position).getImagedoc();
        if (imaebytearray != null && imaebytearray.length != 0)
        {

            Bitmap bmp = BitmapFactory.decodeByteArray(imaebytearray, 0, imaebytearray.length);
            ByteArrayOutputStream stram = new ByteArrayOutputStream();

            setimageinedit(bmp);

        }
        else
        {
            profileimg.setImageResource(R.mipmap.doc);
        }

    }

    /**
     * Must run before anything else touches the view fields; all later methods assume they are
     * bound.
     */
    private void initViews(View rootView) {
        edit_eventdate = (EditText) rootView.findViewById(R.id.edt_eventdate);

        edit_eventname = (EditText) rootView.findViewById(R.id.edt_eventname);

        edit_eventtime = (EditText) rootView.findViewById(R.id.edt_eventtime);
        edit_number = (EditText) rootView.findViewById(R.id.edt_docnum);
        edt_issue = (EditText) rootView.findViewById(R.id.edt_docdate);



        taskgroup = (TextView) rootView.findViewById(R.id.taskgrp);
        edit_eventnotes = (EditText) rootView.findViewById(R.id.edt_eventdesc);
        btn_editevent = (Button) rootView.findViewById(R.id.btn_editevent);
        img_add = (ImageView)rootView.findViewById(R.id.img_add);
        edtgroup = (LinearLayout)rootView.findViewById(R.id.btn_tgroup);
        rb_notification =  rootView.findViewById(R.id.radio_notification);
        profileimg = (ImageView)rootView.findViewById(R.id.docimage);

    }

    /**
     * Shows the toast, then swaps in a new ViewDoc_Fragment under the tag "ViewDoc_Fragment"
     * through the Utilities helper.
     */
    private void alerteventsucess() {
        Toast.makeText(getActivity(), "updated successfully", Toast.LENGTH_SHORT).show();
        Fragment fragmentc = new ViewDoc_Fragment();
        Utilities.getInstance(getActivity()).changeChildEventFragment(fragmentc, "ViewDoc_Fragment", getActivity());


    }



    /**
     * Checks name, expiry and issue date in that order; each failure overwrites focusView, so the
     * last failing field gets focus. ontime1 is refreshed from the reminder label as a side
     * effect.
     */
    private boolean validateeditviewfielsEntered() {
        boolean cancel = false;
        View focusView = null;
        String strname = edit_eventname.getText().toString();
        String strdate = edit_eventdate.getText().toString();
        ontime1 = rb_notification.getText().toString();
        String exdate=edt_issue.getText().toString();

        if (TextUtils.isEmpty(strname)) {
            edit_eventname.setError(getString(R.string.error_field_eventname));
            focusView = edit_eventname;
            cancel = true;
        }

        if (TextUtils.isEmpty(strdate)) {
            edit_eventdate.setError(getString(R.string.error_field_date));
            focusView = edit_eventdate;
            cancel = true;
        }

        if (TextUtils.isEmpty(exdate)) {
            edt_issue.setError(getString(R.string.error_field_date));
            focusView = edt_issue;
            cancel = true;
        }


        // Joda-Time's parseLocalDate throws IllegalArgumentException on text that does not match
        // the pattern.
        DateTimeFormatter formatterss = DateTimeFormat.forPattern("dd-MM-yyyy");


        // issue date must not be after the expiry date; an empty date has its error above
        if (!TextUtils.isEmpty(strdate) && !TextUtils.isEmpty(exdate) && formatterss.parseLocalDate(exdate).isAfter(formatterss.parseLocalDate(strdate))) {
            // Issue 10-05-2024 with expiry 01-05-2024 is rejected; equal dates pass because
            // isAfter is false for the same day.
            edit_eventdate.setError("Date error");
            focusView = edit_eventdate;
            cancel = true;
            Toast.makeText(mContext,"Enter valid Expiry date",Toast.LENGTH_SHORT).show();
        }


        if (cancel) {
            focusView.requestFocus();
        }

        return cancel;
    }


    /**
     * The PendingIntent is rebuilt with the same receiver and request code as setalarm;
     * PendingIntent matching ignores extras, so this finds the alarm set earlier under that code,
     * and AlarmManager.cancel removes it.
     */
    public void cancelAlarm(int position) {
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), position, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);


    }

    /**
     * Shows the reminder choices from a radio layout; only the OK button changes rb_notification,
     * and Cancel leaves the old label.
     */
    public void dialogfornotificatin() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.customdialogfornotification_dialogdoc, null);
        dialog.setView(dialogView);

        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);

        dialog.setTitle("Select notification");

        //Get reference on which button user checked
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        rad_buton = (RadioButton) dialogView.findViewById(checkedRadioButtonId);

        // This runs once on the freshly inflated layout before the dialog is shown, so it reflects
        // the layout's initially checked button, not a user choice.
        switch (checkedRadioButtonId) {
            case R.id.rad_oneday:
                Toast.makeText(getActivity(),"1 day",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_onemonth:
                Toast.makeText(getActivity(),"1 month before",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_onewk:
                Toast.makeText(getActivity(),"1 week before",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rad_ontime:
                Toast.makeText(getActivity(),"ontime",Toast.LENGTH_SHORT).show();
                break;
        }

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //Obtain selected rb id and show data according
                int selectedId = radioGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) dialogView.findViewById(selectedId);
                rad_buton.setChecked(true);
                // Each label must equal the text addtask compares against; the default branch
                // falls back to the on-time label and also refreshes ontime1.
                switch (selectedId) {
                    case R.id.rad_oneday:
                        rb_notification.setText("1 day before");
                        break;
                    case R.id.rad_onemonth:
                 rb_notification.setText("1 month before");
                        break;

                    case R.id.rad_onewk:
                        rb_notification.setText("1 week before");
                        break;

                    case R.id.rad_ontime:
                        rb_notification.setText(ontime);
                        break;
                    default:
                        rb_notification.setText(ontime);
                        ontime1 = rb_notification.getText().toString();
                        break;

                }
            }
        });
        dialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
                //User cancels the dialog
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog= dialog.create();
        alertDialog.show();
    }




    /**
     * Camera results carry a thumbnail bitmap in the "data" extra, and gallery results (code 1000)
     * are loaded in full through the content resolver; both go through setimageinedit. Cancelled
     * results and other request codes leave the image unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream stream1 = new ByteArrayOutputStream();

                    setimageinedit(bitmap);

                }
            }
        }else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1000) {



                    Uri selectedImage = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                      setimageinedit(bitmap);

                }
            }
        }
        }catch (Exception e) {
            // the picked image could not be loaded; the current one stays
        }
    }


}
