/*
 * Information screen that inflates infor_fragment and binds a heading TextView and a content
 * TextView for each app section: task, health, dashboard, booking, settings, offers, accounts,
 * documents and assets. Binding happens in initViews before the view is returned. No text is
 * assigned in this code, so whatever the layout declares is what shows.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ImageLoader;
import com.velleza.velleza.R;

public class Information_Fragment extends Fragment {

    Button btn_login;
    TextView NewsHeading,NwsDes;
    /**
     * Static, so these values are shared by every instance and outlive a single fragment's view.
     */
    static String newshead,newsdes,newsimage;
    TextView task,taskcon,myheath,healthcon,dash,dashcon,booking,bookingcon;
    TextView setcon,offers,settings,offercont,accounts,accont,documents,doccon,assets,assetcon;
    static String Assets,Accounts,Settings,Documents,Myheath,Task,Dash,Offers,Booking;
    static  String Assetscon,Accountcon,Setcon,Documentcon,Healthcon, Taskcon,Dashcon,Offercon,Bookingcon;
    ImageView imgread;
    ImageLoader imageLoader;
    int sppechon=0;
    TextToSpeech textToSpeech;
    GestureDetector gestureDetector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.infor_fragment, container, false);

        initViews(view);
        return view;
    }


    /**
     * Each line binds one section's heading view and its matching content view as a pair; the
     * lookups resolve only against the inflated infor_fragment layout.
     */
    private void initViews(View view) {
        NwsDes = (TextView)view.findViewById(R.id.newsdesc);
        task = (TextView) view.findViewById(R.id.task);taskcon = (TextView) view.findViewById(R.id.taskcont);
        myheath = (TextView) view.findViewById(R.id.health);healthcon = (TextView) view.findViewById(R.id.healthcon);
        dash = (TextView)view.findViewById(R.id.dash);dashcon = (TextView) view.findViewById(R.id.dashcon);
        booking = (TextView)view.findViewById(R.id.book); bookingcon = (TextView) view.findViewById(R.id.bookcon);
        settings = (TextView)view.findViewById(R.id.set); setcon = (TextView) view.findViewById(R.id.setcon);
        offers = (TextView)view.findViewById(R.id.offers);offercont = (TextView) view.findViewById(R.id.offercont);
        accounts = (TextView)view.findViewById(R.id.accounts); accont = (TextView) view.findViewById(R.id.accountcon);
        documents = (TextView)view.findViewById(R.id.documents); doccon = (TextView) view.findViewById(R.id.doccon);
        assets = (TextView)view.findViewById(R.id.assets);  assetcon = (TextView) view.findViewById(R.id.assetcon);

    }
    private void initLiseners()
    {


    }


}
