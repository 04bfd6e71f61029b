/*
 * Inflates the infor_dashfragment layout and returns it as is, with no view lookups or listeners.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;

public class Information_DashFragment extends Fragment {

    Button btn_login;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.infor_dashfragment, container, false);

        return view;
    }
}
