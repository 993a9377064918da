/*
 * Holds one bus ticket's details for storage by ObjectBox: route names and dates, delays, bus,
 * coach and seat data, passenger, purchase date, amount and currency. Only the id is settable in
 * the shown members; instances sort newest purchase first.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class TicketsBusTicket implements Comparable<TicketsBusTicket> {
    private long id;
    private String busNumber;
    private String coachClass;
    private String seatClass;
    private String departureName;
    private Date departureDate;
    private int departureDelay;
    private String destinationName;
    private Date destinationDate;
    private int arrivalDelay;
    private String ticketNumber;
    private String personNameFull;
    private String personIdAndNumber;
    private String seatNumber;
    private Date purchaseDate;
    private double amount;
    private String currency;
    private boolean returned;

    public String getSeatClass() {
        return seatClass;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public boolean isReturned() {
        return returned;
    }

    /**
     * Lets the cursor write the stored id back onto the ticket.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Descending by purchase date: if this was bought at 2000 ms and other at 1000 ms,
     * Long.compare(1000, 2000) is negative, so this sorts first. A null other or a null other date
     * returns 1. This instance's own purchaseDate must be non-null whenever other's is set.
     */
    @Override
    public int compareTo(TicketsBusTicket other) {
        return other == null || other.getPurchaseDate() == null ?
                1 : Long.compare(other.getPurchaseDate().getTime(), getPurchaseDate().getTime());
    }

    public double getAmount() {
        return amount;
    }

    public int getArrivalDelay() {
        return arrivalDelay;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public String getCoachClass() {
        return coachClass;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public int getDepartureDelay() {
        return departureDelay;
    }

    public String getDepartureName() {
        return departureName;
    }

    public Date getDestinationDate() {
        return destinationDate;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public long getId() {
        return id;
    }

    public String getPersonIdAndNumber() {
        return personIdAndNumber;
    }

    public String getPersonNameFull() {
        return personNameFull;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }
}
