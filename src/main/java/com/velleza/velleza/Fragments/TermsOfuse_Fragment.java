/*
 * Shows the terms-of-use text. onCreateView inflates the layout, inintViews finds the TextView,
 * and initData then fills it from the termsofuse string resource. The lookup must run before
 * initData, or setText would have no view to write to.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;

public class TermsOfuse_Fragment extends Fragment {
    TextView privacytxt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.termsofuse_fragment, container, false);
        inintViews(view);
       initData();
        return view;
   }

    //initData
   private void initData() {
        String termsdata = getString(R.string.termsofuse);
        privacytxt.setText(termsdata);
   }

    //initViews
    private void inintViews(View view) {
        privacytxt=view.findViewById(R.id.termstext);
    }
}
