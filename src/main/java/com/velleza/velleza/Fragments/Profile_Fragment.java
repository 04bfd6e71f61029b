/*
 * Shows the signed-in user's profile, read from the values AppUtils stores, in EditTexts that
 * start locked; the edit button unlocks them and swaps in save and cancel buttons. submitClicked
 * runs in two steps keyed on clicked: one call unlocks the fields and the next copies the inputs
 * into static fields, validates them in a fixed order, reads Parser configuration and, when rslt
 * equals "true", starts the Register AsyncTask. That task checks the network and parses the static
 * response in the background; on the UI thread it then stores the returned name, phone and
 * password and refills the fields, or shows a network or registration error. The date-of-birth
 * picker rejects future dates and writes the day as d/MM/yyyy. A separate popup changes only the
 * password field, and sign-out clears every stored value before switching to Login_Fragment.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.Base64;
import com.velleza.velleza.connection.NetworkInformation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Profile_Fragment extends Fragment {
    /**
     * Initial year, month and day handed to the DatePickerDialog; the month is zero-based, as the
     * picker expects.
     */
    private int myYear;
    private int myMonth;
    private int myDay;
    /**
     * Only id that showDialog's switch recognises; the date-of-birth touch listener passes it.
     */
    static final int DATE_DIALOG_ID_F = 0;
    EditText ed_fname, ed_uname, ed_mobile, ed_email, ed_password, ed_country, ed_dob;
    RadioGroup radiogroup;

    RadioButton radioMale, radioFemale, radioOthers;
    private View foo;
    /**
     * Trimmed form values copied by submitClicked's save step. They are static, so the Register
     * task can read pass without holding a reference to the views.
     */
    static String phno, mail, fname, lname, pass, country, dob, gend;
    /**
     * Raw text handed to Parser.parseRegisterResponse in doInBackground, and only when it is
     * non-null and non-empty.
     */
    static String response;
    int selectedId;
    String strdt = "";
    String month;
    private View head;
    private ImageButton dash;
    Bundle bun;
    public static String name, email1;
    Button edit,cancel, save, signout;
    private final int GENDER = 1;
    final String[] gen = {"Male", "Female"};
    /**
     * submitClicked sets rslt to "START" and starts Register only when rslt equals "true". In that
     * case rsltreturn becomes patientid; otherwise rsltreturn is shown as a toast.
     */
    public static String rslt = "", rsltreturn = "";
    /**
     * Result of Parser.parseRegisterResponse. onPostExecute treats exactly "1" as success, and an
     * empty value falls into the error branches.
     */
    static String regstatus, parserResp = "";
    static String regerror, genderr,
            gencount, selectedgender;
    String regId, regIdsaved;
    static String patientid, pwd;
    static String[] address, city, pat_id, username, pat_dob, ugend, umail, ucountry, uphno, upwd, userid;
    static String uaddr, ucity;

    /**
     * Created and shown in onPreExecute and dismissed in each onPostExecute branch, so a run
     * always finishes by closing it.
     */
    ProgressDialog pDialog;
    /**
     * Replaced after every run, because an AsyncTask instance can be executed only
     * once.
     */
    Register obj1;
    AppUtils utils;
    LinearLayout pwdPopUp,rltvDim;
    EditText oldpwd, newpwd, confirmpwd;
    
    /**
     * Source and sink of the stored profile values. It is created in onCreateView, so the click
     * handlers that use it depend on the view having been created first.
     */
    AppUtils uts;

    /**
     * Written on the background thread by doInBackground and read in onPostExecute, where it picks
     * the "No Internet Connectivity" toast over the registration-error dialog.
     */
    private Boolean neterror = false;

    /**
     * Mode flag for submitClicked: 0 means the next call only unlocks the fields, and 1 means the
     * next call validates and saves.
     */
    int clicked=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before any text is set or listener attached below, or those calls
        // would hit null fields.
        View rootView = inflater.inflate(R.layout.zzz, container, false);
        initViews(rootView);
        // Register must exist before submitClicked checks obj1.getStatus().
        obj1 = new Register();
        ed_password.setEnabled(false);
        uts = new AppUtils(getActivity());
        // The full name is stored as one string and split here into first and last name.
        String strfullname = uts.getName();
        String strdob=uts.getDob();
        try {
            // The name is split at single spaces and only the first two pieces are shown, so "Ann
            // Marie Lee" fills "Ann" and "Marie" and drops "Lee". A name with no space leaves both
            // fields as laid out. Any exception, such as one from a null stored name, is
            // swallowed.
            if (strfullname.contains(" ")) {
                String[] separate = strfullname.split(" ");
                ed_fname.setText(separate[0]);
                ed_uname.setText(separate[1]);
            }
            if(strdob.contains(" ")){
                ed_dob.setText(" ");
            }
        }catch (Exception ex){
        }
        ed_mobile.setText(uts.getTelephone());

        ed_password.setText(uts.getPassword());
        ed_email.setText(uts.getEmail());
        // The stored date of birth is set as is, replacing any placeholder written above.
        ed_dob.setText(uts.getDob());

        ed_country.setText(uts.getCountry());

        // Name, email, mobile and password start read-only; neither country nor date of birth is
        // disabled here, and the date field still opens the picker on touch.
        ed_fname.setEnabled(false);
        ed_uname.setEnabled(false);
        ed_email.setEnabled(false);
        ed_mobile.setEnabled(false);
        ed_password.setEnabled(false);
        ed_fname.setFocusableInTouchMode(false);
        ed_uname.setFocusableInTouchMode(false);
        ed_email.setFocusableInTouchMode(false);
        ed_mobile.setFocusableInTouchMode(false);
        ed_password.setFocusableInTouchMode(false);

        // Listeners are attached last, after every view they touch is bound and filled.
        iniLiseners();

        return rootView;
    }

    /**
     * Connects the date-of-birth field to the picker and the sign-out and edit buttons to their
     * handlers.
     */
    private void iniLiseners() {
        ed_dob.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reacting only to ACTION_UP opens one picker per tap, instead of one for every
                // down or move event in the gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDialog(DATE_DIALOG_ID_F).show();
                }

                // Returning false leaves the event to the EditText's own touch handling, such as
                // focus and cursor placement.
                return false;
            }
        });

        signout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                signoutClicked();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editClicked();
            }
        });

    }


    // Builds the date picker for the given dialog id; the caller does not show it
    private DatePickerDialog showDialog(int id) {
        // Only DATE_DIALOG_ID_F is handled; any other id returns null, and the caller's show()
        // would then throw NullPointerException.
        switch (id) {
            case DATE_DIALOG_ID_F:
                DatePickerDialog picker =
                        new DatePickerDialog(getActivity(), fDateSetListener, myYear, myMonth, myDay);
                return picker;


        }
        return null;

    }

    /**
     * Checks the picked date against today and, if it is not in the future, writes it into the
     * date-of-birth field.
     */
    private DatePickerDialog.OnDateSetListener fDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // The flag is reset on every pick and set again only when the picked date
                    // equals today.
                    today = false;


                    // monthOfYear is zero-based. For example, 5 March 2001 arrives as monthOfYear
                    // 2, so moth becomes 3 and x is "5-3-2001".
                    int moth = (monthOfYear + 1);
                    String x = dayOfMonth + "-" + moth + "-" + year;

                    // SimpleDateFormat parses leniently by default, so the unpadded "5-3-2001"
                    // still parses against dd-MM-yyyy.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    // android.net.ParseException is unchecked and java.text.ParseException is the
                    // checked one parse declares. Both only print a stack trace, leaving date
                    // null.
                    try {
                        date = formatter.parse(x);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();

                    }


                    // Today is formatted and parsed back through the same pattern, which drops the
                    // time of day. Both dates are then midnight values that can be compared with
                    // equals and after.
                    Calendar cal = Calendar.getInstance();
                    System.out.println("Current time => " + cal.getTime());
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    String todayText = df.format(cal.getTime());
                    Date date2 = null;
                    try {
                        date2 = formatter.parse(todayText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }
                    System.out.println("selecteed = " + date.toString() + "today =" + date2.toString());
                    // Picking today's date is allowed; it only sets the today flag.
                    if (date.equals(date2)) {
                        today = true;
                        System.out.println("Yes , it's today");

                    }

                    // A future date shows a toast and leaves the field's previous text unchanged.
                    if (date.after(date2)) {
                        Toast.makeText(getActivity(),
                                "Please choose valid date", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // The month abbreviation chosen here is overwritten by the next chain, so
                        // only the two-digit month reaches the field.
                        if (String.valueOf(moth).equals("1")) {
                            month = "Jan";
                        } else if (String.valueOf(moth).equals("2")) {
                            month = "Feb";
                        } else if (String.valueOf(moth).equals("3")) {
                            month = "Mar";
                        } else if (String.valueOf(moth).equals("4")) {
                            month = "Apr";
                        } else if (String.valueOf(moth).equals("5")) {
                            month = "May";
                        } else if (String.valueOf(moth).equals("6")) {
                            month = "Jun";
                        } else if (String.valueOf(moth).equals("7")) {
                            month = "Jul";
                        } else if (String.valueOf(moth).equals("8")) {
                            month = "Aug";
                        } else if (String.valueOf(moth).equals("9")) {
                            month = "Sep";
                        } else if (String.valueOf(moth).equals("10")) {
                            month = "Oct";
                        } else if (String.valueOf(moth).equals("11")) {
                            month = "Nov";
                        } else if (String.valueOf(moth).equals("12")) {
                            month = "Dec";
                        }


                        // The month is zero-padded to two digits, for example 3 becomes "03".
                        if (String.valueOf(moth).equals("1")) {
                            month = "01";
                        } else if (String.valueOf(moth).equals("2")) {
                            month = "02";
                        } else if (String.valueOf(moth).equals("3")) {
                            month = "03";
                        } else if (String.valueOf(moth).equals("4")) {
                            month = "04";
                        } else if (String.valueOf(moth).equals("5")) {
                            month = "05";
                        } else if (String.valueOf(moth).equals("6")) {
                            month = "06";
                        } else if (String.valueOf(moth).equals("7")) {
                            month = "07";
                        } else if (String.valueOf(moth).equals("8")) {
                            month = "08";
                        } else if (String.valueOf(moth).equals("9")) {
                            month = "09";
                        } else if (String.valueOf(moth).equals("10")) {
                            month = "10";
                        } else if (String.valueOf(moth).equals("11")) {
                            month = "11";
                        } else if (String.valueOf(moth).equals("12")) {
                            month = "12";
                        }


                        // The day is not padded, so 5 March 2001 is shown as "5/03/2001".
                        strdt = String.valueOf(dayOfMonth) + "/"
                                + month + "/" + String.valueOf(year);
                        ed_dob.setText(strdt);

                        System.out.println("birrthdate=" + strdt);
                    }
                }
            };
    /**
     * True when the most recently picked date equals the current date.
     */
    private boolean today = false;


    /**
     * Binds every view this fragment uses from the inflated layout; each later method assumes this
     * has run.
     */
    private void initViews(View rootView) {
        ed_fname = (EditText) rootView.findViewById(R.id.fstname);
        ed_uname = (EditText) rootView.findViewById(R.id.lstname);
        ed_mobile = (EditText) rootView.findViewById(R.id.mobile);
        ed_email = (EditText) rootView.findViewById(R.id.email);
        ed_password = (EditText) rootView.findViewById(R.id.password);
        ed_dob = (EditText) rootView.findViewById(R.id.eddob);
        ed_country = (EditText) rootView.findViewById(R.id.country);
        radiogroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        radioMale = (RadioButton) rootView.findViewById(R.id.radio_male);
        radioFemale = (RadioButton) rootView.findViewById(R.id.radio_female);
        radioOthers = (RadioButton) rootView.findViewById(R.id.radio_others);
        // The button with id submit is the edit button; saving uses the separate save button.
        edit = (Button) rootView.findViewById(R.id.submit);
        save = (Button) rootView.findViewById(R.id.save);
        signout = (Button) rootView.findViewById(R.id.signout);

        pwdPopUp = (LinearLayout) rootView.findViewById(R.id.pwdPopUp);
        rltvDim = (LinearLayout) rootView.findViewById(R.id.rltvDim);
        oldpwd = (EditText) rootView.findViewById(R.id.oldpwd);
        newpwd = (EditText) rootView.findViewById(R.id.newpwd);
        confirmpwd = (EditText) rootView.findViewById(R.id.confirmpwd);

        cancel = (Button) rootView.findViewById(R.id.cancel);
    }


    /**
     * Enters edit mode: it hides edit, shows save and cancel, and unlocks the fields, including
     * date of birth and country, which the initial setup left unlocked.
     */
    public void editClicked(){
        edit.setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);
        ed_fname.setEnabled(true);
        ed_uname.setEnabled(true);
        ed_mobile.setEnabled(true);
        ed_password.setEnabled(true);
        ed_dob.setEnabled(true);
        ed_country.setEnabled(true);
        radiogroup.setEnabled(true);
        ed_dob.setFocusableInTouchMode(true);
        ed_fname.setFocusableInTouchMode(true);
        ed_uname.setFocusableInTouchMode(true);
        ed_mobile.setFocusableInTouchMode(true);
        ed_password.setFocusableInTouchMode(true);
        ed_country.setFocusableInTouchMode(true);
        radiogroup.setFocusableInTouchMode(true);

        ed_password.setEnabled(true);
        ed_password.setFocusable(true);
        // With clicked at 1, the next submitClicked call goes straight to validation and saving.
        clicked=1;
        save.setBackgroundResource(R.drawable.button_background);
        save.setText("Save");
        save.setTextColor(Color.WHITE);
        cancel.setVisibility(View.VISIBLE);
    }
    /**
     * Two-step handler. With clicked at 0 it only unlocks the fields; with clicked at 1 it
     * validates the form and may start Register.
     */
    public void submitClicked(View v){
        // This unlocking branch matches editClicked, except that it leaves the buttons and the
        // date-of-birth field unchanged.
        if(clicked==0) {
            clicked = 1;
            ed_fname.setEnabled(true);
            ed_uname.setEnabled(true);
            ed_mobile.setEnabled(true);
            ed_password.setEnabled(true);
            ed_country.setEnabled(true);
            radiogroup.setEnabled(true);
            ed_fname.setFocusableInTouchMode(true);
            ed_uname.setFocusableInTouchMode(true);
            ed_mobile.setFocusableInTouchMode(true);
            ed_password.setFocusableInTouchMode(true);
            ed_country.setFocusableInTouchMode(true);
            radiogroup.setFocusableInTouchMode(true);

            ed_password.setEnabled(true);
            ed_password.setFocusable(true);
        }else{
            // clicked is reset before validation. After a failed check, the next call therefore
            // takes the unlocking branch instead of validating again.
            clicked = 0;
            edit.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            // Values go into static fields so that Register's doInBackground can read pass.
            fname = ed_fname.getText().toString().trim();
            lname = ed_uname.getText().toString().trim();
            mail = ed_email.getText().toString().trim();
            phno = ed_mobile.getText().toString().trim();
            country = ed_country.getText().toString().trim();
            pass = ed_password.getText().toString().trim();
            dob = ed_dob.getText().toString().trim();
            // getCheckedRadioButtonId returns -1 when nothing is checked, so no selection and the
            // male button both give "male".
            selectedId = radiogroup.getCheckedRadioButtonId();
            if (selectedId == radioFemale.getId()) {
                gend = "female";
            } else if (selectedId == radioOthers.getId()) {
                gend = "others";
            } else {
                gend = "male";
            }

            Pattern pattern;
            Matcher matcher;
            final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(mail);

            // Checks run in a fixed order: first name, last name, phone, country, email present,
            // email format, password present, password length. Only the first failure is reported,
            // each in its own dialog.
            if (fname.trim().equals("")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter your firstname")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();


            }else if (lname.trim().equals("")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter your LastName")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();

            }else if (phno.trim().equals("")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter your PhoneNo")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();

            }else if (country.trim().equals("")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter your Country")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();

            }

            else if (mail.trim().equals("")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter your E-mail address!")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();
            } else if (matcher.matches() == false) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter a valid E-mail address!")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();
            } else if (pass.trim().equals("")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter a password!")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();
            } else if (pass != null && pass.length() < 6) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("Please enter at least 6 for characters password!")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();
            }else {


                // A task that is still running is not started again. A finished one cannot be
                // re-executed either, which is why onPostExecute replaces obj1.
                if (obj1.getStatus() != AsyncTask.Status.RUNNING) {
                    System.out.println("reached inside follower ");
                    {
                        try {
                            // rslt is set before the configuration reads, so the test below sees
                            // "START" unless it is set to "true".
                            rslt = "START";

                            // The first element of each Parser configuration array is read. A
                            // failure, such as an empty array, is shown as a toast with the
                            // exception text.
                            String url = Parser.getDatabaseurl()[0];
                            String appusername = Parser.getApp_username()[0];
                            String hsptcode = Parser.getHospitalcode()[0];
                            String authocode = Parser.getAuthocode()[0];

                            String country = ed_country.getText().toString().trim();
                            String mobile = ed_mobile.getText().toString();
                            String dob = ed_dob.getText().toString();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // The string passed to execute is not read by doInBackground, which works from
                    // the static fields instead.
                    if (rslt.equals("true")) {
                        patientid = rsltreturn;
                        obj1.execute("");
                    } else {

                        // When no task is started, rsltreturn is shown to the user as the
                        // explanation.
                        Toast.makeText(getActivity(), rsltreturn, Toast.LENGTH_LONG).show();
                    }
                }

            }

        }


    }

    /**
     * Leaves edit mode. Only the name and mobile fields are restored from stored values; email,
     * password, country and date of birth keep whatever was typed.
     */
    public void cancelClicked(View v){
        String strfullname = uts.getName();
        clicked = 0;
        edit.setVisibility(View.VISIBLE);
        try {
            // Same split as onCreateView: the first two space-separated pieces become first and
            // last name, and any exception is ignored.
            if (strfullname.contains(" ")) {
                String[] separate = strfullname.split(" ");
                ed_fname.setText(separate[0]);
                ed_uname.setText(separate[1]);
            }
        }catch (Exception ex){
        }
        ed_mobile.setText(uts.getTelephone());

        save.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        save.setVisibility(View.GONE);

        // clicked ends at 1, so a later submitClicked call goes straight to validation.
        clicked=1;
        edit.setVisibility(View.VISIBLE);
        ed_fname.setFocusable(false);
        ed_uname.setFocusable(false);
        ed_email.setFocusable(false);
        ed_mobile.setFocusable(false);
        ed_password.setFocusable(false);
        ed_country.setFocusable(false);

        ed_fname.setFocusableInTouchMode(false);
        ed_uname.setFocusableInTouchMode(false);
        ed_email.setFocusableInTouchMode(false);
        ed_mobile.setFocusableInTouchMode(false);
        ed_password.setFocusableInTouchMode(false);
        ed_country.setFocusableInTouchMode(false);

        cancel.setVisibility(View.GONE);


        // These fields are locked again; the date-of-birth field is not, so its picker still
        // works.
        ed_fname.setEnabled(false);
        ed_uname.setEnabled(false);
        ed_email.setEnabled(false);
        ed_mobile.setEnabled(false);
        ed_password.setEnabled(false);
        ed_country.setEnabled(false);

    }

    /**
     * Shows the password popup over a dimming layer; cancelPwd and a successful savePwd hide both.
     */
    public void pwdClick(View v){
        pwdPopUp.setVisibility(View.VISIBLE);
        rltvDim.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the popup and clears its three inputs so they do not carry over to the next opening.
     */
    public void cancelPwd(View v){
        pwdPopUp.setVisibility(View.GONE);
        rltvDim.setVisibility(View.GONE);
        oldpwd.setText("");
        newpwd.setText("");
        confirmpwd.setText("");
    }

    /**
     * Checks, in order, that the old password is present, equals the stored password, the new one
     * is present, has at least 6 characters after trimming, and equals the confirmation.
     */
    public void savePwd(View v){
        String sOldpwd = oldpwd.getText().toString().trim();
        String sNewpwd = newpwd.getText().toString().trim();
        String sConfirmpwd = confirmpwd.getText().toString().trim();
        if(sOldpwd.equals("")){
            showAlert("Please enter your old password!");
        }else if(!sOldpwd.equals(uts.getPassword())){
            showAlert("Old password you entered is not correct!");
        }else if(sNewpwd.equals("")){
            showAlert("Please enter your new password!");
        }else if (sNewpwd != null && sNewpwd.length() < 6) {
            showAlert("Please enter at least 6 characters!");
        }else if(!sNewpwd.equals(sConfirmpwd)){
            showAlert("Your new password and confirm password must be same!");
        }else{
            // On success only ed_password changes; this method does not update AppUtils.
            pwdPopUp.setVisibility(View.GONE);
            rltvDim.setVisibility(View.GONE);
            ed_password.setText(sNewpwd);
            oldpwd.setText("");
            newpwd.setText("");
            confirmpwd.setText("");
        }
    }


    /**
     * Shared single-button alert used by savePwd; it cannot be dismissed by tapping outside.
     */
    public void showAlert(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert2 = builder.create();
        alert2.show();
    }
    /**
     * Asks for confirmation first; "No" only closes the dialog.
     */
    public void signoutClicked(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Do you want to signout?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                                // All eight stored profile values are cleared to empty strings
                                // before the login screen replaces this fragment.
                                uts.setLoginuserid("");
                                uts.setLoginusername("");
                                uts.setName("");
                                uts.setTelephone("");
                                uts.setEmail("");
                                uts.setPassword("");
                                uts.setCountry("");
                                uts.setDob("");


                                Login_Fragment signInFg = new Login_Fragment();
                                // Utilities replaces the main fragment with a new Login_Fragment,
                                // using the activity taken from this fragment.
                                Utilities.getInstance(getActivity()).changemainFragment(signInFg, "Login_Fragment",getActivity());
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert2 = builder.create();
        alert2.show();
    }

    /**
     * One-shot AsyncTask: onPreExecute and onPostExecute run on the UI thread, and doInBackground
     * on a worker thread. It reads and writes the outer fragment's static fields.
     */
    private class Register extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The progress dialog is modal and not cancelable, so the form cannot be used until
            // onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Reset before each run so that a failure or skipped parse leaves it empty, which
            // onPostExecute treats as an error.
            parserResp = "";
            try {
                // With no network, neterror is set and nothing is parsed; any exception is
                // printed, and parserResp keeps its current value.
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    neterror = false;

                    // The password's UTF-8 bytes are Base64-encoded here; the result is held only
                    // in this local.
                    String hashedpassword = Base64.encodeBytes(pass
                            .getBytes("UTF-8"));

                    System.out.println("response of my register===" + response);
                    // A null or empty response leaves parserResp empty.
                    if (response != null && response.length() > 0) {
                        parserResp = Parser.parseRegisterResponse(response);
                    }

                } else {
                    neterror = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // onPostExecute reads the static parserResp rather than this return value; both hold
            // the same string.
            return parserResp;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute(String result) {
            // Exactly "1" counts as success; the arrays come from Parser, and only their first
            // elements are used.
            if (parserResp.equals("1")) {
                pDialog.dismiss();
                userid = Parser.getUserId();
                username = Parser.getUserName();
                umail = Parser.getUserEmail();
                ucountry = Parser.getUserCountry();
                uphno = Parser.getUserPhno();
                upwd = Parser.getUserPassword();
                AppUtils util = new AppUtils(getActivity());
                // Name, phone and password from the response replace the stored values; email is
                // refilled from the stored value, not from umail.
                util.setName(username[0]);
                util.setTelephone(uphno[0]);
                util.setPassword(upwd[0]);

                String strfullname = util.getName();
                try {
                    // Same first-two-pieces split of the full name as onCreateView, with
                    // exceptions ignored.
                    if (strfullname.contains(" ")) {
                        String[] separate = strfullname.split(" ");
                        ed_fname.setText(separate[0]);
                        ed_uname.setText(separate[1]);
                    }
                }catch (Exception ex){
                }
                ed_mobile.setText(util.getTelephone());
                ed_password.setText(util.getPassword());
                ed_email.setText(util.getEmail());
                System.out.println("userid==" + userid);

                // The fields stay editable until the user taps Ok, which restores the read-only
                // view, including the date-of-birth field.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        getActivity());
                builder2.setMessage("You have successfully updated your profile")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                        edit.setVisibility(View.VISIBLE);
                                        save.setVisibility(View.GONE);
                                        cancel.setVisibility(View.GONE);

                                        ed_fname.setFocusable(false);
                                        ed_uname.setFocusable(false);
                                        ed_email.setFocusable(false);
                                        ed_mobile.setFocusable(false);
                                        ed_password.setFocusable(false);
                                        ed_dob.setFocusable(false);
                                        ed_country.setFocusable(false);
                                        ed_dob.setFocusableInTouchMode(false);
                                        ed_fname.setFocusableInTouchMode(false);
                                        ed_uname.setFocusableInTouchMode(false);
                                        ed_email.setFocusableInTouchMode(false);
                                        ed_mobile.setFocusableInTouchMode(false);
                                        ed_password.setFocusableInTouchMode(false);
                                        ed_country.setFocusableInTouchMode(false);

                                        cancel.setVisibility(View.GONE);
                                        ed_dob.setEnabled(false);
                                        ed_fname.setEnabled(false);
                                        ed_uname.setEnabled(false);
                                        ed_email.setEnabled(false);
                                        ed_mobile.setEnabled(false);
                                        ed_password.setEnabled(false);
                                        ed_country.setEnabled(false);
                                    }
                                });
                AlertDialog alert2 = builder2.create();
                alert2.show();


            } else {
                // A network failure only shows a toast; the form keeps its values.
                if (neterror) {
                    Toast.makeText(getActivity(), "No Internet Connectivity",
                            Toast.LENGTH_LONG).show();
                    pDialog.dismiss();
                } else {
                    // Any other failure clears the name, email, password, mobile and country
                    // fields and shows the parser's error text in a dialog.
                    pDialog.dismiss();
                    String regError = Parser.getRegError();
                    ed_fname.setText("");
                    ed_uname.setText("");
                    ed_email.setText("");
                    ed_password.setText("");
                    ed_mobile.setText("");
                    ed_country.setText("");

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(
                            getActivity());
                    builder2.setMessage(regError)
                            .setCancelable(false)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert2 = builder2.create();
                    alert2.show();
                }
            }

            // A new task is created in both branches, after the dialogs are shown, so the next
            // save can call execute again.
            obj1 = new Register();


        }
    }


    /**
     * Empty handler; a click routed here has no effect.
     */
    public void bgclick(View v){

    }


}
