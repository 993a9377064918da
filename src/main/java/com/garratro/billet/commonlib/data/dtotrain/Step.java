/*
 * Models one leg of a train booking: dates, the ordered route, distance and offsets, price, seat
 * count, train, endpoints, persons and direction flags. It is Parcelable, and the constructor
 * reads fields in the same order writeToParcel writes them. getStepStations and getTripPoints both
 * walk route in list order, turning each entry into a display item or into its id.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Step implements Parcelable {
    public String finishDate;
    public String fromDate;
    public List<Route> route;
    public Long sequenceNumber;
    public Long totalDistance;
    public int totalOffsetStart;
    public int totalOffsetFinish;
    public int duration;
    public long startingPrice;

    public int availableSeats;

    /**
     * from, to and availableSeats are not part of the parcel layout, so after unparceling they
     * come back as null, null and zero.
     */
    public Train train;
    public Station from;
    public Station to;
    public String workOrderId;
    public List<TrainPerson> persons;

    public boolean isBack;

    public boolean extReserve;

    /**
     * Nullable Longs use a presence byte, 0 for null with no long following. The read order must
     * match writeToParcel exactly.
     */
    protected Step(Parcel in) {
        finishDate = in.readString();
        fromDate = in.readString();
        route = in.createTypedArrayList(Route.CREATOR);
        if (in.readByte() == 0) {
            sequenceNumber = null;
        } else {
            sequenceNumber = in.readLong();
        }
        if (in.readByte() == 0) {
            totalDistance = null;
        } else {
            totalDistance = in.readLong();
        }
        train = in.readParcelable(Train.class.getClassLoader());
        workOrderId = in.readString();
        totalOffsetStart = in.readInt();
        totalOffsetFinish = in.readInt();
        duration = in.readInt();
        startingPrice = in.readLong();
        persons = in.createTypedArrayList(TrainPerson.CREATOR);
        // A boolean is true only for a byte of exactly 1, matching the 1 or 0 written by
        // writeToParcel.
        isBack = in.readByte() == 1;
        extReserve = in.readByte() == 1;
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(finishDate);
        dest.writeString(fromDate);
        dest.writeTypedList(route);
        if (sequenceNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sequenceNumber);
        }
        if (totalDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(totalDistance);
        }
        dest.writeParcelable(train, flags);
        dest.writeString(workOrderId);
        dest.writeInt(totalOffsetStart);
        dest.writeInt(totalOffsetFinish);
        dest.writeInt(duration);
        dest.writeLong(startingPrice);
        dest.writeTypedList(persons);
        dest.writeByte((byte) (isBack ? 1 : 0));
        dest.writeByte((byte) (extReserve ? 1 : 0));
    }

    /**
     * Wraps each route entry in a StepStationItem built with lang, keeping route order; an empty
     * route gives an empty list.
     */
    public List<StepStationItem> getStepStations(String lang) {
        List<StepStationItem> stepStationItems = new ArrayList<>();

        for (Route item : route) {
            StepStationItem stepStationItem = new StepStationItem(item, lang);
            stepStationItems.add(stepStationItem);
        }

        return stepStationItems;
    }

    /**
     * Returns the route ids in route order. For example, routes with ids a, b and c give [a, b,
     * c].
     */
    public List<String> getTripPoints() {
        List<String> points = new ArrayList<>();
        for (Route item : route) {
            points.add(item.id);
        }

        return points;
    }
}
