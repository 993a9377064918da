/*
 * Builds a nested authorization body, data.attributes.params, from a card value, a price, a
 * currency and the locked tickets. The current time, formatted by AmountFormatter.formatDate, goes
 * in as terminalDate.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.AmountFormatter;

import java.util.Date;
import java.util.List;

@Keep
public class PaymentRequestMoja {
    Data data;

    public static PaymentRequestMoja create(String panMeta, long price, String amountCurrency, List<LockedTicketResultMoja> tickets) {
        PaymentRequestMoja body = new PaymentRequestMoja();
        body.data = new Data();
        body.data.attributes = new Attributes();
        // String.valueOf keeps the long unchanged, so 1500 becomes "1500"; no unit conversion
        // happens here.
        body.data.attributes.amount = String.valueOf(price);
        body.data.attributes.pan = panMeta;
        body.data.attributes.amountCurrency = amountCurrency;
        body.data.attributes.terminalDate = AmountFormatter.formatDate(new Date());
        body.data.attributes.params = new Params(tickets);
        return body;
    }

    @Keep
    static class Data {
        public String type = "authorization";
        public Attributes attributes;
    }

    @Keep
    static class Attributes {
        public String amount;
        public String amountCurrency;
        public String pan;
        public String terminalDate;
        public Params params;
    }

    @Keep
    static class Params {
        String ticketIds;

        /**
         * tickets must hold at least one entry, since get(0) is read first. Ids are joined with
         * commas, so ids a, b and c give a,b,c.
         */
        Params(List<LockedTicketResultMoja> tickets) {
            ticketIds = tickets.get(0).id;
            for(int i = 1; i < tickets.size(); i++)
                ticketIds = ticketIds + "," + tickets.get(i).id;
        }
    }
}
