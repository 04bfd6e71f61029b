/*
 * Shows a booking web page in an embedded WebView under a country label, and lets the user change
 * the stored country from a picker dialog. onCreateView binds the views and reads the country name
 * and code from AppUtils. It writes them straight back, shows the name, wires the label click and
 * then loads the page. Tapping the label reloads the country list from the offline database
 * helper, and a pick updates the fields, AppUtils and the label together. MyBrowser keeps link
 * navigation inside this WebView.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Model.CountryModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;

import java.util.ArrayList;

public class BookingFragment extends Fragment {
    private WebView wv1;
    TextView tv_country;

    /**
     * countryname and countrycode hold the current selection; onCreateView seeds them from
     * AppUtils and the dialog's click handler overwrites them.
     */
    String countryname, countrycode,gropid,countryname1;
    ArrayList<CountryModel> countrymodel = null;
    ArrayList<CountryModel> view_country_array = new ArrayList<CountryModel>();
    String countryarray[] = {"Baharin", "Canada", "Egypt", "Germany", "India", "Italy", "Jordan", "Kuwait", "Malaysia", "Oman",
            "Pakistan", "Saudi Arabia", "Singapore", "Sri Lanka", "UAE", "UK", "USA","Others"};
    String countrycodearray[] = {"+973", "+1", "+20", "+49", "+91","+39", "+962", "+965", "+60", "+968",
            "+92", "+966", "+65" ,"+94" ,"+971","+44" ,"+1","+999"};

    AppUtils utils;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bookingfragment, container, false);

        // initViews must run first, because the setText call and initLiseners below dereference
        // tv_country, which is null until it is bound.
        initViews(rootView);
        utils = new AppUtils(getActivity());
        countryname=utils.getCountryName();
        countrycode= utils.getCountry();
        utils.setCountryName(countryname);
        utils.setCountry(countrycode);
        tv_country.setText(countryname);
        initLiseners();
        initData();
        return rootView;
    }

    private void initData() {
        wv1.setWebViewClient(new MyBrowser());
        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv1.loadUrl("https://clinic-portal.example/booking.html");
    }

    private void initLiseners() {

        tv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_country_array = DatabaseHelperFor_AddCountry.getCountryOffline(getActivity());
                // A null or empty list opens no dialog, so the tap does nothing.
                if (view_country_array != null && view_country_array.size() > 0) {
                    calldialogforviewcountry(view_country_array);
                }

            }
        });

    }

    public void calldialogforviewcountry(final ArrayList<CountryModel> view_country_array) {

        // One label per row, in list order, built as name, " ( ", code, " ) "; a row with name
        // India and code +91 reads "India ( +91 ) ".
        String customername[] = new String[view_country_array.size()];
        for (int i = 0; i < view_country_array.size(); i++) {
            customername[i] = view_country_array.get(i).getCountryname() + " ( " + view_country_array.get(i).getCountrycode() + " ) ";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Country");
        builder.setItems(customername, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row index, which matches the list index because the labels
                // were built in the same order; String.valueOf turns the code into a String
                // whatever type the model returns.
                countrycode = String.valueOf(view_country_array.get(which).getCountrycode());
                countryname = view_country_array.get(which).getCountryname();
                utils.setCountryName(countryname);
                utils.setCountry(countrycode);
                tv_country.setText(countryname);

            }
        });
        builder.show();

    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the WebView that the app handled the
            // navigation, so followed links open in this same view.
            view.loadUrl(url);
            return true;
        }
    }

    private void initViews(View rootView) {
        wv1 = (WebView) rootView.findViewById(R.id.webview);
        tv_country = (TextView) rootView.findViewById(R.id.txt_countryname);
    }
}
