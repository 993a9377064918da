/*
 * Holds a HyperPay check reply, with the checkout id and shopper result URL nested under
 * paymentParams.
 */
package com.garratro.billet.commonlib.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class Response3DsHyperPayCheck {
    public String url;
    public String ordernumber;
    public PaymentParams paymentParams;


    @Keep
    public static class PaymentParams{
        public String checkoutId;
        public String shopperResultUrl;
    }

    public String getCheckoutId(){
        // Yields "" only when paymentParams is missing, while a missing checkoutId inside it comes
        // back as null. hasCheckoutId returns false in both cases and also for an empty id.
        return paymentParams==null?"":paymentParams.checkoutId;
    }
    public boolean hasCheckoutId(){
        return paymentParams!=null&&!TextUtils.isEmpty(paymentParams.checkoutId);
    }
}
