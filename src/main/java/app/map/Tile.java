/*
 * Carries a tile's integer width and height with an optional byte array and writes them to a
 * Parcel as fields 2, 3 and 4 inside one object header, with id 1 reserved.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import uk.AbstractSafeParcelable;
import uk.SafeParcelable;
import uk.SafeParcelWriter;

@SafeParcelable.Class(creator = "TileCreator")
@SafeParcelable.Reserved(1)
public final class Tile extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<Tile> CREATOR = new TileCreator(0);
    @SafeParcelable.Field(id = 2)
    public final int width;
    @SafeParcelable.Field(id = 3)
    public final int height;
    @m.p0_2
    @SafeParcelable.Field(id = 4)
    public final byte[] data;

    @SafeParcelable.Constructor
    public Tile(
            @SafeParcelable.Param(id = 2) int widthValue,
            @SafeParcelable.Param(id = 3) int heightValue,
            @m.p0_2 @SafeParcelable.Param(id = 4) byte[] dataValue) {
        this.width = widthValue;
        this.height = heightValue;
        // The array reference is stored as given, not copied, so later changes to the caller's
        // array show through data.
        this.data = dataValue;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int widthValue = this.width;
        // Reading width before opening the header does not change the write order; the header
        // still comes first.
        int header = SafeParcelWriter.g0(parcel, 20293);
        SafeParcelWriter.f0(parcel, 2, 4);
        parcel.writeInt(widthValue);
        int heightValue = this.height;
        SafeParcelWriter.f0(parcel, 3, 4);
        parcel.writeInt(heightValue);
        SafeParcelWriter.writeByteArray(parcel, 4, this.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
