/*
 * Lists archived document entries read from local storage in a ListView: the whole archive when
 * the fragment opens, then one group when the user picks it from a dialog. onCreateView binds the
 * views, attaches the group click handler and loads the full archive. Tapping the group label
 * reads the stored groups, builds a chooser from their names and reloads the list for the chosen
 * group id. Both load paths run a fresh query and build a new adapter each time, and the result
 * replaces archivetask_array.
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

import com.velleza.velleza.Adapter.ArchiveDocAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_Archivedoc;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.ViewDocModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ArchiveDoc_Fragment extends Fragment {

    private static final String GETEVENT_URL = Utilities.mainurl+"med_events.php";
    ListView list_archive;
    ArchiveDocAdapter archivetask_adapter;
    int reg_details;
    String todate, nextdate, useid, customer_id;
    AppUtils utils;
    TextView taskgroup,date1;
    String fetchid;
    ArrayList<ViewDocModel> sortarryaftertoreturn = new ArrayList<>();
    ArrayList<ViewDocModel> archivetask_array = new ArrayList<>();
    ArrayList<ViewDocModel> newarchivetask_array = new ArrayList<>();
    ArrayList<Event_Model> event_model_Array = new ArrayList<>();
    String gid = "1";
    ArrayList<GroupModel> view_group_array = new ArrayList<>();

    String[] grparray = {"General", "Personal", "Work", "Family", "Wish List"};

    public ArchiveDoc_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.archive_fragmentdoc, container, false);

        Utilities.setVisibilitiesFoBottombar(getActivity());

        utils = new AppUtils(getActivity());
        // fetchid has to be set before archivetask runs, because that method copies it into useid.
        fetchid = utils.getLoginuserid();
        // Views are bound before the listener is attached and the list is filled, because both
        // steps use taskgroup and list_archive; calling them in another order would reach null
        // fields.
        initVies(view);
        initListeners();
        archivetask();

        return view;

    }

    private void initListeners() {
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Groups are read again from the database on every tap, so groups added since the
                // fragment opened appear in the dialog; the result also replaces the
                // view_group_array field.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                // A null or empty result shows no dialog, so the tap does nothing when no groups
                // are stored.
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);
                }
            }
        });
    }

    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        // Dialog rows follow list order, so the row index passed to onClick maps straight back to
        // the same GroupModel.
        String[] items = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            items[i] = view_group_array.get(i).getGroupname();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set the dialog title
        builder.setTitle("Select Group")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This local gid shadows the field of the same name, which keeps its
                        // default; the numeric id is turned into text because the query takes a
                        // string, e.g. id 3 becomes "3".
                        String gid = String.valueOf(view_group_array.get(which).getGroupid());
                        String gname = view_group_array.get(which).getGroupname();
                        // The label changes before the reload, so it shows the chosen name even
                        // when that group has no records and the list gets hidden.
                        taskgroup.setText(gname);
                        archivetask(gid);
                    }
                });
        builder.show();

    }



    private void initVies(View view) {
        list_archive = (ListView)view.findViewById(R.id.list_archive);
        taskgroup = (TextView) view.findViewById(R.id.taskgrp);
        date1 = (TextView) view.findViewById(R.id.date);
    }
    private void archivetask(String gid) {
        Calendar calendar = Calendar.getInstance();

        calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todate = dateFormat.format(calendar.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid;

        // Each call replaces archivetask_array with the rows stored for the given group id.
        archivetask_array= DatabaseHelperFor_Archivedoc.gettaskOfflinebygrp(getActivity(),gid);
        if (archivetask_array != null && archivetask_array.size() > 0) {
            // Visibility is restored here because an earlier empty group result sets the list to
            // GONE.
            list_archive.setVisibility(View.VISIBLE);
            archivetask_adapter = new ArchiveDocAdapter(getActivity(), archivetask_array);
            list_archive.setAdapter(archivetask_adapter);
Utilities.getInstance(getActivity());
            // Called after setAdapter so it works on the rows of the new adapter.
            Utilities.setListViewHeightBasedOnChildren(list_archive);

        } else {
            // An empty group hides the list entirely and shows a long toast.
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
        // Full archive with no group filter; this is what the fragment shows when it opens.
        archivetask_array= DatabaseHelperFor_Archivedoc.gettaskarchive(getActivity());
        if (archivetask_array != null && archivetask_array.size() > 0) {
            list_archive.setVisibility(View.VISIBLE);
            archivetask_adapter = new ArchiveDocAdapter(getActivity(), archivetask_array);
            list_archive.setAdapter(archivetask_adapter);
Utilities.getInstance(getActivity());
            Utilities.setListViewHeightBasedOnChildren(list_archive);

        } else {
            // Unlike the group path, this branch leaves list visibility unchanged, so the ListView
            // keeps whatever state it already had.
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }

    }



}
