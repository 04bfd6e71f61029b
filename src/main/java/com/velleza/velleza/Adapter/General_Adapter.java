/*
 * Binds a list of General_Model records to rows showing date, height, weight and temperature.
 * getView inflates general_list_item when no view is offered for reuse, caches the four TextViews
 * in a ViewHolder tag, and fills them from the record at the requested position. It then gives the
 * row one of two background colours by index parity.
 */
package com.velleza.velleza.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleza.velleza.Model.General_Model;
import com.velleza.velleza.R;

import java.util.ArrayList;

public class General_Adapter extends BaseAdapter{
    Context context;

    ArrayList<General_Model> generalModel_array=new ArrayList<General_Model>();




    /**
     * Stores the caller's list reference, not a copy, so getCount and getView always read the
     * list's current contents.
     */
    public General_Adapter(Context c,ArrayList<General_Model> generalModel_array){


        this.context=c;
        this.generalModel_array=generalModel_array;


    }
    @Override
    public int getCount() {
        // Either branch returns the size; an empty list gives 0 rows.
        if(generalModel_array.size()>0){
            return generalModel_array.size();
        }
        else{
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter, and every row reports id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        private TextView txt_generaldate;
        private TextView txt_generalweight;
        private TextView txt_generalheight;
        private TextView txt_generaltemperature;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;


        // New rows are inflated without a parent, so the root's layout parameters from the XML are
        // not resolved against the list; reused rows take their holder from the tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.general_list_item, null);

            holder = new ViewHolder();

            holder.txt_generaldate = (TextView) convertView.findViewById(R.id.gen_date);
            holder.txt_generalheight = (TextView) convertView.findViewById(R.id.gen_hght);
            holder.txt_generalweight = (TextView)convertView.findViewById(R.id.gen_weight);
            holder.txt_generaltemperature=(TextView)convertView.findViewById(R.id.gen_tempr);




            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        // Each record is fetched once per field. All four TextViews are set on every bind, so a
        // recycled row shows only the new record's values.
        holder.txt_generaldate.setText(generalModel_array.get(position).getGen_date());
        holder.txt_generalheight.setText(generalModel_array.get(position).getGen_height());
        holder.txt_generalweight.setText(generalModel_array.get(position).getGen_weight());
        holder.txt_generaltemperature.setText(generalModel_array.get(position).getGen_tempertre());
        // Parity picks the shade: position 2 is even and gets the pale colour, position 3 is odd
        // and gets the pink one. Both branches set a colour, so a reused row never keeps its old
        // shade.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#fad0dc"));

        } else {
            convertView.setBackgroundColor(Color.parseColor("#f9f3f5"));


        }

        return convertView;
    }
}
