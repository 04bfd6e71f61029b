/*
 * Lists offers by title and, on a tap, opens either a sub-offer list or an offer detail page. The
 * choice depends on that row's subofferyorn flag. getView inflates or recycles a newsadapter1 row,
 * keeps its views in a ViewHolder tag, and stores the row index as the container's content
 * description. The click listener parses that index, marks the arrow image, and builds the bundle
 * for whichever fragment it chose. Navigation goes through Utilities.changemainFragment with the
 * stored context cast to FragmentActivity.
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

import com.velleza.velleza.Fragments.OffersDescription_Fragment;
import com.velleza.velleza.Fragments.SubOffersMain_Fragment;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

public class OffersAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater = null;

    private Activity activity;
    private String[] data;
    private String []fid,fname,tpsdes,nwsimage,sellingprice1,disprice1,subofferyorn,bookfee,covientfee,offarry,upgrade1;
    private String []titile;
    static String posClicked;
    Typeface font1;
    Context context;

    /**
     * The constructor keeps fid, fname, tpsdes, nwsimage, sellingprice1, disprice1, subofferyorn,
     * bookfee and covientfee. Each is read by row index, so each needs an entry for every index of
     * fid. The activity supplies the LayoutInflater, and con is used for navigation.
     */
    public OffersAdapter(Activity a, Context con, String[] fid, String[]ofTit, String[] ofCode, String[]  sellingprice1, String[] disprice1, String[]  offtype,String[]  ofPeriod,String[] ofamount,String[] ofstatus,String[] bookfee,String[] covientfee,String[] tpsdes, String []nwsimage, String []fname, String []subofferyorn) {
        activity = a;
        this.fid = fid;
        this.fname=fname;
        this.tpsdes=tpsdes;
        this.nwsimage=nwsimage;
        this.sellingprice1=sellingprice1;
        this.disprice1=disprice1;
        this.subofferyorn=subofferyorn;
        this.bookfee=bookfee;
        this.covientfee=covientfee;
        context=con;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count is the length of fid; an empty array shows no offers, and a null one throws.
        return fid.length;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are simply the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches one row's views. getView binds newsname, btn and item only.
     */
    public static class ViewHolder {

        public TextView newsname,sellingprice,disprice;
        public ImageView btn;
        public RelativeLayout item;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        System.out.println("Reached at conertview of disp adapter==");
        // Only when no recycled row is offered is a fresh newsadapter1 row inflated and searched;
        // otherwise the holder returns through getTag.
        if (convertView == null) {
            System.out.println("Reached at conertview==null");
            convertView = inflater.inflate(R.layout.newsadapter1, parent, false);
            holder = new ViewHolder();
            System.out.println("Reached listview");
            holder.newsname = (TextView) convertView.findViewById(R.id.textView1);
            holder.btn=(ImageView) convertView.findViewById(R.id.button1);
            holder.item=(RelativeLayout)convertView.findViewById(R.id.settings);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind and takes its index from the clicked container,
        // so it follows the latest content description written to that view.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout ll=(RelativeLayout)v;
                ImageView btn=(ImageView)v.findViewById(R.id.button1);
                // getView never resets this background, so the arrow stays on this row view after
                // it is reused.
                btn.setBackgroundResource(R.drawable.arrow);
                String posFlag=ll.getContentDescription().toString();
                int pos = Integer.parseInt(posFlag);
                // The check uses equals, so it is exact and case-sensitive. A row flagged "Y"
                // opens SubOffersMain_Fragment with only its offer id and the offarry field. Any
                // other value, such as "N" or "y", falls through to the detail page.
                if(subofferyorn[pos].equals("Y")){
                    Fragment frag = new SubOffersMain_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Offerid", fid[pos]);
                    bundle.putStringArray("ofidArry", offarry);
                    frag.setArguments(bundle);
                    Utilities.getInstance(context).changemainFragment(frag, "SubOffersMain_Fragment", (FragmentActivity)context);
                }
                else{
                    // Each value is read at the tapped index. An array too short for that index
                    // throws only when that row is tapped, since drawing the list reads only fid
                    // and fname.
                    Fragment frag1 = new OffersDescription_Fragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("Offerid", fid[pos]);
                    bundle1.putString("TipsHead", fname[pos]);
                    bundle1.putString("TipsDes", tpsdes[pos]);
                    bundle1.putString("TipsImage", nwsimage[pos]);
                    bundle1.putString("Selling",sellingprice1[pos] );
                    bundle1.putString("Discount", disprice1[pos]);
                    bundle1.putString("Bookingfee", bookfee[pos]);
                    bundle1.putString("convientfee",covientfee[pos] );

                    frag1.setArguments(bundle1);
                    Utilities.getInstance(context).changemainFragment(frag1, "OffersDescription_Fragment", (FragmentActivity) context);
                }


            }
        });
        // Rewritten on each bind so a recycled row reports its new index, e.g. "4" for position 4,
        // to the click listener.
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
