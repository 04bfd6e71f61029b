/*
 * Hosts the time section by inflating its layout, creating AppUtils for the current activity, and
 * placing a Monthwise_Time_Fragment as its child through Utilities.changeChildTimeFragment under
 * the tag "Monthwise_Time_Fragment". The view and listener setup methods have empty bodies, so the
 * buttons, text views and profile fields declared here are not assigned in this file.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

public class TimeManager_Fragment extends Fragment {
    Button btn_addview,btn_viewhistory;
    TextView txt_name,txt_age;
    Profile_Model profiledetails;
    /**
     * Only uage starts as an empty string; username, dob, fname and lname start as null.
     */
    String username,dob,fname,lname,uage="";
    AppUtils utils;
    String name;
    String userage;
    FrameLayout frame_home;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timemanager_fragment, container, false);
        utils=new AppUtils(getActivity());
        //initViews
        initView(view);

        //initLiseners
        initLiseners();

        // A new child instance is created each time this fragment's view is built, and it is
        // handed over together with the current activity.
        Monthwise_Time_Fragment addtime = new Monthwise_Time_Fragment();
        Utilities.getInstance(getActivity()).changeChildTimeFragment(addtime, "Monthwise_Time_Fragment", getActivity());
        return view;
    }

    //initLiseners
    private void initLiseners() {
    }

    //initViews
    private void initView(View view) {
    }
}
