/*
 * Shows one pregnancy tip from the fragment arguments. The heading goes to a TextView and the
 * image URL to ImageLoader. The description is wrapped in an HTML page and rendered in a WebView.
 * Without arguments the views are bound but left empty.
 */
package com.velleza.velleza.Fragments;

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

public class PregnancyDescription_Fragment extends Fragment {
	/**
	 * Static, so the last tip's values stay shared across instances of this fragment.
	 */
	static String newsdes, newshead, newsimage;
	TextView NewsHeading;
	WebView NwsDes;
	TextView textpreg_desc;
	ImageView image;
	ImageLoader imageLoader;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.generldesc_fragment,
				container, false);
		Bundle args = getArguments();
		if (args != null) {
			newshead = getArguments().getString("TipsHead");
			newsdes = getArguments().getString("TipsDes");
			newsimage = getArguments().getString("TipsImage");
			initViews(rootView);
			initData();

		} else {
			initViews(rootView);
		}

		return rootView;
	}

	private void initData() {
		NewsHeading.setText(newshead);
		textpreg_desc.setText("Pregnancy Tips");
		
		image.setTag(newsimage);
		imageLoader = new ImageLoader(getActivity());
		imageLoader.DisplayImage(newsimage, getActivity(), image);
		String description = newsdes;
		String text;
        // The description is inserted into the body as raw HTML; the style block loads a font from
        // the app assets and justifies the text.
        text = "<?xml version='1.0' encoding='utf-8'?><html>\n <style type=\"text/css\"> \n @font-face { \n font-family: MyFont; \n src: url(\"file:///android_asset/bariol-regular.ttf\") \n } \n body { \n font-family: MyFont; \n text-align: justify; \n } \n </style> \n <body>\n" + description + " </body>\n</html>";
		NwsDes.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8","null");
		// Colour 0 makes the WebView transparent so the layout background shows behind the text.
		NwsDes.setBackgroundColor(0);
	}

	private void initViews(View rootView) {
		NewsHeading = (TextView) rootView.findViewById(R.id.tipsnamee);
		textpreg_desc = (TextView) rootView.findViewById(R.id.textpreg);
		NwsDes = (WebView) rootView.findViewById(R.id.tipsdesc);
		image = (ImageView) rootView.findViewById(R.id.tipsimage);
	}
}
