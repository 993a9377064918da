/*
 * Holds the settings for one diagram, stored by ObjectBox and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor move the same nine fields in the same
 * order, and instances sort by order.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;

@Entity
public class Dash implements Parcelable, Comparable<Dash> {

    public long id;
    public String description;
    public String diagramType;
    public String grouping;
    public String aggregation;
    public String lastPeriod;
    public String axisX;
    public String axisY;
    public int order;

    public Dash() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected Dash(Parcel in) {
        id = in.readLong();
        description = in.readString();
        diagramType = in.readString();
        grouping = in.readString();
        aggregation = in.readString();
        lastPeriod = in.readString();
        axisX = in.readString();
        axisY = in.readString();
        order = in.readInt();
    }

    public static final Creator<Dash> CREATOR = new Creator<Dash>() {
        @Override
        public Dash createFromParcel(Parcel in) {
            return new Dash(in);
        }

        @Override
        public Dash[] newArray(int size) {
            return new Dash[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(Dash o) {
        // A null argument compares as smaller, so this Dash sorts after null.
        if (o == null) {
            return 1;
        }
        // Ascending by order, e.g. order 2 sorts before order 5; equal orders compare as 0 even
        // when the ids differ.
        return Integer.compare(order, o.order);
    }

    @Override
    public boolean equals(Object obj) {
        // Two Dash objects are equal when their ids match, whatever their other fields hold.
        return obj instanceof Dash && id == ((Dash) obj).id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(description);
        parcel.writeString(diagramType);
        parcel.writeString(grouping);
        parcel.writeString(aggregation);
        parcel.writeString(lastPeriod);
        parcel.writeString(axisX);
        parcel.writeString(axisY);
        parcel.writeInt(order);
    }

}
