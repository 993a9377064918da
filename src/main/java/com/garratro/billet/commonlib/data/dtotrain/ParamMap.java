/*
 * Parcelable holder for a single kind string. Place.isSeat counts a place as a seat when this kind
 * equals seat.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ParamMap implements Parcelable {
    public String kind;

    public ParamMap(){}

    protected ParamMap(Parcel in) {
        // The parcel holds just this one string, read back in the same position writeToParcel
        // writes it.
        kind = in.readString();
    }

    public static final Creator<ParamMap> CREATOR = new Creator<ParamMap>() {
        @Override
        public ParamMap createFromParcel(Parcel in) {
            return new ParamMap(in);
        }

        @Override
        public ParamMap[] newArray(int size) {
            return new ParamMap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
    }
}
