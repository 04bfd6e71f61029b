/*
 * Shows the user's name and age above two tab-like buttons that switch the child frame between
 * AddView_Fragment and ViewHistory_Fragment. onCreateView reads the birth date and name from
 * AppUtils and computes the age before initView, because initView fills the labels through
 * adddetails. It then shows AddView_Fragment as the default child and highlights its button. Each
 * button click swaps the two highlight colors and replaces the child fragment.
 */
package com.velleza.velleza.Fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyVital_Fragment extends Fragment {
    Profile_Model profiledetails;
    String username, userage;
    FrameLayout frame_home;
    AppUtils utis;
    Button btn_addview, btn_viewhistory;
    TextView txt_name, txt_age;
    String name, fname, lname;
    /**
     * Empty means no age is known; adddetails then hides the age label.
     */
    String uage = "";
    String dob;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dailtvital_fragment, container, false);
        AppUtils appu = new AppUtils(getActivity());
        dob = appu.getDob();
        // The age is computed only for a non-empty birth date, so a missing value leaves uage
        // empty instead of failing in calculateage.
        if (dob != null && !dob.isEmpty()) {
            uage = calculateage(dob);
        }
        name = appu.getName();
        username = "Name : " + name; //No I18N
        initView(rootView);

        initLiseners();

        AddView_Fragment fragment1 = new AddView_Fragment();
        Utilities.getInstance(getActivity()).changeChildFragment(fragment1, "AddView_Fragment", getActivity());//No I18N

        // This highlight is applied only on JELLY_BEAN or later, while the click handlers set the
        // colors without that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_addview.setBackgroundColor(Color.parseColor("#106a7c"));
        }


        return rootView;
    }

    private String calculateage(String dob) {
        String userage;
        String dob_var = (dob);
        int dayuser = 0;
        int monthuser = 0;
        int yearuser = 0;
        StringBuilder sb = new StringBuilder();
        // The birth date is split on "-" and read as day, month and year in that order; fewer than
        // three parts or a non-numeric part throws.
        String[] dobarr = dob_var.split("-");//No I18N
        dayuser = Integer.parseInt(dobarr[0].trim());
        monthuser = Integer.parseInt(dobarr[1].trim());
        yearuser = Integer.parseInt(dobarr[2]);
        // The month is reduced by 1 because Calendar months start at 0.
        Calendar dob1 = new GregorianCalendar(yearuser, monthuser - 1, dayuser);
        Calendar today = Calendar.getInstance();

        int age = today.get(Calendar.YEAR) - dob1.get(Calendar.YEAR);

        // Moves the birth date to this year's birthday. If that day is still ahead, one year is
        // taken off: born in a later month 30 calendar years ago gives 30, then 29.
        dob1.add(Calendar.YEAR, age);

        if (today.before(dob1)) {
            age--;
        }

        sb.append("" + age);
        userage = String.valueOf(sb);
        return userage;

    }


    private void initLiseners() {

        btn_addview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_addview.setBackgroundColor(Color.parseColor("#106a7c"));
                btn_viewhistory.setBackgroundColor(Color.parseColor("#0ea5c4"));

                FragmentManager fm = getActivity().getSupportFragmentManager();
                // AddView_Fragment is recreated only when the child frame does not already hold
                // one, so repeated taps keep the current instance.
                if (!(fm.findFragmentById(R.id.frame_child) instanceof AddView_Fragment)) {
                    AddView_Fragment fragment1 = new AddView_Fragment();
                    Utilities.getInstance(getActivity()).changeChildFragment(fragment1, "AddView_Fragment", getActivity());//No I18N
                }

            }

        });
        btn_viewhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_viewhistory.setBackgroundColor(Color.parseColor("#106a7c"));
                btn_addview.setBackgroundColor(Color.parseColor("#0ea5c4"));


                // No such check here, so each tap creates and installs a new ViewHistory_Fragment.
                ViewHistory_Fragment fragment = new ViewHistory_Fragment();
                Utilities.getInstance(getActivity()).changeChildFragment(fragment, "ViewHistory_Fragment", getActivity());//No I18N

            }
        });

    }

    private void initView(View rootView) {
        txt_name = (TextView) rootView.findViewById(R.id.text_username);
        txt_age = (TextView) rootView.findViewById(R.id.text_age);
        btn_addview = (Button) rootView.findViewById(R.id.btn_addvieww);
        btn_viewhistory = (Button) rootView.findViewById(R.id.btn_viewhistory);
        frame_home = (FrameLayout) rootView.findViewById(R.id.frame_child);
        // adddetails reads username and uage, so onCreateView must set both before calling
        // initView.
        adddetails();

    }

    // method for adding profile details
    private void adddetails() {
        txt_name.setText(username);
        txt_name.setTextColor(Color.parseColor("#0ea5c4"));
        if (uage.isEmpty()) {
            txt_age.setVisibility(View.GONE);
        } else {
            txt_age.setVisibility(View.VISIBLE);
            txt_age.setText("Age : " + uage);
        }


    }

}
