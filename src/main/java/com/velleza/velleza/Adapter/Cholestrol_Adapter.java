/*
 * Binds a list of Cholestrol_Model records to rows, one record per row, each showing a date and
 * five cholesterol readings. When no recycled row is given, getView inflates cholestrol_list_item
 * and caches its six TextViews in a ViewHolder tag. On every call it then copies the record's
 * fields into those TextViews and shades the row, alternating two background colours by index
 * parity.
 */
package com.velleza.velleza.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleza.velleza.Model.Cholestrol_Model;
import com.velleza.velleza.R;

import java.util.ArrayList;

public class Cholestrol_Adapter extends BaseAdapter {
    Context context;

    ArrayList<Cholestrol_Model> cholestrolModel_array = new ArrayList<Cholestrol_Model>();




    /**
     * Keeps the caller's list itself, not a copy. Later changes the caller makes to that list are
     * what getCount and getView read.
     */
    public Cholestrol_Adapter(Context c, ArrayList<Cholestrol_Model> cholestrolModel_array) {



        this.context = c;
        this.cholestrolModel_array = cholestrolModel_array;


    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list yields 0 rows; a null list throws
        // here.
        if (cholestrolModel_array.size() > 0) {
            return cholestrolModel_array.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed; every position reports id 0, and code needing
        // a record reads it from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        private TextView txt_chldate;
        private TextView txt_chlchlavl;
        private TextView txt_chlldl;
        private TextView txt_chlhdl;
        private TextView txt_chltriglycer;
        private TextView txt_chlvldl;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;


        // The row is inflated with a null parent, so the root's layout parameters from the XML are
        // not resolved against the list.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.cholestrol_list_item, null);

            holder = new ViewHolder();

            holder.txt_chldate = (TextView) convertView.findViewById(R.id.cholesrol_date);
            holder.txt_chlchlavl = (TextView) convertView.findViewById(R.id.cholestval);
            holder.txt_chlldl = (TextView) convertView.findViewById(R.id.cholest_ldl);
            holder.txt_chlhdl = (TextView) convertView.findViewById(R.id.cholest_hdl);
            holder.txt_chltriglycer = (TextView) convertView.findViewById(R.id.cholest_trigycer);
            holder.txt_chlvldl = (TextView) convertView.findViewById(R.id.cholest_vldl);




            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        // Every field is set on each bind, for new and recycled rows alike, so no value from a
        // previously shown record remains.
        holder.txt_chldate.setText(cholestrolModel_array.get(position).getChol_date());
        holder.txt_chlchlavl.setText(cholestrolModel_array.get(position).getChol_val());
        holder.txt_chlldl.setText(cholestrolModel_array.get(position).getChol_ldl());
        holder.txt_chlhdl.setText(cholestrolModel_array.get(position).getChol_hdl());
        holder.txt_chltriglycer.setText(cholestrolModel_array.get(position).getChol_trigly());
        holder.txt_chlvldl.setText(cholestrolModel_array.get(position).getChol_vldl());
        // Odd positions get the pink shade and even positions the pale one; for example, positions
        // 0, 1, 2 come out pale, pink, pale. Both branches set a colour, so a recycled row never
        // keeps the shade of its old position.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#fad0dc"));

        } else {
            convertView.setBackgroundColor(Color.parseColor("#f9f3f5"));


        }

        return convertView;
    }
}
