/*
 * Lists special offers for the stored country, preferring rows cached in a local database and
 * fetching from a web service when the cache is empty. The cached path copies model fields into
 * parallel arrays and binds them to the list. The network path runs OffersList, whose background
 * step fetches and parses a response. Its completion step reads the parsed parallel arrays from
 * Parser, writes each offer to the database and binds them. Many fields are static, so the arrays
 * and the task object are shared across instances, and a failed fetch shows an alert that leads
 * back to the home screen.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Adapter.OffersAdapter;
import com.velleza.velleza.Database.DatabaseHelperFor_AddOffer;
import com.velleza.velleza.Model.OfferModel;
import com.velleza.velleza.Model.ViewOfferModel;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

import java.util.ArrayList;

public class Offers_Fragment extends Fragment {

	/**
	 * Parallel arrays filled from Parser after a successful fetch; index i in each describes the
	 * same offer.
	 */
	static String oid[], cusid[], country[], sellingprice[], discprice[],
			startdate[], endate[], suboffer[], oimage[], otitle[], odesc[],
			vendortel[], vendorcel[], offerbookfee[], offerconvefee[];
	/**
	 * Parallel arrays filled from the database cache by callmethodfromdatabase, with the same
	 * column layout as the fetched set.
	 */
	static String oid2[], cusid2[], country2[], sellingprice2[], discprice2[],
			startdate2[], endate2[], suboffer2[], oimage2[], otitle2[],
			odesc2[], vendortel2[], vendorcel2[], offerbookfee2[],
			offerconvefee2[];
	static OffersList offersList;
	/**
	 * Status string from Parser.offersResponse; "1" is the only value treated as success, and an
	 * empty string means nothing was parsed.
	 */
	static String parserResp = "";
	static String response, selectedCountryid, selectedCountryname, nwuid[],
			advpromocode, oupgarde[];
	String offer;
	String country1, sellingprice1, disprice, enddate1, startdate1, odes1,
			bookfee1, convientfee1, otitle1, oimage1, offerid, suboffer1,
			vendortel1, vendorcel1;
	AppUtils utils;
	OffersAdapter adapter;
	ProgressDialog pDialog;
	TextView textView;
	/**
	 * Set in the background step when no network is found and checked first on completion, ahead
	 * of the parse status.
	 */
	private Boolean neterror = false;

	ListView tipslist;
	ArrayList<ViewOfferModel> view_model_Array = new ArrayList<ViewOfferModel>();
	ViewOfferModel new_offer_model = null;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.general_mainfragment1,
				container, false);

		initView(rootView);

		utils = new AppUtils(getActivity());
		selectedCountryid = utils.getCountry();
		advpromocode = utils.getadvpromocode();
		offer = utils.getUpgradenew();
		offersList = new OffersList();

		// A non-empty cache is shown as it is and no request is made, so offers are only fetched
		// again once the table is empty.
		view_model_Array = DatabaseHelperFor_AddOffer
				.getofferOffline(getActivity());
		if (view_model_Array != null && view_model_Array.size() > 0) {
			callmethodfromdatabase(view_model_Array);
		} else {
			// The table is cleared before fetching so the rows added on success are not mixed with
			// earlier ones.
			DatabaseHelperFor_AddOffer.deleteTable(getActivity());
			// An AsyncTask may run only once, so the status guard stops a second execute while one
			// is in progress; a new task object is created after each completion.
			if (offersList.getStatus() != AsyncTask.Status.RUNNING) {
				System.out.println("reached inside follower ");
				offersList.execute("");
			}
		}

		return rootView;
	}

	/**
	 * Sizes each array to the list, then copies field i of every model into index i, so the
	 * adapter sees them as parallel columns.
	 */
	private void callmethodfromdatabase(ArrayList<ViewOfferModel> offerarray) {
		oid2 = new String[offerarray.size()];
		country2 = new String[offerarray.size()];
		sellingprice2 = new String[offerarray.size()];
		discprice2 = new String[offerarray.size()];
		startdate2 = new String[offerarray.size()];
		endate2 = new String[offerarray.size()];
		cusid2 = new String[offerarray.size()];
		vendortel2 = new String[offerarray.size()];
		vendorcel2 = new String[offerarray.size()];
		country2 = new String[offerarray.size()];
		offerbookfee2 = new String[offerarray.size()];
		offerconvefee2 = new String[offerarray.size()];
		odesc2 = new String[offerarray.size()];
		oimage2 = new String[offerarray.size()];
		otitle2 = new String[offerarray.size()];
		suboffer2 = new String[offerarray.size()];

		for (int i = 0; i < offerarray.size(); i++) {
			oid2[i] = offerarray.get(i).getOfferid();
			country2[i] = offerarray.get(i).getCountry();
			sellingprice2[i] = offerarray.get(i).getSellingprice();
			discprice2[i] = offerarray.get(i).getDisprice();

			startdate2[i] = offerarray.get(i).getStartdate();
			endate2[i] = offerarray.get(i).getEnddate();
			// Every cached row is given the same fixed customer id string, not a value from the
			// model.
			cusid2[i] = "115";
			vendortel2[i] = offerarray.get(i).getVendortel();
			vendorcel2[i] = offerarray.get(i).getVendorcel();
			offerbookfee2[i] = offerarray.get(i).getBookfee();
			offerconvefee2[i] = offerarray.get(i).getConvientfee();
			odesc2[i] = offerarray.get(i).getOdesc();
			oimage2[i] = offerarray.get(i).getOimage();
			otitle2[i] = offerarray.get(i).getOtitle();
			suboffer2[i] = offerarray.get(i).getSubofferval();

		}

		tipslist.setVisibility(View.VISIBLE);
		adapter = new OffersAdapter(getActivity(), getActivity(), oid2, cusid,
				country2, sellingprice2, discprice2, startdate2, endate2,
				vendortel2, vendorcel2, offerbookfee2, offerconvefee2, odesc2,
				oimage2, otitle2, suboffer2);
		tipslist.setAdapter(adapter);
		tipslist.setVisibility(View.VISIBLE);
		// The adapter set here replaces the one set just above, so the list ends up bound to the
		// cached arrays including cusid2.
		adapter = new OffersAdapter(getActivity(), getActivity(), oid2, cusid2,
				country2, sellingprice2, discprice2, startdate2, endate2, vendortel2,
				vendorcel2, offerbookfee2, offerconvefee2, odesc2, oimage2, otitle2,
				suboffer2);
		tipslist.setAdapter(adapter);

	}

	private void initView(View rootView) {
		tipslist = (ListView) rootView.findViewById(R.id.tipsLististv);
		textView = (TextView) rootView.findViewById(R.id.texthealth);

	}

	/**************** update offer to database *************************/

	private class OffersList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			// Shown before the request starts and dismissed in each branch of onPostExecute.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			// Runs off the main thread. Any exception is only printed. parserResp is cleared here
			// and assigned only when a non-empty response arrives.
			parserResp = "";
			neterror = false;
			try {
				// When offline no request is made, and neterror makes onPostExecute show a toast
				// instead of the error alert.
				boolean connected = NetworkInformation
						.isNetworkAvailable(getActivity());
				if (connected) {
					response = WebServices.findSpecialOffer(selectedCountryid);
					System.out.println("responsee dep===" + response);
					// A null or empty response leaves parserResp empty, which onPostExecute
					// handles as a failure.
					if (!(response == null) && response.length() > 0) {
						parserResp = Parser.offersResponse(response);
					}

				} else {
					neterror = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return parserResp;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		/*******************************call the database***************************************/
		@Override
		protected void onPostExecute(String result) {

			// neterror is checked before the parse status because parserResp is also empty when
			// offline.
			if (neterror) {
				pDialog.dismiss();
				Toast.makeText(getActivity(), "No Internet Connectivity",
						Toast.LENGTH_LONG).show();
			} else if (parserResp.equals("1")) {
				pDialog.dismiss();
				onPause();
				// Parser holds the columns parsed by offersResponse; they are read here on the
				// main thread after the background step has finished.
				oid = Parser.getOfferssid();
				cusid = Parser.getCusid();
				country = Parser.getCountryo();
				sellingprice = Parser.getSellingprice1();
				offerbookfee = Parser.getOfbokfee();
				offerconvefee = Parser.getOfconvientfee();
				discprice = Parser.getDisc();
				startdate = Parser.getStartd();
				endate = Parser.getEndd();
				vendortel = Parser.getVendtele();
				vendorcel = Parser.getVendcell();
				suboffer = Parser.getSuboffer();
				oimage = Parser.getOimage();
				otitle = Parser.getOtitile();
				odesc = Parser.getOdetail();
//update the offers in database
				for (int i = 0; i < oid.length; i++) {
					int offid = Integer.parseInt(oid[i]);
					int actcusid = Integer.parseInt(cusid[i]);
					String actcountry = country[i];
					String actsellingprice = sellingprice[i];
					String actoffbookfee = offerbookfee[i];
					String actoconvientfee = offerconvefee[i];
					String actdiscountprice = discprice[i];
					String actdstartdate = startdate[i];
					String actenddate = endate[i];
					String actotitle = otitle[i];
					String actodesc = odesc[i];
					String actoimage = oimage[i];
					String actsuboffer = suboffer[i];

					// Two fixed strings take the place of the parsed vendor phone arrays in the
					// stored row; those arrays reach only the adapter.
					OfferModel offermodel = new OfferModel(offid, actcusid,
							actcountry, actsellingprice, actdiscountprice,
							actdstartdate, actenddate, "4554", "2588",
							actoffbookfee, actoconvientfee, actotitle,
							actodesc, actoimage, actsuboffer);
					DatabaseHelperFor_AddOffer.addoffer(getActivity(),
							offermodel);
				}
				tipslist.setVisibility(View.VISIBLE);
				adapter = new OffersAdapter(getActivity(), getActivity(), oid,
						cusid, country, sellingprice, discprice, startdate,
						endate, vendortel, vendorcel, offerbookfee,
						offerconvefee, odesc, oimage, otitle, suboffer);
				tipslist.setAdapter(adapter);
			} else {
				pDialog.dismiss();
				tipslist.destroyDrawingCache();
				tipslist.setVisibility(View.INVISIBLE);

				String offerserror = Parser.getOfferserror();
				selectedCountryname = utils.getCountryName();
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());

				// The message is Parser's error text followed by the country name; the dialog
				// cannot be dismissed without pressing Ok, which opens the home screen.
				alert.setMessage(offerserror + " " + selectedCountryname)
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										Fragment fragment = new Home_Fragment();
										Utilities
												.getInstance(getActivity())
												.changemainFragment(fragment, "Home_Fragment",
														getActivity());
									}
								});
				AlertDialog alertDialog = alert.create();

				alertDialog.show();
			}
			// An AsyncTask instance can be executed only once, so a fresh one is stored for the
			// next request.
			offersList = new OffersList();
		}
	}

	public void addoffer(String offerid, String countryname,
			String sellingprice, String disprice2, String startdate,
			String enddate, String cusid2, String vendortel2,
			String vendorcel2, String offerbookfee2, String offerconvefee2,
			String odesc, String oimage, String otitle) {

	}

}
