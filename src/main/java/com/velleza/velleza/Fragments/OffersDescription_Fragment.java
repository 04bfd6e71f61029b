/*
 * Shows one offer's title, image, description and price lines taken from the fragment arguments,
 * and passes the same values on to a payment confirmation screen. onCreateView binds the views and
 * copies the arguments into static fields. initData then parses the fee strings, hides the price
 * rows and pay button when their sum is zero, and adds a decimal suffix that depends on the
 * currency. The click listener reads those static fields, so with no arguments it sends whatever
 * an earlier instance stored.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.ImageLoader;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

public class OffersDescription_Fragment extends Fragment {
	/**
	 * Static, so these values outlive the fragment and are shared by every instance; the pay
	 * button reads them at click time.
	 */
	static String newsdes, newshead, newsimage;
	static String offerid, sellingp, discountprice, convientfee, bookingfee;

	TextView NewsHeading;
	TextView NwsDes;
	TextView textpreg_desc;
	TextView txtselling, txtdis, txtbooking;
	Button btn_offerpay;
	ImageView image;
	/**
	 * Integer forms of booking fee, selling price and convenience fee, set only in initData;
	 * parsing throws NumberFormatException when any of the three strings is null or not a whole
	 * number.
	 */
	int bookfee1, sellingp1, conviencefee1;
	ImageLoader imageLoader;
	/**
	 * Booking fee plus convenience fee, shown as one fee line and passed on as an int; stays 0
	 * when there are no arguments.
	 */
	int totalamt = 0;
	int variablegone = 0;
	String countryname, offer;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.generldesc_fragment1,
				container, false);

		initViews(rootView);
		Bundle args = getArguments();
		// Read before the arguments are applied because initData needs the country name to look up
		// the currency.
		countryname = new AppUtils(getActivity()).getCountryName();
		if (args != null) {
			offerid = getArguments().getString("Offerid");
			newshead = getArguments().getString("TipsHead");
			newsdes = getArguments().getString("TipsDes");
			newsimage = getArguments().getString("TipsImage");
			sellingp = getArguments().getString("Selling");
			discountprice = getArguments().getString("Discount");
			bookingfee = getArguments().getString("Bookingfee");
			convientfee = getArguments().getString("convientfee");
			String.valueOf(sellingp);

			initData();

		} else {
			initViews(rootView);
		}

		initLiseners();

		return rootView;
	}

	private void initLiseners() {
		btn_offerpay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The payment screen gets the raw price strings plus the combined fee total; keys
				// such as "packtitile" must match the ones OfferPaymentConfirmFragment reads.
				Fragment fragment = new OfferPaymentConfirmFragment();
				Bundle bundle = new Bundle();
				bundle.putString("packtitile", newshead);
				bundle.putString("offerid", offerid);
				bundle.putInt("totalamt", totalamt);
				bundle.putString("bookfee", bookingfee);
				bundle.putString("conviencefee", convientfee);
				bundle.putString("actualpr", sellingp);
				bundle.putString("discountp", discountprice);
				bundle.putString("offimage", newsimage);
				bundle.putString("offdescription", newsdes);
				fragment.setArguments(bundle);

				Utilities.getInstance(getActivity()).changemainFragment(
						fragment, "OfferPaymentConfirmFragment", getActivity());
			}

		});
	}

	private void initData() {

		// Example: booking "50", convenience "20", selling "1000" gives totalamt 70 and
		// variablegone 1070, so all price rows stay visible.
		bookfee1 = Integer.parseInt(bookingfee);
		conviencefee1 = Integer.parseInt(convientfee);
		sellingp1 = Integer.parseInt(sellingp);
		variablegone = bookfee1 + conviencefee1 + sellingp1;
		totalamt = bookfee1 + conviencefee1;
		// A sum of zero, such as all three fees being 0, hides the three price lines and the pay
		// button.
		if (variablegone == 0) {

			txtselling.setVisibility(View.GONE);
			txtdis.setVisibility(View.GONE);
			txtbooking.setVisibility(View.GONE);
			btn_offerpay.setVisibility(View.GONE);

		}

		// The currency code is compared with equals, so getcurrency must return a non-null value
		// for the stored country name.
		String cururncy = DatabaseHelperFor_AddCountry.getcurrency(
				getActivity(), countryname);
		// Prices are whole-number strings with a fixed decimal suffix appended, not formatted
		// numbers; these codes get two zeros, so selling "1000" shows as 1000.00.
		if (cururncy.equals("Rs") || cururncy.equals("CAD")
				|| cururncy.equals("EUR") || cururncy.equals("JOD")
				|| cururncy.equals("MYR") || cururncy.equals("SAR")
				|| cururncy.equals("SGD") || cururncy.equals("AED")
				|| cururncy.equals("GBP") || cururncy.equals("USD")) {

			txtselling.setText("Actual Price     : " + sellingp + ".00");
			txtdis.setText("Discounted Price : " + discountprice + ".00");
			txtbooking.setText("Booking/Convenience Fee : " + totalamt + ".00");

		} else if (cururncy.equals("BHD") || cururncy.equals("KWD")
				|| cururncy.equals("OMR")) {

			// BHD, KWD and OMR get three zeros, for example 1000.000; any other code falls to the
			// single-zero branch below.
			txtselling.setText("Actual Price     : " + sellingp + ".000");
			txtdis.setText("Discounted Price : " + discountprice + ".000");
			txtbooking.setText("Booking/Convenience Fee : " + totalamt + ".000");

		} else {

			txtselling.setText("Actual Price     : " + sellingp + ".0");
			txtdis.setText("Discounted Price : " + discountprice + ".0");
			txtbooking.setText("Booking/Convenience Fee : " + totalamt + ".0");
		}

		NewsHeading.setText(newshead);
		textpreg_desc.setText("Offers");

		image.setTag(newsimage);
		imageLoader = new ImageLoader(getActivity());
		imageLoader.DisplayImage(newsimage, getActivity(), image);
		String description = newsdes;
		NwsDes.setText(description);
		// Colour 0 is fully transparent, so the layout background shows behind the description.
		NwsDes.setBackgroundColor(0);
	}

	private void initViews(View rootView) {
		NewsHeading = (TextView) rootView.findViewById(R.id.tipsnamee);
		textpreg_desc = (TextView) rootView.findViewById(R.id.textpreg);
		txtselling = (TextView) rootView.findViewById(R.id.sellingprice);
		txtdis = (TextView) rootView.findViewById(R.id.disprice);
		NwsDes = (TextView) rootView.findViewById(R.id.tipsdesc);
		image = (ImageView) rootView.findViewById(R.id.tipsimage);
		txtbooking = (TextView) rootView.findViewById(R.id.bookingprice);
		btn_offerpay = (Button) rootView.findViewById(R.id.btn_offerpay);
	}
}
