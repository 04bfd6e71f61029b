/*
 * Builds a documents screen with three tab buttons (add, view, archive) whose clicks recolour the
 * three labels, so the chosen one is red (#d22e2e) and the others teal (#0ea5c4), and then pass a
 * newly created child fragment and its tag to Utilities.changeChildEventFragment. On creation the
 * view child is shown and its label marked, matching what a click on the view button does. Before
 * the add child is shown, the default group names are written to local group storage if that
 * storage holds none. A nested AsyncTask posts a user id, customer id and two dates to the
 * selected-event script and parses one event from the JSON reply. It puts that event first in
 * event_model_Array and hands the list to an event-view child as a parcelable bundle argument.
 */
package com.velleza.velleza.Fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsMainDoc_Fragment extends Fragment {
    LinearLayout btn_addevent;
    LinearLayout btn_vieevent;
    LinearLayout btn_archive;
    CardView card1;
    CardView cardadd;
    CardView cardarchive;
    /**
     * Resolved once at class load by appending the script name to Utilities.mainurl.
     */
    private static final String GETEVENT_URL =Utilities.mainurl + "med_getselectedevent.php";
    String useid,customer_id,todate,nextdate;
    Event_Model model_event,model_event2;
    TextView addtext,viewtext,archtext;
    ArrayList<GroupModel>grpmodel=null;
    ArrayList<GroupModel>view_group_array=new ArrayList<>();
    int mYear, mMonth, mDay,nextDay;

   /**
    * Inserted in this order, each with an empty second argument, when the stored group list comes
    * back empty.
    */
   String grparray[]={"General", "Personal", "Work" , "Family", "Wish List"};
    /**
     * A field rather than a local, so every reply handled by upcomingevents adds to the same list
     * and earlier entries stay behind the newest one.
     */
    ArrayList<Event_Model> event_model_Array=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eventmain_documents, container, false);
        initViews(view);
        initLiseners();
        // No click has happened yet, so the view child and the red view label are set up by hand
        // here.
        ViewDoc_Fragment fragment = new ViewDoc_Fragment();
        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewDoc_Fragment", getActivity());
        viewtext.setTextColor(Color.parseColor("#d22e2e"));
        return view;
    }

    // Seeds the default groups when none are stored yet
    private void callmethodforaddgrop() {

        grpmodel=DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
        // A null result skips seeding. An empty list inserts all five names, while a list with
        // even one stored group inserts nothing.
        if(grpmodel!=null && grpmodel.size()==0){
            for(int i=0;i<grparray.length;i++){
                DatabaseHelperFor_AddGroup.addgroup(getActivity(),grparray[i],"");
            }
        }
    }

    private void initLiseners() {
        btn_addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext.setTextColor(Color.parseColor("#d22e2e"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                // Seeding runs before the add child is created and swapped in.
                callmethodforaddgrop();
                AddDoc_Fragment fragment = new AddDoc_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "AddDoc_Fragment", getActivity());

            }
        });

        btn_vieevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtext.setTextColor(Color.parseColor("#d22e2e"));
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                ViewDoc_Fragment fragment = new ViewDoc_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewDoc_Fragment", getActivity());
            }
        });

        btn_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archtext.setTextColor(Color.parseColor("#d22e2e"));
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                ArchiveDoc_Fragment fragment = new ArchiveDoc_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ArchiveDoc_Fragment", getActivity());
            }
        });
    }

    /**
     * Must run before initLiseners, which calls setOnClickListener on the buttons found here.
     */
    private void initViews(View view) {
        btn_addevent = (LinearLayout) view.findViewById(R.id.btn_addevent);
        btn_vieevent = (LinearLayout) view.findViewById(R.id.btn_viewevents);
        btn_archive=(LinearLayout)view.findViewById(R.id.btn_archive);
        card1=(CardView)view.findViewById(R.id.card);
        cardadd=(CardView)view.findViewById(R.id.addtask);
        cardarchive=(CardView)view.findViewById(R.id.cardarchive);
        addtext=(TextView)view.findViewById(R.id.txtadd);
        viewtext=(TextView)view.findViewById(R.id.txtview);
        archtext=(TextView)view.findViewById(R.id.txtarchive);

    }

    /**
     * The four strings are passed to execute in this order and read back as params[0] to params[3]
     * in doInBackground, so the two orders must stay in step.
     */
    private void upcomingevents(String userid, String customerid, String event_date, String next_date) {
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last two arguments make the dialog indeterminate and cancelable.
                loading = ProgressDialog.show(getActivity(), "Please Wait",null, true,true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before parsing, so the dialog closes even when the reply is not valid
                // JSON.
                loading.dismiss();
                Log.d("sugar", s);
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    Log.d("errormaya", s);
                    // The status arrives as a string and is parsed to an int. A non-numeric value
                    // throws NumberFormatException, which the JSONException handler below does not
                    // catch.
                    int success = Integer.parseInt(jsonObject.getString("errorresponse"));
                    if (success == 1) {
                        // All five fields are read from the top level of the reply object. A
                        // missing key throws JSONException and no child is shown.
                        String event_id = jsonObject.getString("events_id");
                        String event_name = jsonObject.getString("events_name");
                        String event_date = jsonObject.getString("events_date");
                        String event_time = jsonObject.getString("events_time");
                        String event_notes = jsonObject.getString("events_notes");
                        model_event = new Event_Model(event_id, event_name, event_date, event_time, event_notes);
                        // Index 0 keeps the newest reply at the head of the list. For example, two
                        // replies A and then B give the list [B, A].
                        event_model_Array.add(0, model_event);
                        ViewEvent_Fragment fragment = new ViewEvent_Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("eventarray", event_model_Array);
                        fragment.setArguments(bundle);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_Fragment", getActivity());
                    } else {
                        // Placeholder with the literal text "null" in the id, name and date slots
                        // and "No events" in the notes slot. It is added at the front like a real
                        // event, so the view child always gets a non-empty list.
                        model_event = new Event_Model("null", "null", "null", "", "No events");
                        event_model_Array.add(0, model_event);
                        ViewEvent_Fragment fragment = new ViewEvent_Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("eventarray", event_model_Array);
                        fragment.setArguments(bundle);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_Fragment", getActivity());
                    }


                } catch (JSONException e) {
                    // Only a stack trace is printed; the progress dialog is already gone and the
                    // current child stays in place.
                    e.printStackTrace();
                }


            }

            @Override
            protected String doInBackground(String... params) {

                // The map keys are the form field names the script receives.
                HashMap<String, String> data = new HashMap<>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("event_date", params[2]);
                data.put("event_nextdate", params[3]);

                // Runs off the main thread; the returned string is delivered to onPostExecute on
                // the main thread.
                String result = ruc.sendPostRequest(GETEVENT_URL, data);


                return result;
            }
        }

        RegisterUser ru = new RegisterUser();

        ru.execute(userid, customerid, event_date, next_date);
    }
}
