/*
 * Holds a locked ticket's id, expiry, amount, currency, fare kind and MERCHANT_END value, and
 * implements Parcelable so it can pass between Android components.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LockedTicket implements Parcelable {
    public String id;
    public String expiryDate;
    public int amount;
    public String amountCurrency;
    public String fareKind;
    public String MERCHANT_END;

    public LockedTicket(){}

    protected LockedTicket(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. Any change to one side must
        // be made to the other, or values land in the wrong fields.
        id = in.readString();
        expiryDate = in.readString();
        amount = in.readInt();
        amountCurrency = in.readString();
        fareKind = in.readString();
        MERCHANT_END = in.readString();
    }

    /**
     * Returns one of three values: null when MERCHANT_END is absent, true when it equals o-city,
     * and false for any other value. Callers must handle null before unboxing.
     */
    public Boolean isRbs(){
        return MERCHANT_END == null ? null : "o-city".equals(MERCHANT_END);
    }

    public static final Creator<LockedTicket> CREATOR = new Creator<LockedTicket>() {
        @Override
        public LockedTicket createFromParcel(Parcel in) {
            return new LockedTicket(in);
        }

        @Override
        public LockedTicket[] newArray(int size) {
            return new LockedTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(expiryDate);
        dest.writeInt(amount);
        dest.writeString(amountCurrency);
        dest.writeString(fareKind);
        dest.writeString(MERCHANT_END);
    }
}
