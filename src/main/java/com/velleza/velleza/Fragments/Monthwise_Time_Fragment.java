/*
 * Builds a CalendarView in code and appends it to the layout's rootContainer. Picking any day
 * swaps the child time area to a new MonthWiseTask_Fragment. The calendar instance is created
 * before initLiseners, because the date listener is attached to that object. The chosen year,
 * month and day are not handed to the task form.
 */
package com.velleza.velleza.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.CalendarAdapter;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;

public class Monthwise_Time_Fragment extends Fragment {
    LinearLayout linearLayout;
    CalendarView calendarView;
    RelativeLayout previous;
    public Handler handler;
    public ArrayList<String> items;
    public Calendar itemmonth;
    public CalendarAdapter adapter;
    GridView gridview;
     public Calendar month;
     TextView title;
     RelativeLayout next;
     AppUtils utils;
     CalendarView calendar;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View mview= inflater.inflate(R.layout.monthwise_fragment, container,false);
            // The AppUtils instance is created here, but the code in this class does not read it.
            utils = new AppUtils(getActivity());


        initView(mview);
        // This calendar is created in code, not taken from the XML layout. It is assigned before
        // initLiseners, which dereferences calendarView.
        calendarView=new CalendarView(getActivity());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels in the order left, top, right, bottom: here 90, 40, 80 and 40.
        // The on-screen size therefore varies with screen density.
        params.setMargins(90, 40,80,40);
        calendarView.setLayoutParams(params);
     initLiseners();
        // If the layout has no rootContainer, the calendar is never shown, although its listener
        // is still attached.
        if (linearLayout != null) {
            linearLayout.addView(calendarView);
        }



        return mview;

    }

    private void initView(View view) {
        linearLayout = view.findViewById(R.id.rootContainer);

    }



    private void initLiseners() {
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {


                MonthWiseTask_Fragment monthWiseTask_fragment=new MonthWiseTask_Fragment();
                // A new task fragment is created on every date change and routed through
                // changeChildTimeFragment under the tag "MonthWiseTask_Fragment".
                Utilities.getInstance(getActivity()).changeChildTimeFragment(monthWiseTask_fragment,"MonthWiseTask_Fragment",getActivity());

                    }
        });


    }




}
