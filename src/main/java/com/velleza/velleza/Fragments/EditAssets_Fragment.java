/*
 * Fills the add-asset form from one ViewAssetModel chosen by the "position" argument, then keeps
 * the form state in fields until save. The date pickers keep the day, month and year fields in
 * step with the two date texts, the group dialog sets groupid and groupnmae from the stored
 * groups, the notification dialog sets the reminder label, and camera or gallery results arrive in
 * onActivityResult and set byteArray. Save validates the fields, parses both dates, writes the
 * record through DatabaseHelperFor_AddAssets.updatetask keyed by assetid, and only on success
 * cancels and resets the asset's alarm and switches to ViewAsset_Fragment. onCreateView binds the
 * views before filling them and sets the listeners last.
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
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiverAssets;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.Utilities.Utility;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Edits one stored asset: name, serial number, model number, purchase and expiry dates, group,
 * notes, image and reminder. It uses the add-asset form. Saving updates the local record,
 * replaces its expiry alarm and returns to the asset list.
 */
public class EditAssets_Fragment extends Fragment {

    /**
     * edt_eventdate holds the expiry date, edt_issue the purchase date, edt_number the model
     * number and edt_slno the serial number or bar code.
     */
    EditText edt_eventdate, edt_eventname, edt_notes, edt_number, edt_issue, edt_slno;
    TextView taskgroup;
    /**
     * Its text is the reminder setting itself; save copies it into ontime1 and setreminder matches
     * it against the four labels set by the notification dialog.
     */
    TextView rb_notification;
    Button btn_saveevent;
    ImageView profileimg;
    RadioButton rad_buton;

    ArrayList<ViewAssetModel> array_task;
    String eventid, postioonval;
    /**
     * Record id from the chosen asset; it keys the update and is also the request code of the
     * asset's alarm PendingIntent.
     */
    int assetid;
    /**
     * Defaults that initialiseassetdetail replaces with the record's own group.
     */
    String groupid = "1";
    String groupnmae = "General";
    /**
     * Label for a reminder on the expiry day itself; the dialog's fallback branch and setreminder
     * both use it.
     */
    String ontime = "On time";
    /**
     * Reminder label read at save time, before updateasset, because setreminder decides the alarm
     * from it.
     */
    String ontime1;
    /**
     * Image bytes passed to updatetask: the stored image from the record, or the JPEG of the
     * latest pick.
     */
    byte[] byteArray;
    // Start values of the two date pickers: expiry (e*) and purchase (s*), with 0-based months.
    int emyr, emonth, emday, smyr, smonth, smday;
    Context mContext;

    /**
     * Request code of the camera intent; the gallery uses 1000.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1888;

    public EditAssets_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.addasset_fragment, container, false);
        // The arguments bundle must be present with these keys, or getArguments() or the later
        // list lookup throws.
        array_task = this.getArguments().getParcelableArrayList("selectedarry");
        eventid = this.getArguments().getString("eventid");
        postioonval = this.getArguments().getString("position");
        Utilities.setVisibilitiesFoBottombarAsset(getActivity());

        mContext = getActivity();
        // Views must be bound first, since initialiseassetdetail writes into them and initLiseners
        // attaches to them.
        initViews(rootView);
        initialiseassetdetail(array_task, postioonval);
        initLiseners();
        return rootView;
    }

    private void initViews(View rootview) {
        edt_eventdate = (EditText) rootview.findViewById(R.id.edt_eventdate);
        edt_eventname = (EditText) rootview.findViewById(R.id.edt_eventname);
        edt_number = (EditText) rootview.findViewById(R.id.edt_docnum);
        edt_issue = (EditText) rootview.findViewById(R.id.edt_docdate);
        edt_slno = (EditText) rootview.findViewById(R.id.edt_slno);
        taskgroup = (TextView) rootview.findViewById(R.id.taskgrp);
        edt_notes = (EditText) rootview.findViewById(R.id.edt_eventdesc);
        btn_saveevent = (Button) rootview.findViewById(R.id.btn_saveevent);
        rb_notification = (TextView) rootview.findViewById(R.id.radio_notification);
        profileimg = (ImageView) rootview.findViewById(R.id.docimage);
    }

    /**
     * "position" indexes the "selectedarry" list, as a decimal string. Stored dates are padded
     * dd-MM-yyyy text, as AddAsset_Fragment writes them.
     */
    private void initialiseassetdetail(ArrayList<ViewAssetModel> array_task, String postioonval) {
        // A position that is not a decimal number throws NumberFormatException, and one outside
        // the list throws IndexOutOfBoundsException.
        ViewAssetModel asset = array_task.get(Integer.parseInt(postioonval));

        assetid = asset.getAssetid();
        edt_eventname.setText(asset.getAssetname());
        edt_slno.setText(asset.getAssetsl());
        edt_number.setText(asset.getAssetnum());
        edt_eventdate.setText(asset.getAssetcexpdate());
        edt_issue.setText(asset.getPurchedate());
        edt_notes.setText(asset.getTasknote());
        rb_notification.setText(asset.getAssetnotif());
        groupid = asset.getTaskgropid();
        groupnmae = asset.getTaskgrpnmae();
        taskgroup.setText(groupnmae);

        // Each stored date needs three dash-separated numeric parts; for parts "05" and "03" the
        // code gives day 5 and month index 2, because DatePickerDialog counts months from 0.
        String[] exp = asset.getAssetcexpdate().split("-");
        emday = Integer.parseInt(exp[0]);
        emonth = Integer.parseInt(exp[1]) - 1;
        emyr = Integer.parseInt(exp[2]);
        String[] pur = asset.getPurchedate().split("-");
        smday = Integer.parseInt(pur[0]);
        smonth = Integer.parseInt(pur[1]) - 1;
        smyr = Integer.parseInt(pur[2]);

        // The stored image is kept as it is unless another one is picked.
        byteArray = asset.getImagedoc();
        // An image stored as null or as an empty array shows the R.mipmap.doc placeholder instead
        // of a decoded bitmap.
        if (byteArray != null && byteArray.length != 0) {
            profileimg.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
        } else {
            profileimg.setImageResource(R.mipmap.doc);
        }
    }

    /**
     * Because this listener updates the e* fields, reopening the expiry picker starts on the day
     * last chosen and not on the stored one.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Expiry date, unpadded like the add form; save pads it.
            edt_eventdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            emday = dayOfMonth;
            emonth = monthOfYear;
            emyr = year;
        }
    };

    /**
     * Works like date, for the purchase text and the s* fields.
     */
    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Purchase date.
            edt_issue.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            smday = dayOfMonth;
            smonth = monthOfYear;
            smyr = year;
        }
    };

    private void initLiseners() {
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GroupModel> view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                // With no stored groups no dialog opens and the group loaded from the record
                // stays.
                if (view_group_array != null && view_group_array.size() > 0) {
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

        edt_eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored expiry date, or the one picked last.
                new DatePickerDialog(getActivity(), date, emyr, emonth, emday).show();
            }
        });

        edt_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date1, smyr, smonth, smday).show();
            }
        });

        btn_saveevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first; with no focused view there is no window token to hide
                // it from.
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The validator returns true when something is missing, so the date work runs only
                // on a complete form.
                if (!validateeditviewfielsEntered()) {
                    // parseLocalDate throws IllegalArgumentException on text it cannot read with
                    // this pattern, and that is not caught in this listener.
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                    LocalDate eventDateLocal = formatter.parseLocalDate(edt_eventdate.getText().toString());
                    LocalDate issueDateLocal = formatter.parseLocalDate(edt_issue.getText().toString());

                    // Equal dates pass; only an expiry date before the purchase date is refused.
                    if (eventDateLocal.isBefore(issueDateLocal)) {
                        edt_eventdate.setError("Date error");
                        Toast.makeText(mContext, "Enter valid Expiry date", Toast.LENGTH_SHORT).show();
                    } else {
                        // Stored dates are padded dd-MM-yyyy; the sort key is the expiry date as
                        // a yyyyMMdd number.
                        String eventdate = eventDateLocal.toString("dd-MM-yyyy");
                        String eventdateissue = issueDateLocal.toString("dd-MM-yyyy");
                        // The key is year * 10000 + month * 100 + day, which stays well inside int
                        // for four-digit years.
                        int result = Integer.parseInt(eventDateLocal.toString("yyyyMMdd"));
                        ontime1 = rb_notification.getText().toString();

                        // Notes are passed as they are; an empty notes field is allowed.
                        updateasset(edt_eventname.getText().toString(), edt_slno.getText().toString(),
                                edt_number.getText().toString(), eventdateissue, eventdate, result,
                                edt_notes.getText().toString());
                    }
                }
            }
        });
    }

    private void updateasset(String eventname, String slnumber, String docnumber, String eventdateissue,
                             String eventdate, Integer result, String eventnotes) {
        // Constructor order is name, serial number, model number, purchase date, expiry date.
        AssetModel objAssetModel = new AssetModel(eventname, slnumber, docnumber, eventdateissue, eventdate);

        // The reminder label, group and notes go to updatetask beside the model, and the update is
        // matched by assetid.
        Boolean res = DatabaseHelperFor_AddAssets.updatetask(getActivity(), objAssetModel, result, ontime1,
                assetid, groupid, groupnmae, eventnotes, byteArray);

        if (res) {
            // The old reminder is replaced: same receiver and request code (the asset id) as the
            // alarm AddAsset_Fragment set.
            cancelAlarm(assetid);
            // Runs only after the old alarm is cancelled, so at most one asset alarm is left for
            // this id.
            setreminder(eventname, eventdate);
            Toast.makeText(getActivity(), "Asset updated successfully", Toast.LENGTH_LONG).show();
            Fragment fragmentc = new ViewAsset_Fragment();
            // The list screen is put in place only after a successful write; on failure the form
            // stays open with the entered values.
            Utilities.getInstance(getActivity()).changeChildEventFragment(fragmentc, "ViewAsset_Fragment", getActivity());
        } else {
            Toast.makeText(getActivity(), "Sorry!Failed to update Asset", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Schedules the reminder at 10:00 on the expiry day, or 1 day, 1 week or 1 month before it,
     * and stores a local notification row, as AddAsset_Fragment does. Calendar is lenient, so a day
     * or month below range rolls back into the previous month or year.
     */
    private void setreminder(String eventname, String eventdate) {
        // eventdate here is already padded dd-MM-yyyy, so the split gives day, month and year in
        // that order.
        String[] strArray = eventdate.split("-");
        int day = Integer.parseInt(strArray[0]);
        int month = Integer.parseInt(strArray[1]) - 1;
        int year = Integer.parseInt(strArray[2]);

        // The shift is applied to the raw numbers; for example "1 week before" with day 3 gives
        // day -4, which the lenient Calendar reads as four days before the last day of the
        // previous month.
        if (ontime1.equals("1 day before")) {
            day = day - 1;
        } else if (ontime1.equals("1 week before")) {
            day = day - 7;
        } else if (ontime1.equals("1 month before")) {
            month = month - 1;
        } else if (!ontime1.equals(ontime)) {
            return;
        }

        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // Only year, month, day, hour, minute and second are set; milliseconds keep the value
        // Calendar.getInstance gave.
        cal.set(year, month, day);
        cal.set(Calendar.HOUR_OF_DAY, 10);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        LocalNotificationModel objlocalnotification = new LocalNotificationModel(eventname, eventdate);
        // A notification row is added on every successful save that reaches this point, so several
        // edits add several rows.
        DatabaseHelperFor_LocalNotification.addnotification(getActivity(), objlocalnotification);

        // A time already passed is not checked here; AlarmManager fires an alarm set in the past
        // right away.
        setalarm(cal.getTimeInMillis(), eventname, eventdate);
    }

    /**
     * The extras carry the asset id and the name and date, both plain and in ready-made title and
     * message texts for MyBroadcastEventReceiverAssets.
     */
    public void setalarm(long timeInMillis, String eventname, String eventdate) {
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiverAssets.class);
        intent.putExtra("id", assetid);
        intent.putExtra("title1", eventname);
        intent.putExtra("sms1", eventdate);
        intent.putExtra("title", "Asset Name - " + eventname);
        intent.putExtra("sms", "Expiry Date-" + eventdate);
        // FLAG_UPDATE_CURRENT puts the edited texts into the PendingIntent the earlier alarm left.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity().getApplicationContext(), assetid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP takes wall-clock time and wakes the device when it fires.
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, alarmIntent);
    }

    /**
     * position is the asset id; the intent has no extras, which still matches because
     * PendingIntent matching ignores extras and compares component and request code.
     */
    public void cancelAlarm(int position) {
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiverAssets.class);
        PendingIntent sender = PendingIntent.getBroadcast(getActivity().getApplicationContext(), position, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Returns true when saving must stop. Every empty field gets its error; focus goes to the last.
     */
    private boolean validateeditviewfielsEntered() {
        // Fields are checked in the order name, expiry, model number, purchase date, serial
        // number; for example an empty name and an empty serial mark both and focus the serial
        // field.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(edt_eventname.getText().toString())) {
            edt_eventname.setError("Please enter Asset name ");
            focusView = edt_eventname;
            cancel = true;
        }
        if (TextUtils.isEmpty(edt_eventdate.getText().toString())) {
            edt_eventdate.setError(getString(R.string.error_field_date));
            focusView = edt_eventdate;
            cancel = true;
        }
        if (TextUtils.isEmpty(edt_number.getText().toString())) {
            edt_number.setError("Please enter your model number");
            focusView = edt_number;
            cancel = true;
        }
        if (TextUtils.isEmpty(edt_issue.getText().toString())) {
            edt_issue.setError(getString(R.string.error_field_date));
            focusView = edt_issue;
            cancel = true;
        }
        if (TextUtils.isEmpty(edt_slno.getText().toString())) {
            edt_slno.setError("Please enter sl number/bar code");
            focusView = edt_slno;
            cancel = true;
        }

        // focusView is set whenever cancel is, so requestFocus never runs on null.
        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }

    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        // Names are kept in list order so that the dialog's which index points back into
        // view_group_array.
        String[] grparray = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            grparray[i] = view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");
        builder.setItems(grparray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The group id is kept as a string, as it came from the record and as updatetask
                // receives it.
                groupid = String.valueOf(view_group_array.get(which).getGroupid());
                groupnmae = view_group_array.get(which).getGroupname();
                taskgroup.setText(groupnmae);
            }
        });
        builder.show();
    }

    public void dialogfornotificatin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog's radio group comes from customdialogfornotification_dialogdoc, inflated with
        // no parent.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.customdialogfornotification_dialogdoc, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        builder.setTitle("Select notification");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The checked button is found in the dialog view by the id the group reports.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                rad_buton = (RadioButton) dialogView.findViewById(selectedId);
                rad_buton.setChecked(true);
                // These labels are compared exactly in setreminder.
                if (selectedId == R.id.rad_oneday) {
                    rb_notification.setText("1 day before");
                } else if (selectedId == R.id.rad_onewk) {
                    rb_notification.setText("1 week before");
                } else if (selectedId == R.id.rad_onemonth) {
                    rb_notification.setText("1 month before");
                } else {
                    // Any other checked id falls back to the "On time" label.
                    rb_notification.setText(ontime);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void selectImage() {
        // The click handler matches these labels by their text, so a changed label must be changed
        // in both places.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Without the permission nothing is launched.
                boolean result = Utility.checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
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
        // Without an app that can answer ACTION_GET_CONTENT for images, nothing is launched and no
        // message is shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with code 1000.
            startActivityForResult(intent, 1000);
        }
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The result is routed back to this fragment's onActivityResult with code 1888.
        getActivity().startActivityFromFragment(this, intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Shows the picked picture and keeps it as JPEG bytes (quality 100) for the save. A null bitmap
     * leaves the current picture.
     */
    public void setimageprof(Bitmap imgdata) {
        if (imgdata != null) {
            // The new picture replaces byteArray only in memory; the record changes only when save
            // succeeds.
            profileimg.setImageBitmap(imgdata);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            imgdata.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byteArray = baos.toByteArray();
        }
    }

    @Override
    public void onActivityResult(int requestcode, int result, Intent intent) {
        try {
            // The camera result is checked before the result code, and only RESULT_OK with a
            // non-null intent is used.
            if (requestcode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                if (result == Activity.RESULT_OK && intent != null) {
                    // Without EXTRA_OUTPUT the camera returns a small bitmap in "data".
                    setimageprof((Bitmap) intent.getExtras().get("data"));
                }
            } else if (result == Activity.RESULT_OK && requestcode == 1000) {
                // The gallery branch loads a full bitmap from the returned content URI through the
                // content resolver.
                Uri imageData = intent.getData();
                setimageprof(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageData));
            }
        } catch (Exception e) {
            // the picked image could not be loaded; the current one stays
        }
    }
}
