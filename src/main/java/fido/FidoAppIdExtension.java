/*
 * Wraps a non-null app id string as a SafeParcelable extension, written as field 2 while field id
 * 1 is reserved. Equality and hashing depend only on the app id string, compared by content.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.Class;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;
import safeparcel.SafeParcelable.Reserved;

@Class(creator = "FidoAppIdExtensionCreator")
@Reserved({1})
public class FidoAppIdExtension extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<FidoAppIdExtension> CREATOR = new FidoAppIdExtensionCreator(0);

    @Field(getter = "getAppId", id = 2)
    @NonNull
    public final String appId;

    @Constructor
    public FidoAppIdExtension(@Param(id = 2) @NonNull String appId) {
        // A null app id is rejected here, so equals can call appId.equals without a null check.
        Preconditions.checkNotNull(appId);
        this.appId = appId;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof FidoAppIdExtension)) {
            return false;
        }
        // Compares the string contents, so two separately decoded extensions with the same app id
        // are equal.
        return this.appId.equals(((FidoAppIdExtension) obj).appId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.appId});
    }

    @NonNull
    public String getAppId() {
        return this.appId;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The app id is never null after construction, so the false flag never drops this field.
        SafeParcelWriter.writeString(parcel, 2, getAppId(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
