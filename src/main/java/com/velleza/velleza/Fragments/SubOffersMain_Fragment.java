/*
 * Lists the sub-offers of one offer, either from arrays handed in through the arguments or by
 * fetching them from the server. With a non-empty ofidArry the parallel arrays are read and bound
 * to a SubOffersAdapter at once; otherwise the SubOfferList task shows a progress dialog, calls
 * WebServices.findsubOffer with the stored country id and the offer id, and has Parser turn the
 * reply into a status. On status "1" the arrays are taken from Parser's getters and bound the same
 * way; any other status shows Parser's error text and leads back to Offers_Fragment. The arrays,
 * the status and the task live in static fields shared by all instances.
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

import com.velleza.velleza.Adapter.SubOffersAdapter;
import com.velleza.velleza.Model.ViewOfferModel;
import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;

import java.util.ArrayList;

public class SubOffersMain_Fragment extends Fragment {
    /**
     * Static, cleared at the start of each fetch and assigned only after a non-empty response is
     * parsed. A skipped, empty or failed fetch leaves it empty, and onPostExecute decides from it.
     */
    static String parserResp = "";
    ListView subofferlist;
    TextView textView;
    ProgressDialog pDialog;
    String offer;
    AppUtils utils;
    private Boolean neterror = false;
    /**
     * Parallel arrays: index i in each describes one sub-offer, and they are always handed to
     * SubOffersAdapter in this same order.
     */
    static String[] cusid, country, sellingprice, discprice, startdate, endate, vendortel, vendorcel, bookfee, convientfee, otitle, oimage, odesc, oupgarde;
    ArrayList<ViewOfferModel> view_model_Array = new ArrayList<ViewOfferModel>();
    static String selectedCountryid, selectedCountryname, response;

    SubOffersAdapter subadapter;
    static String[] oid, suboffer;
    String offerid, country1, sellingprice1, disprice, startdate1, enddate1, vendortel1, vendorcel1, bookfee1, convientfee1, odes1, oimage1, otitle1, suboffer1;
    static String advpromocode;
    String selectedofferid;
    ViewOfferModel new_offer_model = null;
    /**
     * Holds the fetch task; an AsyncTask instance can execute only once, so a new one is created
     * before each run and again after each finish.
     */
    static SubOfferList obj2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.suboffer_mainfragment1, container, false);
        initView(rootView);
        Bundle arguments = getArguments();
        utils = new AppUtils(getActivity());
        // Read before the task starts; it is sent with the request in doInBackground.
        selectedCountryid = utils.getCountry();
        advpromocode = utils.getadvpromocode();
        offer = utils.getUpgradenew();
        // With no arguments at all neither branch runs, so nothing is shown and nothing is
        // fetched.
        if (arguments != null) {
            // Used both as the request parameter and as an adapter argument; the description
            // screen sends it back under Offerid.
            selectedofferid  = getArguments().getString("Offerid");
            oid = getArguments().getStringArray("ofidArry");
            // Offers passed in from the previous screen are shown directly, otherwise they are fetched
            if (oid != null && oid.length > 0) {
                cusid = getArguments().getStringArray("ofercusidArry");
                country = getArguments().getStringArray("ofrcountryArry");
                odesc = getArguments().getStringArray("oferdesArry");
                oimage = getArguments().getStringArray("ofrimgArry");
                otitle = getArguments().getStringArray("ofrttileArry");
                sellingprice = getArguments().getStringArray("ofrselprprArry");
                discprice = getArguments().getStringArray("ofrdispriceArry");
                startdate = getArguments().getStringArray("ofrstartArry");
                endate = getArguments().getStringArray("ofrendArry");
                vendortel = getArguments().getStringArray("ofervendrtelArry");
                vendorcel = getArguments().getStringArray("ofrvendorelArry");
                // The booking-fee and convenience-fee arrays travel under keys ofervendremailArry
                // and ofrvendorpersonArry, the same keys the description screen writes.
                bookfee = getArguments().getStringArray("ofervendremailArry");
                convientfee = getArguments().getStringArray("ofrvendorpersonArry");

                subofferlist.setVisibility(View.VISIBLE);
                subadapter = new SubOffersAdapter(getActivity(),getActivity(), oid, cusid, country, sellingprice, discprice, startdate, endate, vendortel, vendorcel, bookfee, convientfee, odesc, oimage, otitle,selectedofferid);
                subofferlist.setAdapter(subadapter);

            } else {
                // A freshly created task is PENDING, so the RUNNING check passes and execute
                // starts it.
                obj2 = new SubOfferList();
                if (obj2.getStatus() != AsyncTask.Status.RUNNING) {
                    System.out.println("reached inside follower ");
                    obj2.execute("");
                }
            }
        }

        return rootView;

    }


    /**
     * Walks the whole list but keeps only the last element's values, since each pass overwrites
     * the same fields; the second loop then writes those values into the static arrays at indices
     * below the character count of that offer id and rebinds the adapter on every pass.
     */
    private void callmethodfromdatabase(ArrayList<ViewOfferModel> view_model_Array) {
        for (int i = 0; i < view_model_Array.size(); i++) {
            offerid = view_model_Array.get(i).getOfferid();
            country1 = view_model_Array.get(i).getCountry();
            sellingprice1 = view_model_Array.get(i).getSellingprice();
            disprice = view_model_Array.get(i).getDisprice();
            startdate1 = view_model_Array.get(i).getStartdate();
            enddate1 = view_model_Array.get(i).getEnddate();
            vendortel1 = view_model_Array.get(i).getVendortel();
            vendorcel1 = view_model_Array.get(i).getVendorcel();
            bookfee1 = view_model_Array.get(i).getBookfee();
            convientfee1 = view_model_Array.get(i).getConvientfee();
            odes1 = view_model_Array.get(i).getOdesc();
            oimage1 = view_model_Array.get(i).getOimage();
            otitle1 = view_model_Array.get(i).getOtitle();
            suboffer1 = view_model_Array.get(i).getSubofferval();
        }

        for (int i = 0; i < offerid.length(); i++) {
            oid[i] = offerid;
            country[i] = country1;
            sellingprice[i] = sellingprice1;
            discprice[i] = disprice;
            startdate[i] = startdate1;
            endate[i] = enddate1;
            vendortel[i] = vendortel1;
            vendorcel[i] = vendorcel1;
            bookfee[i] = bookfee1;
            convientfee[i] = convientfee1;
            odesc[i] = odes1;
            oimage[i] = oimage1;
            otitle[i] = otitle1;
            suboffer[i] = suboffer1;

            subofferlist.setVisibility(View.VISIBLE);
            subadapter = new SubOffersAdapter(getActivity(),getActivity(), oid, cusid, country, sellingprice, discprice, startdate, endate, vendortel, vendorcel, bookfee, convientfee, odesc, oimage, otitle,selectedofferid);
            subofferlist.setAdapter(subadapter);
        }
    }

    private void initView(View rootView) {
        subofferlist = (ListView) rootView.findViewById(R.id.suboffrLististv);
        textView = (TextView) rootView.findViewById(R.id.texthealth);
    }

    public void addoffer(String offerid, String cusid, String country, String sellingprice, String disprice, String startdate, String enddate, String vendortel, String vendorcel, String bookfee, String convientfee, String odes, String oimage, String otitle) {


    }

    private class SubOfferList extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Created with the activity as context; onPostExecute dismisses it on both the success
            // and the error branch.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            parserResp = "";
            // Reset with the status, so a toast from an earlier offline run is not shown again.
            neterror = false;
            // Any exception from the request or the parse is printed and swallowed; the status
            // then stays empty and onPostExecute takes the error branch.
            try {
                if (NetworkInformation.isNetworkAvailable(getActivity())) {
                    response = WebServices.findsubOffer(selectedCountryid,selectedofferid);
                    System.out.println("responsee dep===" + response);
                    // Only a non-empty response is parsed. Otherwise parserResp stays empty.
                    if (response != null && response.length() > 0) {
                        parserResp = Parser.suboffersResponse(response);
                    }
                } else {
                    // With no network the status also stays empty, so onPostExecute shows both the
                    // toast and the error dialog.
                    neterror = true;
                    pDialog.dismiss();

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

        @Override
        protected void onPostExecute(String result) {
            // If the fragment was detached while the request ran, there is no context for the
            // toast, dialog or adapter, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            if (neterror) {
                Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
            }
            // "1" is the only status treated as success; the empty string and any other value go
            // to the error dialog.
            if (parserResp.equals("1")) {
                pDialog.dismiss();

                onPause();

                oid = Parser.getOfferssid();
                cusid = Parser.getCusid();
                country = Parser.getCountryo();
                sellingprice = Parser.getSellingprice1();
                discprice = Parser.getDisc();
                startdate = Parser.getStartd();
                endate = Parser.getEndd();
                vendortel = Parser.getVendtele();
                vendorcel = Parser.getVendcell();
                bookfee = Parser.getOfbokfee();
                convientfee = Parser.getOfconvientfee();
                oimage = Parser.getOimage();
                otitle = Parser.getOtitile();
                odesc = Parser.getOdetail();

                // Every oid and cusid entry must parse as an int, and every other array read here
                // must be at least as long as oid; otherwise this loop throws on the UI thread
                // before the adapter is set.
                for (int i = 0; i < oid.length; i++) {
                    int id = Integer.parseInt(oid[i]);
                    int cus_id = Integer.parseInt(cusid[i]);
                    String countryo = country[i];
                    String sellingpr = sellingprice[i];
                    String discount = discprice[i];
                    String startdateo = startdate[i];
                    String enddateo = endate[i];
                    String ofertitile = otitle[i];
                    String forfeirtdescription = odesc[i];
                    String ofetimage = oimage[i];
                }

                subofferlist.setVisibility(View.VISIBLE);
                // Same adapter call as the argument path, so a fetched list and one passed back
                // from the description screen are shown alike.
                subadapter = new SubOffersAdapter(getActivity(),getActivity(), oid, cusid, country, sellingprice, discprice, startdate, endate, vendortel, vendorcel, bookfee, convientfee, odesc, oimage, otitle,selectedofferid);
                subofferlist.setAdapter(subadapter);

            } else {
                pDialog.dismiss();
                subofferlist.destroyDrawingCache();
                subofferlist.setVisibility(View.INVISIBLE);
                // The message becomes the parser's error text, a space, then the user's country
                // name.
                String error = Parser.getSubofferserror();
                selectedCountryname = utils.getCountryName();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Not cancelable, so the only way out is Ok, which always replaces this screen
                // with Offers_Fragment.
                builder.setMessage(error + " " + selectedCountryname).setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();


                                   Fragment offer_fragment = new Offers_Fragment();
                                    Utilities.getInstance(getActivity()).changemainFragment(offer_fragment, "Offers_Fragment", getActivity());
                            }
                        });

                final AlertDialog alert = builder.create();
                alert.show();
            }
            obj2 = new SubOfferList();

        }

    }
}
