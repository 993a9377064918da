/*
 * Builds one identical TicketMoja per person for a TicketGroup. Each ticket takes the seat id of
 * the first seat in the group's first coach, that coach's work order id, and the group's trip
 * points.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Выглядит так :
 * {
 *   "tickets": [
 *     {
 *       "workOrderId": "12345",
 *       "seatId": "1229156221016|ЕПС 2 1044|04",
 *       "fareKind": "PTA_HB",
 *       "person": {
 *       },
 *       "tripPoints": ["2209002", "2215368"]
 *     }
 *   ]
 * }
 */
@Keep
public class TicketRequestMoja {
    public List<TicketMoja> tickets;

    public TicketRequestMoja(TicketGroup ticketGroup, String fareKind, int personsCount) {
        this.tickets = new ArrayList<>();
        // A personsCount of zero or less leaves tickets empty.
        for (int i = 0; i < personsCount; i++) {
            TicketMoja ticketMoja = new TicketMoja(ticketGroup, fareKind);
            tickets.add(ticketMoja);
        }
    }

    @Keep
    public static class TicketMoja {
        public String workOrderId;
        public String seatId;
        public String fareKind;
        public EmptyPerson person;
        public List<String> tripPoints;

        TicketMoja(TicketGroup ticketGroup, String fareKind) {
            // The first coach is cast to TCoach and must have at least one seat; coaches built
            // through TCoach.fromServicePoint always have one.
            this.seatId = ((TCoach) ticketGroup.getCoaches().get(0)).seats.get(0).seatId;
            this.fareKind = fareKind;
            this.person = new EmptyPerson();
            this.workOrderId = ((TCoach) ticketGroup.getCoaches().get(0)).workOrderId;
            this.tripPoints = ticketGroup.getTripPoints();
        }
    }

    /**
     * Пока есть заглушка, вместо действительно данного пассажира
     *
     */
    @Keep
    public static class EmptyPerson {

    }
}
