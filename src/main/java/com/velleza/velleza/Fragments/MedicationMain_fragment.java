package com.velleza.velleza.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

/**
 * Hosts the three medication tabs (add, view, archive) in the shared child-event frame. Each tab
 * button turns its own label magenta, turns the other two back to the idle colour, and swaps the
 * child fragment, as EventsMain_doctor does for consultations.
 */
public class MedicationMain_fragment extends Fragment {

    LinearLayout btn_addevent, btn_vieevent, btn_archive;
    TextView addtext, viewtext, archtext;

    public MedicationMain_fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eventmain_doctor, container, false);
        initViews(view);
        initLiseners();
        // The add tab is the default on creation, so its label is highlighted to match.
        AddMedication_fragment obj = new AddMedication_fragment();
        Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "AddMedication_fragment", getActivity());
        addtext.setTextColor(Color.MAGENTA);
        return view;
    }

    private void initLiseners() {

        btn_addevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext.setTextColor(Color.MAGENTA);
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                AddMedication_fragment obj = new AddMedication_fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "AddMedication_fragment", getActivity());
            }
        });

        btn_vieevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewtext.setTextColor(Color.MAGENTA);
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                archtext.setTextColor(Color.parseColor("#0ea5c4"));
                ViewMedication_Fragment obj = new ViewMedication_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "ViewMedication_Fragment", getActivity());
            }
        });

        btn_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archtext.setTextColor(Color.MAGENTA);
                addtext.setTextColor(Color.parseColor("#0ea5c4"));
                viewtext.setTextColor(Color.parseColor("#0ea5c4"));
                ArchiveMedication_Fragment obj = new ArchiveMedication_Fragment();
                Utilities.getInstance(getActivity()).changeChildEventFragment(obj, "ArchiveMedication_Fragment", getActivity());
            }
        });
    }

    private void initViews(View view) {

        btn_addevent = (LinearLayout) view.findViewById(R.id.btn_addevent);
        btn_vieevent = (LinearLayout) view.findViewById(R.id.btn_viewevents);
        btn_archive = (LinearLayout) view.findViewById(R.id.btn_archive);

        addtext = (TextView) view.findViewById(R.id.conadd);
        viewtext = (TextView) view.findViewById(R.id.viewcon);
        archtext = (TextView) view.findViewById(R.id.archcon);
        // The layout is shared with the consultation tabs, so the labels are set here.
        addtext.setText("Add Medication");
        viewtext.setText("View Medication");
        archtext.setText("Archive");
    }
}
