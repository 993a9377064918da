/*
 * Builds the body of a top-up request: a fixed action type, the fail and return URLs from
 * ViewUtils, a debit event with amount and currency, and a nested tag reference of id and key. The
 * field defaults are evaluated per instance at construction, so terminalDate records the
 * construction time.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;

import java.util.Date;

@Keep
public class MojaTopupRequest {
    public String actionType = "TOPUP_BY_THREEDS";
    public String failUrl = ViewUtils.getFailUrl();
    public String url = ViewUtils.getReturnUrl();
    public PaymentParams paymentParams = new PaymentParams();
    public Event event;
    public TagKey idtag;

    public MojaTopupRequest(long tagId, int price, String eventCurrency, String tagKey) {
        event = new Event(price, eventCurrency);
        idtag = new TagKey(tagId, tagKey);
    }

    @Keep
    public static class Event {
        public String action = "DEBIT";
        public int actionType = 40;
        public String terminalDate = AmountFormatter.formatDate(new Date());
        public String amount;
        public String amountCurrency;

        private Event(int amount, String currency) {
            // The amount goes out as decimal text; for example, a price of 150 becomes "150".
            this.amount = "" + amount;
            this.amountCurrency = currency;
        }
    }

    @Keep
    public static class TagKey {
        public String key;
        public TagId idtag;

        /**
         * The numeric tag id is nested one level down as text, inside idtag.idtag.id.
         */
        public TagKey(long tagId, String key) {
            this.key = key;

            this.idtag = new TagId();
            this.idtag.id = "" + tagId;
        }
    }

    @Keep
    public static class TagId {
        public String id;
    }

    @Keep
    public static class PaymentParams {
        public String empty = null;
    }
}
