/*
 * Wraps one boolean flag for a SafeParcel, written as field 1. CREATOR, a
 * BooleanFlagExtensionCreator, serves the reading side. Two instances are equal when their flags
 * match, and the hash is derived from the flag alone.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "GoogleThirdPartyPaymentExtensionCreator")
public class ThirdPartyPaymentExtension extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ThirdPartyPaymentExtension> CREATOR;

    static {
        CREATOR = new BooleanFlagExtensionCreator(0);
    }

    /**
     * Exposed through getThirdPartyPayment, which writeToParcel and equals also use.
     */
    @NonNull
    @SafeParcelable.Field(getter = "getThirdPartyPayment", id = 1)
    public final boolean thirdPartyPayment;

    @SafeParcelable.Constructor
    public ThirdPartyPaymentExtension(@SafeParcelable.Param(id = 1) boolean thirdPartyPayment) {
        this.thirdPartyPayment = thirdPartyPayment;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (other instanceof ThirdPartyPaymentExtension) {
            other = (ThirdPartyPaymentExtension) other;
            return this.thirdPartyPayment == ((ThirdPartyPaymentExtension) other).getThirdPartyPayment();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Boxing the flag into a one-element array gives 31 plus Boolean's hash, so true and false
        // produce different values (1262 and 1268).
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.thirdPartyPayment)});
    }

    public boolean getThirdPartyPayment() {
        return this.thirdPartyPayment;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        flags = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The boolean is written as a four-byte int.
        int value = this.getThirdPartyPayment() ? 1 : 0;
        // The header announces field 1 with a 4-byte payload to match the single writeInt that
        // follows; changing one without the other would give the reader a wrong field size.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(value);
        SafeParcelWriter.finishObjectHeader(parcel, flags);
    }
}
