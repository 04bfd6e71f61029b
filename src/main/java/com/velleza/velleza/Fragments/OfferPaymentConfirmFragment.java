/*
 * Serves as the confirmation step before paying for an offer. It shows the pack name and price
 * lines taken from the fragment arguments and prefills name, mobile and email from AppUtils. When
 * pay is tapped, the form is validated and every offer and user value is forwarded to
 * Offer_Payment_Fragment in a new Bundle. While resumed, the back key rebuilds
 * OffersDescription_Fragment with the same offer fields. The offer fields set in onCreateView are
 * shared state, later read by both submitClicked and the back-key listener. The argument keys
 * differ among the incoming bundle, the payment bundle and the back bundle.
 */
package com.velleza.velleza.Fragments;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.ConnectionDetector;
import com.velleza.velleza.payment.Offer_Payment_Fragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfferPaymentConfirmFragment extends Fragment {
    Button btn_pay;
    EditText edt_name,edt_emailid,edt_mobileno;
    TextView txt_packnmae,txt_netpackprice,txt_discountprice,txt_bookingfee,txt_terms;
    CheckBox checkBox;
    AppUtils utils;
    /**
     * name, email and mobile hold the stored profile values used only to prefill the inputs.
     * fname, mob and mail hold what is in the inputs when pay is tapped, and only these are
     * forwarded.
     */
    String name,email,mobile,fname,mob,mail;
    /**
     * These are filled from the arguments and kept so that both the payment bundle and the back
     * navigation can resend them. Without arguments they stay null.
     */
    String offerhead,offerdis,offerimage,offerid;
    ConnectionDetector cd;
    String bookfee,conviencefee,disprice,sellingpr,userid;
    /**
     * Holds the whole-unit total read as an int from "totalamt". It stays 0 when no arguments were
     * given.
     */
    int t_amt;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mview= inflater.inflate(R.layout.offerpayconfirm_fragment, container,false);

        initViews(mview);
        // The incoming keys are "offerid", "packtitile", "offdescription", "offimage", "totalamt",
        // "bookfee", "conviencefee", "actualpr" and "discountp". Without arguments, only the
        // profile prefill runs.
        if(getArguments() !=null){
            offerid=getArguments().getString("offerid");
            offerhead=getArguments().getString("packtitile");
            offerdis = getArguments().getString("offdescription");
            offerimage=getArguments().getString("offimage");
            t_amt=getArguments().getInt("totalamt");
            bookfee=getArguments().getString("bookfee");
            conviencefee=getArguments().getString("conviencefee");
            sellingpr=getArguments().getString("actualpr");
            disprice=getArguments().getString("discountp");

            // initlizeData ends by calling initData, so both branches prefill the contact fields
            // and load userid.
            initlizeData(offerid,offerhead,offerdis,offerimage,t_amt,bookfee,conviencefee,sellingpr,disprice);

        }                                                                                                                                                                                                                                                   else{
            initData();
        }
        initListeners();

        return mview;
    }

    /**
     * Appends ".00" to the raw strings for display. A selling price of "1500" shows as "1500.00",
     * and a total of 250 shows as "250.00" in txt_bookingfee and as "Pay now (₹) : 250.00" on the
     * button. The id, description, image, booking and convenience parameters are not displayed.
     */
    private void initlizeData(String gofferid, String gofferhead, String goffdes, String goffimage, int gtotalt, String gbooking, String gconvenient, String gselpack, String gdisprice) {
        txt_packnmae.setText(gofferhead);
        txt_netpackprice.setText(gselpack+".00");
        txt_discountprice.setText(gdisprice+".00");
        // t_amt is an int, so String.valueOf yields no decimal part, which is why ".00" is added
        // by hand.
        String mm=String.valueOf(gtotalt);
        txt_bookingfee.setText(mm+".00");
        btn_pay.setText("Pay now (\u20B9) : "+mm+".00");
        initData();
    }

    /**
     * Creates utils before the getName, getTelephone and getEmail calls, which need it. userid is
     * also loaded here, because submitClicked forwards it.
     */
    private void initData() {
        cd = new ConnectionDetector(getActivity());
        utils = new AppUtils(getActivity());
        name =utils.getName();
        mobile =utils.getTelephone();
        email =utils.getEmail();

        edt_name.setText(name);
        edt_mobileno.setText(mobile);
        edt_emailid.setText(email);
        userid=utils.getLoginuserid();


    }

    private void initViews(View view) {
        checkBox=view.findViewById(R.id.checkBox);
        txt_terms=view.findViewById(R.id.txt_terms);

        edt_name=view.findViewById(R.id.edt_name);
        edt_emailid=view.findViewById(R.id.edt_email);
        edt_mobileno=view.findViewById(R.id.edt_mobile);

        txt_packnmae=view.findViewById(R.id.text_packname);
        txt_netpackprice=view.findViewById(R.id.txt_netpackprice);
        txt_discountprice=view.findViewById(R.id.txt_discountprice);
        txt_bookingfee=view.findViewById(R.id.txt_bookingfee);
        btn_pay=view.findViewById(R.id.btn_pay);
    }

    private void initListeners() {
        // The terms dialog is not cancelable, so only its Ok button closes it.
        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
         builder.setTitle("Terms and Conditions")
                         .setMessage("Booking/convenience Fee cannot be cancelled or refunded due to any reason.")
                .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int id) {



                dialog.cancel();

            }

        });
        AlertDialog alertD = builder.create();
        alertD.show();
            }
        });
        // Tapping pay only runs submitClicked. Navigation happens there, and only after every
        // check passes.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClicked();
            }
        });
    }

    /**
     * The checks run in order: name, mobile empty, mobile length, email empty, email pattern, then
     * terms. The first check that fails shows one dialog and stops, so only one message appears
     * per tap.
     */
    private void submitClicked() {
        fname = edt_name.getText().toString();
        mob = edt_mobileno.getText().toString();
        mail = edt_emailid.getText().toString();
        String Email_pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(Email_pattern);
        // The matcher is built on the untrimmed text, so an address with leading or trailing
        // spaces passes the empty check but fails the pattern.
        Matcher matcher1 = pattern.matcher(mail);
        // Trimming makes whitespace-only input count as empty.
        if(fname.trim().equals("")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("Please enter your Fullname")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }

                    });
            AlertDialog alertD = builder.create();

            alertD.show();
        }else if(mob.trim().equals("")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("Please enter your Mobile Number")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }

                    });
            AlertDialog alertD = builder.create();

            alertD.show();
        }else if(mob.trim().length() !=10){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("Please enter valid 10 digit Mobile No")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }

                    });
            AlertDialog alertD = builder.create();

            alertD.show();
        }else if(mail.trim().equals("")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("Please enter your E-mail address!")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }

                    });
            AlertDialog alertD = builder.create();

            alertD.show();
        }else if(!matcher1.matches()){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("Please enter a valid E-mail address!")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }

                    });
            AlertDialog alertD = builder.create();

            alertD.show();
        }

        else if(!checkBox.isChecked()){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("Please accept terms and conditions!")

                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }

                    });
            AlertDialog alertD = builder.create();

            alertD.show();
        }else{
            // t_amt is widened to a Double and stored with putDouble, so a total of 250 travels as
            // 250.0.
            Double gida=Double.valueOf(t_amt);
            Offer_Payment_Fragment offer_payment_fragment=new Offer_Payment_Fragment();
            Bundle args=new Bundle();
            // The outgoing keys differ from the incoming ones, for example "Offerid" instead of
            // "offerid". The user values come from the edited inputs, not from the stored profile.
            args.putString("Offerid",offerid);
            args.putString("Offerttile",offerhead);
            args.putDouble("totalamt",gida);
            args.putString("OfferImage",offerimage);
            args.putString("SellingP",sellingpr);
            args.putString("DiscountP",disprice);
            args.putString("Bookingfee",bookfee);
            args.putString("Conviencefee",conviencefee);
            args.putString("Useremail",mail);
            args.putString("usermobile",mob);
            args.putString("Username",fname);
            args.putString("userid",userid);

            offer_payment_fragment.setArguments(args);
            Utilities.getInstance(getActivity()).changemainFragment(offer_payment_fragment,"Offer_Payment_Fragment",getActivity());
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // onResume can run without a root view, in which case no key listener is installed.
        if( getView() == null){
            return;
        }
        // The root view must be focusable in touch mode and hold focus, or it receives no key
        // events and the back handler below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Acting only on ACTION_UP gives one navigation per press. Returning true consumes
                // the back key, and every other key returns false so it is handled normally.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button's click listener
                    OffersDescription_Fragment offersDescription_fragment=new OffersDescription_Fragment();
                    Bundle args=new Bundle();
                    // The description screen expects its own key names, such as "TipsHead",
                    // "Selling" and "convientfee". These are refilled from the stored fields so
                    // the same offer is shown again.
                    args.putString("Offerid",offerid);
                    args.putString("TipsHead",offerhead);
                    args.putString("TipsDes",offerdis);
                    args.putString("TipsImage",offerimage);
                    args.putString("Selling",sellingpr);
                    args.putString("Discount",disprice);
                    args.putString("Bookingfee",bookfee);
                    args.putString("convientfee",conviencefee);


                    offersDescription_fragment.setArguments(args);
                    Utilities.getInstance(getActivity()).changemainFragment(offersDescription_fragment,"OffersDescription_Fragment",getActivity());
                    return true;
                }
                return false;
            }
        } );
    }




}
