/*
 * Carries an order number and its payment parameters; both stay null until assigned.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class Confirm3Ds20Result {
    public String ordernumber;
    public PaymentParams0 paymentParams;
}
