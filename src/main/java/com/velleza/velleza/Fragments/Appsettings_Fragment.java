/*
 * Binds one switch to a flag stored through AppUtils, where "1" means on and an empty string means
 * off. The switch is restored from the flag on creation. Every later change writes the flag back
 * and relabels the switch Yes or No.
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

import java.util.ArrayList;

public class Appsettings_Fragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    static String u_ema1, u_ema2, u_ema3, u_ema4, u_ema5;

    Button btn_login;
    AppUtils utils;
    TextView stateOnOff;
    Switch switch2;

    ArrayList<SetModel> view_model_Array = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.appsettings, container, false);

        initViews(view);
        // The listener is attached before the switch is set from storage. Whenever setChecked
        // changes the state, it also fires onCheckedChanged, which rewrites the same flag and sets
        // the label text.
        initLiseners();

        AppUtils appUtils = new AppUtils(getActivity());

        String storedFlag = appUtils.getFlag();
        switch2.setChecked(true);
        // Any stored value other than "1" leaves the switch off.
        if(storedFlag.equals("1"))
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



        // Reads the switch itself rather than isChecked; the two agree because this listener
        // serves only switch2.
        if (switch2.isChecked())
        {
            switch2.setText("Yes");

            AppUtils appUtils = new AppUtils(getActivity());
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
