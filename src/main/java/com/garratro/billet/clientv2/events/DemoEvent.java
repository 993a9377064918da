/*
 * Holds one demo event: its name, date parts, price, sector and attending persons. Equality and
 * hashing use only id, so two instances with the same id match in sets and maps.
 */
package com.garratro.billet.clientv2.events;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DemoEvent {
    public long id;
    public String name;

    public String description;

    public int day;
    public String month;
    public int year;
    public String time;

    Integer notifyDays;

    public double ticketPrice;
    public String sectorName;

    public List<Person> persons;

    @Override
    public boolean equals(Object obj) {
        return ((obj instanceof DemoEvent) && ((DemoEvent) obj).id == this.id);
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of id; equal ids still give equal hashes.
        return (int) id;
    }

    @Keep
    public static class Person {
        public String name;
        public String seat;
        public String sector;
    }
}
