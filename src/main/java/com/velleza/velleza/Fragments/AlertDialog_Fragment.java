/*
 * Shows a prompt offering to remove online adverts, with two buttons that each replace the current
 * screen. The button held as paylater opens the account screen through the account container. The
 * button held as paynow opens the remove-advertisement screen through the main container.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

public class AlertDialog_Fragment extends Fragment
{

    Button paylater, paynow;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.advertddialog, container, false);

        TextView tv = (TextView) view.findViewById(R.id.texttitile);
        // paylater is bound to the layout's saveButton and paynow to its cancelButton. The click
        // handlers below follow these fields, not the layout ids.
        paylater = (Button) view.findViewById(R.id.saveButton);
        paynow = (Button) view.findViewById(R.id.cancelButton);
        TextView text= (TextView) view.findViewById(R.id.textDialog);
        tv.setText("Would you like to upgrade and remove online adds? ");
        initLiseners();
        return view;
    }

    private void initLiseners() {
        paylater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new fragment instance is created on each tap and tagged with its class name
                // for the transaction.
                Fragment fm = new AccountHead_Fragment();
                Utilities.getInstance(getActivity()).changeAccountFragment(fm, "AccountHead_Fragment", getActivity());
            }
        });
        paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fm1 = new RemoveAdvertisement_Fragment();
                Utilities.getInstance(getActivity()).changemainFragment(fm1, "RemoveAdvertisement_Fragment", getActivity());

            }
        });
    }

}
