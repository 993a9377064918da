/*
 * Gathers what a ticket payment needs: a fixed action type, a return URL and a failure URL, the
 * locked tickets and optional card details.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TicketPaymentRequest {
    public String actionType = "TICKET_PURCHASE";
    public String url;
    public String failUrl;
    public Card idtag;
    public List<LockedTicket> tickets;

    @Keep
    public static class Card {
        public String key;
        public String expiry;
        public String code;
        public String description;

        public Card(String number, String cvc, String cardName, String expiry) {
            key = number;
            this.expiry = expiry;
            code = cvc;
            description = cardName;
        }
    }

    public TicketPaymentRequest(String number, String cvc, String cardName, String expiry,
                                List<LockedTicket> tickets, String failUrl, String backUrl) {
        // The card object is built only when all four card values are present; if any of them is
        // null, idtag stays null.
        if (number != null && cvc != null && cardName != null && expiry != null) {
            idtag = new Card(number, cvc, cardName, expiry);
        } else {
            idtag = null;
        }
        this.tickets = tickets;
        this.failUrl = failUrl;
        // backUrl is stored in the field named url.
        url = backUrl;
    }
}
