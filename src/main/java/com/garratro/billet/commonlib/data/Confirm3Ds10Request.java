/*
 * Pairs an order number with its payment parameters; the constructor stores both references as
 * given.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class Confirm3Ds10Request {
    public String ordernumber;
    public PaymentParams0 paymentParams;

    public Confirm3Ds10Request(String ordernumber, PaymentParams0 paymentParams) {
        this.ordernumber = ordernumber;
        this.paymentParams = paymentParams;
    }
}
