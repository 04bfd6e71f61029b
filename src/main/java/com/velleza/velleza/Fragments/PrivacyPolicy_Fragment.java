/*
 * Shows the app's privacy policy text, taken from the string resource privacy and placed in a
 * TextView. inintViews has to run before initData, because initData writes into the view that
 * inintViews finds.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;

public class PrivacyPolicy_Fragment extends Fragment  {

    TextView privacytxt;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacypolicy_fragment, container, false);

        inintViews(view);
        initData();

        return view;
    }
    private void initData() {
        // The text is static and comes from resources, so no network call or parsing is involved
        // here.
        String privacy=getString(R.string.privacy);
        privacytxt.setText(privacy);
    }

    private void inintViews(View view) {
        privacytxt=(TextView)view.findViewById(R.id.privacytext);
    }

}
