/*
 * Shows four buttons that switch the history frame between General_Fragment, BP_Fragment,
 * Sugar_Fragment and Cholestrol_Fragment. onCreateView inflates the layout, binds the buttons
 * through initViews and sets the bottom bar via Utilities. It then gives the general button its
 * drawable background and calls initLiseners to wire the clicks. Each click hands a new fragment
 * and its tag to Utilities.changeHistoryFragment. The pressed button is painted in the highlight
 * color and the other three in the default color. initViews must run before initLiseners, because
 * the listeners use the button fields.
 */
package com.velleza.velleza.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

public class ViewHistory_Fragment extends Fragment {
    Button btn_general;
    Button btn_bp;
    Button btn_sugar,btn_colestrol;
    FragmentActivity act;

    public ViewHistory_Fragment() {
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.viewhisfragment, container, false);
        initViews(fragmentView);


        Utilities.setVisibilitiesFoBottombardailyvitals(getActivity());
        // Only the general button gets this drawable at start; the other buttons keep their layout
        // background until a click recolors them.
        btn_general.setBackgroundResource(R.drawable.button_background);
        initLiseners();
        return fragmentView;
    }



    /**
     * Each listener follows the same pattern: swap the fragment, then recolor all four buttons.
     */
    private void initLiseners() {
        btn_general.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentById(R.id.framehistory);
                // Only the general button checks the frame; if framehistory already shows
                // General_Fragment, the click changes neither the fragment nor the colors.
                if (!(fragment instanceof General_Fragment)) {
                    Fragment frgVitalsFragment = new General_Fragment();
                    Utilities.getInstance(getActivity()).changeHistoryFragment(frgVitalsFragment, "General_Fragment", getActivity());
                    // The pressed button takes the highlight color and the other three return to
                    // the shared default, so exactly one button looks selected.
                    btn_general.setBackgroundColor(Color.parseColor("#c56fe8"));
                    btn_bp.setBackgroundColor(Color.parseColor("#0ea5c4"));
                    btn_sugar.setBackgroundColor(Color.parseColor("#0ea5c4"));
                    btn_colestrol.setBackgroundColor(Color.parseColor("#0ea5c4"));
                }

            }
        });
        btn_bp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Unlike the general button, this one always creates and swaps in a new fragment,
                // even when the same kind is already showing.
                Fragment frgVitalsFragment = new BP_Fragment();
                Utilities.getInstance(getActivity()).changeHistoryFragment(frgVitalsFragment, "BP_Fragment", getActivity());
                btn_bp.setBackgroundColor(Color.parseColor("#c56fe8"));
                btn_general.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_sugar.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_colestrol.setBackgroundColor(Color.parseColor("#0ea5c4"));

            }
        });
        btn_sugar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Fragment frgVitalsFragment = new Sugar_Fragment();
                Utilities.getInstance(getActivity()).changeHistoryFragment(frgVitalsFragment, "Sugar_Fragment", getActivity());
                btn_sugar.setBackgroundColor(Color.parseColor("#c56fe8"));
                btn_bp.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_general.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_colestrol.setBackgroundColor(Color.parseColor("#0ea5c4"));

            }
        });
        btn_colestrol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag passed along is the class name, here Cholestrol_Fragment, matching the
                // pattern of the other three buttons.
                Fragment frgVitalsFragment = new Cholestrol_Fragment();
                Utilities.getInstance(getActivity()).changeHistoryFragment(frgVitalsFragment, "Cholestrol_Fragment", getActivity());
                btn_colestrol.setBackgroundColor(Color.parseColor("#c56fe8"));
                btn_bp.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_sugar.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_general.setBackgroundColor(Color.parseColor("#0ea5c4"));

            }
        });
    }

    /**
     * The casts need these ids to be Buttons in viewhisfragment; the btn_cholestrol id fills the
     * btn_colestrol field.
     */
    private void initViews(View fragmentView) {
        btn_general = (Button) fragmentView.findViewById(R.id.btn_general);
        btn_bp = (Button) fragmentView.findViewById(R.id.btn_bp);
        btn_sugar = (Button) fragmentView.findViewById(R.id.btn_sugar);
        btn_colestrol = (Button) fragmentView.findViewById(R.id.btn_cholestrol);
    }
}
