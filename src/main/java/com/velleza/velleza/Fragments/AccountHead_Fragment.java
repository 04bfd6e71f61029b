/*
 * Lets the user enter an account head with a group and an opening balance, save it through
 * DatabaseHelperFor_AccountHead, and see the saved heads listed under the form. onCreateView binds
 * the views and fills the list from the offline store. It then labels the balance field with the
 * currency that DatabaseHelperFor_AddCountry returns for the saved country name, hides the
 * keyboard, and only then attaches listeners. The group field is filled by picking from a dialog
 * of stored groups, and the submit button checks the text fields before saving. After a successful
 * save, the fragment replaces itself with a new instance through Utilities.changeAccountFragment,
 * so the list is read again.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.AccountHead_Adapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Model.AccountGroupModel;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class AccountHead_Fragment extends Fragment
{
	AccountHead_Adapter accountHead_adapter;
	LinearLayout listhead;
	Button btn_accountsubmit;
	AutoCompleteTextView edt_accounthead;
	TextView edt_accountgroup,forcurrency;
	EditText edt_openingbalance;
	ListView accountheadlist;
	InputMethodManager imm;
	/**
	 * Holds the parsed opening balance; addaccounthead sets it on every call, falling back to 0
	 * when the text is not a whole number.
	 */
	int open_balance=0;
	String countryname,balancecurrency;
	ArrayList<AccountGroupModel> accountgroupmodel = null;
	ArrayList<AccountGroupModel> account_group_array = new ArrayList<AccountGroupModel>();
	ArrayList<AccountHeadModel> account_head_array = new ArrayList<AccountHeadModel>();
	ArrayList<AccountHeadModel> account_headnew_array = new ArrayList<AccountHeadModel>();
	String accountgrouparray[] = { "Cash", "Bank", "Loans Payables", "Loans Receivables","Income", "Expense","Asset" };
	String userid,fetchid, eventdateissue, customerid,countrycode;
	String opbalance, accountgroupname, accountheadname,groupname;
	AppUtils utils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.accounthead_fragment, container, false);
		Utilities.setVisibilitiesFoBottomacc(getActivity());
		utils = new AppUtils(getActivity());
		fetchid = utils.getLoginuserid();
		// initViews must run before initData and iniLiseners, because both use the view fields it
		// assigns.
		initViews(v);
		initData();
		countryname=utils.getCountryName();
		balancecurrency=DatabaseHelperFor_AddCountry.getcurrency(getActivity(), countryname);
		// The label reads "Opening Balance (X)", where X is the currency string stored for the
		// user's country name.
		forcurrency.setText("Opening Balance"+" "+"("+balancecurrency+")");
		 imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		 // getCurrentFocus can be null when no view holds focus, so the keyboard is hidden only
		 // when there is a focused view whose window token can be passed.
		 View view = getActivity().getCurrentFocus();

	        if (view != null) 
	        {  
	        	imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        }
		iniLiseners();
		return v;
	}

	private void initData() 
	{
		account_headnew_array.clear();
		accountheadlist.setVisibility(View.VISIBLE);
		// The array cleared above is replaced by the one the store returns, so the list always
		// shows exactly what is stored now.
		account_headnew_array = DatabaseHelperFor_AccountHead
				.getaccountheadOffline(getActivity());

		// A null or empty result hides both the header row and the list. Otherwise the adapter is
		// set and the ListView's height is set from its rows through the Utilities helper.
		if (account_headnew_array != null && account_headnew_array.size() > 0) 
		{
			accountHead_adapter = new AccountHead_Adapter(getActivity(),account_headnew_array);
			accountheadlist.setAdapter(accountHead_adapter);
			Utilities.getInstance(getActivity());
			Utilities.setListViewHeightBasedOnChildren(accountheadlist);
		} 
		else 
		{
			listhead.setVisibility(View.GONE);
			accountheadlist.setVisibility(View.GONE);
		}
	}

	private void iniLiseners()
	{
		edt_accounthead.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				// The heads are reloaded on every tap so the dialog matches the latest saved rows;
				// when none are stored, no dialog opens.
				account_head_array = DatabaseHelperFor_AccountHead
						.getaccountheadOffline(getActivity());
				if (account_head_array != null && account_head_array.size() > 0)
				{
					calldialogforaccounthead(account_head_array);
				}
			}
		});

		edt_accountgroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Groups are read fresh from DatabaseHelperFor_AccountGroup on each tap; an empty
				// or null result means the field cannot be filled by picking.
				account_group_array = DatabaseHelperFor_AccountGroup
						.getGroupOffline(getActivity());
				if (account_group_array != null && account_group_array.size() > 0) {
					calldialogforviewgroup(account_group_array);
				}
			}
		});

		btn_accountsubmit.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				// userid and customerid are copied at submit time from the login id read in
				// onCreateView and from the shared Utilities.customerid.
				userid = fetchid;
				customerid = Utilities.customerid;
				submitclicked();
			}
		});
	}

	private void submitclicked()
	{
		
		accountheadname = edt_accounthead.getText().toString();
		accountgroupname = edt_accountgroup.getText().toString();
		opbalance = edt_openingbalance.getText().toString();
		// trim makes a name of only spaces count as empty. The head is checked before the group,
		// so only one alert shows even when both are blank.
		if (accountheadname.trim().equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Please enter Account Head!")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else if (accountgroupname.trim().equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Please choose a Group name!")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// The opening balance is optional; an empty field reaches addaccounthead and is stored
			// as 0.
			addaccounthead(accountheadname, accountgroupname, opbalance);
		}

	}

	private void addaccounthead(String accountheadname, String accountgroupname,String opbalance) 
	{
		// getText().toString() gives a string, which is parsed as an int. "250" gives 250, while
		// "", "12.5" or "3000000000" (past the int range) throw NumberFormatException and become
		// 0.
		if (opbalance != null) 
		{
			try {

				open_balance = Integer.parseInt(opbalance);
			} 
			catch (NumberFormatException e) {
				open_balance = 0;
			}
		}

		// The fourth constructor argument is the same fixed literal for every record saved here.
		AccountHeadModel accounthead_modle = new AccountHeadModel(accountheadname, accountgroupname,
				open_balance, "123");
		
	Boolean accounthead=	DatabaseHelperFor_AccountHead.addaccounthead(getActivity(), accounthead_modle);
	// On success the form is cleared and a new instance of this fragment replaces the current one,
	// which reruns initData and shows the new row; on failure the "Failed" alert appears.
	if(accounthead)
	{   
		Toast.makeText(getActivity(), "Account Head added successfully   ", Toast.LENGTH_LONG).show();
					cleareventdata();
					AccountHead_Fragment accounthead_fragment = new AccountHead_Fragment();
					Utilities.getInstance(getActivity()).changeAccountFragment(accounthead_fragment,
							"AccountHead_Fragment", getActivity());
		
	}
	else
	{
		alerfailvitals();
	}
		

	}
	private void cleareventdata() 
	{

		edt_accounthead.setText("");
		edt_accountgroup.setText("");
		edt_openingbalance.setText("");

	}
	
	private void alerfailvitals() 
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				getActivity());
		alertDialog.setCancelable(false);
		alertDialog.setMessage("Failed");
		alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					// Confirming the failure alert clears the head and group fields but keeps the
					// opening balance text.
					public void onClick(DialogInterface dialog,int which) 
					{
						edt_accountgroup.setText("");
						edt_accounthead.setText("");
					}

				});
		alertDialog.create().show();
	}

	private void calldialogforviewgroup(final ArrayList<AccountGroupModel> view_group_array) 
	{
		// Labels are built in list order, so the tapped index "which" maps straight back to the
		// same model in view_group_array.
		String[] items = new String[view_group_array.size()];

		for (int i = 0; i < view_group_array.size(); i++) 
		{
          items[i]=view_group_array.get(i).getGroupname();
		}

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("Select Group");
		alertDialog.setItems(items, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface pdialog, final int which) 
			{
				// groupname is kept in a field as well as shown in the text view; submitclicked
				// reads the text view, not this field.
				groupname = view_group_array.get(which).getGroupname();
				edt_accountgroup.setText(groupname);
			}
		});
		alertDialog.show();
	}

	private void calldialogforaccounthead(final ArrayList<AccountHeadModel> account_head_array) 
	{
		// Lists the stored head names in order. Tapping a row only marks the builder cancelable
		// and writes nothing into the form.
		String[] items = new String[account_head_array.size()];

		for (int i = 0; i < account_head_array.size(); i++) 
		{
			items[i] = account_head_array.get(i).getAccounthead();
			
		}

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("Account Head");
		alertDialog.setItems(items, new DialogInterface.OnClickListener() 
		{
			public void onClick(final DialogInterface pdialog, final int which) 
			{
				alertDialog.setCancelable(true);
			}
		});
		alertDialog.show();
	}

	private void initViews(View v)
	{
		edt_accounthead = (AutoCompleteTextView) v.findViewById(R.id.edt_accounthead);
		edt_accountgroup = (TextView) v.findViewById(R.id.edt_accountgroup);
		edt_openingbalance = (EditText) v.findViewById(R.id.edt_openingbalance);
		btn_accountsubmit = (Button) v.findViewById(R.id.btn_accountsubmit);
		// list_acchead and listhead are the list and its header row, which initData hides together
		// when nothing is stored.
		accountheadlist = (ListView) v.findViewById(R.id.list_acchead);
		listhead = (LinearLayout) v.findViewById(R.id.listhead);
		forcurrency=(TextView)v.findViewById(R.id.forbal);
	}
	
	/**
	 * Flags each empty field with an error and returns true when any is empty, focusing the group
	 * field if it was flagged, else the head field. Unlike submitclicked it does not trim, so a
	 * value of only spaces passes.
	 */
	private boolean validateaccountheadadd() 
	{
		String accountheadname = edt_accounthead.getText().toString();
		String accountgroupname = edt_accountgroup.getText().toString();
		String opbalance = edt_openingbalance.getText().toString();

		
	
		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(accountheadname)) 
		{
			edt_accounthead.setError(getString(R.string.error_field_accounthead));
			focusView = edt_accounthead;
			cancel = true;
		}
		if (TextUtils.isEmpty(accountgroupname)) 
		{
			edt_accountgroup.setError(getString(R.string.error_field_group));
			focusView = edt_accountgroup;
			cancel = true;
		}
		if (TextUtils.isEmpty(accountgroupname)) 
		{
			edt_accountgroup.setError(getString(R.string.error_field_group));
			focusView = edt_accountgroup;
			cancel = true;
		}
		
		if (cancel) 
		{
			focusView.requestFocus();
		} 
		return cancel;
	}
}
