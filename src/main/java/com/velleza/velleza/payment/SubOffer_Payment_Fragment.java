package com.velleza.velleza.payment;

/**
 * Payment for a sub-offer's booking/convenience fee, opened from SubOfferPaymentConfirmFragment with
 * the offer's keys plus "Subofferid".
 */
public class SubOffer_Payment_Fragment extends Offer_Payment_Fragment {

    @Override
    String item() {
        return "Sub-offer " + getArguments().getString("Subofferid");
    }
}
