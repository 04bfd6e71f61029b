/*
 * Shows the ledger history of one account head over a date range, read from local databases, with
 * opening and closing balances labelled Db or Cr. onCreateView reads the head name, period text
 * and integer from/to dates from the fragment arguments and binds the views in initViews. initData
 * then queries the account-head, ledger and country helpers to fill the totals, the balances and
 * the history list. initViews must run before initData because initData writes to those views. The
 * back key, caught by the listener set in onResume, replaces this screen with Balance_Fragment.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.BalancesheetHistory_Adapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Database.DatabaseHelperFor_Ledger;
import com.velleza.velleza.Model.ReturnLedger_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class BalanceSheetHistory_Fragment extends Fragment{

    String accountheadname,dateperod,balancecurrency,fetchid,eventdateissue,countryname,accountgroupname;
    ListView list_view_balancesheet;
    TextView txt_closingbalance,forcurrency;;
    TextView deposittotal,withdrawtotal;
    AppUtils utils;

    TextView closingbalance;
    InputMethodManager imm;

    TextView txt_acchead, txt_dateperiod,txt_openingbalance,openingbalance;

    int fromdate;
    int todate;
    ArrayList<ReturnLedger_Model> return_ledger_model_arry = new ArrayList<>();
    ArrayList<ReturnLedger_Model> returnwith_ledger_model_arry = new ArrayList<>();
    BalancesheetHistory_Adapter balancesheetHistory_adapter;

    TextView deposit,withdraw;
    LinearLayout linear,heading;
    String customerid,userid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.balancesheethistory_fragment, container, false);

        Bundle bundle = this.getArguments();
        // The arguments bundle must be present. Missing int keys read as 0 and missing string keys
        // as null.
        accountheadname = bundle.getString("accounthead");
        fromdate = bundle.getInt("fromdate");
        todate = bundle.getInt("todate");
        dateperod = bundle.getString("accountperiod");
        Utilities.setVisibilitiesFoBottombar(getActivity());
        initViews(rootView);
        utils = new AppUtils(getActivity());
        fetchid = utils.getLoginuserid();
        // initData looks up the currency on its own. The header label set just below uses a second
        // lookup for the same country, so the header and the decimal padding agree.
        initData();
        countryname = utils.getCountryName();
        balancecurrency = DatabaseHelperFor_AddCountry.getcurrency(getActivity(),countryname);
        forcurrency.setText("Closing Balance ("+balancecurrency+") :");
        return rootView;

    }

    private void initViews(View rootView) {
        list_view_balancesheet = (ListView) rootView.findViewById(R.id.list_view_balancesheet);
        txt_closingbalance=(TextView)rootView.findViewById(R.id.txt_closingbalance);
        closingbalance=(TextView)rootView.findViewById(R.id.closingbalance);
        txt_openingbalance=(TextView)rootView.findViewById(R.id.txt_openingbalance);
        openingbalance=(TextView)rootView.findViewById(R.id.openingbalance);
        txt_acchead=(TextView)rootView.findViewById(R.id.txt_accounthead);
        txt_dateperiod=(TextView)rootView.findViewById(R.id.txt_dateperiod);
        forcurrency=(TextView)rootView.findViewById(R.id.cur);
        heading=(LinearLayout)rootView.findViewById(R.id.heading);
        deposittotal=(TextView)rootView.findViewById(R.id.deposittotal);
        withdrawtotal=(TextView)rootView.findViewById(R.id.withdrawtotal);
        linear = (LinearLayout)rootView.findViewById(R.id.linear);
        deposit=(TextView)rootView.findViewById(R.id.deposit);
        withdraw=(TextView)rootView.findViewById(R.id.withdraw);
    }
    private void initListeners() {

        list_view_balancesheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent me)
            {
                if(me.getAction() == MotionEvent.ACTION_CANCEL){
                    return true;
                }
                return false;

            }
        });
    }
    private void initData(){
        txt_acchead.setText(accountheadname);
        txt_dateperiod.setText(dateperod);

        Double deposittotal_val,withdrawtotal_val;

        // The head's own opening balance is combined with two ledger sums: getbalanceopening,
        // bounded by fromdate, and getbalancefromallaccounts, bounded by todate.
        int openinbalance = DatabaseHelperFor_AccountHead.getopeningbalnce(getActivity(),accountheadname);
        int accountopeningbalance = DatabaseHelperFor_Ledger.getbalanceopening(getActivity(),accountheadname,fromdate);
        int balance = DatabaseHelperFor_Ledger.getbalancefromallaccounts(getActivity(),accountheadname,todate);

        // Both totals are turned into doubles and then made non-negative, so the two columns show
        // magnitudes only. String.valueOf on a double always adds a decimal part, so 1200 shows as
        // 1200.0, regardless of the currency padding used for the balances below.
        deposittotal_val = (double) DatabaseHelperFor_Ledger.getdeposibalance(getActivity(),accountheadname,todate);
        withdrawtotal_val = (double) DatabaseHelperFor_Ledger.getwithdrawbalance(getActivity(),accountheadname,todate);

        deposittotal_val=Math.abs(deposittotal_val);
        withdrawtotal_val=Math.abs(withdrawtotal_val);

        String depositval=String.valueOf(deposittotal_val);
        deposittotal.setText(depositval);

        String withdrawval=String.valueOf(withdrawtotal_val);
        withdrawtotal.setText(withdrawval);

        // Worked example: a head opening balance of 500 and a ledger balance of -800 give -300.
        // That value is labelled Cr and, for USD, shown as -300.00, since the minus sign stays in
        // the number text.
        int closingbalance1 = balance+openinbalance;

        // The three tests are mutually exclusive and together cover every int, so exactly one
        // label is set: positive is Db, negative is Cr, zero is blank.
        if((double)closingbalance1 > 0.0){
            closingbalance.setText("Db");
        }if((double)closingbalance1 < 0.0){
            closingbalance.setText("Cr");
        } if((double)closingbalance1 == 0.0){
            closingbalance.setText("");
        }

        AppUtils utils = new AppUtils(getActivity());
        System.out.println("balance ......" +closingbalance1);
        String countryname = utils.getCountryName();

        // The Db/Cr label follows the opening figure shown: the head's opening balance plus the
        // entries before fromdate.
        if((double)(openinbalance + accountopeningbalance) > 0.0)
        {
            openingbalance.setText("Db");
        }if((double)(openinbalance + accountopeningbalance) < 0.0){
            openingbalance.setText("Cr");
        } if((double)(openinbalance + accountopeningbalance) == 0.0){
            openingbalance.setText("");
        }

        String balancecurrency = DatabaseHelperFor_AddCountry.getcurrency(getActivity(),countryname);

        // Number of decimal places shown depends on the currency
        if (balancecurrency.equals("Rs") || balancecurrency.equals("CAD") || balancecurrency.equals("EUR") ||
                balancecurrency.equals("JOD") || balancecurrency.equals("MYR") || balancecurrency.equals("SAR") ||
                balancecurrency.equals("SGD") || balancecurrency.equals("AED") || balancecurrency.equals("GBP") || balancecurrency.equals("USD")) {
            // The balances are whole ints, so the suffix only pads zeros: two places for the first
            // currency group, three for BHD, KWD and OMR, one for any other currency.
            // balancecurrency must be non-null here because equals is called on it. For example,
            // with USD an opening of 500 plus -200 shows as 300.00.
            String opbalval = String.valueOf(accountopeningbalance + openinbalance);
            txt_openingbalance.setText(opbalval+".00");
            String akhil = String.valueOf(closingbalance1);
            txt_closingbalance.setText(akhil+".00");
        }  else if (balancecurrency.equals("BHD") || balancecurrency.equals("KWD") || balancecurrency.equals("OMR")) {
            String opbalval = String.valueOf(accountopeningbalance + openinbalance);
            txt_openingbalance.setText(opbalval+".000");
            String akhil = String.valueOf(closingbalance1);
            txt_closingbalance.setText(akhil+".000");
        }else {
            String opbalval = String.valueOf(accountopeningbalance + openinbalance);
            txt_openingbalance.setText(opbalval+".0");
            String akhil = String.valueOf(closingbalance1);
            txt_closingbalance.setText(akhil+".0");
        }

        // Both queries take the same head and range, but only this first list decides whether the
        // heading shows and what fills the list view.
        return_ledger_model_arry= DatabaseHelperFor_Ledger.getaccounthistoryoffline(getActivity(),accountheadname,fromdate,todate);


        returnwith_ledger_model_arry= DatabaseHelperFor_Ledger.getaccounthistoryofflinewith(getActivity(),accountheadname,fromdate,todate);

        // With no rows the column heading is hidden, yet viewdata still runs, so the list gets an
        // adapter for the empty or null result.
        if(return_ledger_model_arry!=null && return_ledger_model_arry.size()>0){
            viewdata(return_ledger_model_arry);
        }else{
            heading.setVisibility(View.INVISIBLE);
            viewdata(return_ledger_model_arry);
        }

    }


    private void callfunctionfornodata(String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Balance_Fragment f1 = new Balance_Fragment();
                        Utilities.getInstance(getActivity()).changeAccountFragment(f1, "Balance_Fragment", getActivity());
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * A new adapter is set on every call, and only then is the list view's height adjusted through
     * Utilities.
     */
    private void viewdata(ArrayList<ReturnLedger_Model> return_ledger_model_arry1) {

        balancesheetHistory_adapter = new BalancesheetHistory_Adapter(getActivity(),  return_ledger_model_arry1);
        list_view_balancesheet.setAdapter(balancesheetHistory_adapter);
        Utilities.getInstance(getActivity());
        Utilities.setListViewHeightBasedOnChildren(list_view_balancesheet);

    }
    /**
     * The key listener is set again on each resume. The root view must be focusable in touch mode
     * and hold focus, or key events would not reach it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if ( getView() == null){
            return;
        }

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Checking ACTION_UP makes the replacement happen once per press, since a press
                // also delivers ACTION_DOWN. Returning true consumes the back key, so the
                // activity's default back handling does not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    Balance_Fragment f2 = new Balance_Fragment();
                    Utilities.getInstance(getActivity()).changeAccountFragment(f2, "Balance_Fragment", getActivity());
                    return true;

                }
                return false;
            }
        } );

    }
}
