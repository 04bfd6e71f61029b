/*
 * Screen for adding a document record with a name, number, issue and expiry dates, group, notes,
 * optional photo and a reminder choice, stored in the local database. The view listeners fill
 * shared fields as the user picks dates, a group, a reminder choice or a picture, and the save
 * handler reads them back. Saving runs validation, checks that the network is available and that
 * expiry is not before issue, then normalises the dates and stores the record. On success it
 * schedules one AlarmManager broadcast at 10:00 on the date the reminder choice implies, and
 * clears the form.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.velleza.velleza.Database.DatabaseHelperFor_AddDoc;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_LocalNotification;
import com.velleza.velleza.Model.DocModel;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.LocalNotificationModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.Utilities.Utility;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Instance fields carry state between listeners: the date pickers fill mdate/mmonth/myearof, the
 * group dialog fills groupid/groupnmae, and validation fills docnumber, docissurdate and ontime1.
 * The static image fields are shared by every instance.
 */
public class AddDoc_Fragment extends Fragment {
    /**
     * Both are filled by validateaddviewfielsEntered, so the save handler can only use them after
     * validation has run.
     */
    String  docnumber,docissurdate;
    /**
     * Static so that the static setimageprofile can reach it; initViews must have assigned it
     * before a picture is set.
     */
    static ImageView profileimg;
    Bitmap FixBitmap;
    TextView taskgroup;
    String advreminder, taskflag, format, ontime1, planid, eventdate, eventnotes;
    String eventname, eventtime, customerval_id, customerid, userid, fetchid;
    /**
     * Default group name used when the user never opens the group dialog; it pairs with groupid
     * "1".
     */
    String groupnmae = "General";
    Context mContext;
    SimpleDateFormat df;
    Button btn_saveevent;
    ArrayList<GroupModel> grpmodel = null;
    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    EditText edt_eventdate, edt_eventname, edt_eventtime, edt_notes,edt_number,edt_issue;
    String  uservalue_id;
    TextView rb_notification;
    LinearLayout edtgroup;
    ImageView img_add;
    String fivemin1,fifteenmin;
    /**
     * Exact text that alertaddvitals and the notification dialog compare against, so the displayed
     * reminder label must match it character for character.
     */
    String    ontime = "On time";
      private int CalendarHour;
      private int CalendarMinute;
    private String timee;
    Calendar calendar;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;

    public static final String MY_PREFS_NAME = "0";
    int  month;
    int  day;
    InputMethodManager imm;
    /**
     * JPEG bytes of the last picked picture, or null when there is none; it is passed straight to
     * the database on save.
     */
    static byte[] byteArray;
    static ByteArrayOutputStream byteArrayOutputStream;
    static Bitmap bitmapprofileimmge;
    /**
     * Day, 1-based month and year from the expiry (no suffix) and issue (suffix 1) pickers; only
     * the expiry set feeds the reminder date.
     */
    int mhouur, mminutr, mdate, mmonth, myearof,mdate1, mmonth1, myearof1;
    int hour, minute;
    String[] grparray = {"General", "Personal", "Work", "Family", "Wish List"};
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String userChoosenTask;
    long when, value;
    String eventdatesort;
    String eventdateissue;
    RadioButton rad_buton;
    String notifictit, notificmsg, uniqueid,imageid;
    String taskid;
    /**
     * taskidin holds the stored document's id and becomes the alarm's request code and "id" extra.
     */
    int year,newhour,count=0,taskidin;

    /**
     * Passed unchanged to the database as the new document's expire flag.
     */
    String expireflag="0";
    /**
     * Default group id, kept until the user picks a group from the dialog.
     */
    String groupid="1";
    static String ConvertImage;
    ImageView image2;
    /**
     * Static, so it counts scheduled reminders across every instance of this screen.
     */
    public static int notificationCount;
    String ADDEVENT_URL = Utilities.mainurl + "med_addevent.php";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.adddoc_fragment,container,false);
        Utilities.setVisibilitiesFoBottombarDoc(getActivity());
        AppUtils appUtils = new AppUtils(getActivity());
        // Both ids come from the same login value; fetchid is the one copied into userid on save.
        fetchid = appUtils.getLoginuserid();
        uservalue_id = appUtils.getLoginuserid();
        // The stream and bytes are static, so they are reset here to stop a picture from an
        // earlier visit being saved with a new document.
        byteArrayOutputStream= new ByteArrayOutputStream();
        customerval_id = Utilities.customerid;
        mContext = getActivity();
        byteArray=null;

        // Views must be bound before listeners are attached, because initLiseners dereferences
        // every view field.
        initViews(view);
        initLiseners();
        return  view;

    }

    private void dialogfornewgroup() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        dialog.setView(dialogView);
        final EditText edt = (EditText) dialogView.findViewById(R.id.edit1);
        dialog.setTitle("Add New Group");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String  groupnames=edt.getText().toString().trim();
                // A blank or whitespace-only name is not stored; the dialog simply closes.
                if(groupnames.length() > 0){
                Boolean success;
                    // The third argument is stored as an empty string for every group made here.
                    success = DatabaseHelperFor_AddGroup.addgroup(getActivity(),groupnames , "");
                if(success){
                        Toast.makeText(getActivity(), "New document group added", Toast.LENGTH_SHORT).show();}
                dialog.dismiss();
            }}
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog b = dialog.create();
        b.show();

    }

    private void initLiseners() {
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups are reloaded on each tap so a group added through the plus button shows
                // at once; a null or empty list opens no dialog.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if(view_group_array!= null &&  view_group_array.size()>0){

                    calldialogforviewgroup( view_group_array);
                }
            }
        });
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    selectImage();


            }
        });

        rb_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfornotificatin();

            }
        });
        edt_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on a date already entered.
                final Calendar cldr = Calendar.getInstance();
                final int day = cldr.get(Calendar.DAY_OF_MONTH);
                final int month = cldr.get(Calendar.MONTH);
                final int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                DatePickerDialog picker = new DatePickerDialog(getActivity(),date, year, month, day);
                picker.show();
            }
        });
        edt_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar cldr = Calendar.getInstance();
                final int day = cldr.get(Calendar.DAY_OF_MONTH);
                final int month = cldr.get(Calendar.MONTH);
                final int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                DatePickerDialog picker = new DatePickerDialog(getActivity(),date1, year, month, day);
                picker.show();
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
            public void onClick(View view) {
                imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
//to toggle keyboard
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED | InputMethodManager.SHOW_IMPLICIT,
                        0);
                // Validation returns true when a field is missing, so the negation means the form
                // is complete.
                if (!validateaddviewfielsEntered()) {
                    if (Utilities.getInstance(getActivity()).isNetAvailable()) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                        // Compares the raw picker texts; isBefore is strict, so an expiry equal to
                        // the issue date is accepted.
                        LocalDate d1 = formatter.parseLocalDate(edt_eventdate.getText().toString());
                        LocalDate d2 = formatter.parseLocalDate(docissurdate);
                        if (d1.isBefore(d2)){
                            edt_eventdate.setError("Date error");
                            Toast.makeText(mContext, "Enter valid Expiry date", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            count++;
                            // The pickers write unpadded text such as 7-3-2025; parsing and
                            // reformatting with dd-MM-yyyy yields 07-03-2025 for the stored expiry
                            // date.
                            String str = edt_eventdate.getText().toString();
                            SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
                            Date dateObj = null;
                            try {
                                dateObj = curFormater.parse(str);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");

                            String newDateStr = postFormater.format(dateObj);
                            Log.d("newdate", newDateStr);
                            System.out.println(newDateStr);

                            String str1 = edt_eventdate.getText().toString();
                            SimpleDateFormat curFormater1= new SimpleDateFormat("dd-MM-yyyy");
                            Date dateObj1 = null;
                            try {
                                dateObj1 = curFormater1.parse(str1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Same expiry date rewritten as yyyy-MM-dd, e.g. 2025-03-07, which
                            // becomes the numeric sort key below.
                            SimpleDateFormat postFormater1 = new SimpleDateFormat("yyyy-MM-dd");

                            String newDateStr1 = postFormater1.format(dateObj1);
                            Log.d("newdate", newDateStr1);
                            System.out.println(newDateStr1);


                                // The issue date goes through the same parse and format, giving a
                                // zero-padded dd-MM-yyyy string.
                                String str3 = edt_issue.getText().toString();
                                SimpleDateFormat curFormater3= new SimpleDateFormat("dd-MM-yyyy");
                                Date dateObj3 = null;
                                try {
                                    dateObj3 = curFormater3.parse(str3);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat postFormater3 = new SimpleDateFormat("dd-MM-yyyy");

                                String newDateStr3 = postFormater3.format(dateObj3);
                                Log.d("newdate", newDateStr3);
                                System.out.println(newDateStr3);
                                userid = fetchid;
                                customerid= Utilities.customerid;
                                eventname = edt_eventname.getText().toString();
                                eventdate = newDateStr;
                                eventdatesort = newDateStr1;
                                eventdateissue= newDateStr3;
                                eventnotes = edt_notes.getText().toString();
                                advreminder="N";
                                taskflag = "T";
                                String input = eventdatesort;
                                String[] result = input.split("-");
                                // Joining the yyyy, MM and dd parts gives a date key in yyyyMMdd
                                // form, e.g. 2025-03-07 becomes 20250307, whose numeric order
                                // matches date order.
                                int result1=Integer.parseInt(result[0]+result[1]+result[2]);

                                // The reminder label text, not a separate field, is what decides
                                // which alarm is scheduled.
                                ontime1 = rb_notification.getText().toString();
                                // Argument order matters: docnumber arrives as addtask's note, and
                                // groupid arrives as planid.
                                addtask(userid, customerid, eventname, docnumber, eventdateissue, eventdate, result1, ontime1, eventnotes, groupid, groupnmae, byteArray);
                            }

                    } else {

                        Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    private  void  calldialogforviewgroup(final ArrayList<GroupModel>  view_group_array){
        // Names are copied in list order, so the tapped index maps straight back to the same
        // GroupModel.
        final String[] catname = new String[view_group_array.size()];
        for(int i=0;i<view_group_array.size();i++){
            catname[i]=view_group_array.get(i).getGroupname();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Select Group");
        dialogBuilder.setItems(catname, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                 groupid= String.valueOf(view_group_array.get(item).getGroupid());
                 groupid= String.valueOf(view_group_array.get(item).getGroupid());
                 // The chosen id and name replace the defaults and stay selected after a save,
                 // since the clear step does not reset them.
                 groupnmae = view_group_array.get(item).getGroupname();
                taskgroup.setText(groupnmae);
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        //Show the dialog
        alertDialogObject.show();
    }
    public void addtask(String userid, String customerid, String title, String note, String adddocissuedate, String adddocdate,Integer adddocdate1, String ontime1, String notes, String planid,String grpname,byte[] byteimage) {
        // The record holds the document name, its number, then the issue and expiry dates as
        // dd-MM-yyyy strings.
        DocModel docModel = new DocModel(title, note, adddocissuedate,adddocdate);
        Boolean success;
        success = DatabaseHelperFor_AddDoc.addtask(getActivity(), docModel, adddocdate1, ontime1, notes, planid, grpname,expireflag,byteimage);
        if (success) {
                // The id the database helper reports after the insert is used as the reminder's id
                // and alarm request code.
                String uniqueid=String.valueOf( DatabaseHelperFor_AddDoc.getdocid(getActivity()));
                // Passes the document name as the notification title and the padded expiry date as
                // its message; eventtime is not set anywhere in this class.
                alertaddvitals(userid, customerid, eventname, eventdate, eventtime, notes, planid, grpname, uniqueid);
                Toast.makeText(getActivity(), "Document added successfully   ", Toast.LENGTH_LONG).show();

      // Clearing happens only after the alarm is set, since alertaddvitals reads the picker fields
      // that a later pick would overwrite.
      cleareventdata();
    }
        else {
            // A failed insert shows a blocking dialog and leaves the form filled so the user can
            // retry.
            alerfailvitals();
        }
        }
    public void initViews(View view) {
        edt_eventdate = (EditText)view. findViewById(R.id.edt_eventdate);
        edt_eventname = (EditText)view. findViewById(R.id.edt_eventname);
        edt_eventtime = (EditText)view. findViewById(R.id.edt_eventtime);
        edt_number = (EditText)view. findViewById(R.id.edt_docnum);
        edt_issue = (EditText)view. findViewById(R.id.edt_docdate);
        taskgroup = (TextView) view. findViewById(R.id.taskgrp);
        edt_notes = (EditText)view. findViewById(R.id.edt_eventdesc);
        btn_saveevent = (Button) view. findViewById(R.id.btn_saveevent);
        img_add = (ImageView) view. findViewById(R.id.img_add);
        edtgroup = (LinearLayout)view. findViewById(R.id.btn_tgroup);
        rb_notification = (TextView) view.findViewById(R.id.radio_notification);
        profileimg = (ImageView)view. findViewById(R.id.docimage);

    }
    /**
     * Static entry point for a picked or captured bitmap; a null bitmap leaves the current picture
     * and bytes untouched.
     */
    public static void setimageprofile(Bitmap bitmap) {

        if (bitmap != null) {
            bitmapprofileimmge= bitmap;
            profileimg.setImageBitmap(bitmap);
            // keep only the bytes of the latest picked image
            byteArrayOutputStream.reset();
            // Quality 100 keeps full JPEG quality; the same bytes feed both byteArray and the
            // Base64 string.
            bitmapprofileimmge.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byteArray= byteArrayOutputStream.toByteArray();
            ConvertImage= Base64.encodeToString(byteArray, Base64.DEFAULT);

        }
    }
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Permission is checked before either option; if it is refused the choice is
                // recorded but no intent starts.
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
        builder.show();}
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra("classname", "A");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Started from the host activity, so the result reaches the activity's onActivityResult
        // with request code 1 rather than this fragment.
        getActivity().startActivityForResult(Intent.createChooser(intent, "Select Image From Gallery"), 1);
    }
    private void cameraIntent() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("classname", "A");
        // Uses request code 0 (REQUEST_CAMERA); the result likewise goes to the host activity.
        getActivity().startActivityForResult(intent, REQUEST_CAMERA);
    }

    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // monthOfYear is 0-based, so 1 is added: a March pick writes 7-3-2025 and stores
            // mmonth 3.
            edt_eventdate.setText( dayOfMonth + "-" + (monthOfYear + 1)+ "-" + year);

            mdate = dayOfMonth;
            mmonth = monthOfYear + 1;
            myearof = year;

        }
    };
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Same handling for the issue date, kept in the separate suffix-1 fields.
            edt_issue.setText( dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            mdate1 = dayOfMonth;
            mmonth1 = monthOfYear + 1;
            myearof1 = year;

        }
    };

    /**
     * The image bytes are cleared so the next document does not inherit this picture; the reminder
     * label returns to its default.
     */
    private void cleareventdata() {
        edt_eventdate.setText("");
        edt_issue.setText("");
        edt_number.setText("");
        edt_eventtime.setText("");
        edt_notes.setText("");
        edt_eventname.setText("");
        rb_notification.setText("On time");
        profileimg.setImageBitmap(null);
        byteArray = null;
    }
    /**
     * The title and message parameters receive the document name and the expiry date string; only
     * those two and unique are read here.
     */
    public void alertaddvitals(String userid, String customerid, String notifictit, String notificmsg, String eventtime, String eventnotes, String planid, String groupname, final String unique) {

          // unique must be a decimal integer string, or parseInt throws here before any alarm is
          // set.
          taskidin=Integer.parseInt(unique);
          // The four label checks are mutually exclusive, so at most one reminder is scheduled;
          // any other label schedules none.
          if (ontime1.equals(ontime)) {
              taskidin=Integer.parseInt(unique);



                rb_notification.setText(ontime);
                notificationCount++;
              // mmonth is 1-based while Calendar months are 0-based, hence the minus one; the
              // alarm fires at 10:00 local time on the expiry day.
              day=mdate;
              month=mmonth - 1;
              year=myearof;
              Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
              calendar.set(year, month, day);
              calendar.set(Calendar.HOUR_OF_DAY,10);
              calendar.set(Calendar.MINUTE,0);
              calendar.set(Calendar.SECOND,0);
              long when = calendar.getTimeInMillis();
            this.notifictit = notifictit;
            this.notificmsg = notificmsg;
            LocalNotificationModel notificationModel = new LocalNotificationModel(this.notifictit, this.notificmsg);
            // The title and message are stored in the local notification table before the alarm is
            // set, once per scheduled reminder.
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), notificationModel);
            setalarm(when, this.notifictit, this.notificmsg);
        }
        if (ontime1.equals("1 day before")) {
            taskidin=Integer.parseInt(unique);

                rb_notification.setText("1 day before");
                notificationCount++;
                // Calendar is lenient by default, so day 0 rolls back: an expiry on 1-3-2025 gives
                // an alarm on 28 February 2025.
                day=mdate-1;
                month=mmonth - 1;
                year=myearof;
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY,10);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                long when = calendar.getTimeInMillis();
            this.notifictit = notifictit;
            this.notificmsg = notificmsg;
            LocalNotificationModel notificationModel = new LocalNotificationModel(this.notifictit, this.notificmsg);
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), notificationModel);
            setalarm(when, this.notifictit, this.notificmsg);

        }
        if (ontime1.equals("1 week before")) {
            taskidin=Integer.parseInt(unique);


                rb_notification.setText("1 week before");
                notificationCount++;
                // Lenient rollover also covers a week back across months: day 3 minus 7 gives day
                // -4, which lands 7 days earlier in the previous month.
                day=mdate-7;
                month=mmonth-1;
                year=myearof;
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY,10);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                long when = calendar.getTimeInMillis();
            this.notifictit = notifictit;
            this.notificmsg = notificmsg;
            LocalNotificationModel notificationModel = new LocalNotificationModel(this.notifictit, this.notificmsg);
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), notificationModel);
            setalarm(when, this.notifictit, this.notificmsg);

        }
        if (ontime1.equals("1 month before")) {
            taskidin=Integer.parseInt(unique);


                rb_notification.setText("1 month before");
                notificationCount++;
                day=mdate;
                // Subtracting 2 moves one month back in 0-based terms; for a January expiry month
                // becomes -1, which Calendar turns into December of the previous year.
                month=mmonth-2;
                year=myearof;
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.set(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY,10);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                long when = calendar.getTimeInMillis();
            this.notifictit = notifictit;
            this.notificmsg = notificmsg;
            LocalNotificationModel notificationModel = new LocalNotificationModel(this.notifictit, this.notificmsg);
            DatabaseHelperFor_LocalNotification.addnotification(getActivity(), notificationModel);
            setalarm(when, this.notifictit, this.notificmsg);

        }

    }
    public void setalarm(long trigtime, String str, String notes) {

        AlarmManager a1 = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        ArrayList<PendingIntent> intentArray = new ArrayList<PendingIntent>();

        // The broadcast carries the document id, labelled title and message, and the raw name and
        // expiry date as title1 and sms1.
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        intent.putExtra("id", taskidin);
        intent.putExtra("title","Document Name - "+ str);
        intent.putExtra("sms","Expiry Date-"+ notes);
        intent.putExtra("title1",str);
        intent.putExtra("sms1",notes);
        // The request code is the document id. AlarmManager.set with a matching PendingIntent
        // replaces the earlier alarm for that document; FLAG_UPDATE_CURRENT gives it this
        // document's texts when an archived document had the same id.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity().getApplicationContext(), taskidin, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and may wake the device; a trigger time already past
        // fires the alarm at once.
        a1.set(AlarmManager.RTC_WAKEUP,trigtime, sender);
        intentArray.add(sender);


    }
    private void alerfailvitals() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Sorry!Failed to add document");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.create().show();
    }
    /**
     * Reads every required field, records the values save needs, and marks each empty one with an
     * error message.
     */
    public boolean validateaddviewfielsEntered() {
        boolean cancel = false;
        View focusView = null;
         String eventname = edt_eventname.getText().toString();
         String eventdate = edt_eventdate.getText().toString().trim();
         edt_notes.getText().toString();
         // Refreshes ontime1 from the label, so the value used on save is always the one currently
         // displayed.
         ontime1 = rb_notification.getText().toString();
         docnumber=edt_number.getText().toString();

        // Checked last, so when several fields are empty the issue date field receives focus.
        docissurdate= edt_issue.getText().toString().trim();
        if (TextUtils.isEmpty(eventname)) {

                edt_eventname.setError("Enter Document Name");
            focusView = edt_eventname;
                   cancel = true;
           }


            if (TextUtils.isEmpty(eventdate)) {

                edt_eventdate.setError(getString(R.string.error_field_date));
                focusView = edt_eventdate;
                cancel = true;
            }
        if (TextUtils.isEmpty(docnumber)) {

            edt_number.setError(getString(R.string.error_field_number));
            focusView = edt_number;
            cancel = true;
        }
        if (TextUtils.isEmpty(docissurdate)) {

            edt_issue.setError(getString(R.string.error_field_date));
            focusView = edt_issue;
            cancel = true;
        }
        if (cancel) {

            // focusView is set whenever cancel is true, because each branch sets both together.
            focusView.requestFocus();
        }
        return cancel;
    }
    public void dialogfornotificatin() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.customdialogfornotification_dialogdoc, null);

        dialog.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        dialog.setTitle("Select notification");
        // Runs on a freshly inflated layout, so it reflects the layout's default checked button,
        // not the user's earlier choice.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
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
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The choice is read only when OK is pressed; Cancel leaves the current label as
                // it was.
                int selId = radioGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) dialogView.findViewById(selId);

                rad_buton.setChecked(true);
                switch (selId) {
                    case R.id.rad_oneday:
                        rb_notification.setText("1 day before");
                        break;
                    case R.id.rad_onewk:
                        rb_notification.setText("1 week before");
                        break;
                    case R.id.rad_onemonth:
                        rb_notification.setText("1 month before");
                        break;
                    case R.id.rad_ontime:
                        rb_notification.setText(ontime);
                        break;
                    // With no button checked, the label falls back to "On time" and ontime1 is
                    // updated to match.
                    default:
                        rb_notification.setText(ontime);
                        ontime1 = rb_notification.getText().toString();


                        break;
                }
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog b = dialog.create();
        b.show();
    }
}
