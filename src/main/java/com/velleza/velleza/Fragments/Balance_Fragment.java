/*
 * Builds a balance-sheet screen: the user picks a date range and, optionally, an account group or
 * account head, and tapping the get-data view lists ledger balances up to the To date.
 * onCreateView wires the views, fills the range with the first day of the current month and today,
 * and attaches the listeners. The date pickers keep each text view and its integer yyyyMMdd field
 * in step. On get-data, validatinputs picks a query path; each path fills its own list of
 * AllAccountBalanceModel rows, which viewdata hands to a new BalanceSheet_Adapter.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.BalanceSheet_Adapter;
import com.velleza.velleza.Adapter.ListAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountGroup;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Database.DatabaseHelperFor_Ledger;
import com.velleza.velleza.Model.AccountGroupModel;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.Model.AllAccountBalanceModel;
import com.velleza.velleza.Model.BalanceSheet_Model;
import com.velleza.velleza.Model.ReturnLedger_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Balance_Fragment extends Fragment {
    int sum=0;
    int n;
    int mmonth,mdate,myearof,mhouur,mminutr;
    TextView txt_fromdate,txt_todate,txt_getdata,txt_groupselection;
    Button btn_total;
    TextView txt_account,forcurrency,balance;
    String fetchid,straccountgroup;
    ListView list_view_balancesheet;
    BalanceSheet_Adapter viewBalanceSheet_adapter;
    String straccount;
    ListAdapter listAdapter;
    /**
     * Holds account-head names matching the chosen group; cleared on every get-data tap so the
     * names from earlier queries are not queried again.
     */
    ArrayList<ReturnLedger_Model> return_ledger_model_grouparry=new ArrayList<>();
    ArrayList<AccountHeadModel> account_head_array=new ArrayList<>();
    ArrayList<BalanceSheet_Model> balanceSheetModelArrayList=new ArrayList<>();
    ArrayList<ReturnLedger_Model> return_ledger_model_arry=new ArrayList<>();
    /**
     * duaary, accountonlyarray and grouponlyarray each collect the rows of one query path, and all
     * are cleared before each query.
     */
    ArrayList<AllAccountBalanceModel> duaary=new ArrayList<>();
    ArrayList<AllAccountBalanceModel> accountonlyarray=new ArrayList<>();
    ArrayList<AllAccountBalanceModel> grouponlyarray=new ArrayList<>();
    ArrayList<AccountGroupModel> account_group_array=new ArrayList<>();
    ArrayList<String>accheadarry=new ArrayList<>();
    AllAccountBalanceModel allmodel;
    AllAccountBalanceModel accountonlymodel;
    AllAccountBalanceModel grouponly;
    int mmonth1,mdate1,myearof1;
    String dateperiod="";
    String countryname,balancecurrency;

    public Balance_Fragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before forcurrency is set and before iniData writes the date text
        // views, because both use fields that initViews assigns.
        View v = inflater.inflate(R.layout.viewbalancesheet, container, false);
        AppUtils utils=new AppUtils(getActivity());
        initViews(v);
        countryname=utils.getCountryName();
        // The balance column header shows the currency looked up for the country saved in
        // AppUtils, so its caption follows the user's country.
        balancecurrency= DatabaseHelperFor_AddCountry.getcurrency(getActivity(),countryname);
        forcurrency.setText("Balance ("+balancecurrency+")");
        iniData();
        fetchid=utils.getLoginuserid();
        initListeners();
        return v;
    }

    /**
     * Sets the default range from the first day of the current month to today, showing both as
     * dd-MM-yyyy text and storing both as yyyyMMdd integers.
     */
    private void iniData() {
        Date date = new Date();

        // First day of the current month
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day is moved to 1; month and year stay those of today, so the From date never
        // falls after the To date by default.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date dat = calendar.getTime();

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String todaydata = dateFormat.format(date);
        String todaydat = dateFormat.format(dat);

        txt_fromdate.setText(todaydat);
        txt_todate.setText(todaydata);
        String fromdate=txt_fromdate.getText().toString().trim();
        String todate=txt_todate.getText().toString().trim();
        // The integer fields are derived from the text just written, so the stored range matches
        // the displayed range from the start.
        balancefromdate = callfunctionfordatetoint(fromdate);
        balancetodate = callfunctionfordatetoint(todate);
    }

    // Converts a dd-MM-yyyy date to an integer of the form yyyyMMdd
    private int callfunctionfordatetoint(String originaltext) {
        Date date=null;
        try {
            // Parsing ignores the number of pattern letters for numeric fields, so the unpadded
            // d-M-yyyy text written by the date pickers parses as well.
            date=new SimpleDateFormat("dd-MM-yyyy").parse(originaltext);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String newdate=formatter.format(date);
        Log.d("newdate",newdate);
        String[] sep = newdate.split("-");
        // Joining year, month and day gives an integer that grows with the date; for example, day
        // 5 of month 3 in year Y becomes Y*10000+305, so the range check can compare plain ints.
        String value = sep[0] + sep[1] + sep[2];
        return Integer.parseInt(value);
    }

    private void initListeners() {
        txt_groupselection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a new group clears the account, so an account from another group is not
                // queried together with the new group.
                txt_account.setHint(R.string.acct);
                txt_account.setText("");
                account_group_array=DatabaseHelperFor_AccountGroup.getGroupOffline(getActivity());
                if(account_group_array != null && account_group_array.size()>0){
                    calldialogforaccountgroup(account_group_array);

                }
            }
        });
        txt_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               
                account_head_array= DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
                if(account_head_array != null && account_head_array.size()>0){
                    // Choosing an account in this dialog also fills the group field and
                    // straccountgroup with that account's group.
                    calldialogforaccount(account_head_array);
                }

            }
        });
        txt_fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentDate = Calendar.getInstance();
                int day = mcurrentDate.get(Calendar.DATE);
                int month = mcurrentDate.get(Calendar.MONTH);
                int year = mcurrentDate.get(Calendar.YEAR);
                // The From picker opens on today but has no date limit; the listener date stores
                // the choice.
                DatePickerDialog mdatepicler = new DatePickerDialog(getActivity(), date, year, month, day);
                mdatepicler.show();
            }
        });

        txt_todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mcurrentDate = Calendar.getInstance();
                int day = mcurrentDate.get(Calendar.DATE);
                int month = mcurrentDate.get(Calendar.MONTH);
                int year = mcurrentDate.get(Calendar.YEAR);
                DatePickerDialog mdatepicler1 = new DatePickerDialog(getActivity(), date1, year, month, day);
                // The To date can't be set later than the current moment, so balances are never
                // asked for a future end date.
                mdatepicler1.getDatePicker().setMaxDate(System.currentTimeMillis());
                mdatepicler1.show();
            }
        });
        txt_getdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equal dates pass, so a one-day range is allowed; otherwise nothing is queried
                // and the error dialog is shown.
                if(balancetodate >= balancefromdate){
                    String fromdate=txt_fromdate.getText().toString();
                    String todate=txt_todate.getText().toString();
                    // dateperiod is stored in every row that a query path builds.
                    dateperiod=fromdate+" to "+todate;
                    duaary.clear();
                    accountonlyarray.clear();
                    grouponlyarray.clear();
                    accheadarry.clear();
                    // Result 1 (account and group) and result 3 (account only) both use the
                    // single-account path, because an account lookup needs only the account name.
                    int commonmethod=validatinputs();
                    switch (commonmethod){
                        case 0:
                            callfunctionforgetbalance(balancetodate,dateperiod);
                            break;
                        case 1:
                            callfunctionforaccoutonly(balancetodate,dateperiod);
                            break;
                        case 2:
                            callfunctionforgrouponly(balancetodate,dateperiod);
                            break;
                        case 3:
                            callfunctionforaccoutonly(balancetodate,dateperiod);
                            break;
                        default:
                            Toast.makeText(getActivity(), "no conditions", Toast.LENGTH_LONG).show();
                    }

                }else{
                    calldialogforerror("Please choose From date lesser than To Date");
                }
            }
        });
    }

    /**
     * Collects every account head whose group name equals the group field text exactly, then reads
     * each one's balance through callfuctionfor.
     */
    private void callfunctionforgrouponly(int balancetodate, String dateperiod) {
        String groupname = txt_groupselection.getText().toString().trim();
        account_head_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());

        for(int j=0;j<account_head_array.size();j++){
            String accounthead = account_head_array.get(j).getAccounthead();
            String groupname1 = account_head_array.get(j).getGroupname();
            // If no head belongs to the group, accheadarry stays empty and viewdata shows an empty
            // list.
            if(groupname1.equals(groupname)){
                accheadarry.add(account_head_array.get(j).getAccounthead());
            }
        }
        callfuctionfor(accheadarry,groupname,balancetodate,dateperiod);
    }

    /**
     * Runs one ledger balance query per account head, all up to balancetodate, and tags every row
     * with the same group name.
     */
    private void callfuctionfor(ArrayList<String> accheadarry, String groupname, int balancetodate, String dateperiod) {
        int balance;
        for(int i=0;i<accheadarry.size();i++){
            String accheadsource = accheadarry.get(i);
            balance = DatabaseHelperFor_Ledger.getbalancefromallaccounts(getActivity(),accheadsource,balancetodate);
            grouponly=new AllAccountBalanceModel(groupname,accheadsource,balance,dateperiod);
            grouponlyarray.add(grouponly);
        }
            viewdata(grouponlyarray);
    }

    /**
     * Reads the balance of the single account named in the account field up to balancetodate and
     * shows it as a one-row list.
     */
    private void callfunctionforaccoutonly(int balancetodate, String dateperiod) {
        int sum;
            String accheadsource = txt_account.getText().toString();
        // The group comes from straccountgroup, which is set only when an account is chosen in the
        // account dialog, not from the group field text.
        String groupname = straccountgroup;

        sum = DatabaseHelperFor_Ledger.getbalancefromallaccounts(getActivity(), accheadsource, balancetodate);

            accountonlymodel=new AllAccountBalanceModel(groupname,accheadsource,sum,dateperiod);
            accountonlyarray.add(accountonlymodel);

            viewdata(accountonlyarray);
    }

    /**
     * Lists every account head with its own group and its balance up to balancetodate; the From
     * date does not limit the ledger queries.
     */
    private void callfunctionforgetbalance(int balancetodate,String dateperiod) {
        account_head_array= DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
        if(account_head_array != null && account_head_array.size()>0){
            String[] accountheadarray=new String[account_head_array.size()];
            for(int i=0;i<account_head_array.size();i++){
                accountheadarray[i]=account_head_array.get(i).getAccounthead();
                String groupname = account_head_array.get(i).getGroupname();

                int sum = DatabaseHelperFor_Ledger.getbalancefromallaccounts(getActivity(),accountheadarray[i],balancetodate);
                allmodel=new AllAccountBalanceModel(groupname,accountheadarray[i],sum,dateperiod);
                duaary.add(allmodel);
            }
            viewdata(duaary);
        }else{
            // With no account heads, viewdata is not called, so the list keeps whatever adapter it
            // showed before.
            callfunctionfornodata("No accounts found");
        }

    }

    private void calldialogforaccount(final ArrayList<AccountHeadModel> acchead) {
        // The names array has the same order as acchead, so the index the dialog reports maps
        // straight back to the model.
        String[] leg = new String[acchead.size()];
        for (int k = 0; k < acchead.size(); k++) {
            leg[k] = acchead.get(k).getAccounthead();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Accounts Head");
        builder.setItems(leg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                    String selectedText = acchead.get(i).getAccounthead();
                straccountgroup = acchead.get(i).getGroupname();
                txt_groupselection.setText(straccountgroup);
                    txt_account.setText(selectedText);


            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * A non-cancelable message dialog: it closes only through its Ok button.
     */
    private void callfunctionfornodata(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Dates stored as yyyyMMdd integers; iniData and the two picker listeners set them, and the
     * get-data click compares them.
     */
    int balancetodate,balancefromdate;
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The month from DatePicker is zero-based, hence the +1; day and month are written
            // unpadded, which callfunctionfordatetoint still parses.
            txt_fromdate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
            String fromdate=txt_fromdate.getText().toString().trim();
            balancefromdate=callfunctionfordatetoint(fromdate);
            mdate = dayOfMonth;
            mmonth = monthOfYear+1;
            myearof = year;
        }
    };




    final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            txt_todate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
            String todate=txt_todate.getText().toString().trim();
            // Same conversion as the From listener, so both integer fields stay comparable.
            balancetodate=callfunctionfordatetoint(todate);
            mdate1 = dayOfMonth;
            mmonth1 = monthOfYear+1;
            myearof1 = year;
        }
    };

    private void initViews(View view) {
        txt_account=view.findViewById(R.id.txt_accountselection);
        txt_fromdate=view.findViewById(R.id.txt_fromdate);
        txt_todate=view.findViewById(R.id.txt_todate);
        txt_getdata=view.findViewById(R.id.txt_getdetails);
        txt_groupselection=view.findViewById(R.id.txt_groupselection);
        forcurrency=view.findViewById(R.id.forcur);
        balance=view.findViewById(R.id.amtgrp);
        list_view_balancesheet=view.findViewById(R.id.list_view_balancesheet);
    }

    private void viewdata(ArrayList<AllAccountBalanceModel> duaary) {
        // A new adapter is built for each query, and it gets the current From and To integers
        // along with the rows.
        viewBalanceSheet_adapter=new BalanceSheet_Adapter(getActivity(),balancetodate,balancefromdate,duaary);
        list_view_balancesheet.setAdapter(viewBalanceSheet_adapter);
        Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(list_view_balancesheet);
    }

    // 0: nothing selected, 1: account and group, 2: group only, 3: account only
    public int validatinputs(){
        // strGroup reads the account field and accounthead reads the group field. The four
        // branches cover every case, so the starting 0 is returned only when both fields are
        // empty.
        int value=0;
        String strGroup=txt_account.getText().toString();
        String accounthead = txt_groupselection.getText().toString();
        if(TextUtils.isEmpty(strGroup)&&TextUtils.isEmpty(accounthead)){
            value=0;
        }else if(!TextUtils.isEmpty(strGroup)&&!TextUtils.isEmpty(accounthead)){
            value=1;
        }else if(TextUtils.isEmpty(strGroup)&&!TextUtils.isEmpty(accounthead)){
            value=2;
        }else if(!TextUtils.isEmpty(strGroup)&&TextUtils.isEmpty(accounthead)){
            value=3;
        }
        return value;
    }
    /**
     * Shows all group names; choosing one sets only the group field, and the account field was
     * already cleared by the click that opened this dialog.
     */
    private void calldialogforaccountgroup(final ArrayList<AccountGroupModel> acchead) {
        String[] leg = new String[acchead.size()];
        for (int k = 0; k < acchead.size(); k++) {
            leg[k] = acchead.get(k).getGroupname();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Groups");
        builder.setItems(leg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                    String selectedText = acchead.get(i).getGroupname();
                txt_groupselection.setText(selectedText);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }




    /**
     * Non-cancelable error dialog used when the From date is after the To date; only Ok closes it.
     */
    private void calldialogforerror(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertdia=builder.create();
        alertdia.show();
    }
}
