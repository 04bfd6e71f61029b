/*
 * Home screen fragment that inflates the home layout, reads the saved country, currency, promo
 * code and upgrade values from AppUtils, and loads the offline task list. It then routes each tile
 * to another fragment through Utilities.changemainFragment. The quick-add row lets the user type
 * or dictate a task name. Tapping the add icon stores that name in the local task database, dated
 * today with the default group. Speech results come back through onActivityResult into the same
 * text field. The task and offer tiles decide where to go from the promo code and upgrade values
 * read once in onCreateView, so later changes to those preferences are not seen until the view is
 * recreated.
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
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.calender.TimemangrMonthwiseFragment;
import com.velleza.velleza.connection.RegisterUserClass;
import com.velleza.velleza.reminder.RemainderNew_Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Fragment extends Fragment {
    /**
     * View references filled by initViews, matched by layout id rather than by field name; for
     * example, btn_bookorshop is bound to R.id.btn_app1.
     */
    LinearLayout btn_task, btn_myhealth,btn_bookorshop,btn_dashboard,btn_offers,btn_apnt,btn_accounts, btn_documents,btn_assets,btn_timemangr,btn_reminder;
    AppUtils utils;
    EditText edtask;
    ImageView img_mike,img_add;
    /**
     * Field set only when the add icon is tapped; onCreateView uses its own local
     * InputMethodManager instead.
     */
    InputMethodManager imm;String gropid;
    String ontime="On time";
    TextView tv_country;
    /**
     * Expire flag stored with every quick-added task.
     */
    String expireflag="0";
    String countryname;
    String countrycode,offer,taskupgrade;
    ArrayList<CountryModel> countrymodel=null;
    /**
     * Reloaded from the country table on each tap of the country label, so the picker always shows
     * the current table contents.
     */
    ArrayList<CountryModel> view_country_array=new ArrayList<>();
    String countryname1,countrycode1,uniqueid;
    String countrycurrency1;
    TextView btn_search;
    TextView btn_result,btn_view;
    /**
     * Group id and name attached to every task created from the quick-add row.
     */
    String groupid="1";
    String groupnmae="General";
    /**
     * Default group names that callmethodforaddgrop writes to the group table when it is empty.
     */
    ArrayList<GroupModel> grpmodel=null;String[] grparray={"General","Personal","Work","Family","Wish List"};
    /**
     * Request code that onActivityResult matches to recognise the speech recognizer's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    String taskflag="T";
    String advpromocode;
    /**
     * Endpoint that add_event posts the event fields to.
     */
    String ADDEVENT_URL=Utilities.mainurl+"med_addevent.php";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.home_main, container, false);

        Utilities.setVisibilitiesFoBottombar(getActivity());
        utils=new AppUtils(getActivity());
        // Must run before tv_country.setText and iniLiseners, because both dereference the view
        // fields bound here.
        initViews(view);
        // Snapshot of saved tasks whose size the task tile compares against the upgrade limit;
        // tasks added from the quick-add row do not update this list.
        task_array = DatabaseHelperFor_AddTask.gettaskOffline(getActivity());
        utils= new AppUtils(getActivity());
        // Preference values are copied into fields here and read by the listeners at click time.
        countryname=utils.getCountryName();
        countrycode=utils.getCountry();
        countrycurrency1=utils.getCountryCur();
        advpromocode=utils.getadvpromocode();
        offer=utils.getUpgradenew();
        taskupgrade=utils.gettaskupgrade();
        utils.setCountry(countrycode);
        utils.setCountryName(countryname);
        utils.setCountryCurrency(countrycurrency1);
        tv_country.setText(countryname);
        // Hides the keyboard only if some view currently holds focus; with nothing focused there
        // is no window token to pass.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view1 = getActivity().getCurrentFocus();
        if (view1 != null) {
            imm.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Listeners are attached last so the fields they read are already set.
        iniLiseners();
        return  view;
    }
    /**
     * Shows the shared advertddialog layout; the select button opens RemoveAdvertisement_Fragment
     * and the cancel button opens Offers_Fragment, each dismissing the dialog after navigating.
     */
    private void dialogforadd(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.advertddialog);

        TextView textView = (TextView) dialog.findViewById(R.id.texttitile);
        TextView btnSelect = (TextView) dialog.findViewById(R.id.saveButton);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancelButton);
        TextView text_dialog=(TextView)dialog.findViewById(R.id.textDialog);
        dialog.show();
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveAdvertisement_Fragment removeAdvertisement_fragment = new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(removeAdvertisement_fragment,"RemoveAdvertisement_Fragment", getActivity());
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           Offers_Fragment offers_fragment = new Offers_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(offers_fragment,"Offers_Fragment", getActivity());
                dialog.dismiss();
            }
        });
    }
    /**
     * Seeds the five default groups only when the group table returns an empty, non-null list; a
     * table that already has rows is left alone, so repeated calls add no duplicates.
     */
    private void callmethodforaddgrop() {
        grpmodel= DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
        if (grpmodel != null) {
            if(grpmodel.size()==0) {
                for (int i = 0; i < grparray.length; i++) {
                    String groupname = grparray[i];
                    DatabaseHelperFor_AddGroup.addgroup(getActivity(),groupname, "");
                }
            }
        }
    }

    private void iniLiseners(){
        btn_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemainderNew_Fragment remainderNew_fragment = new RemainderNew_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(remainderNew_fragment,"RemainderNew_Fragment", getActivity());

            }
        });
        btn_timemangr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Groups are seeded before the time manager opens, so it starts with at least the
                // defaults.
                callmethodforaddgrop();
                TimemangrMonthwiseFragment calendarMain_fragment = new TimemangrMonthwiseFragment();
                Utilities.getInstance(getActivity()).changemainFragment(calendarMain_fragment,"TimemangrMonthwiseFragment", getActivity());
            }
        });
        btn_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // taskupgrade must hold a decimal integer string here, since it is parsed on every
                // tap.
                int taskupgrade1= Integer.parseInt(taskupgrade);

                // An empty login id means no signed-in user, so the tap goes to the login screen
                // instead.
                if (!"".equals(utils.getLoginuserid())) {

                      if (advpromocode.equals("")){

                          // A limit of 0 means no limit. For example, with taskupgrade "5", six
                          // saved tasks show the upgrade dialog and five open the events screen. A
                          // non-empty promo code skips this check entirely.
                          if (task_array.size()>taskupgrade1 && taskupgrade1!=0){
                              dialogfortaskupgrade();
                          }
                          else {
                              EventsMain_Fragment eventsMain_fragment = new EventsMain_Fragment();
                              Utilities.getInstance(getActivity()).changemainFragment(eventsMain_fragment, "EventsMain_Fragment", getActivity());
                          }
                      }
                      else {
                          EventsMain_Fragment eventsMain_fragment = new EventsMain_Fragment();
                          Utilities.getInstance(getActivity()).changemainFragment(eventsMain_fragment, "EventsMain_Fragment", getActivity());
                      }

                } else {
                    Login_Fragment login_Fragment = new Login_Fragment();
                    Utilities.getInstance(getActivity()).changemainFragment(login_Fragment, "Login_Fragment", getActivity());
                }
            }
        });

        btn_documents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventsMainDoc_Fragment eventsMainDoc_fragment = new EventsMainDoc_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(eventsMainDoc_fragment, "EventsMainDoc_Fragment", getActivity());
            }
        });

        btn_assets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventsMainAssets_Fragment eventsMainAssets_fragment =new EventsMainAssets_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(eventsMainAssets_fragment, "EventsMainAssets_Fragment", getActivity());
            }
        });
        tv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker only if the table returns a non-null, non-empty list; otherwise
                // the tap does nothing.
                view_country_array = DatabaseHelperFor_AddCountry.getCountryOffline(getActivity());
                if (view_country_array !=null) {
                    if (view_country_array.size() > 0) {
                        calldialogforviewcountry(view_country_array);
                    }
                }
            }
        });

        btn_myhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    MyHealth_Fragment myHealth_Fragment = new MyHealth_Fragment();
                    Utilities.getInstance(getActivity()).changemainFragment(myHealth_Fragment, "MyHealth_Fragment", getActivity());

            }

        });
        btn_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashBoard_Fragment dashBoard_Fragment =new DashBoard_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(dashBoard_Fragment,"DashBoard_Fragment", getActivity());
            }
        });
        btn_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local offer table is cleared on every tap, before any branch below runs.
                DatabaseHelperFor_AddOffer.deleteTable(getActivity());
                // Only an empty promo code combined with offer "Y" shows the upgrade dialog; every
                // other combination goes straight to Offers_Fragment.
                if (advpromocode.equals("")){
                    if(offer.equals("Y")) {
                        dialogforadd();
                    }
                    else {
                        Offers_Fragment offers_fragment = new Offers_Fragment();
                        Utilities.getInstance(getActivity()).changemainFragment(offers_fragment, "Offers_Fragment", getActivity());
                }
                }
                else {
                    Offers_Fragment offers_fragment = new Offers_Fragment();
                    Utilities.getInstance(getActivity()).changemainFragment(offers_fragment, "Offers_Fragment", getActivity());
                }
            }
        });

        btn_accounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountMain_Fragment accountMain_Fragment = new AccountMain_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(accountMain_Fragment,"AccountMain_Fragment", getActivity());
            }
        });

        btn_bookorshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookingFragment bookingFragment = new BookingFragment();
                Utilities.getInstance(getActivity()).changemainFragment(bookingFragment,"BookingFragment", getActivity());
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
                // Toggles the soft keyboard on each tap, whether or not the task is saved.
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // The untrimmed text must be longer than one character; the name is trimmed only
                // afterwards, so "  " passes this check but saves an empty name.
                if(edtask.getText().toString().length()>1) {
                    Date d=Calendar.getInstance().getTime();
                    // Display date in dd-MM-yyyy form, stored as the task date.
                    SimpleDateFormat currentDate1 = new SimpleDateFormat("dd-MM-yyyy");
                    String date1 =currentDate1.format(d);
                    Date date3=Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date4 = dateFormat.format(date3);
                    // Turns the yyyy-MM-dd string into yyyyMMdd by dropping the dashes at indices
                    // 4 and 7, so the parsed int orders days numerically.
                    date4 = date4.substring(0,4)+date4.substring(5,7)+date4.substring(8,10);
                    int time =Integer.parseInt(date4);
                    String event_name = edtask.getText().toString().trim();
                    String uid = utils.getLoginuserid();
                    String cid = Utilities.customerid;
                    // Quick-added tasks always get time "00:00" and the "On time" status.
                    addtask(uid,event_name,date1,"00:00",time,ontime);
                }
                else {
                    Toast.makeText(getActivity(), "Please add an event", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds labels of the form "name ( code ) " in list order, so the clicked index maps straight
     * back to the same CountryModel.
     */
    public void calldialogforviewcountry( final ArrayList<CountryModel> view_country_array) {
        String[] cnames = new String[view_country_array.size()];
        for (int i=0;i<view_country_array.size();i++) {
            cnames[i] = ( view_country_array.get(i).getCountryname() + " ( " + view_country_array.get(i).getCountrycode() + " ) ");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Country");
        builder.setItems(cnames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the name and code are updated; the stored currency keeps the value loaded
                // in onCreateView.
                countrycode = String.valueOf( view_country_array.get(which).getCountrycode());
                countryname = view_country_array.get(which).getCountryname();
                utils.setCountryName(countryname);
                utils.setCountry(countrycode);
                tv_country.setText(countryname);
            }
        });
        builder.show();

    }
    /**
     * Looks up every view by id from the inflated layout; it must be called before any field here
     * is used.
     */
    private void initViews(View view) {
        edtask = (EditText) view.findViewById(R.id.edt_hometask);
        img_mike = (ImageView) view.findViewById(R.id.img_mike);
        img_add = (ImageView) view.findViewById(R.id.img_add);
        btn_task = (LinearLayout) view.findViewById(R.id.btn_task);
        btn_myhealth = (LinearLayout) view.findViewById(R.id.btn_health);
        btn_bookorshop = (LinearLayout) view.findViewById(R.id.btn_app1);
        btn_accounts = (LinearLayout) view.findViewById(R.id.btn_accounts);
        btn_dashboard = (LinearLayout) view.findViewById(R.id.btn_dashboard);
        btn_offers = (LinearLayout) view.findViewById(R.id.btn_offers);
        btn_apnt=(LinearLayout) view.findViewById(R.id.btn_app);
        tv_country = (TextView) view.findViewById(R.id.txt_countryname);
        btn_documents=(LinearLayout)view.findViewById(R.id.btn_documents);
        btn_assets=(LinearLayout)view.findViewById(R.id.btn_assets);
        btn_timemangr=(LinearLayout)view.findViewById(R.id.btn_timemanager);
        btn_reminder=(LinearLayout)view.findViewById(R.id.btn_remindr);
    }
    /**
     * Same advertddialog layout as dialogforadd. The select button opens
     * RemoveAdvertisement_Fragment, and the cancel button still lets the user continue to
     * EventsMain_Fragment past the limit.
     */
    private void dialogfortaskupgrade(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.advertddialog);

        TextView textView = (TextView) dialog.findViewById(R.id.texttitile);
        TextView btnSelect = (TextView) dialog.findViewById(R.id.saveButton);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancelButton);
        TextView text_dialog=(TextView)dialog.findViewById(R.id.textDialog);
        dialog.show();
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RemoveAdvertisement_Fragment removeAdvertisement_fragment=new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(removeAdvertisement_fragment,"RemoveAdvertisement_Fragment",getActivity());

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventsMain_Fragment eventsMain_Fragment = new EventsMain_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(eventsMain_Fragment,"EventsMain_Fragment",getActivity());
            }
        });
    }
    /**
     * Default empty list, replaced in onCreateView before any listener reads it.
     */
    ArrayList<ViewTaskModel> task_array = new ArrayList<>();
    /**
     * Builds a TaskModel with three "0" fields and saves it with the yyyyMMdd day number, group
     * and expire flag. The boolean result picks the success toast or the failure alert.
     */
    private void addtask(String uid, String event_name, String date,String time,Integer time1,String ontime){
        TaskModel taskModel=new TaskModel(event_name,date,time,"0","0","0");
        boolean temp= DatabaseHelperFor_AddTask.addtask(getActivity(),taskModel,time1,ontime,"",groupid,groupnmae,expireflag);
        if (temp==true){
            alertaddvitals();
        }else {
            alerfailvitals();
        }

    }

    /**
     * Non-cancelable alert, so it closes only through its OK button, which does nothing else.
     */
    private void alerfailvitals() {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Sorry!Failed to add Task");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
    /**
     * Posts the event fields on a background thread while a progress dialog is shown. The reply's
     * eventuniqueid goes into uniqueid. The execute arguments must stay in the same order as the
     * params indices used in doInBackground.
     */
    private void add_event(String userid, String customerid,String event_name,String event_date,String apntflag) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), null, "Please Wait......");

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Log.d("add",s);
                try {
                    // A reply that is not JSON or lacks eventuniqueid is only logged; uniqueid
                    // then keeps its previous value.
                    JSONObject jsonObject = new JSONObject(s);
                    uniqueid = jsonObject.getString("eventuniqueid");
                    Log.d("addunique", uniqueid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The success toast is shown whether or not the reply parsed.
                alertaddvitals();
            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("event_name", params[2]);
                data.put("event_date", params[3]);
                data.put("apntflag", params[4]);
                String result = ruc.sendPostRequest(ADDEVENT_URL, data);
                return result;
            }
        }
        RegisterUser ru = new RegisterUser();
        ru.execute(userid, customerid,event_name,event_date,apntflag);
    }

    /**
     * Clears and unfocuses the input so the next task starts from an empty field.
     */
    private void alertaddvitals() {

        Toast.makeText(getActivity(),"Task added successfully",Toast.LENGTH_SHORT).show();
        edtask.setText("");
        edtask.clearFocus();

    }
    /**
     * Asks the system speech recognizer for free-form input in the device's default locale. If no
     * recognizer activity exists, it shows a toast instead of failing.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    String txtSpeechInput;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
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

}}
