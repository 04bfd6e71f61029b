/*
 * Serves the given list by index: the count, each item and each id all come from its size and
 * positions. getView fills a generaldata_list_item row for each position and reuses recycled rows
 * through a ViewHolder kept in the row's tag.
 */
package com.velleza.velleza.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleza.velleza.Model.GeneralDataModel;
import com.velleza.velleza.R;

import java.util.ArrayList;

/**
 * One row per saved GeneralDataModel record (name and age), with row colours alternating by
 * position, as in General_Adapter.
 */
public class GeneralDataAdapter extends BaseAdapter {
    Context context;

    /**
     * The caller's list object is kept as it is, so changes made to it later are what getCount and
     * getView read.
     */
    ArrayList<GeneralDataModel> generalData_array;

    public GeneralDataAdapter(Context c, ArrayList<GeneralDataModel> generalData_array) {
        this.context = c;
        this.generalData_array = generalData_array;
    }

    @Override
    public int getCount() {
        return generalData_array.size();
    }

    @Override
    public Object getItem(int position) {
        return generalData_array.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with a record when the list changes.
        return position;
    }

    /**
     * Holds the two TextViews so that a recycled row does not need findViewById again.
     */
    static class ViewHolder {
        private TextView txt_name;
        private TextView txt_age;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a null parent the item root's layout_ attributes are not applied by the
            // inflater.
            convertView = mInflater.inflate(R.layout.generaldata_list_item, null);

            holder = new ViewHolder();
            holder.txt_name = (TextView) convertView.findViewById(R.id.data_name);
            holder.txt_age = (TextView) convertView.findViewById(R.id.data_age);

            convertView.setTag(holder);
        } else {
            // A recycled row is expected to carry the ViewHolder this adapter put in its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_name.setText(generalData_array.get(position).getTxt_name());
        holder.txt_age.setText(generalData_array.get(position).getTxt_age());
        // Both branches set a colour because a recycled row keeps the last one; for example
        // position 3 gives 3 % 2 == 1 and the pink #fad0dc, position 4 the pale #f9f3f5.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#fad0dc"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f9f3f5"));
        }

        return convertView;
    }
}
