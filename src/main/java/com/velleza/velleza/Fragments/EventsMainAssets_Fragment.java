/*
 * Hosts a three-button switcher for asset screens. Each button loads AddAsset_Fragment,
 * ViewAsset_Fragment or ArchiveAsset_Fragment into the child container through
 * Utilities.changeChildEventFragment. It also recolours the three labels so the chosen one gets
 * #d22e2e and the others #0ea5c4; the view screen is loaded on creation. Before the add screen
 * opens, callmethodforaddgrop seeds the offline group table with five default names if it is
 * empty, and upcomingevents posts a date range and hands the resulting list to ViewEvent_Fragment.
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

public class EventsMainAssets_Fragment extends Fragment {

    LinearLayout btn_addevent, btn_vieevent,btn_archive;
    TextView addtext,viewtext,archtext;

    CardView card1,cardadd,cardarchive;
    String customer_id, nextdate, todate, useid;

    Event_Model model_event,model_event2;
    ArrayList<GroupModel> grpmodel=null;
    ArrayList<GroupModel> view_group_array = new ArrayList<GroupModel>();

    /**
     * Default group names written by callmethodforaddgrop, in this order.
     */
    String[] grparray = new String[]{"General", "Personal", "Work","Family","Wish List"};
    /**
     * Shared across upcomingevents calls. Each reply adds one entry at index 0, so earlier entries
     * stay behind it.
     */
    ArrayList<Event_Model> event_model_Array = new ArrayList<Event_Model>();
    int mDay, mMonth, mYear,nextDay;
    /**
     * Endpoint queried by upcomingevents.
     */
    private static final String GETEVENT_URL = Utilities.mainurl+"med_getselectedevent.php";
    public EventsMainAssets_Fragment() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initLiseners and before the label recolour below, since both
        // use the bound views.
        View rootView = inflater.inflate(R.layout.eventmain_assets, container, false);
        initViews(rootView);
        initLiseners();
        //to display viewevent click
        ViewAsset_Fragment nextFrag = new ViewAsset_Fragment();
        Utilities.getInstance(getActivity()).changeChildEventFragment(nextFrag, "ViewAsset_Fragment", getActivity());
        viewtext.setTextColor(Color.parseColor("#d22e2e"));
        return rootView;


    }


    /**
     * Seeds only when the helper returns an empty list. A null result skips seeding, and a
     * non-empty table is left as is, so repeated add clicks do not duplicate the defaults.
     */
    private void callmethodforaddgrop() {
        grpmodel = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
        if (grpmodel != null && grpmodel.size() == 0) {
            for (int i = 0; i < grparray.length; i++) {
                DatabaseHelperFor_AddGroup.addgroup(getActivity(), grparray[i], "");
            }
        }
    }


    private void initLiseners() {

        // Each button sets its own label to #d22e2e and the other two to #0ea5c4 before swapping
        // the child fragment, so exactly one label is highlighted.
        btn_addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addtext.setTextColor(Color.parseColor("#d22e2e"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));

                // Seeding runs before the add screen is created and shown.
                callmethodforaddgrop();
                AddAsset_Fragment nextFrag = new AddAsset_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(nextFrag, "AddAsset_Fragment", getActivity());
            }
        });

        btn_vieevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewtext.setTextColor(Color.parseColor("#d22e2e"));
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));

                ViewAsset_Fragment nextFrag = new ViewAsset_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(nextFrag, "ViewAsset_Fragment", getActivity());
            }
        });


        btn_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                archtext.setTextColor(Color.parseColor("#d22e2e"));
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));

                ArchiveAsset_Fragment nextFrag = new ArchiveAsset_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(nextFrag, "ArchiveAsset_Fragment", getActivity());
            }
        });
    }



    private void initViews(View rootView) {

        btn_addevent = (LinearLayout) rootView.findViewById(R.id.btn_addevent);
        btn_vieevent = (LinearLayout) rootView.findViewById(R.id.btn_viewevents);
        btn_archive=(LinearLayout) rootView.findViewById(R.id.btn_archive);

        card1=(CardView) rootView.findViewById(R.id.card);
        cardadd=(CardView) rootView.findViewById(R.id.addtask);
        cardarchive=(CardView) rootView.findViewById(R.id.cardarchive);

        addtext=(TextView) rootView.findViewById(R.id.txtadd);
        viewtext=(TextView) rootView.findViewById(R.id.txtview);
        archtext=(TextView) rootView.findViewById(R.id.txtarchive);

    }


    /**
     * Posts userid, customerid and the two dates on a background task. doInBackground reads params
     * by index, so the execute order must stay userid, customerid, eventdate, enxtdate.
     */
    private void upcomingevents(final String userid, final String customerid, final  String eventdate, final String enxtdate) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;

            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Progress dialog with a title and no message; it is indeterminate and can be
                // cancelled by the user.
                loading = ProgressDialog.show(getActivity(), "Please Wait", null,
                        true, true);


            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Log.d("sugar", s);

                try {
                    JSONObject jsonobj = new JSONObject(s);
                    Log.d("errorjesna",s);
                    String errorstring = jsonobj.getString("errorresponse");
                    int errornumber = Integer.parseInt(errorstring);
                    // errorresponse 1 means one event came back as flat fields on the reply
                    // object, and those five fields build the model.
                    if (errornumber == 1) {
                        String events_id = jsonobj.getString("events_id");
                        String events_name = jsonobj.getString("events_name");
                        String events_date = jsonobj.getString("events_date");
                        String events_time = jsonobj.getString("events_time");
                        String events_notes = jsonobj.getString("events_notes");

                        model_event = new Event_Model(events_id, events_name, events_date, events_time,
                                events_notes);

                        // adding event object to arraylist
                        event_model_Array.add(0, model_event);

                        // The whole accumulated list goes to ViewEvent_Fragment under the
                        // eventarray key.
                        Fragment fragment = new ViewEvent_Fragment();
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("eventarray",
                                event_model_Array);
                        fragment.setArguments(args);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_Fragment", getActivity());

                    } else {
                        // Any other code adds a placeholder model with No events as its notes, so
                        // ViewEvent_Fragment still receives a non-empty list.
                        model_event = new Event_Model("null", "null", "null", "", "No events");
                        event_model_Array.add(0, model_event);



                        Fragment fragment = new ViewEvent_Fragment();
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("eventarray",
                                event_model_Array);
                        fragment.setArguments(args);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_Fragment", getActivity());


                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged, and no screen change happens.
                    e.printStackTrace();
                }

            }

            @Override
            protected String doInBackground(String... params) {

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("userid", params[0]);
                data.put("customerid", params[1]);
                data.put("event_date", params[2]);
                data.put("event_nextdate", params[3]);

                String result = ruc.sendPostRequest(GETEVENT_URL, data);

                return result;
            }


        }

        RegisterUser ru = new RegisterUser();

        ru.execute(userid, customerid, eventdate, enxtdate);


    }

}
