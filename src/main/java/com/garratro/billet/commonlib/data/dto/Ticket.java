/*
 * Represents a purchased ticket built from a TicketRaw; TicketCursor stores it and Android carries
 * it between components as a Parcelable. fromRaw copies ids, names, units and status directly and
 * parses the three date strings, leaving a date null when its parse fails. Dates cross the parcel
 * as epoch milliseconds, with 0 meaning null.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.garratro.billet.commonlib.data.common.TicketRaw;
import com.garratro.billet.commonlib.utils.AmountFormatter;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class Ticket implements Parcelable {
    private static final String FIELD_PURCHASE_DATE = "createDate";

    private long id;
    private long fareId;
    private long tagId;
    private int units;
    private Date startDate;
    private Date expiryDate;
    private String nameLocal;
    private String tagName;
    private int status;
    private Date purchaseDate;

    /**
     * Neither TicketCursor.put nor writeToParcel writes this field, so it is false again after
     * either path.
     */
    public boolean isDivider = false;

    public Ticket() {

    }

    /**
     * Reads in writeToParcel's order. A stored value of 0 or less becomes a null date, so a date
     * at or before the epoch also comes back null.
     */
    protected Ticket(Parcel in) {
        id = in.readLong();
        fareId = in.readLong();
        tagId = in.readLong();
        units = in.readInt();
        nameLocal = in.readString();
        tagName = in.readString();
        status = in.readInt();
        long tmp = in.readLong();
        startDate = tmp > 0 ? new Date(tmp) : null;
        tmp = in.readLong();
        expiryDate = tmp > 0 ? new Date(tmp) : null;
        tmp = in.readLong();
        purchaseDate = tmp > 0 ? new Date(tmp) : null;
    }

    /**
     * The id parses and the fare and idtag accesses are outside any try, so a non-numeric id or a
     * missing fare or idtag throws to the caller. A date that fails to parse only leaves that one
     * date null.
     */
    public static Ticket fromRaw(TicketRaw t) {

        Ticket result = new Ticket();

        result.id = t.id;
        result.fareId = Long.parseLong(t.fare.id);
        result.tagId = Long.parseLong(t.idtag.id);
        result.units = t.units;

        try {
            result.startDate = AmountFormatter.parseDate(t.startDate);
        } catch (Exception e) { /* Do nothing */ }
        try {
            result.expiryDate = AmountFormatter.parseDate(t.expiryDate);
        } catch (Exception e) { /* Do nothing */ }
        result.nameLocal = t.fare.shortName;
        result.tagName = t.idtag.name;
        result.status = t.status;

        try {
            result.purchaseDate = AmountFormatter.parseDate(t.createdDate);
        } catch (Exception e) {
            //Do nothing
        }

        return result;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public long getFareId() {
        return fareId;
    }

    public long getId() {
        return id;
    }

    /**
     * A null expiry counts as not expired; otherwise the expiry must be strictly after the current
     * time.
     */
    public boolean isNotExpired() {
        return expiryDate == null || expiryDate.getTime() > new Date().getTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNameLocal() {
        return nameLocal;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getUnits() {
        return units;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Null dates are written as 0 so the Parcel constructor can restore them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.fareId);
        dest.writeLong(this.tagId);
        dest.writeInt(this.units);
        dest.writeString(this.nameLocal);
        dest.writeString(this.tagName);
        dest.writeInt(this.status);
        dest.writeLong(this.startDate == null ? 0 : this.startDate.getTime());
        dest.writeLong(this.expiryDate == null ? 0 : this.expiryDate.getTime());
        dest.writeLong(this.purchaseDate == null ? 0 : this.purchaseDate.getTime());
    }

    /**
     * Required for Parcelable; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            return new Ticket(source);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
