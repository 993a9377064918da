/*
 * Builds a lock request body holding quantity identical tickets for a single search result.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LockTicketRequestMoja {
    public List<LockTicket> tickets;

    public LockTicketRequestMoja(SearchResultMoja searchResultMoja, String cardKind, int quantity) {
        tickets = new ArrayList<>();
        // A quantity of 0 or less leaves the list empty. Each ticket takes the same fare kind,
        // work order id and trip points.
        for (int i = 0; i < quantity ; i++)
            tickets.add(new LockTicket(searchResultMoja, cardKind));
    }

    @Keep
    public static class LockTicket {
        public String fareKind;
        public String workOrderId;
        public List<String> tripPoints;

        /**
         * Every ticket starts with withoutSeat true and needUpgrade false, and the constructor
         * leaves both unchanged.
         */
        public boolean withoutSeat = true;
        public boolean needUpgrade = false;

        public LockTicket(SearchResultMoja searchResultMoja, String cardKind){
            this.fareKind = cardKind;
            this.workOrderId = searchResultMoja.getWorkOrderId();
            this.tripPoints = searchResultMoja.getTripPoints();
        }
    }
}
