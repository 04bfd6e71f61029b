/*
 * Shows the locally stored documents in three sections by expiry date: expiring today, expiring
 * later, and already expired. onCreateView binds the views and runs the unfiltered split over
 * every document. It then wires the group label: a tap lists groups from the local group table,
 * and choosing one reruns the split for that group only. Both splits clear the shared list fields
 * and compare each expiry date with today's date as a calendar day in dd-MM-yyyy form. They copy
 * each row into one of the three lists, attach one adapter per non-empty list, and size each
 * ListView to its rows.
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

import com.velleza.velleza.Adapter.ViewDocAdapter;
import com.velleza.velleza.Adapter.ViewDocAdapterAfter;
import com.velleza.velleza.Adapter.ViewDocAdapterBefore;
import com.velleza.velleza.Database.DatabaseHelperFor_AddDoc;
import com.velleza.velleza.Database.DatabaseHelperFor_AddGroup;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.ViewDocModel;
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

public class ViewDoc_Fragment extends Fragment {
    private static final String GETEVENT_URL = Utilities.mainurl +"med_getselectedevent.php";

    Event_Model event_model;

    /**
     * Id of the logged-in user, read once in onCreateView and copied into useid at the start of
     * each split.
     */
    String fetchid;
    // view
    TextView txt_tody, txt_upcoming, txt_before;
    ListView todylist, upcomelist, beforelist;
    TextView taskgroup;
    ViewDocModel viewTaskModel;
    //adapter
    ViewDocAdapter viewtask_adapter;
    /**
     * One adapter class per section: ViewDocAdapterAfter for upcoming and ViewDocAdapterBefore for
     * expired. Both are rebuilt on each split rather than updated.
     */
    ViewDocAdapterAfter viewtask_adapter2;
    ViewDocAdapterBefore viewtask_adapter1;

    /**
     * Holds the rows returned by the database helper. Each split replaces this reference with the
     * helper's new result rather than refilling the old list.
     */
    ArrayList<ViewDocModel> view_model_Array;


    String todate, useid, customer_id, nextdate;
    int reg_details;

    //array
    ArrayList<ViewDocModel> sortarryaftertoreturn = new ArrayList<ViewDocModel>();
    ArrayList<ViewDocModel> sortarrybygrpreturn = new ArrayList<ViewDocModel>();

    /**
     * Section lists shared by both split methods. Each split clears them first and then fills them
     * with add, and they are handed straight to the adapters.
     */
    ArrayList<ViewDocModel> today_task_model_arry = new ArrayList<ViewDocModel>();
    ArrayList<ViewDocModel> upcoming_task_model_arry = new ArrayList<ViewDocModel>();
    ArrayList<ViewDocModel> before_task_model_arry;

    /**
     * Default group id. The group-filtered split takes its own gid parameter, which hides this
     * field inside that method.
     */
    String gid="1";
    ArrayList<GroupModel> view_group_array=new ArrayList<>();
    String[] grparray={"General","Personal","Work","Family","Wish List"};

InputMethodManager imm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewdoc_fragment, container, false);
        Utilities.setVisibilitiesFoBottombar(getActivity());
        fetchid = new AppUtils(getActivity()).getLoginuserid();

        view_model_Array = new ArrayList<ViewDocModel>();
        // Created here rather than at its declaration, so it must exist before the
        // upcomingevents() call below, whose first steps clear it.
        before_task_model_arry = new ArrayList<ViewDocModel>();



        initVies(view);

          // The first pass shows documents from every group. Filtering by group only happens after
          // a choice in the dialog.
          upcomingevents();
        initListeners();


        return view;
    }

    private void initListeners() {

        taskgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The group list is reread from the local database on every tap, so newly added
                // groups appear without recreating the fragment. A null or empty result opens no
                // dialog.
                view_group_array = DatabaseHelperFor_AddGroup.getgroupOffline(getActivity());
                if (view_group_array != null && view_group_array.size() > 0) {
                    calldialogforviewgroup(view_group_array);
                }

            }
        });
    }

    private void calldialogforviewgroup(final ArrayList<GroupModel> view_group_array) {
        // Dialog items are the group names in list order, so the tapped index maps straight back
        // to the same GroupModel for its id.
        String[] cundialogarray = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            cundialogarray[i] = view_group_array.get(i).getGroupname();}
        AlertDialog.Builder lanbuilder = new AlertDialog.Builder(getActivity());
        lanbuilder.setTitle("Select Group");
        lanbuilder.setItems(cundialogarray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The numeric group id is turned into text because the group split passes it to
                // the helper as a String.
                String groupid = String.valueOf(view_group_array.get(which).getGroupid());
                String grpname = view_group_array.get(which).getGroupname();

                taskgroup.setText(grpname);
                // The label shows the chosen name, and the sections are rebuilt from only that
                // group's documents.
                upcomingevents(groupid);
            }
        });
        lanbuilder.show();
    }

    private void initVies(View view) {
        txt_tody = (TextView) view.findViewById(R.id.todaytxt);
        txt_upcoming = (TextView) view.findViewById(R.id.upcometxt);
        txt_before = (TextView) view.findViewById(R.id.beforetxt);
        todylist = (ListView) view.findViewById(R.id.today_list);
        upcomelist = (ListView) view.findViewById(R.id.upcome_list);
        beforelist = (ListView) view.findViewById(R.id.before_list);
        taskgroup=(TextView)view.findViewById(R.id.taskgrp);
    }




    // Splits the documents of one group into today, upcoming and expired lists by expiry date
    private void upcomingevents(String gid) {

        // Everything is cleared first because the lists are filled by add. Without this, rows from
        // a previously chosen group would remain in the new sections.
        view_model_Array.clear();
        today_task_model_arry.clear();
        upcoming_task_model_arry.clear();
        before_task_model_arry.clear();
        sortarryaftertoreturn.clear();
        sortarrybygrpreturn.clear();
        final Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        // Today's date is formatted with the same dd-MM-yyyy pattern the expiry dates use and then
        // parsed back below. This drops the time of day, so comparisons are by calendar day only.
        todate = sdf1.format(c.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid; ;



        // Rows of the chosen group only, fetched from the local document table.
        view_model_Array = DatabaseHelperFor_AddDoc.gettaskOfflinebygrp(getActivity(),gid);


        if (view_model_Array != null && view_model_Array.size() > 0) {
            for (int i = 0; i < view_model_Array.size(); i++) {

                // Expiry is read as text in dd-MM-yyyy form. Joda's parseLocalDate throws
                // IllegalArgumentException for any other form, and nothing in this method catches
                // it.
                String date1 = view_model_Array.get(i).getDocexpdate().toString().trim();

                String date2 = todate.trim();

                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                LocalDate localDate1 = formatter.parseLocalDate(date1);
                LocalDate localDate2 = formatter.parseLocalDate(date2);

                // For two parsed dates exactly one of these three is true, so each row lands in
                // exactly one section. An expiry one day after today makes isAfter true and the
                // row goes to upcoming. An expiry one day before today makes isBefore true and the
                // row goes to expired.
                boolean d1greaterd2 = localDate1.isAfter(localDate2);
                boolean d1equald2 = localDate1.isEqual(localDate2);
                boolean d1lessd2 = localDate1.isBefore(localDate2);


                // The row is rebuilt field by field into a new ViewDocModel in the constructor's
                // argument order, carrying the image bytes along. The section lists hold these new
                // objects, not the helper's.
                if (d1equald2) {
                    String eventname = view_model_Array.get(i).getDocname();
                    String eventdate = view_model_Array.get(i).getDocexpdate();;
                    String eventnote = view_model_Array.get(i).getDocnum();
                    int eventid = view_model_Array.get(i).getDocid();
                    String eventtime = view_model_Array.get(i).getDocissuedate();;
                    String eventreminder = view_model_Array.get(i).getDocnotif();;
                    String eventtype = view_model_Array.get(i).getTasknote();;
                    String eventgrp = view_model_Array.get(i).getTaskgropid();;
                    String reminderformat = view_model_Array.get(i).getTaskgrpnmae();;
                    String repeatoption = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagepath=view_model_Array.get(i).getImagedoc();

                    ViewDocModel ev = new ViewDocModel(eventid, eventname, eventnote, eventtime, eventreminder, eventdate, eventtype, eventgrp, reminderformat, repeatoption,imagepath);
                   today_task_model_arry.add(ev);
                }

                if (d1greaterd2) {
                    String eventname = view_model_Array.get(i).getDocname();
                    String eventdate = view_model_Array.get(i).getDocexpdate();;
                    String eventnote = view_model_Array.get(i).getDocnum();
                    int eventid = view_model_Array.get(i).getDocid();
                    String eventtime = view_model_Array.get(i).getDocissuedate();;
                    String eventreminder = view_model_Array.get(i).getDocnotif();;
                    String eventtype = view_model_Array.get(i).getTasknote();;
                    String eventgrp = view_model_Array.get(i).getTaskgropid();;
                    String reminderformat = view_model_Array.get(i).getTaskgrpnmae();;
                    String repeatoption = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagepath=view_model_Array.get(i).getImagedoc();

                    ViewDocModel ev = new ViewDocModel(eventid, eventname, eventnote, eventtime, eventreminder, eventdate, eventtype, eventgrp, reminderformat, repeatoption,imagepath);
                    upcoming_task_model_arry.add(ev);
                }

                if (d1lessd2) {
                    String eventname = view_model_Array.get(i).getDocname();
                    String eventdate = view_model_Array.get(i).getDocexpdate();;
                    String eventnote = view_model_Array.get(i).getDocnum();
                    int eventid = view_model_Array.get(i).getDocid();
                    String eventtime = view_model_Array.get(i).getDocissuedate();;
                    String eventreminder = view_model_Array.get(i).getDocnotif();;
                    String eventtype = view_model_Array.get(i).getTasknote();;
                    String eventgrp = view_model_Array.get(i).getTaskgropid();;
                    String reminderformat = view_model_Array.get(i).getTaskgrpnmae();;
                    String repeatoption = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagepath=view_model_Array.get(i).getImagedoc();

                    ViewDocModel ev = new ViewDocModel(eventid, eventname, eventnote, eventtime, eventreminder, eventdate, eventtype, eventgrp, reminderformat, repeatoption,imagepath);
                    before_task_model_arry.add(ev);
                }
            }
            // A section's heading and list are made visible only when it has rows.
            // setListViewHeightBasedOnChildren then sizes that ListView to its rows.
            if (today_task_model_arry != null && today_task_model_arry.size() > 0) {
                txt_tody.setVisibility(View.VISIBLE);
                todylist.setVisibility(View.VISIBLE);
                viewtask_adapter = new ViewDocAdapter(getActivity(), today_task_model_arry);
                viewtask_adapter.notifyDataSetChanged();
                todylist.setAdapter(viewtask_adapter);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(todylist);
            }
            // Upcoming rows use their own adapter class, separate from the today and expired
            // sections.
            if (upcoming_task_model_arry != null && upcoming_task_model_arry.size() > 0) {
                txt_upcoming.setVisibility(View.VISIBLE);
                upcomelist.setVisibility(View.VISIBLE);
                viewtask_adapter2 = new ViewDocAdapterAfter(getActivity(), upcoming_task_model_arry);
                viewtask_adapter2.notifyDataSetChanged();
                upcomelist.setAdapter(viewtask_adapter2);
                // The list is reversed in place after the adapter is built with it, which turns
                // the helper's order around. Rows A, B, C from the helper end as C, B, A.
                Collections.reverse(upcoming_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(upcomelist);

            }
            if (before_task_model_arry != null && before_task_model_arry.size() > 0) {
                txt_before.setVisibility(View.VISIBLE);
                beforelist.setVisibility(View.VISIBLE);
                viewtask_adapter1 = new ViewDocAdapterBefore(getActivity(), before_task_model_arry);
                beforelist.setAdapter(viewtask_adapter1);
                Collections.reverse(before_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(beforelist);

            }
            // These checks run after the visibility is turned on, so a section that had rows for
            // an earlier group but has none now is hidden again.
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
            // No rows for the group: every heading and list is hidden and a toast reports that
            // nothing was found.
            txt_tody.setVisibility(View.GONE);
            txt_upcoming.setVisibility(View.GONE);
            upcomelist.setVisibility(View.GONE);

            todylist.setVisibility(View.GONE);
            txt_before.setVisibility(View.GONE);

            beforelist.setVisibility(View.GONE);

            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }

    }

    // Splits all documents into today, upcoming and expired lists by expiry date
    private void upcomingevents() {

        // Same split as the group version, but over every stored document.
        view_model_Array.clear();
        view_model_Array.clone();
        today_task_model_arry.clear();
        upcoming_task_model_arry.clear();
        before_task_model_arry.clear();
        final Calendar c = Calendar.getInstance();
        c.getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        todate = sdf1.format(c.getTime());
        useid = fetchid;
        customer_id = Utilities.customerid; ;



        // Rows of all groups from the local document table.
        view_model_Array = DatabaseHelperFor_AddDoc.gettaskOffline(getActivity());

        if (view_model_Array != null && view_model_Array.size() > 0) {
            for (int i = 0; i < view_model_Array.size(); i++) {

                String date1 = view_model_Array.get(i).getDocexpdate().toString().trim();

                String date2 = todate.trim();

                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                LocalDate localDate1 = formatter.parseLocalDate(date1);
                LocalDate localDate2 = formatter.parseLocalDate(date2);

                boolean d1greaterd2 = localDate1.isAfter(localDate2);
                boolean d1equald2 = localDate1.isEqual(localDate2);
                boolean d1lessd2 = localDate1.isBefore(localDate2);


                if (d1equald2) {


                    String eventname = view_model_Array.get(i).getDocname();
                    String eventdate = view_model_Array.get(i).getDocexpdate();;
                    String eventnote = view_model_Array.get(i).getDocnum();
                    int eventid = view_model_Array.get(i).getDocid();
                    String eventtime = view_model_Array.get(i).getDocissuedate();;
                    String eventreminder = view_model_Array.get(i).getDocnotif();;
                    String eventtype = view_model_Array.get(i).getTasknote();;
                    String eventgrp = view_model_Array.get(i).getTaskgropid();;
                    String reminderformat = view_model_Array.get(i).getTaskgrpnmae();;
                    String repeatoption = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagepath=view_model_Array.get(i).getImagedoc();

                    ViewDocModel ev = new ViewDocModel(eventid, eventname, eventnote, eventtime, eventreminder, eventdate, eventtype, eventgrp, reminderformat, repeatoption, imagepath);
                    today_task_model_arry.add(ev);
                }


                if (d1greaterd2) {

                    String eventname = view_model_Array.get(i).getDocname();
                    String eventdate = view_model_Array.get(i).getDocexpdate();;
                    String eventnote = view_model_Array.get(i).getDocnum();
                    int eventid = view_model_Array.get(i).getDocid();
                    String eventtime = view_model_Array.get(i).getDocissuedate();;
                    String eventreminder = view_model_Array.get(i).getDocnotif();;
                    String eventtype = view_model_Array.get(i).getTasknote();;
                    String eventgrp = view_model_Array.get(i).getTaskgropid();;
                    String reminderformat = view_model_Array.get(i).getTaskgrpnmae();;
                    String repeatoption = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagepath=view_model_Array.get(i).getImagedoc();

                    ViewDocModel ev = new ViewDocModel(eventid, eventname, eventnote, eventtime, eventreminder, eventdate, eventtype, eventgrp, reminderformat, repeatoption, imagepath);
                    upcoming_task_model_arry.add(ev);
                }

                if (d1lessd2) {
                    String eventname = view_model_Array.get(i).getDocname();
                    String eventdate = view_model_Array.get(i).getDocexpdate();;
                    String eventnote = view_model_Array.get(i).getDocnum();
                    int eventid = view_model_Array.get(i).getDocid();
                    String eventtime = view_model_Array.get(i).getDocissuedate();;
                    String eventreminder = view_model_Array.get(i).getDocnotif();;
                    String eventtype = view_model_Array.get(i).getTasknote();;
                    String eventgrp = view_model_Array.get(i).getTaskgropid();;
                    String reminderformat = view_model_Array.get(i).getTaskgrpnmae();;
                    String repeatoption = view_model_Array.get(i).getTaskexpflag();
                    byte[] imagepath=view_model_Array.get(i).getImagedoc();

                    ViewDocModel ev = new ViewDocModel(eventid, eventname, eventnote, eventtime, eventreminder, eventdate, eventtype, eventgrp, reminderformat, repeatoption, imagepath);
                    before_task_model_arry.add(ev);
                }
            }
            // This pass only turns sections on and never hides an empty one. An empty section
            // keeps the visibility it had from the layout or an earlier pass.
            if (today_task_model_arry != null && today_task_model_arry.size() > 0) {
                txt_tody.setVisibility(View.VISIBLE);
                // The upcoming heading is hidden here and shown again below only if upcoming rows
                // exist. With rows for today and none upcoming, the heading stays hidden while its
                // list keeps its earlier visibility.
                txt_upcoming.setVisibility(View.GONE);
                todylist.setVisibility(View.VISIBLE);

                viewtask_adapter = new ViewDocAdapter(getActivity(), today_task_model_arry);

                todylist.setAdapter(viewtask_adapter);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(todylist);
            }
            if (upcoming_task_model_arry != null && upcoming_task_model_arry.size() > 0) {
                txt_upcoming.setVisibility(View.VISIBLE);
                upcomelist.setVisibility(View.VISIBLE);
                viewtask_adapter2 = new ViewDocAdapterAfter(getActivity(), upcoming_task_model_arry);
                upcomelist.setAdapter(viewtask_adapter2);
                // Reversed in place after the adapter is built with it, as in the group version,
                // so the helper's order is turned around.
                Collections.reverse(upcoming_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(upcomelist);

            }
            if (before_task_model_arry != null && before_task_model_arry.size() > 0) {
                txt_before.setVisibility(View.VISIBLE);
                beforelist.setVisibility(View.VISIBLE);
                viewtask_adapter1 = new ViewDocAdapterBefore(getActivity(), before_task_model_arry);
                beforelist.setAdapter(viewtask_adapter1);
                Collections.reverse(before_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(beforelist);

            }
        } else {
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
     * Cancels the alarm whose PendingIntent targets MyBroadcastEventReceiver with request code 2.
     */
    private void cancelAlarm()
    {
        Intent intent = new Intent(getActivity(), MyBroadcastEventReceiver.class);
        // AlarmManager matches pending intents by an equal Intent and the same request code. The
        // alarm must have been scheduled with this receiver class and request code 2 for cancel to
        // find it.
        final PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), 2, intent, 0);
        AlarmManager alarm = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // If no matching alarm is scheduled, cancel does nothing.
        alarm.cancel(pIntent);
    }


}
