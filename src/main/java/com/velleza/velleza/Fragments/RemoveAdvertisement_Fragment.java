/*
 * Shows the user's stored name, email, phone number and advertisement amount, lets them apply a
 * promo code, and hands the final amount and details to Advertisement_Payment_Fragment. initViews
 * has to run before initData, because initData writes the AppUtils profile values into those
 * views. Applying a code runs Validatepromo, which calls the web service in the background and, on
 * success, recalculates the amount shown in txt_netamount. The submit button later reads that text
 * as the amount to pay. Promo results are held in static fields that this fragment and the task
 * both use.
 */
package com.velleza.velleza.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velleza.velleza.Parsing.Parser;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;
import com.velleza.velleza.connection.NetworkInformation;
import com.velleza.velleza.connection.WebServices;
import com.velleza.velleza.payment.Advertisement_Payment_Fragment;

import java.text.DecimalFormat;

public class RemoveAdvertisement_Fragment extends Fragment {
    private ProgressDialog pDialog;
    /**
     * Static, so values set by one instance remain visible to later instances in the same process
     * until they are overwritten.
     */
    static String  parserResp="",promo="";
    static String response;
    String promocode="";
    TextView txt_emailid,txt_amount,txt_addname,txt_username,txt_netamount;
    EditText edt_promocode,txt_mobile;
    Button imag_promoappply,pay_later;
    static String discountper="";
    /**
     * An AsyncTask instance can run only once, so onPostExecute replaces this with a new one after
     * each run.
     */
    Validatepromo validatePromoTask;
    String addname, email, mobile, amount,netamount,countrycode,addemailid,userid;

    AppUtils utils;

    Button submit_btn;
    private Boolean neterror = false;

    public RemoveAdvertisement_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.advertisement_fragment, container, false);
        Utilities.setVisibilitiesFoBottombadd(getActivity());
        initViews(view);

        utils = new AppUtils(getActivity());

        initData();
        validatePromoTask=new Validatepromo();
        // handling button click event
        initLiseners();
        return view;
    }

    private void initData() {
        addname = utils.getName();
        userid=utils.getLoginuserid();
        email = utils.getEmail();
        amount = utils.getadvamount();
        mobile = utils.getTelephone();
        countrycode = utils.getCountry();

        // Joins the country code and the number with no separator, e.g. a two-digit code and a
        // 10-digit number give 12 characters, which passes the 10–14 length check on submit.
        String mobileformated=countrycode+mobile;
        txt_addname.setText(addname);
        txt_emailid.setText(email);

        txt_mobile.setText(mobileformated);
        txt_amount.setText(amount);
        // The net amount equals the full amount until a promo code succeeds.
        txt_netamount.setText(amount);
    }

    private void initLiseners() {
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length checks count every character in the field, including any country-code
                // prefix from initData, so any length from 10 to 14 passes.
                if(txt_mobile.getText().toString().isEmpty()){
                    callalertdialogforpromo("Please enter mobile no");
                }

                else if(txt_mobile.length()<10){
                    callalertdialogforpromo("Please enter valid mobile no");
                }
                else if(txt_mobile.length()>14){
                    callalertdialogforpromo("Please enter valid mobile no");
                }

                else{
                    // Sends the amount currently shown as net, which is the discounted price after
                    // an accepted code and the base amount otherwise. The text must parse as a
                    // number.
                    Double amount= Double.valueOf(txt_netamount.getText().toString());
                    Fragment fragment = new Advertisement_Payment_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("amount", amount);
                    bundle.putString("name", txt_addname.getText().toString());
                    bundle.putString("email", txt_emailid.getText().toString());
                    bundle.putString("mobile", txt_mobile.getText().toString());
                    bundle.putString("promo", promo);
                    // totalamount is the undiscounted amount string from AppUtils. discountamount
                    // is the percentage string from the parser, which stays empty if no code has
                    // succeeded in this process.
                    bundle.putString("totalamount", RemoveAdvertisement_Fragment.this.amount);
                    bundle.putString("discountamount", discountper);
                    fragment.setArguments(bundle);

                    Utilities.getInstance(getActivity()).changemainFragment(fragment, "Advertisement_Payment_Fragment", getActivity());
                }

            }

        });

        imag_promoappply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check for an entered promo code.
                String code=edt_promocode.getText().toString();
                if (TextUtils.isEmpty(code)) {

                    callalertdialogforpromo("Please enter promo code");
                } else {

                    // Must be set before execute, because doInBackground sends promocode.
                    promocode=code;
                    // AsyncTask rejects a second execute on an already started task. While the
                    // task runs, the non-cancelable progress dialog blocks further taps.
                    validatePromoTask.execute("");
                }

            }
        });

        pay_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Home_Fragment frag = new Home_Fragment();

                Utilities.getInstance(getActivity()).changemainFragment(frag, "Home_Fragment", getActivity());
            }
        });
    }
    /**
     * Shows a blocking progress dialog, calls WebServices.validatepromo off the UI thread and
     * stores the parsed reply in the static parserResp. It then updates prices on the UI thread,
     * where "1" means the code was accepted.
     */
    private class Validatepromo extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // When offline, no request is made and parserResp keeps whatever value it already
                // had.
                if (NetworkInformation
                        .isNetworkAvailable(getActivity())) {
                    response = WebServices.validatepromo(promocode);
                    System.out.println("responsee dep==="+response);

                    if (response != null && response.length() > 0) {
                        parserResp = Parser.validatepromoresponse(response);
                    }
                } else {
                    Toast.makeText(getActivity(),"No Internet Connectivity",Toast.LENGTH_LONG).show();
                    pDialog.dismiss();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the static parserResp. onPostExecute reads that same static and ignores its
            // result argument.
            return parserResp;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            if (parserResp.equals("1")) {
                pDialog.dismiss();
                //Finding the discount value
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                discountper = Parser.getPrmodiscount();
                double discountvalue=Double.parseDouble(discountper);
                double actualamount = Double.parseDouble(txt_amount.getText().toString());
                double discval=(actualamount/100)*discountvalue;
                String discountpera=String.valueOf(discval);

                Double v=Double.valueOf(decimalFormat.format(actualamount-discval));
                String netamount=Double.toString(v);
                txt_netamount.setText(netamount+"0");
                // promo is recorded only on success, so the payment bundle carries only a code the
                // server accepted.
                promo=promocode;

                // Dialogue box

                String s3="You have won "+discountper+"% Discount.\n"+"New price is Rs:"+netamount+"0";
                callalertdialogforpromonew(s3);





            }
            else{
                pDialog.dismiss();
                edt_promocode.setFocusable(true);
                // On failure the net amount goes back to the full amount, removing any discount
                // shown earlier, and the error text comes from the parser.
                txt_netamount.setText(txt_amount.getText().toString());
                String gettingfromxmlpromo=Parser.getPrmoerror();
                Toast.makeText(getActivity(), gettingfromxmlpromo, Toast.LENGTH_LONG).show();
            }
            // A fresh task is needed because each AsyncTask instance can execute only once.
            validatePromoTask=new Validatepromo();


        }
    }
    /**
     * A non-cancelable dialog with one OK button, used for the input checks.
     */
    private void callalertdialogforpromo(String a) {

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setMessage(a).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        AlertDialog alert=builder.create();
        alert.show();
    }

    /**
     * Shows the success message in a custom-layout dialog titled "Congratulations!". Its button
     * hides the promo field's cursor and closes the dialog.
     */
    private void callalertdialogforpromonew(String a) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_dialog_new);
        final TextView textView=(TextView)dialog.findViewById(R.id.texttitile);
        // set the custom dialog components - title, text and button
        Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
        final TextView text = (TextView) dialog.findViewById(R.id.textDialog);
        textView.setText("       Congratulations!      ");
        text.setText(a);
        dialog.show();
        // close the dialog box
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_promocode.setCursorVisible(false);
                dialog.dismiss();
            }
        });

    }

    private void initViews(View view) {

        txt_addname=(TextView)view.findViewById(R.id.txt_addname);
        txt_emailid=(TextView)view.findViewById(R.id.txt_addemailid);
        txt_mobile=(EditText) view.findViewById(R.id.txt_addmobile);
        txt_addname=(TextView) view.findViewById(R.id.txt_addname);
        txt_amount=(TextView) view.findViewById(R.id.txt_addamount);
        txt_netamount=(TextView) view.findViewById(R.id.txt_netamount);
        edt_promocode=(EditText) view.findViewById(R.id.edt_promocode);
        imag_promoappply=(Button) view.findViewById(R.id.img_add);
        submit_btn = (Button) view.findViewById(R.id.btnaddpay);
        pay_later=(Button)view.findViewById(R.id.btnltr);
    }

}
