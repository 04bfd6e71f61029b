/*
 * Backs a list of sub-offers held as parallel string arrays indexed by row position, with fid
 * setting the row count. getView inflates or reuses a row, shows the title and stores the row
 * index in the clickable layout's content description. A tap reads that index back and turns the
 * row's arrow image. It then packs that row's values and every array into a Bundle and swaps in
 * SubOffersDescription_Fragment through Utilities. The context passed in must be a
 * FragmentActivity, because the click handler casts it to one.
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

import com.velleza.velleza.Fragments.SubOffersDescription_Fragment;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

/**
 * Its own onClick is empty; row taps are handled by the per-row listeners set in getView.
 */
public class SubOffersAdapter extends BaseAdapter implements View.OnClickListener{

    private Activity activity;
    /**
     * Caches a row's child views in the row's tag so a recycled row skips findViewById; only
     * newsname, btn and item are filled in here.
     */
    public static class ViewHolder{
        public TextView newsname;
        public TextView sellingprice;
        public TextView disprice;
        public ImageView btn;
        public RelativeLayout item;
    }

    /**
     * Parallel arrays: index i of each one describes the same sub-offer, so every array read by
     * position needs at least fid.length entries.
     */
    private String[] fid,titile,tpsdes,nwsimage,sellingprice1,disprice1,cusid1,countryid1,startdate1,enddate1,
            vendortel1,vendorcel1,bookingfee,conviencefee,upgrade1;
    /**
     * Parent offer id, the same for every row and put into each click's Bundle.
     */
    String selectedofferid;
    private String[] data;
    Typeface font1;
    private LayoutInflater inflater=null;
    Context context;
    public SubOffersAdapter(Activity a,Context context,String[] fid,String[] cusid1,String[] countryid1,String[] sellingprice1, String[] disprice1,
                            String[] startdate1,String[] enddate1,
                            String[] vendortel1,String[] vendorcel1,String[] bookingfee,
                            String[] conviencefee, String[] tpsdes, String[] nwsimage, String[] titile,String selectedofferid) {
        activity = a;
        this.fid=fid;
        this.titile=titile;
        this.tpsdes=tpsdes;
        this.nwsimage=nwsimage;
        this.sellingprice1=sellingprice1;
        this.disprice1=disprice1;
        this.cusid1=cusid1;
        this.countryid1=countryid1;
        this.startdate1=startdate1;
        this.enddate1=enddate1;
        this.vendortel1=vendortel1;
        this.vendorcel1=vendorcel1;
        this.bookingfee=bookingfee;
        this.conviencefee=conviencefee;
        this.selectedofferid=selectedofferid;
        this.context=context;
        // The inflater comes from the Activity, while navigation later uses the separate context
        // argument.
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Row count comes only from fid, yet getView and the click handler index titile and the other
     * arrays with the same position.
     */
    public int getCount() {
        return fid.length;
    }

    /**
     * Returns the position itself rather than an element; row data is read straight from the
     * arrays.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    static String posClicked;

    public static String getPosition(){
        return posClicked;
    }

    /**
     * Reuses convertView when one is given and reads its holder back from the tag. Otherwise it
     * inflates newsadapter1 against parent without attaching it, since the ListView attaches rows
     * itself.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        System.out.println("Reached at conertview of disp adapter==");
        ViewHolder holder;
        if(convertView==null){
            System.out.println("Reached at conertview==null");
            vi = inflater.inflate(R.layout.newsadapter1, parent,false);
            holder=new ViewHolder();
            System.out.println("Reached listview");
            holder.newsname = (TextView)vi.findViewById(R.id.textView1);
            holder.btn = (ImageView)vi.findViewById(R.id.button1);
            holder.item=(RelativeLayout)vi.findViewById(R.id.settings);
            vi.setTag(holder);
        }
        else{
            holder = (ViewHolder)vi.getTag();
        }

        // A new listener is set on every bind, replacing the one a recycled row carried.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout relativeLayout=(RelativeLayout)v;
                v = (ImageView)v.findViewById(R.id.button1);
                v.setBackgroundResource(R.drawable.arrow);
                // The index comes from the content description written at bind time. For example,
                // row 3 holds "3" and parseInt returns 3, so the values read below are titile[3],
                // tpsdes[3] and so on.
                int getposition = Integer.parseInt(relativeLayout.getContentDescription().toString());
                Fragment fr = new SubOffersDescription_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("suboffertitle", titile[getposition]);
                bundle.putString("subOfferdes", tpsdes[getposition]);
                bundle.putString("Subofferimg", nwsimage[getposition]);
                bundle.putString("Selling", sellingprice1[getposition]);
                bundle.putString("Discount", disprice1[getposition]);
                bundle.putString("Offerid", selectedofferid);
                bundle.putString("Bookingfee", bookingfee[getposition]);
                bundle.putString("Conviencefee",conviencefee[getposition]);
                bundle.putString("subofferid",fid[getposition]);
                // Along with the chosen row's values, whole arrays are passed so the description
                // screen receives the full list.
                bundle.putStringArray("ofidArry", fid);
                bundle.putStringArray("ofrttileArry", titile);
                bundle.putStringArray("oferdesArry", tpsdes);
                bundle.putStringArray("ofrimgArry", nwsimage);
                bundle.putStringArray("ofrselprprArry", sellingprice1);
                bundle.putStringArray("ofrdispriceArry", disprice1);
                bundle.putStringArray("ofercusidArry", cusid1);
                bundle.putStringArray("ofrcountryArry", countryid1);
                bundle.putStringArray("ofrstartArry", startdate1);
                bundle.putStringArray("ofrendArry", enddate1);
                bundle.putStringArray("ofervendrtelArry", vendortel1);
                bundle.putStringArray("ofrvendorelArry", vendorcel1);
                bundle.putStringArray("ofervendremailArry", bookingfee);
                bundle.putStringArray("ofrvendorpersonArry", conviencefee);



                fr.setArguments(bundle);
                // Swaps the main fragment under this tag; the cast throws ClassCastException
                // unless context is a FragmentActivity.
                Utilities.getInstance(context).changemainFragment(fr,"SubOffersDescription_Fragment",(FragmentActivity)context);
            }
        });
        // Must run on every bind, not only on inflate, so the stored index follows the entry that
        // the recycled view now shows.
        holder.item.setContentDescription(position+"");
        holder.newsname.setText(titile[position]+ "\n");
        return vi;
    }

    @Override
    public void onClick(View v) {

    }
}
