/*
 * Lists archived assets from the local database and lets the user narrow the list to one group. On
 * creation it reads the logged-in user id, binds the views and fills the list with every archived
 * asset. Tapping the group label loads the locally stored groups and shows their names in a
 * picker. The chosen group's id then reloads the list with only that group's assets. Both loaders
 * fill the same list field with a fresh adapter, and they differ in their query and in how they
 * handle an empty result.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ArchiveAssetAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_ArchiveAsset;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.Model.ViewDocModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ArchiveAsset_Fragment extends Fragment 
{
    TextView taskgroup, date1;

    ListView list_archive;
    String useid, nextdate, customer_id, fetchid, todate;
    ArchiveAssetAdapter archivetask_adapter;
    AppUtils utils;
    int reg_details;
    ArrayList<ViewDocModel> sortarryaftertoreturn = new ArrayList<>();
    ArrayList<ViewAssetModel> archivetask_array = new ArrayList<>();
    ArrayList<ViewAssetModel> newarchivetask_array= new ArrayList<>();
    ArrayList<Event_Model> event_model_Array = new ArrayList<>();
    String gid="1";

    ArrayList<GroupModel> view_group_array = new ArrayList<>();
    String grparray[] = {"General", "Personal", "Work", "Family", "Wish List",};

    private static final String GETEVENT_URL = Utilities.mainurl+ "med_events.php";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.archive_fragmentasset, container, false);

        // Puts the bottom bar into its state for this screen.
        Utilities.setVisibilitiesFoBottombar(getActivity());

        utils = new AppUtils(getActivity());
        // Read before archivetask runs, so the user id is in place when the loaders copy it into
        // useid.
        fetchid = utils.getLoginuserid();

        initVies(view);
        initListeners();
        archivetask();
        return view;
    }
    private void initListeners() {

        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Groups come from the local group table; with none stored, the tap does nothing.
                view_group_array= DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if(view_group_array!=null && view_group_array.size()>0) {
                    calldialogforviewgroup(view_group_array);
                }
            }
        });

    }
    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array)
    {
        // Names are copied in list order, so the index the dialog reports selects the same
        // GroupModel.
        String[] servooses = new String[view_group_array.size()];

        for (int i = 0; i < view_group_array.size(); i++) {
            String activity_ = view_group_array.get(i).getGroupname();
            servooses[i] = activity_;
        }

        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
        builder2.setTitle("Select Group");

        builder2.setItems(servooses, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The group id is turned into text because the filtered query takes it as a
                // String.
                String grpid = String.valueOf(view_group_array.get(which).getGroupid());
                String grpname = view_group_array.get(which).getGroupname();
                taskgroup.setText(grpname);

                // The label is updated before reloading, so it shows the chosen group even when
                // that group has no assets.
                archivetask(grpid);
            }
        });

        builder2.show();

    }

    private void initVies(View view) {

        list_archive = (ListView) view.findViewById(R.id.list_archive);
        taskgroup = (TextView) view.findViewById(R.id.taskgrp);
        date1 = (TextView) view.findViewById(R.id.date);

    }

    private void archivetask(String grpid)
    {
        final Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Today's date as dd-MM-yyyy is stored in todate, along with the user and customer ids.
        todate = sdf.format(c.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid;

        // Replaces the whole array with the group's assets, and a new adapter is built rather than
        // updating the old one.
        archivetask_array = DatabaseHelperFor_ArchiveAsset.gettaskOfflinebygrp(getActivity(), grpid);

        if (archivetask_array!=null && archivetask_array.size()>0)
        {
            list_archive.setVisibility(View.VISIBLE);
            archivetask_adapter = new ArchiveAssetAdapter(getActivity(), archivetask_array);
            list_archive.setAdapter(archivetask_adapter);
            Utilities.getInstance(getActivity());
            // Sets the list's height from its rows, so it must follow setAdapter.
            Utilities.setListViewHeightBasedOnChildren(list_archive);
        }
        else
        {
            // An empty group hides the list entirely, so rows from an earlier selection do not
            // stay visible.
            list_archive.setVisibility(View.GONE);
            Toast.makeText(getActivity(),"no records",Toast.LENGTH_LONG).show();
        }
    }

    private void archivetask() {

        final Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        todate = sdf.format(c.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid;

        // Loads every archived asset regardless of group; this is the first display.
        archivetask_array = DatabaseHelperFor_ArchiveAsset.gettaskarchive(getActivity());

        if (archivetask_array!=null && archivetask_array.size()>0)
        {
            list_archive.setVisibility(View.VISIBLE);
            archivetask_adapter = new ArchiveAssetAdapter(getActivity(), archivetask_array);
            list_archive.setAdapter(archivetask_adapter);
            Utilities.getInstance(getActivity());
            Utilities.setListViewHeightBasedOnChildren(list_archive);


        }
        else
        {
            // Unlike the filtered loader, this path leaves the list's visibility unchanged when
            // nothing is found.
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }

    }
}
