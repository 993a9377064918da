/*
 * Describes one seat in a coach layout: whether it is available, its converted price, its pixel
 * rectangle, id, number and kind, plus hit testing and Parcel transport. TCoach builds NORMAL
 * seats from Place objects. The static factories build STANDING and EMPTY seats from a synthetic
 * Place with a nominal size of 1 by 2.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.v3.CurrencyInfo;

public class TSeat implements Parcelable {
    public final boolean available;
    public final double cost;
    public final int left, top, width, height; //координаты и размеры места на схеме вагона
    public final String seatId, seatNumber;
    public final TSeat.Type seatType;
    /**
     * Three states carried through the Parcel as one byte: 0 for null, 1 for true, 2 for false. No
     * method in this class sets it.
     */
    public Boolean optionalFlag;

    @Keep
    public enum Type {
        NORMAL,
        STANDING,
        EMPTY
    }

    /**
     * The synthetic Place is marked available and has only a number, a cost and a new TopLeft; the
     * cost must already be in the unit that gets passed to fromMinorUnits.
     */
    private static TSeat create(String seatNumber, String currency, double cost, Type type) {
        Place place = new Place();
        place.number = seatNumber;
        place.available = Boolean.TRUE;
        place.cost = cost;
        place.topLeft = new TopLeft();
        return new TSeat(place, 1, 2, CurrencyInfo.forCode(currency), type);
    }

    public static TSeat emptySeat(String seatNumber) {
        // A zero cost is zero in any currency, so the fixed currency code does not change the
        // price.
        return create(seatNumber, "USD", 0f, TSeat.Type.EMPTY);
    }

    public static TSeat createStanding(String seatNumber, String currency, double cost) {
        CurrencyInfo ci = CurrencyInfo.forCode(currency);
        // Example with 2 fraction digits: a cost of 12.345 becomes 1234.5, which rounds to 1235
        // before the constructor passes it to fromMinorUnits.
        cost = Math.round(cost * Math.pow(10, ci.getFractionDigits()));
        return create(seatNumber, currency, cost, TSeat.Type.STANDING);
    }

    public TSeat(Place place, int width, int height, CurrencyInfo currencyInfo, Type type) {
        available = place.available;
        // place.cost is converted here, so callers pass the unconverted amount.
        cost = currencyInfo.fromMinorUnits(place.cost);
        // Coordinates are truncated to whole pixels; place.topLeft and its x and y must be set.
        left = (int) place.topLeft.x.intValue();
        top = (int) place.topLeft.y.intValue();
        this.width = width;
        this.height = height;
        seatId = place.id;
        seatNumber = place.number;
        seatType = type;
    }

    /**
     * Both edges count as inside: a seat at left 100 with width 64 answers true for any x from 100
     * to 164.
     */
    public boolean containsPoint(int x, int y) {
        return x >= left && x <= left + width &&
                y >= top && y <= top + height;
    }

    public Rect toRect() {
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The reading order must match writeToParcel, which writes the type name first.
     */
    protected TSeat(Parcel in) {
        seatType = Type.valueOf(in.readString());
        available = in.readByte() != 0;
        cost = in.readDouble();
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
        seatId = in.readString();
        seatNumber = in.readString();
        // Any byte other than 0 or 1 reads as false, which matches the 2 that writeToParcel uses
        // for false.
        switch (in.readByte()) {
            case 0:
                optionalFlag = null;
                break;
            case 1:
                optionalFlag = true;
                break;
            default:
                optionalFlag = false;
                break;
        }
    }

    public static final Creator<TSeat> CREATOR = new Creator<TSeat>() {
        @Override
        public TSeat createFromParcel(Parcel in) {
            return new TSeat(in);
        }

        @Override
        public TSeat[] newArray(int size) {
            return new TSeat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatType.name());
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeDouble(cost);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(seatId);
        dest.writeString(seatNumber);
        dest.writeByte((byte) (optionalFlag == null ? 0 : optionalFlag ? 1 : 2));
    }
}
