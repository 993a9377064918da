/*
 * Reply to a top-up request, carrying the resulting event, the tag and a payment parameters
 * object.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.common.TagRaw;

@Keep
public class MojaTopupResponse {
    public EventEntryRaw event;
    public TagRaw idtag;
    public PaymentParams paymentParams;

    @Keep
    public static class PaymentParams {
        public String empty = null;
    }
}
