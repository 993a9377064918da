/*
 * Holds a flattened, display-ready view of a subscription ticket that ObjectBox can store as an
 * entity and Android can pass between components as a Parcelable. fromTicket maps one TicketRaw
 * into a stub. It formats each date to a string but also keeps start and expiry as epoch
 * milliseconds for comparison. filterFromTickets applies that mapping to a list, dropping tickets
 * that fail to map or that a filter rejects. The two static filters compare the millisecond fields
 * with the clock at test time, and writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import c.j.n.i_2;

import com.garratro.billet.commonlib.data.common.TicketRaw;
import com.garratro.billet.commonlib.utils.AmountFormatter;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity
public class SubscriptionStub implements Parcelable {
    /**
     * Not written to or read from the parcel, so a stub rebuilt from a parcel has id 0;
     * SubscriptionStubCursor.put writes the stored id back here.
     */
    long id;
    public long ticketId;
    public long fareId;
    public long tagId;
    public String name;
    public String tagName;
    public String tagType;
    public String startDate;
    /**
     * Epoch milliseconds of the same parsed date that startDate shows formatted; the filters
     * compare these values, not the strings.
     */
    public long startDateLong;
    public String expiryDate;
    public long expiryDateLong;
    public String createdDate;
    public String percentDisplay;
    /**
     * Nullable: both the parcel and the cursor record whether a value is present instead of
     * writing a placeholder number.
     */
    public Integer percentValue;
    public int fareUnits;
    public int units;

    /**
     * Keeps stubs whose expiry is strictly after the moment test runs; an expiry equal to the
     * current millisecond fails.
     */
    public static i_2<SubscriptionStub> notExpired = new i_2<SubscriptionStub>() {
        @Override
        public boolean test(SubscriptionStub s) {
            return s.expiryDateLong > new Date().getTime();
        }
    };

    /**
     * Keeps stubs whose start is strictly before now and whose expiry is strictly after now; each
     * comparison reads the clock separately.
     */
    public static i_2<SubscriptionStub> current = new i_2<SubscriptionStub>() {
        @Override
        public boolean test(SubscriptionStub s) {
            return s.expiryDateLong > new Date().getTime() && s.startDateLong < new Date().getTime();
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. percentValue is preceded by a
     * flag byte: 0 means null with no int following, while 75 arrives as byte 1 then int 75.
     */
    protected SubscriptionStub(Parcel in) {
        ticketId = in.readLong();
        fareId = in.readLong();
        tagId = in.readLong();
        name = in.readString();
        tagName = in.readString();
        tagType = in.readString();
        startDate = in.readString();
        startDateLong = in.readLong();
        expiryDate = in.readString();
        expiryDateLong = in.readLong();
        createdDate = in.readString();
        percentDisplay = in.readString();
        percentValue = in.readByte() == 0 ? null : in.readInt();
        fareUnits = in.readInt();
        units = in.readInt();
    }

    public SubscriptionStub() {

    }

    /**
     * Converts each ticket with fromTicket and skips the ones it returned null for. The rest are
     * kept when filter is null or its test passes. An empty list gives an empty result; tickets
     * itself must be non-null.
     */
    public static List<SubscriptionStub> filterFromTickets(List<TicketRaw> tickets, i_2<SubscriptionStub> filter) {
        List<SubscriptionStub> result = new ArrayList<>();
        for (TicketRaw t : tickets) {
            SubscriptionStub s = fromTicket(t);
            if (s != null && (filter == null || filter.test(s)))
                result.add(s);
        }
        return result;
    }

    /**
     * Any exception while mapping discards the whole stub and returns null: a non-numeric fare or
     * tag id, a missing fare or idtag, an unparsable date, or a null t.
     */
    public static SubscriptionStub fromTicket(TicketRaw t) {
        SubscriptionStub result = new SubscriptionStub();
        try {
            result.ticketId = t.id;
            result.fareId = Long.parseLong(t.fare.id);
            result.tagId = Long.parseLong(t.idtag.id);
            result.name = t.fare.name;
            result.tagName = t.idtag.name;
            result.tagType = t.idtag.type;
            result.startDate = AmountFormatter.formatDate(AmountFormatter.parseDate(t.startDate));
            result.startDateLong = AmountFormatter.parseDate(t.startDate).getTime();
            result.expiryDate = AmountFormatter.formatDate(AmountFormatter.parseDate(t.expiryDate));
            result.expiryDateLong = AmountFormatter.parseDate(t.expiryDate).getTime();
            result.createdDate = AmountFormatter.formatDate(AmountFormatter.parseDate(t.createdDate));
            // percentDisplay is computed from percentValue, so this assignment has to come first.
            result.percentValue = t.getRemainingPercent();
            result.percentDisplay = t.getPercentDisplay(result.percentValue);
            result.fareUnits = t.getFareUnits();
            result.units = t.units;
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; a null percentValue writes only the 0 flag
     * byte and no int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ticketId);
        dest.writeLong(this.fareId);
        dest.writeLong(this.tagId);
        dest.writeString(this.name);
        dest.writeString(this.tagName);
        dest.writeString(this.tagType);
        dest.writeString(this.startDate);
        dest.writeLong(this.startDateLong);
        dest.writeString(this.expiryDate);
        dest.writeLong(this.expiryDateLong);
        dest.writeString(this.createdDate);
        dest.writeString(this.percentDisplay);
        if (this.percentValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.percentValue);
        }
        dest.writeInt(this.fareUnits);
        dest.writeInt(this.units);
    }

    /**
     * Required for Parcelable; createFromParcel delegates to the protected Parcel constructor,
     * which reverses writeToParcel.
     */
    public static final Parcelable.Creator<SubscriptionStub> CREATOR = new Parcelable.Creator<SubscriptionStub>() {
        @Override
        public SubscriptionStub createFromParcel(Parcel source) {
            return new SubscriptionStub(source);
        }

        @Override
        public SubscriptionStub[] newArray(int size) {
            return new SubscriptionStub[size];
        }
    };
}
