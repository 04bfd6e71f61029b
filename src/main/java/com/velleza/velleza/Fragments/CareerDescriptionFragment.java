/*
 * Shows one career entry passed in through arguments (heading, image and an HTML description) plus
 * a label that opens an email compose screen. onCreateView always binds the views but fills them
 * only when arguments exist. It copies "TipsHead", "TipsDes" and "TipsImage" into static fields,
 * which initData then reads. The description is wrapped in a small HTML page that sets an asset
 * font and justified text. It is loaded with the asset folder as its base.
 */
package com.velleza.velleza.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ImageLoader;
import com.velleza.velleza.R;

public class CareerDescriptionFragment extends Fragment {

    TextView NewsHeading;

    WebView NwsDes;

    /**
     * Static, so the values are shared by every instance of this fragment and hold whatever the
     * last instance with arguments stored.
     */
    static String newshead, newsdes, newsimage;
    ImageView image;
    ImageLoader imageLoader;
    TextView carrrerpdfupload;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.carrerdescription, container, false);

        if (getArguments() != null) {


            newshead = getArguments().getString("TipsHead");
            newsdes = getArguments().getString("TipsDes");
            newsimage = getArguments().getString("TipsImage");
            initViews(rootView);
            initData();
        } else {
            // Without arguments the views stay empty and the upload label gets no click listener.
            initViews(rootView);

        }
        return rootView;
    }

    private void initData() {
        NewsHeading.setText(newshead);
        image.setTag(newsimage);
        imageLoader = new ImageLoader(getActivity());
        imageLoader.DisplayImage(newsimage, getActivity(), image);
        final String mimeType = "text/html";
        final String encoding = "UTF-8";
        // newsdes is inserted raw into the body, so it is rendered as HTML markup, not as plain
        // text.
        String text = "<?xml version='1.0' encoding='utf-8'?>" +
                "<html>\n <style type=\"text/css\"> \n" +
                " @font-face { \n" +
                " font-family: MyFont; \n" +
                " src: url(\"file:///android_asset/bariol-regular.ttf\") \n" +
                " } \n" +
                " body { \n font-family: MyFont;" +
                " \n text-align: justify; \n" +
                " } \n </style> \n <body>" +
                "\n" + newsdes + " </body>\n</html>";


        NwsDes.loadDataWithBaseURL("file:///android_asset/", text, mimeType, encoding, "null");
        // A transparent background lets the layout behind the WebView show through the page.
        NwsDes.setBackgroundColor(Color.TRANSPARENT);

        carrrerpdfupload.setText("Click here to upload  your resume");
        carrrerpdfupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendEmail();

            }
        });


    }

    private void initViews(View rootView) {
        NewsHeading = (TextView) rootView.findViewById(R.id.tipsnamee);
        NwsDes = (WebView) rootView.findViewById(R.id.tipsdesc);
        image = (ImageView) rootView.findViewById(R.id.tipsimage);
        carrrerpdfupload = (TextView) rootView.findViewById(R.id.carrersupload);


    }

    protected void sendEmail() {
        Log.i("Send email", "");

        String[] TO = {"info@clinic-portal.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));

        // EXTRA_EMAIL and EXTRA_CC take String arrays; CC holds a single empty address, and
        // subject and body are empty strings.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        emailIntent.setType("message/rfc822");
        // setPackage limits resolution to that one app package, so startActivity throws
        // ActivityNotFoundException when it is not installed.
        emailIntent.setPackage("com.google.android.gm");

        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
            // This toast is the only handling for that case; no other mail app is offered.
            Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
