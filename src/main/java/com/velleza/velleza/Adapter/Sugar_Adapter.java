package com.velleza.velleza.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velleza.velleza.Model.SugarModel;
import com.velleza.velleza.R;

import java.util.ArrayList;

public class Sugar_Adapter extends BaseAdapter{

    Context context;
    /**
     * The constructor replaces this with the caller's own list reference, so later changes to that
     * list show after notifyDataSetChanged.
     */
    ArrayList<SugarModel> sugarModel_array = new ArrayList<SugarModel>();

    public Sugar_Adapter(Context context, ArrayList<SugarModel> sugarModel_array) {
        super();
        this.context = context;
        this.sugarModel_array = sugarModel_array;

    }

    @Override
    public int getCount() {
        return sugarModel_array.size();
    }

    @Override
    public Object getItem(int position) {
        // Item and id lookups return null and 0; only getView reads the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // can recycle the previously inflated view
        ViewHolder holder;
        // view doesn't exist, create layout
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row is created unattached and the ListView
            // supplies its layout params.
            convertView = inflater.inflate(R.layout.sugar_list_item, null);
            holder = new ViewHolder();
            holder.txt_sugardate  = (TextView) convertView.findViewById(R.id.sugar_date);
            holder.txt_sugarfbs = (TextView) convertView.findViewById(R.id.sugar_fbs);
            holder.txt_sugarppbs = (TextView) convertView.findViewById(R.id.sugar_ppbs);
            holder.txt_sugarhba1c = (TextView) convertView.findViewById(R.id.sugar_hba1c);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // All four texts are set on every bind so a recycled row never shows values from an
        // earlier entry.
        holder.txt_sugardate.setText(sugarModel_array.get(position).getUserdate());
        holder.txt_sugarfbs.setText(sugarModel_array.get(position).getFbsvalue());
        holder.txt_sugarppbs.setText(sugarModel_array.get(position).getPpsvalue());
        holder.txt_sugarhba1c.setText(sugarModel_array.get(position).getHba1c());



        // alternate row colours
        if (position % 2 == 1) {
            // Odd positions, such as 3 where 3 % 2 == 1, take this colour, and even ones such as 4
            // take the other. Both branches set a colour because a recycled row would otherwise
            // keep its old one.
            convertView.setBackgroundColor(Color.parseColor("#fad0dc"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f9f3f5"));

        }

        return convertView;
    }

    /**
     * Its fields are private, but getView can still reach them because an enclosing class sees a
     * nested class's private members.
     */
    static class ViewHolder {
        private TextView txt_sugardate;
        private TextView txt_sugarfbs;
        private TextView txt_sugarppbs;
        private TextView txt_sugarhba1c;

    }

}
