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

import com.velleza.velleza.Fragments.GeneralTipsDescription_Fragment;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

public class TipsAdapter extends BaseAdapter implements View.OnClickListener{

    private Activity activity;
    public static class ViewHolder{
        public TextView newsname;
        public ImageView btn;
        public RelativeLayout item;
    }

    /**
     * Indexed together by row position; fname, tpsdes and nwsimage need at least fid.length
     * entries.
     */
    private String[] fid,fname,tpsdes,nwsimage,titile;

    private String[] data;
    Typeface font1;
    private LayoutInflater inflater=null;
    Context context;
    public TipsAdapter(Activity a,Context context,String[] fid,String[] fname, String[] tpsdes,String[] nwsimage) {
        activity = a;
        this.fid=fid;
        this.fname=fname;
        this.tpsdes=tpsdes;
        this.nwsimage=nwsimage;
        this.context=context;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return fid.length;
    }

    public Object getItem(int position) {
        // Returns the position itself, as getItemId does; data is read from the arrays directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so one value is shared by every TipsAdapter; getPosition returns whatever it
     * currently holds.
     */
    static String posClicked;

    public static String getPosition(){
        return posClicked;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        System.out.println("Reached at conertview of disp adapter==");
       ViewHolder holder;
        if(convertView==null){
            System.out.println("Reached at conertview==null");
            // Passes parent for layout params but attachToRoot false, because the ListView
            // attaches the row itself.
            vi = inflater.inflate(R.layout.newsadapter, parent,false);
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

        // Replaced on each bind, so a recycled row never keeps the listener of its earlier
        // position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout relativeLayout=(RelativeLayout)v;
                v = (ImageView)v.findViewById(R.id.button1);
                v.setBackgroundResource(R.drawable.arrow);
                // Parses the index set at bind time. For example, "2" for the third row leads to
                // fname[2], tpsdes[2] and nwsimage[2].
                int getposition = Integer.parseInt(relativeLayout.getContentDescription().toString());
                Fragment fr = new GeneralTipsDescription_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("TipsHead", fname[getposition]);
                bundle.putString("TipsDes", tpsdes[getposition]);
                bundle.putString("TipsImage", nwsimage[getposition]);
                fr.setArguments(bundle);
                // Hands the fragment to Utilities under the tag GeneralTipsDescription_Fragment;
                // the cast needs context to be a FragmentActivity.
                Utilities.getInstance(context).changemainFragment(fr,"GeneralTipsDescription_Fragment",(FragmentActivity)context);
            }
        });
        // Set on every bind so a reused view's stored index matches the tip it now shows.
        holder.item.setContentDescription(position+"");
        holder.newsname.setText(fname[position]+ "\n");
        return vi;
    }

    @Override
    public void onClick(View v) {

    }
}
