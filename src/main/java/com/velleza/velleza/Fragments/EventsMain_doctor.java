/*
 * Hosts the doctor's three-tab events screen and swaps child fragments into it through
 * Utilities.changeChildEventFragment. onCreateView binds the three tab layouts and their labels,
 * installs the click listeners, opens AddEvent_doctor as the default child and highlights its
 * label. Each tab click colours its own label magenta, resets the other two to the fixed hex
 * colour and opens a new child under its own tag. A private helper posts user, customer and a date
 * range to GETEVENT_URL in an AsyncTask. On the main thread it parses one event from the JSON
 * reply, prepends it to event_model_Array and opens ViewEvent_doctor with that list as the
 * "eventarray" argument.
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

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.RegisterUserClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsMain_doctor extends Fragment {

    LinearLayout btn_addevent,btn_vieevent,btn_archive;
    /**
     * Built once at class load by appending the script name to the shared base URL in
     * Utilities.mainurl.
     */
    private static final String GETEVENT_URL = Utilities.mainurl+"med_getselectedappnt.php";
    String customer_id,todate,nextdate,useid;
    int mDay,mMonth,mYear,nextDay;
    Event_Model model_event,model_event2;
    /**
     * Never cleared, so entries pile up across calls; each new one goes in at index 0, and the
     * whole list, earlier entries included, is handed to the next ViewEvent_doctor.
     */
    ArrayList<Event_Model> event_model_Array=new ArrayList<>();
    TextView addtext,viewtext,archtext;


    public EventsMain_doctor() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.eventmain_doctor, container, false);
        // Must run before initLiseners, because the listeners dereference the tab fields that
        // initViews assigns.
        initViews(view);
        initLiseners();
        AddEvent_doctor obj =new AddEvent_doctor();
        Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "AddEvent_doctor", getActivity());
        // Marks the tab that matches the default child just loaded; the other two labels keep
        // their layout colours until a tab is clicked.
        addtext.setTextColor(Color.MAGENTA);
        return view;
    }

    private void initLiseners() {

        // Each of the three listeners follows the same steps: recolour the labels, then replace
        // the child with a new instance, so no child state carries over between clicks.
        btn_addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext.setTextColor(Color.MAGENTA);
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                AddEvent_doctor obj = new AddEvent_doctor();
                Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "AddEvent_doctor", getActivity());
            }
        });

        btn_vieevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtext.setTextColor(Color.MAGENTA);
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                ViewEvent_doctor obj =new ViewEvent_doctor();
                Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "ViewEvent_doctor",getActivity());
            }
        });

        btn_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archtext.setTextColor(Color.MAGENTA);
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                Archive_doctor obj =new Archive_doctor();
                Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "Archive_doctor", getActivity());
            }
        });

    }

    private void initViews(View view) {

        btn_addevent=(LinearLayout)view.findViewById(R.id.btn_addevent);
        // The layout id btn_viewevents is bound to the field btn_vieevent, which the view-events
        // listener uses.
        btn_vieevent=(LinearLayout)view.findViewById(R.id.btn_viewevents);
        btn_archive=(LinearLayout)view.findViewById(R.id.btn_archive);

        addtext=(TextView)view.findViewById(R.id.conadd);
        viewtext=(TextView)view.findViewById(R.id.viewcon);
        archtext=(TextView)view.findViewById(R.id.archcon);

    }

    // Upcoming events Async Task
    private void upcomingevents(String user_id,String customer_id,String dates,String todates) {

        // Declared inside the method, so each call defines and runs its own task, which reaches
        // the host activity through getActivity().
        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last argument makes the dialog cancelable, so the user can dismiss it with
                // back while the request keeps running and onPostExecute still follows.
                loading = ProgressDialog.show(getActivity(), "Please Wait", null, true, true);
            }

            @Override
            protected void onPostExecute(String s1) {
                super.onPostExecute(s1);

                // The dialog is dismissed before parsing, so it closes even when the JSON below
                // fails.
                loading.dismiss();
                Log.d("sugar",s1);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s1);

                    android.util.Log.d("erroralex",s1);
                    // The status is read as a string and converted to int; a non-numeric value
                    // raises NumberFormatException, which the JSONException handler below does not
                    // catch.
                    int error = Integer.parseInt(jsonObject.getString("errorresponse"));

                    // Status 1 means the reply carries a single event's fields at the top level of
                    // the object; any other number takes the else branch.
                    if(error==1) {

                        String eventid = jsonObject.getString("events_id");
                        String eventName = jsonObject.getString("events_name");
                        String eventDate = jsonObject.getString("events_date");
                        String eventTime = jsonObject.getString("events_time");
                        String eventNotes = jsonObject.getString("events_notes");
                        model_event=new Event_Model(eventid,eventName,eventDate,eventTime,eventNotes);
                        event_model_Array.add(0,model_event);

                        Fragment fr = new ViewEvent_doctor();
                        Bundle bundle=new Bundle();
                        // putParcelableArrayList takes the list typed as Event_Model, so
                        // Event_Model has to implement Parcelable for this to compile.
                        bundle.putParcelableArrayList("eventarray",event_model_Array);
                        fr.setArguments(bundle);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fr,"ViewEvent_doctor", getActivity());

                    }else {

                        // On any status other than 1, one entry is still added: its id, name and
                        // date are the literal text "null", its time is empty and its notes read
                        // "No events".
                        model_event=new Event_Model("null","null","null","","No events");
                        event_model_Array.add(0,model_event);

                       Fragment fr = new ViewEvent_doctor();
                        Bundle bundle=new Bundle();
                        bundle.putParcelableArrayList("eventarray",event_model_Array);
                        fr.setArguments(bundle);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fr,"ViewEvent_doctor", getActivity());
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the dialog is already gone and no child
                    // fragment is swapped in.
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // These form-field keys are what the PHP script receives; params arrive in the
                // order passed to execute below.
                HashMap<String, String> data = new HashMap<String,String>();
                data.put("userid",params[0]);
                data.put("customerid",params[1]);
                data.put("event_date",params[2]);
                data.put("event_nextdate",params[3]);

                String result = ruc.sendPostRequest(GETEVENT_URL, data);
                return result;
            }

        }

        RegisterUser ru = new RegisterUser();
        // The argument order maps to params[0..3]: user id, customer id, start date, next date.
        ru.execute(user_id,customer_id,dates,todates);
    }


}
