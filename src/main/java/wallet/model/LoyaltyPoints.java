/*
 * Ties an account id to a LoyaltyPointsBalance and a deprecated expiry TimeInterval, and parcels
 * all three while skipping the reserved ids 1 and 4. Instances come from the parcel constructor or
 * from newBuilder, whose inner builder fills in the enclosing object it was created with and
 * returns that object from build. The balance and interval are written as nested parcelables
 * through their own writeToParcel.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "LoyaltyPointsCreator")
@SafeParcelable.Reserved({1, 4})
public final class LoyaltyPoints extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public String accountId;

    @SafeParcelable.Field(id = 3)
    public LoyaltyPointsBalance balance;

    @Deprecated
    @SafeParcelable.Field(id = 5)
    public TimeInterval expiryInterval;

    // Constructor
    @SafeParcelable.Constructor
    public LoyaltyPoints(@SafeParcelable.Param(id = 2) String accountId,
                  @SafeParcelable.Param(id = 3) LoyaltyPointsBalance balance,
                  @SafeParcelable.Param(id = 5) TimeInterval expiryInterval) {
        this.accountId = accountId;
        this.balance = balance;
        this.expiryInterval = expiryInterval;
    }

    @Deprecated
    @NonNull
    public String getLegacyName() {
        return "";
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    @NonNull
    public LoyaltyPointsBalance getBalance() {
        return balance;
    }

    @Deprecated
    @NonNull
    public TimeInterval getExpiryInterval() {
        return expiryInterval;
    }

    @NonNull
    public static LoyaltyPointsBuilder newBuilder() {
        // Starts from the no-argument constructor, so every field is null until a builder setter
        // fills it.
        return (new LoyaltyPoints()).new LoyaltyPointsBuilder();
    }

    @NonNull
    public static final Parcelable.Creator<LoyaltyPoints> CREATOR = new LoyaltyPointsCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        SafeParcelWriter.writeString(out, 2, accountId, false);
        // flags is passed through so the nested balance is written with the same parcel flags as
        // this object.
        SafeParcelWriter.writeParcelable(out, 3, balance, flags, false);
        SafeParcelWriter.writeParcelable(out, 5, expiryInterval, flags, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    // Empty Constructor
    public LoyaltyPoints() {
    }

    public final class LoyaltyPointsBuilder {
        @NonNull
        public LoyaltyPointsBuilder setAccountId(@NonNull String accountId) {
            LoyaltyPoints.this.accountId = accountId;
            return this;
        }

        @Deprecated
        @NonNull
        public LoyaltyPointsBuilder setLegacyName(@NonNull String legacyName) {
            return this;
        }

        @NonNull
        public LoyaltyPointsBuilder setBalance(@NonNull LoyaltyPointsBalance balance) {
            LoyaltyPoints.this.balance = balance;
            return this;
        }

        @Deprecated
        @NonNull
        public LoyaltyPointsBuilder setExpiryInterval(@NonNull TimeInterval expiryInterval) {
            LoyaltyPoints.this.expiryInterval = expiryInterval;
            return this;
        }

        @NonNull
        public LoyaltyPoints build() {
            // Returns the object the builder writes into, not a copy, so later setter calls still
            // change it.
            return LoyaltyPoints.this;
        }
    }
}
