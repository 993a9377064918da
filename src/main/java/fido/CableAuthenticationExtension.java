/*
 * Wraps a raw list of entries under parcel field 1, written with writeTypedList. Equality treats
 * the list as a set, ignoring both order and how often an element repeats, and hashCode hashes a
 * HashSet copy to match.
 */
package fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.signin.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.ParcelableClass;
import safeparcel.SafeParcelable.ParcelableConstructor;
import safeparcel.SafeParcelable.ParcelableField;
import safeparcel.SafeParcelable.ParcelableParam;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@ParcelableClass(creator = "CableAuthenticationExtensionCreator")
public final class CableAuthenticationExtension extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CableAuthenticationExtension> CREATOR = new ExtensionListCreator(0);

    /**
     * 扩展数据
     */
    @NonNull
    @ParcelableField(id = 1, getter = "getCableAuthentication")
    public final List cableAuthentications;

    @ParcelableConstructor
    public CableAuthenticationExtension(@NonNull @ParcelableParam(id = 1) List cableAuthentications) {
        this.cableAuthentications = (List) Preconditions.checkNotNull(cableAuthentications);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CableAuthenticationExtension)) {
            return false;
        }
        CableAuthenticationExtension cableAuthenticationExtension = (CableAuthenticationExtension) o;
        // Uses containsAll in both directions. For example, [a, a, b] equals [b, a] because each
        // list contains every element of the other.
        return this.cableAuthentications.containsAll(cableAuthenticationExtension.cableAuthentications) && cableAuthenticationExtension.cableAuthentications.containsAll(this.cableAuthentications);
    }

    @Override
    public final int hashCode() {
        // Hashing a HashSet copy means order and duplicates do not change the hash, which keeps it
        // in line with equals. This holds only while the elements' own equals and hashCode agree.
        return Arrays.hashCode(new Object[]{new HashSet(this.cableAuthentications)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeTypedList(parcel, 1, this.cableAuthentications, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
