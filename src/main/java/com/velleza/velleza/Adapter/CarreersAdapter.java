/*
 * Shows a list of career titles taken from parallel string arrays, and opens a
 * CareerDescriptionFragment for the row the user taps. getView reuses row views through a
 * ViewHolder kept as the view's tag. It writes the row index into the row container's content
 * description, and the click listener reads that index back to choose the array entries.
 * Navigation goes through Utilities.changemainFragment with the stored context cast to
 * FragmentActivity, so the context passed in must be a FragmentActivity or a tap throws
 * ClassCastException.
 */
package com.velleza.velleza.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Fragments.CareerDescriptionFragment;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

public class CarreersAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater = null;

    private Activity activity;
    private String[] data;
    private String []fid,fname,tpsdes,nwsimage;
    private String []titile;
    static String posClicked;
    Typeface font1;
    Context context;

    /**
     * The arrays are parallel: index i of fname, tpsdes and nwsimage describes the same row. fid
     * only sets the row count, so the other three must be at least as long as fid. The inflater is
     * taken from the activity, not from con.
     */
    public CarreersAdapter(Activity a, Context con, String[] fid, String []fname, String []tpsdes, String []nwsimage) {
        activity = a;
        this.fid = fid;
        this.fname=fname;
        this.tpsdes=tpsdes;
        this.nwsimage=nwsimage;
        context=con;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from fid alone; an empty fid gives an empty list and a null one
        // throws.
        return fid.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed, rather than a row record; getItemId likewise uses the
        // index as the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views found in one inflated row, so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {

        public TextView newsname;
        public ImageView btn;
        public RelativeLayout item;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        System.out.println("Reached at conertview of disp adapter==");
        // A null convertView means no recycled row is available. A new row is inflated from
        // newsadapter into the parent's layout params without attaching, and its views are looked
        // up once. Otherwise the holder saved as the tag is reused.
        if (convertView == null) {
            System.out.println("Reached at conertview==null");
            convertView = inflater.inflate(R.layout.newsadapter, parent, false);
            holder = new ViewHolder();
            System.out.println("Reached listview");
            holder.newsname = (TextView) convertView.findViewById(R.id.textView1);
            holder.btn=(ImageView) convertView.findViewById(R.id.button1);
            holder.item=(RelativeLayout)convertView.findViewById(R.id.settings);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh listener is set on every bind. It finds its row through the clicked view's
        // content description, not through the position: for example, a row bound at position 3
        // carries "3", which parses back to index 3 for the three array lookups.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 RelativeLayout ll=(RelativeLayout)v;
                ImageView btn=(ImageView)v.findViewById(R.id.button1);
                String posFlag=ll.getContentDescription().toString();
                int pos = Integer.parseInt(posFlag);
                Fragment fragment = new CareerDescriptionFragment();
                Bundle bundle=new Bundle();
                bundle.putString("TipsHead", fname[pos]);
                bundle.putString("TipsDes", tpsdes[pos]);
                bundle.putString("TipsImage", nwsimage[pos]);
                fragment.setArguments(bundle);
                Utilities.getInstance(context).changemainFragment(fragment, "CareerDescriptionFragment", (FragmentActivity) context);
            }
        });
        // Must run on every bind, because a recycled row would otherwise keep its previous index
        // and a tap would open the wrong entry.
        holder.item.setContentDescription(""+position);
        // The title is shown with a trailing newline appended.
        holder.newsname.setText(fname[position]+"\n");


        return convertView;
    }
    public  static String getPosition(){
        return posClicked;
    }

    @Override
    public void onClick(View v) {

    }
}
