/*
 * Shows the details of an offer purchase and charges "totalamt" through Billing.pay. onCreateView
 * reads the offer's prices and fees and the user's contact details from the arguments, fills the
 * shared payment_screen layout, and wires the pay button. The click handler takes its label from
 * item(), which subclasses override, so the same screen can bill a different kind of item. The
 * result of the billing call only chooses the message in the dialog.
 */
package com.velleza.velleza.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.stub.billing.Billing;
import com.velleza.velleza.R;

/**
 * Payment for an offer's booking/convenience fee, opened from OfferPaymentConfirmFragment. Shows
 * the offer and contact details it was given and hands "totalamt" to the billing service.
 */
public class Offer_Payment_Fragment extends Fragment {
    TextView txt_payitem, txt_paydetails;
    Button btn_paynow;
    /**
     * offerimage and userid are read from the arguments but not shown on screen.
     */
    String offerid, offertitle, offerimage, sellingp, discountp, bookingfee, conviencefee;
    String useremail, usermobile, username, userid;
    /**
     * Without arguments this stays 0.0, and that amount is what gets billed.
     */
    double totalamt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.payment_screen, container, false);
        txt_payitem = mview.findViewById(R.id.txt_payitem);
        txt_paydetails = mview.findViewById(R.id.txt_paydetails);
        btn_paynow = mview.findViewById(R.id.btn_paynow);

        // Bundle lookups match keys exactly, including case, so each key here has to be spelled as
        // the caller spelled it. A key that doesn't match gives null, or 0.0 for totalamt.
        if (getArguments() != null) {
            offerid = getArguments().getString("Offerid");
            offertitle = getArguments().getString("Offerttile");
            totalamt = getArguments().getDouble("totalamt");
            offerimage = getArguments().getString("OfferImage");
            sellingp = getArguments().getString("SellingP");
            discountp = getArguments().getString("DiscountP");
            bookingfee = getArguments().getString("Bookingfee");
            conviencefee = getArguments().getString("Conviencefee");
            useremail = getArguments().getString("Useremail");
            usermobile = getArguments().getString("usermobile");
            username = getArguments().getString("Username");
            userid = getArguments().getString("userid");
        }
        // Two decimals in the default locale, for example 350.0 becomes "350.00".
        String amt = String.format("%.2f", totalamt);
        txt_payitem.setText(offertitle);
        // The prices and fees are printed as the caller's strings, so their format is whatever was
        // passed in.
        txt_paydetails.setText("Actual Price : " + sellingp + "\nDiscounted Price : " + discountp
                + "\nBooking Fee : " + bookingfee + "\nConvenience Fee : " + conviencefee
                + "\nName : " + username + "\nE-mail : " + useremail + "\nMobile : " + usermobile);
        btn_paynow.setText("Pay now (\u20B9) : " + amt);

        btn_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item() is called when the button is clicked, so a subclass's override decides
                // the label sent for billing.
                boolean paid = Billing.pay(getActivity(), item(), totalamt);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // A failed payment still gets a dialog, and the screen stays in place.
                builder.setMessage(paid ? "Payment successful" : "Payment not completed")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
        return mview;
    }

    /** What the billing service is asked to charge for. */
    String item() {
        return "Offer " + offerid;
    }
}
