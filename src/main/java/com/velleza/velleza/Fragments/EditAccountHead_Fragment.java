/*
 * Adds account heads to the local database and lists the stored ones. onCreateView reads the
 * logged-in user id, binds the views, loads the list and hides the soft keyboard before wiring the
 * listeners. The group field is filled from a pick list of stored groups. The submit button
 * validates head and group, parses the opening balance and inserts the head; on success it clears
 * the form and reloads the list.
 */
package com.velleza.velleza.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.velleza.velleza.Model.AccountGroupModel;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class EditAccountHead_Fragment extends Fragment {
    AutoCompleteTextView edt_accounthead;
    TextView edt_accountgroup;
    EditText edt_openingbalance;
    Button btn_accountsubmit;
    String accountheadname,accountgroupname, userid, customerid;
    int openbalance=0;
    AppUtils utils;
    ListView accountheadlist;
    String eventdateissue, fetchid,countrycode, countryname,opbalance,groupname;
    LinearLayout listhead;
   InputMethodManager imm;
    ArrayList<AccountGroupModel> accountgroupmodel = null;
    ArrayList<AccountGroupModel> account_group_array = new ArrayList<>();
    ArrayList<AccountHeadModel> account_head_array = new ArrayList<>();
    ArrayList<AccountHeadModel> account_headnew_array = new ArrayList<>();
    AccountHead_Adapter accountHead_adapter;
    String accountgrouparray[] ={"Cash","Bank","Loans Payables","Loans Receivables","Income","Expense","Asset"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.accounthead_fragment,container,false);
        Utilities.setVisibilitiesFoBottombar(getActivity());
        utils=new AppUtils(getActivity());
        // Read once each time the view is created, and copied into userid when submit is tapped.
        fetchid = utils.getLoginuserid();
        initViews(view);
        initData();
        // Hides the keyboard using the window token of whichever view currently holds focus; with
        // no focused view there is no token and nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view1 = getActivity().getCurrentFocus();
        if (view1 != null) {
            imm.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        iniLiseners();
        return view;
    }

    /**
     * Reloads the list from the database each time it runs, including after every successful add.
     * With heads stored it builds a new adapter over them; with none, or a null result, the header
     * and the list are both hidden. Both are made visible first, so a list hidden by an earlier
     * empty load reappears once a head exists.
     */
    private void initData() {
        account_headnew_array.clear();
        listhead.setVisibility(View.VISIBLE);
        accountheadlist.setVisibility(View.VISIBLE);
        account_headnew_array =DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
        if(account_headnew_array != null && account_headnew_array.size() > 0 ){
            accountHead_adapter = new AccountHead_Adapter(getActivity(),account_headnew_array);
            accountheadlist.setAdapter(accountHead_adapter);
            // Resizing runs after setAdapter so the helper works from the new adapter's rows.
            Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(accountheadlist);
        }else {
            listhead.setVisibility(View.GONE);
            accountheadlist.setVisibility(View.GONE);

        }
    }

    private void iniLiseners() {
        edt_accounthead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloaded on every tap so the dialog includes heads just added; nothing opens
                // when none are stored.
                account_head_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
                if(account_head_array != null && account_head_array.size() > 0) {
                    calldialogforaccounthead(account_head_array);
                }

            }
        });
        edt_accountgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Groups are read from the group table on each tap; with none stored, no dialog
                // opens.
                account_group_array=DatabaseHelperFor_AccountGroup.getGroupOffline(getActivity());
                if(account_group_array != null && account_group_array.size() > 0) {
                    calldialogforviewgroup(account_group_array);
                }
            }
        });
        btn_accountsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userid =fetchid;
                customerid = Utilities.customerid;
                // validateaccountheadadd returns true on failure, so the insert runs only when it
                // returns false.
                boolean checkcheck = validateaccountheadadd();
                if (!checkcheck)
                {
                    accountheadname=edt_accounthead.getText().toString();
                   accountgroupname=edt_accountgroup.getText().toString();
                    try {
                        // An empty or non-numeric opening balance becomes 0 instead of blocking
                        // the save, so the balance is optional.
                        openbalance = Integer.parseInt(edt_openingbalance.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        openbalance = 0;
                    }
                    addaccounthead(accountheadname,accountgroupname,openbalance);


                }
            }
        });
    }

    private void addaccounthead(String accountheadname, String accountgroupname, int openbalance) {
            // The fourth constructor argument is the fixed text "123" for every head.
            AccountHeadModel accountHeadModel = new AccountHeadModel(accountheadname,accountgroupname,openbalance,"123");
            // A true result from the insert shows a toast, clears the head and group fields and
            // reloads the list; the opening balance text is left as typed.
            if (DatabaseHelperFor_AccountHead.addaccounthead(getActivity(), accountHeadModel)) {
                Toast.makeText(getActivity(), "Account Head added successfully   ", Toast.LENGTH_LONG).show();
                cleareventdata();
                initData();
            } else {
                alerfailvitals();
            }
        }




    private void cleareventdata() {
        edt_accounthead.setText("");
        edt_accountgroup.setText("");

    }

    /**
     * The failure dialog cannot be dismissed by tapping outside it; its Ok button clears the head
     * and group fields so that pair is entered again.
     */
    private void alerfailvitals() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Sorry!Failed to add Task");
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        edt_accountgroup.setText("");
                        edt_accounthead.setText("");
                    }
                });

        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Item texts are built in list order, so which indexes the same AccountGroupModel. The chosen
     * name goes into groupname and the group field, which is what submit and validation read.
     */
    private void calldialogforviewgroup(ArrayList<AccountGroupModel> view_group_array) {
        final String[] items = new String[view_group_array.size()];
        for (int i = 0; i < view_group_array.size(); i++) {
            items[i] = view_group_array.get(i).getGroupname();

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Group");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {

                groupname = view_group_array.get(which).getGroupname();
                edt_accountgroup.setText(groupname);


            }
        });
        builder.show();
    }

    /**
     * Shows the stored head names in a titled list; tapping one sets the builder cancelable but
     * changes no field.
     */
    private void calldialogforaccounthead(ArrayList<AccountHeadModel> account_head_array) {
        final String[] items = new String[account_head_array.size()];
        for (int i = 0; i < account_head_array.size(); i++) {
            items[i] = account_head_array.get(i).getAccounthead();

        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Account Head");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                alertDialog.setCancelable(true);

            }
        });

        alertDialog.show();
    }

    private void initViews(View view) {
        edt_accounthead=(AutoCompleteTextView)view.findViewById(R.id.edt_accounthead);
        edt_accountgroup=(TextView)view.findViewById(R.id.edt_accountgroup);
        edt_openingbalance=(EditText) view.findViewById(R.id.edt_openingbalance);
        btn_accountsubmit=(Button) view.findViewById(R.id.btn_accountsubmit);
        accountheadlist = (ListView)view.findViewById(R.id.list_acchead);
        listhead=(LinearLayout)view.findViewById(R.id.listhead);
    }



    /**
     * Head and group must both be non-empty; the opening balance is read but not checked, since
     * submit defaults it to 0. Every check runs, focus moves to the last failing field, and true
     * means the add must not go on.
     */
    private boolean validateaccountheadadd() {
        String prompt_accouunthead_name=edt_accounthead.getText().toString();
        String prompt_group_name=edt_accountgroup.getText().toString();
        edt_openingbalance.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(prompt_accouunthead_name)) {
            edt_accounthead.setError(getString(R.string.error_field_accounthead));
            focusView = edt_accounthead;
            cancel = true;
        }if (TextUtils.isEmpty(prompt_group_name)) {
            edt_accountgroup.setError(getString(R.string.error_field_group));
            focusView = edt_accountgroup;
            cancel = true;
        }
       if (TextUtils.isEmpty(prompt_group_name)) {
           edt_accountgroup.setError(getString(R.string.error_field_group));
           focusView = edt_accountgroup;
           cancel = true;
       }


        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }
}
