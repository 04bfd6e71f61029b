/*
 * Builds the home screen: a grid of section buttons, a country label and a quick-add task box,
 * with the saved country restored from AppUtils and the offline task list loaded from the local
 * task database. When a login user id is stored, a GetVersion background task fetches version and
 * upgrade settings from the web service. It reads them through Parser's static getters and copies
 * them into this fragment's fields and into AppUtils. Click handlers read those fields to decide
 * whether to open a section directly or show an upgrade dialog first, so what a tap does depends
 * on whether the version check has finished. Quick-add saves a task locally under today's date,
 * and the microphone fills the task box through the system speech recognizer.
 */
package com.velleza.velleza.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AddOffer;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Model.CountryModel;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.calender.TimemangrMonthwiseFragment;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.RegisterUserClass;
import com.velleza.velleza.connection.WebServices;
import com.velleza.velleza.reminder.RemainderNew_Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFirst_Fragment extends Fragment {

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult, so that
     * only speech results are written into the task box.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    TextView btn_view, btn_result, tv_country, btn_search;
    LinearLayout btn_task, btn_myhealth, btn_bookorshop, btn_assets, btn_accounts, btn_documents, btn_ads, btn_dashboard, btn_offers, btn_apnt,
            btn_reminder, btn_timemangr;
    ImageView img_mike, img_add;
    /**
     * Defaults passed by addtask to the local task insert: every quick-added task goes to group id
     * "1" named "General" with expiry flag "0", and ontime supplies the timing label.
     */
    String countryname, countrycode, txtSpeechInput, expireflag = "0",
            groupid = "1", groupnmae = "General", taskflag = "T",
            ontime = "On time";
    EditText edtask;
    InputMethodManager imm;
    /**
     * An AsyncTask instance can be executed only once, so onPostExecute replaces this reference
     * with a fresh GetVersion after each run.
     */
    GetVersion obj2;
    ProgressDialog pDialog;
    /**
     * Written on the background thread when no network is available, then read in onPostExecute to
     * decide whether Parser.getRegError is called.
     */
    private boolean neterror = false;
    /**
     * Static, so these values are shared by every instance of this fragment and persist between
     * runs. parserResp carries the status string from Parser.versionResponse that onPostExecute
     * branches on.
     */
    static String response, parserResp = "";
    /**
     * Holds the login user id read in onCreateView; an empty value means no one is logged in, and
     * the version check is then not started.
     */
    String uniqueid = "";
    AppUtils utils;
    ArrayList<CountryModel> countrymodel = null, view_country_array = new ArrayList<>();
    ArrayList<GroupModel> grpmodel = null;
    String countryname1, countrycode1, countrycurrency1;
    /**
     * Names written to the group table by callmethodforaddgrop when that table is empty.
     */
    String[] grparray = new String[]{"General", "Personal", "Work", "Family",
            "Wish List"};
    /**
     * Filled from Parser after a successful version check and empty until then. taskupgrade is a
     * numeric string that the task button parses as a task limit.
     */
    public String accesscode = "0", advpromocode = "", adv_amount = "",
            upgradecheck = "", upgradechecknew = "", upgradeshowmenu = "", taskupgrade = "";
    /**
     * Read back from AppUtils after the version check. It stays null until the first successful
     * check, and the click handlers treat null the same as an empty code.
     */
    String advpromocode1;
    public int versioncode = 0, appuserversion = 0;
    String gropid;
    /**
     * Snapshot of the offline tasks taken in onCreateView; its size is compared with the
     * taskupgrade limit, and tasks added later from the quick-add box do not change it.
     */
    ArrayList<ViewTaskModel> task_array=new ArrayList<>();


    /**
     * Endpoint for the POST request in add_event, built on the shared base URL in Utilities.
     */
    String ADDEVENT_URL = Utilities.mainurl + "med_addevent.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.home_main, container, false);

        // Must run before tv_country.setText and before iniLiseners, since both use the view
        // fields that initViews binds.
        initViews(v);

        utils = new AppUtils(getActivity());
        countryname = utils.getCountryName();
        countrycode = utils.getCountry();
        countrycurrency1 = utils.getCountryCur();

        // Stores the three values just read back into AppUtils unchanged.
        utils.setCountry(countrycode);
        utils.setCountryName(countryname);
        utils.setCountryCurrency(countrycurrency1);
        tv_country.setText(countryname);
        obj2 = new GetVersion();
        // Loaded before any listener is attached, so the task button always has a list to size.
        task_array=DatabaseHelperFor_AddTask.gettaskOffline(getActivity());
        uniqueid = utils.getLoginuserid();

        // Without a login the upgrade fields keep their initial empty values: the task button then
        // opens Login, and the offers button goes straight to Offers because upgradechecknew is
        // not "Y".
        if (!uniqueid.equals("")) {
            // AsyncTask throws IllegalStateException if execute is called on a task that is
            // running or finished; obj2 was just created here, so it is still pending.
            if (obj2.getStatus() != GetVersion.Status.RUNNING) {
                System.out.println("reached inside follower ");
                obj2.execute("");
            }
        }


        iniLiseners();


        return v;
    }

    /**
     * Wraps the name, date and time in a TaskModel with three "0" fields and inserts it through
     * DatabaseHelperFor_AddTask with the group and expiry defaults. A true result shows the
     * success toast and clears the box; false shows a modal failure message and leaves the text in
     * place.
     */
    private void addtask(final String userid, String eventname,
                         final String eventdate, String eventtime, Integer tasknumber,
                         String ontime) {
        TaskModel add_task_array = new TaskModel(eventname, eventdate,
                eventtime, "0", "0", "0");
        Boolean status = DatabaseHelperFor_AddTask.addtask(getActivity(),
                add_task_array, tasknumber, ontime,
                "", groupid, groupnmae, expireflag);

        if (status) {
            alertaddvitals();
        } else {
            alerfailvitals();
        }
    }

    /**
     * Upgrade prompt shown by the offers button. OK opens RemoveAdvertisement_Fragment and Cancel
     * still opens Offers_Fragment, so the prompt never blocks the offers section.
     */
    private void dialogforadd() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.advertddialog);


        TextView texttitile = (TextView) dialog.findViewById(R.id.texttitile);
        TextView ok_button = (TextView) dialog.findViewById(R.id.saveButton);
        TextView cancel_button = (TextView) dialog.findViewById(R.id.cancelButton);
        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);


        dialog.show();

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment3 = new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment3, "RemoveAdvertisement_Fragment", getActivity());
                dialog.dismiss();

            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment5 = new Offers_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment5, "Offers_Fragment", getActivity());
                dialog.dismiss();
            }
        });
    }

    /**
     * Same prompt as dialogforadd but with the advertddialoghome layout; Cancel opens
     * EventsMain_Fragment.
     */
    private void dialogforadd2() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.advertddialoghome);


        TextView texttitile = (TextView) dialog.findViewById(R.id.texttitile);
        TextView ok_button = (TextView) dialog.findViewById(R.id.saveButton);
        TextView cancel_button = (TextView) dialog.findViewById(R.id.cancelButton);
        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);


        dialog.show();

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment3 = new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment3, "RemoveAdvertisement_Fragment", getActivity());
                dialog.dismiss();

            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment5 = new EventsMain_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment5, "EventsMain_Fragment", getActivity());
                dialog.dismiss();
            }
        });
    }

    /**
     * Prompt shown after a successful version check when the upgrade flag is "Y" and no promo code
     * is stored; Cancel opens Home_Fragment in place of this screen.
     */
    private void dialogforadd1() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.advertddialoghome);


        TextView texttitile = (TextView) dialog.findViewById(R.id.texttitile);
        TextView ok_button = (TextView) dialog.findViewById(R.id.saveButton);
        TextView cancel_button = (TextView) dialog.findViewById(R.id.cancelButton);
        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);


        dialog.show();

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment3 = new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment3, "RemoveAdvertisement_Fragment", getActivity());
                dialog.dismiss();

            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment5 = new Home_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment5, "Home_Fragment", getActivity());
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown by the task button when the offline task count exceeds the limit. Each button
     * dismisses the dialog before navigating, and Cancel still opens the task section.
     */
    private void dialogfortaskupgrade() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.advertddialog);


        TextView texttitile = (TextView) dialog.findViewById(R.id.texttitile);
        TextView ok_button = (TextView) dialog.findViewById(R.id.saveButton);
        TextView cancel_button = (TextView) dialog.findViewById(R.id.cancelButton);
        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);


        dialog.show();

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Fragment fragment3 = new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment3, "RemoveAdvertisement_Fragment", getActivity());

            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Fragment fragment4 = new EventsMain_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment4, "EventsMain_Fragment", getActivity());
            }
        });
    }

    private void dialogforaccessdenied(String parserResp) {
    }

    /**
     * The three overrides run in order: onPreExecute on the UI thread shows a blocking spinner,
     * doInBackground makes the network call off the UI thread, and onPostExecute applies the
     * results on the UI thread and dismisses the spinner.
     */
    private class GetVersion extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            // Not cancelable, so the user cannot touch the screen until onPostExecute runs; each
            // of its three branches dismisses the spinner.
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        protected String doInBackground(String... arg0) {
            try {
                // With no network, no request is made and parserResp keeps its previous value.
                if (NetworkInformation.isNetworkAvailable(getActivity())==true) {
                    neterror = false;
                    response = WebServices.getversion(uniqueid);
                    if (response != null && response.length() > 0) {
                        // onPostExecute then reads the parsed values through Parser's static
                        // getters. An empty or null response leaves parserResp untouched.
                        parserResp = Parser.versionResponse(response);
                    }
                } else {
                    neterror = true;
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so onPostExecute still runs and closes the
                // spinner with whatever parserResp holds.
                e.printStackTrace();
            }

            // Returns the shared static field; onPostExecute branches on that field, not on its
            // result argument.
            return parserResp;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // Status "1" means the response parsed successfully and the Parser getters hold fresh
            // values.
            if (parserResp.equals("1")) {
                pDialog.dismiss();
                accesscode = Parser.getAccesscode();
                versioncode = Parser.getVersioncode();
                appuserversion = Parser.getUserappversiion();
                advpromocode = Parser.getRemoveadv_promocode();
                adv_amount = Parser.getAdvtamount();
                upgradecheck = Parser.getUpgrade();
                upgradechecknew = Parser.getUpgradenew();
                taskupgrade = Parser.getTaskupgrade();
                upgradeshowmenu = Parser.getUpgrademenu();
                // Persisted so other screens can read the upgrade settings through AppUtils
                // without repeating this request.
                utils.setadvamount(adv_amount);
                utils.setupgrade(upgradecheck);
                utils.setupgradenew(upgradechecknew);
                utils.settaskupgrade(taskupgrade);
                utils.setshowupmenu(upgradeshowmenu);


                // Either branch stores the code exactly as received, so an empty code from the
                // server clears any stored one.
                if (advpromocode.equals("")) {
                    utils.setadvpromocode("");
                } else
                    utils.setadvpromocode(advpromocode);
                if (adv_amount.equals("")) {
                    utils.setadvamount("");
                } else
                    utils.setadvamount(adv_amount);


                adv_amount = Parser.getAdvtamount();
                // An empty code here enables the upgrade prompts in the task and offers handlers;
                // a non-empty code skips them.
                advpromocode1 = utils.getadvpromocode();
                // For example, versioncode 12 shows the blocking update dialog. With versioncode
                // 5, the user app version is checked instead, and a toast appears only when
                // Utilities.appuserversion is greater than the reported value.
                if (versioncode > 10) {
                    calldialogforversion(versioncode);
                } else {
                    calluserappversion(appuserversion);
                }

                // This check is separate from the version branch above, so dialogforadd1 can open
                // on top of the update dialog.
                if (upgradecheck.equals("Y")&&advpromocode1.equals("")) {
                    dialogforadd1();
                }


            } else if (parserResp.equals("0")) {
                // Status "0" only closes the spinner; the fields keep their earlier values.
                pDialog.dismiss();
            } else {
                // Any other value, such as an empty status left by a failed or skipped request,
                // closes the spinner. Parser.getRegError is then called only when the network was
                // available.
                pDialog.dismiss();
                if (neterror == false) {
                    Parser.getRegError();
                }
            }

            // Replaced here so a later call to execute acts on a pending instance.
            obj2 = new GetVersion();
        }
    }

    /**
     * Sends one event to ADDEVENT_URL as a form POST through RegisterUserClass on a background
     * thread. execute passes the arguments in the order userid, customerid, event_name,
     * event_date, apntflag, and doInBackground maps params[0] to params[4] onto the POST keys in
     * that same order, so the two orders must change together.
     */
    private void add_event(String userid, String customerid,
                           String event_name, String event_date, String apnt_flag) {
        final String user_id = userid, customer_id = customerid,
                eventname = event_name, eventdate = event_date,
                apntflag = apnt_flag;
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Shown without a cancel option and dismissed first thing in onPostExecute.
                loading = ProgressDialog.show(getActivity(), null,
                        "Please Wait......");

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                loading.dismiss();
                Log.d("add", s);
                try {
                    // The response is expected to be a JSON object with an "eventuniqueid" key. A
                    // JSONException is printed, and alertaddvitals runs after the try block either
                    // way.
                    JSONObject jsonObject = new JSONObject(s);
                    uniqueid = jsonObject.getString("eventuniqueid");
                    Log.d("addunique", uniqueid);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                alertaddvitals();

            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> hashMap = new HashMap<>();

                hashMap.put("userid", params[0]);
                hashMap.put("customerid", params[1]);
                hashMap.put("event_name", params[2]);
                hashMap.put("event_date", params[3]);
                hashMap.put("apntflag", params[4]);

                String s = ruc.sendPostRequest(ADDEVENT_URL, hashMap);

                return s;
            }
        }
        RegisterUser ru = new RegisterUser();
        ru.execute(user_id, customer_id, eventname, eventdate, apntflag);
    }

    /**
     * Shared success path for the local insert and the server post: a short toast, then the box is
     * emptied and loses focus so it is ready for the next entry.
     */
    private void alertaddvitals() {
        Toast.makeText(getActivity(), "Task added successfully", Toast.LENGTH_SHORT).show();


        edtask.setText("");
        edtask.clearFocus();
    }

    /**
     * Modal with a single OK button that only closes it; the task text stays in the box so the
     * user can try again.
     */
    private void alerfailvitals() {
        AlertDialog.Builder messageBox = new AlertDialog.Builder(getActivity());
        messageBox.setCancelable(false);
        messageBox.setMessage("Sorry!Failed to add Task");
        messageBox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        messageBox.create().show();
    }

    /**
     * Wires every bound button; each handler either opens a section through
     * Utilities.changemainFragment or applies one of the checks below first.
     */
    private void iniLiseners() {
        btn_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainderNew_Fragment group_fr = new RemainderNew_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(group_fr, "RemainderNew_Fragment", getActivity());
            }
        });

        btn_timemangr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the default groups before the time manager opens, so that screen finds
                // groups even on a fresh group table.
                callmethodforaddgrop();
                TimemangrMonthwiseFragment group_fr = new TimemangrMonthwiseFragment();
                Utilities.getInstance(getActivity()).changemainFragment(group_fr, "TimemangrMonthwiseFragment", getActivity());
            }
        });


        btn_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit stays empty until the version check has run
                int task_uprade=taskupgrade.equals("") ? 0 : Integer.parseInt(taskupgrade);
                // An empty login id sends the user to Login whatever the task or promo state.
                if (!utils.getLoginuserid().equals("")) {
                    // Example: taskupgrade "5" with 6 offline tasks and no promo code shows the
                    // upgrade dialog; with 5 tasks, or a limit of 0, the task section opens
                    // directly. A stored promo code skips the check.
                    if (advpromocode1 == null || advpromocode1.equals("")) {
                        if (task_array.size()> task_uprade&&task_uprade!=0){
                            dialogfortaskupgrade();
                        }else {
                            Fragment fragment = new EventsMain_Fragment();
                            Utilities.getInstance(getActivity()).changemainFragment(fragment, "EventsMain_Fragment", getActivity());
                        }

                    } else {
                        Fragment fragment = new EventsMain_Fragment();
                        Utilities.getInstance(getActivity()).changemainFragment(fragment, "EventsMain_Fragment", getActivity());
                    }

                } else {
                    Fragment fragment = new Login_Fragment();
                    Utilities.getInstance(getActivity()).changemainFragment(fragment, "Login_Fragment", getActivity());
                }

            }
        });


        tv_country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Reloaded from the database on each tap; a null or empty list shows no dialog.
                view_country_array = DatabaseHelperFor_AddCountry.getCountryOffline(getActivity());
                if (view_country_array != null && view_country_array.size() > 0) {
                    calldialogforviewcountry(view_country_array);
                }
            }
        });


        btn_accounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new AccountMain_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fragment, "AccountMain_Fragment", getActivity());
            }
        });

        btn_myhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHealth_Fragment frg = new MyHealth_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(frg, "MyHealth_Fragment", getActivity());
            }
        });

        btn_documents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsMainDoc_Fragment frg = new EventsMainDoc_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(frg, "EventsMainDoc_Fragment", getActivity());
            }
        });

        btn_assets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsMainAssets_Fragment frg = new EventsMainAssets_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(frg, "EventsMainAssets_Fragment", getActivity());
            }
        });

        btn_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashBoard_Fragment frg = new DashBoard_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(frg, "DashBoard_Fragment", getActivity());
            }
        });


        btn_bookorshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookingFragment frg = new BookingFragment();
                Utilities.getInstance(getActivity()).changemainFragment(frg, "BookingFragment", getActivity());
            }
        });


        btn_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the stored offers before any branch runs, so the offer table is emptied
                // even when the upgrade prompt appears.
                DatabaseHelperFor_AddOffer.deleteTable(getActivity());
                if (advpromocode1 == null || advpromocode1.equals("")) {
                    // Only when the server flag is "Y" and no promo code is stored does the prompt
                    // appear, and both of its buttons still lead on.
                    if (upgradechecknew.equals("Y")) {
                        dialogforadd();
                    } else {
                        Fragment fragment = new Offers_Fragment();
                        Utilities.getInstance(getActivity()).changemainFragment(fragment, "Offers_Fragment", getActivity());
                    }
                } else {
                    Fragment fragment = new Offers_Fragment();
                    Utilities.getInstance(getActivity()).changemainFragment(fragment, "Offers_Fragment", getActivity());

                }
            }
        });

        img_mike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
                // so it runs on every tap before the text is checked.
                imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // Needs at least two characters, counted before trimming: for example " a" passes
                // the check and is saved as "a".
                if (edtask.getText().toString().length() > 1) {
                    Date c = Calendar.getInstance().getTime();
                    // Stored event date in dd-MM-yyyy form; quick-added tasks always get the
                    // current day and a fixed time of 00:00.
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    String eventdate = df.format(c);
                    String eventname = edtask.getText().toString().trim();
                    String userid = utils.getLoginuserid();
                    String customerid = Utilities.customerid;
                    String eventtime = "00:00";
                    // Task number is today's date as yyyyMMdd
                    Date c5 = Calendar.getInstance().getTime();
                    // Splitting the yyyy-MM-dd text on "-" gives three parts, and joining them
                    // gives eight digits, which fit in an Integer.
                    SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd");
                    String todaydate = df5.format(c5);
                    String todaydate1[] = todaydate.split("-");
                    String todaydate2 = todaydate1[0] + todaydate1[1]
                            + todaydate1[2];
                    Integer tasknumber = Integer.parseInt(todaydate2);

                    addtask(userid, eventname, eventdate, eventtime,
                            tasknumber, ontime);
                } else {
                    Toast.makeText(getActivity(), "Please add an event", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Labels are built in the same order as the list, so the index that setItems passes to the
     * click handler maps straight back to the chosen CountryModel. A choice updates the fields,
     * AppUtils and the label, and nothing else is reloaded.
     */
    public void calldialogforviewcountry(final ArrayList<CountryModel> country) {
        String list[] = new String[country.size()];
        for (int i = 0; i < country.size(); i++) {
            list[i] = country.get(i).getCountryname() + " ( "
                    + country.get(i).getCountrycode() + " ) ";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());

        builder.setTitle("Select Country");

        builder.setItems(list, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                countrycode = String.valueOf(country.get(which)
                        .getCountrycode());
                countryname = country.get(which).getCountryname();
                utils.setCountryName(countryname);
                utils.setCountry(countrycode);
                tv_country.setText(countryname);
            }
        });

        Dialog dialog = builder.show();

    }

    /**
     * The layout ids do not all match the field names: btn_bookorshop is bound to btn_app1 and
     * btn_apnt to btn_app.
     */
    private void initViews(View v) {
        edtask = (EditText) v.findViewById(R.id.edt_hometask);
        img_mike = (ImageView) v.findViewById(R.id.img_mike);
        img_add = (ImageView) v.findViewById(R.id.img_add);
        btn_task = (LinearLayout) v.findViewById(R.id.btn_task);
        btn_myhealth = (LinearLayout) v.findViewById(R.id.btn_health);
        btn_bookorshop = (LinearLayout) v.findViewById(R.id.btn_app1);
        btn_accounts = (LinearLayout) v.findViewById(R.id.btn_accounts);
        btn_dashboard = (LinearLayout) v.findViewById(R.id.btn_dashboard);
        btn_offers = (LinearLayout) v.findViewById(R.id.btn_offers);
        btn_apnt = (LinearLayout) v.findViewById(R.id.btn_app);
        tv_country = (TextView) v.findViewById(R.id.txt_countryname);
        btn_documents = (LinearLayout) v.findViewById(R.id.btn_documents);
        btn_assets = (LinearLayout) v.findViewById(R.id.btn_assets);
        btn_timemangr = (LinearLayout) v.findViewById(R.id.btn_timemanager);
        btn_reminder = (LinearLayout) v.findViewById(R.id.btn_remindr);
    }

    /**
     * Requests free-form recognition in the device's default language, with the app's prompt text.
     * On a device with no recognizer activity a toast is shown instead of the exception reaching
     * the user.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with the same request code.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled or empty result is ignored. Otherwise the first entry, the
                // recognizer's best match, replaces the whole task box text and is echoed in a
                // toast.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    txtSpeechInput = result.get(0).toString();
                    Toast.makeText(getActivity(), txtSpeechInput, Toast.LENGTH_LONG).show();
                    edtask.setText(txtSpeechInput);
                }
                break;
            }

        }
    }

    /**
     * Seeds the five names in grparray only when the query returns an empty list; a null result or
     * an existing group leaves the table as it is.
     */
    private void callmethodforaddgrop() {
        grpmodel = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
        if (grpmodel != null && grpmodel.size() == 0) {
            for (int k = 0; k < grparray.length; k++) {
                DatabaseHelperFor_AddGroup.addgroup(getActivity(), grparray[k], "");

            }
        }
    }

    /**
     * Shows a toast only when the built-in Utilities.appuserversion is greater than the
     * server-reported value: for example 4 against 3 shows it, while 3 against 3 does not.
     */
    private void calluserappversion(int userappversiion) {
        if (Utilities.appuserversion > userappversiion) {
            Toast.makeText(getActivity(), "Please upgrade new version", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Non-cancelable, and its only button finishes the host activity, so the user cannot go on
     * past this dialog.
     */
    private void calldialogforversion(int versioncode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Please update New version")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
