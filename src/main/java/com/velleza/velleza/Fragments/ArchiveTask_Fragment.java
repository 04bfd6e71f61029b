/*
 * Shows archived tasks from local storage in a ListView and chooses between the whole archive and
 * a single group from the groupid argument the fragment is created with. The unfiltered path
 * converts each row into a BeforeTaskModel with a parsed date, sorts those by their natural
 * ordering and converts them back before building the adapter. The group path shows the query
 * result in database order. Both paths replace archivetask_array and build a new
 * ArchiveTaskAdapter each time, and the sorted output is held in the sortarryaftertoreturn field.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ArchiveTaskAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivetask;
import com.velleza.velleza.Model.BeforeTaskModel;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.ViewTaskModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ArchiveTask_Fragment extends Fragment {

    private static final String GETEVENT_URL = Utilities.mainurl+"med_events.php";
    ListView list_archive;
    ArchiveTaskAdapter archivetask_adapter;
    int reg_details;
    String todate, nextdate, useid, customer_id;
    AppUtils utils;
    TextView taskgroup,date1;
    String fetchid;
    ArrayList<ViewTaskModel> sortarryaftertoreturn = new ArrayList<>();
    ArrayList<ViewTaskModel> archivetask_array = new ArrayList<>();
    ArrayList<ViewTaskModel> newarchivetask_array = new ArrayList<>();
    ArrayList<Event_Model> event_model_Array = new ArrayList<>();
    String gid = "1";
    ArrayList<GroupModel> view_group_array = new ArrayList<>();

    String[] grparray = {"General", "Personal", "Work", "Family", "Wish List"};
    String group_id = "";

    public ArchiveTask_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.archive_fragment, container, false);

        Utilities.setVisibilitiesFoBottombar(getActivity());

        utils = new AppUtils(getActivity());
        fetchid = utils.getLoginuserid();
        // Views are bound before either load because both loads use list_archive.
        initVies(view);
        // Arguments must be set and must hold a non-null groupid string, because getArguments()
        // and equals are called directly. An empty string selects the full sorted archive, and any
        // other value is treated as a group id.
        group_id = getArguments().getString("groupid");
        if (group_id.equals("")) {

            archivetask();
        } else {

            archivetask(group_id);
        }
        initListeners();


        return view;

    }

    private void initListeners() {
    }

    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        String[] items = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            items[i] = view_group_array.get(i).getGroupname();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set the dialog title
        builder.setTitle("Select Group")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String gid = String.valueOf(view_group_array.get(which).getGroupid());
                        String gname = view_group_array.get(which).getGroupname();
                        taskgroup.setText(gname);
                        archivetask(gid);
                    }
                });
        builder.show();

    }



    private void initVies(View view) {
        list_archive = (ListView)view.findViewById(R.id.list_archive);
        date1 = (TextView) view.findViewById(R.id.date);
    }

    private void archivetask(String gid) {
        Calendar calendar = Calendar.getInstance();

        calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todate = dateFormat.format(calendar.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid;

        // The group id is passed on as text exactly as received, and rows keep the order the query
        // returns.
        archivetask_array= DatabaseHelperFor_Archivetask.gettaskOfflinebygrp(getActivity(),gid);
        if (archivetask_array != null && archivetask_array.size() > 0) {
            // Visibility is restored in case an earlier empty result hid the list.
            list_archive.setVisibility(View.VISIBLE);
            archivetask_adapter = new ArchiveTaskAdapter(getActivity(), archivetask_array);
            list_archive.setAdapter(archivetask_adapter);
Utilities.getInstance(getActivity());
            Utilities.setListViewHeightBasedOnChildren(list_archive);

        } else {
            // An empty group hides the list entirely while the no-records toast is shown.
            list_archive.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "no records", Toast.LENGTH_LONG).show();
        }

    }



    private void archivetask() {

        Calendar calendar = Calendar.getInstance();

        calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todate = dateFormat.format(calendar.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid;
        // Full archive query; unlike the group path, these rows are sorted before display.
        archivetask_array= DatabaseHelperFor_Archivetask.gettaskarchive(getActivity());
        if (archivetask_array != null && archivetask_array.size() > 0) {
            list_archive.setVisibility(View.VISIBLE);
            // The adapter gets the sorted list rather than archivetask_array, so list positions
            // follow the sort order.
            ArrayList<ViewTaskModel> sortlist = sortUserAccountList(archivetask_array);
            archivetask_adapter = new ArchiveTaskAdapter(getActivity(), sortlist);
            list_archive.setAdapter(archivetask_adapter);
Utilities.getInstance(getActivity());
            Utilities.setListViewHeightBasedOnChildren(list_archive);

        } else {
            // No visibility change here, so an empty archive leaves the ListView in the state it
            // already had.
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }

    }

    // Sorts via BeforeTaskModel's natural ordering, then maps back to ViewTaskModel
    private ArrayList<ViewTaskModel> sortUserAccountList(ArrayList<ViewTaskModel> archivetask_array) {

        // Any exception, such as task date text that format2 cannot parse, jumps to the catch, and
        // the method returns whatever sortarryaftertoreturn holds at that moment. If the failure
        // is in the first loop, that is still the result of an earlier call, because clear has not
        // run yet.
        try {


            BeforeTaskModel beforeTaskModel = null;
            // Task dates are parsed as yyyy-MM-dd; the parsed Date is passed to BeforeTaskModel
            // alongside the original text, which is also passed as the last argument.
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            List<BeforeTaskModel> listOfPerson = new ArrayList<>();

            for (int i = 0; i < archivetask_array.size(); i++) {
                beforeTaskModel = new BeforeTaskModel(archivetask_array.get(i).getTaskid(),
                        archivetask_array.get(i).getTaskname(),
                        format2.parse(archivetask_array.get(i).getTaskdate()),
                        archivetask_array.get(i).getTasktime(),
                        archivetask_array.get(i).getTasknote(),
                        archivetask_array.get(i).getTaskgropid(),
                        archivetask_array.get(i).getTaskgrpnmae(),
                        archivetask_array.get(i).getTaskexpflag(),
                        archivetask_array.get(i).getTaskdate());

                listOfPerson.add(beforeTaskModel);
            }


            // Collections.sort requires BeforeTaskModel to be Comparable, and the order comes from
            // its compareTo. The sort is stable, so elements that compare equal keep their query
            // order.
            Collections.sort(listOfPerson);
            // Cleared only after the sort succeeds, and the same field is reused across calls. The
            // returned list is this field itself, so a later call empties and refills the list
            // handed to the previous adapter.
            sortarryaftertoreturn.clear();
            ViewTaskModel aftertaskmodel = null;
            for (BeforeTaskModel obj : listOfPerson) {

                int id = obj.getTaskid();
                String taskname = obj.getTaskname();
                // The date shown in each row comes from getTasksamedate rather than from the
                // parsed Date used for sorting.
                String taskdate = obj.getTasksamedate();
                String tasktime = obj.getTasktime();
                String tasknote = obj.getTasknote();
                String groupid = obj.getTaskgroupid();
                String groupname = obj.getTaskgrpname();
                String expflag = obj.getTaskexpflag();

                // The fourth constructor argument is an empty string, so that field is blank in
                // every sorted row.
                aftertaskmodel = new ViewTaskModel(id,
                        taskname,
                        taskdate,
                        "",
                        tasktime,
                        tasknote,
                        groupid,
                        groupname,
                        expflag);
                sortarryaftertoreturn.add(aftertaskmodel);
                System.out.println(obj.toString());
            }

        } catch (Exception dpe) {
            dpe.printStackTrace();
        }
        Log.d("ddf", String.valueOf(sortarryaftertoreturn.size()));

        return sortarryaftertoreturn;
    }

}
