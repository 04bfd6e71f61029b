/*
 * Lists account heads with their group and balance. Each row's shown balance is the head's opening
 * balance from DatabaseHelperFor_AccountHead plus the model's account balance. A decimal suffix is
 * appended based on the currency stored for the country that AppUtils reports. Each row's details
 * icon opens BalanceSheetHistory_Fragment, passing the row's account head and period plus the
 * adapter's date range in a Bundle. It does this through Utilities, which needs the context to be
 * a FragmentActivity.
 */
package com.velleza.velleza.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Fragments.BalanceSheetHistory_Fragment;
import com.velleza.velleza.Model.AllAccountBalanceModel;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class BalanceSheet_Adapter extends BaseAdapter {
    Context context;
    /**
     * Static, so one value is shared by every instance; getPosition returns it.
     */
    static String posClicked;

    /**
     * Integer date bounds supplied by the caller and passed unchanged to the history fragment for
     * every row.
     */
    int todate, fromdate;
    ArrayList<AllAccountBalanceModel> balanceSheet_modelArrayList = new ArrayList<>();

    public BalanceSheet_Adapter(Context context, int todate, int fromdate, ArrayList<AllAccountBalanceModel> balanceSheet_modelArrayList) {
        this.context = context;
        this.todate = todate;
        this.fromdate = fromdate;
        this.balanceSheet_modelArrayList = balanceSheet_modelArrayList;
    }

    @Override
    public int getCount() {
        return balanceSheet_modelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.balancesheet_list_item, null);
            holder = new ViewHolder();
            holder.txt_group = (TextView) view.findViewById(R.id.txt_group);
            holder.txt_accounthead = (TextView) view.findViewById(R.id.txt_accounthead);
            holder.txt_balance = (TextView) view.findViewById(R.id.txt_balance);
            holder.btn_details = (ImageView) view.findViewById(R.id.btn_details);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txt_group.setText(balanceSheet_modelArrayList.get(position).getGroupname());
        holder.txt_accounthead.setText(balanceSheet_modelArrayList.get(position).getAccounthead());
        // The two values are added as numbers inside the parentheses before conversion to text. An
        // opening balance of 500 and a balance of 250 therefore show the sum 750, not the text
        // 500250.
        String amt = String.valueOf(DatabaseHelperFor_AccountHead.getopeningbalnce(context, balanceSheet_modelArrayList.get(position).getAccounthead())
                + balanceSheet_modelArrayList.get(position).getAccountbalance());
        System.out.println("Amount is juih" + amt);
        // The currency is looked up afresh for every row drawn, from the current country name.
        AppUtils country = new AppUtils(context);
        String countryVal = country.getCountryName();
        String currenvalues = DatabaseHelperFor_AddCountry.getcurrency(context, countryVal);
        // The suffix is appended to the text, not produced by rounding. For example, with "USD"
        // the text 750 becomes 750.00.
        if (currenvalues.equals("Rs") || currenvalues.equals("CAD") || currenvalues.equals("EUR") || currenvalues.equals("JOD") || currenvalues.equals("MYR") || currenvalues.equals("SAR") || currenvalues.equals("SGD") || currenvalues.equals("AED") || currenvalues.equals("GBP") || currenvalues.equals("USD")) {

            holder.txt_balance.setText(amt + ".00");
        } else if (currenvalues.equals("BHD") || currenvalues.equals("KWD") || currenvalues.equals("OMR")) {
            holder.txt_balance.setText(amt + ".000");
        } else {
            holder.txt_balance.setText(amt + ".0");
        }

        // Captured as final so the click listener opens the history of this row's head and period
        // even after the view is recycled.
        final String head = balanceSheet_modelArrayList.get(position).getAccounthead();
        final String dateperiod= balanceSheet_modelArrayList.get(position).getDateperiod();

        holder.btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Bundle keys are accounthead, todate, fromdate and accountperiod. They
                // combine the row's values with the adapter-wide date range.
                Fragment acc = new BalanceSheetHistory_Fragment();
                Bundle b = new Bundle();
                b.putString("accounthead", head);
                b.putInt("todate", todate);
                b.putInt("fromdate", fromdate);
                b.putString("accountperiod", dateperiod);
                acc.setArguments(b);
                // The cast requires the adapter to be built with an activity context; any other
                // context fails here when the icon is tapped.
                Utilities.getInstance(context).changeAccountFragment(acc, "BalanceSheetHistory_Fragment", (FragmentActivity) context);
            }
        });
        return view;
    }

    public void onClick(View view) {
    }

    /**
     * Returns the shared static value, which is the same for every instance.
     */
    public static String getPosition() {
        return posClicked;
    }

    static class ViewHolder {
        private TextView txt_group, txt_accounthead, txt_balance, balance;
        private ImageView btn_details;
    }
}
