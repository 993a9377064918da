/*
 * Holds the reply to a 3-D Secure check: a URL, an order number and a flat map of string payment
 * parameters.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class Response3DsCheck {
    public String url;
    public String ordernumber;
    public Map<String,String> paymentParams;
}
