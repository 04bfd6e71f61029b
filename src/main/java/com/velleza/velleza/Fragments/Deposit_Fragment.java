/*
 * Records a deposit between two account heads as a pair of ledger rows in the local database.
 * onCreateView inflates the form, fills in today's date and a reference number taken from the
 * stored ledger, then wires the listeners. Tapping either account field opens a pick list that
 * also stores that account's group name in a field. The save button validates the form, then
 * builds and inserts both rows. After a successful save the fragment is replaced by a fresh copy,
 * which resets the form and works out the next reference number.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_Ledger;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.Model.LedgerModel;
import com.velleza.velleza.Model.ReturnLedger_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Deposit_Fragment extends Fragment {
    TextView txt_refno,txt_date,txt_depositamt,txt_recievedfrom;
    EditText edt_amount,edt_note;
    int refno,refno1;
    Button btn_depositsave;
    /**
     * Filled by the two pick dialogs: strfirstgname holds the deposit account's group and
     * strsecondgroupname the received-from account's group, and both are copied into the ledger
     * rows on save.
     */
    String str_deposit_accountid="",str_deposit_accountname="",str_recieveaccountid="",str_recieveaccountname="",strfirstgname="",strsecondgroupname="";
    ArrayList<AccountHeadModel> account_head_array = new ArrayList<>();

    ArrayList<ReturnLedger_Model> ledger_model_array= new ArrayList<>();



    int mdate,mmonth,myearof,mhouur,mminutr;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.deposit_fragment,container,false);
        Utilities.setVisibilitiesFoBottomacc(getActivity());
        initViews(view);
        initData();
        // Reference number: when any deposit rows exist it is one more than the value getledgerid
        // returns, otherwise it is 1, so the first deposit on an empty ledger is numbered 1. The
        // number is shown in txt_refno and read back from there on save.
        ledger_model_array = DatabaseHelperFor_Ledger.getdepositoffline(getActivity());
        if (ledger_model_array != null && ledger_model_array.size()>0){
            int val = DatabaseHelperFor_Ledger.getledgerid(getActivity());
            refno1 = val+1;
            txt_refno.setText(String.valueOf(refno1));
        }else {
            refno = 1;
            String customerid = String.valueOf(1);
            txt_refno.setText(customerid);
        }
        initLiseners();
        return view;
    }

    private void initData() {
        // The shown text is formatted from c, which is today's date; the first-of-month value set
        // in cal does not reach it.
        Date c = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(c);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String strdate = df.format(c);
        txt_date.setText(strdate);

    }

    private void initLiseners() {
       btn_depositsave.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // validatedeposit returns true when any field failed, so the save goes on only when
               // it returns false.
               boolean cancel = validatedeposit();
               if (!cancel) {
                   String depositaccount = txt_depositamt.getText().toString().trim();
                   String recieveaccount = txt_recievedfrom.getText().toString().trim();
                   // The two sides are compared by the account names shown in the text views, so
                   // picking the same head in both dialogs is refused before anything is written.
                   if (depositaccount.equals(recieveaccount)) {
                       callmsg("Deposit account and Recieve account should not be same");
                   } else {
                       int val = Integer.parseInt(txt_refno.getText().toString());
                       String newdate = txt_date.getText().toString().trim();
                       String deaccount = txt_depositamt.getText().toString();
                       String depamount = edt_amount.getText().toString();
                       String recvdform = txt_recievedfrom.getText().toString();
                       int recieveamount;
                       // Amount text can pass validation and still fail here, for example a
                       // decimal or a value beyond int range, so the parse failure is reported and
                       // the save stops.
                       try {
                           recieveamount = Integer.parseInt(depamount);
                       } catch (NumberFormatException e) {
                           callmsg("Please enter a valid whole number amount");
                           return;
                       }
                       String enter_notes = edt_note.getText().toString();
                       // The withdraw row carries the negated amount: 500 gives 500 on the deposit
                       // row and -500 on the withdraw row, so the pair sums to zero.
                       int val1 = recieveamount * -1;

                       callmethodfordatabase(val, newdate, deaccount, depamount, recvdform, recieveamount, val1, enter_notes);
                   }
               }
           }
       });

    }

    /**
     * Turns the picked dd-MM-yyyy text into a sortable integer and writes both sides of the
     * transfer. The text is parsed and reformatted as yyyy-MM-dd, then its three parts are joined
     * into one int. Day 7 and month 3 of year Y become Y0307, so a later date always gives a
     * larger number. Parsing accepts the unpadded day and month that the date picker writes, and
     * the reformat pads them.
     */
    private void callmethodfordatabase(int val, String newdate, String deaccount, String depamount, String recvdform, int recieveamount, int val1, String enter_notes) {
        Date date = null;
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = targetFormat.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat comingFormat = new SimpleDateFormat("yyyy-MM-dd");
        String newdaterequ = comingFormat.format(date);
        Log.d("newdate", newdaterequ);
        String[] items1 = newdaterequ.split("-");
        int newdateformat = Integer.parseInt(items1[0] + items1[1] + items1[2]);
        System.out.println("Date for sorting" + newdateformat);

        // Deposit side: the deposit account gets the positive amount, names the received-from
        // account as its counterpart, and lists its own group first.
        LedgerModel ledgerModel = new LedgerModel(val, newdate, newdateformat, deaccount, "1", recieveamount, "1", "Deposit", recvdform, enter_notes, strfirstgname, strsecondgroupname);

        // Withdraw side: same reference number and dates, but the received-from account gets the
        // negated amount with the deposit account as its counterpart, and the two group names swap
        // order.
        LedgerModel ledgerModel1 = new LedgerModel(val, newdate, newdateformat, recvdform, "1", val1, "1", "Withdraw", deaccount, enter_notes, strsecondgroupname, strfirstgname);

        DatabaseHelperFor_Ledger.addaccount(getActivity(), ledgerModel);
        // Only the second insert's result decides which message is shown; the first insert's
        // result is not checked.
        boolean ledger1 = DatabaseHelperFor_Ledger.addaccount(getActivity(), ledgerModel1);
        if (ledger1) {
            callmsg("add");

        } else {
            callmsg("notadded");

        }
    }

    /**
     * Builds the pick list from the heads' names in list order, so the tapped index maps straight
     * back to the same AccountHeadModel.
     */
    private void calldialogfordeposithead(ArrayList<AccountHeadModel> account_head_array) {
        final String[] items = new String[account_head_array.size()];
        for (int i = 0; i < account_head_array.size(); i++) {
            items[i] = account_head_array.get(i).getAccounthead();

        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Accounts Head");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                alertDialog.setCancelable(true);
               // The chosen head's name and group are kept for the deposit row; the name placed in
               // txt_depositamt is what validation and the same-account check read.
               str_deposit_accountname = account_head_array.get(which).getAccounthead();
                strfirstgname = account_head_array.get(which).getGroupname();
                txt_depositamt.setText(str_deposit_accountname);
            }
        });

        alertDialog.show();
    }
    /**
     * Same pick list as the deposit dialog, but the choice fills the received-from side and
     * strsecondgroupname.
     */
    private void calldialogrecieved(ArrayList<AccountHeadModel> account_head_array) {
        final String[] items = new String[account_head_array.size()];
        for (int i = 0; i < account_head_array.size(); i++) {
            items[i] = account_head_array.get(i).getAccounthead();

        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Accounts Head");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                alertDialog.setCancelable(true);
                str_recieveaccountname = account_head_array.get(which).getAccounthead();
                strsecondgroupname = account_head_array.get(which).getGroupname();
                txt_recievedfrom.setText(str_recieveaccountname);
            }
        });

        alertDialog.show();
    }
    /**
     * The literal "add" selects the success dialog. Any other text, including "notadded" and the
     * validation messages, is shown as it is in a dialog that only dismisses.
     */
    private void callmsg(String str_msg) {
        if (str_msg.equals("add")){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder
                    .setMessage("Added successfully")
                    .setCancelable(false)
                    .setPositiveButton("Ok",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                            // Swapping in a new Deposit_Fragment clears the form and runs
                            // onCreateView again, so the next reference number is read from a
                            // ledger that now includes the rows just saved.
                            Fragment fragment = new Deposit_Fragment();
                            Utilities.getInstance(getActivity()).changeAccountFragment(fragment, "Deposit_Fragment", getActivity());
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder
                    .setMessage(str_msg)
                    .setCancelable(false)
                    .setPositiveButton("Ok",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    private void initViews(View view) {
        txt_refno = view.findViewById(R.id.txt_derefno);
        txt_date = view.findViewById(R.id.txt_de_date);
        txt_depositamt = view.findViewById(R.id.txt_de_depositamt);
        edt_amount = view.findViewById(R.id.edt_de_amount);
        txt_recievedfrom = view.findViewById(R.id.txt_de_receivefrm);
        edt_note=view.findViewById(R.id.edt_note);
        btn_depositsave = view.findViewById(R.id.btn_depositsubmit);
        // Each tap reloads the account heads from the database, so heads added elsewhere appear;
        // with none stored, no dialog opens.
        txt_depositamt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_head_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
                if (account_head_array != null && account_head_array.size() > 0) {
                    calldialogfordeposithead(account_head_array);

                }
            }
        });
        txt_recievedfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_head_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
                if (account_head_array != null && account_head_array.size() > 0) {
                    calldialogrecieved(account_head_array);

                }
            }
        });

        txt_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Calendar c = Calendar.getInstance();
                int day = c.get(Calendar.DATE);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                // The picker opens on today's date, and setMaxDate with the current time stops a
                // future date from being chosen.
                DatePickerDialog mDatePicker =new DatePickerDialog(getActivity(), date, year, month,day);
                DatePicker datePicker = mDatePicker.getDatePicker();
                datePicker.setMaxDate(System.currentTimeMillis());
                mDatePicker.show();
            }
        });
    }
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picker's month is zero-based, hence the +1. Day and month are written without
            // zero padding, which the parse in callmethodfordatabase still accepts.
            txt_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"+ year);

            mdate = dayOfMonth;
            mmonth = monthOfYear + 1;
            myearof = year;
        }
    };

    /**
     * Runs every check rather than stopping at the first, so each empty field gets its own error.
     * Focus goes to the last failing field in the order date, deposit account, amount,
     * received-from account. Returns true when the save must not go on.
     */
    public boolean validatedeposit(){
        String date = txt_date.getText().toString();
        String  de_depositaccount = txt_depositamt.getText().toString();
        String  de_amount = edt_amount.getText().toString();
        String  de_recivedformaccount = txt_recievedfrom.getText().toString();
        boolean cancel = false;
        View focusView = null;
//validate Date
        if (TextUtils.isEmpty(date)) {
            txt_date.setError(getString(R.string.error_field_date));
            focusView = txt_date;
            cancel = true;

            //validate deposit account
        }if(TextUtils.isEmpty(de_depositaccount)) {
            txt_depositamt.setError(getString(R.string.errror_field_depositaccount));
            focusView = txt_depositamt;
            cancel = true;

            //validate deposit amount
        } if(TextUtils.isEmpty(de_amount)) {
            edt_amount.setError(getString(R.string.errror_field_depositamount));
            focusView = edt_amount;
            cancel = true;
        }if (!TextUtils.isEmpty(de_amount)&&(de_amount.equals("0")||de_amount.equals("00"))){
            edt_amount.setError(getString(R.string.errror_field_depoamt));
            focusView = edt_amount;
            cancel = true;

            //validate recieved account
        }  if(TextUtils.isEmpty(de_recivedformaccount)){
            txt_recievedfrom.setError(getString(R.string.errror_field_recievedaccount));
            focusView = txt_recievedfrom;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }
}
