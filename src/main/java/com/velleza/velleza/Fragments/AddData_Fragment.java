/*
 * Collects a name and an age and saves them as an AddData_Model through DatabaseHelperFor_AddData.
 * Tapping save first validates the two fields. It goes on only when Utilities reports a network
 * connection; otherwise it shows a toast. On success, a toast shows the value that gettaskid
 * returns.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AddData;
import com.velleza.velleza.Model.AddData_Model;
import com.velleza.velleza.Model.Profile_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

public class AddData_Fragment extends Fragment
{
	private static final String ADDAVIEW_URL = Utilities.mainurl+ "med_addvitals.php";
	EditText edt_name;
	EditText edt_age;
	TextView save;
	int myearof, mmonth, mdate;
	String fetchid;
	Profile_Model profile_model;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.adddata_fragment, container, false);
		// Sets the bottom bar for this screen before the views are bound.
		Utilities.setVisibilitiesFoBottombardailyvitals(getActivity());
		initViews(v);
		initLiseners();
		return v;
	}

	private void initViews(View v) {
		edt_name = (EditText) v.findViewById(R.id.edt_name);
		edt_age = (EditText) v.findViewById(R.id.edt_age);
		save = (TextView) v.findViewById(R.id.btn_adddetails);
	}

	private void initLiseners() {

		save.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The validator returns true when a field is missing, so saving runs only when it
				// returns false.
				boolean cancel = validateaddviewfielsEntered();
				if (!cancel) {
					if (Utilities.getInstance(getActivity()).isNetAvailable()) 
					{
							// Only the name and age reach add_details; fetchid is read again from
							// the login id on each tap.
							AppUtils utils = new AppUtils(getActivity());
							String name 	= edt_name.getText().toString();
							String age 		= edt_age.getText().toString();
							String customerid = Utilities.customerid;
							fetchid = utils.getLoginuserid();
							add_details(name, age);
					} 
					else 
					{
						Toast.makeText(getActivity(),"Error in Network Connection", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	private void add_details(String name,String age)
	{
			AddData_Model adddata_kModel = new AddData_Model(name,age);
			// A false result shows nothing. On true, the toast text is String.valueOf of the
			// returned id, so an id of 7 shows "7".
			Boolean addtask=  DatabaseHelperFor_AddData.addtask(getActivity(),adddata_kModel);
			if(addtask)
			{
				 String tk=String.valueOf(DatabaseHelperFor_AddData.gettaskid(getActivity()));
			     Toast.makeText(getActivity(),tk, Toast.LENGTH_LONG).show();
			}
	}
	private boolean validateaddviewfielsEntered() {
		String editname = edt_name.getText().toString();
		String editage = edt_age.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Only the first empty field is flagged.
		if (TextUtils.isEmpty(editname)) {
			edt_name.setError("Please enter name");
			focusView = edt_name;
			cancel = true;
		}
		else if (TextUtils.isEmpty(editage)) {
			edt_age.setError("Please enter age");
			focusView = edt_age;
			cancel = true;
		}

		if (cancel) {
			// focusView is never null here, because cancel is set only in the same branch that
			// assigns it.
			focusView.requestFocus();
		}
		return cancel;
	}
}
