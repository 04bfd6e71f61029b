/*
 * Shows the user's stored assets in three lists by expiry date compared with today: expiring
 * today, expiring later, and already expired. onCreateView binds the views, loads every asset from
 * the local asset store through the no-argument upcomingevents, then wires the group label.
 * Tapping that label reads groups from the local group store and opens a picker, and the chosen
 * group reloads the lists through upcomingevents(groupid), limited to that group. Both loaders
 * refill the same field lists and replace the adapters, so each reload replaces what the last one
 * showed.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ViewAssetAdapter;
import com.velleza.velleza.Adapter.ViewAssetAdapterAfter;
import com.velleza.velleza.Adapter.ViewAssetAdapterBefore;
import com.velleza.velleza.Database.DatabaseHelperFor_AddAssets;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.ViewAssetModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Reciever.MyBroadcastEventReceiver;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ViewAsset_Fragment extends Fragment {
    /**
     * Login user id, read in onCreateView before the first load; both loaders copy it into useid.
     */
    String fetchid;
    ListView todylist,upcomelist,beforelist;
String useid,nextdate;
String customer_id;
    TextView taskgroup;
    /**
     * Today's date as dd-MM-yyyy text. It is rewritten on each load and parsed back to compare
     * with each expiry date.
     */
    String todate;
    int reg_details;
    Event_Model event_model;
    ViewAssetAdapter viewtask_adapter;
    ViewAssetAdapterBefore viewtask_adapter1;
    ViewAssetAdapterAfter viewtask_adapter2;

    ArrayList<ViewAssetModel> sortarryaftertoreturn = new ArrayList<>();
    ArrayList<ViewAssetModel> sortarrybygrpreturn = new ArrayList<>();
    /**
     * Section lists for today, upcoming and before. They are fields reused by every load and
     * handed to the adapters as they are, so each loader clears them before refilling.
     */
    ArrayList<ViewAssetModel> today_task_model_arry = new ArrayList<>();
    ArrayList<ViewAssetModel> upcoming_task_model_arry = new ArrayList<>();
    ArrayList<ViewAssetModel> before_task_model_arry = new ArrayList<>();
    String gid="1";

  ViewAssetModel viewTaskModel;
    ArrayList<GroupModel> view_group_array=new ArrayList<>();
    String[] grparray = {"General","Personal","Work","Family","Wish List"};
    private static final String GETEVENT_URL = Utilities.mainurl+"med_getselectedevent.php";
    /**
     * Raw rows from the local store. Each load reassigns this field to its query result, and the
     * loop copies the rows from it into the three section lists.
     */
    ArrayList<ViewAssetModel> view_model_Array=new ArrayList<>();
    TextView txt_tody, txt_upcoming, txt_before;
    InputMethodManager imm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewasset_fragment, container, false);
        Utilities.setVisibilitiesFoBottombarAsset(getActivity());

        // Must run before upcomingevents, which copies fetchid into useid.
        fetchid=new AppUtils(getActivity()).getLoginuserid();
        // Views are bound first because both loaders change their visibility and set their
        // adapters.
        initVies(view);
        upcomingevents();

        initListeners();
        return view;
    }

    private void initListeners() {
        // The group list is read from the local store on every tap, so groups added since the
        // fragment opened appear; when the result is null or empty the tap does nothing.
        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_group_array= DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if(view_group_array!=null&&view_group_array.size()>0){
                    calldialogforviewgroup(view_group_array);
                }

            }
        });
    }

    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        // Labels are filled in list order, so the dialog's which index selects the matching
        // GroupModel; for example, tapping the third entry reads view_group_array.get(2).
        final String[] groupNames = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
                     groupNames[i] = view_group_array.get(i).getGroupname();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");
        builder.setItems(groupNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is turned into text because the group loader takes it as a String.
                String groupid=String.valueOf(view_group_array.get(which).getGroupid());
                String groupname=view_group_array.get(which).getGroupname();
                // The label shows the chosen group's name, and the reload below shows only that
                // group's assets.
                taskgroup.setText(groupname);
                upcomingevents(groupid);
            }
        });
        builder.show();
    }

    private void initVies(View view) {
        txt_tody = (TextView) view.findViewById(R.id.todaytxt);
        txt_upcoming = (TextView) view.findViewById(R.id.upcometxt);
        txt_before = (TextView) view.findViewById(R.id.beforetxt);
        todylist=view.findViewById(R.id.today_list);
        upcomelist=view.findViewById(R.id.upcome_list);
        beforelist=view.findViewById(R.id.before_list);
        taskgroup=view.findViewById(R.id.taskgrp);
    }
    /**
     * Sorts the chosen group's assets the same way as the no-argument loader. It also hides any
     * section left empty, since a section shown for an earlier group would otherwise stay visible.
     */
    private void upcomingevents(String gid) {
        // These lists still hold the previous selection's items, so without clearing them the new
        // group's rows would be appended to the old ones.
        view_model_Array.clear();
        today_task_model_arry.clear();
        upcoming_task_model_arry.clear();
        before_task_model_arry.clear();
        sortarryaftertoreturn.clear();
        sortarrybygrpreturn.clear();
        // Today date
        Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat sd1 = new SimpleDateFormat("dd-MM-yyyy");
        todate = sd1.format(c.getTime());
        useid = fetchid;
        customer_id=Utilities.customerid;
        // Only assets stored under gid are returned; the loop then splits them by expiry date.
        view_model_Array= DatabaseHelperFor_AddAssets.gettaskOfflinebygrp(getActivity(),gid);
        if (view_model_Array != null && view_model_Array.size() > 0) {

            for (int i = 0; i < view_model_Array.size(); i++) {

                String todaydat = view_model_Array.get(i).getAssetcexpdate();
                String expiretodate=todaydat.toString().trim();
                String todaydate=todate.trim();
                DateTimeFormatter formatter1 = DateTimeFormat.forPattern("dd-MM-yyyy");

                // parseLocalDate throws if a stored expiry is not in dd-MM-yyyy form, and a null
                // expiry fails first at toString, so one bad row ends the whole load.
                LocalDate date12 = formatter1.parseLocalDate(expiretodate);
                LocalDate today = formatter1.parseLocalDate(todaydate);

                // For two LocalDates exactly one of these is true, so each row goes to exactly one
                // section; for example, an expiry one day after today sets only after and goes to
                // upcoming.
                boolean after = date12.isAfter(today);
                boolean equal = date12.isEqual(today);
                boolean before = date12.isBefore(today);

                // Rebuilds the row as a new ViewAssetModel from its twelve values instead of
                // adding the queried object; the after and before branches do the same.
                if (equal) {

                    String assetname = view_model_Array.get(i).getAssetname();
                    String assetcexpdate = view_model_Array.get(i).getAssetcexpdate();

                    String assetnum = view_model_Array.get(i).getAssetnum();
                    String assetsl = view_model_Array.get(i).getAssetsl();


                    int assetid = view_model_Array.get(i).getAssetid();
                    String purchedate = view_model_Array.get(i).getPurchedate();
                    String assetnotif = view_model_Array.get(i).getAssetnotif();
                    String tasknote = view_model_Array.get(i).getTasknote();
                    String taskgropid = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnmae = view_model_Array.get(i).getTaskgrpnmae();

                    String taskexpflag = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagedoc = view_model_Array.get(i).getImagedoc();
                    ViewAssetModel today_list = new ViewAssetModel(assetid,assetname,assetsl, assetnum, purchedate, assetnotif, assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag,imagedoc);


                    today_task_model_arry.add(today_list);
                }
                if (after) {
                    String assetname = view_model_Array.get(i).getAssetname();
                    String assetcexpdate = view_model_Array.get(i).getAssetcexpdate();

                    String assetnum = view_model_Array.get(i).getAssetnum();
                    String assetsl = view_model_Array.get(i).getAssetsl();


                    int assetid = view_model_Array.get(i).getAssetid();
                    String purchedate = view_model_Array.get(i).getPurchedate();
                    String assetnotif = view_model_Array.get(i).getAssetnotif();
                    String tasknote = view_model_Array.get(i).getTasknote();
                    String taskgropid = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnmae = view_model_Array.get(i).getTaskgrpnmae();

                    String taskexpflag = view_model_Array.get(i).getTaskexpflag();

                    byte[] imagedoc = view_model_Array.get(i).getImagedoc();
                    ViewAssetModel upcoming_list = new ViewAssetModel(assetid,assetname,assetsl, assetnum, purchedate, assetnotif, assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag,imagedoc);


                    upcoming_task_model_arry.add(upcoming_list);
                }
                // An expiry earlier than today means the asset has already expired, so it goes to
                // the before section.
                if (before) {
                    String assetname = view_model_Array.get(i).getAssetname();
                    String assetcexpdate = view_model_Array.get(i).getAssetcexpdate();

                    String assetnum = view_model_Array.get(i).getAssetnum();
                    String assetsl = view_model_Array.get(i).getAssetsl();


                    int assetid = view_model_Array.get(i).getAssetid();
                    String purchedate = view_model_Array.get(i).getPurchedate();
                    String assetnotif = view_model_Array.get(i).getAssetnotif();
                    String tasknote = view_model_Array.get(i).getTasknote();
                    String taskgropid = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnmae = view_model_Array.get(i).getTaskgrpnmae();

                    String taskexpflag = view_model_Array.get(i).getTaskexpflag();

                    byte[] imagedoc = view_model_Array.get(i).getImagedoc();
                    ViewAssetModel before_list = new ViewAssetModel(assetid,assetname,assetsl, assetnum, purchedate, assetnotif, assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag,imagedoc);



                    before_task_model_arry.add(before_list);
                }

            }
            // Each load builds a new adapter instead of updating the old one.
            if (today_task_model_arry != null && today_task_model_arry.size() > 0) {
                txt_tody.setVisibility(View.VISIBLE);
                todylist.setVisibility(View.VISIBLE);
                viewtask_adapter = new ViewAssetAdapter(getActivity(),today_task_model_arry);

                viewtask_adapter.notifyDataSetChanged();
                todylist.setAdapter(viewtask_adapter);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(todylist);
            }
            if (upcoming_task_model_arry != null && upcoming_task_model_arry.size() > 0) {
                txt_upcoming.setVisibility(View.VISIBLE);
                upcomelist.setVisibility(View.VISIBLE);

                viewtask_adapter2 = new ViewAssetAdapterAfter(getActivity(), upcoming_task_model_arry);

                viewtask_adapter2.notifyDataSetChanged();
                upcomelist.setAdapter(viewtask_adapter2);
                // Reverses the upcoming list in place after the adapter has been handed it, then
                // sizes the ListView with the shared Utilities helper.
                Collections.reverse(upcoming_task_model_arry);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(upcomelist);
            }
            if (before_task_model_arry != null && before_task_model_arry.size() > 0) {
                txt_before.setVisibility(View.VISIBLE);
                beforelist.setVisibility(View.VISIBLE);

                viewtask_adapter1 = new ViewAssetAdapterBefore(getActivity(), before_task_model_arry);

                beforelist.setAdapter(viewtask_adapter1);
                // The before list is reversed in place in the same way as the upcoming list.
                Collections.reverse(before_task_model_arry);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(beforelist);
            }
            // These checks run after the show blocks, so each section's visibility ends up
            // matching this group's data.
            if (today_task_model_arry.size() == 0) {
                txt_tody.setVisibility(View.GONE);
                todylist.setVisibility(View.GONE);
            }
            if (upcoming_task_model_arry.size() == 0) {
                txt_upcoming.setVisibility(View.GONE);
                upcomelist.setVisibility(View.GONE);
            }
            if (before_task_model_arry.size() == 0) {
                txt_before.setVisibility(View.GONE);
                beforelist.setVisibility(View.GONE);
            }


        } else {
            // The group has no rows, so every header and list is hidden and a toast says there are
            // no records.
            txt_tody.setVisibility(View.GONE);
            txt_upcoming.setVisibility(View.GONE);
            upcomelist.setVisibility(View.GONE);
            todylist.setVisibility(View.GONE);
            txt_before.setVisibility(View.GONE);
            beforelist.setVisibility(View.GONE);


            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Loads all assets whatever their group and runs once from onCreateView. It shows the sections
     * that have items, but when other sections have rows it does not change the visibility of
     * sections that come out empty.
     */
    private void upcomingevents() {
        view_model_Array.clear();
        view_model_Array.clear();
        view_model_Array.clone();
        today_task_model_arry.clear();
        upcoming_task_model_arry.clear();
        before_task_model_arry.clear();
        // Today date
        Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat sd1 = new SimpleDateFormat("dd-MM-yyyy");
        todate = sd1.format(c.getTime());
        useid = fetchid;
        customer_id=Utilities.customerid;
        // Reads every stored asset; the loop below sorts them by expiry exactly as the group
        // loader does.
        view_model_Array= DatabaseHelperFor_AddAssets.gettaskOffline(getActivity());

        if (view_model_Array != null && view_model_Array.size() > 0) {

            for (int i = 0; i < view_model_Array.size(); i++) {

                String todaydat = view_model_Array.get(i).getAssetcexpdate();
                String expiretodate=todaydat.toString().trim();
                String todaydate=todate.trim();
                DateTimeFormatter formatter1 = DateTimeFormat.forPattern("dd-MM-yyyy");

                LocalDate date12 = formatter1.parseLocalDate(expiretodate);
                LocalDate today = formatter1.parseLocalDate(todaydate);

                boolean after = date12.isAfter(today);
                boolean equal = date12.isEqual(today);
                boolean before = date12.isBefore(today);

                if (equal) {

                    String assetname = view_model_Array.get(i).getAssetname();
                    String assetcexpdate = view_model_Array.get(i).getAssetcexpdate();

                    String assetnum = view_model_Array.get(i).getAssetnum();
                    String assetsl = view_model_Array.get(i).getAssetsl();


                    int assetid = view_model_Array.get(i).getAssetid();
                    String purchedate = view_model_Array.get(i).getPurchedate();
                    String assetnotif = view_model_Array.get(i).getAssetnotif();
                    String tasknote = view_model_Array.get(i).getTasknote();
                    String taskgropid = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnmae = view_model_Array.get(i).getTaskgrpnmae();

                    String taskexpflag = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagedoc = view_model_Array.get(i).getImagedoc();
                    ViewAssetModel today_list = new ViewAssetModel(assetid,assetname,assetsl, assetnum, purchedate, assetnotif, assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag,imagedoc);


                    today_task_model_arry.add(today_list);
                }
                if (after) {
                    String assetname = view_model_Array.get(i).getAssetname();
                    String assetcexpdate = view_model_Array.get(i).getAssetcexpdate();

                    String assetnum = view_model_Array.get(i).getAssetnum();
                    String assetsl = view_model_Array.get(i).getAssetsl();


                    int assetid = view_model_Array.get(i).getAssetid();
                    String purchedate = view_model_Array.get(i).getPurchedate();
                    String assetnotif = view_model_Array.get(i).getAssetnotif();
                    String tasknote = view_model_Array.get(i).getTasknote();
                    String taskgropid = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnmae = view_model_Array.get(i).getTaskgrpnmae();

                    String taskexpflag = view_model_Array.get(i).getTaskexpflag();

                    byte[] imagedoc = view_model_Array.get(i).getImagedoc();
                    ViewAssetModel upcoming_list = new ViewAssetModel(assetid,assetname,assetsl, assetnum, purchedate, assetnotif, assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag,imagedoc);


                    upcoming_task_model_arry.add(upcoming_list);
                }
                if (before) {
                    String assetname = view_model_Array.get(i).getAssetname();
                    String assetcexpdate = view_model_Array.get(i).getAssetcexpdate();

                    String assetnum = view_model_Array.get(i).getAssetnum();
                    String assetsl = view_model_Array.get(i).getAssetsl();


                    int assetid = view_model_Array.get(i).getAssetid();
                    String purchedate = view_model_Array.get(i).getPurchedate();
                    String assetnotif = view_model_Array.get(i).getAssetnotif();
                    String tasknote = view_model_Array.get(i).getTasknote();
                    String taskgropid = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnmae = view_model_Array.get(i).getTaskgrpnmae();

                    String taskexpflag = view_model_Array.get(i).getTaskexpflag();

                    byte[] imagedoc = view_model_Array.get(i).getImagedoc();
                    ViewAssetModel before_list = new ViewAssetModel(assetid,assetname,assetsl, assetnum, purchedate, assetnotif, assetcexpdate, tasknote, taskgropid, taskgrpnmae, taskexpflag,imagedoc);



                    before_task_model_arry.add(before_list);
                }

            }
            if (today_task_model_arry != null && today_task_model_arry.size() > 0) {
                txt_tody.setVisibility(View.VISIBLE);
                // Hides the upcoming header here; the next block shows it again when upcoming
                // items exist, so it stays hidden only when there are none.
                txt_upcoming.setVisibility(View.GONE);
                todylist.setVisibility(View.VISIBLE);
                viewtask_adapter = new ViewAssetAdapter(getActivity(),today_task_model_arry);

                todylist.setAdapter(viewtask_adapter);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(todylist);
            }
            if (upcoming_task_model_arry != null && upcoming_task_model_arry.size() > 0) {
                txt_upcoming.setVisibility(View.VISIBLE);
                upcomelist.setVisibility(View.VISIBLE);

                viewtask_adapter2 = new ViewAssetAdapterAfter(getActivity(), upcoming_task_model_arry);


                upcomelist.setAdapter(viewtask_adapter2);
                Collections.reverse(upcoming_task_model_arry);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(upcomelist);
            }
            if (before_task_model_arry != null && before_task_model_arry.size() > 0) {
                txt_before.setVisibility(View.VISIBLE);
                beforelist.setVisibility(View.VISIBLE);

                viewtask_adapter1 = new ViewAssetAdapterBefore(getActivity(), before_task_model_arry);

                beforelist.setAdapter(viewtask_adapter1);
                Collections.reverse(before_task_model_arry);
                Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(beforelist);
            }


        } else {
            // Nothing is stored at all: every section is hidden and a toast says so.
            txt_tody.setVisibility(View.GONE);
            txt_upcoming.setVisibility(View.GONE);
            upcomelist.setVisibility(View.GONE);
            todylist.setVisibility(View.GONE);
            txt_before.setVisibility(View.GONE);
            beforelist.setVisibility(View.GONE);


            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Cancels an alarm aimed at MyBroadcastEventReceiver. AlarmManager matches by an equal intent
     * and request code, so only an alarm registered with request code 2 and this receiver is
     * removed.
     */
    private void cancelAlarm() {
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        final PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), 2, intent, 0);
        AlarmManager alarm = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
    }


}
