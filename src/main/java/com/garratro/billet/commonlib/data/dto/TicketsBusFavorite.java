/*
 * Holds a departure name, destination name, coach class and use count persisted by ObjectBox, and
 * orders instances by that count.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.Entity;

@Entity
public class TicketsBusFavorite implements Comparable<TicketsBusFavorite> {
    /**
     * Defaults are empty strings and 0, so a freshly constructed instance hands no null strings to
     * TicketsBusFavoriteCursor.put.
     */
    private long id = 0;
    private String departureName = "";
    private String destinationName = "";
    private String coachClass = "";
    private int useCount = 0;

    public String getDepartureName() {
        return departureName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getCoachClass() {
        return coachClass;
    }

    public int getUseCount() {
        return useCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Ascending by useCount, so 3 against 5 is negative; a null other returns 1, placing this
     * after it.
     */
    @Override
    public int compareTo(TicketsBusFavorite other) {
        return other == null ? 1 : Integer.compare(getUseCount(), other.getUseCount());
    }
}
