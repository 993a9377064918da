/*
 * Builds a lock request with one Ticket per TrainTicketItem. It walks the groups, and each group's
 * items, in order, so the list keeps that order. The no-arg constructor leaves tickets null.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LockTicketsRequest {
    public List<Ticket> tickets;

    public LockTicketsRequest(){
        tickets = null;
    }

    public LockTicketsRequest(List<TicketGroup> groups, String fareKind) {
        tickets = new ArrayList<>();
        for(TicketGroup group: groups)
            for(TrainTicketItem item: group.items)
                tickets.add(new Ticket(group, item, fareKind));
    }

    @Keep
    public static class Ticket {
        public String fareKind;
        public String seatId;
        public Boolean withoutSeat;
        public Person person;
        public String workOrderId;
        public String[] tripPoints;

        /**
         * item.seat and item.searchResult must be non-null, while a null item.person just leaves
         * person null. tripPoints comes from the group, so every item in a group gets the same
         * points as a new array.
         */
        Ticket(TicketGroup group, TrainTicketItem item, String fareKind){
            this.fareKind = fareKind;
            this.seatId = item.seat.seatId;
            this.withoutSeat = item.seat.optionalFlag;
            if(item.person != null) {
                this.person = new Person(item.person);
            }
            this.workOrderId = item.searchResult.workOrderId;
            this.tripPoints = group.getTripPoints().toArray(new String[0]);
        }
    }

    @Keep
    public static class Person {
        public String id;

        public Person(TrainPerson trainPerson) {
            this.id = trainPerson.id;
        }
    }
}
