/*
 * Carries a top-up reply (URL, order number and nested payment parameters) that can be written to
 * a Parcel and rebuilt from one. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, url, ordernumber and then paymentParams, or reading shifts every value.
 */
package com.garratro.billet.commonlib.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ResponseTopupVictoria implements Parcelable {
    public String url;
    public String ordernumber;
    public PaymentParams0 paymentParams;

    protected ResponseTopupVictoria(Parcel in) {
        url = in.readString();
        ordernumber = in.readString();
        // The class loader of PaymentParams0 is passed so that the nested Parcelable can be
        // instantiated while reading.
        paymentParams = in.readParcelable(PaymentParams0.class.getClassLoader());
    }

    public ResponseTopupVictoria(){}

    public static final Creator<ResponseTopupVictoria> CREATOR = new Creator<ResponseTopupVictoria>() {
        @Override
        public ResponseTopupVictoria createFromParcel(Parcel in) {
            return new ResponseTopupVictoria(in);
        }

        @Override
        public ResponseTopupVictoria[] newArray(int size) {
            return new ResponseTopupVictoria[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(ordernumber);
        dest.writeParcelable(paymentParams, flags);
    }

}
