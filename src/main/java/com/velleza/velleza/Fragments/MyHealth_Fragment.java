/*
 * Serves as a navigation hub for the health screens. onCreateView inflates the layout, binds the
 * seven tappable layouts and sets the bottom bar visibilities. It then creates AppUtils and a
 * ConnectionDetector before wiring the click handlers. Each handler builds a brand-new target
 * fragment and hands it to Utilities.changemainFragment with a tag equal to that class's simple
 * name. No state or arguments pass to the target screens.
 */
package com.velleza.velleza.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.ConnectionDetector;

/**
 * Health menu. Each of seven LinearLayouts acts as a button that replaces the main fragment with a
 * fresh instance, tagged with its class name.
 */
public class MyHealth_Fragment extends Fragment {
    /**
     * These fields are null until initViews runs. The view ids do not always match the field
     * names: btn_bmi is btn_bmical, btn_doctorappointments is btn_appointments and btn_healthtips
     * is btn_tips.
     */
    LinearLayout btn_bmi,btn_dailyvitals,btn_doctorappointments,btn_medication,btn_healthtips,btn_firstaid,btn_pregnancy;
    ConnectionDetector cd;
    AppUtils utils;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mview= inflater.inflate(R.layout.healthmain_fragment, container,false);
        // This must come before initLiseners, which calls setOnClickListener on every one of these
        // fields.
        initViews(mview);
        Utilities.setVisibilitiesFoBottombardailyvitals(getActivity());
        utils = new AppUtils(getActivity());
        cd = new ConnectionDetector(getActivity());

        initLiseners();
        return mview;
    }

    /**
     * Each click creates a fresh fragment instance, so pressing a button twice builds two
     * instances. The tag string passed each time is the target's class name.
     */
    private void initLiseners() {
        btn_bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bmi_Fragment bmi_fragment=new Bmi_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(bmi_fragment,"Bmi_Fragment",getActivity());
            }
        });
        btn_dailyvitals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyVital_Fragment dailyVital_fragment=new DailyVital_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(dailyVital_fragment,"DailyVital_Fragment",getActivity());
            }
        });
        btn_doctorappointments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointments button opens EventsMain_doctor, whose class name does not
                // follow the _Fragment pattern used by the others.
                EventsMain_doctor eventsMain_doctor= new EventsMain_doctor();
                Utilities.getInstance(getActivity()).changemainFragment(eventsMain_doctor,"EventsMain_doctor",getActivity());


            }
        });
        btn_medication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicationMain_fragment medicationMain_fragment=new MedicationMain_fragment();
                Utilities.getInstance(getActivity()).changemainFragment(medicationMain_fragment,"MedicationMain_fragment",getActivity());
            }
        });
        btn_healthtips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tips button opens Health_Fragment, not a class named after tips.
                Health_Fragment health_fragment=new Health_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(health_fragment,"Health_Fragment",getActivity());
            }
        });
        btn_firstaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstAid_Fragment firstAid_fragment=new FirstAid_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(firstAid_fragment,"FirstAid_Fragment",getActivity());
                       }
        });
        btn_pregnancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pregnancy button opens PregnancyTips_Fragment under the same replace-main
                // pattern.
                PregnancyTips_Fragment pregnancyTips_fragment=new PregnancyTips_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(pregnancyTips_fragment,"PregnancyTips_Fragment",getActivity());
            }
        });

    }


    /**
     * Each id must exist in healthmain_fragment. A missing one leaves its field null, and
     * initLiseners then throws.
     */
    private void initViews(View view) {
        btn_bmi=view.findViewById(R.id.btn_bmical);
        btn_dailyvitals=view.findViewById(R.id.btn_dailyvitals);
        btn_doctorappointments=view.findViewById(R.id.btn_appointments);
        btn_medication=view.findViewById(R.id.btn_medication);
        btn_healthtips=view.findViewById(R.id.btn_tips);
        btn_firstaid=view.findViewById(R.id.btn_firstaid);
        btn_pregnancy=view.findViewById(R.id.btn_pregnancy);

    }



}
