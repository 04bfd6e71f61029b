package com.velleza.velleza.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Model.ReturnLedger_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;

import java.util.ArrayList;

/**
 * Lists the ledger entries for one account: entry type, date, received account name, note,
 * reference number and amount. The amount gets a decimal suffix chosen from the currency stored
 * for the country that AppUtils reports. Rows alternate between two pink backgrounds, and child
 * views are cached in a ViewHolder kept in each row's tag.
 */
public class BalancesheetHistory_Adapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this default with the caller's list, so the rows shown follow that
     * list.
     */
    ArrayList<ReturnLedger_Model> balanceSheet_modelArrayList = new ArrayList<>();

    public BalancesheetHistory_Adapter(Context con, ArrayList<ReturnLedger_Model> balanceSheet_modelArrayList) {
        this.context = con;
        this.balanceSheet_modelArrayList = balanceSheet_modelArrayList;
    }

    public int getCount() {
        return balanceSheet_modelArrayList.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.balancesheet_history_item, null);
            holder = new ViewHolder();
            holder.txt_type = (TextView) view.findViewById(R.id.txt_type);
            holder.txt_date = (TextView) view.findViewById(R.id.txt_date);
            holder.txt_refno = (TextView) view.findViewById(R.id.txt_refno);
            holder.txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            holder.txt_accnt = (TextView) view.findViewById(R.id.txt_acc);
            holder.txt_acc1 = (TextView) view.findViewById(R.id.txt_acc1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txt_type.setText(balanceSheet_modelArrayList.get(position).getDepokey());
        holder.txt_date.setText(balanceSheet_modelArrayList.get(position).getDate());
        holder.txt_accnt.setText(balanceSheet_modelArrayList.get(position).getRecivedaccname());
        // The reference number is turned into a String first, so the text view always receives
        // text whatever type the getter returns.
        String s = String.valueOf(balanceSheet_modelArrayList.get(position).getRefno());
        holder.txt_acc1.setText(balanceSheet_modelArrayList.get(position).getNote());
        holder.txt_refno.setText(s);
        balanceSheet_modelArrayList.get(position).getDepokey();
        String gg = String.valueOf(balanceSheet_modelArrayList.get(position).getDepokey());
        System.out.println("Amount iss yubhdsdjb hjb hggfhj ggggggggggggggggggg" + gg);
        // The amount is converted to text as-is, and a currency suffix is appended below.
        String amt = String.valueOf(balanceSheet_modelArrayList.get(position).getAmount());
        System.out.println("Amount iss yubhdsdjb hjb" + amt);
        // The currency is looked up for every row drawn, so it reflects the current country
        // setting.
        AppUtils country = new AppUtils(context);
        String countryVal = country.getCountryName();
        String currenvalues = DatabaseHelperFor_AddCountry.getcurrency(context, countryVal);
        // The same suffix rules as the balance sheet rows apply. An amount of 1200 shows 1200.00
        // for "GBP", 1200.000 for "OMR" and 1200.0 for any unlisted currency.
        if (currenvalues.equals("Rs") || currenvalues.equals("CAD")|| currenvalues.equals("EUR")|| currenvalues.equals("JOD")|| currenvalues.equals("MYR") || currenvalues.equals("SAR") || currenvalues.equals("SGD") || currenvalues.equals("AED") || currenvalues.equals("GBP") || currenvalues.equals("USD")) {

            holder.txt_amount.setText(amt + ".00");
        } else if (currenvalues.equals("BHD") || currenvalues.equals("KWD") || currenvalues.equals("OMR")) {
            holder.txt_amount.setText(amt + ".000");
        } else {
            holder.txt_amount.setText(amt + ".0");
        }


        /* color setting */
        if (position % 2 == 1) {
            view.setBackgroundColor(Color.parseColor("#fad0dc"));
        } else {
            view.setBackgroundColor(Color.parseColor("#f9f3f5"));
        }
        return view;
    }

    /**
     * Holds the six text views of one ledger row, found once when the row is inflated.
     */
    static class ViewHolder {
        private TextView txt_type, txt_date,txt_accnt,txt_acc1, txt_refno, txt_amount;
    }
}
