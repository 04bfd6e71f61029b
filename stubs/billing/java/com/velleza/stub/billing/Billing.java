/*
 * Stand-in for the payment gateway that the payment screens (com.velleza.velleza.payment) hand a
 * payment to. No payment SDK or gateway appears in the project and none can be reached from this
 * build, so this class takes no money and always answers unpaid. Only test code may set "paid"
 * (the package-private field below); nothing in the app sets it.
 */
package com.velleza.stub.billing;

import android.content.Context;

public final class Billing {

    /** Set only from tests, to act as a gateway that accepted the payment. */
    static boolean paid = false;

    private Billing() {
    }

    /** Hands the payment of amount for item to the gateway. Returns true if paid, false if not paid. */
    public static boolean pay(Context context, String item, double amount) {
        return paid;
    }
}
