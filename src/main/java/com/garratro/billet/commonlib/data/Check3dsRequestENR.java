/*
 * Builds the request body for a ticket-purchase 3DS check. The constructor copies only the id of
 * each locked ticket into tickets; the action type, both URLs and the idtag come from field
 * initializers that run before the constructor body.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dtotrain.LockedTicket;
import com.garratro.billet.commonlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Check3dsRequestENR {
    public String actionType = "TICKET_PURCHASE";
    public String url = ViewUtils.getUrl();
    public String failUrl = ViewUtils.getFailUrl();
    public IdTag idtag = new IdTag();
    public List<Ticket> tickets = new ArrayList<>();

    /**
     * A null list throws NullPointerException in the loop, and an empty list leaves tickets empty.
     */
    public Check3dsRequestENR(List<LockedTicket> lockedTickets) {
        for (LockedTicket ticket : lockedTickets) {
            tickets.add(new Ticket(ticket.id));
        }
    }

    @Keep
    public static class IdTag {
        public String key = "0";

        public IdTag() {

        }
    }

    @Keep
    public static class Ticket {
        public String id;

        public Ticket(String id) {
            this.id = id;
        }
    }
}
