/*
 * Dashboard screen with a single switch that mirrors the flag stored through AppUtils, "1" for on
 * and an empty string for off. The switch is restored on creation, and each toggle writes the flag
 * back and sets the label to Yes or No.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Model.SetModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;

public class AppsettingsinDash_Fragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    Button btn_login;
    TextView stateOnOff;
    Switch switch2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.appsettingsdash, container, false);

        initViews(view);
        // Registering the listener first means the restore below triggers onCheckedChanged
        // whenever it flips the switch, which also sets the Yes or No label.
        initLiseners();
        AppUtils appUtils = new AppUtils(getActivity());
        String flag = appUtils.getFlag();

        // This unconditional true is overridden at once; only the stored flag decides the final
        // state.
        switch2.setChecked(true);
        if(flag.equals("1"))
        {
            switch2.setChecked(true);
        }
        else
        {
            switch2.setChecked(false);
        }
        return view;
    }

    private void initLiseners() {
        switch2.setOnCheckedChangeListener(this);

    }


    private void initViews(View view) {

        switch2 = (Switch)view.findViewById(R.id.switch1);


    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (switch2.isChecked())
        {
            switch2.setText("Yes");

            AppUtils appUtils = new AppUtils(getActivity());
            // Stores "1" for on. Off is stored as an empty string, so a reader testing for "1"
            // treats it as off.
            appUtils.setFlag("1");

        }
        else
        {
            switch2.setText("No");

            AppUtils appUtils = new AppUtils(getActivity());
            appUtils.setFlag("");

        }

    }

    private void addpass(SetModel pmodel, String u_ema6, String age2, String age3, String age4, String age5, String edttdataage36) {

    }
}
