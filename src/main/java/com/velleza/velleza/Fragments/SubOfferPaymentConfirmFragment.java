/*
 * Shows a confirmation screen for buying a sub-offer. It reads the offer details and price figures
 * from the fragment arguments, fills the price labels, and prefills name, mobile and email from
 * AppUtils. When the pay button is pressed it checks the form and, if every check passes, packs
 * the offer and buyer fields into a new Bundle and swaps in SubOffer_Payment_Fragment. The static
 * offer arrays are only carried through: they arrive in the arguments and are handed back to
 * SubOffersDescription_Fragment when the back key is released. onCreateView must run first,
 * because every other method uses the views it looks up.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.ConnectionDetector;
import com.velleza.velleza.payment.SubOffer_Payment_Fragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubOfferPaymentConfirmFragment extends Fragment {

    TextView txt_packnmae, txt_netpackprice, txt_discountprice, txt_bookingfee;
    Button btn_pay;
    CheckBox checkBox;

    String offerid,subofferid, offerhead, offerdis, offerimage;
    String disprice, sellingpr, bookfee, conviencefee;
    /**
     * Static, so every instance of this fragment shares them; an instance created without
     * arguments still sees the arrays stored by an earlier instance, and the back key handler
     * sends those on.
     */
    static String[] offer_id, oftitile, ofdescr, ofimage, ofcountryid1, ofsellingprice1, ofdisprice1, ofcusid, ofstartdate1, ofenddate1;;
    static String[] ofvendortel1, ofvendorcel1, ofrbookingfee, ofrconviencefee;

    /**
     * Total read from the "totalamt" int argument; it is shown with ".00" appended and passed on
     * as a double.
     */
    int t_amt;

    ConnectionDetector cd;
    AppUtils utils;
    TextView txt_terms;
    EditText edt_name, edt_emailid, edt_mobileno;
    String name, mobile, email;
    /**
     * fname, mob and mail are read from the edit fields only when pay is pressed; userid comes
     * from initData.
     */
    String fname, mob, mail, userid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.offerpayconfirm_fragment, container, false);

        // Must run before initlizeData or initData, which write into the views it looks up;
        // otherwise those fields are still null.
        initViews(rootView);

        // initData creates these helpers again and rereads the same three profile values before it
        // fills the fields.
        utils = new AppUtils(getActivity());
        cd = new ConnectionDetector(getActivity());

        name = utils.getName();
        mobile = utils.getTelephone();
        email = utils.getEmail();

        Bundle mybundle = getArguments();
        // With no arguments only the profile fields are prefilled; the labels keep their layout
        // text and the offer fields stay null.
        if (mybundle != null) {

            offerid = mybundle.getString("offerid");
            subofferid = mybundle.getString("subofferid");
            offerhead = mybundle.getString("packtitile");
            offerdis = mybundle.getString("offdescription");
            offerimage = mybundle.getString("offimage");
            // getInt returns 0 when the key is absent, so the total would then show as "0.00".
            t_amt = mybundle.getInt("totalamt");
            bookfee = mybundle.getString("bookfee");
            conviencefee = mybundle.getString("conviencefee");
            sellingpr = mybundle.getString("actualpr");
            disprice = mybundle.getString("discountp");

            offer_id = mybundle.getStringArray("ofidArry");
            oftitile = mybundle.getStringArray("ofrttileArry");
            ofdescr = mybundle.getStringArray("oferdesArry");
            ofimage = mybundle.getStringArray("ofrimgArry");
            ofsellingprice1 = mybundle.getStringArray("ofrselprprArry");
            ofdisprice1 = mybundle.getStringArray("ofrdispriceArry");
            ofcusid = mybundle.getStringArray("ofercusidArry");
            ofcountryid1 = mybundle.getStringArray("ofrcountryArry");
            ofstartdate1 = mybundle.getStringArray("ofrstartArry");
            ofenddate1 = mybundle.getStringArray("ofrendArry");
            ofvendortel1 = mybundle.getStringArray("ofervendrtelArry");
            ofvendorcel1 = mybundle.getStringArray("ofrvendorelArry");
            // The key and field pairs here match the ones in onResume, so each array goes back
            // under the key it came from.
            ofrbookingfee = mybundle.getStringArray("ofervendremailArry");
            ofrconviencefee = mybundle.getStringArray("ofrvendorpersonArry");


            // initlizeData calls initData itself, so the edit fields are prefilled in both
            // branches.
            initlizeData(offerid, offerhead, offerdis, offerimage, t_amt, bookfee, conviencefee, sellingpr, disprice);

        } else {

            initData();
        }

        // Runs in both branches, so the pay button and terms link respond even without arguments.
        initListeners();


        return rootView;
    }

    private void initlizeData(String offerid, String offerhead, String offerdis, String offerimage, int t_amt, String bookfee,
                              String conviencefee, String sellingpr, String disprice) {

        txt_packnmae.setText(offerhead);
        // The strings are shown with ".00" appended, for example "499" becomes "499.00".
        txt_netpackprice.setText(sellingpr + ".00");
        txt_discountprice.setText(disprice + ".00");
        String total = String.valueOf(t_amt);
        // The booking fee label shows the total t_amt, not bookfee; for example, 1200 gives
        // "1200.00" here and "Pay now (₹) : 1200.00" on the button.
        txt_bookingfee.setText(total + ".00");
        btn_pay.setText("Pay now (₹) : " + total + ".00");

        initData();
    }

    private void initData() {


        cd = new ConnectionDetector(getActivity());
        utils = new AppUtils(getActivity());

        name = utils.getName();
        mobile = utils.getTelephone();
        email = utils.getEmail();

        edt_name.setText(name);
        edt_mobileno.setText(mobile);
        edt_emailid.setText(email);
        // Sent as "userid" in the payment bundle when the form passes its checks.
        userid = utils.getLoginuserid();
    }

    private void initViews(View rootView) {

        // Each id must exist in offerpayconfirm_fragment, or the field stays null and later calls
        // on it throw.
        checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);
        txt_terms = (TextView) rootView.findViewById(R.id.txt_terms);

        edt_name = (EditText) rootView.findViewById(R.id.edt_name);
        edt_emailid = (EditText) rootView.findViewById(R.id.edt_email);
        edt_mobileno = (EditText) rootView.findViewById(R.id.edt_mobile);

        txt_netpackprice = (TextView) rootView.findViewById(R.id.txt_netpackprice);
        txt_discountprice = (TextView) rootView.findViewById(R.id.txt_discountprice);
        txt_packnmae = (TextView) rootView.findViewById(R.id.text_packname);
        txt_bookingfee = (TextView) rootView.findViewById(R.id.txt_bookingfee);

        btn_pay = (Button) rootView.findViewById(R.id.btn_pay);
    }

    private void initListeners() {

        // Only shows the terms. The dialog cannot be dismissed by tapping outside it, only by Ok,
        // and it does not tick the checkbox.
        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Terms and Conditions")
                        .setMessage("Booking/convenience fee cannot be cancelled or refunded due to any reason.")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert12 = builder.create();
                alert12.show();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submitClicked();
            }
        });
    }

    private void submitClicked() {

        // Reads the text at press time, so any edits the user made to the prefilled values are
        // what gets sent.
        fname = edt_name.getText().toString();
        mob = edt_mobileno.getText().toString();
        mail = edt_emailid.getText().toString();

        String pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattemail = Pattern.compile(pattern);
        Matcher matcher = pattemail.matcher(mail);

        // Checks run in this order; the first one that fails shows its dialog and stops, and
        // navigation happens only when all pass.
        if (fname.trim().equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter your Fullname")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert12 = builder.create();
            alert12.show();

        } else if (mob.trim().equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter your Mobile Number")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert12 = builder.create();
            alert12.show();

        } else if (mob.trim().length() != 10) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter valid 10 digit Mobile No")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert12 = builder.create();
            alert12.show();

        } else if (mail.trim().equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter your E-mail address!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert12 = builder.create();
            alert12.show();

        } else if (!matcher.matches()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please enter a valid E-mail address!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert12 = builder.create();
            alert12.show();

        } else if (!checkBox.isChecked()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please accept terms and conditions!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert12 = builder.create();
            alert12.show();

        } else {

            // The outgoing keys differ from the incoming ones, for example "Offerid" here against
            // "offerid" in onCreateView.
            Fragment subofferpayment = new SubOffer_Payment_Fragment();
            Bundle bun = new Bundle();
            bun.putString("Offerid", offerid);
            bun.putString("Subofferid", subofferid);
            bun.putString("Offerttile", offerhead);
            // The int is widened, so 1200 is stored as 1200.0 and the receiver must read it with
            // getDouble.
            bun.putDouble("totalamt", t_amt);
            bun.putString("OfferImage", offerimage);
            bun.putString("SellingP", sellingpr);
            bun.putString("DiscountP", disprice);
            bun.putString("Bookingfee", bookfee);
            bun.putString("Conviencefee", conviencefee);
            // The raw field text is sent, not the trimmed text used in the checks.
            bun.putString("Useremail", mail);
            bun.putString("usermobile", mob);
            bun.putString("Username", fname);
            bun.putString("userid", userid);
            subofferpayment.setArguments(bun);
            // Replaces the main fragment, tagged "SubOffer_Payment_Fragment", through the shared
            // Utilities instance.
            Utilities.getInstance(getActivity()).changemainFragment(subofferpayment, "SubOffer_Payment_Fragment", getActivity());

        }

    }

    @Override
    public void onResume() {

        super.onResume();

        // getView can be null when no view exists, so the key listener is skipped then.
        if (getView() == null) {
            return;
        }

        // The root view must be focusable and focused to receive key events, or the back handler
        // below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
                                   @Override
                                   public boolean onKey(View v, int keyCode, KeyEvent event) {
                                       // Only the release of the back key is handled; every other
                                       // event, including the press itself, returns false and
                                       // passes on.
                                       if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                                           // Rebuilds the description screen from the fields kept
                                           // here, using the key names that screen reads, for
                                           // example "Selling" and "Discount".
                                           Fragment subofferdes = new SubOffersDescription_Fragment();
                                           Bundle bun = new Bundle();
                                           bun.putString("suboffertitle", offerhead);
                                           bun.putString("subOfferdes", offerdis);
                                           bun.putString("Subofferimg", offerimage);
                                           bun.putString("Selling", sellingpr);
                                           bun.putString("Discount", disprice);
                                           bun.putString("Offerid", offerid);
                                           bun.putString("Bookingfee", bookfee);
                                           bun.putString("Conviencefee", conviencefee);
                                           bun.putString("subofferid", subofferid);
                                           // The arrays go back under the same keys they were read
                                           // with, so the description screen gets its lists
                                           // unchanged.
                                           bun.putStringArray("ofidArry", offer_id);
                                           bun.putStringArray("ofrttileArry", oftitile);
                                           bun.putStringArray("oferdesArry", ofdescr);
                                           bun.putStringArray("ofrimgArry", ofimage);
                                           bun.putStringArray("ofrselprprArry", ofsellingprice1);
                                           bun.putStringArray("ofrdispriceArry", ofdisprice1);
                                           bun.putStringArray("ofercusidArry", ofcusid);
                                           bun.putStringArray("ofrcountryArry", ofcountryid1);
                                           bun.putStringArray("ofrstartArry", ofstartdate1);
                                           bun.putStringArray("ofrendArry", ofenddate1);
                                           bun.putStringArray("ofervendrtelArry", ofvendortel1);
                                           bun.putStringArray("ofrvendorelArry", ofvendorcel1);
                                           bun.putStringArray("ofervendremailArry", ofrbookingfee);
                                           bun.putStringArray("ofrvendorpersonArry", ofrconviencefee);
                                           subofferdes.setArguments(bun);
                                           Utilities.getInstance(getActivity()).changemainFragment(subofferdes, "SubOffersDescription_Fragment", getActivity());

                                           // Returning true consumes the release, so no other
                                           // handler acts on it.
                                           return true;
                                       } else {
                                           return false;
                                       }
                                   }
                               }

        );
    }
}
