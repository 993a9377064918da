/*
 * Describes a loyalty balance in one of four forms: points, label, multiplier, or currency with
 * expiry. The type field records which form was last set. Each builder setter writes its value or
 * values and switches type to the matching LoyaltyPointsBalanceType constant. As a result, the
 * last setter called decides the type, while values from earlier setters stay in their fields. All
 * six fields are written to the parcel under ids 2 to 7, whatever the type.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "LoyaltyPointsBalanceCreator")
@SafeParcelable.Reserved(1)
public final class LoyaltyPointsBalance extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public int points;

    @SafeParcelable.Field(id = 3)
    public String label;

    @SafeParcelable.Field(id = 4)
    public double multiplier;

    @SafeParcelable.Field(id = 5)
    public String currencyCode;

    @SafeParcelable.Field(id = 6)
    public long expiryMillis;

    /**
     * Holds one of the LoyaltyPointsBalanceType values, -1 to 3, naming which of the other fields
     * the builder last set.
     */
    @SafeParcelable.Field(defaultValueUnchecked = "com.google.android.gms.wallet.wobs.LoyaltyPointsBalance.Type.UNDEFINED", id = 7)
    public int type;

    // Empty Constructor
    public LoyaltyPointsBalance() {
        // Defaults mark the balance as unset: type and points are -1 and multiplier is -1.0, while
        // label and currencyCode stay null and expiryMillis stays 0.
        type = -1;
        points = -1;
        multiplier = -1.0D;

    }

    // Constructor
    @SafeParcelable.Constructor
    public LoyaltyPointsBalance(@SafeParcelable.Param(id = 2) int points,
                         @SafeParcelable.Param(id = 3) String label,
                         @SafeParcelable.Param(id = 4) double multiplier,
                         @SafeParcelable.Param(id = 5) String currencyCode,
                         @SafeParcelable.Param(id = 6) long expiryMillis,
                         @SafeParcelable.Param(id = 7) int type) {
        this.points = points;
        this.label = label;
        this.multiplier = multiplier;
        this.currencyCode = currencyCode;
        this.expiryMillis = expiryMillis;
        this.type = type;
    }

    /**
     * These are the values the builder stores in type: 0 from setPoints, 1 from setLabel, 2 from
     * setMultiplier and 3 from setCurrencyExpiry.
     */
    public interface LoyaltyPointsBalanceType {
        int UNDEFINED = -1;

        int POINTS = 0;

        int LABEL = 1;

        int MULTIPLIER = 2;

        int CURRENCY_EXPIRY = 3;
    }

    public int getPoints() {
        return points;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public static LoyaltyPointsBalanceBuilder newBuilder() {
        return (new LoyaltyPointsBalance()).new LoyaltyPointsBalanceBuilder();
    }

    @NonNull
    public static final Parcelable.Creator<LoyaltyPointsBalance> CREATOR = new LoyaltyPointsBalanceCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        SafeParcelWriter.writeInt(out, 2, points);
        SafeParcelWriter.writeString(out, 3, label, false);
        SafeParcelWriter.writeDouble(out, 4, multiplier);
        SafeParcelWriter.writeString(out, 5, currencyCode, false);
        SafeParcelWriter.writeLong(out, 6, expiryMillis);
        SafeParcelWriter.writeInt(out, 7, type);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    public final class LoyaltyPointsBalanceBuilder {
        @NonNull
        public LoyaltyPointsBalanceBuilder setPoints(int points) {
            LoyaltyPointsBalance.this.points = points;
            // Example: setPoints(500).setLabel("Gold") leaves points 500 and label "Gold" but type
            // 1, so the points value is still parcelled while type names the label form.
            LoyaltyPointsBalance.this.type = 0;
            return this;
        }

        @NonNull
        public LoyaltyPointsBalanceBuilder setLabel(@NonNull String label) {
            LoyaltyPointsBalance.this.label = label;
            LoyaltyPointsBalance.this.type = 1;
            return this;
        }

        @NonNull
        public LoyaltyPointsBalanceBuilder setMultiplier(double multiplier) {
            LoyaltyPointsBalance.this.multiplier = multiplier;
            LoyaltyPointsBalance.this.type = 2;
            return this;
        }

        @NonNull
        public LoyaltyPointsBalanceBuilder setCurrencyExpiry(@NonNull String currencyCode, long expiryMillis) {
            LoyaltyPointsBalance.this.currencyCode = currencyCode;
            LoyaltyPointsBalance.this.expiryMillis = expiryMillis;
            LoyaltyPointsBalance.this.type = 3;
            return this;
        }

        @NonNull
        public LoyaltyPointsBalance build() {
            return LoyaltyPointsBalance.this;
        }
    }
}
