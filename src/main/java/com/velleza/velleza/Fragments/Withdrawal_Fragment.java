/*
 * Presents a form that records a withdrawal as a pair of ledger rows, one taking the amount out of
 * a chosen account and one putting it into a receiving account. On creation it fills in a
 * reference number from the ledger table and today's date. Tapping the two account fields opens
 * pick lists from the account-head table, and each choice also stores that account's group name in
 * a field. On save, the inputs are checked, the amount is parsed, and both rows are written with
 * the same reference number and date. A successful save swaps in a fresh instance of this
 * fragment, which clears the form and takes the next number.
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

public class Withdrawal_Fragment extends Fragment {
    TextView txt_refno,txt_date,txt_withacc,txt_recievedto;
    Button btn_depositsave;
    EditText edt_amount,edt_note;

    /**
     * Reference number shown in txt_refno; the save handler reads the number back from that text
     * view rather than from this field.
     */
    int refno;

    /**
     * Only the account names and the two group names are assigned in the shown code; the group
     * names travel into the ledger rows and are swapped between them.
     */
    String str_deposit_accountid="",str_deposit_accountname="",
            str_recieveaccountid="",str_recieveaccountname="",
            strfirstgname="",strsecondgroupname="";

    /**
     * Refilled from the account-head table each time a pick list is opened, so newly added heads
     * show up without reopening the form.
     */
    ArrayList<AccountHeadModel> account_head_array=new ArrayList<>();
    ArrayList<ReturnLedger_Model>ledger_model_array =new ArrayList<>();


    public Withdrawal_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.withdrawal_fragment, container, false);
        // Views must be bound before initData and the reference-number step, since both write to
        // txt_date and txt_refno.
        Utilities.setVisibilitiesFoBottomacc(getActivity());
        initViews(view);
        initData();
        // next reference number follows the last ledger id, or starts at 1
         ledger_model_array =DatabaseHelperFor_Ledger.getdepositoffline(getActivity());
        if (ledger_model_array != null && ledger_model_array.size() > 0)
        {
            int maxId = DatabaseHelperFor_Ledger.getledgerid(getActivity());
            // If the stored ledger id comes back as 7, the form shows 8 as the next reference.
            refno = maxId + 1;
            txt_refno.setText(String.valueOf(refno));
        }
        else
        {
            refno=1;
            txt_refno.setText(String.valueOf(1));
        }

        initLiseners();
        return view;
    }

    private void initData() {
        // Set Current Date
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.getTime();
        // The displayed date comes from the unmodified Date, so the form opens on today in
        // dd-MM-yyyy form.
        String strfinalDate= new SimpleDateFormat("dd-MM-yyyy").format(date);
        txt_date.setText(strfinalDate);
    }


    private void initLiseners() {
        btn_depositsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validatedeposit returns true when something is missing, so saving goes ahead
                // only on false.
                boolean requirments=validatedeposit();
                if(!requirments){
                    // Comparing the trimmed visible names blocks a transfer from an account into
                    // itself.
                    if(txt_withacc.getText().toString().trim().equals(txt_recievedto.getText().toString().trim())){
                        callmsg("Deposit account and Recieve account should not be same");
                    }
                    else {
                        int  bill_no=Integer.parseInt(txt_refno.getText().toString());
                        String  strdate=txt_date.getText().toString().trim();;
                        String  str_withdrawal_head=txt_withacc.getText().toString();
                        String  str_withdrawal_amount=edt_amount.getText().toString();
                        String  str_recieve_account=txt_recievedto.getText().toString();;
                        int  credit;
                        try {
                            // Only whole numbers are accepted; text such as 12.5 or a value too
                            // large for int ends here with a message and nothing saved.
                            credit=Integer.parseInt(edt_amount.getText().toString());
                        } catch (NumberFormatException e) {
                            callmsg("Please enter a valid whole number amount");
                            return;
                        }
                        // The withdraw row gets the negated amount, so an entry of 500 is written
                        // as -500 on the withdrawal account and +500 on the receiving account.
                        int  double_amount=-credit;
                        String  narration=edt_note.getText().toString();;
                        callmethodfordatabase(bill_no,strdate,str_withdrawal_head,
                                str_withdrawal_amount,str_recieve_account,
                                double_amount,credit,narration);
                    }
                }
            }
        });

        txt_withacc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick list opens only when at least one account head is stored; with none,
                // the tap does nothing.
                account_head_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
                if (account_head_array != null && account_head_array.size()>0)
                {
                    calldialogfordeposithead(account_head_array);
                }
            }
        });

        txt_recievedto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_head_array = DatabaseHelperFor_AccountHead.getaccountheadOffline(getActivity());
                if (account_head_array != null && account_head_array.size()>0)
                {
                    calldialogrecieved(account_head_array);
                }
            }
        });

        txt_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH); //In Calendar, month value starts from 0: January to 11: December
                int year = cal.get(Calendar.YEAR);

                DatePickerDialog picker = new DatePickerDialog(getActivity(),date,year,month,day);
                // Capping the picker at the current time keeps future dates out of the ledger.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
            }
        });
    }

    /**
     * Builds the two mirrored ledger rows and writes them, reporting the result through callmsg.
     */
    private void callmethodfordatabase(int bill_no, String strdate, String str_withdrawal_head,
                                       String str_withdrawal_amount, String str_recieve_account,
                                       int double_amount, int credit,String narration) {

        Date newdate=null;
        try {
            // The pattern parse also accepts the unpadded day and month that the date picker
            // writes.
            newdate=new SimpleDateFormat("dd-MM-yyyy").parse(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String strfinal= null;
        strfinal=new SimpleDateFormat("yyyy-MM-dd").format(newdate);
        Log.d("newdate",strfinal);
        // After reformatting, the split parts are year, month, day in that order, whatever the
        // local names say.
        String[] newstr=strfinal.split("-");
        String strdd=newstr[0];
        String strmm=newstr[1];
        String stryy=newstr[2];
        // Joining the parts gives a yyyyMMdd integer, so a later day always gives a larger number
        // and dates can be compared numerically.
        int finaldate=Integer.parseInt(strdd+strmm+stryy);

        // Withdraw row: booked on the withdrawal head with the negative amount, naming the
        // receiving account as its counterpart and the withdrawal head's group first.
        LedgerModel ledgerModel = new LedgerModel(bill_no,strdate, finaldate, str_withdrawal_head, "1",  double_amount, "1", "Withdraw" ,
                str_recieve_account,narration,strfirstgname,strsecondgroupname);
         // Deposit row: the mirror image, booked on the receiving account with the positive amount
         // and the counterpart and group names swapped.
         LedgerModel ledgerModel1 = new LedgerModel(bill_no, strdate,finaldate, str_recieve_account,  "1",  credit , "1", "Deposit",
                str_withdrawal_head,narration,strsecondgroupname,strfirstgname);

        DatabaseHelperFor_Ledger.addaccount(getActivity(), ledgerModel);
        // Only the second insert's result decides which message is shown; the first insert's
        // return value is not checked.
        boolean flag =DatabaseHelperFor_Ledger.addaccount(getActivity(), ledgerModel1);
        if(flag)
        {
            callmsg("add");
        }
        else
        {
            callmsg("notadded");
        }

    }


    /**
     * Lists every account head by name; the chosen one becomes the withdrawal account.
     */
    private void calldialogfordeposithead(final ArrayList<AccountHeadModel> account_head_array) {
        final String[] items=new String[account_head_array.size()];
        for(int i=0; i<account_head_array.size(); i++) {
            items[i]=account_head_array.get(i).getAccounthead();
        }
        final android.app.AlertDialog.Builder alertDialog= new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Accounts Head");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.setCancelable(true);
                str_deposit_accountname =account_head_array.get(which).getAccounthead();
                // The group name is kept alongside the name so both ledger rows can carry it
                // later.
                strfirstgname =account_head_array.get(which).getGroupname();
                txt_withacc.setText(str_deposit_accountname);
            }
        });
        alertDialog.show();
    }

    /**
     * Same pick list as the withdrawal side, but the choice fills the receiving account and the
     * second group name.
     */
    private void calldialogrecieved(final ArrayList<AccountHeadModel> account_head_array) {
        final String[] items=new String[account_head_array.size()];
        for(int i=0; i<account_head_array.size(); i++) {
            items[i]=account_head_array.get(i).getAccounthead();
        }
        final android.app.AlertDialog.Builder alertDialog= new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Accounts Head");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.setCancelable(true);
                str_recieveaccountname =account_head_array.get(which).getAccounthead();
                strsecondgroupname =account_head_array.get(which).getGroupname();
                txt_recievedto.setText(str_recieveaccountname);
            }
        });
        alertDialog.show();
    }


    /**
     * "add" is a code, not display text: it shows a fixed success message, and any other string is
     * shown as it is.
     */
    private void callmsg(String strmessage) {
        if(strmessage.equals("add")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Added successfully")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Replacing this fragment with a new instance runs onCreateView again,
                            // which clears the inputs and works out the next reference number.
                            Withdrawal_Fragment Withdrawal_Fragment= new Withdrawal_Fragment();
                            Utilities.getInstance(getActivity()).changeAccountFragment(Withdrawal_Fragment, "Withdrawal_Fragment",
                                    Withdrawal_Fragment.this.getActivity());
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            // Validation, parsing and insert-failure messages all land here and just close on Ok.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(strmessage)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Receives the user's date choice; month arrives zero-based, so one is added before display.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
        {
            // Writes d-M-yyyy without zero padding, for example 5-3 rather than 05-03, which the
            // save step still parses.
            txt_date.setText(dayOfMonth+"-"+(month+1)+"-"+year);
            mdate=dayOfMonth;
            mmonth=(month+1);
            myearof=year;

        }
    };
    // Variables for date and time pickers
    int mdate, mmonth, myearof, mhouur, mminutr;


    /**
     * View ids belong to the withdrawal layout; each must exist there or the later setText calls
     * fail.
     */
    private void initViews(View view) {
        txt_refno=(TextView)view.findViewById(R.id.txt_with_refno);
        txt_date=(TextView)view.findViewById(R.id.txt_with_date);
        txt_withacc=(TextView)view.findViewById(R.id.txt_with_withacc);
        edt_amount=(EditText)view.findViewById(R.id.edt_with_amount);
        txt_recievedto=(TextView)view.findViewById(R.id.txt_with_receiveto);
        edt_note=(EditText)view.findViewById(R.id.edt_note);
        btn_depositsave=(Button)view.findViewById(R.id.btn_withsubmit);
    }

    /**
     * Checks every field rather than stopping at the first problem, so all errors are flagged at
     * once; focus goes to the last field that failed.
     */
    public boolean validatedeposit() {
        String strdate=txt_date.getText().toString();
        String strwithacc=txt_withacc.getText().toString();
        String strdepoamt=edt_amount.getText().toString();
        String strdepoto=txt_recievedto.getText().toString();

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(strdate)) {
            txt_date.setError(getString(R.string.error_field_date));
            focusView = txt_date;
            cancel = true;
        }
        if (TextUtils.isEmpty(strwithacc)) {
            txt_withacc.setError(getString(R.string.errror_field_withacc));
            focusView = txt_withacc;
            cancel = true;
        }

        if (TextUtils.isEmpty(strdepoamt)) {
            edt_amount.setError(getString(R.string.errror_field_depositamount));
            focusView = edt_amount;
            cancel = true;
        }
        // Only the literal inputs 0 and 00 are rejected here as a zero amount.
        if (!TextUtils.isEmpty(strdepoamt) && (strdepoamt.equals("0") || strdepoamt.equals("00"))) {
            edt_amount.setError(getString(R.string.errror_field_depoamt));
            focusView = edt_amount;
            cancel = true;
        }
        if (TextUtils.isEmpty(strdepoto)) {
            txt_recievedto.setError(getString(R.string.errror_field_recievedaccount));
            focusView = txt_recievedto;
            cancel = true;
        }
        // focusView is non-null whenever cancel is true, because every branch that sets cancel
        // also sets it.
        if (cancel)
        {
            focusView.requestFocus();
        }
        return cancel;
    }

}
