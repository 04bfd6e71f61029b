/*
 * Shows the account section's four-button bar and decides which screen appears first. onCreateView
 * reads a promo code and a numeric limit from AppUtils and counts the stored account heads. With
 * an empty code and more heads than a nonzero limit, it opens a dialog; otherwise it loads
 * Balance_Fragment at once. Each button, and each dialog choice, recolors all four buttons so the
 * chosen one stands apart, then swaps the matching child fragment in through
 * Utilities.changeAccountFragment. The dialog's save choice leaves through changemainFragment
 * instead.
 */
package com.velleza.velleza.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class AccountMain_Fragment extends Fragment 
{
	Button btn_deposit,btn_withdrawal,btn_balance,btn_acounthead;
	/**
	 * Filled once in onCreateView from the offline store; only its size is used, compared against
	 * the limit.
	 */
	ArrayList<AccountHeadModel> account_headnew_array = new ArrayList<AccountHeadModel>();
	String advpromocode,count;
	AppUtils utils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View v= inflater.inflate(R.layout.myaccount_mainfragment,container,false);
		initViews(v);
		
		utils=new AppUtils(getActivity());
		advpromocode=utils.getadvpromocode();
		account_headnew_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
		// count must hold an integer string, because Integer.parseInt below throws
		// NumberFormatException for anything else.
		count = utils.gettaskupgrade();
		
		// Listeners are attached before the branch below, so the buttons respond whether the
		// dialog or the balance screen comes up first.
		initLiseners();
		int countborrow= Integer.parseInt(count);

		if(advpromocode.equals(""))
		{
		
			// Example: a limit of "3" with 5 stored heads opens the dialog, while 3 heads does
			// not, because the check is strictly greater; a limit of "0" never opens it.
			if(account_headnew_array.size() > countborrow && countborrow != 0)
			{
				 dialogforadd();
			}
			else
			{

				// Balance is the starting screen, so its button gets the selected color and the
				// other three get the plain one, matching what the balance button's own handler
				// sets.
				btn_deposit.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_acounthead.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_withdrawal.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_balance.setBackgroundColor(Color.parseColor("#106a7c"));
				
				
				Balance_Fragment balance_fragment=new Balance_Fragment();
				Utilities.getInstance(getActivity()).changeAccountFragment(balance_fragment,"Balance_Fragment",getActivity());
			}
		}
		else
		{

			// A non-empty code skips the head-count check and always opens the balance screen.
			btn_deposit.setBackgroundColor(Color.parseColor("#0ea5c4"));
			btn_acounthead.setBackgroundColor(Color.parseColor("#0ea5c4"));
			btn_withdrawal.setBackgroundColor(Color.parseColor("#0ea5c4"));
			btn_balance.setBackgroundColor(Color.parseColor("#106a7c"));
			
			
			Balance_Fragment balance_fragment=new Balance_Fragment();
			Utilities.getInstance(getActivity()).changeAccountFragment(balance_fragment,"Balance_Fragment",getActivity());
		}
		return v;
	}
	private void dialogforadd()
	{
		final Dialog dialog = new Dialog(getActivity());
		// A plain Dialog with a custom layout. texttitile and textDialog are looked up but keep
		// whatever text the layout gives them.
		dialog.setContentView(R.layout.advertddialog);
		TextView texttitile     = (TextView) dialog.findViewById(R.id.texttitile);
		TextView saveButton = (TextView) dialog.findViewById(R.id.saveButton);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.cancelButton);
		TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);

        dialog.show();
        saveButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            	// Save opens RemoveAdvertisement_Fragment through changemainFragment, unlike every
            	// other action here, which uses changeAccountFragment.
            	RemoveAdvertisement_Fragment removead=new RemoveAdvertisement_Fragment();
				Utilities.getInstance(getActivity()).changemainFragment(removead, "RemoveAdvertisement_Fragment", getActivity());
				dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {

              @Override
            public void onClick(View v)
              {
            	  // Cancel falls back to the same colors and balance screen as the no-dialog path,
            	  // so the section still shows a screen.
            	  btn_deposit.setBackgroundColor(Color.parseColor("#0ea5c4"));
    				btn_acounthead.setBackgroundColor(Color.parseColor("#0ea5c4"));
    				btn_withdrawal.setBackgroundColor(Color.parseColor("#0ea5c4"));
    				btn_balance.setBackgroundColor(Color.parseColor("#106a7c"));
    				
    				Balance_Fragment balance_fragment=new Balance_Fragment();
    				Utilities.getInstance(getActivity()).changeAccountFragment(balance_fragment,"Balance_Fragment",getActivity());
    				dialog.dismiss();
            }
           
        });
	}
	private void initLiseners() 
	{
		// Each handler sets all four colors, not only its own, so whichever button was selected
		// before goes back to the plain color.
		btn_acounthead.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				btn_acounthead.setBackgroundColor(Color.parseColor("#106a7c"));
				btn_withdrawal.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_deposit.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_balance.setBackgroundColor(Color.parseColor("#0ea5c4"));

				AccountHead_Fragment account_headfragment = new AccountHead_Fragment();
				Utilities.getInstance(getActivity()).changeAccountFragment(account_headfragment, "AccountHead_Fragment", getActivity());
			}
		});
		
		btn_deposit.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				btn_deposit.setBackgroundColor(Color.parseColor("#106a7c"));
				btn_acounthead.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_withdrawal.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_balance.setBackgroundColor(Color.parseColor("#0ea5c4"));
				
				Deposit_Fragment deposite_fragment = new Deposit_Fragment();
				Utilities.getInstance(getActivity()).changeAccountFragment(deposite_fragment, "Deposit_Fragment", getActivity());
			}
		});
		
		
		btn_withdrawal.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				btn_deposit.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_acounthead.setBackgroundColor(Color.parseColor("#0ea5c4")); 
			    btn_withdrawal.setBackgroundColor(Color.parseColor("#106a7c"));
			    btn_balance.setBackgroundColor(Color.parseColor("#0ea5c4"));
				
				Withdrawal_Fragment withdrawal_fragment = new Withdrawal_Fragment();
				Utilities.getInstance(getActivity()).changeAccountFragment(withdrawal_fragment, "Withdrawal_Fragment", getActivity());
			}
		});
		
		btn_balance.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				btn_deposit.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_acounthead.setBackgroundColor(Color.parseColor("#0ea5c4"));
				btn_withdrawal.setBackgroundColor(Color.parseColor("#0ea5c4"));
                btn_balance.setBackgroundColor(Color.parseColor("#106a7c"));
				
				Balance_Fragment balance_fragment = new Balance_Fragment();
				Utilities.getInstance(getActivity()).changeAccountFragment(balance_fragment, "Balance_Fragment", getActivity());
			
			}
		});
	}

	private void initViews(View v) 
	{
		btn_acounthead = (Button)v.findViewById(R.id.btn_accounthead);
		// The deposit button's id is spelled btn_deposite in the layout, so it must stay that way
		// here.
		btn_deposit=(Button)v.findViewById(R.id.btn_deposite);
		btn_withdrawal=(Button)v.findViewById(R.id.btn_withdrawal);
		btn_balance=(Button)v.findViewById(R.id.btn_balance);
		
	}
}
