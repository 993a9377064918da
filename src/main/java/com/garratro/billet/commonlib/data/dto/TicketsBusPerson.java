/*
 * Holds a person's name, gender, identity, contact, address and birthday details, along with seat
 * and price choices for an outbound and a return leg. ObjectBox stores it and Android passes it
 * between components as a Parcelable. The parcel carries the stored details plus the seat and
 * price fields, and writeToParcel and the Parcel constructor share one field order.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;

@Entity
public class TicketsBusPerson implements Parcelable {
    /**
     * Included in the parcel, so the stored id survives a round trip.
     */
    private long id;

    private String nameFirst;
    private String nameMiddle;
    private String nameLast;
    private String gender;

    private String idType;
    private String idNumber;

    private String phoneMobile;
    private String email;
    private String address;
    private String birthday;

    private boolean ownerPerson;

    /**
     * TicketsBusPersonCursor.put does not write these seat and price fields; they travel only
     * through the parcel.
     */
    public String seat = "";
    public double price = 0.0;
    public String seatBack = "";
    public double priceBack = 0.0;

    /**
     * Neither parceled nor written by TicketsBusPersonCursor.put, so it resets to false after
     * either path.
     */
    public boolean selected;

    public TicketsBusPerson() {

    }

    /**
     * Order must match writeToParcel exactly; ownerPerson comes back true for any non-zero byte.
     */
    protected TicketsBusPerson(Parcel in) {
        id = in.readLong();
        nameFirst = in.readString();
        nameMiddle = in.readString();
        nameLast = in.readString();
        gender = in.readString();
        idType = in.readString();
        idNumber = in.readString();
        phoneMobile = in.readString();
        email = in.readString();
        address = in.readString();
        birthday = in.readString();
        ownerPerson = in.readByte() != 0;
        seat = in.readString();
        price = in.readDouble();
        seatBack = in.readString();
        priceBack = in.readDouble();
    }

    public static final Parcelable.Creator<TicketsBusPerson> CREATOR = new Parcelable.Creator<TicketsBusPerson>() {
        @Override
        public TicketsBusPerson createFromParcel(Parcel in) {
            return new TicketsBusPerson(in);
        }

        @Override
        public TicketsBusPerson[] newArray(int size) {
            return new TicketsBusPerson[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public int describeContents() { return 0; }

    public long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public String getNameLast() {
        return nameLast;
    }

    public String getNameMiddle() {
        return nameMiddle;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public boolean isOwnerPerson() {
        return ownerPerson;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * ownerPerson is encoded as byte 1 or 0, and the seat and price fields follow the stored
     * details in the same order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(nameFirst);
        parcel.writeString(nameMiddle);
        parcel.writeString(nameLast);
        parcel.writeString(gender);
        parcel.writeString(idType);
        parcel.writeString(idNumber);
        parcel.writeString(phoneMobile);
        parcel.writeString(email);
        parcel.writeString(address);
        parcel.writeString(birthday);
        parcel.writeByte((byte) (ownerPerson ? 1 : 0));
        parcel.writeString(seat);
        parcel.writeDouble(price);
        parcel.writeString(seatBack);
        parcel.writeDouble(priceBack);
    }
}
