/*
 * Carries two strings, ar and en, and implements Parcelable so they can pass between Android
 * components.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LocalizationMap implements Parcelable {
    public String ar;
    public String en;

    protected LocalizationMap(Parcel in) {
        // The read order must match writeToParcel, ar then en. Changing the order on only one side
        // would swap the two values.
        ar = in.readString();
        en = in.readString();
    }

    public static final Creator<LocalizationMap> CREATOR = new Creator<LocalizationMap>() {
        @Override
        public LocalizationMap createFromParcel(Parcel in) {
            return new LocalizationMap(in);
        }

        @Override
        public LocalizationMap[] newArray(int size) {
            return new LocalizationMap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ar);
        dest.writeString(en);
    }
}
