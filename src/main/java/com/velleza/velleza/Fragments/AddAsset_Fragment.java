/*
 * Adds an asset record from a form: name, serial number, document number, issue and expiry dates,
 * notes, a group, an optional photo and a reminder choice. Tapping save validates the fields and
 * checks for a network connection. It rejects an expiry date earlier than the issue date,
 * reformats the dates and hands everything to DatabaseHelperFor_AddAssets. After a successful
 * insert, alertaddvitals reads the new asset id, records a local notification row and schedules an
 * AlarmManager broadcast for 10:00 on the expiry day or at the chosen offset before it. The date
 * pickers, the group and reminder dialogs and the camera or gallery result all write into shared
 * fields that the save path reads later.
 */
package com.velleza.velleza.Fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddAssets;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_LocalNotification;
import com.velleza.velleza.Model.AssetModel;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiverAssets;
import com.velleza.velleza.Reciever.MyBroadcastReceiver;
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

/**
 * Keeps form state in fields shared between listeners, dialogs and the activity result callback,
 * so values set by one interaction are read by a later save.
 */
public class AddAsset_Fragment extends Fragment {

    EditText edt_eventdate, edt_eventname, edt_eventtime, edt_notes, edt_number, edt_issue, edt_slno;


    /**
     * Values copied from the form at save time. eventdate holds the zero-padded dd-MM-yyyy expiry
     * date, and eventdatesort holds the yyyy-MM-dd form used to build the integer sort key.
     */
    String eventname, eventdate, eventdatesort, eventdateissue, eventtime, eventnotes, userid, customerid, uservalue_id, customerval_id, fetchid, advreminder, taskflag, taskid;

    /**
     * Title and message of the last scheduled reminder, set to the asset name and the expiry date
     * in alertaddvitals.
     */
    String notifictit;
    String notificmsg;


    long when;
    long value;
    private int CalendarHour, CalendarMinute;
    private String timee;
    String format;
    TextView taskgroup;

    TextView rb_notification;
    public static final String MY_PREFS_NAME = "0";

    /**
     * Id of the asset just inserted; setalarm uses it both as the "id" extra and as the
     * PendingIntent request code.
     */
    int taskidin;

    Button btn_saveevent;
    String imageid = null;
    String uniqueid;
    Bitmap bitmapprofileimmge = null;
    ImageView profileimg;
    ImageView image2, img_add;
    SimpleDateFormat df;

    Bitmap FixBitmap;

    int day;
    int month;
    int year;

    /**
     * Expiry date from the expiry picker, with a 1-based month; alertaddvitals builds the reminder
     * date from these and not from the text field.
     */
    int mmonth;
    int mdate;
    int myearof;

    /**
     * Issue date from the issue picker, with a 1-based month; the save path reads the issue date
     * from its text field instead.
     */
    int mmonth1;
    int mdate1;
    int myearof1;
    int mhouur;
    int mminutr;
    /**
     * JPEG bytes of the chosen photo, static and so shared by every instance of this fragment.
     * onCreateView and cleareventdata reset it to null, and addtask stores whatever it holds, so
     * an asset saved without a photo passes null.
     */
    static byte[] byteArray;
    static ByteArrayOutputStream byteArrayOutputStream;

    InputMethodManager imm;
    RadioButton rad_buton;
    Calendar calendar;
    int hour, minute;
    /**
     * Must match the label text exactly, because alertaddvitals and the reminder dialog compare
     * rb_notification's text against these strings to choose the offset.
     */
    String ontime = "On time";
    /**
     * Reminder label text, captured during validation and again just before saving.
     */
    String ontime1;

    LinearLayout edtgroup;
    ArrayList<GroupModel> grpmodel = null;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();


    String[] grparray = {"General", "Personal", "Work", "Family", "Wish List"};

    Context mContext;

    int newhour;
    String fivemin1;
    String fifteenmin;
    /**
     * expireflag is passed unchanged with every asset. docnumber, slnumber and docissurdate are
     * filled by validateaddviewfielsEntered and read by the save handler.
     */
    String expireflag = "0", docnumber, slnumber, docissurdate;


    static String ConvertImage;
    String planid;


    private String userChoosenTask;

    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;

    /**
     * Group sent with each asset until the group dialog picks another.
     */
    String groupid = "1";
    String groupnmae = "General";
    /**
     * Static counter, raised once for each reminder scheduled by any instance.
     */
    public static int notificationCount;
    /**
     * Raised on each save that passes the date check; the four-argument setalarm uses it as a
     * request code.
     */
    int count = 0;

    String ADDEVENT_URL = Utilities.mainurl + "med_addevent.php";


    /**
     * Request code that onActivityResult routes on; cameraIntent starts the camera with the same
     * value, 1888.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;

    public AddAsset_Fragment() {
        // Required empty public constructor
    }


    /**
     * Inflates the form and reads the logged-in user id into fetchid and uservalue_id. It resets
     * the static photo buffer so that an earlier instance's photo is not saved with a new asset.
     * Views are bound before the listeners are attached, because every listener uses a view found
     * in initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.addasset_fragment, container, false);
        Utilities.setVisibilitiesFoBottombarAsset(getActivity());

        AppUtils preferenceManager = new AppUtils(getActivity());
        fetchid = preferenceManager.getLoginuserid();
        uservalue_id = preferenceManager.getLoginuserid();
        byteArrayOutputStream = new ByteArrayOutputStream();
        customerval_id = Utilities.customerid;


        mContext = getActivity();
        byteArray = null;
        initViews(rootview);
        initLiseners();
        return rootview;

    }

    /**
     * Asks for a group name and inserts it through DatabaseHelperFor_AddGroup. A blank or
     * whitespace-only name saves nothing. The new group is not selected here; the user picks it
     * afterwards from the group list.
     */
    private void dialogfornewgroup() {
        final EditText edt;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog, null);

        builder.setView(dialogView);

        edt = dialogView.findViewById(R.id.edit1);
        builder.setTitle("Add New Group");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String name = edt.getText().toString().trim();
                if (name.length() > 0) {
                    Boolean x = DatabaseHelperFor_AddGroup.addgroup(getActivity(), name, "");
                    // The toast appears only when addgroup reports success.
                    if (x == true)
                        Toast.makeText(getActivity(), "New asset group added", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Wires every control on the form. It must run after initViews, because each listener is
     * attached to a view found there.
     */
    private void initLiseners() {
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups are reloaded from the database on each tap, so groups added through the
                // new-group dialog appear. A null or empty list shows no dialog.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null) {
                    if (view_group_array.size() > 0) {
                        calldialogforviewgroup(view_group_array);
                    }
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

        edt_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mday = c.get(Calendar.DAY_OF_MONTH);
                int mmonth = c.get(Calendar.MONTH);
                int myear = c.get(Calendar.YEAR);
                // Opens at today's date. The chosen date goes to the date listener, which writes
                // the text field and the mdate, mmonth and myearof fields used for the reminder.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myear, mmonth, mday);
                datePickerDialog.show();


            }
        });

        edt_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mday = c.get(Calendar.DAY_OF_MONTH);
                int mmonth = c.get(Calendar.MONTH);
                int myear = c.get(Calendar.YEAR);
                // Works like the expiry picker but is routed to date1, which fills the issue date
                // field.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date1, myear, mmonth, mday);

                datePickerDialog.show();

            }
        });

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogfornewgroup();

            }
        });


        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the soft keyboard before validating.
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
                {
                    // validateaddviewfielsEntered returns true when a required field is missing,
                    // so the save runs only on a false result.
                    if (!validateaddviewfielsEntered()) {

                        // Saving goes ahead only when Utilities reports a network connection,
                        // although the asset itself is stored through DatabaseHelperFor_AddAssets.
                        if (Utilities.getInstance(getActivity()).isNetAvailable()) {

                            {

                                String eventdate1 = edt_eventdate.getText().toString();

                                // Both dates are compared as calendar days. An expiry date equal
                                // to the issue date passes, because isBefore is strict.
                                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                                LocalDate eventDateLocal = formatter.parseLocalDate(eventdate1);
                                // docissurdate was read from the issue field during validation.
                                LocalDate issueDateLocal = formatter.parseLocalDate(docissurdate);

                                if (eventDateLocal.isBefore(issueDateLocal)) {

                                    edt_eventdate.setError("Date error");
                                    Toast.makeText(mContext, "Enter valid Expiry date", Toast.LENGTH_SHORT).show();

                                } else {
                                    count++;
                                    Date date = null;
                                    String newdate = edt_eventdate.getText().toString();
                                    try {
                                        // Parsing and then formatting pads the picker's unpadded
                                        // text, so "5-3-2024" becomes "05-03-2024".
                                        date = new SimpleDateFormat("dd-MM-yyyy").parse(newdate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    String output = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                    Log.d("newdate", output);
                                    System.out.println(output);


                                    String newdat = edt_eventdate.getText().toString();
                                    try {
                                        date = new SimpleDateFormat("dd-MM-yyyy").parse(newdat);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The same date in yyyy-MM-dd, for example "2024-03-05", which
                                    // is kept as eventdatesort.
                                    String outputnew = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    Log.d("newdate", outputnew);
                                    System.out.println(outputnew);


                                    // The issue date is normalised to padded dd-MM-yyyy in the
                                    // same way.
                                    String newdateissue = edt_issue.getText().toString();
                                    date = null;
                                    try {
                                        date = new SimpleDateFormat("dd-MM-yyyy").parse(newdateissue);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    String outputnewissueDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                    Log.d("newdate", outputnewissueDate);
                                    System.out.println(outputnewissueDate);
                                    userid = fetchid;
                                    customerid = Utilities.customerid;
                                    eventname = edt_eventname.getText().toString();
                                    eventdate = output;
                                    eventdatesort = outputnew;
                                    eventdateissue = outputnewissueDate;
                                    eventnotes = edt_notes.getText().toString();
                                    advreminder = "N";
                                    taskflag = "T";

                                    // Joins the yyyy-MM-dd parts into a number that sorts in date
                                    // order. "2024-03-05" gives 20240305, which is well inside int
                                    // range.
                                    String[] value1 = eventdatesort.split("-");
                                    String val1 = value1[0];
                                    String val2 = value1[1];
                                    String val3 = value1[2];
                                    String newstring = val1 + "" + val2 + "" + val3;

                                    int result = Integer.parseInt(newstring);

                                    // The label is read again here, so a change made after
                                    // validation is the one used.
                                    ontime1 = rb_notification.getText().toString();

                                    // groupid is passed in the tgroupname slot and groupnmae in
                                    // the tgroupid slot, and addtask forwards them in that same
                                    // order.
                                    addtask(userid, customerid, eventname, slnumber, docnumber, eventdateissue, eventdate, result, ontime1, eventnotes, groupid, groupnmae, byteArray);


                                }
                            }
                        } else {


                            Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();

                        }


                    }


                }
            }
        });


    }

    /**
     * Shows the group names in list order, so the tapped index "which" selects the matching
     * GroupModel. The choice updates groupid, groupnmae and the label, and later saves use these
     * values.
     */
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        final String[] grparray = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            grparray[i] = view_group_array.get(i).getGroupname();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");

        builder.setItems(grparray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                String data = String.valueOf(view_group_array.get(which).getGroupid());

                groupid = String.valueOf(view_group_array.get(which).getGroupid());

                groupnmae = view_group_array.get(which).getGroupname();

                taskgroup.setText(groupnmae);


            }
        });

        builder.show();
    }

    /**
     * Builds an AssetModel from the text values and inserts it together with the integer sort key,
     * reminder label, notes, group values, expireflag and photo bytes. On success it fetches the
     * newest asset id, schedules the reminder with it and clears the form. On failure it shows a
     * blocking dialog and leaves the form as entered.
     */
    public void addtask(String userid, String customerid, String eventname, String slnumber, String docnumber, String eventdateissue, String eventdate, Integer result, String ontime, String eventnotes, String tgroupname, String tgroupid, byte[] byteArray) {

        AssetModel objAssetModel = new AssetModel(eventname, slnumber, docnumber, eventdateissue, eventdate);


        Boolean res = DatabaseHelperFor_AddAssets.addtask(getActivity(), objAssetModel, result, ontime, eventnotes, tgroupname, tgroupid, expireflag, byteArray);

        if (res == true) {
            // The new row's id comes from getassetid rather than from the insert call, and it
            // becomes the alarm's request code.
            int lastid = DatabaseHelperFor_AddAssets.getassetid(getActivity());
            String laststring = String.valueOf(lastid);

            // Passes the fields eventname and eventdate set by the save handler, so the
            // notification shows the padded dd-MM-yyyy date.
            alertaddvitals(userid, customerid, this.eventname, this.eventdate, eventtime, eventnotes, tgroupname, tgroupid, laststring);


            Toast.makeText(getActivity(), "Asset added successfully   ", Toast.LENGTH_LONG).show();
            // Clearing runs after the reminder is scheduled. It leaves groupid, groupnmae and the
            // group label as they are, so the next asset keeps the last group unless another is
            // picked.
            cleareventdata();

        } else {
            alerfailvitals();
        }


    }


    /**
     * Binds the form's views from the inflated layout. edt_number holds the document or model
     * number, edt_issue the issue date and edt_slno the serial number or bar code.
     */
    public void initViews(View rootview) {
        edt_eventdate = (EditText) rootview.findViewById(R.id.edt_eventdate);
        edt_eventname = (EditText) rootview.findViewById(R.id.edt_eventname);
        edt_eventtime = (EditText) rootview.findViewById(R.id.edt_eventtime);
        edt_number = (EditText) rootview.findViewById(R.id.edt_docnum);
        edt_issue = (EditText) rootview.findViewById(R.id.edt_docdate);
        edt_slno = (EditText) rootview.findViewById(R.id.edt_slno);
        taskgroup = (TextView) rootview.findViewById(R.id.taskgrp);
        edt_notes = (EditText) rootview.findViewById(R.id.edt_eventdesc);
        btn_saveevent = (Button) rootview.findViewById(R.id.btn_saveevent);
        img_add = rootview.findViewById(R.id.img_add);
        edtgroup = (LinearLayout) rootview.findViewById(R.id.btn_tgroup);
        rb_notification = (TextView) rootview.findViewById(R.id.radio_notification);
        profileimg = rootview.findViewById(R.id.docimage);


    }


    /**
     * Writes the expiry date as d-M-yyyy without padding and stores it with a 1-based month.
     * Picking 5 March 2024 gives the text "5-3-2024", mdate 5 and mmonth 3.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            edt_eventdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear + 1;
            myearof = year;
        }
    };


    /**
     * Fills the issue date field in the same d-M-yyyy form. mdate1, mmonth1 and myearof1 are set,
     * but the save path reads the text field.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            edt_issue.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            mdate1 = dayOfMonth;
            mmonth1 = monthOfYear + 1;
            myearof1 = year;
        }
    };

    /**
     * Shows the bitmap and keeps a JPEG copy at quality 100 in the static byteArray, which the
     * next save stores with the asset. ConvertImage holds the same bytes as Base64. A null bitmap
     * leaves the preview and the stored bytes unchanged.
     */
    public void setimageprof(Bitmap imgdata) {
        if (imgdata != null) {
            bitmapprofileimmge = imgdata;

            profileimg.setImageBitmap(bitmapprofileimmge);

            // Reads the bitmap back from the ImageView's drawable, which is the one just set.
            Bitmap bm = ((BitmapDrawable) profileimg.getDrawable()).getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            byteArray = baos.toByteArray();
            String x = String.valueOf(byteArray);
            Log.d("tyyyyye", x);
            System.out.println("arr: " + Arrays.toString(byteArray));
            ConvertImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

        }


    }


    /**
     * Offers camera, gallery or cancel, and the permission check runs on every choice. When
     * Utility.checkPermission returns false, no intent starts, but userChoosenTask still records
     * the choice.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result=Utility.checkPermission(getActivity());

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if(result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if(result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Starts a picker for any image type with request code 1000, which onActivityResult handles.
     * Nothing starts if no app can handle the intent.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Starts the camera through the activity with this fragment as the target, so the result with
     * code 1888 reaches this fragment's onActivityResult.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int CAMERA_REQUEST = 1888;
        getActivity().startActivityFromFragment(this, intent, CAMERA_REQUEST);
    }


    /**
     * Empties every text field, resets the reminder label to "On time", and drops the preview and
     * the photo bytes so the next asset starts without a photo. mdate, mmonth and myearof keep the
     * last picked expiry date.
     */
    private void cleareventdata() {
        edt_eventdate.setText("");
        edt_issue.setText("");
        edt_number.setText("");
        edt_slno.setText("");
        edt_eventtime.setText("");
        edt_notes.setText("");
        edt_eventname.setText("");

        rb_notification.setText("On time");
        Bitmap abc = null;
        profileimg.setImageBitmap(abc);
        byteArray = null;


    }

    /**
     * Schedules at most one reminder for the new asset, chosen by the reminder label. Each branch
     * builds a local-time Calendar at 10:00:00 from the picker fields, records a
     * LocalNotificationModel with the asset name and expiry date, and then calls the
     * three-argument setalarm. The branches compare exact strings, so a label that matches none of
     * them schedules nothing.
     */
    public void alertaddvitals(String userid, String customerid, String eventname, String eventdate, String eventtime, String eventnotes, String taskgroupname, String tgroupid, String lastid1) {

        // The asset id is parsed first so that setalarm has its request code. lastid1 must be a
        // decimal integer.
        taskidin = Integer.parseInt(lastid1);

        if (ontime1.equals(ontime)) {
            taskidin = Integer.parseInt(lastid1);

            rb_notification.setText(ontime);
            notificationCount++;

            day = mdate;
            // Calendar months are 0-based, so the 1-based picker month is reduced by one.
            month = mmonth - 1;
            year = myearof;
            Calendar cal = Calendar.getInstance(TimeZone.getDefault(),
                    Locale.getDefault());
            cal.set(year, month, day);

            cal.set(Calendar.HOUR_OF_DAY, 10);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 00);

            long time = cal.getTimeInMillis();
            notifictit = eventname;
            notificmsg = eventdate;

            LocalNotificationModel objlocalnotification = new LocalNotificationModel(notifictit, notificmsg);
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), objlocalnotification);

            setalarm(time, notifictit, notificmsg);

        }


        if (ontime1.equals("1 day before")) {

            taskidin = Integer.parseInt(lastid1);

            rb_notification.setText("1 day before");
            notificationCount++;


            // A day of 0 or below rolls back through the lenient Calendar: expiry 1-3-2024 gives
            // day 0 of March, which becomes 29 February 2024.
            day = mdate - 1;
            month = mmonth - 1;
            year = myearof;
            Calendar cal1 = Calendar.getInstance(TimeZone.getDefault(),
                    Locale.getDefault());
            cal1.set(year, month, day);

            cal1.set(Calendar.HOUR_OF_DAY, 10);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 00);


            long time = cal1.getTimeInMillis();
            notifictit = eventname;
            notificmsg = eventdate;


            LocalNotificationModel objlocalnotification = new LocalNotificationModel(notifictit, notificmsg);

            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), objlocalnotification);
            setalarm(time, notifictit, notificmsg);

        }

        if (ontime1.equals("1 week before")) {
            taskidin = Integer.parseInt(lastid1);

            rb_notification.setText("1 week before");
            notificationCount++;

            // Seven days back: expiry 3-1-2024 gives day -4 of January, which the lenient Calendar
            // turns into 27 December 2023 at 10:00.
            day = mdate - 7;
            month = mmonth - 1;
            year = myearof;
            Calendar cal2 = Calendar.getInstance(TimeZone.getDefault(),
                    Locale.getDefault());
            cal2.set(year, month, day);

            cal2.set(Calendar.HOUR_OF_DAY, 10);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.SECOND, 00);

            long time = cal2.getTimeInMillis();
            notifictit = eventname;
            notificmsg = eventdate;

            LocalNotificationModel objlocalnotification = new LocalNotificationModel(notifictit, notificmsg);
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), objlocalnotification);

            setalarm(time, notifictit, notificmsg);

        }

        if (ontime1.equals("1 month before")) {

            taskidin = Integer.parseInt(lastid1);


            rb_notification.setText("1 month before");
            notificationCount++;

            day = mdate;
            // One month back by lowering the month: expiry 15-1-2024 gives month -1, which rolls
            // to 15 December 2023. A day past the end of the earlier month rolls forward, so
            // 31-3-2024 gives 31 February, which becomes 2 March 2024.
            month = mmonth - 2;
            year = myearof;
            Calendar cal3 = Calendar.getInstance(TimeZone.getDefault(),
                    Locale.getDefault());
            cal3.set(year, month, day);

            cal3.set(Calendar.HOUR_OF_DAY, 10);
            cal3.set(Calendar.MINUTE, 0);
            cal3.set(Calendar.SECOND, 00);


            long time = cal3.getTimeInMillis();


            notifictit = eventname;
            notificmsg = eventdate;

            LocalNotificationModel objlocalnotification = new LocalNotificationModel(notifictit, notificmsg);
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), objlocalnotification);

            setalarm(time, notifictit, notificmsg);

        }

    }


    /**
     * Sends a broadcast to MyBroadcastEventReceiverAssets at timeInMillis and wakes the device if
     * needed. The intent carries the asset id, the plain name and date as title1 and sms1, and
     * prefixed text as title and sms. AlarmManager fires an alarm whose time has already passed
     * right away.
     */
    public void setalarm(long timeInMillis, String eventname, String eventdate) {
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        ArrayList<PendingIntent> intentArray = new ArrayList<>();
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiverAssets.class);
        intent.putExtra("id", taskidin);
        intent.putExtra("title1", (eventname));
        intent.putExtra("sms1", (eventdate));
        intent.putExtra("title", "Asset Name - " + (eventname));
        intent.putExtra("sms", "Expiry Date-" + (eventdate));


        // PendingIntents are matched on request code and intent, and extras are ignored. The asset
        // id is used as the request code so that each asset gets its own alarm. A repeated id
        // hands back the earlier PendingIntent; FLAG_UPDATE_CURRENT gives it this asset's title
        // and date.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // set is inexact on newer Android versions, so the broadcast may arrive some time after
        // the requested moment.
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, alarmIntent);
        intentArray.add(alarmIntent);

    }


    /**
     * Camera results (1888) carry a small Bitmap in the "data" extra. Gallery results (1000) carry
     * a Uri that is decoded through the content resolver. Both go through setimageprof. Cancelled
     * results, other request codes and a camera result with a null intent change nothing. An
     * exception while loading shows a toast and keeps the earlier photo.
     */
    @Override
    public void onActivityResult(int requestcode, int result, Intent intent) {


        if (requestcode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {

            try {

                if (result == Activity.RESULT_OK && intent != null) {
                    Bitmap photo = (Bitmap) intent.getExtras().get("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    setimageprof(photo);

                }


            } catch (Exception e) {
                Log.e("AddAsset_Fragment", "Could not load the chosen image", e);
                Toast.makeText(getActivity(), "Could not load the chosen image", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                if ((result == Activity.RESULT_OK) && (requestcode == 1000)) {
                    Uri imageData = intent.getData();
                    Bitmap BitMapimg=   MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageData);
                    setimageprof(BitMapimg);
                }
            } catch (Exception e) {
                Log.e("AddAsset_Fragment", "Could not load the chosen image", e);
                Toast.makeText(getActivity(), "Could not load the chosen image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Targets MyBroadcastReceiver with Name and Description extras and uses count as the request
     * code. With flags 0, a PendingIntent that already exists for that code is reused with its
     * earlier extras.
     */
    private void setalarm(long timeInMillis, String eventname, String eventdate, String datetime1) {
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        ArrayList<PendingIntent> intentArray = new ArrayList<>();
        Intent intent = new Intent(getActivity(), MyBroadcastReceiver.class);
        intent.putExtra("Name", eventdate);
        intent.putExtra("Description", datetime1);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), count, intent, 0);
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, alarmIntent);

        intentArray.add(alarmIntent);


    }

    /**
     * Non-cancellable dialog shown when the insert fails. OK only closes it, and the form keeps
     * its values.
     */
    private void alerfailvitals() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Sorry!Failed to add Task");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {



            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Reads every required field and, along the way, stores docnumber, slnumber, docissurdate and
     * ontime1 for the save handler. Returns true when any of name, expiry date, document number,
     * issue date or serial number is empty; notes are optional. Each empty field gets an error,
     * and focus goes to the last empty one in check order, so with name and serial number both
     * empty the serial field gets focus.
     */
    public boolean validateaddviewfielsEntered() {


        String editnamex = edt_eventname.getText().toString();
        String editdatex = edt_eventdate.getText().toString();
        String editnotesx = edt_notes.getText().toString();
        ontime1 = rb_notification.getText().toString();
        docnumber = edt_number.getText().toString();
        slnumber = edt_slno.getText().toString();
        docissurdate = edt_issue.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(editnamex)) {
            edt_eventname.setError("Please enter Asset name ");
            focusView = edt_eventname;
            cancel = true;
        }

        if (TextUtils.isEmpty(editdatex)) {
            edt_eventdate.setError(getString(R.string.error_field_date));
            focusView = edt_eventdate;
            cancel = true;
        }

        if (TextUtils.isEmpty(docnumber)) {
            edt_number.setError("Please enter your model number");
            focusView = edt_number;
            cancel = true;
        }

        if (TextUtils.isEmpty(docissurdate)) {
            edt_issue.setError(getString(R.string.error_field_date));
            focusView = edt_issue;
            cancel = true;
        }
        if (TextUtils.isEmpty(slnumber)) {
            edt_slno.setError("Please enter sl number/bar code");
            focusView = edt_slno;
            cancel = true;
        }

        // focusView is set whenever cancel is true, because each check that sets cancel also sets
        // focusView.
        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }

    /**
     * Shows the reminder choices. On OK, the checked radio button sets the label text that
     * alertaddvitals later matches.
     */
    public void dialogfornotificatin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.customdialogfornotification_dialogdoc, null);

        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);


        builder.setTitle("Select notification");

        // Before the dialog opens, reads the layout's initially checked button and toasts its
        // name; this does not change the label.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        rad_buton = (RadioButton) dialogView.findViewById(selectedId);
        switch (selectedId) {

            case R.id.rad_ontime:
                Toast.makeText(getActivity(), "ontime", Toast.LENGTH_SHORT).show();

                break;
            case R.id.rad_oneday:
                Toast.makeText(getActivity(), "1 day", Toast.LENGTH_SHORT).show();

                break;
            case R.id.rad_onewk:
                Toast.makeText(getActivity(), "1 week before", Toast.LENGTH_SHORT).show();

                break;
            case R.id.rad_onemonth:
                Toast.makeText(getActivity(), "1 month before", Toast.LENGTH_SHORT).show();

                break;


        }

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) dialogView.findViewById(selectedId);
                rad_buton.setChecked(true);

                // Each case writes one of the exact strings that alertaddvitals compares against.
                switch (selectedId) {

                    case R.id.rad_ontime:

                        String notificationtext = ontime;
                        rb_notification.setText(notificationtext);

                        break;
                    case R.id.rad_oneday:
                        rb_notification.setText("1 day before");

                        break;
                    case R.id.rad_onewk:
                        rb_notification.setText("1 week before");

                        break;
                    case R.id.rad_onemonth:
                        rb_notification.setText("1 month before");

                        break;

                    // Any other id falls back to "On time" and also refreshes ontime1.
                    default:

                        String notificationtexti = ontime;
                        rb_notification.setText(notificationtexti);
                        ontime1 = rb_notification.getText().toString();


                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
