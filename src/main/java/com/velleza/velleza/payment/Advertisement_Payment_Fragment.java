/*
 * Shows a summary of a remove-advertisements purchase and charges its net amount through
 * Billing.pay. onCreateView reads the name, contact details, promo code and amounts from the
 * fragment arguments, writes them into the shared payment_screen layout, and wires the pay button
 * to the billing call and a result dialog. onResume then claims key focus on the root view so that
 * a back press swaps in RemoveAdvertisement_Fragment through Utilities. The amount charged is the
 * "amount" double; the "totalamount" and "discountamount" strings are only displayed.
 */
package com.velleza.velleza.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velleza.stub.billing.Billing;
import com.velleza.velleza.Fragments.RemoveAdvertisement_Fragment;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.Utilities;

/**
 * Payment for removing advertisements, opened from RemoveAdvertisement_Fragment. Shows the amounts
 * and contact details it was given and hands the net amount to the billing service.
 */
public class Advertisement_Payment_Fragment extends Fragment {
    TextView txt_payitem, txt_paydetails;
    Button btn_paynow;
    /**
     * The strings are shown as given. Only the double amount is formatted and charged.
     */
    String name, email, mobile, promo, totalamount, discountamount;
    /**
     * Without arguments this stays 0.0, so the button reads 0.00 and that is what gets charged.
     */
    double amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.payment_screen, container, false);
        txt_payitem = mview.findViewById(R.id.txt_payitem);
        txt_paydetails = mview.findViewById(R.id.txt_paydetails);
        btn_paynow = mview.findViewById(R.id.btn_paynow);

        // With no arguments the strings stay null, and string concatenation prints them as "null".
        if (getArguments() != null) {
            amount = getArguments().getDouble("amount");
            name = getArguments().getString("name");
            email = getArguments().getString("email");
            mobile = getArguments().getString("mobile");
            promo = getArguments().getString("promo");
            totalamount = getArguments().getString("totalamount");
            discountamount = getArguments().getString("discountamount");
        }
        // Two decimals in the default locale, for example 499.5 becomes "499.50". The same text
        // goes into both the details and the button, so the two always agree.
        String amt = String.format("%.2f", amount);
        txt_payitem.setText("Remove Advertisement");
        String details = "Name : " + name + "\nE-mail : " + email + "\nMobile : " + mobile
                + "\nAmount : " + totalamount;
        // Both null and an empty string leave out the promo line. For example, promo "SAVE10" with
        // discountamount "10" adds "Promo code : SAVE10 (10% Discount)".
        if (promo != null && !promo.equals("")) {
            details += "\nPromo code : " + promo + " (" + discountamount + "% Discount)";
        }
        txt_paydetails.setText(details + "\nNet amount : " + amt);
        btn_paynow.setText("Pay now (\u20B9) : " + amt);

        btn_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value alone picks the dialog message; the screen stays open either
                // way.
                boolean paid = Billing.pay(getActivity(), "Remove Advertisement", amount);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Because the dialog is not cancelable, only the Ok button closes it.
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

    /** Back returns to RemoveAdvertisement_Fragment. */
    @Override
    public void onResume() {
        super.onResume();
        // onResume can run after the view is gone, and the calls below would then dereference
        // null.
        if (getView() == null) {
            return;
        }
        // A view gets key events only while it holds focus, and it can take focus in touch mode
        // only with this flag.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back sends both a down and an up event. Acting only on ACTION_UP replaces the
                // fragment once per press.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Utilities.getInstance(getActivity()).changemainFragment(new RemoveAdvertisement_Fragment(), "RemoveAdvertisement_Fragment", getActivity());
                    // Returning true consumes back, so the activity's default back handling does
                    // not also run.
                    return true;
                }
                // Other keys, and the back key's down event, pass on unhandled.
                return false;
            }
        });
    }
}
