/*
 * Carries one train search result between Android components through a Parcel, and finds its first
 * and last stations from its steps. Each nullable Long is flattened as a presence byte followed by
 * the value, so the constructor must read fields in the same order that writeToParcel writes them:
 * the four numbers, then steps, then the three strings. getFromStation and getToStation both sort
 * the shared steps list in place by sequenceNumber before picking an end, so the list stays in
 * that order after either call.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

@Keep
public class TrainResult implements Parcelable {
    public List<Step> steps;
    public Long distance;
    public Long duration;
    public Long seatsAvailable;
    public Long startingPrice;
    public String timeFinish;
    public String timeStart;
    public String currency;


    /**
     * Rebuilds an instance from a Parcel. Only the presence byte tells null from zero: a 0 flag
     * gives distance null, and a 1 flag followed by 42 gives duration 42.
     */
    protected TrainResult(Parcel in) {
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readLong();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readLong();
        }
        if (in.readByte() == 0) {
            seatsAvailable = null;
        } else {
            seatsAvailable = in.readLong();
        }
        if (in.readByte() == 0) {
            startingPrice = null;
        } else {
            startingPrice = in.readLong();
        }
        steps = in.createTypedArrayList(Step.CREATOR);
        timeFinish = in.readString();
        timeStart = in.readString();
        currency = in.readString();
    }

    public Station getFromStation(){
        // Requires a non-empty steps list, because get(0) throws IndexOutOfBoundsException on an
        // empty one. For sequence numbers 3, 1, 2 the list becomes 1, 2, 3 and the from of step 1
        // is returned.
        Collections.sort(steps,( s1,  s2) -> Long.compare(s1.sequenceNumber,s2.sequenceNumber));
        return steps.get(0).from;
    }

    public Station getToStation(){
        Collections.sort(steps,( s1,  s2) -> Long.compare(s1.sequenceNumber,s2.sequenceNumber));
        // Sorts the same way as getFromStation, so the last element is the step with the highest
        // sequenceNumber and its to is the final station.
        return steps.get(steps.size()-1).to;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(distance);
        }
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(duration);
        }
        if (seatsAvailable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(seatsAvailable);
        }
        if (startingPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startingPrice);
        }
        // Written after the numeric fields and before the strings, which matches where the
        // constructor calls createTypedArrayList.
        dest.writeTypedList(steps);
        dest.writeString(timeFinish);
        dest.writeString(timeStart);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this public static field to unparcel TrainResult, including inside typed
     * lists, and uses newArray to build arrays.
     */
    public static final Creator<TrainResult> CREATOR = new Creator<TrainResult>() {
        @Override
        public TrainResult createFromParcel(Parcel in) {
            return new TrainResult(in);
        }

        @Override
        public TrainResult[] newArray(int size) {
            return new TrainResult[size];
        }
    };
}
