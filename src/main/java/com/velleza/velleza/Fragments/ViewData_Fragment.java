/*
 * Hosts a two-tab screen whose buttons switch the child fragment shown in the frame_viewchild
 * container between an add-data page and a history page. onCreateView inflates the layout, binds
 * both buttons, wires their click handlers, then shows the add-data child and marks its button as
 * selected. Each click recolours both buttons before asking Utilities to swap the child. The
 * pressed button gets the selected colour and the other gets the unselected one.
 */
package com.velleza.velleza.Fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.ConnectionDetector;

public class ViewData_Fragment extends Fragment
{
    View view;
    Button btn_addview,btn_viewhistory;
    ConnectionDetector cd;
    AppUtils utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.viewdata_fragment,container,false);
        initViews(view);
        initLiseners();

        AddData_Fragment au = new AddData_Fragment();
        // The add-data page is placed as soon as the view is created, so the screen opens with
        // that child already in the container.
        Utilities.getInstance(getActivity()).changeViewChildFragment(au, "AddData_Fragment", getActivity());

        // Gives the add button the same selected colour its click handler uses, to match the child
        // just shown. Below API 16 the button keeps its layout colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            btn_addview.setBackgroundColor(Color.parseColor("#106a7c"));

        return view;
    }

    private void initViews(View view) {
        btn_addview=(Button)view.findViewById(R.id.btn_addvieww);
        btn_viewhistory=(Button)view.findViewById(R.id.btn_viewhistory);
    }

    private void initLiseners() {
        btn_addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_addview.setBackgroundColor(Color.parseColor("#106a7c"));
                btn_viewhistory.setBackgroundColor(Color.parseColor("#0ea5c4"));

                // Only replace the child when it is not already showing AddData_Fragment
                Fragment fragment2 = getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_viewchild);
                // Looks up the current child in the activity's fragment manager by container id. A
                // null result also fails instanceof, so a tap while the container is empty still
                // adds the page.
                if (!(fragment2 instanceof AddData_Fragment)) {
                    AddData_Fragment au = new AddData_Fragment();
                    Utilities.getInstance(getActivity()).changeViewChildFragment(au, "AddData_Fragment", getActivity());
                }
            }
        });


        btn_viewhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                btn_viewhistory.setBackgroundColor(Color.parseColor("#106a7c"));
                btn_addview.setBackgroundColor(Color.parseColor("#0ea5c4"));


                // This handler makes no check, so each tap builds a fresh history fragment and
                // replaces whatever child is showing.
                ViewDataHistory_Fragment au = new ViewDataHistory_Fragment();
                Utilities.getInstance(getActivity()).changeViewChildFragment(au,"ViewDataHistory_Fragment", getActivity());


            }
        });
    }
}
