/*
 * Shows a form for a title and an event text and saves them as a task through
 * DatabaseHelperFor_MonthWiseAddTask. onCreateView sets the bottom bar visibilities, creates
 * AppUtils, binds the views and then attaches the save listener. initViews must run before
 * initLiseners, because the listener is set on the save view found there. On each click the form
 * is validated first, then the network is checked, and only then is the task written. After a
 * successful write the stored task id is shown in a toast.
 */
package com.velleza.velleza.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_MonthWiseAddTask;
import com.velleza.velleza.Model.MonthWiseTask_Model;
import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

@SuppressLint("ClickableViewAccessibility")
public class MonthWiseTask_Fragment extends Fragment {
    TextView save;
    Profile_Model profile_model;
    private static final String ADDAVIEW_URL = Utilities.mainurl + "med_addvitals.php";
    EditText edt_title, edt_event;

    int mmonth;
    int myearof;
    int mdate;
    AppUtils utils;
    String fetchid;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View mview= inflater.inflate(R.layout.monthwisetask_fragment, container,false);

        Utilities.setVisibilitiesFoBottombardailyvitals(getActivity());

        utils = new AppUtils(getActivity());

        initViews(mview);
        initLiseners();

        return mview;

    }

    /**
     * Binds the two inputs and the save button. The click listener and the validator read these
     * fields, so this must run before initLiseners.
     */
    private void initViews(View view) {
        edt_title=view.findViewById(R.id.edt_title);
        edt_event=view.findViewById(R.id.edt_event);
        save=view.findViewById(R.id.btn_adddetails);
    }
    private void initLiseners() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The validator returns true when input is missing, so the negation means the
                // network check and the save happen only when both fields hold text.
                if(!validateaddviewfielsEntered()){
                    // The insert goes to the local database helper, yet it still waits for
                    // isNetAvailable. Without a connection the user only gets the long "Error in
                    // Network Connection" toast and nothing is stored.
                    if (Utilities.getInstance(getActivity()).isNetAvailable()) {
                        String  gtitle= edt_title.getText().toString();
                        String  gevent= edt_event.getText().toString();
                        String  gcustomerid= Utilities.customerid;
                        fetchid = utils.getLoginuserid();

                        add_details(gtitle, gevent); }
                    else{
                        Toast.makeText(getActivity(), "Error in Network Connection", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    /**
     * Wraps the two strings in a MonthWiseTask_Model and passes it to addtask. A false result ends
     * the method silently, with no toast.
     */
    private void add_details(String gtitle, String gevent) {
        MonthWiseTask_Model monthWiseTask_model=new MonthWiseTask_Model(gtitle,gevent);
        Boolean res= DatabaseHelperFor_MonthWiseAddTask.addtask(getActivity(),monthWiseTask_model);
        if(res){
            // The id comes from a separate gettaskid call after the insert, not from addtask
            // itself. An id of 7, for example, is shown as the toast text "7".
            int taskid=DatabaseHelperFor_MonthWiseAddTask.gettaskid(getActivity());
            String toast=String.valueOf(taskid);
            Toast.makeText(getActivity(),toast,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the title first and the event only when the title has text. With both fields empty,
     * only edt_title gets the error and the focus. Returns true whenever one of the fields is
     * empty.
     */
    private boolean validateaddviewfielsEntered() {
        boolean cancel = false;
        View focuseView = null;
        String query_title=edt_title.getText().toString();
        String query_content=edt_event.getText().toString();

        //Check if the edittext is empty
        if (TextUtils.isEmpty(query_title)) {
            edt_title.setError("Please enter a title");
            focuseView = edt_title;
            cancel = true;
        }else if (TextUtils.isEmpty(query_content)) {
            edt_event.setError("Please enter event name");
            focuseView = edt_event;
            cancel = true;
        }


        // Both error branches set focuseView, so it is non-null whenever cancel is true.
        if (cancel) {
            // There was an error; focus the first
            // form field with an error.
            focuseView.requestFocus();
        }
        return cancel;
    }


}
