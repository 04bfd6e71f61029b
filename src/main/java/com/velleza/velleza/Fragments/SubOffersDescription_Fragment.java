/*
 * Shows one sub-offer's title, description, image and price lines, taken from the fragment
 * arguments, and lets the user go on to payment or back to the sub-offer list. onCreateView binds
 * the views and the pay listener, reads the single-offer strings and the parallel sub-offer arrays
 * into static fields, then initData parses the fees and fills the screen. The pay button and the
 * back key each build a new fragment whose Bundle repeats the same array keys, so the whole
 * sub-offer list travels with the user and SubOffersMain_Fragment can redraw it without a fetch.
 */
package com.velleza.velleza.Fragments;

import android.os.Bundle;
import android.view.KeyEvent;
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

public class SubOffersDescription_Fragment extends Fragment{

    TextView NewsHeading, NwsDes,textpreg_desc,txtselling,txtdis,txtbooking;
    ImageView image;
    ImageLoader imageLoader;
    /**
     * Static, so these values are shared by every instance and keep the last offer shown after
     * this fragment is replaced; the click and key listeners read them when they fire, not when
     * they are attached.
     */
    static String newshead, newsdes, newsimage,sellingp,discountprice,bookingprice,convienceprice;
    /**
     * Parallel arrays for the whole sub-offer list, where index i across all of them describes one
     * sub-offer; here they are only read from the arguments and passed on to the next fragment.
     */
    static String[] offerid, oftitile, ofdescr, ofimage, ofsellingprice1, ofdisprice1, ofcusid, ofcountryid1, ofstartdate1, ofenddate1, ofvendortel1, ofvendorcel1, ofrbookingfee, ofrconviencefee;
    /**
     * totalamt is the booking fee plus the convenience fee only; variablegone also adds the
     * selling price and decides whether the price rows and pay button stay visible.
     */
    int totalamt=0,sellingp1,bookfee1,conviencefee1,discountprice1,variablegone=0;
    String countryname,offer,mainofferid,subofferid;
    Button btn_payoffer;

    public SubOffersDescription_Fragment () {
        // Empty constructor required for fragment subclasses
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.generldesc_fragment1, container, false);
        // initViews has to run before initLiseners, because the listener is attached to
        // btn_payoffer, which initViews looks up.
        initViews(rootView);
        initLiseners();
        Bundle arguments =getArguments();
        AppUtils appUtils = new AppUtils(getActivity());
        // The country name selects the currency in initData, and so the decimal suffix on every
        // price line.
        countryname = appUtils.getCountryName();

        if (arguments != null) {
            newshead = getArguments().getString("suboffertitle");
            newsdes = getArguments().getString("subOfferdes");
            newsimage = getArguments().getString("Subofferimg");
            sellingp = getArguments().getString("Selling");
            discountprice = getArguments().getString("Discount");
            mainofferid=getArguments().getString("Offerid");
            bookingprice = getArguments().getString("Bookingfee");
            convienceprice = getArguments().getString("Conviencefee");
            subofferid = getArguments().getString("subofferid");

            // These keys must match the ones SubOffersMain_Fragment writes; the booking-fee and
            // convenience-fee arrays arrive under ofervendremailArry and ofrvendorpersonArry.
            offerid = getArguments().getStringArray("ofidArry");
            oftitile = getArguments().getStringArray("ofrttileArry");
            ofdescr = getArguments().getStringArray("oferdesArry");
            ofimage = getArguments().getStringArray("ofrimgArry");
            ofsellingprice1 = getArguments().getStringArray("ofrselprprArry");
            ofdisprice1 = getArguments().getStringArray("ofrdispriceArry");
            ofcusid = getArguments().getStringArray("ofercusidArry");
            ofcountryid1 = getArguments().getStringArray("ofrcountryArry");
            ofstartdate1 = getArguments().getStringArray("ofrstartArry");
            ofenddate1 = getArguments().getStringArray("ofrendArry");
            ofvendortel1 = getArguments().getStringArray("ofervendrtelArry");
            ofvendorcel1 = getArguments().getStringArray("ofrvendorelArry");
            ofrbookingfee = getArguments().getStringArray("ofervendremailArry");
            ofrconviencefee = getArguments().getStringArray("ofrvendorpersonArry");
            String sp=String.valueOf(sellingp);
            // initData runs only when arguments are present, since it parses bookingprice,
            // convienceprice and sellingp as integers; a missing key yields null and parseInt then
            // throws.
            initData();
        } else {
            // Without arguments the views are bound again and keep their layout contents; nothing
            // is parsed, and the pay button would send whatever static values the last offer left.
            initViews(rootView);
        }

        return rootView;
    }

    private void initLiseners() {
        btn_payoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String actualamt=txtselling.getText().toString();
                Fragment offer_payment_fragment = new SubOfferPaymentConfirmFragment();
                Bundle bundle = new Bundle();
                // A Bundle keeps only the last value put under a key, so this subofferid entry is
                // replaced a few lines below by the sub-offer id.
                bundle.putString("subofferid",newshead);
                bundle.putString("packtitile",newshead);
                bundle.putString("offerid",mainofferid);
                bundle.putString("subofferid",subofferid);
                // The fee sum computed in initData, not the selling price; it stays 0 if initData
                // never ran.
                bundle.putInt("totalamt",totalamt);
                bundle.putString("bookfee",bookingprice);
                bundle.putString("conviencefee",convienceprice);
                bundle.putString("actualpr", sellingp);
                bundle.putString("discountp", discountprice);
                bundle.putString("offimage", newsimage);
                bundle.putString("offdescription", newsdes);

                // The full list arrays go forward under the same keys they arrived with.
                bundle.putStringArray("ofidArry",offerid);
                bundle.putStringArray("ofrttileArry",oftitile);
                bundle.putStringArray("oferdesArry",ofdescr );
                bundle.putStringArray("ofrimgArry", ofimage);
                bundle.putStringArray("ofrselprprArry",  ofsellingprice1);
                bundle.putStringArray("ofrdispriceArry", ofdisprice1);
                bundle.putStringArray("ofercusidArry", ofcusid);
                bundle.putStringArray("ofrcountryArry", ofcountryid1);
                bundle.putStringArray("ofrstartArry", ofstartdate1);
                bundle.putStringArray("ofrendArry", ofenddate1);
                bundle.putStringArray("ofervendrtelArry",ofvendortel1);
                bundle.putStringArray("ofrvendorelArry", ofvendorcel1);
                bundle.putStringArray("ofervendremailArry", ofrbookingfee);
                bundle.putStringArray("ofrvendorpersonArry",ofrconviencefee);

                offer_payment_fragment.setArguments(bundle);
                Utilities.getInstance(getActivity()).changemainFragment(offer_payment_fragment, "SubOfferPaymentConfirmFragment", getActivity());
            }
        });
    }

    private void initData() {
        // Each fee string must be a plain integer such as "20"; a value like "20.5" or an empty
        // string makes parseInt throw NumberFormatException, and nothing below runs.
        bookfee1=Integer.parseInt(bookingprice);
        conviencefee1=Integer.parseInt(convienceprice);

        int bookfee11 = Integer.parseInt(bookingprice);
        int convink11 = Integer.parseInt(convienceprice);
        sellingp1 = Integer.parseInt(sellingp);

        // Example: booking "20", convenience "5", selling "100" gives variablegone 125 and
        // totalamt 25; with all three "0" variablegone is 0 and the rows below are hidden.
        variablegone=bookfee11+convink11+sellingp1;
        totalamt=bookfee1+conviencefee1;
        String totalamount = String.valueOf(totalamt);

        // Nothing to pay: hide the price rows and the pay button
        if(variablegone==0){
            txtbooking.setVisibility(View.GONE);
            txtselling .setVisibility(View.GONE);
            txtdis .setVisibility(View.GONE);
            btn_payoffer.setVisibility(View.GONE);
        }

        // Number of decimal places depends on the country's currency
        String currnc=DatabaseHelperFor_AddCountry.getcurrency(getActivity(),countryname);
        // The suffix is appended as text, not formatted: selling "100" shows as "100.00" for these
        // currencies, "100.000" for BHD, KWD and OMR, and "100.0" for any other currency.
        if(currnc.equals("Rs")||currnc.equals("CAD")||currnc.equals("EUR")||currnc.equals("JOD")||currnc.equals("MYR")||currnc.equals("SAR")||currnc.equals("SGD")||currnc.equals("AED")
                ||currnc.equals("GBP")||currnc.equals("USD")){
            txtselling.setText("Actual Price     : " +sellingp+".00");
            txtdis.setText("Discounted Price : "+discountprice+".00");
            txtbooking.setText("Booking /Convenience Fee  : "+ totalamount+".00");
        }
        else if(currnc.equals( "BHD")|| currnc.equals( "KWD")||currnc.equals( "OMR")){
            txtselling.setText("Actual Price     : " + sellingp+".000");
            txtdis.setText("Discounted Price : "+ discountprice+".000");
            txtbooking.setText("Booking /Convenience Fee  : "+ totalamount+".000");
        }
        else {
            txtselling.setText("Actual Price     : " + sellingp+".0" );
            txtdis.setText("Discounted Price : "+discountprice+".0");
            txtbooking.setText("Booking /Convenience Fee  : "+ totalamount+".0");
        }

        NewsHeading.setText(newshead);
        textpreg_desc.setText("Offers");
        image.setTag(newsimage);
        imageLoader = new ImageLoader(getActivity());
        imageLoader.DisplayImage(newsimage, getActivity(), image);
        NwsDes.setText(newsdes);
    }

    private void initViews(View rootView) {

        NewsHeading =(TextView) rootView.findViewById(R.id.tipsnamee);
        textpreg_desc=rootView.findViewById(R.id.textpreg);
        txtselling=rootView.findViewById(R.id.sellingprice);
        txtdis=rootView.findViewById(R.id.disprice);
        NwsDes = (TextView) rootView.findViewById(R.id.tipsdesc);
        txtbooking = (TextView) rootView.findViewById(R.id.bookingprice);
        image=(ImageView)rootView.findViewById(R.id.tipsimage);
        btn_payoffer = rootView.findViewById(R.id.btn_offerpay);

    }

    @Override
    public void onResume() {

        super.onResume();

        // getView is null when onCreateView returned no view; then no back handler is installed.
        if (getView() == null) {
            return;
        }

        // The root view has to be focusable and hold focus to receive key events, so the back key
        // reaches the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP of the back key is handled, so one press navigates once; the
                // matching ACTION_DOWN returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment offer_main_fragment = new SubOffersMain_Fragment();
                    Bundle bundle = new Bundle();
                    // Offerid and the unchanged arrays let SubOffersMain_Fragment rebuild its list
                    // straight from arguments, because a non-empty ofidArry skips the network
                    // fetch there.
                    bundle.putString("Offerid", mainofferid);
                    bundle.putStringArray("ofidArry",offerid);
                    bundle.putStringArray("ofrttileArry",oftitile);
                    bundle.putStringArray("oferdesArry",ofdescr );
                    bundle.putStringArray("ofrimgArry", ofimage);
                    bundle.putStringArray("ofrselprprArry",  ofsellingprice1);
                    bundle.putStringArray("ofrdispriceArry", ofdisprice1);
                    bundle.putStringArray("ofercusidArry", ofcusid);
                    bundle.putStringArray("ofrcountryArry", ofcountryid1);
                    bundle.putStringArray("ofrstartArry", ofstartdate1);
                    bundle.putStringArray("ofrendArry", ofenddate1);
                    bundle.putStringArray("ofervendrtelArry",ofvendortel1);
                    bundle.putStringArray("ofrvendorelArry", ofvendorcel1);
                    bundle.putStringArray("ofervendremailArry", ofrbookingfee);
                    bundle.putStringArray("ofrvendorpersonArry",ofrconviencefee);

                    offer_main_fragment.setArguments(bundle);
                    Utilities.getInstance(getActivity()).changemainFragment(offer_main_fragment, "SubOffersMain_Fragment", getActivity());

                    // Returning true consumes the event, so the activity does not also act on this
                    // back press.
                    return true;
                }
                return false;
            }
        });
    }
}
