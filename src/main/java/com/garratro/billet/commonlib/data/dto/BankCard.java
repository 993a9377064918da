/*
 * Holds a bank card record as a stored entity that can also be passed in a Parcel. Only id has a
 * setter; the other fields come from the parcel constructor and are read through getters, which
 * BankCardCursor uses when writing.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;

@Entity
public final class BankCard implements Parcelable {

    private static final String TAG_TYPE_BANK_CARD = "bank_card";
    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    private long id;

    private long accountId;
    private String expiry;
    private String panClear;
    private String panStarred;
    private String name;
    private String type;

    public BankCard() {
    }

    /**
     * Reads the seven values in the order writeToParcel writes them: id, accountId, expiry,
     * panClear, panStarred, name, type. The two orders must change together.
     */
    protected BankCard(Parcel in) {
        id = in.readLong();
        accountId = in.readLong();
        expiry = in.readString();
        panClear = in.readString();
        panStarred = in.readString();
        name = in.readString();
        type = in.readString();
    }

    public long getAccountId() {
        return accountId;
    }

    public String getExpiry() {
        return expiry;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPanClear() {
        return panClear;
    }

    public String getPanStarred() {
        return panStarred;
    }

    public String getType() {
        return type;
    }

    /**
     * Called by BankCardCursor with the id returned from the write.
     */
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(accountId);
        dest.writeString(expiry);
        dest.writeString(panClear);
        dest.writeString(panStarred);
        dest.writeString(name);
        dest.writeString(type);
    }
}
