/*
 * Wraps a non-null tunnel server id string as SafeParcel field 1, and equality and hashing depend
 * on that string alone. Reading from a Parcel goes through the AppIdExtensionCreator instance held
 * in CREATOR.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Class;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Constructor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Field;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable.Param;

@Class(creator = "GoogleTunnelServerIdExtensionCreator")
public final class GoogleTunnelServerIdExtension extends AbstractSafeParcelable {
    @Field(getter = "getTunnelServerId", id = 1)
    @NonNull
    public final String tunnelServerId;

    @Constructor
    public GoogleTunnelServerIdExtension(@NonNull @Param(id = 1) String tunnelServerId) {
        // A null id is rejected here, so equals can call tunnelServerId.equals and the write below
        // never omits field 1.
        Preconditions.checkNotNull(tunnelServerId);
        this.tunnelServerId = tunnelServerId;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof GoogleTunnelServerIdExtension)) {
            return false;
        }
        // Compares the string contents, not string identity.
        return this.tunnelServerId.equals(((GoogleTunnelServerIdExtension) obj).tunnelServerId);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.tunnelServerId});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The id is never null after construction, so the false flag never drops this field.
        SafeParcelWriter.writeString(parcel, 1, this.tunnelServerId, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public static final Parcelable.Creator<GoogleTunnelServerIdExtension> CREATOR = new AppIdExtensionCreator(0);
}
