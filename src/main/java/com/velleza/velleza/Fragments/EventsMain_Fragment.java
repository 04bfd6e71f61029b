/*
 * Builds a task screen with add, view and archive buttons plus two group-filter rows:
 * linear_filter is visible only in view mode, linear_archivefilter only in archive mode, and add
 * mode hides both. groupid and archivegroupid hold the group chosen for each mode. Each is reset
 * to an empty string when its button is clicked, set to a group's id when a name is picked from
 * the filter dialog, and passed under the key "groupid" to ViewTask_Fragment or
 * ArchiveTask_Fragment. Group names come from local storage on each filter tap, and default groups
 * are written there before the add child is shown. A nested AsyncTask can also fetch a single
 * event and hand it to an event-view child.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

public class EventsMain_Fragment extends Fragment {
    LinearLayout btn_addevent;
    LinearLayout btn_vieevent;
    LinearLayout btn_archive;
    LinearLayout lifilter,archivefilter;
    /**
     * Resolved once at class load from Utilities.mainurl plus the script name.
     */
    private static final String GETEVENT_URL =Utilities.mainurl + "med_getselectedevent.php";
    String useid,customer_id,todate,nextdate;
    Event_Model model_event,model_event2;
    TextView addtext,viewtext,archtext;
    ArrayList<GroupModel>grpmodel=null;
    String []grparray={"General", "Personal", "Work" , "Family", "Wish List"};
    ArrayList<GroupModel>view_group_array=new ArrayList<>();
    ArrayList<GroupModel>view_archivegroup_array=new ArrayList<>();
    /**
     * An empty string means no group has been chosen for the view child.
     */
    String groupid="";
    /**
     * Kept apart from groupid, so a filter picked in archive mode does not change the view mode
     * filter.
     */
    String archivegroupid="";
    int mYear, mMonth, mDay,nextDay;
    /**
     * Shared by every reply of upcomingevents, so entries pile up with the newest first.
     */
    ArrayList<Event_Model> event_model_Array=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eventmain_fragment, container, false);
        initViews(view);
        initLiseners();
        // Mirrors a click on the view button: the view filter is shown, the archive filter hidden,
        // the filter cleared and the view label turned red.
        lifilter.setVisibility(View.VISIBLE);
         archivefilter.setVisibility(View.GONE);
        groupid="";
        ViewTask_Fragment fragment = new ViewTask_Fragment();
        Bundle bundle = new Bundle();
        // The key is always put, even when it is empty, so the child always receives a "groupid"
        // argument.
        bundle.putString("groupid",groupid);
        fragment.setArguments(bundle);
        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewTask_Fragment", getActivity());
        viewtext.setTextColor(Color.parseColor("#d22e2e"));
        return view;
    }

    // Seeds the default groups when none are stored yet
    private void callmethodforaddgrop() {

        grpmodel=DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
        // If storage returns null, nothing is written. Zero stored groups leads to five inserts,
        // while one or more stored groups leads to none.
        if(grpmodel!=null && grpmodel.size()==0){
            for(int i=0;i<grparray.length;i++){
                DatabaseHelperFor_AddGroup.addgroup(getActivity(),grparray[i],"");
            }
        }
    }

    private void initLiseners() {

        lifilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on every tap, so groups added since the last tap appear in the
                // dialog. A null or empty result opens no dialog at all.
                view_group_array=DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());

                if(view_group_array!=null && view_group_array.size()>0)
                { calldialogforviewgroup(view_group_array);}
            }

        });
        archivefilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the same view_group_array field as the view filter and the same group
                // source, but opens the archive dialog.
                view_group_array=DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());

                if(view_group_array!=null && view_group_array.size()>0)
                { calldialogforarchieveviewgroup(view_group_array);}
            }

        });

        btn_addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext.setTextColor(Color.parseColor("#d22e2e"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                // The add screen has no group filter, so both filter rows are hidden.
                lifilter.setVisibility(View.GONE);
                archivefilter.setVisibility(View.GONE);
                // Default groups are ensured before AddTask_Fragment is swapped in.
                callmethodforaddgrop();
                AddTask_Fragment fragment = new AddTask_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "AddTask_Fragment", getActivity());

            }
        });

        btn_vieevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtext.setTextColor(Color.parseColor("#d22e2e"));
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                lifilter.setVisibility(View.VISIBLE);
                archivefilter.setVisibility(View.GONE);
                // Clearing here drops any group picked earlier through the view filter dialog.
                groupid="";
                ViewTask_Fragment fragment = new ViewTask_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("groupid",groupid);
                fragment.setArguments(bundle);
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewTask_Fragment", getActivity());
            }
        });

        btn_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archtext.setTextColor(Color.parseColor("#d22e2e"));
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                lifilter.setVisibility(View.GONE);
                archivefilter.setVisibility(View.VISIBLE);
                // Clears any archive group picked earlier before the archive child is built.
                archivegroupid="";
                ArchiveTask_Fragment fragment = new ArchiveTask_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("groupid",archivegroupid);
                fragment.setArguments(bundle);
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ArchiveTask_Fragment", getActivity());
            }
        });
    }

    /**
     * Builds the names array in the same order as the list, so the tapped index maps back to its
     * GroupModel. For example, names [General, Personal, Work] and a tap at index 2 select the id
     * of the third GroupModel.
     */
    private void calldialogforarchieveviewgroup(final ArrayList<GroupModel> view_group_array) {

        String[] name=new String[view_group_array.size()];
        for(int i=0;i<view_group_array.size();i++){
            name[i]=view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");
        builder.setItems(name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The id goes through String.valueOf because the bundle carries the filter as a
                // string under "groupid".
                archivegroupid=String.valueOf((view_group_array.get(which).getGroupid()));
                ArchiveTask_Fragment fragment = new ArchiveTask_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("groupid",archivegroupid);
                fragment.setArguments(bundle);
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ArchiveTask_Fragment", getActivity());
                // Only the archive label is set here; the other two labels keep the colours set
                // when the archive button was clicked.
                archtext.setTextColor(Color.parseColor("#d22e2e"));
            }
        });
        builder.show();

    }

    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {

        String[] name=new String[view_group_array.size()];
        for(int i=0;i<view_group_array.size();i++){
            name[i]=view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");
        builder.setItems(name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The same index mapping as the archive dialog, but it writes groupid and swaps in
                // a ViewTask_Fragment.
                groupid=String.valueOf((view_group_array.get(which).getGroupid()));
                ViewTask_Fragment fragment = new ViewTask_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("groupid",groupid);
                fragment.setArguments(bundle);
                Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewTask_Fragment", getActivity());
                viewtext.setTextColor(Color.parseColor("#d22e2e"));
            }
        });
        builder.show();

    }

    /**
     * Must run before initLiseners, which attaches listeners to every layout found here.
     */
    private void initViews(View view) {
        lifilter=(LinearLayout)view.findViewById(R.id.linear_filter);
        btn_addevent = (LinearLayout) view.findViewById(R.id.btn_addevent);
        btn_vieevent = (LinearLayout) view.findViewById(R.id.btn_viewevents);
        btn_archive=(LinearLayout)view.findViewById(R.id.btn_archive);
        archivefilter=(LinearLayout)view.findViewById(R.id.linear_archivefilter);
        addtext=(TextView)view.findViewById(R.id.txtadd);
        viewtext=(TextView)view.findViewById(R.id.txtview);
        archtext=(TextView)view.findViewById(R.id.txtarchive);
    }



    /**
     * Arguments travel positionally through execute into params[0] to params[3], so their order
     * here and in doInBackground must agree.
     */
    private void upcomingevents(String userid,String customerid,String event_date,String next_date) {
        class RegisterUser extends AsyncTask<String,Void,String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog has no message; it is indeterminate and can be cancelled by the user.
                loading = ProgressDialog.show(getActivity(), "Please Wait",null, true,true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Closed before any parsing, so a malformed reply cannot leave it on screen.
                loading.dismiss();
                Log.d("sugar", s);
                try {

                    JSONObject jsonObject=new JSONObject(s);
                    Log.d("errormaya", s);
                    // The status is sent as a string and turned into an int. Only 1 takes the
                    // event branch; any other number shows the placeholder.
                    int success = Integer.parseInt(jsonObject.getString("errorresponse"));
                    if (success == 1) {
                        String event_id=jsonObject.getString("events_id");
                        String event_name=jsonObject.getString("events_name");
                        String event_date=jsonObject.getString("events_date");
                        String event_time=jsonObject.getString("events_time");
                        String event_notes=jsonObject.getString("events_notes");
                        // The five fields come from the top level of the reply. Any missing key
                        // ends the method in the JSONException handler.
                        model_event=new Event_Model(event_id,event_name,event_date,event_time,event_notes);
                        event_model_Array.add(0,model_event);
                        ViewEvent_Fragment fragment = new ViewEvent_Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("eventarray",event_model_Array);
                        fragment.setArguments(bundle);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_Fragment", getActivity());
                    }
                    else {
                        // Placeholder event with "null" strings in the id, name and date slots and
                        // "No events" as its notes, added so the view child still gets a list.
                        model_event=new Event_Model("null","null","null","","No events");
                        event_model_Array.add(0,model_event);
                        ViewEvent_Fragment fragment = new ViewEvent_Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("eventarray",event_model_Array);
                        fragment.setArguments(bundle);
                        Utilities.getInstance(getActivity()).changeChildEventFragment(fragment, "ViewEvent_Fragment", getActivity());
                    }



                } catch (JSONException e) {
                    // On a parse failure nothing is added and no child is swapped in.
                    e.printStackTrace();
                }




            }

            @Override
            protected String doInBackground(String... params) {

                // The keys are the posted form field names; params[3] is sent as event_nextdate.
                HashMap<String,String> data = new HashMap<>();
                data.put("userid",params[0]);
                data.put("customerid",params[1]);
                data.put("event_date",params[2]);
                data.put("event_nextdate",params[3]);

                // A blocking call on the background thread; its result is passed on to
                // onPostExecute.
                String result = ruc.sendPostRequest(GETEVENT_URL,data);


                return result;
            }
        }

        RegisterUser ru = new RegisterUser();

        ru.execute(userid,customerid,event_date,next_date);
    }
}
