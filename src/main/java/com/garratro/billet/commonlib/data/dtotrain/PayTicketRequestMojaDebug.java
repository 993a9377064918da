/*
 * Builds a payment body with an empty rrn, idtagType BY_CASH and the ids of the given locked
 * tickets, kept in list order.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PayTicketRequestMojaDebug {
    public String rrn;
    public String idtagType;
    public List<String> tickets;

    public PayTicketRequestMojaDebug(List<LockedTicketResultMoja> tickets) {
        this.rrn = "";
        this.idtagType = "BY_CASH";
        this.tickets = new ArrayList<>();
        for(LockedTicketResultMoja ticket: tickets)
            this.tickets.add(ticket.id);
    }
}
