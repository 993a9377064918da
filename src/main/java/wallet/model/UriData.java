/*
 * Pairs a name with a uri string in a safe-parcelable object. CommonWalletObjectBuilder stores
 * UriData both as uris and as images, and WalletObjectMessage uses it for its deprecated image
 * fields.
 */
package wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "UriDataCreator")
@SafeParcelable.Reserved(1)
public final class UriData extends AbstractSafeParcelable {
    @SafeParcelable.Field(id = 2)
    public String name;

    @SafeParcelable.Field(id = 3)
    public String uri;

    // Constructor
    public UriData() {

    }

    // Constructor
    @SafeParcelable.Constructor
    public UriData(@NonNull @SafeParcelable.Param(id = 2) String name,
            @NonNull @SafeParcelable.Param(id = 3) String uri) {
        this.name = name;
        // The uri is kept as a plain string; its format is not checked here.
        this.uri = uri;
    }

    // Getters
    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getUri() {
        return uri;
    }

    @NonNull
    public static final Parcelable.Creator<UriData> CREATOR = new UriDataCreator(0);

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int headerStart = SafeParcelWriter.g0(out, 20293);
        // A null name or uri is left out of the parcel because writeNull is false.
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeString(out, 3, uri, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
