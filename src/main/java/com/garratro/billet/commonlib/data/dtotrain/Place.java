/*
 * Holds a place's availability, cost, id, number, ParamMap and TopLeft values, and implements
 * Parcelable. isSeat counts the place as a seat only when params is present and its kind is seat.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Place  implements Parcelable {
    public Boolean available;
    public Double cost;
    public String id;
    public String number;
    public ParamMap params;
    public TopLeft topLeft;

    public Place(){}

    protected Place(Parcel in) {
        // Byte 0 means null and 1 means true. Any other byte, including the 2 written for false,
        // reads as false.
        byte tmpAvailable = in.readByte();
        available = tmpAvailable == 0 ? null : tmpAvailable == 1;
        // A marker byte comes before cost: 0 stands for null, and any other value means a double
        // follows.
        if (in.readByte() == 0) {
            cost = null;
        } else {
            cost = in.readDouble();
        }
        id = in.readString();
        number = in.readString();
        // Nested parcelables are read with their own class loaders, in the same order
        // writeToParcel writes them.
        params = in.readParcelable(ParamMap.class.getClassLoader());
        topLeft = in.readParcelable(TopLeft.class.getClassLoader());
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSeat(){
        return params != null && "seat".equals(params.kind);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false, matching the
        // reader.
        dest.writeByte((byte) (available == null ? 0 : available ? 1 : 2));
        if (cost == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(cost);
        }
        dest.writeString(id);
        dest.writeString(number);
        dest.writeParcelable(params, flags);
        dest.writeParcelable(topLeft, flags);
    }
}
