/*
 * Fills a list of blood-pressure readings, one row per BPModel, showing the date, systolic,
 * diastolic and pulse values. Rows alternate between two pink background colours. Child views are
 * cached in a ViewHolder kept in the row's tag so recycled rows skip the lookups.
 */
package com.velleza.velleza.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleza.velleza.Model.BPModel;
import com.velleza.velleza.R;

import java.util.ArrayList;

public class BP_Adapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this default with the caller's list, and getCount reports that
     * list's size.
     */
    ArrayList<BPModel> bpModel_array = new ArrayList<>();

    public BP_Adapter(Context con, ArrayList<BPModel> bpModel_array) {
        this.context = con;
        this.bpModel_array = bpModel_array;
    }

    public int getCount() {
        return bpModel_array.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Inflates the row layout only when no recycled view is given. All four text fields are
     * rebound on every call.
     */
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.bp_list_item, null);
            holder = new ViewHolder();
            holder.txt_bpdate = (TextView) view.findViewById(R.id.bp_date);
            holder.txt_bpsytol= (TextView) view.findViewById(R.id.bp_systolic);
            holder.txt_bpdiastol = (TextView) view.findViewById(R.id.bp_diastolic);
            holder.txt_bppulse = (TextView) view.findViewById(R.id.bp_pulse);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txt_bpdate.setText(bpModel_array.get(position).getBp_date());
        holder.txt_bpsytol.setText(bpModel_array.get(position).getBp_systolic());
        holder.txt_bpdiastol.setText(bpModel_array.get(position).getBp_diastolic());
        holder.txt_bppulse.setText(bpModel_array.get(position).getBp_pulse());

        /* color setting */
        if (position % 2 == 1) {
            view.setBackgroundColor(Color.parseColor("#fad0dc"));
        } else {
            view.setBackgroundColor(Color.parseColor("#f9f3f5"));
        }
        return view;
    }

    /**
     * Holds the four text views of one row, found once when the row is inflated.
     */
    static class ViewHolder {
        private TextView txt_bpdate, txt_bpsytol,txt_bpdiastol,txt_bppulse;
    }
}
