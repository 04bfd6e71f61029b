/*
 * Shows the user's locally stored tasks in three sections (today, upcoming and earlier), reading
 * either every task or one group's tasks through DatabaseHelperFor_AddTask. The "groupid" fragment
 * argument decides which: an empty string loads all tasks, and any other value loads that group
 * only. Each loader first clears the shared list fields, which are reused across loads. It then
 * compares each task's date with today's date at day precision and copies the task into exactly
 * one of the three lists. Finally it attaches a section-specific adapter to each list that has
 * entries, or shows a toast when the database returns nothing.
 */
package com.velleza.velleza.Fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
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

import com.velleza.velleza.Adapter.ViewTaskAdapter;
import com.velleza.velleza.Adapter.ViewTaskAdapterAfter;
import com.velleza.velleza.Adapter.ViewTaskAdapterBefore;
import com.velleza.velleza.Database.DatabaseHelperFor_AddTask;
import com.velleza.velleza.Model.Event_Model;
import com.velleza.velleza.Model.GroupModel;
import com.velleza.velleza.Model.ViewTaskModel;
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

public class ViewTask_Fragment extends Fragment {

    /**
     * Endpoint address formed by appending the script name to the base URL held in
     * Utilities.mainurl.
     */
    private static final String GETEVENT_URL = Utilities.mainurl + "med_getselectedevent.php";

    TextView txt_tody;
    TextView txt_upcoming;
    TextView txt_before;
    ListView todylist;
    ListView upcomelist;
    ListView beforelist;
    ViewTaskAdapter viewtask_adapter;
    ViewTaskAdapterAfter viewtask_adapter2;
    ViewTaskAdapterBefore viewtask_adapter1;
    Event_Model event_model;
    ViewTaskModel viewTaskModel;

    int reg_details;

    /**
     * Login user id read from AppUtils in onCreateView; each loader copies it into useid.
     */
    String fetchid;
    ArrayList<ViewTaskModel> sortarryaftertoreturn = new ArrayList<ViewTaskModel>();

    ArrayList<ViewTaskModel> sortarrybygrpreturn = new ArrayList<ViewTaskModel>();

    /**
     * Tasks dated today; a field reused between loads, so each loader clears it before filling it,
     * and it is the list handed to ViewTaskAdapter.
     */
    ArrayList<ViewTaskModel> today_task_model_arry = new ArrayList<ViewTaskModel>();

    /**
     * Tasks dated after today, handed to ViewTaskAdapterAfter and reversed in place after the
     * adapter is attached.
     */
    ArrayList<ViewTaskModel> upcoming_task_model_arry = new ArrayList<ViewTaskModel>();

    /**
     * Tasks dated before today, handed to ViewTaskAdapterBefore and reversed in place the same way
     * as the upcoming list.
     */
    ArrayList<ViewTaskModel> before_task_model_arry = new ArrayList<ViewTaskModel>();
    /**
     * Default group id; upcomingevents(String) declares a parameter with the same name, so that
     * method reads its argument and not this field.
     */
    String gid="1";
    ArrayList<GroupModel> view_group_array = new ArrayList<GroupModel>();
    /**
     * Five fixed group labels, indexed 0 to 4.
     */
    String[] grparray = {"General", "Personal", "Work", "Family", "Wish List"};

    InputMethodManager imm;

    String customer_id;
    String nextdate;

    TextView taskgroup;

    /**
     * Filled from the "groupid" argument; an empty string selects the all-tasks loader.
     */
    String group_id="";
    String useid;
    /**
     * Today's date formatted as dd-MM-yyyy, rewritten at the start of every load so the split uses
     * the current day.
     */
    String todate;

    /**
     * Replaced by the list the database helper returns on each load, so the clear() calls before
     * that only empty the previous list object.
     */
    ArrayList<ViewTaskModel> view_model_Array = new ArrayList<ViewTaskModel>();



    public ViewTask_Fragment() {

    }
    /**
     * Inflates the layout, binds the views, reads the user id and runs one of the two loaders
     * before returning the view, so the lists are filled synchronously while the view is created.
     */
    public  View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewtask_fragment, container, false);

        Utilities.setVisibilitiesFoBottombar(getActivity());
        AppUtils appUtils = new AppUtils(getActivity());
        fetchid = appUtils.getLoginuserid();

        // Must run before either loader, because both loaders call setVisibility and setAdapter on
        // these views; without it those calls would throw NullPointerException.
        initVies(view);

        // Precondition: the fragment must be created with arguments holding a non-null "groupid"
        // string, otherwise getArguments() or equals() below throws NullPointerException.
        group_id = getArguments().getString("groupid");



        // Empty id means no group filter; any other value, including the default "1", loads that
        // group only.
        if(group_id.equals(""))
        {

            upcomingevents();



        }
        else
        {
            upcomingevents(group_id);
        }

        initListeners();

        return view;
    }

    /**
     * Looks up the three section headers and the three list views by id; every later method
     * depends on these fields being set.
     */
    private void initVies(View view) {

        txt_tody = (TextView)view.findViewById(R.id.todaytxt);
        txt_upcoming = (TextView)view.findViewById(R.id.upcometxt);
        txt_before = (TextView)view.findViewById(R.id.beforetxt);
        todylist = (ListView)view.findViewById(R.id.today_list);
        upcomelist = (ListView)view.findViewById(R.id.upcome_list);
        beforelist = (ListView)view.findViewById(R.id.before_list);
    }


    /**
     * Loads the tasks of one group and splits them into today, upcoming and earlier lists.
     */
    private void upcomingevents(String gid) {


        // The list fields outlive a single load, so clearing them here keeps tasks from an earlier
        // call from showing twice.
        view_model_Array.clear();
        today_task_model_arry.clear();
        upcoming_task_model_arry.clear();
        before_task_model_arry.clear();
        sortarryaftertoreturn.clear();
        sortarrybygrpreturn.clear();
        // Hides all three lists before loading so that a section from an earlier load is not left
        // on screen; headers are hidden further down, once each section is known to be empty.
        todylist.setVisibility(View.GONE);
        upcomelist.setVisibility(View.GONE);
        beforelist.setVisibility(View.GONE);

        /**
         *  it is used to get current systemdate
         */
        Calendar calendar = Calendar.getInstance();
        calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Formats today with the same dd-MM-yyyy pattern used for stored task dates, so both
        // strings can be parsed by one formatter below.
        todate = dateFormat.format(calendar.getTime());

        useid = fetchid;
        customer_id = Utilities.customerid; //store customer id

        // Reads only the tasks whose group matches gid from the local database; the result may be
        // null or empty, which the next check routes to the "No records found" branch.
        view_model_Array = DatabaseHelperFor_AddTask.gettaskOfflinebygrp(getActivity(),gid);

        if(view_model_Array != null && view_model_Array.size() > 0) {

            for(int i = 0 ; i<view_model_Array.size(); i++)
            {
               String  dtStart = view_model_Array.get(i).getTaskdate();

                // A null taskdate would throw NullPointerException here, so every stored task is
                // expected to carry a date string.
                String idate = dtStart.toString().trim();
                String currDate = todate.trim();

                // Parsing both dates into LocalDate drops any time of day, so a task is compared
                // by calendar day only; a taskdate that does not match dd-MM-yyyy makes
                // parseLocalDate throw IllegalArgumentException and ends the whole load.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                LocalDate insertDated = formatter.parseLocalDate(idate);
                LocalDate todayd = formatter.parseLocalDate(currDate);


                    // For any two dates exactly one of these three flags is true, so each task
                    // lands in exactly one list; a task dated one day after today gives upcomeing
                    // true and the other two false.
                    boolean upcomeing = insertDated.isAfter(todayd);
                    boolean todayss = insertDated.isEqual(todayd);
                    boolean beforess = insertDated.isBefore(todayd);


                    if (todayss) {
                        String tname = view_model_Array.get(i).getTaskname();
                        String tdate = view_model_Array.get(i).getTaskdate();
                        String taskn = view_model_Array.get(i).getTasknotif();
                        int tid = view_model_Array.get(i).getTaskid();
                        String tskitme = view_model_Array.get(i).getTasktime();
                        String taskntes = view_model_Array.get(i).getTasknote();
                        String taskgrpids = view_model_Array.get(i).getTaskgropid();
                        String taskgrpnam = view_model_Array.get(i).getTaskgrpnmae();
                        String taskextflg = view_model_Array.get(i).getTaskexpflag();
                        String tskenddte = view_model_Array.get(i).getTaskenddate();
                        String tskendtime = view_model_Array.get(i).getTaskendtime();
                        String tsktpe = view_model_Array.get(i).getTasktypeflag();


                        // Builds a fresh model from the twelve fields read above, so the section
                        // list holds new objects rather than the ones returned by the database
                        // helper.
                        ViewTaskModel viewTaskModel = new ViewTaskModel(tid, tname, tdate, taskn, tskitme, taskntes, taskgrpids, taskgrpnam, taskextflg, tskenddte, tskendtime, tsktpe);
                        today_task_model_arry.add(viewTaskModel); // add all information to model;

                    }

                     // Written as a separate if rather than else-if; the flags are mutually
                     // exclusive, so the outcome is the same.
                     if (upcomeing) {
                         String tname = view_model_Array.get(i).getTaskname();
                         String tdate = view_model_Array.get(i).getTaskdate();
                         String taskn = view_model_Array.get(i).getTasknotif();
                         int tid = view_model_Array.get(i).getTaskid();
                         String tskitme = view_model_Array.get(i).getTasktime();
                         String taskntes = view_model_Array.get(i).getTasknote();
                         String taskgrpids = view_model_Array.get(i).getTaskgropid();
                         String taskgrpnam = view_model_Array.get(i).getTaskgrpnmae();
                         String taskextflg = view_model_Array.get(i).getTaskexpflag();
                         String tskenddte = view_model_Array.get(i).getTaskenddate();
                         String tskendtime = view_model_Array.get(i).getTaskendtime();
                         String tsktpe = view_model_Array.get(i).getTasktypeflag();


                         ViewTaskModel viewTaskModel = new ViewTaskModel(tid, tname, tdate, taskn, tskitme, taskntes, taskgrpids, taskgrpnam, taskextflg, tskenddte, tskendtime, tsktpe);
                         upcoming_task_model_arry.add(viewTaskModel); // add all information to model;
                     }


                    if (beforess) {
                        String tname = view_model_Array.get(i).getTaskname();
                        String tdate = view_model_Array.get(i).getTaskdate();
                        String taskn = view_model_Array.get(i).getTasknotif();
                        int tid = view_model_Array.get(i).getTaskid();
                        String tskitme = view_model_Array.get(i).getTasktime();
                        String taskntes = view_model_Array.get(i).getTasknote();
                        String taskgrpids = view_model_Array.get(i).getTaskgropid();
                        String taskgrpnam = view_model_Array.get(i).getTaskgrpnmae();
                        String taskextflg = view_model_Array.get(i).getTaskexpflag();
                        String tskenddte = view_model_Array.get(i).getTaskenddate();
                        String tskendtime = view_model_Array.get(i).getTaskendtime();
                        String tsktpe = view_model_Array.get(i).getTasktypeflag();


                        ViewTaskModel viewTaskModel = new ViewTaskModel(tid, tname, tdate, taskn, tskitme, taskntes, taskgrpids, taskgrpnam, taskextflg, tskenddte, tskendtime, tsktpe);
                        before_task_model_arry.add(viewTaskModel); // add all information to model;

                    }


            }

            /**
             * show each list only when it has entries
             */

            if(today_task_model_arry != null && today_task_model_arry.size() > 0)
            {

                // Shows the "today" header and list only when at least one task falls on today's
                // date.
                txt_tody.setVisibility(View.VISIBLE);
                todylist.setVisibility(View.VISIBLE);
                viewtask_adapter = new ViewTaskAdapter(getActivity(),today_task_model_arry);
                // Called on the new adapter before it is attached to the list.
                viewtask_adapter.notifyDataSetChanged();
                todylist.setAdapter(viewtask_adapter);
                Utilities.getInstance(getActivity());
                // Receives the list after its adapter is attached, so it works with the adapter
                // that holds the today entries.
                Utilities.setListViewHeightBasedOnChildren(todylist);

            }
            if(upcoming_task_model_arry != null && upcoming_task_model_arry.size() > 0)
            {
                txt_upcoming.setVisibility(View.VISIBLE);
                upcomelist.setVisibility(View.VISIBLE);
                viewtask_adapter2 = new ViewTaskAdapterAfter(getActivity(),upcoming_task_model_arry);
                viewtask_adapter2.notifyDataSetChanged();
                upcomelist.setAdapter(viewtask_adapter2);
                // Reverses, in place, the same list object that was just passed to the adapter,
                // flipping the order in which the database returned these tasks.
                Collections.reverse(upcoming_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(upcomelist);
            }
            if(before_task_model_arry != null && before_task_model_arry.size() > 0)
            {
                txt_before.setVisibility(View.VISIBLE);

                beforelist.setVisibility(View.VISIBLE);
                viewtask_adapter1 = new ViewTaskAdapterBefore(getActivity(),before_task_model_arry);
                beforelist.setAdapter(viewtask_adapter1);
                // Same in-place reversal as for the upcoming list, applied to the earlier tasks
                // after their adapter is set.
                Collections.reverse(before_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(beforelist);
            }


            // Headers are not hidden at the start of this method, so an empty section's header is
            // hidden here; for example, with zero tasks dated today, both txt_tody and todylist
            // become GONE.
            if(today_task_model_arry.size() == 0)
            {
                txt_tody.setVisibility(View.GONE);
                todylist.setVisibility(View.GONE);
            }

            if(upcoming_task_model_arry.size() == 0)
            {
                txt_upcoming.setVisibility(View.GONE);
                upcomelist.setVisibility(View.GONE);
            }


            if(before_task_model_arry.size() == 0)
            {
                txt_before.setVisibility(View.GONE);
                beforelist.setVisibility(View.GONE);
            }

        }
        else {
            // Null or empty database result: all six section views are hidden so that nothing from
            // an earlier load remains visible.
            txt_tody.setVisibility(View.GONE);
            txt_upcoming.setVisibility(View.GONE);
            upcomelist.setVisibility(View.GONE);
            todylist.setVisibility(View.GONE);
            txt_before.setVisibility(View.GONE);
            beforelist.setVisibility(View.GONE);

            // Uses getActivity() as the context, so the fragment must be attached to an activity
            // when this runs.
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Loads all tasks and splits them into today, upcoming and earlier lists.
     */
    private void upcomingevents() {


        // Unlike the group loader, this one neither hides the lists at the start nor hides an
        // empty section's views afterwards, so an empty section keeps whatever visibility the
        // layout or an earlier load left it with.
        view_model_Array.clear();
        view_model_Array.clear();
        view_model_Array.clone();
        today_task_model_arry.clear();
        upcoming_task_model_arry.clear();
        before_task_model_arry.clear();

        /**
         *  it is used to get current systemdate
         */
        Calendar calendar = Calendar.getInstance();
        calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todate = dateFormat.format(calendar.getTime());

        useid = fetchid;
        customer_id = Utilities.customerid; //store customer id

        // Reads every stored task regardless of group; the null or empty check below covers both
        // no table rows and a null return.
        view_model_Array = DatabaseHelperFor_AddTask.gettaskOffline(getActivity());

        if(view_model_Array != null && view_model_Array.size() > 0) {

            for(int i = 0 ; i<view_model_Array.size(); i++)
            {
                String dtStart = view_model_Array.get(i).getTaskdate();

                String idate = dtStart.toString().trim();
                // Today's string, rebuilt at the start of this call, is parsed again for every
                // task, so all tasks in one load are compared with the same day.
                String currDate = todate.trim();

                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                LocalDate insertDated = formatter.parseLocalDate(idate);
                LocalDate todayd = formatter.parseLocalDate(currDate);


                boolean upcomeing = insertDated.isAfter(todayd);
                boolean todayss = insertDated.isEqual(todayd);
                boolean beforess = insertDated.isBefore(todayd);


                if (todayss) {
                    String tname = view_model_Array.get(i).getTaskname();
                    String tdate = view_model_Array.get(i).getTaskdate();
                    String taskn = view_model_Array.get(i).getTasknotif();
                    int tid = view_model_Array.get(i).getTaskid();
                    String tskitme = view_model_Array.get(i).getTasktime();
                    String taskntes = view_model_Array.get(i).getTasknote();
                    String taskgrpids = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnam = view_model_Array.get(i).getTaskgrpnmae();
                    String taskextflg = view_model_Array.get(i).getTaskexpflag();
                    String tskenddte = view_model_Array.get(i).getTaskenddate();
                    String tskendtime = view_model_Array.get(i).getTaskendtime();
                    String tsktpe = view_model_Array.get(i).getTasktypeflag();


                    ViewTaskModel viewTaskModel = new ViewTaskModel(tid, tname, tdate, taskn, tskitme, taskntes, taskgrpids, taskgrpnam, taskextflg, tskenddte, tskendtime, tsktpe);
                    today_task_model_arry.add(viewTaskModel); // add all information to model;

                }

                if (upcomeing) {
                    String tname = view_model_Array.get(i).getTaskname();
                    String tdate = view_model_Array.get(i).getTaskdate();
                    String taskn = view_model_Array.get(i).getTasknotif();
                    int tid = view_model_Array.get(i).getTaskid();
                    String tskitme = view_model_Array.get(i).getTasktime();
                    String taskntes = view_model_Array.get(i).getTasknote();
                    String taskgrpids = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnam = view_model_Array.get(i).getTaskgrpnmae();
                    String taskextflg = view_model_Array.get(i).getTaskexpflag();
                    String tskenddte = view_model_Array.get(i).getTaskenddate();
                    String tskendtime = view_model_Array.get(i).getTaskendtime();
                    String tsktpe = view_model_Array.get(i).getTasktypeflag();


                    ViewTaskModel viewTaskModel = new ViewTaskModel(tid, tname, tdate, taskn, tskitme, taskntes, taskgrpids, taskgrpnam, taskextflg, tskenddte, tskendtime, tsktpe);
                    upcoming_task_model_arry.add(viewTaskModel); // add all information to model;
                }


                if (beforess) {
                    String tname = view_model_Array.get(i).getTaskname();
                    String tdate = view_model_Array.get(i).getTaskdate();
                    String taskn = view_model_Array.get(i).getTasknotif();
                    int tid = view_model_Array.get(i).getTaskid();
                    String tskitme = view_model_Array.get(i).getTasktime();
                    String taskntes = view_model_Array.get(i).getTasknote();
                    String taskgrpids = view_model_Array.get(i).getTaskgropid();
                    String taskgrpnam = view_model_Array.get(i).getTaskgrpnmae();
                    String taskextflg = view_model_Array.get(i).getTaskexpflag();
                    String tskenddte = view_model_Array.get(i).getTaskenddate();
                    String tskendtime = view_model_Array.get(i).getTaskendtime();
                    String tsktpe = view_model_Array.get(i).getTasktypeflag();


                    ViewTaskModel viewTaskModel = new ViewTaskModel(tid, tname, tdate, taskn, tskitme, taskntes, taskgrpids, taskgrpnam, taskextflg, tskenddte, tskendtime, tsktpe);
                    before_task_model_arry.add(viewTaskModel); // add all information to model;

                }


            }

            /**
             * show each list only when it has entries
             */

            if(today_task_model_arry != null && today_task_model_arry.size() > 0)
            {

                txt_tody.setVisibility(View.VISIBLE);
                // Hidden here when today has entries, and set visible again by the next block when
                // upcoming tasks exist, so the upcoming header shows only when it has rows.
                txt_upcoming.setVisibility(View.GONE);
                todylist.setVisibility(View.VISIBLE);
                viewtask_adapter = new ViewTaskAdapter(getActivity(),today_task_model_arry);
                todylist.setAdapter(viewtask_adapter);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(todylist);

            }
            if(upcoming_task_model_arry != null && upcoming_task_model_arry.size() > 0)
            {
                txt_upcoming.setVisibility(View.VISIBLE);
                upcomelist.setVisibility(View.VISIBLE);
                // The upcoming adapter gets the list before the in-place reverse below runs on
                // that same list object.
                viewtask_adapter2 = new ViewTaskAdapterAfter(getActivity(),upcoming_task_model_arry);
                upcomelist.setAdapter(viewtask_adapter2);
                Collections.reverse(upcoming_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(upcomelist);
            }
            if(before_task_model_arry != null && before_task_model_arry.size() > 0)
            {
                txt_before.setVisibility(View.VISIBLE);

                beforelist.setVisibility(View.VISIBLE);
                viewtask_adapter1 = new ViewTaskAdapterBefore(getActivity(),before_task_model_arry);
                beforelist.setAdapter(viewtask_adapter1);
                Collections.reverse(before_task_model_arry);
                Utilities.getInstance(getActivity());
                Utilities.setListViewHeightBasedOnChildren(beforelist);
            }


        }
        else {
            // No stored tasks at all: every header and list is hidden and a short toast tells the
            // user the list is empty.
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
     * Called from onCreateView after loading; it registers no listeners.
     */
    private void initListeners() {
    }

    /**
     * Cancels a pending alarm aimed at MyBroadcastEventReceiver by rebuilding an equivalent
     * PendingIntent and passing it to AlarmManager.cancel.
     */
    private void cancelAlarm() {
        Intent newint = new Intent(getActivity(),MyBroadcastEventReceiver.class);
        // AlarmManager matches by intent equality and request code, so this cancels only an alarm
        // that was registered with the same receiver class and request code 2; flags 0 keeps any
        // existing PendingIntent unchanged.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(),2,newint,0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // If no matching alarm is scheduled, cancel has no effect; getActivity() must be non-null,
        // so this needs an attached fragment.
        alarmManager.cancel(sender);
    }


}
