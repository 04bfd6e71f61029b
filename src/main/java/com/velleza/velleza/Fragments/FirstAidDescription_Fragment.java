/*
 * Shows one first-aid tip: a heading, an image loaded by ImageLoader, and an HTML description in a
 * WebView. The "TipsHead", "TipsDes" and "TipsImage" arguments are copied into static fields and
 * then rendered. Without arguments the views are bound but left empty. The description is wrapped
 * in an HTML page that declares an @font-face from the app's assets and justifies the text.
 */
package com.velleza.velleza.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ImageLoader;
import com.velleza.velleza.R;

public class FirstAidDescription_Fragment extends Fragment {

    ImageLoader imageLoader;
    ImageView image;
    TextView NewsHeading;
    /**
     * Static, so the most recently opened tip's values are shared by every instance of this
     * fragment.
     */
    static String newshead, newsdes, newsimage;
    WebView NwsDes;


    public FirstAidDescription_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.generldesc_fragment, container, false);
        // initViews runs in both branches, but initData runs only when arguments exist, because it
        // renders the values read from them.
        if (getArguments() != null) {
            newshead = getArguments().getString("TipsHead");
            newsdes = getArguments().getString("TipsDes");
            newsimage = getArguments().getString("TipsImage");
            initViews(view);
            initData();
        }else {
            initViews(view);
        }
        return view;
    }

    private void initData() {

        NewsHeading.setText(newshead);
        
        image.setTag(newsimage);
        
        // A new loader is made for each display and handed the URL, the activity and the target
        // view.
        imageLoader = new ImageLoader(getActivity());
        imageLoader.DisplayImage(newsimage, getActivity(),image);

        // newsdes goes into the body unescaped, so any markup it contains is rendered as HTML.
        String text = "<?xml version='1.0' encoding='utf-8'?><html>\n" +
                " <style type=\"text/css\"> \n" +
                " @font-face { \n" +
                " font-family: MyFont; \n" +
                " src: url(\"file:///android_asset/bariol-regular.ttf\") \n" +
                " } \n" +
                " body { \n" +
                " font-family: MyFont; \n" +
                " text-align: justify; \n" +
                " } \n" +
                " </style> \n" +
                " <body>\n" + newsdes +
                " </body>\n" +
                "</html>";
        // The base URL lets relative asset paths resolve inside the page, and the history URL
        // passed is the literal string "null".
        NwsDes.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", "null");
        // Transparent so the fragment's own background shows behind the description.
        NwsDes.setBackgroundColor(Color.TRANSPARENT);


    }

    private void initViews(View view) {

        NewsHeading=(TextView)view.findViewById(R.id.tipsnamee);
        NwsDes=(WebView)view.findViewById(R.id.tipsdesc);
        image=(ImageView)view.findViewById(R.id.tipsimage);
    }


}
