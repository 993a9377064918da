/*
 * Holds a 3DS confirmation reply (order, payment parameters, an event status, an idtag and a URL)
 * with no constructor logic.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.common.TagRaw;

@Keep
public class Confirm3Ds10Response {
    public String ordernumber;
    public PaymentParams0 paymentParams;
    public Event event;
    public TagRaw idtag;
    public String url;

    @Keep
    public static class Event {
        public String status;
    }
}
